package com.sc.cd.wlyxls.feature.service.utils

import kotlinx.serialization.Serializable

/**
 * MoneyText
 *
 * A lightweight value container for money-related text.
 */
@Serializable
@JvmInline
value class MoneyText(val text: String)

/*
 * Serializable route whose productId is optional and defaults to null when the caller omits it.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class DecapActivityRuleRoute(val productId: String? = null) : BaseRoute()

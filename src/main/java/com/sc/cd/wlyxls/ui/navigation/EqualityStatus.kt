package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/** Which equities the equality list shows. */
@Serializable
enum class EqualityStatus { ALL }

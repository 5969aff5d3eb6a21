/*
 * Serializable singleton route extending BaseRoute; callers pass no arguments to reach it.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object DecapWinRecordRoute : BaseRoute()

/*
 * Serializable route wrapping one WebRequestParams, which must itself be serializable.
 */
package com.sc.cd.wlyxls.ui.navigation

import com.sc.cd.wlyxls.ui.ui.web.WebRequestParams
import kotlinx.serialization.Serializable

@Serializable
data class WebModuleNavigation(
    val request: WebRequestParams
) : BaseRoute()

/*
 * Describes a web call to make: method defaults to GET, params to empty.
 */
package com.sc.cd.wlyxls.feature.service.dto.web

import kotlinx.serialization.Serializable

@Serializable
data class WebRequestInterface(
    val url: String,
    val method: String = "GET",
    val params: String = ""
)

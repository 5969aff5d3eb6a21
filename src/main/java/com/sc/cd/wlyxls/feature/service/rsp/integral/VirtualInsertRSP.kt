/*
 * Holds one mainOrderId decoded by kotlinx.serialization, with a default used when the key is
 * absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

@Serializable
data class VirtualInsertRSP(
    val mainOrderId: String = ""
)

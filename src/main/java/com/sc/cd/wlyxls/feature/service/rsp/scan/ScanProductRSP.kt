/*
 * Serializable scan product response; the product id and turntable configuration both default to
 * empty strings.
 */
package com.sc.cd.wlyxls.feature.service.rsp.scan

import kotlinx.serialization.Serializable

@Serializable
internal data class ScanProductRSP(

    val productId: String = "",
    val turntableConfig: String = ""
)

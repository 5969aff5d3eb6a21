/*
 * Holds one goods record decoded with kotlinx.serialization, with no logic of its own; integral is
 * kept as text rather than a number.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the payload decode to empty text or zero, and
 * isPushCrm to null.
 */
@Serializable
data class IntegralGoodsRSP(
    val id: String = "",
    val name: String = "",
    val firstImage: String = "",
    val integral: String = "",
    val equityType: Int = 0,
    val describeContent: String = "",
    val bannerImage: String = "",
    val videoUrl: String = "",
    val detail: String = "",
    val limit: Int = 0,
    val minLimit: Int = 0,
    val maxLimit: Int = 0,
    val exchangeCount: Int = 0,
    val ready: Int = 0,
    val cycle: Int = 0,
    val levelValue: Int = 0,
    val goodsType: Int = 0,
    val formText: String = "",
    val isPushCrm: Int? = null,
    val sales: Int = 0,
)

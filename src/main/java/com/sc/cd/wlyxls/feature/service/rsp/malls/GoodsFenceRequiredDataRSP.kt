/*
 * Says whether buying checks the electronic fence; both fields have defaults, so missing keys mean
 * no check and no link.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class GoodsFenceRequiredDataRSP(
    /**
     * 购物时是否校验电子围栏
     */
    val fenceCheckRequired: Boolean = false,
    /**
     * 站外商品的链接
     */
    val fenceOutsideRedirectUrl: String? = null
)

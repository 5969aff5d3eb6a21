package com.sc.cd.wlyxls.feature.service.rsp.coupon

import kotlinx.serialization.Serializable

/** A SKU of a coupon goods item (no fields are read). */
@Serializable
class CouponSku

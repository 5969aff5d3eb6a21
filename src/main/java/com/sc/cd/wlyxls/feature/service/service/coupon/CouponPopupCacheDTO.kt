package com.sc.cd.wlyxls.feature.service.service.coupon

import kotlinx.serialization.Serializable
import unnamed.AppClock

/**
 * 记录弹出过优惠券弹窗的日期
 */
@Serializable
data class CouponPopupCacheDTO(val dateTime: Long = AppClock.system.now().toEpochMillis())

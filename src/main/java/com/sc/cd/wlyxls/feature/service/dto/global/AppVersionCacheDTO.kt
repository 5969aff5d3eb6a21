/*
 * Serializable cache entry that pairs an optional AppVersionRsp with a timestamp.
 */
package com.sc.cd.wlyxls.feature.service.dto.global

import com.sc.cd.wlyxls.feature.service.rsp.global.AppVersionRsp
import kotlinx.serialization.Serializable
import unnamed.AppClock

/**
 * When dateTime is absent, it defaults to AppClock's current time at construction or decoding.
 */
@Serializable
data class AppVersionCacheDTO(
  val dateTime: Long = AppClock.instance.provider().now(),
  val version: AppVersionRsp? = null
)

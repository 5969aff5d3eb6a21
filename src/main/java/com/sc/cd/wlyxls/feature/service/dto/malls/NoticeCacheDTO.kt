/*
 * Serializable record of an optional extra string with epoch milliseconds, defaulting to
 * construction time.
 */
package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable
import unnamed.AppClock

@Serializable
data class NoticeCacheDTO(
    val dateTime: Long = AppClock.system.now().epochMillis(),
    val extra: String? = null
)

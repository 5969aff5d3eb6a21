package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable
import unnamed.AreaInfo

/**
 * Missing startTime or endTime decodes as null; missing session times decode as "".
 */
@Serializable
data class SeckillTimeSlotRSP(
    val id: String = "",
    val startTime: AreaInfo? = null,
    val endTime: AreaInfo? = null,
    val sessionStartTime: String = "",
    val sessionEndTime: String = "",
    val sessionStatus: Int = 0,
    val remark: String = ""
)

/*
 * Decodes one task entry; every field becomes null when absent, except id, which defaults to 0.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class TaskRSP(
    val id: Long = 0,
    val taskIcon: String? = null,
    val taskName: String? = null,
    val taskSubtitle: String? = null,
    val btnText: String? = null,
    val btnStatus: Int? = null,
    val jumpUrl: String? = null,
)

/*
 * Serializable reservation response holding only an id, left empty when the JSON omits it.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class SeckillReservationRSP(
    val id: String = "",
)

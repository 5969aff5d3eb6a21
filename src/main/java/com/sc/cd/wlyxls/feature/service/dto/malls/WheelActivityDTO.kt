/*
 * Serializable pair of identifiers, each defaulting to an empty string when absent.
 */
package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

@Serializable
data class WheelActivityDTO(
    val id: String = "",
    val wheelActivityId: String = ""
)

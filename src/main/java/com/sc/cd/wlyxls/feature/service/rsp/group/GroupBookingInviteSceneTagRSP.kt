/*
 * Decodes one invite scene tag; no field has a default, so a missing key fails decoding.
 */
package com.sc.cd.wlyxls.feature.service.rsp.group

import kotlinx.serialization.Serializable

@Serializable
data class GroupBookingInviteSceneTagRSP(
    val id: Int,
    val activityId: String,
    val tagName: String,
    val posterImageUrl: String,
    val sort: Int,
)

/*
 * Serializable payload holding one required ticket string for a login conflict.
 */
package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

@Serializable
data class LoginConflictTicketBody(
    val ticket: String,
)

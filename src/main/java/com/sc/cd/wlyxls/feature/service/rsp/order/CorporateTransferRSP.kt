/*
 * Serializable transfer record with a status code and its name, payee bank details and a text
 * amount.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * All fields are optional and default to null.
 */
@Serializable
data class CorporateTransferRSP(
    val id: String? = null,
    val status: Int? = null,
    val statusName: String? = null,
    val receiveAccountName: String? = null,
    val receiveBankName: String? = null,
    val receiveBankAccount: String? = null,
    val amount: String? = null
)

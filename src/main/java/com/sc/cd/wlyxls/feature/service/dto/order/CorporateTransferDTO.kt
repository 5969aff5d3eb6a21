/*
 * Holds payee name, bank, account and amount as Strings, each empty when its key is absent.
 */
package com.sc.cd.wlyxls.feature.service.dto.order

import kotlinx.serialization.Serializable

@Serializable
data class CorporateTransferDTO(
    // 收款人姓名
    val receiveAccountName: String = "",
    // 收款机构
    val receiveBankName: String = "",
    // 收款人账号
    val receiveBankAccount: String = "",
    // 汇款金额
    val amount: String = ""
)

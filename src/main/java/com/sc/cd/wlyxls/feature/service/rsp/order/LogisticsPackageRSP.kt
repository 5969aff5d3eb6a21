package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 包裹信息
 */
@Serializable
data class LogisticsPackageRSP(
    val id: String? = null,                    // 包裹ID
    val logisticsName: String? = null,         // 物流公司名称
    val logisticsNo: String? = null,           // 物流单号（运单号）
    val shipperCode: String? = null,           // 物流公司编码
    val logisticsCompanyNo: String? = null,    // 物流公司编号
    val deleted: String? = null                // 删除标识
)

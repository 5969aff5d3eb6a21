/*
 * Decodes a goods page leniently: records and list default to empty and total to null, and items
 * stay raw JsonElement.
 */
package com.sc.cd.wlyxls.feature.service.rsp.group

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class GroupBuyActivityGoodsPageRSP(
    val records: List<JsonElement> = emptyList(),
    val list: List<JsonElement> = emptyList(),
    val total: Int? = null,
)

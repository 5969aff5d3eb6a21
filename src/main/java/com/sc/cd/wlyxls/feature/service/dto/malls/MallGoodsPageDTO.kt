/*
 * Holds one page of MallGoodsDTO records plus total; missing keys decode to an empty list and
 * zero.
 */
package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

@Serializable
data class MallGoodsPageDTO(
    val records: List<MallGoodsDTO> = emptyList(),
    val total: Int = 0
)

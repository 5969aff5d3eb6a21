package com.sc.cd.wlyxls.feature.service.dto.activity

import kotlinx.serialization.Serializable

// 活动 DTO（对接接口参数）
@Serializable
data class ActivityDTO(
    val id: String = "",
    val title: String = "",        // 标题
    val imgs: String = "",     // 封面图
    val type: String = "",
    val startDate: String = "",// 活动开始日期
    val endDate: String = "",  // 活动结束日期
    val isJump: Int = 0,   // 是否跳转
    val sort: Int = 0,         // 排序
    val status: Int = 0,       // 活动状态
    val deleted: Int = 0,      // 删除状态
    val total: Int = 0,// 活动名额
    // 展示开始时间（允许为 null）
    val showStartTime: String? = null,
    val showEndTime: String? = null,  // 展示结束时间
    val insertTime: String = "",
    val updateTime: String = "",
    val pageContent: String = ""    // 活动详情
)

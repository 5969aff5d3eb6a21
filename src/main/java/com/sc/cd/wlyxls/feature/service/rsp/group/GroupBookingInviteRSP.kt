/*
 * Holds one group-booking invite as decoded from JSON by kotlinx.serialization: activity and goods
 * details, leader contact data, member counts, order references, status codes and times kept as
 * strings. The type has no logic, so callers read its fields after decoding.
 */
package com.sc.cd.wlyxls.feature.service.rsp.group

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * No property has a default, so under default Json settings decoding fails if any non-nullable key
 * is missing. The members and orders entries stay as raw JsonElement maps, and both the list items
 * and the map values may be null. The counts and flags are plain Ints, and nothing checks that
 * they agree with each other.
 */
@Serializable
data class GroupBookingInviteRSP(
    val id: String,
    val activityId: String,
    val activityName: String,
    val mallId: Int,
    val leaderUserId: String,
    val leaderNickName: String,
    val leaderAvatar: String,
    val leaderPhone: String,
    val leaderOpenId: String,
    val goodsId: Int,
    val skuId: Int,
    val goodsName: String,
    val goodsSpec: String,
    val goodsImage: String,
    val buyQty: Int?,
    val goodsPrice: Double,
    val marketPrice: Double?,
    val goodsTotalPrice: Double?,
    val payAmount: Double?,
    val tempOrderId: String?,
    val tempOrderNo: String?,
    val payOrderId: String?,
    val payExpireTime: String?,
    val targetMemberCount: Int,
    val paidMemberCount: Int,
    val lockedMemberCount: Int,
    val confirmedMemberCount: Int,
    val remainingMemberCount: Int,
    val startTime: String,
    val expireTime: String,
    val successTime: String?,
    val status: Int,
    val statusDesc: String?,
    val currentUserJoinedFlag: Int,
    val tempOrderStatus: Int?,
    val tempOrderStatusDesc: String?,
    val myLeaderFlag: Int?,
    val createTime: String,
    val updateTime: String,
    val sceneTags: List<GroupBookingInviteSceneTagRSP>,
    val members: List<Map<String, JsonElement?>?>,
    val orders: List<Map<String, JsonElement?>?>,
)

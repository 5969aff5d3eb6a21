/*
 * Serializable navigation route carrying the goods, property, points, quantity bounds and type
 * flags needed to submit an exchange order, passing null to BaseRoute. Only goodsId is required,
 * and every other property has a default. Hand-written equals, hashCode and toString cover all
 * thirteen properties, so two routes built from the same arguments compare equal, as data classes
 * would.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/**
 * 提交兑换订单页面路由
 */
@Serializable
class SubmitExchangeRoute(
    val goodsId: String,
    val goodsName: String = "",
    val goodsImage: String = "",
    val propertyId: String = "",
    val propertyName: String = "",
    val points: String = "",
    val count: Int = 1,
    val minCount: Int = 1,
    val maxCount: Int = 0,
    val goodsType: Int = 0,
    val isPushCrm: Int = 0,
    val equityType: Int = 0,
    val phoneHint: String = ""
) : BaseRoute(null) {

    /**
     * Compares fields in declaration order and returns false at the first mismatch; the class is
     * final, so the is check admits no subclasses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmitExchangeRoute) return false

        if (goodsId != other.goodsId) return false
        if (goodsName != other.goodsName) return false
        if (goodsImage != other.goodsImage) return false
        if (propertyId != other.propertyId) return false
        if (propertyName != other.propertyName) return false
        if (points != other.points) return false
        if (count != other.count) return false
        if (minCount != other.minCount) return false
        if (maxCount != other.maxCount) return false
        if (goodsType != other.goodsType) return false
        if (isPushCrm != other.isPushCrm) return false
        if (equityType != other.equityType) return false
        if (phoneHint != other.phoneHint) return false

        return true
    }

    /**
     * Folds every field with the usual 31 multiplier, in the same order as equals, so equal routes
     * hash alike; Int fields are added directly and overflow wraps. Example: goodsId hash h and
     * goodsName hash g give 31*h+g after two steps.
     */
    override fun hashCode(): Int {
        var result = goodsId.hashCode()
        result = 31 * result + goodsName.hashCode()
        result = 31 * result + goodsImage.hashCode()
        result = 31 * result + propertyId.hashCode()
        result = 31 * result + propertyName.hashCode()
        result = 31 * result + points.hashCode()
        result = 31 * result + count
        result = 31 * result + minCount
        result = 31 * result + maxCount
        result = 31 * result + goodsType
        result = 31 * result + isPushCrm
        result = 31 * result + equityType
        result = 31 * result + phoneHint.hashCode()
        return result
    }

    /**
     * Strings print unquoted, so an empty goodsName appears as "goodsName=,".
     */
    override fun toString(): String = "SubmitExchangeRoute(goodsId=$goodsId, goodsName=$goodsName, " +
            "goodsImage=$goodsImage, propertyId=$propertyId, propertyName=$propertyName, " +
            "points=$points, count=$count, minCount=$minCount, maxCount=$maxCount, " +
            "goodsType=$goodsType, isPushCrm=$isPushCrm, equityType=$equityType, " +
            "phoneHint=$phoneHint)"
}

/*
 * Serializable navigation route carrying a mall id and passing null to BaseRoute; equality and
 * hashing use mallId alone, so routes with equal ids match.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
class ShoppingCartRoute(
    val mallId: String,
) : BaseRoute(null) {

    override fun toString(): String = "ShoppingCartRoute(mallId=$mallId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoppingCartRoute) return false
        if (mallId != other.mallId) return false
        return true
    }

    override fun hashCode(): Int = mallId.hashCode()
}

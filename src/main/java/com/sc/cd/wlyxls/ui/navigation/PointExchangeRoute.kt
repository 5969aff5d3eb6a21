/*
 * Serializable point-exchange route; goodsId has no default, so decoding must supply it.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PointExchangeRoute(val goodsId: String) : BaseRoute()

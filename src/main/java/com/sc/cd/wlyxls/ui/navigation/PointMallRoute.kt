/*
 * Serializable point-mall route; mallId falls back to "1" when absent while decoding.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PointMallRoute(val mallId: String = "1") : BaseRoute()

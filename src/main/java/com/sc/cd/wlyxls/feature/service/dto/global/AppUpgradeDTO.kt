/*
 * Serializable upgrade-check result in which only needUpgrade is required.
 */
package com.sc.cd.wlyxls.feature.service.dto.global

import kotlinx.serialization.Serializable

/**
 * The other fields fall back to defaults when absent, and url, desc and hash may be null.
 */
@Serializable
data class AppUpgradeDTO(
  val needUpgrade: Boolean,
  val versionCode: Long = 0,
  val versionName: String = "",
  val url: String? = null,
  val desc: String? = null,
  val mustUpgrade: Boolean = false,
  val hash: String? = null,
)

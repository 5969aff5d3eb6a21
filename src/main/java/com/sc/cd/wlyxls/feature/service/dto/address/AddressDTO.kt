/*
 * Serializable delivery address holding recipient, region names and ids, street detail, a default
 * flag and a ready-made full-address string.
 */
package com.sc.cd.wlyxls.feature.service.dto.address

import kotlinx.serialization.Serializable

/**
 * The three region ids default to empty, so decoding succeeds when they are absent.
 */
@Serializable
data class AddressDTO(
  val id: String,
  val name: String,
  val mobile: String,
  val province: String,
  val city: String,
  val area: String,
  val provinceId: String = "",
  val cityId: String = "",
  val districtId: String = "",
  val detailAddress: String,
  val isDefault: Boolean,
  val fullAddressText: String
)

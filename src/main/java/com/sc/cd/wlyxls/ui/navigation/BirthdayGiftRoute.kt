/*
 * Serializable route carrying a BirthdayGiftDTO, so the whole gift travels with it.
 */
package com.sc.cd.wlyxls.ui.navigation

import com.sc.cd.wlyxls.feature.service.dto.integral.BirthdayGiftDTO
import kotlinx.serialization.Serializable

@Serializable
data class BirthdayGiftRoute(val gift: BirthdayGiftDTO) : BaseRoute()

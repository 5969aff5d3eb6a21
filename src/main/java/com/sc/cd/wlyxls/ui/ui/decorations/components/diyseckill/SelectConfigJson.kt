/*
 * Serializable seckill selection holding a mall id, empty when absent.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.diyseckill

import kotlinx.serialization.Serializable

@Serializable
data class SelectConfigJson(
  val mallId: String = ""
)

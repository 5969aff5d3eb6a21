/*
 * Serializable seckill component config whose selection block always has a value, while its color,
 * fillet and spacing blocks default to null.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.diyseckill

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import kotlinx.serialization.Serializable

/**
 * Callers must handle null for each style block.
 */
@Serializable
data class DiySeckillConfigJson(
  val selectConfig: SelectConfigJson = SelectConfigJson(),
  val bgColor: ColorListJson? = null,
  val bottomBgColor: ColorListJson? = null,
  val fillet: FilletJson? = null,
  val topConfig: SpacingJson? = null,
  val bottomConfig: SpacingJson? = null,
  val lrEdge: SpacingJson? = null
)

/*
 * Carries the selected mall id, using its default when the JSON key is absent.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.diyPintuan

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SelectConfigJson(
    @SerialName("mallId")
    val mallId: String = ""
)

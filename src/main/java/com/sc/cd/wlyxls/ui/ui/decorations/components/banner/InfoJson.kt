/*
 * Serializable wrapper for a single string value, empty when the key is missing.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.banner

import kotlinx.serialization.Serializable

@Serializable
data class InfoJson(
    val value: String = ""
)

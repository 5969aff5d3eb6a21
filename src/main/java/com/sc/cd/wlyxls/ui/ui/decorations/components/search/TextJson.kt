/*
 * Serializable wrapper that holds a single optional text value.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.search

import kotlinx.serialization.Serializable

/**
 * If the value field is absent, it decodes as null.
 */
@Serializable
data class TextJson(val value: String? = null)

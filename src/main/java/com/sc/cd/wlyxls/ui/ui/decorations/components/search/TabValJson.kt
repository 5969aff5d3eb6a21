/*
 * Serializable wrapper that holds a single integer tab value.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.search

import kotlinx.serialization.Serializable

/**
 * If the tabVal field is absent, it decodes as 0.
 */
@Serializable
data class TabValJson(val tabVal: Int = 0)

/*
 * Holds a logo URL read from JSON, left null when "url" is absent.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.search

import kotlinx.serialization.Serializable

@Serializable
data class LogoJson(val url: String? = null)

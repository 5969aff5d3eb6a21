/*
 * Serializable route where mallId must always be given, while categoryId defaults to empty.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class Mall2Route(val mallId: String, val categoryId: String = "") : BaseRoute()

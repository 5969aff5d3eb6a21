package com.sc.cd.wlyxls.ui.ui.decorations.components.search

import kotlinx.serialization.Serializable

/** The search bar's mall selection (no fields are read). */
@Serializable
class MallConfigJson

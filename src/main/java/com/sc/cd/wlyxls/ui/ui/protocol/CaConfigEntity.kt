package com.sc.cd.wlyxls.ui.ui.protocol

import kotlinx.serialization.Serializable

/** The CA signing settings of a protocol item (no fields are read). */
@Serializable
class CaConfigEntity

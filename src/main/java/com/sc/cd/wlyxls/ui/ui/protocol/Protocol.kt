/*
 * Serializable protocol entry whose equals, hashCode and toString are generated from its
 * constructor properties by Poko.
 */
package com.sc.cd.wlyxls.ui.ui.protocol

import dev.drewhamilton.poko.Poko
import kotlinx.serialization.Serializable

@Poko
@Serializable
class Protocol(
    val id: String,
    val title: String,
    val icon: String,
    val type: String,
    val isCheck: Boolean,
    val caConfig: CaConfigEntity,
    val protocolId: String
)

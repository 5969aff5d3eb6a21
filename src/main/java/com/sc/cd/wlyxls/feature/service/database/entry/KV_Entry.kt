/*
 * Room row of TB_PREFERENCE storing one string value per key, with its creation time.
 */
package com.sc.cd.wlyxls.feature.service.database.entry

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index is not unique.
 */
@Entity(
    "TB_PREFERENCE",
    indices = [Index("key")]
)
data class KV_Entry(
    @PrimaryKey val id: Long = 0L,
    val key: String,
    val value: String,
    val createTime: Long
)

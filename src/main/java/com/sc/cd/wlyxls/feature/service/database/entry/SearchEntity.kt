/*
 * Room row of TB_SearchEntity recording one search keyword and when it was made.
 */
package com.sc.cd.wlyxls.feature.service.database.entry

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * These indices serve SearchDao's createTime ordering and its exact-value lookups.
 */
@Entity(
    tableName = "TB_SearchEntity",
    indices = [
        Index("createTime"),
        Index("value")
    ]
)
/**
 * With id left at 0, an id is assigned on insert.
 */
data class SearchEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val value: String,            // 搜索关键词
    val createTime: Long          // 记录时间
)

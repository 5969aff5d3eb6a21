/*
 * Room data access for the search history kept in TB_SearchEntity. Both reads return rows newest
 * first by createTime. observeRecent emits a fresh list whenever the table changes, while
 * getRecent reads once. Every lookup and delete by value needs an exact string match.
 */
package com.sc.cd.wlyxls.feature.service.database.Dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.sc.cd.wlyxls.feature.service.database.entry.SearchEntity
import kotlinx.coroutines.flow.Flow

/**
 * value has no unique constraint, so duplicates can exist and deleteByValue removes all of them.
 */
@Dao
interface SearchDao {
    // 观察全部（Flow）
    @Query("SELECT * FROM TB_SearchEntity ORDER BY createTime DESC")
    fun observeRecent(): Flow<List<SearchEntity>>

    // 查询全部（挂起函数 / 一次性）
    @Query("SELECT * FROM TB_SearchEntity ORDER BY createTime DESC")
    suspend fun getRecent(): List<SearchEntity>

    // 插入
    @Insert
    suspend fun insert(entity: SearchEntity)

    // 更新
    @Update
    suspend fun update(entity: SearchEntity)

    // 删除
    @Delete
    suspend fun delete(entity: SearchEntity)

    // 根据 value 删除
    @Query("DELETE FROM TB_SearchEntity WHERE value = :value")
    suspend fun deleteByValue(value: String)

    // 查询
    @Query("SELECT * FROM TB_SearchEntity WHERE value = :value")
    suspend fun findByValue(value: String): SearchEntity?

    // 删除全部
    @Query("DELETE FROM TB_SearchEntity")
    suspend fun clear()
}

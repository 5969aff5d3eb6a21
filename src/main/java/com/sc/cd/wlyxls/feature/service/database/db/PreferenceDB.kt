/*
 * Room database holding the preference table and the search history, with one DAO per table.
 */
package com.sc.cd.wlyxls.feature.service.database.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.sc.cd.wlyxls.feature.service.database.Dao.KV_Dao
import com.sc.cd.wlyxls.feature.service.database.Dao.SearchDao
import com.sc.cd.wlyxls.feature.service.database.entry.KV_Entry
import com.sc.cd.wlyxls.feature.service.database.entry.SearchEntity

/**
 * Version 1 with no exported schema; changing either entity's columns or indices without raising
 * the version fails schema validation on open.
 */
@Database(
    entities = [KV_Entry::class, SearchEntity::class],
    version = 1,
    exportSchema = false
)
abstract class PreferenceDB : RoomDatabase() {
    abstract fun kvDao(): KV_Dao
    abstract fun searchDao(): SearchDao
}

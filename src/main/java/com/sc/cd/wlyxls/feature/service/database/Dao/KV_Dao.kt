package com.sc.cd.wlyxls.feature.service.database.Dao

import androidx.room.Dao

/**
 * Access to TB_PREFERENCE (KV_Entry rows). Nothing reads or writes the table yet, so it declares no
 * queries.
 */
@Dao
interface KV_Dao

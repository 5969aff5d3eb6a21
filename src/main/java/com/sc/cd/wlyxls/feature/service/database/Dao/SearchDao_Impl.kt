package com.sc.cd.wlyxls.feature.service.database.Dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.sc.cd.wlyxls.feature.service.database.entry.SearchEntity
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SearchDao_Impl(
  __db: RoomDatabase,
) : SearchDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSearchEntity: EntityInsertAdapter<SearchEntity>

  private val __deleteAdapterOfSearchEntity: EntityDeleteOrUpdateAdapter<SearchEntity>

  private val __updateAdapterOfSearchEntity: EntityDeleteOrUpdateAdapter<SearchEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSearchEntity = object : EntityInsertAdapter<SearchEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `TB_SearchEntity` (`id`,`value`,`createTime`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.value)
        statement.bindLong(3, entity.createTime)
      }
    }
    this.__deleteAdapterOfSearchEntity = object : EntityDeleteOrUpdateAdapter<SearchEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `TB_SearchEntity` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SearchEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfSearchEntity = object : EntityDeleteOrUpdateAdapter<SearchEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `TB_SearchEntity` SET `id` = ?,`value` = ?,`createTime` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SearchEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.value)
        statement.bindLong(3, entity.createTime)
        statement.bindLong(4, entity.id)
      }
    }
  }

  public override suspend fun insert(entity: SearchEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfSearchEntity.insert(_connection, entity)
  }

  public override suspend fun update(entity: SearchEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfSearchEntity.handle(_connection, entity)
  }

  public override suspend fun delete(entity: SearchEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfSearchEntity.handle(_connection, entity)
  }

  public override fun observeRecent(): Flow<List<SearchEntity>> {
    val _sql: String = "SELECT * FROM TB_SearchEntity ORDER BY createTime DESC"
    return createFlow(__db, false, arrayOf("TB_SearchEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getRecent(): List<SearchEntity> {
    val _sql: String = "SELECT * FROM TB_SearchEntity ORDER BY createTime DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByValue(value: String) {
    val _sql: String = "DELETE FROM TB_SearchEntity WHERE value = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, value)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findByValue(value: String): SearchEntity? {
    val _sql: String = "SELECT * FROM TB_SearchEntity WHERE value = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, value)
        readList(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clear() {
    val _sql: String = "DELETE FROM TB_SearchEntity"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun readList(_stmt: SQLiteStatement): List<SearchEntity> {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
    val _result: MutableList<SearchEntity> = mutableListOf()
    while (_stmt.step()) {
      val _item: SearchEntity
      val _tmpId: Long
      _tmpId = _stmt.getLong(_columnIndexOfId)
      val _tmpValue: String
      _tmpValue = _stmt.getText(_columnIndexOfValue)
      val _tmpCreateTime: Long
      _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
      _item = SearchEntity(_tmpId,_tmpValue,_tmpCreateTime)
      _result.add(_item)
    }
    return _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

package com.sc.cd.wlyxls.feature.service.database.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.sc.cd.wlyxls.feature.service.database.Dao.KV_Dao
import com.sc.cd.wlyxls.feature.service.database.Dao.KV_Dao_Impl
import com.sc.cd.wlyxls.feature.service.database.Dao.SearchDao
import com.sc.cd.wlyxls.feature.service.database.Dao.SearchDao_Impl
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PreferenceDB_Impl : PreferenceDB() {
  private val _kV_Dao: Lazy<KV_Dao> = lazy {
    KV_Dao_Impl(this)
  }

  private val _searchDao: Lazy<SearchDao> = lazy {
    SearchDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "8504f2dfa774d9fcce93a1525fd46a00", "d7a99eb7a18c9aef3df23d5ccf4ef804") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TB_PREFERENCE` (`id` INTEGER NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_PREFERENCE_key` ON `TB_PREFERENCE` (`key`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TB_SearchEntity` (`id` INTEGER NOT NULL, `value` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_SearchEntity_createTime` ON `TB_SearchEntity` (`createTime`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_SearchEntity_value` ON `TB_SearchEntity` (`value`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8504f2dfa774d9fcce93a1525fd46a00')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `TB_PREFERENCE`")
        connection.execSQL("DROP TABLE IF EXISTS `TB_SearchEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override
          fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsTBPREFERENCE: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTBPREFERENCE.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTBPREFERENCE.put("key", TableInfo.Column("key", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTBPREFERENCE.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTBPREFERENCE.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTBPREFERENCE: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTBPREFERENCE: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTBPREFERENCE.add(TableInfo.Index("index_TB_PREFERENCE_key", false, listOf("key"),
            listOf("ASC")))
        val _infoTBPREFERENCE: TableInfo = TableInfo("TB_PREFERENCE", _columnsTBPREFERENCE,
            _foreignKeysTBPREFERENCE, _indicesTBPREFERENCE)
        val _existingTBPREFERENCE: TableInfo = read(connection, "TB_PREFERENCE")
        if (!_infoTBPREFERENCE.equals(_existingTBPREFERENCE)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |TB_PREFERENCE(com.sc.cd.wlyxls.feature.service.database.entry.KV_Entry).
              | Expected:
              |""".trimMargin() + _infoTBPREFERENCE + """
              |
              | Found:
              |""".trimMargin() + _existingTBPREFERENCE)
        }
        val _columnsTBSearchEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTBSearchEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTBSearchEntity.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTBSearchEntity.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTBSearchEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTBSearchEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTBSearchEntity.add(TableInfo.Index("index_TB_SearchEntity_createTime", false,
            listOf("createTime"), listOf("ASC")))
        _indicesTBSearchEntity.add(TableInfo.Index("index_TB_SearchEntity_value", false,
            listOf("value"), listOf("ASC")))
        val _infoTBSearchEntity: TableInfo = TableInfo("TB_SearchEntity", _columnsTBSearchEntity,
            _foreignKeysTBSearchEntity, _indicesTBSearchEntity)
        val _existingTBSearchEntity: TableInfo = read(connection, "TB_SearchEntity")
        if (!_infoTBSearchEntity.equals(_existingTBSearchEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |TB_SearchEntity(com.sc.cd.wlyxls.feature.service.database.entry.SearchEntity).
              | Expected:
              |""".trimMargin() + _infoTBSearchEntity + """
              |
              | Found:
              |""".trimMargin() + _existingTBSearchEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "TB_PREFERENCE",
        "TB_SearchEntity")
  }

  public override fun clearAllTables() {
    super.performClear(false, "TB_PREFERENCE", "TB_SearchEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(KV_Dao::class, KV_Dao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SearchDao::class, SearchDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun kvDao(): KV_Dao = _kV_Dao.value

  public override fun searchDao(): SearchDao = _searchDao.value
}

/*
 * Backs an SQLite database of five ad-related tables (banner, popup and native ad rows, click
 * records and app info) and hands out one data-access object per table. The open helper built here
 * creates the tables on a fresh file, checks after creation or migration that every table's
 * columns and keys match the expected layout, and drops them all on a destructive migration. On
 * each open, the connection is recorded before the invalidation tracker is initialised on it. Each
 * DAO getter builds its object once and reuses it afterwards, and clearAllTables empties every
 * table in one transaction before compacting the file.
 */
package com.lorratix.adfactory.internal.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorratix.adfactory.internal.db.dao.DaoAppInfo;
import com.lorratix.adfactory.internal.db.dao.DaoAppInfo_Impl;
import com.lorratix.adfactory.internal.db.dao.DaoBanner;
import com.lorratix.adfactory.internal.db.dao.DaoBanner_Impl;
import com.lorratix.adfactory.internal.db.dao.DaoClick;
import com.lorratix.adfactory.internal.db.dao.DaoClick_Impl;
import com.lorratix.adfactory.internal.db.dao.DaoNative;
import com.lorratix.adfactory.internal.db.dao.DaoNative_Impl;
import com.lorratix.adfactory.internal.db.dao.DaoPopup;
import com.lorratix.adfactory.internal.db.dao.DaoPopup_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class XwAppDatabase_Impl extends XwAppDatabase {
  /**
   * DAO instances cached by the getters at the end of the class; null until first requested, and
   * volatile so a thread reading one outside the lock sees a fully built object.
   */
  private volatile DaoAppInfo _daoAppInfo;

  private volatile DaoBanner _daoBanner;

  private volatile DaoClick _daoClick;

  private volatile DaoNative _daoNative;

  private volatile DaoPopup _daoPopup;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 1. The two hash strings passed after it are what the
    // hash stored in room_master_table is compared with when an existing file is opened; a stored
    // hash matching neither makes the open fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The banner, popup and native tables share exactly the same fifteen columns and are keyed
        // on ad_seq alone, so each ad_seq appears at most once per table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_ads_banner` (`ad_seq` INTEGER NOT NULL, `title` TEXT NOT NULL, `stitle` TEXT NOT NULL, `ad_type` INTEGER NOT NULL, `action` INTEGER NOT NULL, `size_type` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `icon_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `click_url` TEXT NOT NULL, `package` TEXT NOT NULL, `min_os` INTEGER NOT NULL, `max_os` INTEGER NOT NULL, `min_ver` INTEGER NOT NULL, `max_ver` INTEGER NOT NULL, PRIMARY KEY(`ad_seq`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_ads_popup` (`ad_seq` INTEGER NOT NULL, `title` TEXT NOT NULL, `stitle` TEXT NOT NULL, `ad_type` INTEGER NOT NULL, `action` INTEGER NOT NULL, `size_type` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `icon_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `click_url` TEXT NOT NULL, `package` TEXT NOT NULL, `min_os` INTEGER NOT NULL, `max_os` INTEGER NOT NULL, `min_ver` INTEGER NOT NULL, `max_ver` INTEGER NOT NULL, PRIMARY KEY(`ad_seq`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_ads_native` (`ad_seq` INTEGER NOT NULL, `title` TEXT NOT NULL, `stitle` TEXT NOT NULL, `ad_type` INTEGER NOT NULL, `action` INTEGER NOT NULL, `size_type` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `icon_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `click_url` TEXT NOT NULL, `package` TEXT NOT NULL, `min_os` INTEGER NOT NULL, `max_os` INTEGER NOT NULL, `min_ver` INTEGER NOT NULL, `max_ver` INTEGER NOT NULL, PRIMARY KEY(`ad_seq`))");
        // Keyed on strPackage, not click_seq, so the table holds at most one row per package
        // string; click_seq and ad_seq are ordinary columns and may repeat across rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_ads_click` (`click_seq` INTEGER NOT NULL, `ad_seq` INTEGER NOT NULL, `ad_type` INTEGER NOT NULL, `action` INTEGER NOT NULL, `akey` TEXT NOT NULL, `strPackage` TEXT NOT NULL, `createTime` TEXT NOT NULL, PRIMARY KEY(`strPackage`))");
        // App info is keyed on app_key, so each key has at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_ads_appinfo` (`app_key` TEXT NOT NULL, `ad_ver` INTEGER NOT NULL, `gaid` TEXT NOT NULL, `os_ver` INTEGER NOT NULL, PRIMARY KEY(`app_key`))");
        // The master table keeps a single row under id 42; INSERT OR REPLACE overwrites that row
        // instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first hash string passed to this delegate; changing one
        // without the other makes later opens of this file fail the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5b3604615c67509b03b40b4ebc919e5')");
      }

      // Drops only the five data tables and leaves room_master_table in place; user callbacks are
      // told about the destructive migration after the drops, so they see empty tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tb_ads_banner`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_ads_popup`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_ads_native`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_ads_click`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_ads_appinfo`");
        // mCallbacks is null when no callbacks were registered, so every notification loop checks
        // it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables have been created on a fresh file, so each registered callback can
      // already use them.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is recorded on the database object before the invalidation tracker is set
        // up on it and before user onOpen callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migration steps; removes any full-text-search sync triggers present in the
        // file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed once migrations have finished.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's expected layout with what the file actually contains, in the order
      // banner, popup, native, click, app info, and returns at the first mismatch. For example, if
      // an installed tb_ads_click were keyed on click_seq, its read layout would give click_seq
      // key position 1 instead of 0, equals would fail, and the result would carry the expected
      // and found layouts.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTbAdsBanner = new HashMap<String, TableInfo.Column>(15);
        // Column arguments are name, type affinity, NOT NULL, position in the primary key (1 for
        // the first key column, 0 for a non-key column) and default value (none here).
        _columnsTbAdsBanner.put("ad_seq", new TableInfo.Column("ad_seq", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("stitle", new TableInfo.Column("stitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("ad_type", new TableInfo.Column("ad_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("size_type", new TableInfo.Column("size_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("click_url", new TableInfo.Column("click_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("package", new TableInfo.Column("package", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("min_os", new TableInfo.Column("min_os", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("max_os", new TableInfo.Column("max_os", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("min_ver", new TableInfo.Column("min_ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsBanner.put("max_ver", new TableInfo.Column("max_ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected on this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAdsBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAdsBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAdsBanner = new TableInfo("tb_ads_banner", _columnsTbAdsBanner, _foreignKeysTbAdsBanner, _indicesTbAdsBanner);
        // Reads the live layout of the table from the open file; a missing or altered table yields
        // a layout that is not equal to the expected one.
        final TableInfo _existingTbAdsBanner = TableInfo.read(_db, "tb_ads_banner");
        if (!_infoTbAdsBanner.equals(_existingTbAdsBanner)) {
          // The message names the table and its entity class and prints both layouts, so a failure
          // shows exactly which column or key differs.
          return new RoomOpenHelper.ValidationResult(false, "tb_ads_banner(com.lorratix.adfactory.internal.db.data.vo.XwVoAdsBanner).\n"
                  + " Expected:\n" + _infoTbAdsBanner + "\n"
                  + " Found:\n" + _existingTbAdsBanner);
        }
        // Same fifteen-column check as the banner table, applied to the popup table.
        final HashMap<String, TableInfo.Column> _columnsTbAdsPopup = new HashMap<String, TableInfo.Column>(15);
        _columnsTbAdsPopup.put("ad_seq", new TableInfo.Column("ad_seq", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("stitle", new TableInfo.Column("stitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("ad_type", new TableInfo.Column("ad_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("size_type", new TableInfo.Column("size_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("click_url", new TableInfo.Column("click_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("package", new TableInfo.Column("package", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("min_os", new TableInfo.Column("min_os", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("max_os", new TableInfo.Column("max_os", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("min_ver", new TableInfo.Column("min_ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsPopup.put("max_ver", new TableInfo.Column("max_ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAdsPopup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAdsPopup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAdsPopup = new TableInfo("tb_ads_popup", _columnsTbAdsPopup, _foreignKeysTbAdsPopup, _indicesTbAdsPopup);
        final TableInfo _existingTbAdsPopup = TableInfo.read(_db, "tb_ads_popup");
        if (!_infoTbAdsPopup.equals(_existingTbAdsPopup)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_ads_popup(com.lorratix.adfactory.internal.db.data.vo.XwVoAdsPopup).\n"
                  + " Expected:\n" + _infoTbAdsPopup + "\n"
                  + " Found:\n" + _existingTbAdsPopup);
        }
        // Same fifteen-column check again, for the native table.
        final HashMap<String, TableInfo.Column> _columnsTbAdsNative = new HashMap<String, TableInfo.Column>(15);
        _columnsTbAdsNative.put("ad_seq", new TableInfo.Column("ad_seq", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("stitle", new TableInfo.Column("stitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("ad_type", new TableInfo.Column("ad_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("size_type", new TableInfo.Column("size_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("click_url", new TableInfo.Column("click_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("package", new TableInfo.Column("package", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("min_os", new TableInfo.Column("min_os", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("max_os", new TableInfo.Column("max_os", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("min_ver", new TableInfo.Column("min_ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsNative.put("max_ver", new TableInfo.Column("max_ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAdsNative = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAdsNative = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAdsNative = new TableInfo("tb_ads_native", _columnsTbAdsNative, _foreignKeysTbAdsNative, _indicesTbAdsNative);
        final TableInfo _existingTbAdsNative = TableInfo.read(_db, "tb_ads_native");
        if (!_infoTbAdsNative.equals(_existingTbAdsNative)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_ads_native(com.lorratix.adfactory.internal.db.data.vo.XwVoAdsNative).\n"
                  + " Expected:\n" + _infoTbAdsNative + "\n"
                  + " Found:\n" + _existingTbAdsNative);
        }
        // In this table ad_seq has key position 0, unlike in the three ad tables, because the key
        // is strPackage alone.
        final HashMap<String, TableInfo.Column> _columnsTbAdsClick = new HashMap<String, TableInfo.Column>(7);
        _columnsTbAdsClick.put("click_seq", new TableInfo.Column("click_seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsClick.put("ad_seq", new TableInfo.Column("ad_seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsClick.put("ad_type", new TableInfo.Column("ad_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsClick.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsClick.put("akey", new TableInfo.Column("akey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 marks strPackage as the only primary key column, matching the CREATE
        // statement above.
        _columnsTbAdsClick.put("strPackage", new TableInfo.Column("strPackage", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsClick.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAdsClick = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAdsClick = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAdsClick = new TableInfo("tb_ads_click", _columnsTbAdsClick, _foreignKeysTbAdsClick, _indicesTbAdsClick);
        final TableInfo _existingTbAdsClick = TableInfo.read(_db, "tb_ads_click");
        if (!_infoTbAdsClick.equals(_existingTbAdsClick)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_ads_click(com.lorratix.adfactory.internal.db.data.vo.XwVoAdsClick).\n"
                  + " Expected:\n" + _infoTbAdsClick + "\n"
                  + " Found:\n" + _existingTbAdsClick);
        }
        // Four columns, keyed on the text column app_key.
        final HashMap<String, TableInfo.Column> _columnsTbAdsAppinfo = new HashMap<String, TableInfo.Column>(4);
        _columnsTbAdsAppinfo.put("app_key", new TableInfo.Column("app_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsAppinfo.put("ad_ver", new TableInfo.Column("ad_ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsAppinfo.put("gaid", new TableInfo.Column("gaid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAdsAppinfo.put("os_ver", new TableInfo.Column("os_ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAdsAppinfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAdsAppinfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAdsAppinfo = new TableInfo("tb_ads_appinfo", _columnsTbAdsAppinfo, _foreignKeysTbAdsAppinfo, _indicesTbAdsAppinfo);
        final TableInfo _existingTbAdsAppinfo = TableInfo.read(_db, "tb_ads_appinfo");
        if (!_infoTbAdsAppinfo.equals(_existingTbAdsAppinfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_ads_appinfo(com.lorratix.adfactory.internal.db.data.vo.XwVoAppInfo).\n"
                  + " Expected:\n" + _infoTbAdsAppinfo + "\n"
                  + " Found:\n" + _existingTbAdsAppinfo);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a5b3604615c67509b03b40b4ebc919e5", "279a9ea2f83f151413a4d89fce1c8373");
    // The file name comes from the configuration; a null name gives an in-memory database that is
    // lost when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which SQLite implementation the helper
    // wraps.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text-search shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every data table, so writes to any of them can notify observers; a new table must be
    // added here or its changes will go unseen.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_ads_banner","tb_ads_popup","tb_ads_native","tb_ads_click","tb_ads_appinfo");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in one transaction, so a failure part-way leaves every table
      // unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_ads_banner`");
      _db.execSQL("DELETE FROM `tb_ads_popup`");
      _db.execSQL("DELETE FROM `tb_ads_native`");
      _db.execSQL("DELETE FROM `tb_ads_click`");
      _db.execSQL("DELETE FROM `tb_ads_appinfo`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded; without
      // setTransactionSuccessful having run, it rolls back.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file before it is
      // compacted; the cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one, leaving the file uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares it needs, so
    // the converters supplied when building the database can be checked against them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DaoBanner.class, DaoBanner_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoPopup.class, DaoPopup_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoNative.class, DaoNative_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoClick.class, DaoClick_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoAppInfo.class, DaoAppInfo_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: the first call builds the DAO under this object's lock and every
   * later call returns the same instance.
   */
  @Override
  public DaoAppInfo appInfoDao() {
    // Fast path without locking once the volatile field has been set.
    if (_daoAppInfo != null) {
      return _daoAppInfo;
    } else {
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the first check and taking the lock; without it two instances could be built.
        if(_daoAppInfo == null) {
          _daoAppInfo = new DaoAppInfo_Impl(this);
        }
        return _daoAppInfo;
      }
    }
  }

  /**
   * Same lazy, locked creation as appInfoDao, for the banner DAO.
   */
  @Override
  public DaoBanner bannerDao() {
    if (_daoBanner != null) {
      return _daoBanner;
    } else {
      synchronized(this) {
        if(_daoBanner == null) {
          _daoBanner = new DaoBanner_Impl(this);
        }
        return _daoBanner;
      }
    }
  }

  /**
   * Same lazy, locked creation, for the click DAO.
   */
  @Override
  public DaoClick clickDao() {
    if (_daoClick != null) {
      return _daoClick;
    } else {
      synchronized(this) {
        if(_daoClick == null) {
          _daoClick = new DaoClick_Impl(this);
        }
        return _daoClick;
      }
    }
  }

  /**
   * Same lazy, locked creation, for the native DAO.
   */
  @Override
  public DaoNative nativeDao() {
    if (_daoNative != null) {
      return _daoNative;
    } else {
      synchronized(this) {
        if(_daoNative == null) {
          _daoNative = new DaoNative_Impl(this);
        }
        return _daoNative;
      }
    }
  }

  /**
   * Same lazy, locked creation, for the popup DAO; all five getters lock on this object, so they
   * also wait on one another.
   */
  @Override
  public DaoPopup popupDao() {
    if (_daoPopup != null) {
      return _daoPopup;
    } else {
      synchronized(this) {
        if(_daoPopup == null) {
          _daoPopup = new DaoPopup_Impl(this);
        }
        return _daoPopup;
      }
    }
  }
}

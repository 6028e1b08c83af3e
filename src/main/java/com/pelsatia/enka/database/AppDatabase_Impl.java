/*
 * Defines the app's SQLite schema of four tables (tb_link, tb_spc, tb_group, tb_fav) and wires it
 * into Room. createOpenHelper hands Room an open callback that creates the tables on a fresh file,
 * drops them on destructive migration, checks the live schema against the expected columns, and on
 * open records the database and starts change tracking. createInvalidationTracker names the same
 * four tables so observers hear about writes to them, and clearAllTables empties them in one
 * transaction before compacting the file. Each DAO accessor builds its implementation on first use
 * and then returns that one cached instance.
 */
package com.pelsatia.enka.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelsatia.enka.database.dao.DaoFavorite;
import com.pelsatia.enka.database.dao.DaoFavorite_Impl;
import com.pelsatia.enka.database.dao.DaoGroup;
import com.pelsatia.enka.database.dao.DaoGroup_Impl;
import com.pelsatia.enka.database.dao.DaoLink;
import com.pelsatia.enka.database.dao.DaoLink_Impl;
import com.pelsatia.enka.database.dao.DaoSpc;
import com.pelsatia.enka.database.dao.DaoSpc_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instance, null until daoLink() first runs; volatile so a thread reading it without
   * the lock sees a fully built object. The other three fields follow the same rule for their
   * accessors.
   */
  public volatile DaoLink_Impl _daoLink;

  public volatile DaoGroup_Impl _daoGroup;

  public volatile DaoSpc_Impl _daoSpc;

  public volatile DaoFavorite_Impl _daoFav;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 1. RoomOpenHelper compares that version with the file's
    // version to choose between creating, migrating or dropping and recreating the tables. It
    // checks the identity hash passed after the delegate against the one that createAllTables
    // stores.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // nAppLinkId is a plain INTEGER primary key with no AUTOINCREMENT, so the id comes from
        // the row being written. strAdsTag is the only column here that may hold NULL. Any change
        // to this statement must be matched in onValidateSchema, or every open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_link` (`nAppLinkId` INTEGER NOT NULL, `nGroupId` INTEGER NOT NULL, `nLinkId` INTEGER NOT NULL, `nOrd` INTEGER NOT NULL, `strIcon` TEXT NOT NULL, `strTitle` TEXT NOT NULL, `nMediaType` INTEGER NOT NULL, `nPlayType` INTEGER NOT NULL, `nPlayMode` INTEGER NOT NULL, `nSortType` INTEGER NOT NULL, `strLink` TEXT NOT NULL, `strTime` TEXT NOT NULL, `nScore` INTEGER NOT NULL, `nMin` INTEGER NOT NULL, `nMax` INTEGER NOT NULL, `nCheckMode` INTEGER NOT NULL, `strChatKey` TEXT NOT NULL, `lyricsId` INTEGER NOT NULL, `nNo` INTEGER NOT NULL, `strGroupName` TEXT NOT NULL, `bFav` INTEGER NOT NULL, `bSelected` INTEGER NOT NULL, `strLowerTitle` TEXT NOT NULL, `strAdsTag` TEXT, PRIMARY KEY(`nAppLinkId`))");
        // tb_spc holds nAppLinkId and nLinkId as ordinary columns with no foreign key, so deleting
        // a tb_link row leaves its tb_spc rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_spc` (`nSpcId` INTEGER NOT NULL, `nAppLinkId` INTEGER NOT NULL, `nLinkId` INTEGER NOT NULL, `nSpcType` INTEGER NOT NULL, `nRank` INTEGER NOT NULL, PRIMARY KEY(`nSpcId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_group` (`nId` INTEGER NOT NULL, `strName` TEXT NOT NULL, `strSortKey` TEXT NOT NULL, `strGroupImg` TEXT NOT NULL, `nMediaType` INTEGER NOT NULL, `nShowMode` INTEGER NOT NULL, PRIMARY KEY(`nId`))");
        // Because of AUTOINCREMENT, SQLite hands out ids that are never reused, even after the row
        // holding the highest id is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_fav` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nAppLinkId` INTEGER NOT NULL, `name` TEXT NOT NULL, `strIcon` TEXT NOT NULL, `fav_type` INTEGER NOT NULL, `link` TEXT NOT NULL, `strTime` TEXT NOT NULL, `nScore` INTEGER NOT NULL, `nGroupId` INTEGER NOT NULL, `lyricsId` INTEGER NOT NULL, `bSelected` INTEGER NOT NULL, `strGroupName` TEXT NOT NULL, `strLowerTitle` TEXT NOT NULL, `nOrd` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `favorite_send` INTEGER NOT NULL, `play_send_time` INTEGER NOT NULL)");
        // room_master_table keeps the identity hash of the schema that created the file, for later
        // opens to compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps the table at a single row. The hash written
        // here must equal the identity hash passed to RoomOpenHelper, or the next open treats the
        // schema as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77b3295a7b526ab2a88220506944316f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares a foreign key, so the drop order does not matter. All four must be
        // dropped before createAllTables runs again, because its IF NOT EXISTS would otherwise
        // keep a stale table.
        _db.execSQL("DROP TABLE IF EXISTS `tb_link`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_spc`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_group`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_fav`");
        // mCallbacks is null when no callback was registered. The tables are already gone by the
        // time onDestructiveMigration runs.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so registered callbacks can seed rows into the
        // empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker initialised before user callbacks run. A callback that
        // queries or observes in onOpen therefore finds the database ready.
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
        // Removes any content-sync triggers of full-text tables before migrations change the
        // schema. None of the four tables here is full-text, since the shadow table map below is
        // empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table follows the same steps: describe the expected columns, read the live layout
        // with TableInfo.read, and compare. The first mismatch returns a failing result, so tables
        // after it are not checked. The map capacity equals the column count, 24 here.
        final HashMap<String, TableInfo.Column> _columnsTbLink = new HashMap<String, TableInfo.Column>(24);
        // Primary key position 1 marks the first and only column of the key; 0 marks a column
        // outside it. The flag after the type is NOT NULL, matching the CREATE statement.
        _columnsTbLink.put("nAppLinkId", new TableInfo.Column("nAppLinkId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("nGroupId", new TableInfo.Column("nGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("nLinkId", new TableInfo.Column("nLinkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("nOrd", new TableInfo.Column("nOrd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("strIcon", new TableInfo.Column("strIcon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("strTitle", new TableInfo.Column("strTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("nMediaType", new TableInfo.Column("nMediaType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("nPlayType", new TableInfo.Column("nPlayType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("nPlayMode", new TableInfo.Column("nPlayMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("nSortType", new TableInfo.Column("nSortType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("strLink", new TableInfo.Column("strLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("strTime", new TableInfo.Column("strTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("nScore", new TableInfo.Column("nScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("nMin", new TableInfo.Column("nMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("nMax", new TableInfo.Column("nMax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("nCheckMode", new TableInfo.Column("nCheckMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("strChatKey", new TableInfo.Column("strChatKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("lyricsId", new TableInfo.Column("lyricsId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("nNo", new TableInfo.Column("nNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("strGroupName", new TableInfo.Column("strGroupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("bFav", new TableInfo.Column("bFav", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("bSelected", new TableInfo.Column("bSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLink.put("strLowerTitle", new TableInfo.Column("strLowerTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false only here, matching the missing NOT NULL on strAdsTag in tb_link. If
        // the two disagreed, validation would fail on every open.
        _columnsTbLink.put("strAdsTag", new TableInfo.Column("strAdsTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets are expected because the table declares no foreign keys or indices; adding an
        // index to the CREATE statement requires adding it here too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbLink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbLink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbLink = new TableInfo("tb_link", _columnsTbLink, _foreignKeysTbLink, _indicesTbLink);
        // Reads the columns, keys and indices that actually exist in the file, so a table altered
        // by a faulty migration is caught here.
        final TableInfo _existingTbLink = TableInfo.read(_db, "tb_link");
        if (! _infoTbLink.equals(_existingTbLink)) {
          // The message names the table and its entity class and prints both layouts. For example,
          // a tb_link without strAdsTag shows 23 columns under Found against 24 expected.
          // RoomOpenHelper turns the false result into an IllegalStateException, so the database
          // does not open.
          return new RoomOpenHelper.ValidationResult(false, "tb_link(com.pelsatia.enka.model.dataVo.LinkVo).\n"
                  + " Expected:\n" + _infoTbLink + "\n"
                  + " Found:\n" + _existingTbLink);
        }
        // Capacity 5 matches the five tb_spc columns. Only nSpcId is in the key.
        final HashMap<String, TableInfo.Column> _columnsTbSpc = new HashMap<String, TableInfo.Column>(5);
        _columnsTbSpc.put("nSpcId", new TableInfo.Column("nSpcId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSpc.put("nAppLinkId", new TableInfo.Column("nAppLinkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSpc.put("nLinkId", new TableInfo.Column("nLinkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSpc.put("nSpcType", new TableInfo.Column("nSpcType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSpc.put("nRank", new TableInfo.Column("nRank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbSpc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbSpc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbSpc = new TableInfo("tb_spc", _columnsTbSpc, _foreignKeysTbSpc, _indicesTbSpc);
        final TableInfo _existingTbSpc = TableInfo.read(_db, "tb_spc");
        if (! _infoTbSpc.equals(_existingTbSpc)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_spc(com.pelsatia.enka.model.dataVo.LinkSpcVo).\n"
                  + " Expected:\n" + _infoTbSpc + "\n"
                  + " Found:\n" + _existingTbSpc);
        }
        // Same check for tb_group; its six columns are all NOT NULL, with nId as the sole key
        // column.
        final HashMap<String, TableInfo.Column> _columnsTbGroup = new HashMap<String, TableInfo.Column>(6);
        _columnsTbGroup.put("nId", new TableInfo.Column("nId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGroup.put("strName", new TableInfo.Column("strName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGroup.put("strSortKey", new TableInfo.Column("strSortKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGroup.put("strGroupImg", new TableInfo.Column("strGroupImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGroup.put("nMediaType", new TableInfo.Column("nMediaType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGroup.put("nShowMode", new TableInfo.Column("nShowMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbGroup = new TableInfo("tb_group", _columnsTbGroup, _foreignKeysTbGroup, _indicesTbGroup);
        final TableInfo _existingTbGroup = TableInfo.read(_db, "tb_group");
        if (! _infoTbGroup.equals(_existingTbGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_group(com.pelsatia.enka.model.dataVo.LinkGroupVo).\n"
                  + " Expected:\n" + _infoTbGroup + "\n"
                  + " Found:\n" + _existingTbGroup);
        }
        // Same check for tb_fav over its 17 columns. The column names differ from tb_link, for
        // example name and link where tb_link has strTitle and strLink.
        final HashMap<String, TableInfo.Column> _columnsTbFav = new HashMap<String, TableInfo.Column>(17);
        // id is the key column. Its AUTOINCREMENT does not appear in TableInfo, so removing it
        // would not be caught by this comparison.
        _columnsTbFav.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("nAppLinkId", new TableInfo.Column("nAppLinkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("strIcon", new TableInfo.Column("strIcon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("fav_type", new TableInfo.Column("fav_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("strTime", new TableInfo.Column("strTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("nScore", new TableInfo.Column("nScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("nGroupId", new TableInfo.Column("nGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("lyricsId", new TableInfo.Column("lyricsId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("bSelected", new TableInfo.Column("bSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("strGroupName", new TableInfo.Column("strGroupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("strLowerTitle", new TableInfo.Column("strLowerTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("nOrd", new TableInfo.Column("nOrd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("favorite_send", new TableInfo.Column("favorite_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFav.put("play_send_time", new TableInfo.Column("play_send_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbFav = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbFav = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbFav = new TableInfo("tb_fav", _columnsTbFav, _foreignKeysTbFav, _indicesTbFav);
        final TableInfo _existingTbFav = TableInfo.read(_db, "tb_fav");
        if (! _infoTbFav.equals(_existingTbFav)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_fav(com.pelsatia.enka.model.dataVo.FavoriteVo).\n"
                  + " Expected:\n" + _infoTbFav + "\n"
                  + " Found:\n" + _existingTbFav);
        }
        // Reached only when all four tables match. A null message is enough because it is only
        // shown on failure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "77b3295a7b526ab2a88220506944316f", "6bfdfec68d455bce1a9ad22ace7db42b");
    // configuration.name is the database file name. SupportSQLiteOpenHelper treats a null name as
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the concrete helper. No database is opened here;
    // the callback runs on the first readable or writable request.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has full-text shadow tables and no views exist. The
    // four names passed to InvalidationTracker must match the CREATE statements, or writes to a
    // missing name would not notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_link","tb_spc","tb_group","tb_fav");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries, since
    // the deletes and VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction, so a failure part way leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_link`");
      _db.execSQL("DELETE FROM `tb_spc`");
      _db.execSQL("DELETE FROM `tb_group`");
      _db.execSQL("DELETE FROM `tb_fav`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached and rolls back
      // otherwise. The cleanup below still runs after a failure.
      super.endTransaction();
      // The FULL checkpoint copies the write-ahead log into the main file before compaction. The
      // query is run only for this effect, so its cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When clearAllTables is called from within an
      // outer transaction, the inner endTransaction leaves that transaction open and the
      // compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DaoLink daoLink() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // null check inside the lock stops two racing threads from each building a DAO. All four
    // accessors lock on this same object.
    if (_daoLink != null) {
      return _daoLink;
    } else {
      synchronized(this) {
        if(_daoLink == null) {
          // The DAO keeps this database to run its queries, so there is one DaoLink_Impl per
          // database instance.
          _daoLink = new DaoLink_Impl(this);
        }
        return _daoLink;
      }
    }
  }

  @Override
  public DaoGroup daoGroup() {
    if (_daoGroup != null) {
      return _daoGroup;
    } else {
      synchronized(this) {
        if(_daoGroup == null) {
          // Same lazy pattern: one DaoGroup_Impl per database instance.
          _daoGroup = new DaoGroup_Impl(this);
        }
        return _daoGroup;
      }
    }
  }

  @Override
  public DaoSpc daoSpc() {
    if (_daoSpc != null) {
      return _daoSpc;
    } else {
      synchronized(this) {
        if(_daoSpc == null) {
          // Same lazy pattern: one DaoSpc_Impl per database instance.
          _daoSpc = new DaoSpc_Impl(this);
        }
        return _daoSpc;
      }
    }
  }

  @Override
  public DaoFavorite daoFav() {
    if (_daoFav != null) {
      return _daoFav;
    } else {
      synchronized(this) {
        if(_daoFav == null) {
          // Same lazy pattern: one DaoFavorite_Impl per database instance.
          _daoFav = new DaoFavorite_Impl(this);
        }
        return _daoFav;
      }
    }
  }
}

/*
 * Persists ad click records in the tb_ads_click table on a Room database. Records can be written
 * one at a time, as a pair, as an array or as a list. Each entity has seven columns: four ints
 * (click_seq, ad_seq, ad_type, action) and three nullable strings (akey, strPackage, createTime).
 * Insertion replaces conflicting rows, while update and delete find rows by strPackage. The two
 * queries read rows back into new XwVoAdsClick objects by looking up column names. Every write
 * method runs inside its own transaction on the shared database, so one multi-record call commits
 * all of its changes or none of them.
 */
package com.lorratix.adfactory.internal.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoClick_Impl implements DaoClick {
  // Shared by the three adapters and every method, so each write opens its transaction on the same
  // database that the adapters compile their statements against.
  private final RoomDatabase __db;

  // Builds one INSERT OR REPLACE statement per entity. When an insert hits a uniqueness or key
  // conflict, SQLite removes the old row and writes the new one, so this adapter never fails on a
  // duplicate.
  private final EntityInsertionAdapter<XwVoAdsClick> __insertionAdapterOfXwVoAdsClick;

  // Deletes rows whose strPackage equals the entity's strPackage; no other field takes part in the
  // match.
  private final EntityDeletionOrUpdateAdapter<XwVoAdsClick> __deletionAdapterOfXwVoAdsClick;

  // Rewrites all seven columns of the row whose strPackage matches the entity's own strPackage.
  private final EntityDeletionOrUpdateAdapter<XwVoAdsClick> __updateAdapterOfXwVoAdsClick;

  public DaoClick_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfXwVoAdsClick = new EntityInsertionAdapter<XwVoAdsClick>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_ads_click` (`click_seq`,`ad_seq`,`ad_type`,`action`,`akey`,`strPackage`,`createTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XwVoAdsClick value) {
        stmt.bindLong(1, value.getClick_seq());
        stmt.bindLong(2, value.getAd_seq());
        stmt.bindLong(3, value.getAd_type());
        stmt.bindLong(4, value.getAction());
        // The three string columns go in as SQL NULL when the getter returns null, because
        // bindString cannot take null. The four int columns are always bound.
        if (value.getAkey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAkey());
        }
        if (value.getStrPackage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStrPackage());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateTime());
        }
      }
    };
    this.__deletionAdapterOfXwVoAdsClick = new EntityDeletionOrUpdateAdapter<XwVoAdsClick>(__db) {
      @Override
      public String createQuery() {
        // When strPackage is null, this becomes strPackage = NULL, which SQL never treats as true,
        // so no row is deleted and no error is raised.
        return "DELETE FROM `tb_ads_click` WHERE `strPackage` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XwVoAdsClick value) {
        if (value.getStrPackage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStrPackage());
        }
      }
    };
    this.__updateAdapterOfXwVoAdsClick = new EntityDeletionOrUpdateAdapter<XwVoAdsClick>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. The surrounding transaction then skips
        // setTransactionSuccessful and rolls back.
        return "UPDATE OR ABORT `tb_ads_click` SET `click_seq` = ?,`ad_seq` = ?,`ad_type` = ?,`action` = ?,`akey` = ?,`strPackage` = ?,`createTime` = ? WHERE `strPackage` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XwVoAdsClick value) {
        stmt.bindLong(1, value.getClick_seq());
        stmt.bindLong(2, value.getAd_seq());
        stmt.bindLong(3, value.getAd_type());
        stmt.bindLong(4, value.getAction());
        if (value.getAkey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAkey());
        }
        if (value.getStrPackage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStrPackage());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateTime());
        }
        // The WHERE placeholder takes the same strPackage value as the SET column 6, so an update
        // can never move a row to a different strPackage. For example, an entity with strPackage
        // "a" rewrites only the row already stored under "a". A null strPackage matches nothing.
        if (value.getStrPackage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStrPackage());
        }
      }
    };
  }

  @Override
  public void delete(final XwVoAdsClick models) {
    // Room's assertion stops this blocking call from running inside a coroutine-based transaction.
    // The explicit transaction then wraps the adapter call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfXwVoAdsClick.handle(models);
      // This line runs only if handle returned without throwing. Otherwise endTransaction in the
      // finally block ends the transaction without marking it successful, and the delete is rolled
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<XwVoAdsClick> getAll() {
    // SQLite table names are case-insensitive, so TB_ADS_CLICK refers to the tb_ads_click table
    // used by the adapters.
    final String _sql = "SELECT * FROM TB_ADS_CLICK";
    // Takes a pooled query object with zero bind arguments. It must be handed back through release
    // in the finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. A missing column throws here,
      // before any row is read.
      final int _cursorIndexOfClickSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "click_seq");
      final int _cursorIndexOfAdSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_seq");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAkey = CursorUtil.getColumnIndexOrThrow(_cursor, "akey");
      final int _cursorIndexOfStrPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "strPackage");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Presizes the list to the cursor's row count, so an empty table returns an empty list and
      // never null.
      final List<XwVoAdsClick> _result = new ArrayList<XwVoAdsClick>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final XwVoAdsClick _item;
        _item = new XwVoAdsClick();
        final int _tmpClick_seq;
        _tmpClick_seq = _cursor.getInt(_cursorIndexOfClickSeq);
        _item.setClick_seq(_tmpClick_seq);
        final int _tmpAd_seq;
        _tmpAd_seq = _cursor.getInt(_cursorIndexOfAdSeq);
        _item.setAd_seq(_tmpAd_seq);
        final int _tmpAd_type;
        _tmpAd_type = _cursor.getInt(_cursorIndexOfAdType);
        _item.setAd_type(_tmpAd_type);
        final int _tmpAction;
        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
        _item.setAction(_tmpAction);
        final String _tmpAkey;
        _tmpAkey = _cursor.getString(_cursorIndexOfAkey);
        _item.setAkey(_tmpAkey);
        final String _tmpStrPackage;
        _tmpStrPackage = _cursor.getString(_cursorIndexOfStrPackage);
        _item.setStrPackage(_tmpStrPackage);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public XwVoAdsClick getClickSeq(final String strPackage) {
    // Binds strPackage as the single argument. A null argument is bound as NULL, which matches no
    // row, so the method then returns null.
    final String _sql = "SELECT * FROM TB_ADS_CLICK WHERE strPackage = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (strPackage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, strPackage);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClickSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "click_seq");
      final int _cursorIndexOfAdSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_seq");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAkey = CursorUtil.getColumnIndexOrThrow(_cursor, "akey");
      final int _cursorIndexOfStrPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "strPackage");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final XwVoAdsClick _result;
      // Only the first matching row is read. If several rows share the strPackage, the others are
      // ignored, and if none match, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new XwVoAdsClick();
        final int _tmpClick_seq;
        _tmpClick_seq = _cursor.getInt(_cursorIndexOfClickSeq);
        _result.setClick_seq(_tmpClick_seq);
        final int _tmpAd_seq;
        _tmpAd_seq = _cursor.getInt(_cursorIndexOfAdSeq);
        _result.setAd_seq(_tmpAd_seq);
        final int _tmpAd_type;
        _tmpAd_type = _cursor.getInt(_cursorIndexOfAdType);
        _result.setAd_type(_tmpAd_type);
        final int _tmpAction;
        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
        _result.setAction(_tmpAction);
        final String _tmpAkey;
        _tmpAkey = _cursor.getString(_cursorIndexOfAkey);
        _result.setAkey(_tmpAkey);
        final String _tmpStrPackage;
        _tmpStrPackage = _cursor.getString(_cursorIndexOfStrPackage);
        _result.setStrPackage(_tmpStrPackage);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final XwVoAdsClick models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because the statement is INSERT OR REPLACE, inserting a record whose key already exists
      // overwrites that row instead of throwing.
      __insertionAdapterOfXwVoAdsClick.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final XwVoAdsClick models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, but the count is discarded here. An entity that
      // matches no row leaves the table unchanged and raises no error.
      __updateAdapterOfXwVoAdsClick.handle(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final XwVoAdsClick mode1, final XwVoAdsClick model2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Both deletes share one transaction. If the second one throws, the first is rolled back
      // too.
      __deletionAdapterOfXwVoAdsClick.handle(mode1);
      __deletionAdapterOfXwVoAdsClick.handle(model2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final XwVoAdsClick mode1, final XwVoAdsClick model2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfXwVoAdsClick.insert(mode1);
      __insertionAdapterOfXwVoAdsClick.insert(model2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final XwVoAdsClick mode1, final XwVoAdsClick model2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfXwVoAdsClick.handle(mode1);
      __updateAdapterOfXwVoAdsClick.handle(model2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final XwVoAdsClick... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once for each element within this single
      // transaction. An empty array runs nothing and still commits.
      __deletionAdapterOfXwVoAdsClick.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final XwVoAdsClick... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are inserted in one transaction. A later element with the same key replaces
      // an earlier one from the same call.
      __insertionAdapterOfXwVoAdsClick.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final XwVoAdsClick... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any element breaks a constraint, the abort rolls back the updates already applied to
      // the earlier elements in this call.
      __updateAdapterOfXwVoAdsClick.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<XwVoAdsClick> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfXwVoAdsClick.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<XwVoAdsClick> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfXwVoAdsClick.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<XwVoAdsClick> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfXwVoAdsClick.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // An empty list is returned because every column maps directly to an int or a string, so no
    // custom type converters are needed.
    return Collections.emptyList();
  }
}

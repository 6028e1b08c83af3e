/*
 * Stores and reads app-info rows in the tb_ads_appinfo table through Room. The constructor builds
 * one insertion adapter over the shared RoomDatabase. insert runs that adapter inside a
 * transaction, and getInfo queries the table and maps only its first row back into an XwVoAppInfo.
 * Both methods call assertNotSuspendingTransaction before they touch the database.
 */
package com.lorratix.adfactory.internal.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorratix.adfactory.internal.db.data.vo.XwVoAppInfo;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DaoAppInfo_Impl implements DaoAppInfo {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<XwVoAppInfo> __insertionAdapterOfXwVoAppInfo;

  public DaoAppInfo_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its statement from createQuery and calls bind once per entity; with
    // INSERT OR REPLACE, a row that clashes on a uniqueness constraint is replaced instead of
    // making the insert fail.
    this.__insertionAdapterOfXwVoAppInfo = new EntityInsertionAdapter<XwVoAppInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_ads_appinfo` (`app_key`,`ad_ver`,`gaid`,`os_ver`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XwVoAppInfo value) {
        // String columns bind an explicit NULL when their getter returns null, while ad_ver and
        // os_ver are bound with bindLong without a null check.
        if (value.getApp_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApp_key());
        }
        stmt.bindLong(2, value.getAd_ver());
        if (value.getGaid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGaid());
        }
        stmt.bindLong(4, value.getOs_ver());
      }
    };
  }

  @Override
  public void insert(XwVoAppInfo appinfo) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // an exception from the adapter rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfXwVoAppInfo.insert(appinfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public XwVoAppInfo getInfo() {
    // SQLite matches table names case-insensitively, so this reads the table that insert writes.
    // An empty table makes the method return null.
    final String _sql = "SELECT * FROM TB_ADS_APPINFO";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name and throw if a column is absent, so the mapping does
      // not depend on the column order of SELECT *.
      final int _cursorIndexOfApp_key = CursorUtil.getColumnIndexOrThrow(_cursor, "app_key");
      final int _cursorIndexOfAd_ver = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_ver");
      final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
      final int _cursorIndexOfOs_ver = CursorUtil.getColumnIndexOrThrow(_cursor, "os_ver");
      final XwVoAppInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new XwVoAppInfo();
        _result.setApp_key(_cursor.getString(_cursorIndexOfApp_key));
        _result.setAd_ver(_cursor.getInt(_cursorIndexOfAd_ver));
        _result.setGaid(_cursor.getString(_cursorIndexOfGaid));
        _result.setOs_ver(_cursor.getInt(_cursorIndexOfOs_ver));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Reads and writes the tb_group table for LinkGroupVo rows through Room. insertGroup stores a
 * whole list in one transaction through GroupInsertAdapter. deleteAll empties the table with a
 * shared DeleteAllGroupsStatement that it acquires and releases around a transaction. getGroupAll
 * reads the visible groups once on the calling thread.
 */
package com.pelsatia.enka.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelsatia.enka.model.dataVo.LinkGroupVo;

import java.util.ArrayList;
import java.util.List;

public final class DaoGroup_Impl implements DaoGroup {
  public final RoomDatabase __db;

  public final GroupInsertAdapter __insertionAdapterOfLinkGroupVo;

  public final DeleteAllGroupsStatement __preparedStmtOfDeleteAll;

  public DaoGroup_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLinkGroupVo = new GroupInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllGroupsStatement(__db);
  }

  @Override
  public void insertGroup(final List<LinkGroupVo> group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint conflict on any item aborts the insert and the whole list rolls back; an
      // empty list commits without change.
      __insertionAdapterOfLinkGroupVo.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after endTransaction, so the shared statement is returned even if the
      // delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LinkGroupVo> getGroupAll() {
    // Only rows with nShowMode equal to 1 are returned, so ordering by nShowMode changes nothing
    // and the list is sorted by strSortKey, with NULL keys first.
    final String _sql = "select * from tb_group where nShowMode=1 order by nShowMode , strSortKey";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNId = CursorUtil.getColumnIndexOrThrow(_cursor, "nId");
      final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
      final int _cursorIndexOfStrSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "strSortKey");
      final int _cursorIndexOfStrGroupImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strGroupImg");
      final int _cursorIndexOfNMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "nMediaType");
      final int _cursorIndexOfNShowMode = CursorUtil.getColumnIndexOrThrow(_cursor, "nShowMode");
      // Presized to the row count, so no visible groups gives an empty list; the lookups above
      // throw if a column is missing.
      final List<LinkGroupVo> _result = new ArrayList<LinkGroupVo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkGroupVo _item;
        _item = new LinkGroupVo();
        final int _tmpNId;
        _tmpNId = _cursor.getInt(_cursorIndexOfNId);
        _item.setNId(_tmpNId);
        final String _tmpStrName;
        _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
        _item.setStrName(_tmpStrName);
        final String _tmpStrSortKey;
        _tmpStrSortKey = _cursor.getString(_cursorIndexOfStrSortKey);
        _item.setStrSortKey(_tmpStrSortKey);
        final String _tmpStrGroupImg;
        _tmpStrGroupImg = _cursor.getString(_cursorIndexOfStrGroupImg);
        _item.setStrGroupImg(_tmpStrGroupImg);
        final int _tmpNMediaType;
        _tmpNMediaType = _cursor.getInt(_cursorIndexOfNMediaType);
        _item.setNMediaType(_tmpNMediaType);
        final int _tmpNShowMode;
        _tmpNShowMode = _cursor.getInt(_cursorIndexOfNShowMode);
        _item.setNShowMode(_tmpNShowMode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

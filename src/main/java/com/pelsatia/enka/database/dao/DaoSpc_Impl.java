/*
 * Implements DaoSpc for the tb_spc table: a bulk insert, a delete of every row, and a read of all
 * rows ordered by type then rank. The insert adapter and the delete statement are built once in
 * the constructor and reused on every call. Each write runs in its own transaction, so a failure
 * part way leaves the table as it was.
 */
package com.pelsatia.enka.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelsatia.enka.model.dataVo.LinkSpcVo;

import java.util.ArrayList;
import java.util.List;

public final class DaoSpc_Impl implements DaoSpc {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LinkSpcVo> __insertionAdapterOfLinkSpcVo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DaoSpc_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLinkSpcVo = new EntityInsertionAdapter<LinkSpcVo>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict makes the insert throw. Because insertSpc wraps the
        // whole list in one transaction, no row of that batch is kept.
        return "INSERT OR ABORT INTO `tb_spc` (`nSpcId`,`nAppLinkId`,`nLinkId`,`nSpcType`,`nRank`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkSpcVo value) {
        // Placeholders are 1-based and follow the column order of the statement above.
        stmt.bindLong(1, value.getNSpcId());
        stmt.bindLong(2, value.getNAppLinkId());
        stmt.bindLong(3, value.getNLinkId());
        stmt.bindLong(4, value.getNSpcType());
        stmt.bindLong(5, value.getNRank());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from tb_spc";
      }
    };
  }

  @Override
  public void insertSpc(final List<LinkSpcVo> arr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLinkSpcVo.insert(arr);
      // Without this mark, endTransaction rolls the writes back.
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
      // The shared statement is released only after the transaction ends, so it can be acquired
      // again by the next deleteAll.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LinkSpcVo> getSpcAll() {
    // Rows come sorted by nSpcType, then by nRank within a type, so (type, rank) pairs read (1,1),
    // (1,2), (2,1).
    final String _sql = "select * from tb_spc order by nSpcType , nRank";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; a missing column throws here instead of
      // reading wrong data.
      final int _cursorIndexOfNSpcId = CursorUtil.getColumnIndexOrThrow(_cursor, "nSpcId");
      final int _cursorIndexOfNAppLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "nAppLinkId");
      final int _cursorIndexOfNLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "nLinkId");
      final int _cursorIndexOfNSpcType = CursorUtil.getColumnIndexOrThrow(_cursor, "nSpcType");
      final int _cursorIndexOfNRank = CursorUtil.getColumnIndexOrThrow(_cursor, "nRank");
      // Sized from the row count, so an empty table returns an empty list, not null.
      final List<LinkSpcVo> _result = new ArrayList<LinkSpcVo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkSpcVo _item = new LinkSpcVo();
        _item.setNSpcId(_cursor.getInt(_cursorIndexOfNSpcId));
        _item.setNAppLinkId(_cursor.getInt(_cursorIndexOfNAppLinkId));
        _item.setNLinkId(_cursor.getInt(_cursorIndexOfNLinkId));
        _item.setNSpcType(_cursor.getInt(_cursorIndexOfNSpcType));
        _item.setNRank(_cursor.getInt(_cursorIndexOfNRank));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query object are released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Reads and writes the tb_fav table through Room for FavoriteVo rows. Each write method runs one
 * statement inside its own transaction. Inserts go through FavoriteInsertAdapter, while delete,
 * reorder and clear take a shared compiled statement from their helper, bind its parameters,
 * execute it and hand it back. getListFavorite returns LiveData that re-queries whenever tb_fav is
 * invalidated. The three int queries run once on the calling thread and return 0 when no row comes
 * back.
 */
package com.pelsatia.enka.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelsatia.enka.model.dataVo.FavoriteVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DaoFavorite_Impl implements DaoFavorite {
  /**
   * All helpers below are created around this same instance, so the statements they hand out run
   * inside the transactions begun on it.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds one INSERT OR ABORT per FavoriteVo; both the single insert and the list
   * insert reuse it.
   */
  public final FavoriteInsertAdapter __insertionAdapterOfFavoriteVo;

  /**
   * Each of these three holds one compiled statement that acquire hands out and release must
   * return, so every method releases in finally even when execution throws.
   */
  public final DeleteFavoriteStatement __preparedStmtOfDeleteFavorite;

  public final UpdateFavoriteOrdStatement __preparedStmtOfChangeOrd;

  public final DeleteAllFavoritesStatement __preparedStmtOfDeleteAll;

  public DaoFavorite_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteVo = new FavoriteInsertAdapter(__db);
    this.__preparedStmtOfDeleteFavorite = new DeleteFavoriteStatement(__db);
    this.__preparedStmtOfChangeOrd = new UpdateFavoriteOrdStatement(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllFavoritesStatement(__db);
  }

  @Override
  public void insertFavorite(final FavoriteVo fav) {
    // Throws if called inside a suspending Room transaction, which this blocking method cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteVo.insert(fav);
      // Reached only when insert did not throw; on an INSERT OR ABORT conflict the exception skips
      // this line and endTransaction rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFavoriteArr(final List<FavoriteVo> favArry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so a conflict on any item also undoes the items already
      // inserted; an empty list commits nothing.
      __insertionAdapterOfFavoriteVo.insert(favArry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavorite(final int nAppLinkId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens, and release stays in
    // finally so a failed delete still returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavorite.acquire();
    int _argIndex = 1;
    // Removes every row with this nAppLinkId, not only one; if no row matches, that is not an
    // error.
    _stmt.bindLong(_argIndex, nAppLinkId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavorite.release(_stmt);
    }
  }

  @Override
  public void changeOrd(final int nOrd, final int nAppLinkId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeOrd.acquire();
    int _argIndex = 1;
    // Parameter 1 is the new nOrd and parameter 2 the row key, matching set nOrd=? where
    // nAppLinkId=?. Swapping them would update rows whose key equals the order value. Every row
    // that shares the nAppLinkId gets the same nOrd.
    _stmt.bindLong(_argIndex, nOrd);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, nAppLinkId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeOrd.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties tb_fav in one statement; on an already empty table it still succeeds.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FavoriteVo>> getListFavorite() {
    final String _sql = "select * from tb_fav order by nOrd asc";
    // The query is acquired once and reused on every re-run of the callable, so it is not released
    // after each run but in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches only tb_fav and re-runs call on its query executor whenever that table is
    // invalidated while the LiveData is active; false means no wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_fav"}, false, new Callable<List<FavoriteVo>>() {
      @Override
      public List<FavoriteVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run, and a missing column throws rather than
          // reading the wrong field; the name column fills strTitle.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNAppLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "nAppLinkId");
          final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStrIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "strIcon");
          final int _cursorIndexOfFavType = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_type");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfStrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "strTime");
          final int _cursorIndexOfNScore = CursorUtil.getColumnIndexOrThrow(_cursor, "nScore");
          final int _cursorIndexOfNGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "nGroupId");
          final int _cursorIndexOfLyricsId = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricsId");
          final int _cursorIndexOfBSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "bSelected");
          final int _cursorIndexOfStrGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "strGroupName");
          final int _cursorIndexOfStrLowerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strLowerTitle");
          final int _cursorIndexOfNOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "nOrd");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfFavoriteSend = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_send");
          final int _cursorIndexOfPlaySendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_send_time");
          // Presized to the row count, so an empty table gives an empty list, not null; rows with
          // equal nOrd come back in no defined order.
          final List<FavoriteVo> _result = new ArrayList<FavoriteVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteVo _item;
            _item = new FavoriteVo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpNAppLinkId;
            _tmpNAppLinkId = _cursor.getInt(_cursorIndexOfNAppLinkId);
            _item.setNAppLinkId(_tmpNAppLinkId);
            final String _tmpStrTitle;
            // A NULL text column comes back as null, which is what the insert adapter writes for a
            // null field.
            _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
            _item.setStrTitle(_tmpStrTitle);
            final String _tmpStrIcon;
            _tmpStrIcon = _cursor.getString(_cursorIndexOfStrIcon);
            _item.setStrIcon(_tmpStrIcon);
            final int _tmpFavType;
            _tmpFavType = _cursor.getInt(_cursorIndexOfFavType);
            _item.setFavType(_tmpFavType);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            _item.setLink(_tmpLink);
            final String _tmpStrTime;
            _tmpStrTime = _cursor.getString(_cursorIndexOfStrTime);
            _item.setStrTime(_tmpStrTime);
            final int _tmpNScore;
            _tmpNScore = _cursor.getInt(_cursorIndexOfNScore);
            _item.setNScore(_tmpNScore);
            final int _tmpNGroupId;
            _tmpNGroupId = _cursor.getInt(_cursorIndexOfNGroupId);
            _item.setNGroupId(_tmpNGroupId);
            final int _tmpLyricsId;
            _tmpLyricsId = _cursor.getInt(_cursorIndexOfLyricsId);
            _item.setLyricsId(_tmpLyricsId);
            final boolean _tmpBSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBSelected);
            // bSelected is stored as an integer, so any non-zero value reads as true and 0 as
            // false, matching the 1/0 that FavoriteInsertAdapter writes.
            _tmpBSelected = _tmp != 0;
            _item.setBSelected(_tmpBSelected);
            final String _tmpStrGroupName;
            _tmpStrGroupName = _cursor.getString(_cursorIndexOfStrGroupName);
            _item.setStrGroupName(_tmpStrGroupName);
            final String _tmpStrLowerTitle;
            _tmpStrLowerTitle = _cursor.getString(_cursorIndexOfStrLowerTitle);
            _item.setStrLowerTitle(_tmpStrLowerTitle);
            final int _tmpNOrd;
            _tmpNOrd = _cursor.getInt(_cursorIndexOfNOrd);
            _item.setNOrd(_tmpNOrd);
            final int _tmpFavorite;
            _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite);
            _item.setFavorite(_tmpFavorite);
            final int _tmpFavoriteSend;
            _tmpFavoriteSend = _cursor.getInt(_cursorIndexOfFavoriteSend);
            _item.setFavoriteSend(_tmpFavoriteSend);
            final int _tmpPlaySendTime;
            _tmpPlaySendTime = _cursor.getInt(_cursorIndexOfPlaySendTime);
            _item.setPlaySendTime(_tmpPlaySendTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that a failed column read does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        // Runs when the callable is garbage collected, returning the shared query to Room only
        // once no further re-run can use it.
        _statement.release();
      }
    });
  }

  @Override
  public int getMaxOrd() {
    // An aggregate with no GROUP BY returns one row even on an empty table, so moveToFirst
    // succeeds and the NULL max is read by getInt as 0. Example: nOrd values 1, 4 and 2 give 4.
    final String _sql = "select max(nOrd) from tb_fav";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike getListFavorite, the query is used only once, so it is released right after the
      // cursor is closed.
      _statement.release();
    }
  }

  @Override
  public int getDataCount() {
    // count(*) always yields one row, so an empty table returns 0 through the first branch.
    final String _sql = "select count(*) from tb_fav";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int isFavorite(final int nAppLinkId) {
    // Returns the favorite column of the first matching row. With no match the cursor is empty and
    // the result is 0, the same as a stored 0. If several rows share the key, which one comes
    // first is not defined.
    final String _sql = "select favorite from tb_fav where nAppLinkId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nAppLinkId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

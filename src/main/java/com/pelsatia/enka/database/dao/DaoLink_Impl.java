/*
 * Implements the DaoLink contract on a Room database, mapping LinkVo objects to and from rows of
 * tb_link. Writes go through helper objects built once in the constructor: an insertion adapter
 * for batch inserts, a deletion adapter keyed on nAppLinkId, and a shared statement that empties
 * the table. Each write runs in its own transaction, which commits only if the helper returns
 * normally. Reads bind a RoomSQLiteQuery, copy every column of each cursor row into a new LinkVo
 * through its setters, and close the cursor afterwards. getGroupLink returns LiveData that re-runs
 * its query whenever tb_link changes, while getLink and getLinkAll query once and return straight
 * away.
 */
package com.pelsatia.enka.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelsatia.enka.model.dataVo.LinkVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DaoLink_Impl implements DaoLink {
  /**
   * Database that every query and transaction here runs against; the three helpers below are bound
   * to this same instance, so their statements run inside the transactions opened on it.
   */
  public final RoomDatabase __db;

  /**
   * Supplies and binds the INSERT for LinkVo rows; within this class only insertLink uses it.
   */
  public final LinkInsertionAdapter __insertionAdapterOfLinkVo;

  /**
   * Deletes one row per LinkVo, matched on nAppLinkId; used by deleteLink.
   */
  public final LinkDeletionAdapter __deletionAdapterOfLinkVo;

  /**
   * Reusable whole-table delete; each use must acquire it and then release it, as deleteAll does,
   * so that the compiled statement can be shared.
   */
  public final DeleteAllLinksStatement __preparedStmtOfDeleteAll;

  /**
   * The helpers compile their SQL lazily on first acquire, so building them here does not touch
   * the database yet.
   */
  public DaoLink_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLinkVo = new LinkInsertionAdapter(__db);
    this.__deletionAdapterOfLinkVo = new LinkDeletionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllLinksStatement(__db);
  }

  @Override
  public void insertLink(final List<LinkVo> list) {
    // Fails fast if called from a coroutine that holds a suspending Room transaction but on a
    // thread outside it, where opening a blocking transaction could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction: if the third of five rows breaks a constraint, INSERT OR
      // ABORT throws, setTransactionSuccessful is skipped, and endTransaction rolls back the first
      // two as well. An empty list inserts nothing and commits.
      __insertionAdapterOfLinkVo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even after an exception, so the transaction is always closed; it commits only when
      // the success flag was set above.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLink(final LinkVo linkVo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only nAppLinkId is bound, so the other field values of linkVo play no part; an id that
      // matches no row deletes nothing and raises no error, because the affected-row count is
      // discarded.
      __deletionAdapterOfLinkVo.handle(linkVo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and handed back in the finally
    // block after it ends, so it is returned even when the delete throws and later callers can
    // reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of tb_link; on an empty table it just affects zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LinkVo>> getGroupLink(final int nGroupId) {
    // Rows of one group with the highest nScore first; rows with equal nScore come back in no
    // order that the query guarantees.
    final String _sql = "select * from tb_link where nGroupId = ? order by nScore desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The group id is bound once here, so the returned LiveData stays tied to this nGroupId for
    // its whole life; showing another group needs a new call.
    _statement.bindLong(_argIndex, nGroupId);
    // The tracker watches only tb_link: any committed write to that table, including the insert
    // and delete methods above, invalidates it, and the callable re-runs on Room's query executor
    // to push a fresh list to active observers. The false flag means each query runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_link"}, false, new Callable<List<LinkVo>>() {
      @Override
      public List<LinkVo> call() throws Exception {
        // The same bound statement is executed on every refresh, with no cancellation signal; each
        // pass closes its own cursor in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name before any row is read; a missing column makes
          // getColumnIndexOrThrow throw IllegalArgumentException, so renaming a tb_link column
          // without changing these names breaks every read.
          final int _cursorIndexOfNAppLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "nAppLinkId");
          final int _cursorIndexOfNGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "nGroupId");
          final int _cursorIndexOfNLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "nLinkId");
          final int _cursorIndexOfNOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "nOrd");
          final int _cursorIndexOfStrIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "strIcon");
          final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strTitle");
          final int _cursorIndexOfNMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "nMediaType");
          final int _cursorIndexOfNPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "nPlayType");
          final int _cursorIndexOfNPlayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "nPlayMode");
          final int _cursorIndexOfNSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "nSortType");
          final int _cursorIndexOfStrLink = CursorUtil.getColumnIndexOrThrow(_cursor, "strLink");
          final int _cursorIndexOfStrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "strTime");
          final int _cursorIndexOfNScore = CursorUtil.getColumnIndexOrThrow(_cursor, "nScore");
          final int _cursorIndexOfNMin = CursorUtil.getColumnIndexOrThrow(_cursor, "nMin");
          final int _cursorIndexOfNMax = CursorUtil.getColumnIndexOrThrow(_cursor, "nMax");
          final int _cursorIndexOfNCheckMode = CursorUtil.getColumnIndexOrThrow(_cursor, "nCheckMode");
          final int _cursorIndexOfStrChatKey = CursorUtil.getColumnIndexOrThrow(_cursor, "strChatKey");
          final int _cursorIndexOfLyricsId = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricsId");
          final int _cursorIndexOfNNo = CursorUtil.getColumnIndexOrThrow(_cursor, "nNo");
          final int _cursorIndexOfStrGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "strGroupName");
          final int _cursorIndexOfBFav = CursorUtil.getColumnIndexOrThrow(_cursor, "bFav");
          final int _cursorIndexOfBSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "bSelected");
          final int _cursorIndexOfStrLowerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strLowerTitle");
          final int _cursorIndexOfStrAdsTag = CursorUtil.getColumnIndexOrThrow(_cursor, "strAdsTag");
          // Pre-sized to the row count; no matching rows give an empty list, never null.
          final List<LinkVo> _result = new ArrayList<LinkVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LinkVo _item;
            _item = new LinkVo();
            final int _tmpNAppLinkId;
            // Integer columns are read with getInt, so a NULL stored there comes back as 0 instead
            // of failing.
            _tmpNAppLinkId = _cursor.getInt(_cursorIndexOfNAppLinkId);
            _item.setNAppLinkId(_tmpNAppLinkId);
            final int _tmpNGroupId;
            _tmpNGroupId = _cursor.getInt(_cursorIndexOfNGroupId);
            _item.setNGroupId(_tmpNGroupId);
            final int _tmpNLinkId;
            _tmpNLinkId = _cursor.getInt(_cursorIndexOfNLinkId);
            _item.setNLinkId(_tmpNLinkId);
            final int _tmpNOrd;
            _tmpNOrd = _cursor.getInt(_cursorIndexOfNOrd);
            _item.setNOrd(_tmpNOrd);
            final String _tmpStrIcon;
            // Text columns keep NULL as a null String on the LinkVo.
            _tmpStrIcon = _cursor.getString(_cursorIndexOfStrIcon);
            _item.setStrIcon(_tmpStrIcon);
            final String _tmpStrTitle;
            _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
            _item.setStrTitle(_tmpStrTitle);
            final int _tmpNMediaType;
            _tmpNMediaType = _cursor.getInt(_cursorIndexOfNMediaType);
            _item.setNMediaType(_tmpNMediaType);
            final int _tmpNPlayType;
            _tmpNPlayType = _cursor.getInt(_cursorIndexOfNPlayType);
            _item.setNPlayType(_tmpNPlayType);
            final int _tmpNPlayMode;
            _tmpNPlayMode = _cursor.getInt(_cursorIndexOfNPlayMode);
            _item.setNPlayMode(_tmpNPlayMode);
            final int _tmpNSortType;
            _tmpNSortType = _cursor.getInt(_cursorIndexOfNSortType);
            _item.setNSortType(_tmpNSortType);
            final String _tmpStrLink;
            _tmpStrLink = _cursor.getString(_cursorIndexOfStrLink);
            _item.setStrLink(_tmpStrLink);
            final String _tmpStrTime;
            _tmpStrTime = _cursor.getString(_cursorIndexOfStrTime);
            _item.setStrTime(_tmpStrTime);
            final int _tmpNScore;
            _tmpNScore = _cursor.getInt(_cursorIndexOfNScore);
            _item.setNScore(_tmpNScore);
            final int _tmpNMin;
            _tmpNMin = _cursor.getInt(_cursorIndexOfNMin);
            _item.setNMin(_tmpNMin);
            final int _tmpNMax;
            _tmpNMax = _cursor.getInt(_cursorIndexOfNMax);
            _item.setNMax(_tmpNMax);
            final int _tmpNCheckMode;
            _tmpNCheckMode = _cursor.getInt(_cursorIndexOfNCheckMode);
            _item.setNCheckMode(_tmpNCheckMode);
            final String _tmpStrChatKey;
            _tmpStrChatKey = _cursor.getString(_cursorIndexOfStrChatKey);
            _item.setStrChatKey(_tmpStrChatKey);
            final int _tmpLyricsId;
            _tmpLyricsId = _cursor.getInt(_cursorIndexOfLyricsId);
            _item.setLyricsId(_tmpLyricsId);
            final int _tmpNNo;
            _tmpNNo = _cursor.getInt(_cursorIndexOfNNo);
            _item.setNNo(_tmpNNo);
            final String _tmpStrGroupName;
            _tmpStrGroupName = _cursor.getString(_cursorIndexOfStrGroupName);
            _item.setStrGroupName(_tmpStrGroupName);
            final boolean _tmpBFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBFav);
            // Booleans are stored as integers and any non-zero value reads as true: a stored 2
            // becomes true, 0 becomes false.
            _tmpBFav = _tmp != 0;
            _item.setBFav(_tmpBFav);
            final boolean _tmpBSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBSelected);
            _tmpBSelected = _tmp_1 != 0;
            _item.setBSelected(_tmpBSelected);
            final String _tmpStrLowerTitle;
            _tmpStrLowerTitle = _cursor.getString(_cursorIndexOfStrLowerTitle);
            _item.setStrLowerTitle(_tmpStrLowerTitle);
            final String _tmpStrAdsTag;
            _tmpStrAdsTag = _cursor.getString(_cursorIndexOfStrAdsTag);
            _item.setStrAdsTag(_tmpStrAdsTag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query object is released only when this callable is collected, because every refresh
        // re-executes it; releasing it after the first pass would leave later refreshes without
        // their bound query.
        _statement.release();
      }
    });
  }

  @Override
  public LinkVo getLink(final int nAppLinkId) {
    // Looks up a single link by its nAppLinkId.
    final String _sql = "select * from tb_link where nAppLinkId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nAppLinkId);
    __db.assertNotSuspendingTransaction();
    // Unlike getGroupLink, this reads synchronously on the calling thread, which Room normally
    // rejects on the main thread unless the database allows main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNAppLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "nAppLinkId");
      final int _cursorIndexOfNGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "nGroupId");
      final int _cursorIndexOfNLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "nLinkId");
      final int _cursorIndexOfNOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "nOrd");
      final int _cursorIndexOfStrIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "strIcon");
      final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strTitle");
      final int _cursorIndexOfNMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "nMediaType");
      final int _cursorIndexOfNPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "nPlayType");
      final int _cursorIndexOfNPlayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "nPlayMode");
      final int _cursorIndexOfNSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "nSortType");
      final int _cursorIndexOfStrLink = CursorUtil.getColumnIndexOrThrow(_cursor, "strLink");
      final int _cursorIndexOfStrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "strTime");
      final int _cursorIndexOfNScore = CursorUtil.getColumnIndexOrThrow(_cursor, "nScore");
      final int _cursorIndexOfNMin = CursorUtil.getColumnIndexOrThrow(_cursor, "nMin");
      final int _cursorIndexOfNMax = CursorUtil.getColumnIndexOrThrow(_cursor, "nMax");
      final int _cursorIndexOfNCheckMode = CursorUtil.getColumnIndexOrThrow(_cursor, "nCheckMode");
      final int _cursorIndexOfStrChatKey = CursorUtil.getColumnIndexOrThrow(_cursor, "strChatKey");
      final int _cursorIndexOfLyricsId = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricsId");
      final int _cursorIndexOfNNo = CursorUtil.getColumnIndexOrThrow(_cursor, "nNo");
      final int _cursorIndexOfStrGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "strGroupName");
      final int _cursorIndexOfBFav = CursorUtil.getColumnIndexOrThrow(_cursor, "bFav");
      final int _cursorIndexOfBSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "bSelected");
      final int _cursorIndexOfStrLowerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strLowerTitle");
      final int _cursorIndexOfStrAdsTag = CursorUtil.getColumnIndexOrThrow(_cursor, "strAdsTag");
      final LinkVo _result;
      // Only the first row is mapped; if several rows shared this nAppLinkId, the rest would be
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new LinkVo();
        final int _tmpNAppLinkId;
        _tmpNAppLinkId = _cursor.getInt(_cursorIndexOfNAppLinkId);
        _result.setNAppLinkId(_tmpNAppLinkId);
        final int _tmpNGroupId;
        _tmpNGroupId = _cursor.getInt(_cursorIndexOfNGroupId);
        _result.setNGroupId(_tmpNGroupId);
        final int _tmpNLinkId;
        _tmpNLinkId = _cursor.getInt(_cursorIndexOfNLinkId);
        _result.setNLinkId(_tmpNLinkId);
        final int _tmpNOrd;
        _tmpNOrd = _cursor.getInt(_cursorIndexOfNOrd);
        _result.setNOrd(_tmpNOrd);
        final String _tmpStrIcon;
        _tmpStrIcon = _cursor.getString(_cursorIndexOfStrIcon);
        _result.setStrIcon(_tmpStrIcon);
        final String _tmpStrTitle;
        _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
        _result.setStrTitle(_tmpStrTitle);
        final int _tmpNMediaType;
        _tmpNMediaType = _cursor.getInt(_cursorIndexOfNMediaType);
        _result.setNMediaType(_tmpNMediaType);
        final int _tmpNPlayType;
        _tmpNPlayType = _cursor.getInt(_cursorIndexOfNPlayType);
        _result.setNPlayType(_tmpNPlayType);
        final int _tmpNPlayMode;
        _tmpNPlayMode = _cursor.getInt(_cursorIndexOfNPlayMode);
        _result.setNPlayMode(_tmpNPlayMode);
        final int _tmpNSortType;
        _tmpNSortType = _cursor.getInt(_cursorIndexOfNSortType);
        _result.setNSortType(_tmpNSortType);
        final String _tmpStrLink;
        _tmpStrLink = _cursor.getString(_cursorIndexOfStrLink);
        _result.setStrLink(_tmpStrLink);
        final String _tmpStrTime;
        _tmpStrTime = _cursor.getString(_cursorIndexOfStrTime);
        _result.setStrTime(_tmpStrTime);
        final int _tmpNScore;
        _tmpNScore = _cursor.getInt(_cursorIndexOfNScore);
        _result.setNScore(_tmpNScore);
        final int _tmpNMin;
        _tmpNMin = _cursor.getInt(_cursorIndexOfNMin);
        _result.setNMin(_tmpNMin);
        final int _tmpNMax;
        _tmpNMax = _cursor.getInt(_cursorIndexOfNMax);
        _result.setNMax(_tmpNMax);
        final int _tmpNCheckMode;
        _tmpNCheckMode = _cursor.getInt(_cursorIndexOfNCheckMode);
        _result.setNCheckMode(_tmpNCheckMode);
        final String _tmpStrChatKey;
        _tmpStrChatKey = _cursor.getString(_cursorIndexOfStrChatKey);
        _result.setStrChatKey(_tmpStrChatKey);
        final int _tmpLyricsId;
        _tmpLyricsId = _cursor.getInt(_cursorIndexOfLyricsId);
        _result.setLyricsId(_tmpLyricsId);
        final int _tmpNNo;
        _tmpNNo = _cursor.getInt(_cursorIndexOfNNo);
        _result.setNNo(_tmpNNo);
        final String _tmpStrGroupName;
        _tmpStrGroupName = _cursor.getString(_cursorIndexOfStrGroupName);
        _result.setStrGroupName(_tmpStrGroupName);
        final boolean _tmpBFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBFav);
        _tmpBFav = _tmp != 0;
        _result.setBFav(_tmpBFav);
        final boolean _tmpBSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBSelected);
        _tmpBSelected = _tmp_1 != 0;
        _result.setBSelected(_tmpBSelected);
        final String _tmpStrLowerTitle;
        _tmpStrLowerTitle = _cursor.getString(_cursorIndexOfStrLowerTitle);
        _result.setStrLowerTitle(_tmpStrLowerTitle);
        final String _tmpStrAdsTag;
        _tmpStrAdsTag = _cursor.getString(_cursorIndexOfStrAdsTag);
        _result.setStrAdsTag(_tmpStrAdsTag);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to Room's pool right after this single read, whereas the
      // LiveData path keeps its statement until finalize.
      _statement.release();
    }
  }

  @Override
  public List<LinkVo> getLinkAll() {
    // Every link regardless of group, sorted by nScore from highest down: stored scores 5, 9 and 7
    // come back as 9, 7, 5.
    final String _sql = "select * from tb_link order by nScore desc";
    // Zero bind arguments, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNAppLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "nAppLinkId");
      final int _cursorIndexOfNGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "nGroupId");
      final int _cursorIndexOfNLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "nLinkId");
      final int _cursorIndexOfNOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "nOrd");
      final int _cursorIndexOfStrIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "strIcon");
      final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strTitle");
      final int _cursorIndexOfNMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "nMediaType");
      final int _cursorIndexOfNPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "nPlayType");
      final int _cursorIndexOfNPlayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "nPlayMode");
      final int _cursorIndexOfNSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "nSortType");
      final int _cursorIndexOfStrLink = CursorUtil.getColumnIndexOrThrow(_cursor, "strLink");
      final int _cursorIndexOfStrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "strTime");
      final int _cursorIndexOfNScore = CursorUtil.getColumnIndexOrThrow(_cursor, "nScore");
      final int _cursorIndexOfNMin = CursorUtil.getColumnIndexOrThrow(_cursor, "nMin");
      final int _cursorIndexOfNMax = CursorUtil.getColumnIndexOrThrow(_cursor, "nMax");
      final int _cursorIndexOfNCheckMode = CursorUtil.getColumnIndexOrThrow(_cursor, "nCheckMode");
      final int _cursorIndexOfStrChatKey = CursorUtil.getColumnIndexOrThrow(_cursor, "strChatKey");
      final int _cursorIndexOfLyricsId = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricsId");
      final int _cursorIndexOfNNo = CursorUtil.getColumnIndexOrThrow(_cursor, "nNo");
      final int _cursorIndexOfStrGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "strGroupName");
      final int _cursorIndexOfBFav = CursorUtil.getColumnIndexOrThrow(_cursor, "bFav");
      final int _cursorIndexOfBSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "bSelected");
      final int _cursorIndexOfStrLowerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strLowerTitle");
      final int _cursorIndexOfStrAdsTag = CursorUtil.getColumnIndexOrThrow(_cursor, "strAdsTag");
      // An empty table gives an empty list, not null.
      final List<LinkVo> _result = new ArrayList<LinkVo>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final LinkVo _item;
        _item = new LinkVo();
        final int _tmpNAppLinkId;
        _tmpNAppLinkId = _cursor.getInt(_cursorIndexOfNAppLinkId);
        _item.setNAppLinkId(_tmpNAppLinkId);
        final int _tmpNGroupId;
        _tmpNGroupId = _cursor.getInt(_cursorIndexOfNGroupId);
        _item.setNGroupId(_tmpNGroupId);
        final int _tmpNLinkId;
        _tmpNLinkId = _cursor.getInt(_cursorIndexOfNLinkId);
        _item.setNLinkId(_tmpNLinkId);
        final int _tmpNOrd;
        _tmpNOrd = _cursor.getInt(_cursorIndexOfNOrd);
        _item.setNOrd(_tmpNOrd);
        final String _tmpStrIcon;
        _tmpStrIcon = _cursor.getString(_cursorIndexOfStrIcon);
        _item.setStrIcon(_tmpStrIcon);
        final String _tmpStrTitle;
        _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
        _item.setStrTitle(_tmpStrTitle);
        final int _tmpNMediaType;
        _tmpNMediaType = _cursor.getInt(_cursorIndexOfNMediaType);
        _item.setNMediaType(_tmpNMediaType);
        final int _tmpNPlayType;
        _tmpNPlayType = _cursor.getInt(_cursorIndexOfNPlayType);
        _item.setNPlayType(_tmpNPlayType);
        final int _tmpNPlayMode;
        _tmpNPlayMode = _cursor.getInt(_cursorIndexOfNPlayMode);
        _item.setNPlayMode(_tmpNPlayMode);
        final int _tmpNSortType;
        _tmpNSortType = _cursor.getInt(_cursorIndexOfNSortType);
        _item.setNSortType(_tmpNSortType);
        final String _tmpStrLink;
        _tmpStrLink = _cursor.getString(_cursorIndexOfStrLink);
        _item.setStrLink(_tmpStrLink);
        final String _tmpStrTime;
        _tmpStrTime = _cursor.getString(_cursorIndexOfStrTime);
        _item.setStrTime(_tmpStrTime);
        final int _tmpNScore;
        _tmpNScore = _cursor.getInt(_cursorIndexOfNScore);
        _item.setNScore(_tmpNScore);
        final int _tmpNMin;
        _tmpNMin = _cursor.getInt(_cursorIndexOfNMin);
        _item.setNMin(_tmpNMin);
        final int _tmpNMax;
        _tmpNMax = _cursor.getInt(_cursorIndexOfNMax);
        _item.setNMax(_tmpNMax);
        final int _tmpNCheckMode;
        _tmpNCheckMode = _cursor.getInt(_cursorIndexOfNCheckMode);
        _item.setNCheckMode(_tmpNCheckMode);
        final String _tmpStrChatKey;
        _tmpStrChatKey = _cursor.getString(_cursorIndexOfStrChatKey);
        _item.setStrChatKey(_tmpStrChatKey);
        final int _tmpLyricsId;
        _tmpLyricsId = _cursor.getInt(_cursorIndexOfLyricsId);
        _item.setLyricsId(_tmpLyricsId);
        final int _tmpNNo;
        _tmpNNo = _cursor.getInt(_cursorIndexOfNNo);
        _item.setNNo(_tmpNNo);
        final String _tmpStrGroupName;
        _tmpStrGroupName = _cursor.getString(_cursorIndexOfStrGroupName);
        _item.setStrGroupName(_tmpStrGroupName);
        final boolean _tmpBFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBFav);
        _tmpBFav = _tmp != 0;
        _item.setBFav(_tmpBFav);
        final boolean _tmpBSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBSelected);
        _tmpBSelected = _tmp_1 != 0;
        _item.setBSelected(_tmpBSelected);
        final String _tmpStrLowerTitle;
        _tmpStrLowerTitle = _cursor.getString(_cursorIndexOfStrLowerTitle);
        _item.setStrLowerTitle(_tmpStrLowerTitle);
        final String _tmpStrAdsTag;
        _tmpStrAdsTag = _cursor.getString(_cursorIndexOfStrAdsTag);
        _item.setStrAdsTag(_tmpStrAdsTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and query object are both freed even if mapping a row throws.
      _statement.release();
    }
  }
}

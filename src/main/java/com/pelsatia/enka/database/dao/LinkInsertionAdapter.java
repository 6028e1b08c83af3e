/*
 * Writes LinkVo objects into tb_link as Room's insertion adapter: createQuery supplies one INSERT
 * with 24 placeholders, and bind fills them from the entity's getters for each item inserted.
 * INSERT OR ABORT makes a constraint violation throw and undo the current statement instead of
 * replacing or skipping the row.
 */
package com.pelsatia.enka.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelsatia.enka.model.dataVo.LinkVo;

public final class LinkInsertionAdapter extends EntityInsertionAdapter<LinkVo> {
  public LinkInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Placeholder positions follow the column list exactly, and bind uses the same 1-based
    // numbers, so adding or reordering a column means changing both together.
    final String _query = "INSERT OR ABORT INTO `tb_link` (`nAppLinkId`,`nGroupId`,`nLinkId`,`nOrd`,`strIcon`,`strTitle`,`nMediaType`,`nPlayType`,`nPlayMode`,`nSortType`,`strLink`,`strTime`,`nScore`,`nMin`,`nMax`,`nCheckMode`,`strChatKey`,`lyricsId`,`nNo`,`strGroupName`,`bFav`,`bSelected`,`strLowerTitle`,`strAdsTag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, LinkVo value) {
    stmt.bindLong(1, value.getNAppLinkId());
    stmt.bindLong(2, value.getNGroupId());
    stmt.bindLong(3, value.getNLinkId());
    stmt.bindLong(4, value.getNOrd());
    // Null strings are bound as SQL NULL, since bindString does not accept null; int fields cannot
    // be null and need no check.
    if (value.getStrIcon() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getStrIcon());
    }
    if (value.getStrTitle() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getStrTitle());
    }
    stmt.bindLong(7, value.getNMediaType());
    stmt.bindLong(8, value.getNPlayType());
    stmt.bindLong(9, value.getNPlayMode());
    stmt.bindLong(10, value.getNSortType());
    if (value.getStrLink() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getStrLink());
    }
    if (value.getStrTime() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getStrTime());
    }
    stmt.bindLong(13, value.getNScore());
    stmt.bindLong(14, value.getNMin());
    stmt.bindLong(15, value.getNMax());
    stmt.bindLong(16, value.getNCheckMode());
    if (value.getStrChatKey() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getStrChatKey());
    }
    stmt.bindLong(18, value.getLyricsId());
    stmt.bindLong(19, value.getNNo());
    if (value.getStrGroupName() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getStrGroupName());
    }
    final int _tmp;
    // Booleans are stored as 1 or 0, so bFav true binds 1; the read methods map any non-zero value
    // back to true.
    _tmp = value.getBFav() ? 1 : 0;
    stmt.bindLong(21, _tmp);
    final int _tmp_1;
    _tmp_1 = value.getBSelected() ? 1 : 0;
    stmt.bindLong(22, _tmp_1);
    if (value.getStrLowerTitle() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, value.getStrLowerTitle());
    }
    if (value.getStrAdsTag() == null) {
      stmt.bindNull(24);
    } else {
      stmt.bindString(24, value.getStrAdsTag());
    }
  }
}

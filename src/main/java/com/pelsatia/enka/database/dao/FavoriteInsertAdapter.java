/*
 * Turns a FavoriteVo into one tb_fav row for Room's insertion adapter. createQuery gives the SQL,
 * and bind fills its 17 parameters for each object in the column order listed there.
 */
package com.pelsatia.enka.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelsatia.enka.model.dataVo.FavoriteVo;

public final class FavoriteInsertAdapter extends EntityInsertionAdapter<FavoriteVo> {
  public FavoriteInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) stores NULL instead of an id of 0, which leaves the choice of key to the
    // column's own rule. OR ABORT makes a conflict throw and undo this statement, and the caller's
    // transaction handles the rest.
    return "INSERT OR ABORT INTO `tb_fav` (`id`,`nAppLinkId`,`name`,`strIcon`,`fav_type`,`link`,`strTime`,`nScore`,`nGroupId`,`lyricsId`,`bSelected`,`strGroupName`,`strLowerTitle`,`nOrd`,`favorite`,`favorite_send`,`play_send_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, FavoriteVo value) {
    // The raw id is bound here; the nullif in the SQL, not this code, is what handles 0.
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getNAppLinkId());
    // Each nullable string is bound with bindNull, because bindString would reject null.
    if (value.getStrTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getStrTitle());
    }
    if (value.getStrIcon() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getStrIcon());
    }
    stmt.bindLong(5, value.getFavType());
    if (value.getLink() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getLink());
    }
    if (value.getStrTime() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getStrTime());
    }
    stmt.bindLong(8, value.getNScore());
    stmt.bindLong(9, value.getNGroupId());
    stmt.bindLong(10, value.getLyricsId());
    final int _tmp;
    // The boolean is stored as 1 or 0; the DAO reads any non-zero value back as true.
    _tmp = value.getBSelected() ? 1 : 0;
    stmt.bindLong(11, _tmp);
    if (value.getStrGroupName() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getStrGroupName());
    }
    if (value.getStrLowerTitle() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getStrLowerTitle());
    }
    stmt.bindLong(14, value.getNOrd());
    stmt.bindLong(15, value.getFavorite());
    stmt.bindLong(16, value.getFavoriteSend());
    stmt.bindLong(17, value.getPlaySendTime());
  }
}

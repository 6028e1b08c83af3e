/*
 * Turns a LinkGroupVo into one tb_group row for Room's insertion adapter, binding its six fields
 * in the column order written in the SQL.
 */
package com.pelsatia.enka.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelsatia.enka.model.dataVo.LinkGroupVo;

public final class GroupInsertAdapter extends EntityInsertionAdapter<LinkGroupVo> {
  public GroupInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Unlike the favorites insert, nId is bound as given with no nullif, so 0 is stored as 0; a
    // constraint conflict aborts the statement.
    return "INSERT OR ABORT INTO `tb_group` (`nId`,`strName`,`strSortKey`,`strGroupImg`,`nMediaType`,`nShowMode`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, LinkGroupVo value) {
    stmt.bindLong(1, value.getNId());
    // Null strings go through bindNull, because bindString would reject them.
    if (value.getStrName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getStrName());
    }
    if (value.getStrSortKey() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getStrSortKey());
    }
    if (value.getStrGroupImg() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getStrGroupImg());
    }
    stmt.bindLong(5, value.getNMediaType());
    stmt.bindLong(6, value.getNShowMode());
  }
}

/*
 * Deletes tb_link rows one LinkVo at a time through Room's deletion adapter: the statement has one
 * placeholder, and bind fills it with the entity's nAppLinkId, so only that field decides which
 * row is removed.
 */
package com.pelsatia.enka.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelsatia.enka.model.dataVo.LinkVo;

public final class LinkDeletionAdapter extends EntityDeletionOrUpdateAdapter<LinkVo> {
  public LinkDeletionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM `tb_link` WHERE `nAppLinkId` = ?";
    return _query;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, LinkVo value) {
    stmt.bindLong(1, value.getNAppLinkId());
  }
}

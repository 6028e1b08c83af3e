/*
 * Supplies the reusable delete for tb_fav, whose one parameter is the nAppLinkId of every row to
 * remove.
 */
package com.pelsatia.enka.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFavoriteStatement extends SharedSQLiteStatement {
  public DeleteFavoriteStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete from tb_fav where nAppLinkId =?";
  }
}

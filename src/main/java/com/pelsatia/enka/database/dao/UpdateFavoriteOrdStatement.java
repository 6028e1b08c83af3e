/*
 * Supplies the reusable update that sets nOrd, parameter 1, on every tb_fav row whose nAppLinkId
 * equals parameter 2.
 */
package com.pelsatia.enka.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFavoriteOrdStatement extends SharedSQLiteStatement {
  public UpdateFavoriteOrdStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update tb_fav set nOrd=? where nAppLinkId =?";
  }
}

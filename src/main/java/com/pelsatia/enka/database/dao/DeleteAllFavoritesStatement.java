/*
 * Supplies the shared, reusable statement that deletes every row of tb_fav and takes no
 * parameters.
 */
package com.pelsatia.enka.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllFavoritesStatement extends SharedSQLiteStatement {
  public DeleteAllFavoritesStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete from tb_fav";
  }
}

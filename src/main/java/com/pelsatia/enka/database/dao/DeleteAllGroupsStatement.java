/*
 * Supplies the shared, reusable statement that deletes every row of tb_group and takes no
 * parameters.
 */
package com.pelsatia.enka.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllGroupsStatement extends SharedSQLiteStatement {
  public DeleteAllGroupsStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete from tb_group";
  }
}

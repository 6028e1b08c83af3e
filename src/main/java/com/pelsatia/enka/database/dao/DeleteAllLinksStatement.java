/*
 * Supplies the unconditional delete of every tb_link row as a Room shared statement, which is
 * compiled once and reused through acquire and release.
 */
package com.pelsatia.enka.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllLinksStatement extends SharedSQLiteStatement {
  public DeleteAllLinksStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "delete from tb_link";
    return _query;
  }
}

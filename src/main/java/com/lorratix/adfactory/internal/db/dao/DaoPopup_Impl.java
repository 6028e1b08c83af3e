/*
 * Stores, replaces, updates and deletes XwVoAdsPopup rows in the `tb_ads_popup` table through
 * Room. The constructor builds four statement adapters on one shared RoomDatabase: an
 * abort-on-conflict insert, a replace-on-conflict insert, a delete and an update. Each public
 * method checks that it is not inside a suspending transaction, opens a transaction, runs one
 * adapter and marks success. endTransaction in finally then commits the work, or rolls it back if
 * the adapter threw. Rows are matched by `ad_seq` for delete and update.
 */
package com.lorratix.adfactory.internal.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsPopup;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoPopup_Impl implements DaoPopup {
  // Database that every adapter is bound to and whose transaction wraps each public method.
  private final RoomDatabase __db;

  // Abort-on-conflict insert, used by the single and varargs insert overloads.
  private final EntityInsertionAdapter<XwVoAdsPopup> __insertionAdapterOfXwVoAdsPopup;

  // Replace-on-conflict insert, used only by the List insert overload.
  private final EntityInsertionAdapter<XwVoAdsPopup> __insertionAdapterOfXwVoAdsPopup_1;

  // Delete adapter; it binds only `ad_seq`, so the object's other fields play no part in which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter<XwVoAdsPopup> __deletionAdapterOfXwVoAdsPopup;

  // Update adapter; it rewrites every column of the row whose `ad_seq` matches the object's.
  private final EntityDeletionOrUpdateAdapter<XwVoAdsPopup> __updateAdapterOfXwVoAdsPopup;

  public DaoPopup_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfXwVoAdsPopup = new EntityInsertionAdapter<XwVoAdsPopup>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo this statement, so the caller's
        // transaction is never marked successful and rolls back.
        return "INSERT OR ABORT INTO `tb_ads_popup` (`ad_seq`,`title`,`stitle`,`ad_type`,`action`,`size_type`,`weight`,`icon_url`,`image_url`,`click_url`,`package`,`min_os`,`max_os`,`min_ver`,`max_ver`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XwVoAdsPopup value) {
        // Indexes 1 to 15 follow the column order of the query above, so columns and binds must be
        // reordered together. String getters that return null are bound as SQL NULL, because
        // bindString does not accept null.
        stmt.bindLong(1, value.getAd_seq());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getStitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStitle());
        }
        stmt.bindLong(4, value.getAd_type());
        stmt.bindLong(5, value.getAction());
        stmt.bindLong(6, value.getSize_type());
        stmt.bindLong(7, value.getWeight());
        if (value.getIcon_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIcon_url());
        }
        if (value.getImage_url() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage_url());
        }
        if (value.getClick_url() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClick_url());
        }
        if (value.getStrPackage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStrPackage());
        }
        stmt.bindLong(12, value.getMin_os());
        stmt.bindLong(13, value.getMax_os());
        stmt.bindLong(14, value.getMin_ver());
        stmt.bindLong(15, value.getMax_ver());
      }
    };
    this.__insertionAdapterOfXwVoAdsPopup_1 = new EntityInsertionAdapter<XwVoAdsPopup>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that conflicts with the new one and then inserts, so
        // a conflicting list entry overwrites the stored row instead of throwing.
        return "INSERT OR REPLACE INTO `tb_ads_popup` (`ad_seq`,`title`,`stitle`,`ad_type`,`action`,`size_type`,`weight`,`icon_url`,`image_url`,`click_url`,`package`,`min_os`,`max_os`,`min_ver`,`max_ver`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XwVoAdsPopup value) {
        stmt.bindLong(1, value.getAd_seq());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getStitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStitle());
        }
        stmt.bindLong(4, value.getAd_type());
        stmt.bindLong(5, value.getAction());
        stmt.bindLong(6, value.getSize_type());
        stmt.bindLong(7, value.getWeight());
        if (value.getIcon_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIcon_url());
        }
        if (value.getImage_url() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage_url());
        }
        if (value.getClick_url() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClick_url());
        }
        if (value.getStrPackage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStrPackage());
        }
        stmt.bindLong(12, value.getMin_os());
        stmt.bindLong(13, value.getMax_os());
        stmt.bindLong(14, value.getMin_ver());
        stmt.bindLong(15, value.getMax_ver());
      }
    };
    this.__deletionAdapterOfXwVoAdsPopup = new EntityDeletionOrUpdateAdapter<XwVoAdsPopup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_ads_popup` WHERE `ad_seq` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XwVoAdsPopup value) {
        stmt.bindLong(1, value.getAd_seq());
      }
    };
    this.__updateAdapterOfXwVoAdsPopup = new EntityDeletionOrUpdateAdapter<XwVoAdsPopup>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: fifteen for SET in insert column order, plus the WHERE key.
        return "UPDATE OR ABORT `tb_ads_popup` SET `ad_seq` = ?,`title` = ?,`stitle` = ?,`ad_type` = ?,`action` = ?,`size_type` = ?,`weight` = ?,`icon_url` = ?,`image_url` = ?,`click_url` = ?,`package` = ?,`min_os` = ?,`max_os` = ?,`min_ver` = ?,`max_ver` = ? WHERE `ad_seq` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XwVoAdsPopup value) {
        stmt.bindLong(1, value.getAd_seq());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getStitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStitle());
        }
        stmt.bindLong(4, value.getAd_type());
        stmt.bindLong(5, value.getAction());
        stmt.bindLong(6, value.getSize_type());
        stmt.bindLong(7, value.getWeight());
        if (value.getIcon_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIcon_url());
        }
        if (value.getImage_url() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage_url());
        }
        if (value.getClick_url() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClick_url());
        }
        if (value.getStrPackage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStrPackage());
        }
        stmt.bindLong(12, value.getMin_os());
        stmt.bindLong(13, value.getMax_os());
        stmt.bindLong(14, value.getMin_ver());
        stmt.bindLong(15, value.getMax_ver());
        // The same `ad_seq` is bound to SET and WHERE, so an update never changes a row's key. For
        // example, ad_seq 7 gives SET `ad_seq` = 7 … WHERE `ad_seq` = 7. If no row has that key,
        // nothing changes, and the affected count is discarded by the callers.
        stmt.bindLong(16, value.getAd_seq());
      }
    };
  }

  @Override
  public void insert(final XwVoAdsPopup t) {
    // Room throws here when the call is made from inside a suspending (coroutine) transaction,
    // before any blocking transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfXwVoAdsPopup.insert(t);
      // Only reached if the insert did not throw; without it, endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final XwVoAdsPopup t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfXwVoAdsPopup.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final XwVoAdsPopup t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfXwVoAdsPopup.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final XwVoAdsPopup... t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All array elements go through the abort adapter inside one transaction, so one conflict
      // throws and discards the rows already inserted by this call.
      __insertionAdapterOfXwVoAdsPopup.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final XwVoAdsPopup t, final XwVoAdsPopup v) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Both deletes share one transaction; if the second throws, the first is rolled back too.
      __deletionAdapterOfXwVoAdsPopup.handle(t);
      __deletionAdapterOfXwVoAdsPopup.handle(v);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final XwVoAdsPopup t, final XwVoAdsPopup v) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with the two-argument delete, both updates commit together or not at all.
      __updateAdapterOfXwVoAdsPopup.handle(t);
      __updateAdapterOfXwVoAdsPopup.handle(v);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<XwVoAdsPopup> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the other insert overloads, this one uses the replace adapter. A stored row that
      // conflicts with a list element is overwritten, where the same element passed to
      // insert(t...) would make the call throw.
      __insertionAdapterOfXwVoAdsPopup_1.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final XwVoAdsPopup... t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element in array order. Elements with no matching
      // `ad_seq` change nothing.
      __deletionAdapterOfXwVoAdsPopup.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final XwVoAdsPopup... t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfXwVoAdsPopup.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<XwVoAdsPopup> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfXwVoAdsPopup.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<XwVoAdsPopup> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfXwVoAdsPopup.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every entity field is bound directly as a long or string, with no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

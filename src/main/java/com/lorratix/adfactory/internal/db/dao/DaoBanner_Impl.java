/*
 * Persists ad banner rows in tb_ads_banner through Room, with insert, delete and update each
 * taking one banner, two banners, a varargs array or a List. The constructor builds three adapters
 * over the shared RoomDatabase: an INSERT OR REPLACE writer for all fifteen columns, a DELETE
 * keyed on ad_seq, and an UPDATE OR ABORT that rewrites every column of the row whose ad_seq
 * matches. Each public method first calls assertNotSuspendingTransaction, then wraps its adapter
 * calls in a single transaction. A batch is therefore committed together, or, if any call throws,
 * rolled back together.
 */
package com.lorratix.adfactory.internal.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsBanner;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DaoBanner_Impl implements DaoBanner {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<XwVoAdsBanner> __insertionAdapterOfXwVoAdsBanner;

  private final EntityDeletionOrUpdateAdapter<XwVoAdsBanner> __deletionAdapterOfXwVoAdsBanner;

  private final EntityDeletionOrUpdateAdapter<XwVoAdsBanner> __updateAdapterOfXwVoAdsBanner;

  public DaoBanner_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 15 follow the column list in the INSERT text, so adding or reordering a
    // column means changing both the query and every bind index here and in the update adapter.
    this.__insertionAdapterOfXwVoAdsBanner = new EntityInsertionAdapter<XwVoAdsBanner>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_ads_banner` (`ad_seq`,`title`,`stitle`,`ad_type`,`action`,`size_type`,`weight`,`icon_url`,`image_url`,`click_url`,`package`,`min_os`,`max_os`,`min_ver`,`max_ver`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XwVoAdsBanner value) {
        stmt.bindLong(1, value.getAd_seq());
        // Text columns bind NULL when their getter returns null, while numeric columns are bound
        // with bindLong without a null check.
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
        // The accessor is getStrPackage, but it fills the column named package.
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
    // Deletion matches only on ad_seq, so only that field of the passed banner is read; a banner
    // whose ad_seq matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfXwVoAdsBanner = new EntityDeletionOrUpdateAdapter<XwVoAdsBanner>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_ads_banner` WHERE `ad_seq` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XwVoAdsBanner value) {
        stmt.bindLong(1, value.getAd_seq());
      }
    };
    // Unlike the insert adapter, OR ABORT makes a constraint violation abort the statement instead
    // of replacing a row.
    this.__updateAdapterOfXwVoAdsBanner = new EntityDeletionOrUpdateAdapter<XwVoAdsBanner>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_ads_banner` SET `ad_seq` = ?,`title` = ?,`stitle` = ?,`ad_type` = ?,`action` = ?,`size_type` = ?,`weight` = ?,`icon_url` = ?,`image_url` = ?,`click_url` = ?,`package` = ?,`min_os` = ?,`max_os` = ?,`min_ver` = ?,`max_ver` = ? WHERE `ad_seq` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XwVoAdsBanner value) {
        // Position 1 sets ad_seq and position 16 binds the same getAd_seq value for the WHERE
        // clause, so this adapter never changes a row's key. A banner with ad_seq 7 rewrites only
        // the row whose ad_seq is 7.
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
        stmt.bindLong(16, value.getAd_seq());
      }
    };
  }

  @Override
  public void insert(XwVoAdsBanner banner) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful ran; otherwise
    // the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfXwVoAdsBanner.insert(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(XwVoAdsBanner... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes each array element in turn, and all of them stay inside
      // this one outer transaction.
      __insertionAdapterOfXwVoAdsBanner.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<XwVoAdsBanner> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The List overload behaves like the array overload: one transaction covers every element.
      __insertionAdapterOfXwVoAdsBanner.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(XwVoAdsBanner banner1, XwVoAdsBanner banner2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Both inserts share one transaction, so if inserting banner2 throws, banner1's insert is
      // rolled back too.
      __insertionAdapterOfXwVoAdsBanner.insert(banner1);
      __insertionAdapterOfXwVoAdsBanner.insert(banner2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(XwVoAdsBanner banner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows it deleted, and that count is discarded here.
      __deletionAdapterOfXwVoAdsBanner.handle(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(XwVoAdsBanner... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple deletes each element by its own ad_seq; the elements commit or roll back
      // together.
      __deletionAdapterOfXwVoAdsBanner.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<XwVoAdsBanner> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfXwVoAdsBanner.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(XwVoAdsBanner banner1, XwVoAdsBanner banner2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the second delete throws, the first is rolled back as well.
      __deletionAdapterOfXwVoAdsBanner.handle(banner1);
      __deletionAdapterOfXwVoAdsBanner.handle(banner2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(XwVoAdsBanner banner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A banner whose ad_seq matches no row updates nothing and raises no error.
      __updateAdapterOfXwVoAdsBanner.handle(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(XwVoAdsBanner... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated against its own ad_seq, and the whole array commits or rolls back
      // as one unit.
      __updateAdapterOfXwVoAdsBanner.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<XwVoAdsBanner> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfXwVoAdsBanner.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(XwVoAdsBanner banner1, XwVoAdsBanner banner2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Both updates share the transaction, so a failure on banner2 also undoes banner1's update.
      __updateAdapterOfXwVoAdsBanner.handle(banner1);
      __updateAdapterOfXwVoAdsBanner.handle(banner2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports that this DAO declares no type converters, by returning an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

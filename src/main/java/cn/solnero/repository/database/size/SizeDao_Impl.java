/*
 * Maps two SQLite tables, Size and HotSize, to and from their entity objects and exposes each
 * database operation as an RxJava type. The two inserts and three deletes each return a Single
 * whose callable runs only when subscribed, inside its own transaction that commits only if the
 * statement finishes without throwing. The reads return Flowables built by RxRoom, which run a
 * query callable again whenever the watched table changes and copy each row into new entity
 * objects by column name. One StringConverter turns the colors and hex_colors fields into strings
 * on the way in and back into objects on the way out, so both directions depend on the same text
 * format.
 */
package cn.solnero.repository.database.size;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every operation goes through the RoomDatabase handed to the constructor; the two insert adapters
 * and three delete statements are built once there and reused for the object's whole lifetime.
 */
@SuppressWarnings("unchecked")
public final class SizeDao_Impl implements SizeDao {
  /**
   * Database handle shared by every adapter, statement and query below; transactions are begun and
   * ended on it directly.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the Size INSERT text and binds one Size into it; insertAndReturnId returns the new
   * row's id.
   */
  private final EntityInsertionAdapter<Size> __insertionAdapterOfSize;

  private final EntityInsertionAdapter<HotSize> __insertionAdapterOfHotSize;

  /**
   * Each SharedSQLiteStatement wraps one reusable DELETE; acquire hands it out, and release must
   * follow on every path so a later call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSizeBySpec;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHotSizeBySpec;

  /**
   * Holds the unfiltered HotSize DELETE used by deleteHotSizeByOrderId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHotSizeByOrderId;

  /**
   * One converter instance serves every bind and every cursor read, turning colors and hex_colors
   * into TEXT and back.
   */
  private final StringConverter __stringConverter = new StringConverter();

  /**
   * No query is executed here; the constructor only wires the adapters and statements to the
   * database.
   */
  public SizeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSize = new EntityInsertionAdapter<Size>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders map one-to-one, in order, to the columns listed, and bind below
        // must use the same numbering. OR ABORT makes a constraint conflict fail the statement,
        // which reaches the caller as an error from insert.
        return "INSERT OR ABORT INTO `Size` (`tab`,`is_print`,`width`,`height`,`width_mm`,`height_mm`,`name`,`dpi`,`spec`,`print_paper`,`print_layout`,`tips`,`colors`,`hex_colors`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Size value) {
        // Positions follow the column list above, from tab at 1 to hex_colors at 14; the integer
        // fields are widened to long by bindLong without loss.
        stmt.bindLong(1, value.tab);
        stmt.bindLong(2, value.is_print);
        stmt.bindLong(3, value.width);
        stmt.bindLong(4, value.height);
        stmt.bindLong(5, value.width_mm);
        stmt.bindLong(6, value.height_mm);
        // String fields may be null; bindNull stores SQL NULL, since bindString does not accept a
        // Java null.
        if (value.name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.name);
        }
        stmt.bindLong(8, value.dpi);
        stmt.bindLong(9, value.spec);
        if (value.print_paper == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.print_paper);
        }
        stmt.bindLong(11, value.print_layout);
        if (value.tips == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.tips);
        }
        final String _tmp;
        // The converter's output may be null, which stores NULL; a non-null string is stored
        // unchanged for stringToObject to read back later.
        _tmp = __stringConverter.objectToString(value.colors);
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __stringConverter.objectToString(value.hex_colors);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfHotSize = new EntityInsertionAdapter<HotSize>(__db) {
      @Override
      public String createQuery() {
        // Same layout as the Size insert with orderId placed first, giving fifteen placeholders.
        return "INSERT OR ABORT INTO `HotSize` (`orderId`,`tab`,`is_print`,`width`,`height`,`width_mm`,`height_mm`,`name`,`dpi`,`spec`,`print_paper`,`print_layout`,`tips`,`colors`,`hex_colors`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotSize value) {
        // orderId takes position 1, shifting every other column up by one from the Size binding:
        // name moves from 7 to 8 and hex_colors from 14 to 15.
        stmt.bindLong(1, value.orderId);
        stmt.bindLong(2, value.tab);
        stmt.bindLong(3, value.is_print);
        stmt.bindLong(4, value.width);
        stmt.bindLong(5, value.height);
        stmt.bindLong(6, value.width_mm);
        stmt.bindLong(7, value.height_mm);
        if (value.name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.name);
        }
        stmt.bindLong(9, value.dpi);
        stmt.bindLong(10, value.spec);
        if (value.print_paper == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.print_paper);
        }
        stmt.bindLong(12, value.print_layout);
        if (value.tips == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.tips);
        }
        final String _tmp;
        _tmp = __stringConverter.objectToString(value.colors);
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __stringConverter.objectToString(value.hex_colors);
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteSizeBySpec = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names case-insensitively, so size here is the same table as `Size`
        // in the insert. The tab argument is bound at index 1 on each call.
        final String _query = "DELETE FROM size WHERE tab=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHotSizeBySpec = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on spec, whereas the Size delete filters on tab.
        final String _query = "DELETE FROM HotSize WHERE spec=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHotSizeByOrderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No placeholder, so nothing is bound before it runs.
        final String _query = "DELETE FROM HotSize";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insert(final Size size) {
    // fromCallable defers the insert until subscription, and each new subscription runs it again,
    // inserting another row.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction opens before the insert; if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls back, so the
        // Single fails without a partial row left behind.
        __db.beginTransaction();
        try {
          // The result is the SQLite row id of the new row, for example 1 for the first insert
          // into an empty table.
          long _result = __insertionAdapterOfSize.insertAndReturnId(size);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> insert(final HotSize size) {
    // Same deferred, transactional pattern as the Size insert, but through the HotSize adapter;
    // the new row id becomes the Single's value.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfHotSize.insertAndReturnId(size);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes the size rows whose tab matches the argument.
  @Override
  public Single<Integer> deleteSizeBySpec(final int tab) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire returns the reusable compiled statement, and the tab value is bound before the
        // transaction starts; both happen inside the callable, so each subscription binds afresh.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSizeBySpec.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, tab);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed: 0 when no row has that tab, 3
          // when three rows match.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction and then release both sit in finally, so the statement goes back for
          // reuse even when the delete throws, and a failed delete is rolled back.
          __db.endTransaction();
          __preparedStmtOfDeleteSizeBySpec.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteHotSizeBySpec(final int spec) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquire, bind, transaction and release follow the same order as deleteSizeBySpec.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHotSizeBySpec.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, spec);
        __db.beginTransaction();
        try {
          // Count of HotSize rows whose spec equals the argument, 0 when none match.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteHotSizeBySpec.release(_stmt);
        }
      }
    });
  }

  // Clears every row of the HotSize table.
  @Override
  public Single<Integer> deleteHotSizeByOrderId() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // No argument to bind, so the statement runs exactly as written.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHotSizeByOrderId.acquire();
        __db.beginTransaction();
        try {
          // The count equals the number of rows the table held, for example 5 when it contained
          // five entries.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteHotSizeByOrderId.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<Size>> getSizeByTab(final int tab) {
    // The query object is acquired and bound once, when getSizeByTab is called, not on each
    // emission; every later run of the callable reuses this same tab value.
    final String _sql = "SELECT * FROM size WHERE tab=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tab);
    // RxRoom runs the callable again whenever the size table is reported changed, emitting a fresh
    // list each time; false means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"size"}, new Callable<List<Size>>() {
      @Override
      public List<Size> call() throws Exception {
        // The false argument takes the cursor as returned rather than a copy, and null supplies no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, so the table's column order does
          // not matter; a missing column throws here before any row is read.
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "is_print");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "width_mm");
          final int _cursorIndexOfHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "height_mm");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
          final int _cursorIndexOfSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "spec");
          final int _cursorIndexOfPrintPaper = CursorUtil.getColumnIndexOrThrow(_cursor, "print_paper");
          final int _cursorIndexOfPrintLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout");
          final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
          final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
          final int _cursorIndexOfHexColors = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_colors");
          // getCount presizes the list to the row count; a tab with no rows yields an empty list,
          // not null.
          final List<Size> _result = new ArrayList<Size>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Size _item;
            _item = new Size();
            // Integer columns are read with getInt, matching the int fields written through
            // bindLong in the insert.
            _item.tab = _cursor.getInt(_cursorIndexOfTab);
            _item.is_print = _cursor.getInt(_cursorIndexOfIsPrint);
            _item.width = _cursor.getInt(_cursorIndexOfWidth);
            _item.height = _cursor.getInt(_cursorIndexOfHeight);
            _item.width_mm = _cursor.getInt(_cursorIndexOfWidthMm);
            _item.height_mm = _cursor.getInt(_cursorIndexOfHeightMm);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.dpi = _cursor.getInt(_cursorIndexOfDpi);
            _item.spec = _cursor.getInt(_cursorIndexOfSpec);
            _item.print_paper = _cursor.getString(_cursorIndexOfPrintPaper);
            _item.print_layout = _cursor.getInt(_cursorIndexOfPrintLayout);
            _item.tips = _cursor.getString(_cursorIndexOfTips);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfColors);
            // stringToObject reverses the objectToString call made when the row was inserted; a
            // NULL column hands it null.
            _item.colors = __stringConverter.stringToObject(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfHexColors);
            _item.hex_colors = __stringConverter.stringToObject(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or conversion throws.
          _cursor.close();
        }
      }

      // The bound query must survive every rerun of this callable, so it is released only when the
      // callable itself is garbage-collected, not at the end of one run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Size> getSizeByName(final String name) {
    final String _sql = "SELECT * FROM size WHERE name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and name=NULL is never true in SQL, so a null argument matches
    // no row.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"size"}, new Callable<Size>() {
      @Override
      public Size call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "is_print");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "width_mm");
          final int _cursorIndexOfHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "height_mm");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
          final int _cursorIndexOfSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "spec");
          final int _cursorIndexOfPrintPaper = CursorUtil.getColumnIndexOrThrow(_cursor, "print_paper");
          final int _cursorIndexOfPrintLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout");
          final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
          final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
          final int _cursorIndexOfHexColors = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_colors");
          final Size _result;
          // Only the first row is read; when several rows share a name, which one comes first is
          // not fixed because the query has no ORDER BY.
          if (_cursor.moveToFirst()) {
            _result = new Size();
            _result.tab = _cursor.getInt(_cursorIndexOfTab);
            _result.is_print = _cursor.getInt(_cursorIndexOfIsPrint);
            _result.width = _cursor.getInt(_cursorIndexOfWidth);
            _result.height = _cursor.getInt(_cursorIndexOfHeight);
            _result.width_mm = _cursor.getInt(_cursorIndexOfWidthMm);
            _result.height_mm = _cursor.getInt(_cursorIndexOfHeightMm);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.dpi = _cursor.getInt(_cursorIndexOfDpi);
            _result.spec = _cursor.getInt(_cursorIndexOfSpec);
            _result.print_paper = _cursor.getString(_cursorIndexOfPrintPaper);
            _result.print_layout = _cursor.getInt(_cursorIndexOfPrintLayout);
            _result.tips = _cursor.getString(_cursorIndexOfTips);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfColors);
            _result.colors = __stringConverter.stringToObject(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfHexColors);
            _result.hex_colors = __stringConverter.stringToObject(_tmp_1);
          } else {
            // No match yields null rather than an empty Size.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Size>> getSizeAll() {
    final String _sql = "SELECT * FROM size";
    // Zero arguments, because the query has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each change to size causes the whole table to be read again and emitted as a new list.
    return RxRoom.createFlowable(__db, false, new String[]{"size"}, new Callable<List<Size>>() {
      @Override
      public List<Size> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "is_print");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "width_mm");
          final int _cursorIndexOfHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "height_mm");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
          final int _cursorIndexOfSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "spec");
          final int _cursorIndexOfPrintPaper = CursorUtil.getColumnIndexOrThrow(_cursor, "print_paper");
          final int _cursorIndexOfPrintLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout");
          final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
          final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
          final int _cursorIndexOfHexColors = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_colors");
          // Presized to the total row count; an empty table gives an empty list.
          final List<Size> _result = new ArrayList<Size>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Size _item;
            _item = new Size();
            _item.tab = _cursor.getInt(_cursorIndexOfTab);
            _item.is_print = _cursor.getInt(_cursorIndexOfIsPrint);
            _item.width = _cursor.getInt(_cursorIndexOfWidth);
            _item.height = _cursor.getInt(_cursorIndexOfHeight);
            _item.width_mm = _cursor.getInt(_cursorIndexOfWidthMm);
            _item.height_mm = _cursor.getInt(_cursorIndexOfHeightMm);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.dpi = _cursor.getInt(_cursorIndexOfDpi);
            _item.spec = _cursor.getInt(_cursorIndexOfSpec);
            _item.print_paper = _cursor.getString(_cursorIndexOfPrintPaper);
            _item.print_layout = _cursor.getInt(_cursorIndexOfPrintLayout);
            _item.tips = _cursor.getString(_cursorIndexOfTips);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfColors);
            // Same conversion as in getSizeByTab, so colors and hex_colors come back in whatever
            // form stringToObject produces.
            _item.colors = __stringConverter.stringToObject(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfHexColors);
            _item.hex_colors = __stringConverter.stringToObject(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same pooled-query release as the other reads, tied to collection of the callable.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Size> getSizeBySpec(final int spec) {
    // Looks up size rows by spec; only the first matching row becomes the result, as in
    // getSizeByName.
    final String _sql = "SELECT * FROM size WHERE spec=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // spec is bound once here and reused on every rerun of the Flowable.
    _statement.bindLong(_argIndex, spec);
    return RxRoom.createFlowable(__db, false, new String[]{"size"}, new Callable<Size>() {
      @Override
      public Size call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "is_print");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "width_mm");
          final int _cursorIndexOfHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "height_mm");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
          final int _cursorIndexOfSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "spec");
          final int _cursorIndexOfPrintPaper = CursorUtil.getColumnIndexOrThrow(_cursor, "print_paper");
          final int _cursorIndexOfPrintLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout");
          final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
          final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
          final int _cursorIndexOfHexColors = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_colors");
          final Size _result;
          // With no row having this spec the result is null; with several, the first row the
          // cursor returns wins.
          if (_cursor.moveToFirst()) {
            _result = new Size();
            _result.tab = _cursor.getInt(_cursorIndexOfTab);
            _result.is_print = _cursor.getInt(_cursorIndexOfIsPrint);
            _result.width = _cursor.getInt(_cursorIndexOfWidth);
            _result.height = _cursor.getInt(_cursorIndexOfHeight);
            _result.width_mm = _cursor.getInt(_cursorIndexOfWidthMm);
            _result.height_mm = _cursor.getInt(_cursorIndexOfHeightMm);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.dpi = _cursor.getInt(_cursorIndexOfDpi);
            _result.spec = _cursor.getInt(_cursorIndexOfSpec);
            _result.print_paper = _cursor.getString(_cursorIndexOfPrintPaper);
            _result.print_layout = _cursor.getInt(_cursorIndexOfPrintLayout);
            _result.tips = _cursor.getString(_cursorIndexOfTips);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfColors);
            _result.colors = __stringConverter.stringToObject(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfHexColors);
            _result.hex_colors = __stringConverter.stringToObject(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<HotSize>> getHotSize() {
    // ORDER BY orderId returns rows in ascending orderId, so entries stored with orderId 3, 1, 2
    // are emitted as 1, 2, 3.
    final String _sql = "SELECT * FROM HotSize ORDER BY orderId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches HotSize rather than size, so the inserts and deletes on HotSize in this class
    // trigger a new list.
    return RxRoom.createFlowable(__db, false, new String[]{"HotSize"}, new Callable<List<HotSize>>() {
      @Override
      public List<HotSize> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // orderId is the only column read here that the Size queries do not read; the other
          // fourteen match them by name.
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "is_print");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "width_mm");
          final int _cursorIndexOfHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "height_mm");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
          final int _cursorIndexOfSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "spec");
          final int _cursorIndexOfPrintPaper = CursorUtil.getColumnIndexOrThrow(_cursor, "print_paper");
          final int _cursorIndexOfPrintLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout");
          final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
          final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
          final int _cursorIndexOfHexColors = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_colors");
          // Presized to the row count; an empty HotSize table yields an empty list.
          final List<HotSize> _result = new ArrayList<HotSize>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HotSize _item;
            _item = new HotSize();
            // orderId is filled first, matching its position as the first column of the HotSize
            // insert.
            _item.orderId = _cursor.getInt(_cursorIndexOfOrderId);
            _item.tab = _cursor.getInt(_cursorIndexOfTab);
            _item.is_print = _cursor.getInt(_cursorIndexOfIsPrint);
            _item.width = _cursor.getInt(_cursorIndexOfWidth);
            _item.height = _cursor.getInt(_cursorIndexOfHeight);
            _item.width_mm = _cursor.getInt(_cursorIndexOfWidthMm);
            _item.height_mm = _cursor.getInt(_cursorIndexOfHeightMm);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.dpi = _cursor.getInt(_cursorIndexOfDpi);
            _item.spec = _cursor.getInt(_cursorIndexOfSpec);
            _item.print_paper = _cursor.getString(_cursorIndexOfPrintPaper);
            _item.print_layout = _cursor.getInt(_cursorIndexOfPrintLayout);
            _item.tips = _cursor.getString(_cursorIndexOfTips);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfColors);
            // Same converter as every other read, so values written by the HotSize insert
            // round-trip through the same format.
            _item.colors = __stringConverter.stringToObject(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfHexColors);
            _item.hex_colors = __stringConverter.stringToObject(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failed row does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once the callable is collected, as in the Size reads.
        _statement.release();
      }
    });
  }
}

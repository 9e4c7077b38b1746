/*
 * Implements PhotoDao on a RoomDatabase. The constructor builds two reusable statement adapters:
 * one binds all 27 columns for INSERT OR ABORT, the other binds only _id for DELETE. Each write
 * method wraps its adapter call in a transaction, so a list insert saves all of its rows or none
 * of them. getAll wraps a cursor-to-Photo mapping in an RxRoom Flowable that watches the Photo
 * table. The column list, the placeholder positions and the bind indices must stay aligned with
 * Photo's fields.
 */
package cn.solnero.repository.database.photo;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PhotoDao_Impl implements PhotoDao {
  /**
   * The same database handle backs both adapters, every transaction and the query cursor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Photo> __insertionAdapterOfPhoto;

  private final EntityDeletionOrUpdateAdapter<Photo> __deletionAdapterOfPhoto;

  public PhotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoto = new EntityInsertionAdapter<Photo>(__db) {
      @Override
      public String createQuery() {
        // The 27 placeholders match bind indices 1 to 27 in order. nullif(?, 0) turns an _id of 0
        // into NULL so SQLite picks a new rowid. A non-zero _id that already exists violates the
        // key and aborts the statement with an exception.
        return "INSERT OR ABORT INTO `Photo` (`_id`,`isshow`,`http_url`,`origin_path`,`res_path_clothes`,`res_path`,`path`,`pb_path`,`pb_count`,`blur`,`color_level`,`cheeking_level`,`bg_color`,`title`,`width`,`height`,`create_time`,`is_dressing`,`is_beautiful`,`clothes_scale`,`clothes_x`,`clothes_y`,`clothes_id`,`apiclothes_id`,`current_position`,`current_type`,`source_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photo value) {
        // The id is bound as a long even when it is 0; the nullif in the SQL handles the
        // conversion to NULL.
        stmt.bindLong(1, value._id);
        final int _tmp;
        // Booleans become 1 or 0 here, matching the != 0 test used on read.
        _tmp = value.isshow ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Each String field binds SQL NULL when it is null, so getString returns null for that
        // column on read.
        if (value.httpUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.httpUrl);
        }
        if (value.originPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.originPath);
        }
        if (value.resPathClothes == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.resPathClothes);
        }
        if (value.resPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.resPath);
        }
        if (value.path == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.path);
        }
        if (value.pbPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.pbPath);
        }
        stmt.bindLong(9, value.pbCount);
        // The float is widened to double for the REAL column; getFloat narrows it back to the same
        // value.
        stmt.bindDouble(10, value.blur);
        stmt.bindDouble(11, value.colorLevel);
        stmt.bindDouble(12, value.cheekingLevel);
        if (value.bgColor == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.bgColor);
        }
        if (value.title == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.title);
        }
        stmt.bindLong(15, value.width);
        stmt.bindLong(16, value.height);
        stmt.bindLong(17, value.createTime);
        final int _tmp_1;
        _tmp_1 = value.isDressing ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBeautiful ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        stmt.bindDouble(20, value.clothesScale);
        stmt.bindDouble(21, value.clothesX);
        stmt.bindDouble(22, value.clothesY);
        stmt.bindLong(23, value.clothesId);
        if (value.apiclothesId == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.apiclothesId);
        }
        // Bound as stored, so an untouched object persists its default of -1.
        stmt.bindLong(25, value.currentPosition);
        stmt.bindLong(26, value.currentType);
        stmt.bindLong(27, value.source_id);
      }
    };
    // Deletes by _id only and ignores every other field. An object still holding _id 0 normally
    // matches no row that was inserted through the nullif path.
    this.__deletionAdapterOfPhoto = new EntityDeletionOrUpdateAdapter<Photo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Photo` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photo value) {
        stmt.bindLong(1, value._id);
      }
    };
  }

  @Override
  public void insert(List<Photo> beaut) {
    // Room's guard check must run before the transaction opens.
    __db.assertNotSuspendingTransaction();
    // If any row in the list aborts, for example the second of three because of a duplicate _id,
    // the exception skips setTransactionSuccessful. The finally block then rolls back the first
    // row too, so nothing is saved.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoto.insert(beaut);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally: it commits only if setTransactionSuccessful was reached
      // and rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Photo beaut) {
    __db.assertNotSuspendingTransaction();
    // Same transaction pattern for a single row; a conflict throws and leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoto.insert(beaut);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Photo photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is dropped here, so deleting a row that
      // does not exist passes silently.
      __deletionAdapterOfPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Photo>> getAll() {
    // Must stay identical to the query on the interface method.
    final String _sql = "select * from Photo ORDER BY create_time DESC";
    // The query takes zero bind arguments. The statement is held for the Flowable's lifetime and
    // returned to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the read does not run in a transaction. Naming "Photo" makes RxRoom
    // rerun the callable after each change to that table, so every emission is a freshly built
    // full list.
    return RxRoom.createFlowable(__db, false, new String[]{"Photo"}, new Callable<List<Photo>>() {
      @Override
      public List<Photo> call() throws Exception {
        // The false and null arguments mean the cursor is not copied and no cancellation signal is
        // used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved once per run rather than once per row. A missing column
          // throws before any row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfIsshow = CursorUtil.getColumnIndexOrThrow(_cursor, "isshow");
          final int _cursorIndexOfHttpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "http_url");
          final int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_path");
          final int _cursorIndexOfResPathClothes = CursorUtil.getColumnIndexOrThrow(_cursor, "res_path_clothes");
          final int _cursorIndexOfResPath = CursorUtil.getColumnIndexOrThrow(_cursor, "res_path");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfPbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pb_path");
          final int _cursorIndexOfPbCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pb_count");
          final int _cursorIndexOfBlur = CursorUtil.getColumnIndexOrThrow(_cursor, "blur");
          final int _cursorIndexOfColorLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "color_level");
          final int _cursorIndexOfCheekingLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "cheeking_level");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfIsDressing = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dressing");
          final int _cursorIndexOfIsBeautiful = CursorUtil.getColumnIndexOrThrow(_cursor, "is_beautiful");
          final int _cursorIndexOfClothesScale = CursorUtil.getColumnIndexOrThrow(_cursor, "clothes_scale");
          final int _cursorIndexOfClothesX = CursorUtil.getColumnIndexOrThrow(_cursor, "clothes_x");
          final int _cursorIndexOfClothesY = CursorUtil.getColumnIndexOrThrow(_cursor, "clothes_y");
          final int _cursorIndexOfClothesId = CursorUtil.getColumnIndexOrThrow(_cursor, "clothes_id");
          final int _cursorIndexOfApiclothesId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiclothes_id");
          final int _cursorIndexOfCurrentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "current_position");
          final int _cursorIndexOfCurrentType = CursorUtil.getColumnIndexOrThrow(_cursor, "current_type");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          // The list is sized to the row count; an empty table yields an empty list, never null.
          final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
          // Rows arrive in create_time descending order; the query leaves the relative order of
          // rows with equal create_time undefined.
          while(_cursor.moveToNext()) {
            final Photo _item;
            _item = new Photo();
            _item._id = _cursor.getInt(_cursorIndexOfId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsshow);
            // Any non-zero stored value becomes true.
            _item.isshow = _tmp != 0;
            // A NULL column yields a null String, which keeps the null-to-NULL mapping from bind
            // symmetric.
            _item.httpUrl = _cursor.getString(_cursorIndexOfHttpUrl);
            _item.originPath = _cursor.getString(_cursorIndexOfOriginPath);
            _item.resPathClothes = _cursor.getString(_cursorIndexOfResPathClothes);
            _item.resPath = _cursor.getString(_cursorIndexOfResPath);
            _item.path = _cursor.getString(_cursorIndexOfPath);
            _item.pbPath = _cursor.getString(_cursorIndexOfPbPath);
            _item.pbCount = _cursor.getInt(_cursorIndexOfPbCount);
            _item.blur = _cursor.getFloat(_cursorIndexOfBlur);
            _item.colorLevel = _cursor.getFloat(_cursorIndexOfColorLevel);
            _item.cheekingLevel = _cursor.getFloat(_cursorIndexOfCheekingLevel);
            _item.bgColor = _cursor.getString(_cursorIndexOfBgColor);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.width = _cursor.getInt(_cursorIndexOfWidth);
            _item.height = _cursor.getInt(_cursorIndexOfHeight);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDressing);
            _item.isDressing = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBeautiful);
            _item.isBeautiful = _tmp_2 != 0;
            _item.clothesScale = _cursor.getFloat(_cursorIndexOfClothesScale);
            _item.clothesX = _cursor.getFloat(_cursorIndexOfClothesX);
            _item.clothesY = _cursor.getFloat(_cursorIndexOfClothesY);
            _item.clothesId = _cursor.getInt(_cursorIndexOfClothesId);
            _item.apiclothesId = _cursor.getString(_cursorIndexOfApiclothesId);
            // This overwrites the field's -1 default with the stored value.
            _item.currentPosition = _cursor.getInt(_cursorIndexOfCurrentPosition);
            _item.currentType = _cursor.getInt(_cursorIndexOfCurrentType);
            _item.source_id = _cursor.getInt(_cursorIndexOfSourceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes even if mapping throws partway through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released when this callable is garbage-collected, not when the
        // subscriber unsubscribes.
        _statement.release();
      }
    });
  }
}

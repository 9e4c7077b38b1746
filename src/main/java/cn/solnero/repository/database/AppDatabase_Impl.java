/*
 * Builds and checks the SQLite schema for the Photo, Size and HotSize tables and hands out the
 * data access objects that work on them. createOpenHelper wraps a delegate in a RoomOpenHelper,
 * which uses the delegate to create tables on a new file, drop them for a destructive migration,
 * and compare the live schema against the expected one on open. onOpen keeps the opened database
 * and starts the invalidation tracker, which watches the three tables named in
 * createInvalidationTracker. clearAllTables empties every table in one transaction, then compacts
 * the file. photoDao and sizeDao each create their object lazily, once per database instance.
 */
package cn.solnero.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cn.solnero.repository.database.photo.PhotoDao;
import cn.solnero.repository.database.photo.PhotoDao_Impl;
import cn.solnero.repository.database.size.SizeDao;
import cn.solnero.repository.database.size.SizeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a thread reading it outside the lock in photoDao sees either null or a fully
   * built object.
   */
  private volatile PhotoDao _photoDao;

  private volatile SizeDao _sizeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The schema version passed here is what Room compares against the version stored in the file
    // to decide whether to create the tables, migrate them, or open them as they are.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT makes SQLite hand out _id values above any it has used before, so ids of
        // deleted photos are not reused. Columns marked NOT NULL back primitive fields, and TEXT
        // columns without it may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Photo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isshow` INTEGER NOT NULL, `http_url` TEXT, `origin_path` TEXT, `res_path_clothes` TEXT, `res_path` TEXT, `path` TEXT, `pb_path` TEXT, `pb_count` INTEGER NOT NULL, `blur` REAL NOT NULL, `color_level` REAL NOT NULL, `cheeking_level` REAL NOT NULL, `bg_color` TEXT, `title` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `is_dressing` INTEGER NOT NULL, `is_beautiful` INTEGER NOT NULL, `clothes_scale` REAL NOT NULL, `clothes_x` REAL NOT NULL, `clothes_y` REAL NOT NULL, `clothes_id` INTEGER NOT NULL, `apiclothes_id` TEXT, `current_position` INTEGER NOT NULL, `current_type` INTEGER NOT NULL, `source_id` INTEGER NOT NULL)");
        // Size and HotSize share the same column layout except for HotSize's extra orderId. Each
        // is keyed by spec alone, so a table can hold at most one row per spec value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        // The master table holds one row with the identity hash of this schema. On later opens
        // RoomOpenHelper reads it back to tell whether the file matches the schema this code
        // expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eedcd3c6f2a328b3d32e3e976ef1d49a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Reached when Room falls back to a destructive migration. Only the entity tables are
        // dropped, and the registered callbacks are told afterwards so they can react to the lost
        // data.
        _db.execSQL("DROP TABLE IF EXISTS `Photo`");
        _db.execSQL("DROP TABLE IF EXISTS `Size`");
        _db.execSQL("DROP TABLE IF EXISTS `HotSize`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The tables already exist at this point, so callbacks may seed rows into them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up before the user callbacks
        // run, so writes those callbacks make are already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrations run. None of these three tables is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected description of each table and compares it with what TableInfo.read
        // finds in the file. The first mismatch ends the check with a message showing both
        // versions. In a Column, the boolean is the NOT NULL flag and the number is the column's
        // position in the primary key, where 0 means it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsPhoto = new HashMap<String, TableInfo.Column>(27);
        // Position 1 makes _id the first and only primary key column of Photo.
        _columnsPhoto.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("isshow", new TableInfo.Column("isshow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("http_url", new TableInfo.Column("http_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("origin_path", new TableInfo.Column("origin_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("res_path_clothes", new TableInfo.Column("res_path_clothes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("res_path", new TableInfo.Column("res_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("pb_path", new TableInfo.Column("pb_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("pb_count", new TableInfo.Column("pb_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("blur", new TableInfo.Column("blur", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("color_level", new TableInfo.Column("color_level", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("cheeking_level", new TableInfo.Column("cheeking_level", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("bg_color", new TableInfo.Column("bg_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("is_dressing", new TableInfo.Column("is_dressing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("is_beautiful", new TableInfo.Column("is_beautiful", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("clothes_scale", new TableInfo.Column("clothes_scale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("clothes_x", new TableInfo.Column("clothes_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("clothes_y", new TableInfo.Column("clothes_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("clothes_id", new TableInfo.Column("clothes_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("apiclothes_id", new TableInfo.Column("apiclothes_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("current_position", new TableInfo.Column("current_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("current_type", new TableInfo.Column("current_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("source_id", new TableInfo.Column("source_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoto = new TableInfo("Photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        // Reads the live column, foreign key and index lists from the database file.
        final TableInfo _existingPhoto = TableInfo.read(_db, "Photo");
        // Any difference in a column's name, type, nullability or key position fails the check, so
        // a column changed without a matching migration is caught here when the database is
        // opened.
        if (! _infoPhoto.equals(_existingPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "Photo(cn.solnero.repository.database.photo.Photo).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
        final HashMap<String, TableInfo.Column> _columnsSize = new HashMap<String, TableInfo.Column>(14);
        _columnsSize.put("tab", new TableInfo.Column("tab", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("is_print", new TableInfo.Column("is_print", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("width_mm", new TableInfo.Column("width_mm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("height_mm", new TableInfo.Column("height_mm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("dpi", new TableInfo.Column("dpi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // spec is the only column with a nonzero key position, matching PRIMARY KEY(`spec`) in the
        // CREATE statement.
        _columnsSize.put("spec", new TableInfo.Column("spec", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("print_paper", new TableInfo.Column("print_paper", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("print_layout", new TableInfo.Column("print_layout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("tips", new TableInfo.Column("tips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("colors", new TableInfo.Column("colors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("hex_colors", new TableInfo.Column("hex_colors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSize = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSize = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSize = new TableInfo("Size", _columnsSize, _foreignKeysSize, _indicesSize);
        final TableInfo _existingSize = TableInfo.read(_db, "Size");
        if (! _infoSize.equals(_existingSize)) {
          return new RoomOpenHelper.ValidationResult(false, "Size(cn.solnero.repository.database.size.Size).\n"
                  + " Expected:\n" + _infoSize + "\n"
                  + " Found:\n" + _existingSize);
        }
        // Fifteen columns: the fourteen of Size plus orderId.
        final HashMap<String, TableInfo.Column> _columnsHotSize = new HashMap<String, TableInfo.Column>(15);
        _columnsHotSize.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("tab", new TableInfo.Column("tab", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("is_print", new TableInfo.Column("is_print", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("width_mm", new TableInfo.Column("width_mm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("height_mm", new TableInfo.Column("height_mm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("dpi", new TableInfo.Column("dpi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("spec", new TableInfo.Column("spec", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("print_paper", new TableInfo.Column("print_paper", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("print_layout", new TableInfo.Column("print_layout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("tips", new TableInfo.Column("tips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("colors", new TableInfo.Column("colors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("hex_colors", new TableInfo.Column("hex_colors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotSize = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHotSize = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHotSize = new TableInfo("HotSize", _columnsHotSize, _foreignKeysHotSize, _indicesHotSize);
        final TableInfo _existingHotSize = TableInfo.read(_db, "HotSize");
        if (! _infoHotSize.equals(_existingHotSize)) {
          return new RoomOpenHelper.ValidationResult(false, "HotSize(cn.solnero.repository.database.size.HotSize).\n"
                  + " Expected:\n" + _infoHotSize + "\n"
                  + " Found:\n" + _existingHotSize);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eedcd3c6f2a328b3d32e3e976ef1d49a", "e787c0a7a21e2f75936aa8501f08fc80");
    // The file name comes from the Room configuration. A null name gives an in-memory database
    // with the same callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is built by whichever factory the configuration supplies, and the callback above
    // drives creation, migration and validation inside it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no FTS shadow tables and no views. Only the
    // three listed tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Photo","Size","HotSize");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs blocking SQL and then VACUUM, so calling it on the main thread is rejected
    // before anything is deleted.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so if one fails none of them takes effect.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Photo`");
      _db.execSQL("DELETE FROM `Size`");
      _db.execSQL("DELETE FROM `HotSize`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete throws, which closes the transaction and rolls it
      // back if setTransactionSuccessful was never reached.
      super.endTransaction();
      // With write-ahead logging, the deletes may exist only in the log. A FULL checkpoint copies
      // them into the main file first, so the VACUUM that follows can shrink it. The cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction. If a caller had already opened an outer
      // one, the rows are still deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PhotoDao photoDao() {
    // Double-checked locking: the fast path reads the volatile field without taking the lock. The
    // second null check inside the lock stops two threads that both saw null from building two
    // objects.
    if (_photoDao != null) {
      return _photoDao;
    } else {
      synchronized(this) {
        if(_photoDao == null) {
          _photoDao = new PhotoDao_Impl(this);
        }
        return _photoDao;
      }
    }
  }

  @Override
  public SizeDao sizeDao() {
    // Same lazy pattern as photoDao. Both methods lock on this database object, so building one
    // DAO briefly blocks the other.
    if (_sizeDao != null) {
      return _sizeDao;
    } else {
      synchronized(this) {
        if(_sizeDao == null) {
          _sizeDao = new SizeDao_Impl(this);
        }
        return _sizeDao;
      }
    }
  }
}

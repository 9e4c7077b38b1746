/*
 * Holds one process-wide Room database named "idPhoto" behind a lazily created singleton and
 * upgrades older schemas. init must run before getAppDatabase, which otherwise returns null. The
 * database lives in a static field, so a later init replaces it for every caller. Each Migration
 * jumps straight from its start version to 7 and repeats every step the versions in between need.
 * Room can therefore upgrade any version from 1 to 6 with a single migrate call. Each migration's
 * statements are the tail of those in the next-older migration.
 */
package cn.solnero.repository.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Deprecated
public class DB {

    /**
     * Static, so every caller shares it; it stays null until init builds it.
     */
    private static AppDatabase appDatabase;

    /**
     * The only instance getInstance hands out; it holds no state of its own, since the database
     * sits in the static field above.
     */
    private static DB db;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private DB() {

    }

    @Deprecated
    public static DB getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops a thread
        // that waited on the lock from making a second instance.
        if (null == db) {
            synchronized (DB.class) {
                if (null == db) {
                    db = new DB();
                }
            }
        }
        return db;
    }

    /**
     * Returns whatever init last built, or null if init has not run.
     */
    @Deprecated
    public AppDatabase getAppDatabase() {
        return appDatabase;
    }

    /**
     * Passes the application context to Room, so a caller's Activity is not kept alive by the
     * database. A null context throws NullPointerException.
     */
    public void init(Context appContext) {
        // Room opens the file and runs any needed migration on first access, not here. Without a
        // destructive fallback, a stored version with no listed path to AppDatabase's version
        // makes Room throw instead of wiping data.
        appDatabase = Room
                .databaseBuilder(appContext.getApplicationContext(), AppDatabase.class, "idPhoto")
                .addMigrations(MIGRATION_1_7, MIGRATION_2_7, MIGRATION_3_7, MIGRATION_4_7,MIGRATION_5_7,MIGRATION_6_7)
                .build();
    }

    /**
     * Adds only the two size tables, so a version 6 database is taken to have every Photo column
     * already. After migrate, Room compares these tables with AppDatabase's entities and fails on
     * any difference. The column names, types and nullability must therefore match those entities
     * exactly.
     */
    static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // With spec as primary key, no two rows can share a spec value. NOT NULL columns have
            // no default, so every insert must supply them. Size below has the same columns
            // without orderId.
            database.execSQL("CREATE TABLE `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
            database.execSQL("CREATE TABLE `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        }
    };
    /**
     * Example: a version 5 database gets apiclothes_id and res_path_clothes on Photo, then both
     * size tables, and reaches version 7 in one step.
     */
    static final Migration MIGRATION_5_7 = new Migration(5, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Added columns have no NOT NULL or default, so rows already in Photo read them as
            // NULL.
            database.execSQL("ALTER TABLE Photo ADD COLUMN  apiclothes_id VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  res_path_clothes VARCHAR");
            database.execSQL("CREATE TABLE `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
            database.execSQL("CREATE TABLE `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        }
    };
    /**
     * Same as MIGRATION_5_7, with current_position, current_type and source_id added first.
     */
    static final Migration MIGRATION_4_7 = new Migration(4, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite rejects ADD COLUMN for a name that already exists. A database that already
            // had any of these columns would make the upgrade fail, so this must only see true
            // version 4 files.
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_position INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_type INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  source_id INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  apiclothes_id VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  res_path_clothes VARCHAR");
            database.execSQL("CREATE TABLE `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
            database.execSQL("CREATE TABLE `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        }
    };
    /**
     * Adds isshow ahead of the MIGRATION_4_7 steps. The double space before the column name makes
     * no difference to SQLite.
     */
    static final Migration MIGRATION_3_7 = new Migration(3, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Photo ADD COLUMN  isshow INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_position INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_type INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  source_id INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  apiclothes_id VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  res_path_clothes VARCHAR");
            database.execSQL("CREATE TABLE `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
            database.execSQL("CREATE TABLE `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        }
    };
    /**
     * Differs from MIGRATION_3_7 only by first adding origin_path and pb_count.
     */
    static final Migration MIGRATION_2_7 = new Migration(2, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The upgrade runs inside the open helper's transaction, so a statement that throws
            // rolls back every change made before it.
            database.execSQL("ALTER TABLE Photo ADD COLUMN origin_path VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN pb_count INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  isshow INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_position INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_type INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  source_id INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  apiclothes_id VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  res_path_clothes VARCHAR");
            database.execSQL("CREATE TABLE `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
            database.execSQL("CREATE TABLE `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        }
    };
    /**
     * The longest path: nine Photo columns plus both tables. It is the only migration starting at
     * 1, so Room uses it alone for a version 1 database.
     */
    static final Migration MIGRATION_1_7 = new Migration(1, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The one column MIGRATION_2_7 leaves out, so a version 2 database is taken to have it
            // already.
            database.execSQL("ALTER TABLE Photo ADD COLUMN is_beautiful INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN origin_path VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN pb_count INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  isshow INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_position INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_type INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  source_id INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  apiclothes_id VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  res_path_clothes VARCHAR");
            // CREATE TABLE without IF NOT EXISTS fails if HotSize or Size already exists, which
            // aborts the whole upgrade.
            database.execSQL("CREATE TABLE `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
            database.execSQL("CREATE TABLE `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        }
    };
}

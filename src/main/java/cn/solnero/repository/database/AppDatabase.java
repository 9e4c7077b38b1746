/*
 * Room database base type exposing one DAO each for photos and sizes through abstract accessors.
 */
package cn.solnero.repository.database;

import androidx.room.RoomDatabase;

import cn.solnero.repository.database.photo.PhotoDao;
import cn.solnero.repository.database.size.SizeDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract PhotoDao photoDao();
    public abstract SizeDao sizeDao();
}

/*
 * Declares access to the Photo table: abort-on-conflict inserts of one or many rows, delete by
 * primary key, and a stream of all rows newest create_time first that Room re-emits when the table
 * changes.
 */
package cn.solnero.repository.database.photo;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface PhotoDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<Photo> beaut);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(Photo beaut);

    @Delete
    void delete(Photo photo);

    @Query("select * from Photo ORDER BY create_time DESC")
    Flowable<List<Photo>> getAll();
}

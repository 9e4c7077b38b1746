/*
 * Room DAO over both size tables: tbl_specs rows map to Size and tbl_hotsize rows to HotSize.
 * Inserts and deletes return a Single that delivers the new row id or the count of deleted rows
 * once, while queries return Flowable streams that Room re-emits whenever the table changes.
 */
package cn.solnero.repository.database.size;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import static androidx.room.OnConflictStrategy.IGNORE;

@Dao
public interface SizeDao {

    /**
     * Spec 数据
     */

    /**
     * 插入规格
     *
     * @param size 规格
     */
    @Insert(onConflict = IGNORE)
    Single<Long> insert(Size size);

    /**
     * 按类型获取规格
     *
     * @return result
     */
    @Query("SELECT * FROM tbl_specs WHERE tab=:tab ORDER BY dpi ASC")
    Flowable<List<Size>> getSizeByTab(int tab);

    /**
     * name is the primary key, so at most one row can match.
     */
    @Query("SELECT * FROM tbl_specs WHERE name=:sizeName LIMIT 1")
    Flowable<Size> getSizeByName(String sizeName);

    /**
     * spec is not a key, so when several rows share a spec only one is returned, and the query
     * does not fix which.
     */
    @Query("SELECT * FROM tbl_specs WHERE spec=:spec LIMIT 1")
    Flowable<Size> getSizeBySpec(int spec);

    /**
     * 获取所有规格
     *
     * @return result
     */
    @Query("SELECT * FROM tbl_specs ORDER BY spec")
    Flowable<List<Size>> getSizeAll();


    /**
     * 删除单个规格
     *
     * @param spec spec
     * @return Single
     */
    @Query("DELETE FROM tbl_specs WHERE spec=:spec")
    Single<Integer> deleteSizeBySpec(int spec);

    /**
     * HotSize 数据
     */

    @Insert(onConflict = IGNORE)
    Single<Long> insert(HotSize hotSize);

    /**
     * Deletes every hot-size row with this spec, possibly several, and reports how many went.
     */
    @Query("DELETE FROM tbl_hotsize WHERE spec=:spec")
    Single<Integer> deleteHotSizeBySpec(int spec);

    /**
     * Keeps only rows whose orderId is 0, the field's default, and deletes all others.
     */
    @Query("DELETE FROM tbl_hotsize WHERE orderId !=0")
    Single<Integer> deleteHotSizeByOrderId();

    @Query("SELECT * FROM tbl_hotsize ORDER BY spec")
    Flowable<List<HotSize>> getHotSize();
}

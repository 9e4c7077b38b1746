/*
 * Gives one access point for ID-photo size data, combining an API interface created by
 * retrofitManager for remote size lists with the local database DAO. Remote calls build a signed
 * request bean and return Flowables. Local reads subscribe on the io scheduler, switch to the main
 * thread, then convert stored Size or HotSize rows to IDSize. Inserts and deletes return Singles
 * that run on io. getInstance shares one lazily created object, but the public constructor still
 * allows separate instances.
 */
package cn.solnero.idphoto.model.idsize;

import android.util.Log;

import cn.solnero.idphoto.model.http.BaseRepository;
import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.SizeApi;
import cn.solnero.idphoto.model.http.lp.bean.HotSizeRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.HotSizeResp;
import cn.solnero.idphoto.model.http.lp.bean.SizeRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.SizeResp;
import cn.solnero.repository.database.DB;
import cn.solnero.repository.database.size.HotSize;
import cn.solnero.repository.database.size.Size;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SIZERepository extends BaseRepository {

    private SizeApi api;
    private static SIZERepository instance;

    public SIZERepository() {
        // retrofitManager is inherited from BaseRepository, and each construction creates a new
        // SizeApi.
        api = retrofitManager.create(SizeApi.class);
    }

    /**
     * Synchronized, so concurrent first calls through this method cannot create two instances.
     */
    public static synchronized SIZERepository getInstance() {
        if (instance == null) {
            instance = new SIZERepository();
        }
        return instance;
    }

    public Flowable<List<HotSize>> specClicks() {
        HotSizeRequestBean bean = new HotSizeRequestBean();
        bean.buildDataSign();

        // CommonTransformer is applied before map, so map receives the HotSizeResp it emits. The
        // result keeps each entry's spec in response order, and an empty data list gives an empty
        // list.
        return api.specClicks(bean)
                .compose(new CommonTransformer<>())
                .map(new Function<HotSizeResp, List<HotSize>>() {
                    @Override
                    public List<HotSize> apply(HotSizeResp hotSizeResp) throws Exception {
                        List<HotSize> hotSizes = new ArrayList<>();
                        for (HotSizeResp.Data data : hotSizeResp.getData()) {
                            HotSize spec = data.getSpec();
                            hotSizes.add(spec);
                        }
                        return hotSizes;
                    }
                });
    }


    public Flowable<SizeResp> photoSpecs(int tab) {
        SizeRequestBean bean = new SizeRequestBean();
        bean.setTab(tab);
        // Asks for up to 500 entries in one page. Unlike specClicks, this returns the raw SizeResp
        // without CommonTransformer.
        bean.setPage_size(500);
        bean.buildDataSign();

        return api.photoSpecs(bean);
    }


    public Single<Long> insert(Size size) {
        // There is no observeOn here, so the inserted row id arrives on an io thread; callers must
        // switch threads themselves before touching views.
        return DB.getInstance().getAppDatabase().sizeDao().insert(size).subscribeOn(Schedulers.io());
    }

    public Single<Long> insert(HotSize size) {
        return DB.getInstance().getAppDatabase().sizeDao().insert(size).subscribeOn(Schedulers.io());
    }


    public Single<Integer> deleteBySpec(int spec) {
        return DB.getInstance().getAppDatabase().sizeDao().deleteSizeBySpec(spec).subscribeOn(Schedulers.io());
    }

    public Single<Integer> deleteHotSizeByOrderId() {
        return DB.getInstance().getAppDatabase().sizeDao().deleteHotSizeByOrderId().subscribeOn(Schedulers.io());
    }

    public Flowable<List<IDSize>> getSizeByTab(int tab) {
        return DB.getInstance().getAppDatabase()
                .sizeDao()
                .getSizeByTab(tab)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<Size>, List<IDSize>>() {
                    @Override
                    public List<IDSize> apply(List<Size> sizes) throws Exception {
                        List<IDSize> result = new ArrayList<>();
                        for (Size size : sizes) {
                            IDSize idSize = size.toIDSize();
                            result.add(idSize);
                        }
                        return result;
                    }
                });


    }

    /**
     * Uses the same pipeline as getSizeByTab, but over HotSize rows converted with
     * HotSize.toIDSize.
     */
    public Flowable<List<IDSize>> getHotSize() {
        return DB.getInstance().getAppDatabase()
                .sizeDao()
                .getHotSize()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<HotSize>, List<IDSize>>() {
                    @Override
                    public List<IDSize> apply(List<HotSize> hotSizes) throws Exception {
                        List<IDSize> result = new ArrayList<>();
                        for (HotSize hotSize : hotSizes) {
                            IDSize idSize = hotSize.toIDSize();
                            result.add(idSize);
                        }
                        return result;
                    }
                });


    }

    public Flowable<IDSize> getIDSizeByTitle(String title) {
        Log.e("yl", "getIDSizeByTitle" );
        return DB.getInstance().getAppDatabase()
                .sizeDao()
                .getSizeByName(title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Size, IDSize>() {
                    @Override
                    public IDSize apply(Size size) throws Exception {
                        Log.e("yl", "title=" + title + "/name" + size.name );
                        return size.toIDSize();
                    }
                });


    }

    public Flowable<List<IDSize>> getSizeSearch() {
        return DB.getInstance().getAppDatabase()
                .sizeDao()
                .getSizeAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<Size>, List<IDSize>>() {
                    @Override
                    public List<IDSize> apply(List<Size> sizes) throws Exception {
                        List<IDSize> result = new ArrayList<>();
                        for (Size size : sizes) {
                            IDSize idSize = size.toIDSize();
                            result.add(idSize);
                        }
                        return result;
                    }
                });


    }

    public Flowable<IDSize> getIDSizeBySpec(int spec) {
        return DB.getInstance().getAppDatabase()
                .sizeDao()
                .getSizeBySpec(spec)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Size, IDSize>() {
                    @Override
                    public IDSize apply(Size size) throws Exception {
                        return size.toIDSize();
                    }
                });


    }

    public Flowable<Integer> getPositionOfThisType(IDSize idSize) {
        return DB.getInstance().getAppDatabase()
                .sizeDao()
                .getSizeAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<Size>, Integer>() {
                    @Override
                    public Integer apply(List<Size> sizes) throws Exception {
                        // Converts every stored size, then counts only entries of the same type as
                        // idSize, and returns the zero-based position among them of the first
                        // entry equal by title, index and type. Example: rows A1, B1, A2, A3 with
                        // idSize equal to A3 get positions 0, 1 and 2 within type A, so 2 is
                        // returned. No match also returns 0, the same as a match at the first
                        // position.
                        List<IDSize> result = new ArrayList<>();
                        for (Size size : sizes) {
                            IDSize idS = size.toIDSize();
                            result.add(idS);
                        }

                        List<IDSize> tempList = new ArrayList<>();
                        for (IDSize idS : result) {
                            if (idSize.getType().equals(idS.getType())) {
                                tempList.add(idS);
                                if (idSize.equals(idS)){
                                    return tempList.size()-1;
                                }
                            }
                        }
                        return 0;
                    }
                });
    }

    /**
     * Uses the same labels and codes as IDSizeType's constants, but does not trim. An unknown
     * label maps to 5 (OTHER), whereas IDSizeType.getTypeFromName falls back to HOT.
     */
    public int getTypeByName(String type) {
        switch (type){
            case "常规":
                return 2;
            case "护照":
                return 3;
            case "考试":
                return 4;
            case "热门":
                return 1;
            default:
                 return 5 ;
        }
    }

    /**
     * Reverses getTypeByName; any code outside 1 to 4 gives the OTHER label.
     */
    public String getTypeName(int type){
        switch (type){
            case 1:
                return "热门";
            case 2:
                return "常规";
            case 3:
                return "护照";
            case 4:
                return "考试";
            default:
                 return "其他";
        }
    }
}

/*
 * Loads the size list for a category, publishes it through mSizes and copies it into the local
 * database. getHotSize reads the hot list through specClicks, and getSize reads one category
 * through photoSpecs and CommonTransformer. Both convert entries with toIDSize, start the matching
 * save, then set mSizes. Each save deletes the old rows and inserts the new ones one by one, only
 * inside the delete callback. Every subscription, each insert included, goes into the base class
 * composite disposable. Load errors go to NetWorkErrorHandler; save errors are only printed.
 */
package cn.solnero.idphoto.ui.main;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.bean.SizeResp;
import cn.solnero.idphoto.model.http.lp.utils.NetWorkErrorHandler;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.idsize.SIZERepository;
import cn.solnero.repository.database.size.HotSize;
import cn.solnero.repository.database.size.Size;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MoreSizeViewModel extends BaseViewModel {
    /**
     * Stays null until the first successful load; the fragment relies on that to skip refetching.
     */
    public MutableLiveData<List<IDSize>> mSizes = new MutableLiveData<>();

    public void getHotSize() {
        addToCompositeDisposable(SIZERepository.getInstance().specClicks().subscribe(new Consumer<List<HotSize>>() {
            @Override
            public void accept(List<HotSize> hotSizes) throws Exception {
                List<IDSize> idSizes = new ArrayList<>();
                for (HotSize hotSize : hotSizes) {
                    // Converted one to one, so the list keeps the source order.
                    idSizes.add(hotSize.toIDSize());
                }
                Log.d("yl", "HotSize实际行数：" + idSizes.size());
                // The save starts before the list is published; mSizes is set in this callback
                // whatever happens to the save.
                saveHotSizeToDatabase(hotSizes);
                mSizes.setValue(idSizes);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                NetWorkErrorHandler.handle(throwable);
            }
        }));
    }

    public void getSize(int typeFinal) {
        addToCompositeDisposable(
                SIZERepository.getInstance().photoSpecs(typeFinal)
                        .compose(new CommonTransformer<>()).subscribe(new Consumer<SizeResp>() {
                    @Override
                    public void accept(SizeResp sizeResp) throws Exception {
                        List<IDSize> data = new ArrayList<>();
                        // getData serves both the screen and the save. An empty list shows an
                        // empty grid and still clears that category's stored rows.
                        for (Size size : sizeResp.getData()) {
                            data.add(size.toIDSize());
                        }
                        Log.d("yl", "Size实际行数：" + data.size());
                        saveSizeToDatabase(typeFinal, sizeResp.getData());
                        mSizes.setValue(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NetWorkErrorHandler.handle(throwable);
                    }
                }));

    }

    /**
     * Replaces the stored hot list. Inserts run inside the delete callback, so old rows are
     * removed before new ones are written. Each row's orderId is its list position: three hot
     * sizes get 0, 1 and 2, so the stored rows carry the display order.
     */
    private void saveHotSizeToDatabase(List<HotSize> sizes) {
        addToCompositeDisposable(
                SIZERepository.getInstance()
                        .deleteHotSizeByOrderId()
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                Log.d("yl", "HotSize删除行数：" + integer);
                                // The position counter is written into the HotSize objects that
                                // were passed in, before each insert.
                                int orderId = 0;
                                for (HotSize hotSizeTemp : sizes) {
                                    hotSizeTemp.orderId = orderId;
                                    Disposable disposable = SIZERepository.getInstance()
                                            .insert(hotSizeTemp)
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    Log.d("yl", "HotSize插入成功：" + aLong);
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    throwable.printStackTrace();
                                                }
                                            });
                                    // Each insert subscription joins the composite, so it is
                                    // disposed along with the other subscriptions.
                                    addToCompositeDisposable(disposable);
                                    orderId++;
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        })
        );
    }

    /**
     * Replaces the stored sizes for one category. deleteBySpec(spec) runs first, then each Size
     * from the response is inserted inside its callback. Unlike the hot list, no order field is
     * set. A failed insert is only printed, so the other rows are still written.
     */
    private void saveSizeToDatabase(int spec, List<Size> sizes) {
        addToCompositeDisposable(
                SIZERepository.getInstance()
                        .deleteBySpec(spec)
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                // integer is the row count the delete emitted; it is only logged.
                                Log.d("yl", "Size删除行数：" + integer);
                                for (Size sizeTemp : sizes) {
                                    Disposable disposable = SIZERepository.getInstance()
                                            .insert(sizeTemp)
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    Log.d("yl", "Size插入成功：" + aLong);
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    throwable.printStackTrace();
                                                }
                                            });
                                    addToCompositeDisposable(disposable);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        })
        );
    }
}

/*
 * Holds the size for the photo tool: getSizeByTab loads the sizes for tab 5 from SIZERepository
 * and publishes any whose title is 结婚证 on mIDSize, which ToolsFragment observes.
 */
package cn.solnero.idphoto.ui;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.idsize.SIZERepository;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ToolsViewModel extends BaseViewModel {
    public MutableLiveData<IDSize> mIDSize = new MutableLiveData<>();

    void init(Context context) {
        LoginAndPayRepository.getInstance().init(context);
    }

    public void getSizeByTab() {
        addToCompositeDisposable(SIZERepository.getInstance().getSizeByTab(5).subscribe(new Consumer<List<IDSize>>() {
            @Override
            public void accept(List<IDSize> idSizes) throws Exception {
                // A null or empty list publishes nothing, so the fragment's request flag stays set
                // until a later size arrives.
                if (idSizes == null || idSizes.size() == 0) {
                    return;
                }
                for (IDSize i : idSizes) {
                    // Each matching title is set in turn, so with duplicates the last one is the
                    // value left in mIDSize.
                    if ("结婚证".equals(i.getTitle())) {
                        mIDSize.setValue(i);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only printed; no value is posted.
                throwable.printStackTrace();
            }
        }));
    }

}

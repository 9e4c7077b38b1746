/*
 * Loads size lists from the SIZERepository singleton and publishes them through mIDSizes, which
 * the fragment observes. getHotSize serves tab type 1, and getSizeByTab serves the other types.
 * Each subscription is handed to addToCompositeDisposable. Results are set with setValue, which
 * LiveData accepts only on the main thread, so the repository streams must deliver there.
 */
package cn.solnero.idphoto.ui.edit.specification;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.idsize.SIZERepository;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Both loaders publish to the same LiveData, so the response that arrives last decides the list. A
 * failed load clears the list, so the previous tab's sizes do not stay under the new tab.
 */
public class SpecificationViewModel extends BaseViewModel {
    /**
     * Observed by SpecificationFragment, which forwards each list to the adapter.
     */
    public MutableLiveData<List<IDSize>> mIDSizes = new MutableLiveData<>();

    public void getHotSize() {
        addToCompositeDisposable(SIZERepository.getInstance().getHotSize()
                .subscribe(new Consumer<List<IDSize>>() {
                    @Override
                    public void accept(List<IDSize> sizeRoot) throws Exception {
                        mIDSizes.setValue(sizeRoot);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The trace is only printed; callers receive no error apart from the
                        // emptied list.
                        throwable.printStackTrace();
                        mIDSizes.setValue(new ArrayList<IDSize>());
                    }
                })
        );
    }

    /**
     * The type is passed to the repository unchanged; the fragment sends 2 to 5 here.
     */
    public void getSizeByTab(int type) {
        addToCompositeDisposable(SIZERepository.getInstance().getSizeByTab(type)
                .subscribe(new Consumer<List<IDSize>>() {
                    @Override
                    public void accept(List<IDSize> sizeBeans) throws Exception {
                        mIDSizes.setValue(sizeBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mIDSizes.setValue(new ArrayList<IDSize>());
                    }
                })
        );

    }
}

/*
 * Loads the popular ID sizes into idSizeLiveData for observers. It also forwards repository setup
 * and type-name lookups to LoginAndPayRepository and SIZERepository.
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

public class MainFragmentViewModel extends BaseViewModel<MainNavigator> {

    public MutableLiveData<List<IDSize>> idSizeLiveData = new MutableLiveData<>();

    /**
     * The subscription is handed to the base class's composite disposable. setValue must run on
     * the main thread, so this depends on getHotSize delivering there. On error the trace is
     * printed and the LiveData keeps its previous value.
     */
    public void getHotSize(){
        addToCompositeDisposable(SIZERepository.getInstance().getHotSize().subscribe(new Consumer<List<IDSize>>() {
            @Override
            public void accept(List<IDSize> list) throws Exception {
                idSizeLiveData.setValue(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }));
    }

    public void init(Context context){
        LoginAndPayRepository.getInstance().init(context);
    }

    public String getTypeName(int type){
        return SIZERepository.getInstance().getTypeName(type);
    }
}

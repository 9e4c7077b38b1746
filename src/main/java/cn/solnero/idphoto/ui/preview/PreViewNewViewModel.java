/*
 * View model for the new preview screen: it holds the LiveData the activity observes and fetches
 * the test bean that leads to the pay page. The layout's save command forwards to the navigator's
 * save, which may call ABTest. ABTest turns on loading, sends the request and publishes the
 * response, or null on failure, to abTestBeanMutableLiveData. The activity's observer then either
 * opens the pay page or shows a toast.
 */
package cn.solnero.idphoto.ui.preview;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.binding.command.BindingAction;
import cn.solnero.idphoto.base.ui.binding.command.BindingCommand;
import cn.solnero.idphoto.model.http.lp.ABTestRepository;
import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.http.lp.bean.ABTestBean;
import cn.solnero.idphoto.model.http.lp.utils.DeviceIdUtil;
import cn.solnero.idphoto.ui.PictureProcessViewModel;
import cn.solnero.idphoto.utils.UserManager;

import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;
import java.util.Map;

public class PreViewNewViewModel extends PictureProcessViewModel {
    /**
     * The activity sets this to false during setup.
     */
    public MutableLiveData<Boolean> single = new MutableLiveData<>();
    public MutableLiveData<Double> countPrice=new MutableLiveData<>();
    public MutableLiveData<ABTestBean> abTestBeanMutableLiveData=new MutableLiveData<>();

    /**
     * Prepares the login-and-pay repository with a context; the activity calls it from
     * initViewModel.
     */
    public void init(Context context) {
        LoginAndPayRepository.getInstance().init(context);
    }
    /**
     * Bound command that forwards to the navigator's save, so setNavigator must run before the
     * command fires.
     */
    public BindingCommand save=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().save();
        }
    });

    /**
     * Called from the activity's save when no unexpired bean is cached.
     */
    protected void ABTest() {
        setLoadingAndTouchable(true);
        // The request carries device and OS info, fixed product and software identifiers, and the
        // current user's account, id and token from UserManager; LinkedHashMap keeps the fields in
        // insertion order.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("device_id", DeviceIdUtil.getInstance().getAndroidId());
        map.put("os_version", "android"+ Build.VERSION.RELEASE);
        map.put("os", "android");
        map.put("product_id","353");
        map.put("soft_name", "安卓智能证件照相机");
        map.put("soft_version", "4.0.12.0");
        map.put("user_account", UserManager.INSTANCE.mUser().getUsername());
        map.put("user_id", UserManager.INSTANCE.mUser().getUid() + "");
        map.put("user_token", UserManager.INSTANCE.mUser().getUsertoken());
        addToCompositeDisposable(ABTestRepository.getInstance().abTest(map)
                .compose(new CommonTransformer<>())
                .subscribe(
                        new Consumer<ABTestBean>() {
                            @Override
                            public void accept(ABTestBean bean) throws Exception {
                                // Loading ends on both success and error. A null bean and an error
                                // both publish null, which the observer treats as a failure.
                                setLoadingAndTouchable(false);
                                if (bean != null ){
                                    abTestBeanMutableLiveData.setValue(bean);
                                } else {
                                    abTestBeanMutableLiveData.setValue(null);
                                }
                            }
                        },new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                setLoadingAndTouchable(false);
                                abTestBeanMutableLiveData.setValue(null);
                            }
                        }
                )
        );
    }



}

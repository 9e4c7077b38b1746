/*
 * Holds the payment method chosen in CheckoutDialog as LiveData, starting at "weixinpay". The wx
 * and ali commands switch it between "weixinpay" and "alipay".
 */
package cn.solnero.idphoto.ui.preview;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.binding.command.BindingAction;
import cn.solnero.idphoto.base.ui.binding.command.BindingCommand;

public class CheckoutViewModel extends BaseViewModel<PreviewNavigator> {


    /**
     * This field is package-private so that CheckoutDialog can observe and read it. setValue must
     * run on the main thread.
     */
    MutableLiveData<String> payMethod = new MutableLiveData<>();

    public CheckoutViewModel() {
        payMethod.setValue("weixinpay");
    }

    public BindingCommand wx =
            new BindingCommand(new BindingAction() {
                @Override
                public void call() {
                    payMethod.setValue("weixinpay");
                }
            });

    public BindingCommand ali =
            new BindingCommand(new BindingAction() {
                @Override
                public void call() {
                    payMethod.setValue("alipay");
                }
            });

}

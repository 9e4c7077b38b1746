/*
 * View model that places a payment order for the current photo and hands the server response to
 * the navigator's Alipay or WeChat callback. init must run first, because it stores the ID size
 * and its colors and prepares the repository. pay then builds the order from that size and the
 * width, height and image URL kept by the base class.
 */
package cn.solnero.idphoto.ui.preview;

import android.content.Context;

import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.http.lp.bean.AppendForOrder;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.ui.PictureProcessNavigator;
import cn.solnero.idphoto.ui.PictureProcessViewModel;

public class PreviewViewModel extends PictureProcessViewModel {

    private IDSize idSize;

    void init(Context context, IDSize idSize) {
        super.setColors(idSize.getBgcolor());
        this.idSize = idSize;
        LoginAndPayRepository.getInstance().init(context);
    }

    /**
     * The channel chooses the callback: exactly "alipay" goes to requestAliPay, and any other
     * value goes to requestWeChatPay. The navigator is cast to PictureProcessNavigator, so it must
     * implement that interface. A response whose isSuccess is false, or an error, sets
     * payErrorCode to -1; on an error, loading also stops and touches are allowed again through
     * the navigator.
     */
    void pay(String channel, float price, int mode) {
        setLoadingAndTouchable(true);
        AppendForOrder appendForOrder = AppendForOrder.getInstance(idSize, getWidth(), getHeight(), getImageUrl(), mode);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().pay(appendForOrder, channel, price)
                .compose(new CommonTransformer<>())
                .subscribe(
                        resp -> {
                            if (resp.isSuccess()) {
                                if ("alipay".equals(channel)) {
                                    ((PictureProcessNavigator) getNavigator()).requestAliPay(resp);
                                } else {
                                    ((PictureProcessNavigator) getNavigator()).requestWeChatPay(resp);
                                }
                            } else {
                                payErrorCode.setValue(-1);
                            }
                        }, throwable -> {
                            setIsLoading(false);
                            ((PictureProcessNavigator) getNavigator()).setCanTouchable(true);
                            payErrorCode.setValue(-1);
                        }));
    }
}

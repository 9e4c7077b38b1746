/*
 * Shows the detail page of one electronic photo order and lets the user pay for it or save the
 * photo. The order comes either from an order number passed in the intent, fetched through the
 * view model, or from the cached OrderFlow list at its stored position. Its size spec is then
 * resolved: a custom size is built locally for spec "0", and any other spec is asked of the view
 * model. initView fills the page only once both the order and the size are known. The pay button
 * runs savePhotoToAlbum after a storage-permission check. That method either saves the photo or
 * opens a checkout dialog, whose onCheckout leads to toPay and then to the Alipay or WeChat
 * navigator callbacks. Alipay results come back through AliHandler and WeChat results through
 * RxBus; a success in either asks the view model to verify the payment, and payErrorCode then
 * picks onPaySuccess or onPayFailed.
 */
package cn.solnero.idphoto.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.manager.ActivityManager;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.PermissionHelper;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityEphotoDetailBinding;
import cn.solnero.idphoto.model.http.lp.bean.AliPayResult;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.WeChatResult;
import cn.solnero.idphoto.model.http.lp.utils.AliPayUtil;
import cn.solnero.idphoto.model.http.lp.utils.TimeStampUtil;
import cn.solnero.idphoto.model.http.lp.utils.WeChatPayUtil;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.order.OrderInfo;
import cn.solnero.idphoto.model.order.OrderInfoSingle;
import cn.solnero.idphoto.model.print.CartPrintItem;
import cn.solnero.idphoto.ui.dialog.PermissionExplainDialog;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.order.OrderFlow;
import cn.solnero.idphoto.ui.preview.CheckoutDialog;
import cn.solnero.idphoto.ui.print.CartActivity;
import cn.solnero.idphoto.ui.print.PrintFlow;
import cn.solnero.idphoto.utils.Constants;
import cn.solnero.idphoto.utils.FormatUtil;
import cn.solnero.idphoto.utils.MyBitmapUtils;
import cn.solnero.idphoto.utils.PermissionCheckUtil;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.SystemUtils;
import cn.solnero.idphoto.utils.UserManager;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.solnero.permissionmanager.PermissionUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import permissions.dispatcher.NeedsPermission;

public class EPhotoDetailActivity extends BaseActivity<ActivityEphotoDetailBinding, EPhotoDetailViewModel> implements PictureProcessNavigator, CheckoutDialog.OnCheckListener {
    /**
     * The method and price from the last checkout are kept here so that onResume can replay the
     * payment after a login detour.
     */
    private String mPayMethod;
    private float mPrice;

    @Override
    protected ToolBarConfig getToolBarConfig() {
        ToolBarConfig config = new ToolBarConfig().setTitle("电子照订单详情").setNavButton(R.mipmap.ic_back);
        return config;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ephoto_detail;
    }

    @Override
    protected int getBindingVariable() {
        return 4;
    }

    /**
     * Stays null until a size is resolved for the current order. initView does nothing while it is
     * null.
     */
    private IDSize mIDSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setListener();

        changeMarkView(getViewDataBinding().ivEpDetailMark);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored checkout is replayed once, and only when isAutoLogin is set and the user is
        // now logged in. Clearing the flag afterwards stops later resumes from paying again.
        if (UserManager.INSTANCE.isLogin() && isAutoLogin) {
            toPay(mPayMethod, mPrice);
            isAutoLogin = false;
        }
    }

    protected void initData() {
        getViewModel().getAllIDSize();

        getViewModel().setNavigator(this);
        initStatusBar(R.color.color_FFF8F8F8);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.color_FFF8F8F8));
        // A null or empty value sends the page to the cached OrderFlow list instead of a fetch.
        orderNo = getIntent().getStringExtra("intent");

        // The subscription stays registered until onDestroy. Results are ignored unless the
        // app-wide marker says the WeChat payment was started from this page, and only events of
        // type 5 are handled.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<WeChatResult>() {
            @Override
            public void onEvent(WeChatResult weChatResult) {
                if (H_App.getApplication().wechatPayisInwhere == Constants.wechatpay_order_e_photo_detail_activity) {
                    if (weChatResult.getType() == 5) {
                        Log.e("InanTag", "EPhotoDetailsActivity: getResponseFromWechat");

                        // A 0 code does not mark the order paid directly. It calls verifyPayResult
                        // for the view model's current order number, and the page only switches to
                        // paid in onPaySuccess, which payErrorCode drives. -1 means failure, -2
                        // means cancel, and any other code is ignored.
                        int errorCode = weChatResult.getErrCode();
                        switch (errorCode) {
                            case 0:
                                getViewModel().verifyPayResult(getViewModel().mOrderNo);
                                break;
                            case -1:
                                onPayFailed();
                                break;
                            case -2:
                                onPayCancel();
                                break;
                        }
                    }
                }
            }
        });

        // 1 means success and -1 means failure; any other value leaves the page unchanged.
        getViewModel().payErrorCode.observe(this, errorCode -> {

            switch (errorCode) {
                case 1:
                    onPaySuccess();
                    break;
                case -1:
                    onPayFailed();
                    break;
            }
        });

        // This acts only when the order was judged overdue in savePhotoToAlbum. It resets the
        // cached list position to 0 and routes to this page again.
        getViewModel().printPhotoOrderInfoMutableLiveData.observe(this, new Observer<OrderInfo>() {
            @Override
            public void onChanged(OrderInfo orderInfo) {
                if (orderInfo == null || !orderInfo.isSuccess())
                    return;
                if (isOverdue) {
                    //点击重新下单后，刷新页面
                    OrderFlow.getInstance().setPosition(0);
                    Router.get().goActivity(getActivity(), EPhotoDetailActivity.class);
                }
            }
        });

        getViewModel().saveResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ToastUtil.show(getString(R.string.string_save_to_album));
                } else {
                    ToastUtil.show(getString(R.string.string_add_address_error6));
                }
            }
        });

        // Each size the view model delivers replaces mIDSize and redraws the page with the current
        // order.
        getViewModel().mIDSize.observe(getActivity(), new Observer<IDSize>() {
            @Override
            public void onChanged(IDSize idSize) {
                mIDSize = idSize;
                initView(orderlistBean);
            }
        });

        // There are two sources. With an order number the order is fetched, and a failed fetch
        // leaves the page via onBackPressed. Without one, the order is taken from the cached
        // OrderFlow list at the stored position. Any exception here is printed, and if no cached
        // order could be taken the page is left via onBackPressed.
        try {
            if (!TextUtils.isEmpty(orderNo)) {
                getViewModel().getOrderDetailDataFromOrderno(orderNo);
                getViewModel().orderInfoSingleMutableLiveData.observe(this, new Observer<OrderInfoSingle>() {
                    @Override
                    public void onChanged(OrderInfoSingle orderInfoSingle) {
                        if (orderInfoSingle != null && orderInfoSingle.isSuccess()) {
                            orderlistBean = orderInfoSingle.getOrder();
                            initPageData(orderInfoSingle.getOrder());
                            getViewModel().setLoadingAndTouchable(false);
                        } else {
                            getViewModel().setLoadingAndTouchable(false);
                            onBackPressed();
                        }

                    }
                });
            } else {
                // This throws if the cached order info or its list is missing or the position is
                // out of range. The catch below handles that case.
                orderlistBean = OrderFlow.getInstance().getEphotoOrderInfo().getOrderlist().get(OrderFlow.getInstance().getPosition());
                initPageData(orderlistBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The page is left only when neither source produced an order. Fetch failures are
            // handled inside the observer above.
            if (TextUtils.isEmpty(orderNo) && orderlistBean == null) {
                onBackPressed();
            }
        }

    }

    /**
     * 如果 photo_spec=0，则为自定义照片，特殊处理
     *
     * @param orderlistBean
     */
    protected void initPageData(OrderInfo.OrderlistBean orderlistBean) {
        // Clearing the field first keeps a size from an earlier order from being drawn with this
        // one.
        mIDSize = null;
        Log.e("yl", orderlistBean.toString());
        if (TextUtils.equals(orderlistBean.getPhoto_spec(), "0")) {
            // A spec-"0" order whose first photo has any other name leaves mIDSize null, and
            // initView is not called from here.
            if (TextUtils.equals(orderlistBean.getPhotos().get(0).getPhoto_name(), "自定义尺寸")) {
                // Pixels are divided by 11.811 and rounded. For example, 413 by 579 px gives 413 /
                // 11.811 ≈ 34.97 → 35 and 579 / 11.811 ≈ 49.02 → 49, which yields "35*49 mm".
                String formatSize = Math.round(orderlistBean.getPhotos().get(0).getPhoto_width() / 11.811f) +
                        "*" + Math.round(orderlistBean.getPhotos().get(0).getPhoto_height() / 11.811f) + " mm";
                String pixelSize = orderlistBean.getPhotos().get(0).getPhoto_width() +
                        "*" + orderlistBean.getPhotos().get(0).getPhoto_height() + " px";
                // The custom size always offers these six background names.
                ArrayList<String> currentColors = new ArrayList<>();
                currentColors.add("白");
                currentColors.add("蓝");
                currentColors.add("红");
                currentColors.add("蓝色渐变");
                currentColors.add("红色渐变");
                currentColors.add("灰色渐变");
                mIDSize = new IDSize(currentColors, "0", "5", pixelSize, "", formatSize, new ArrayList<>(),orderlistBean.getPhotos().get(0).getPhoto_name(),"");
                initView(orderlistBean);
            }
        } else {
            // The size arrives later through the mIDSize observer, which then calls initView. A
            // spec that is not an integer throws NumberFormatException here.
            getViewModel().getIDSizeBySpec(Integer.parseInt(orderlistBean.getPhoto_spec()));
        }
    }

    private void initView(OrderInfo.OrderlistBean orderListBean) {
        // Both initPageData and the mIDSize observer call this method, so it waits until a size
        // exists.
        if (mIDSize == null) return;

        getViewDataBinding().guigeTextview.setText(mIDSize.getTitle());
        getViewDataBinding().cychicunTextview.setText(mIDSize.getSize());
        getViewDataBinding().xschicunTextview.setText(mIDSize.getPixel());

        // Status 1 means awaiting payment. Every other status is drawn as paid.
        if (orderListBean.getStatus() == 1) {
            getViewDataBinding().ddztTextview.setText("此订单待支付");
            getViewDataBinding().ddztTextview.setTextColor(getResources().getColor(R.color.color_FFFF0024));
            getViewDataBinding().statueImageview.setImageResource(R.drawable.icon_daifukuan);
            getViewDataBinding().payButton.setText("立即支付");
            getViewDataBinding().zfjeTextviewDescription.setTextColor(getResources().getColor(R.color.color_FFFF0024));
            getViewDataBinding().zfjeTextview.setTextColor(getResources().getColor(R.color.color_FFFF0024));
        } else {
            getViewDataBinding().ddztTextview.setText("此订单已付款");
            getViewDataBinding().ddztTextview.setTextColor(getResources().getColor(R.color.green_0DBF61));
            getViewDataBinding().statueImageview.setImageResource(R.drawable.icon_yifukuan);
            getViewDataBinding().payButton.setText("保存到手机");
            getViewDataBinding().zfjeTextviewDescription.setTextColor(getResources().getColor(R.color.black));
            getViewDataBinding().zfjeTextview.setTextColor(getResources().getColor(R.color.black));
        }
        // The overdue flag overrides the status text, icon and button set just above, whatever the
        // status.
        if (orderListBean.getIs_overdue() == 1) {
            //传0为可支付状态，传1为订单已过期
            getViewDataBinding().ddztTextview.setText("此订单已过期");
            getViewDataBinding().ddztTextview.setTextColor(getResources().getColor(R.color.color_ACACAC));
            getViewDataBinding().statueImageview.setImageResource(R.drawable.icon_yiguoqi);
            getViewDataBinding().payButton.setText("重新下单");
            getViewDataBinding().zfjeTextviewDescription.setTextColor(getResources().getColor(R.color.color_FFFF0024));
            getViewDataBinding().zfjeTextview.setTextColor(getResources().getColor(R.color.color_FFFF0024));
        }

        // VIP users always get the save label. savePhotoToAlbum reads this label to choose between
        // saving and paying, so the label itself acts as the page state.
        if (UserManager.INSTANCE.isVip()) {
            getViewDataBinding().payButton.setText("保存到手机");
        }


        // With several photos, each photo's background name is joined with a full-width comma and
        // no trailing separator. With one photo, the order-level photo_bk is used instead.
        String pos = "";
        if (orderListBean.getPhotos().size() > 1) {
            for (int i = 0; i < orderListBean.getPhotos().size(); i++) {
                if (i == orderListBean.getPhotos().size() - 1) {
                    pos += MyBitmapUtils.getColorString(orderListBean.getPhotos().get(i).getPhoto_bk());
                } else {
                    pos += MyBitmapUtils.getColorString(orderListBean.getPhotos().get(i).getPhoto_bk()) + "，";
                }
            }
        } else {
            pos = MyBitmapUtils.getColorString(orderListBean.getPhoto_bk());
        }
        getViewDataBinding().bgColor.setText(pos);
        getViewDataBinding().ddbhTextview.setText(orderListBean.getOrderno());
        // ordertime is in seconds, the same unit savePhotoToAlbum compares against.
        getViewDataBinding().gmsjTextview.setText(SystemUtils.timeStamp2Date(orderListBean.getOrdertime() + "", ""));
        getViewDataBinding().zfjeTextview.setText(String.format("¥%s", FormatUtil._2decimal(orderListBean.getAmount())));
        Glide.with(getViewDataBinding().photoImageview).load(orderListBean.getPhoto_image()).into(getViewDataBinding().photoImageview);
        // The VIP discount row appears only for a logged-in VIP when the page was opened with an
        // order number.
        if (UserManager.INSTANCE.isLogin() && UserManager.INSTANCE.isVip() && !TextUtils.isEmpty(orderNo)) {
            getViewDataBinding().rlVipDiscount.setVisibility(View.VISIBLE);
        } else {
            getViewDataBinding().rlVipDiscount.setVisibility(View.GONE);
        }
    }


    protected void setListener() {
        // Every press goes through the permission check first. The choice between save and pay is
        // made later, in savePhotoToAlbum.
        getViewDataBinding().payButton.setOnClickListener(v -> {
            checkSavePhotoToAlbum();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        getViewDataBinding().ddbhTextview.setOnClickListener(v -> {
            // Copies the order number of the order being shown.
            SystemUtils.copy(orderlistBean.getOrderno(), getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        getViewDataBinding().onlineService.setOnClickListener(v -> {
            SensorsTrackerWrapper.trackHdEventClick("", "冲印照订单详情页", "", "", "在线客服");
            callService();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        // The body runs only when SystemUtils.isFastClick returns true. The cart item is built
        // from the current EditFlow edit state, not from this order. The cart is cleared first so
        // it holds exactly this one item.
        getViewDataBinding().btnContinuePrint.setOnClickListener(v -> {
            if (SystemUtils.isFastClick()) {
                EditFlow editFlow = EditFlow.getInstance();
                SensorsTrackerWrapper.trackHdEventCashier("电子照订单中心_继续冲印_冲印照收银台", editFlow.getIdSize().getTitle());
                SensorsTrackerWrapper.trackHdEventClick("", "冲印照订单详情页", "", "","继续冲印");
                H_App.getApplication().setNowIsInPrintWorkFlow(true);
                PrintFlow.getInstance().getCartPrintItemArrayList().clear();
                CartPrintItem model = new CartPrintItem();
                model.setZZFW(editFlow.isZZFW());
                model.setIdSize(editFlow.getIdSize());
                model.setCurrentBgColor(editFlow.getPreviewcurrentColor());
                model.setCurrentBgColorIndext(editFlow.getCurrentPosition());
                model.setPdCount(editFlow.getPdCount());//照片枚数
                model.setImages(editFlow.getImages());
                model.setComposeImages(editFlow.getComposeImages());
                model.setDressingImages(editFlow.getDressingImages());
                model.setDressingComposeImages(editFlow.getDressingComposeImages());
                PrintFlow.getInstance().getCartPrintItemArrayList().add(model);

                // CartActivity receives 1 for a single background and -1 otherwise.
                if (EditFlow.getInstance().isSingleBg()){
                    // 单底色
                    Router.get().goActivity(getActivity(), CartActivity.class,1);
                }else {
                    // 多底色
                    Router.get().goActivity(getActivity(), CartActivity.class,-1);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * The permission dispatcher calls this once storage access is granted, both from the button
     * and from the explanation dialog.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void savePhotoToAlbum() {
        // The trimmed button label set by initView, or by onPaySuccess, decides the branch.
        if (getViewDataBinding().payButton.getText().toString().trim().equals("保存到手机")) {
            SensorsTrackerWrapper.trackHdEventClick("", "冲印照订单详情页", "", "", "保存至相册");
            PermissionHelper.INSTANCE.getCall(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The Function0 must return Unit; null is returned here.
                    getViewModel().savePhotoToAlbum(orderlistBean);
                    return null;
                }
            });
        } else {
            //判断订单时间
            isOverdue = false;

            // This is the device time in seconds plus the deviation from TimeStampUtil. For
            // example, ordertime 1000 and a now of 2300 give 1300 ≥ 1200, so the order counts as
            // overdue even if the server flag is 0.
            long nowTimeStamp = System.currentTimeMillis() / 1000 + TimeStampUtil.getDeviationTime();
            if (orderlistBean.getIs_overdue() == 1 || ((nowTimeStamp - orderlistBean.getOrdertime()) >= 20 * 60)) {
                isOverdue = true;//订单超过了20分钟
            }

            if (isOverdue) {
                SensorsTrackerWrapper.trackHdEventCashier("", "订单详情_电子版订单_重新下单");
                SensorsTrackerWrapper.trackHdEventOrder("单次", "订单详情_电子版订单_重新下单");
            } else {
                SensorsTrackerWrapper.trackHdEventCashier("", "订单详情_电子版订单_立即支付");
                SensorsTrackerWrapper.trackHdEventOrder("单次", "订单详情_电子版订单_立即支付");
            }
            // This opens the checkout dialog. Payment continues in onCheckout.
            pay();
        }
    }

    /**
     * The first call only records the flag. Later calls open the app's permission settings.
     */
    public void payWithNeverAsk() {
        if (Sp.getBoolean("never_ask_permission", false)) {
            PermissionUtil.toPermissionSettingSimple(getActivity());
        } else {
            Sp.putBoolean("never_ask_permission", true);
        }
    }

    @Override
    protected void onNavClick() {
        // 点击导航栏的返回时的事件回调
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Other activities except MainActivity are finished through ActivityManager before the
        // normal back handling finishes this one. The failed-fetch path and the toolbar back
        // button also come here.
        ActivityManager.INSTANCE.finishAllActivtiyExpectSpecialActivity(MainActivity.class);
        super.onBackPressed();
    }

    /**
     * The navigator's save, saveAll and change actions do nothing on this page.
     */
    @Override
    public void save() {

    }

    @Override
    public void saveAll() {

    }

    @Override
    public void change() {
    }

    @Override
    public void onCheckout(String payMethod, float price) {
        // The values are kept so that onResume can pay with them after a login.
        this.mPayMethod = payMethod;
        this.mPrice = price;

        // When this returns true, payment stops here. onResume may resume it with the stored
        // values.
        if (isVivoAndNoLogin()) {
            return;
        }

        toPay(mPayMethod, mPrice);
    }

    private void toPay(String payMethod, float price) {
        // An overdue order is paid through reorderPay, and any other order through pay, both using
        // the existing order number.
        if (isOverdue) {
            getViewModel().reorderPay(orderlistBean.getOrderno(), payMethod, price);
        } else {
            getViewModel().pay(orderlistBean.getOrderno(), payMethod, price);
        }
    }

    @Override
    public void requestAliPay(AppOrderResp appOrderResp) {
        // The method code is recorded before the SDK is called.
        getViewModel().setPayMethod(101);
        // The Alipay request runs on a new thread. Its result map is posted as message 0 to
        // mAliHandler, which handles it on the thread that created the handler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                AliPayUtil alipay = new AliPayUtil();
                Map<String, String> result = alipay.requestAliPay(getActivity(), appOrderResp);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mAliHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void requestWeChatPay(AppOrderResp appOrderResp) {
        // Setting this marker makes the RxBus callback in initData accept the coming WeChat
        // result. Each pay outcome method resets it to -1.
        H_App.getApplication().wechatPayisInwhere = Constants.wechatpay_order_e_photo_detail_activity;
        getViewModel().setPayMethod(100);
        if (WeChatPayUtil.isWeChatInstalledAndSupported(getActivity(), appOrderResp)) {
            WeChatPayUtil.requestWeChatPay(getActivity(), appOrderResp);
        } else {
            ToastUtil.show("微信未安装或支付版本不支持!");
        }

        // Loading ends as soon as WeChat is launched or refused. The outcome arrives later through
        // RxBus.
        getViewModel().setLoadingAndTouchable(false);
    }

    @Override
    public void pay() {
        // The timestamp suffix gives every dialog shown its own fragment tag.
        CheckoutDialog.newInstance(orderlistBean.getAmount(), this).show(getSupportFragmentManager(), "checkout" + System.currentTimeMillis());
    }

    /**
     * A status of "9000" leads to server verification, "6001" counts as a cancel, and every other
     * status, null included, counts as a failure.
     */
    private class AliHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                getViewModel().verifyPayResult(getViewModel().mOrderNo);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                onPayCancel();
            } else {
                onPayFailed();
            }
        }
    }

    /**
     * The photo is saved right after payment. The in-place switch to the paid look happens only
     * for orders that were not overdue.
     */
    private void onPaySuccess() {
        //再次保存到相册
        getViewModel().savePhotoToAlbum(orderlistBean);
        getViewModel().setLoadingAndTouchable(false);
        // 上报支付成功数据
        getViewModel().onPayEvent(1000, orderlistBean.getAmount());

        // A non-overdue order changes from pending to paid without a reload, matching the paid
        // branch of initView.
        if (!isOverdue) {
            //从待付款切换到已付款状态
            getViewDataBinding().ddztTextview.setText("此订单已付款");
            getViewDataBinding().ddztTextview.setTextColor(getResources().getColor(R.color.green_0DBF61));
            getViewDataBinding().statueImageview.setImageResource(R.drawable.icon_yifukuan);

            getViewDataBinding().ddbhTextview.setText(orderlistBean.getOrderno());
            getViewDataBinding().gmsjTextview.setText(SystemUtils.timeStamp2Date(orderlistBean.getOrdertime() + "", ""));

            getViewDataBinding().payButton.setText("保存到手机");

            getViewDataBinding().zfjeTextviewDescription.setTextColor(getResources().getColor(R.color.black));
            getViewDataBinding().zfjeTextview.setTextColor(getResources().getColor(R.color.black));
        }

        ToastUtil.show("支付成功");
        // The marker is cleared so later WeChat events are not treated as this page's.
        H_App.getApplication().wechatPayisInwhere = -1;
    }

    /**
     * Reports code 1001 with the amount, ends loading, shows a toast and clears the WeChat marker.
     */
    private void onPayFailed() {
        // 上报支付失败数据
        getViewModel().onPayEvent(1001, orderlistBean.getAmount());
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("支付失败");
        H_App.getApplication().wechatPayisInwhere = -1;
    }

    /**
     * Reports code 1002 with the amount, ends loading and clears the marker in the same way.
     */
    private void onPayCancel() {
        // 上报取消支付数据
        getViewModel().onPayEvent(1002, orderlistBean.getAmount());
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("取消支付");
        H_App.getApplication().wechatPayisInwhere = -1;
    }

    @Override
    public void setCanTouchable(boolean b) {
        if (getActivity() == null) {
            return;
        }
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until the flag is cleared again
        // with true.
        if (b) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }
    }

    @Override
    public String getPageName() {
        return "电子照订单详情";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher calls savePhotoToAlbum when the grant results allow it.
        EPhotoDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * A Handler built with no Looper argument binds to the thread that constructs the activity.
     */
    private AliHandler mAliHandler = new AliHandler();

    /**
     * Set only in savePhotoToAlbum, and read by toPay, onPaySuccess and the order-info observer.
     */
    private boolean isOverdue = false;
    /**
     * Set from the cached list or the fetched order. Every pay and save path reads it, so it must
     * be set before the button is used.
     */
    private OrderInfo.OrderlistBean orderlistBean;
    /**
     * Replaced in initData by the "intent" extra, which may be null.
     */
    private String orderNo = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops RxBus from delivering WeChat results to a destroyed activity.
        RxBus.getDefault().unregister(this);
    }

    private void checkSavePhotoToAlbum() {
        // When storage permission is already held, the dispatcher is called directly. Otherwise an
        // explanation dialog is shown first, and its click makes the same dispatcher call.
        if (PermissionCheckUtil.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EPhotoDetailActivityPermissionsDispatcher.savePhotoToAlbumWithPermissionCheck(EPhotoDetailActivity.this);
        } else {
            List<PermissionExplainBean> permissionExplainBeans = new ArrayList<>();
            PermissionExplainBean permissionExplainBean = new PermissionExplainBean(R.mipmap.icon_read_write,
                    getString(R.string.read_write_permission), getString(R.string.read_write_permission_explain));
            permissionExplainBeans.add(permissionExplainBean);
            PermissionExplainDialog permissionExplainDialog = new PermissionExplainDialog.Builder().setFunction(getString(R.string.read_write_function)).setData(permissionExplainBeans).setOnClickListener(new PermissionExplainDialog.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EPhotoDetailActivityPermissionsDispatcher.savePhotoToAlbumWithPermissionCheck(EPhotoDetailActivity.this);

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }).build();
            permissionExplainDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }
}

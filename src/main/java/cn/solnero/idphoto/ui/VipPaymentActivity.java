/*
 * Shows the yearly VIP checkout with a rotating image banner, a price label on the WeChat and
 * Alipay radio buttons, and a pay button. Tapping pay asks VipPaymentModel to place an order. The
 * model then calls requestAliPay or requestWeChatPay through the navigator. Results come back
 * three ways: AliHandler for Alipay, an RxBus WeChatResult event for WeChat, and the model's
 * payErrorCode for order errors and server verification. mVipPrice is shared state: it starts at
 * 88, is replaced by the server price, can be lowered by the coupon dialog, and is both sent with
 * the order and reported in tracking.
 */
package cn.solnero.idphoto.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityVipPaymentBinding;
import cn.solnero.idphoto.model.http.lp.bean.AliPayResult;
import cn.solnero.idphoto.model.http.lp.bean.AlipaySignResp;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.VipPriceResp;
import cn.solnero.idphoto.model.http.lp.bean.WeChatResult;
import cn.solnero.idphoto.model.http.lp.utils.AliPayUtil;
import cn.solnero.idphoto.model.http.lp.utils.WeChatPayUtil;
import cn.solnero.idphoto.ui.dialog.DetainmentDialog;
import cn.solnero.idphoto.utils.FormatUtil;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.SystemUtils;
import cn.solnero.idphoto.utils.UserManager;

import com.blankj.rxbus.RxBus;
import com.gyf.immersionbar.ImmersionBar;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdCurrency;
import com.solnero.sensors.bean.HdPaidPlatform;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.to.aboomy.banner.HolderCreator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@Deprecated
public class VipPaymentActivity extends BaseActivity<ActivityVipPaymentBinding, VipPaymentModel> implements PictureProcessNavigator {

    /**
     * Pay platform that trackTo reports. It is WeChat by default and is set again whenever an
     * order is started or handed to a pay app.
     */
    private HdPaidPlatform mMethod = HdPaidPlatform.WeChatPay;
    /**
     * Order number from the latest order or sign response; it stays null until one of them sets
     * it.
     */
    private String mOrderNo;
    /**
     * Price in whole yuan, shown on both radio buttons and sent with the order; 88 shows only
     * until the getPrice response replaces it.
     */
    private int mVipPrice = 88;
    /**
     * True until the first back press or close tap. That first press shows the coupon dialog once
     * instead of leaving.
     */
    private boolean firstBack = true;
    /**
     * Created with the activity on the main thread, so the no-argument Handler binds to the main
     * looper and Alipay results are handled on the UI thread.
     */
    private final AliHandler mAliHandler = new AliHandler();

    /**
     * Sp key whose stored value is passed as the source to the cashier and order tracking events.
     */
    public static final String TRACK_KEY = "track_key";
    /**
     * Armed when a WeChat payment starts and cleared once an ERR_COMM event is handled, so each
     * attempt runs the failure path at most once.
     */
    private Boolean is_backFail = false;
    /**
     * Armed with is_backFail and cleared after an ERR_USER_CANCEL event is handled, so a repeated
     * cancel event does not close the page twice.
     */
    private Boolean is_backCancel = false;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When isAutoLogin is set and the user is now logged in, the pay tap is replayed once.
        // Clearing the flag keeps later resumes from starting another order.
        if (UserManager.INSTANCE.isLogin() && isAutoLogin) {
            getViewDataBinding().btnProbation.performClick();
            isAutoLogin = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_payment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //埋点 统计收银台展示
        SensorsTrackerWrapper.trackHdEventCashier("", Sp.getString(TRACK_KEY));

        // initRadio runs after initListener, so the checked-change listener is already in place
        // when WeChat is selected by default.
        initObserve();
        initData();
        initStatusView();
        initBanner();
        initListener();
        initRadio();
    }

    private void initData() {
        getViewModel().setNavigator(this);
        // Shows the default price at once; the server price later replaces it through the
        // mVipPriceResp observer.
        setPriceView(mVipPrice);
        getViewModel().getPrice(this);
    }

    private void initObserve() {
        // payErrorCode carries order and verification outcomes. -1 takes the failure path, 1
        // tracks success and closes the page, and other values are ignored.
        getViewModel().payErrorCode.observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == -1){
                    Log.e("Amity","PayErrorCode");
                    onPayFailed();
                }else if (integer == 1){
                    trackTo(true);
                    finish();
                }
            }
        });

        getViewModel().mAlipaySignResp.observe(this, new Observer<AlipaySignResp>() {
            @Override
            public void onChanged(AlipaySignResp alipaySignResp) {
                // Sign response path: opens the Alipay app through a deep link that carries the
                // sign parameters, if Alipay is installed.
                if (checkPackage()){
                    mMethod = HdPaidPlatform.Alipay;
                    mOrderNo = alipaySignResp.getOrderno();
                    String sign_params = alipaySignResp.getPaygateway().substring(alipaySignResp.getPaygateway().indexOf("?")+1);
                    String maincode = null;

                    try {
                        // Parameters are URL-encoded so their own '&' and '=' stay inside the
                        // single sign_params value of the deep link.
                        maincode = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="
                                + URLEncoder.encode(sign_params,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(maincode));
                    startActivityForResult(intent, 100);
                }else {
                    ToastUtil.show(getString(R.string.zfb_uninstalled));
                }
            }
        });

        getViewModel().mLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // A true value means busy: touch handling is passed the opposite and the progress
                // bar is shown. onKeyDown also reads the bar's visibility.
                setCanTouchable(!isLoading);
                getViewDataBinding().progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });

        getViewModel().mVipPriceResp.observe(this, new Observer<VipPriceResp>() {
            @Override
            public void onChanged(VipPriceResp vipPriceResp) {
                // Replaces any coupon-reduced price with the server price and redraws the plain
                // label without strikethrough.
                mVipPrice = vipPriceResp.getVip_price();
                setPriceView(mVipPrice);
            }
        });

        // Type 5 is the only WeChat result type handled here, and only its common-error and
        // user-cancel codes. Each code is gated by its armed flag.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<WeChatResult>(){
            @Override
            public void onEvent(WeChatResult weChatResult) {
                if(weChatResult.getType() == 5){

                    switch (weChatResult.getErrCode()) {
                        case BaseResp.ErrCode.ERR_COMM:
                            if (is_backFail) {
                                Log.e("Amity","支付失败-ERR_COMM");
                                onPayFailed();
                                is_backFail = false;
                            }
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            if (is_backCancel) {
                                Log.e("Amity","支付失败-ERR_USER_CANCEL");
                                onPayCancel();
                                is_backCancel = false;
                            }
                            break;
                    }

                }
            }
        });
    }

    private void setPriceView(int price) {
        // The pay_price string is formatted with the price, and its first two characters are drawn
        // 1.5 times larger.
        SpannableString spannableString = new SpannableString(String.format(getString(R.string.pay_price), price));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        spannableString.setSpan(sizeSpan,0,2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both buttons get the same label because the price does not depend on the pay app.
        getViewDataBinding().rbWx.setText(spannableString);
        getViewDataBinding().rbZfb.setText(spannableString);
    }

    /**
     * Ends the page after a failed payment. It tracks failure with the current method and order
     * number, clears loading, and shows a toast.
     */
    private void onPayFailed(){
        Log.e("Amity","--支付失败-");
        trackTo(false);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show(getString(R.string.string_pay_failure));
        finish();
    }

    /**
     * Same steps as onPayFailed, but with the cancel message.
     */
    private void onPayCancel() {
        trackTo(false);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show(getString(R.string.string_pay_cancel));
        finish();
    }

    @Override
    public void setCanTouchable(boolean canTouchable) {
    }

    /**
     * Reports the yearly package "9999", matching the id the model orders with. The amount is
     * mVipPrice passed through FormatUtil._2floatDecimal, so a coupon-reduced price is what gets
     * reported.
     */
    private void trackTo(boolean isSuccess) {
        SensorsTrackerWrapper.trackPayment(mOrderNo, mMethod, HdCurrency.CNY, "包年", FormatUtil._2floatDecimal(mVipPrice), "9999", isSuccess, new HdContextProperties());
    }

    private void initBanner() {
        // The list only sets the page count. createView picks each image by position, and any
        // position above 4 shows the sixth banner.
        List<Integer> imgList = Arrays.asList(R.mipmap.vip_banner_01, R.mipmap.vip_banner_02, R.mipmap.vip_banner_03, R.mipmap.vip_banner_04,R.mipmap.vip_banner_05,R.mipmap.vip_banner_06);
        getViewDataBinding().banner.setHolderCreator(new HolderCreator() {
            @Override
            public View createView(Context context, int position, Object data) {

                View inflate = View.inflate(context, R.layout.vip_pay_banner, null);
                ImageView imageview = inflate.findViewById(R.id.imageview);
                if (position == 0) {
                    imageview.setImageResource(R.mipmap.vip_banner_01);
                } else if (position == 1) {
                    imageview.setImageResource(R.mipmap.vip_banner_02);
                } else if (position == 2) {
                    imageview.setImageResource(R.mipmap.vip_banner_03);
                } else if (position == 3) {
                    imageview.setImageResource(R.mipmap.vip_banner_04);
                } else if (position == 4) {
                    imageview.setImageResource(R.mipmap.vip_banner_05);
                } else {
                    imageview.setImageResource(R.mipmap.vip_banner_06);
                }
                return inflate;
            }
        }).setIndicator(getViewDataBinding().indicator2.setIndicatorStyle(0)
                .setIndicatorRatio(1.0f)
                .setIndicatorRadius(2.5f)
                .setIndicatorSpacing(1.0f)
                .setIndicatorSelectedRatio(3.0f)
                .setIndicatorSelectedRadius(2.5f)
                .setIndicatorColor(getResources().getColor(R.color.color_C8C8C8))
                .setIndicatorSelectorColor(getResources().getColor(R.color.green_0DBF61)),false)
                .setAutoTurningTime(3000)
                .setPages(imgList);

    }

    private void initListener() {
        getViewDataBinding().btnProbation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap proceeds only when isFastClick returns true.
                if (SystemUtils.isFastClick()) { // 防止快速点击
                    //埋点 开通按钮
                    SensorsTrackerWrapper.trackHdEventOrder("包年", Sp.getString(TRACK_KEY));
                    //检测vivo 不登陆 直接return
                    if (isVivoAndNoLogin()) {
                        return;
                    }
                    // The checked id decides the platform: the WeChat button means WeChat, and any
                    // other selection means Alipay.
                    if (getViewDataBinding().rbWx.getId() == getViewDataBinding().rgPayWay.getCheckedRadioButtonId()) {//微信
                        // Arms one-shot handling of the WeChat error and cancel events for this
                        // attempt.
                        is_backFail = true;
                        is_backCancel = true;
                        if (WeChatPayUtil.isWeixinInstalled(VipPaymentActivity.this)) {  //检测安装
                            mMethod = HdPaidPlatform.WeChatPay;
                            // The payway strings "weixinpay" and "alipay" go to the server and
                            // also decide, in the model, which navigator callback receives the
                            // order.
                            getViewModel().vipPayOrder("weixinpay", mVipPrice);
                        } else {
                            ToastUtil.show(getString(R.string.wx_uninstalled));
                        }

                    } else {//支付宝
                        // The Alipay install check here goes through WeChatPayUtil, while
                        // checkPackage does its own package lookup for the sign flow.
                        if (WeChatPayUtil.isAlipayInstalled(VipPaymentActivity.this)) {
                            mMethod = HdPaidPlatform.Alipay;
                            getViewModel().vipPayOrder("alipay", mVipPrice);
                        } else {
                            ToastUtil.show(getString(R.string.zfb_uninstalled));
                        }
                    }
                }
            }
        });

        getViewDataBinding().tvVipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first close tap shows the coupon dialog; later taps close the page.
                if (firstBack) {
                    detainmentDialog();
                    firstBack = false;
                } else {
                    finish();
                }
            }
        });

        getViewDataBinding().rgPayWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Button text follows the selected pay app: one label for WeChat, another for
                // Alipay.
                if (radioGroup.getCheckedRadioButtonId() == getViewDataBinding().rbWx.getId()) {
                    getViewDataBinding().btnProbation.setText(R.string.now_get_vip);
                } else {
                    getViewDataBinding().btnProbation.setText(R.string.vip_free_way);
                }
            }
        });
    }

    private void initStatusView() {
        // Sizes the placeholder view to the status bar height so the content starts below the bar.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = getViewDataBinding().statusView.getLayoutParams();
        params.height = statusBarHeight;
        getViewDataBinding().statusView.setLayoutParams(params);

    }

    private void initRadio() {
        // WeChat is the default selection, matching mMethod's initial value.
        getViewDataBinding().rbZfb.setChecked(false);
        getViewDataBinding().rbWx.setChecked(true);
    }

    private boolean checkPackage() {
        try {
            // Tests for the Alipay package by asking for its package info. A missing package
            // throws, and the method returns false.
            getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听keyCode为返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is ignored while a request is loading. Returning without calling super keeps
            // the default back handling from running.
            if (getViewDataBinding().progressBar.isShown()) { //正在加载
                return false;
            }
            // The first back press shows the coupon dialog and is swallowed; later presses fall
            // through to super and leave.
            if (firstBack) {
                SensorsTrackerWrapper.trackHdEventView("收银台挽留_10元红包弹窗", "");
                detainmentDialog();
                firstBack = false;
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void detainmentDialog() {
        DetainmentDialog detainmentDialog = new DetainmentDialog();
        detainmentDialog.setOnGetListener(new DetainmentDialog.OnGetListener() {
            @Override
            public void onClick(int deduct) {
                SensorsTrackerWrapper.trackHdEventClick("", "收银台挽留_10元红包弹窗", "", "", "立即领取");
                // The coupon lowers the price used for the order and for tracking. E.g. 88 with a
                // deduct of 10 shows "78" enlarged and "88" struck through.
                mVipPrice -= deduct;
                setCouponView(mVipPrice + deduct, mVipPrice);
            }
        });
        detainmentDialog.show(getSupportFragmentManager(), "coupon");
    }

    private void setCouponView(int old, int now) {
        // The format gives "now old元/年", e.g. "78 88元/年". The large span covers indexes 0–2 ("78")
        // and the strike covers 3–5 ("88"), which fall on the numbers for two-digit prices.
        String price = String.format("%d %d元/年", now, old);
        SpannableString sp = new SpannableString(price);
        RelativeSizeSpan bigSpan = new RelativeSizeSpan(1.5f);
        StrikethroughSpan del = new StrikethroughSpan();
        sp.setSpan(bigSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(del, 3, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        getViewDataBinding().rbWx.setText(sp);
        getViewDataBinding().rbZfb.setText(sp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes this activity's WeChat result callback, so events after destroy no longer
        // reach it.
        RxBus.getDefault().unregister(this);
    }

    /**
     * save, pay, saveAll and change have empty bodies here; only the two pay requests act on this
     * page.
     */
    @Override
    public void save() {

    }

    @Override
    public void pay() {

    }

    @Override
    public void saveAll() {

    }

    @Override
    public void change() {

    }

    @Override
    public void requestAliPay(final AppOrderResp appOrderResp) {
        mOrderNo = appOrderResp.getOrderno();
        mMethod = HdPaidPlatform.Alipay;
        // AliPayUtil.requestAliPay runs on a new thread. Its result map is posted to mAliHandler
        // with what 0, so the result is handled on the UI thread.
        Runnable payRunnable = () -> {
            AliPayUtil alipayUtil = new AliPayUtil();
            Map<String, String> result = alipayUtil.requestAliPay(getActivity(), appOrderResp);
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            mAliHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void requestWeChatPay(final AppOrderResp appOrderResp) {
        // WeChat's outcome returns later through the RxBus WeChatResult event, not through this
        // call.
        mOrderNo = appOrderResp.getOrderno();
        mMethod = HdPaidPlatform.WeChatPay;
        WeChatPayUtil.requestWeChatPay(this, appOrderResp);
    }

    @SuppressLint("HandlerLeak")
    private class AliHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Map<String, String> responseMap = (Map<String, String>) msg.obj;
            AliPayResult payResult = new AliPayResult(responseMap);
            //需要后台验证
            String resultStatus = payResult.getResultStatus();
            // Status 9000 goes to server verification, whose outcome returns through payErrorCode.
            // 6001 takes the cancel path, and any other status, null included, is a failure.
            if (TextUtils.equals(resultStatus, "9000")) {
                getViewModel().verifyVipPayResult(mOrderNo);
            }else if (TextUtils.equals(resultStatus, "6001")){
                Log.e("Amity","AliHandler = onPayCancel");
                onPayCancel();
            } else {
                onPayFailed();
            }
        }
    }

}

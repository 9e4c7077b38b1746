/*
 * Runs the checkout screen for saving an edited ID photo: it shows the photo and its specs, lets
 * the user add beauty/dressing and extra backgrounds, and computes a total from a 6.88 base. VIP
 * users and free orders skip payment: vipPay is asked for, lastSaveEphotoOrderno delivers an order
 * number, and the photos are saved. Other users pay with WeChat or Alipay. The ViewModel calls
 * back through PictureProcessNavigator to start the payment. Results arrive through AliHandler,
 * RxBus WeChat events or a verification in onResume, and reach onPaySuccess/onPayFailed through
 * payErrorCode. Save options are copied into the EditFlow singleton before any save or payment.
 */
package cn.solnero.idphoto.ui.abtest;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseDialogFragment;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.utils.ImageLoader;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityAbTestPayBinding;
import cn.solnero.idphoto.model.http.lp.bean.AliPayResult;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.MemprofileResp;
import cn.solnero.idphoto.model.http.lp.bean.WeChatResult;
import cn.solnero.idphoto.model.http.lp.utils.AliPayUtil;
import cn.solnero.idphoto.model.http.lp.utils.WeChatPayUtil;
import cn.solnero.idphoto.model.print.CartPrintItem;
import cn.solnero.idphoto.ui.EPhotoDetailActivity;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.PictureProcessNavigator;
import cn.solnero.idphoto.ui.dialog.AlertDialog;
import cn.solnero.idphoto.ui.dialog.SavePhotoSuccesDialog;
import cn.solnero.idphoto.ui.edit.EditActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.print.CartActivity;
import cn.solnero.idphoto.ui.print.PrintFlow;
import cn.solnero.idphoto.ui.utils.JpegHelper;
import cn.solnero.idphoto.utils.FormatUtil;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.SystemUtils;
import cn.solnero.idphoto.utils.UserManager;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bravotra.loginandpay.model.entity.UserInfo;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdCurrency;
import com.solnero.sensors.bean.HdPaidPlatform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AbTestPayActivity extends BaseActivity<ActivityAbTestPayBinding, ABTestViewModel> implements PictureProcessNavigator {
    /**
     * Horizontal DPI read from the JPEG shown in the preview. Used only to warn that PNG cannot
     * keep a DPI above 300.
     */
    private int mImgDpi;
    /**
     * Fixed base price in yuan. It is held as a BigDecimal so that adding the 6-yuan extras gives
     * an exact sum before the float conversion.
     */
    private final BigDecimal mBasalPrice = new BigDecimal("6.88");
    /**
     * Total recomputed by setPrice on every option change. It is sent to pay(), countPrice and
     * payment tracking.
     */
    private float mTotalPrice = 0f;
    /**
     * Selected payment channel. It defaults to WeChat until the Alipay row is tapped, and decides
     * both the pay call and whether onResume verifies an order.
     */
    private HdPaidPlatform mMethod = HdPaidPlatform.WeChatPay;   //支付方法
    /**
     * The handler is built with the no-argument constructor during activity construction, so it is
     * bound to the main looper. This lets the Alipay worker thread hand results back to the UI
     * thread.
     */
    private final AliHandler mAliHandler = new AliHandler();
    /**
     * Stays null until requestAliPay or requestWeChatPay stores the order. Every pay callback
     * reads its order number.
     */
    private AppOrderResp mAppOrderResp;
    private AbTestPayAdapter mBgAdapter;
    /**
     * Parcelable extra that carries the beauty/non-beauty image paths, the current background
     * color and the free flag.
     */
    private AbTestPayBean mPayBean;

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig()
                .setTitle(getString(R.string.save_photo))
                .setNavButton(R.mipmap.ic_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends cashier and view analytics events once when the screen opens, tagged with the
        // current ID size title.
        SensorsTrackerWrapper.trackHdEventCashier("电子照收银台", EditFlow.getInstance().getIdSize().getTitle());
        SensorsTrackerWrapper.trackHdEventView("保存电子照", "");
        // FLAG_SECURE blocks screenshots and recordings of this window while the unpaid photo is
        // on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getViewModel().setNavigator(this);
        // The order below matters. initData must fill mPayBean before initView builds lists that
        // read it. initListener must run before initView so that the setChecked calls in initView
        // go through the same price and adapter logic.
        getViewModel().init(this);
        initObserve();
        initListener();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The VIP state can change while another screen (such as login) is in front, so the
        // buttons are refreshed each time the screen resumes.
        setVipView();
        // After a login triggered by this screen, the pending WeChat or Alipay button is clicked
        // again once. The flag is then cleared so later resumes do not repeat it.
        if (UserManager.INSTANCE.isLogin() && isAutoLogin) {
            if (mMethod == HdPaidPlatform.WeChatPay) {
                getViewDataBinding().btnWx.performClick();
            } else {
                getViewDataBinding().btnZfb.performClick();
            }
            isAutoLogin = false;
        }
        // WeChat pay returns by resuming this activity, so every resume with WeChat selected asks
        // the server to verify the current order. Before any order exists, mAppOrderResp is null,
        // and the try block swallows the resulting exception.
        if (mMethod == HdPaidPlatform.WeChatPay) {
            try {
                getViewModel().verifyPayResult(mAppOrderResp.getOrderno());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initObserve() {
        // Server verification reports 1 for paid and -1 for failed. Any other value is ignored.
        getViewModel().payErrorCode.observe(this, integer -> {
            switch (integer) {
                case -1:
                    onPayFailed();
                    break;
                case 1:
                    onPaySuccess();
                    break;
            }
        });
        getViewModel().mVipLimitBean.observe(this, new Observer<MemprofileResp.VipLimitBean>() {
            @Override
            public void onChanged(MemprofileResp.VipLimitBean bean) {
                setVipView();
                // The usage-limit note appears only once the quota is reached. For example, with
                // max_times 3 and use_times 3 it shows the interval and the limit of 3.
                if (bean.getUse_times() >= bean.getMax_times()) {
                    getViewDataBinding().tvVipLimit.setVisibility(View.VISIBLE);
                    getViewDataBinding().tvVipLimit.setText(String.format(getString(R.string.vip_limit_explain), bean.getDate_interval(), bean.getMax_times()));
                }
            }
        });
        UserManager.INSTANCE.liveUser().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                setVipView();
            }
        });
        // Emits the order number created by vipPay. Saving starts only after that number exists.
        getViewModel().lastSaveEphotoOrderno.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String orderNo) {
                savePhotos(orderNo);
            }
        });
        RxBus.getDefault().subscribe(this, new RxBus.Callback<WeChatResult>() {
            @Override
            public void onEvent(WeChatResult payResultEvent) {
                // Only WeChat results with type 5 belong to this screen. Error -1 goes to the
                // failure path and -2 to the cancel path. Success is not handled here; the
                // verification in onResume picks it up.
                if (payResultEvent.getType() != 5) {
                    return;
                }
                switch (payResultEvent.getErrCode()) {
                    case -1:
                        onPayFailed();
                        break;
                    case -2:
                        onPayCancel();
                        break;
                }
            }
        });
    }

    /**
     * Saves the photos for VIP or free orders. The listener must be installed on EditFlow before
     * saveToAlbum runs, because the save result is reported only through it.
     */
    private void savePhotos(final String orderNo) {
        EditFlow.getInstance().setSaveListener(new EditFlow.SaveListener() {
            @Override
            public void onSave(boolean isSuccess) {
                getViewModel().setLoadingAndTouchable(false);
                if (isSuccess) {
                    // Free orders only get a toast. Other orders get a dialog offering to open the
                    // order detail or to send the photo to printing.
                    if (mPayBean.getFree()) {
                        Toast.makeText(AbTestPayActivity.this, "已保存到相册", Toast.LENGTH_SHORT).show();
                    } else {
                        SavePhotoSuccesDialog savePhotoSuccesDialog = new SavePhotoSuccesDialog(AbTestPayActivity.this, new SavePhotoSuccesDialog.OnSaveSuccessListener() {
                            @Override
                            public void onViewOrder() {
                                toMainActivity();
                                Router.get().goActivity(getActivity(), EPhotoDetailActivity.class, orderNo);
                            }

                            @Override
                            public void onPrintOrder() {
                                toPrint();
                            }
                        });

                        savePhotoSuccesDialog.show();
                    }
                } else {
                    ToastUtil.show("保存照片失败!");
                }
            }
        });
        // The save mode is taken from the single-background and dressing flags that getSaveConfig
        // stored just before the order was created.
        int saveMode = getViewModel().getSaveMode(EditFlow.getInstance().isSingleBg(), EditFlow.getInstance().isZZFW());
        EditFlow.getInstance().setSaveMode(saveMode).saveToAlbum();
    }

    private void toMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TOP removes the screens above an existing MainActivity, so the next activity opens
        // on top of the home screen, not on top of this checkout.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void toPrint() {
        // Runs only when SystemUtils.isFastClick() returns true, which guards against repeated
        // taps on the dialog button.
        if (SystemUtils.isFastClick()) {
            EditFlow editFlow = EditFlow.getInstance();
            H_App.getApplication().setNowIsInPrintWorkFlow(true);

            // The print cart is emptied and refilled with exactly one item that copies the current
            // EditFlow state. The cart screen therefore shows only this photo.
            PrintFlow.getInstance().getCartPrintItemArrayList().clear();
            CartPrintItem cartPrintItem = new CartPrintItem();
            cartPrintItem.setZZFW(editFlow.isZZFW());
            cartPrintItem.setIdSize(editFlow.getIdSize());
            cartPrintItem.setCurrentBgColor(editFlow.getPreviewcurrentColor());
            cartPrintItem.setCurrentBgColorIndext(editFlow.getCurrentPosition());
            cartPrintItem.setPdCount(editFlow.getPdCount());
            cartPrintItem.setImages(editFlow.getImages());
            cartPrintItem.setComposeImages(editFlow.getComposeImages());
            cartPrintItem.setDressingImages(editFlow.getDressingImages());
            cartPrintItem.setDressingComposeImages(editFlow.getDressingComposeImages());
            PrintFlow.getInstance().getCartPrintItemArrayList().add(cartPrintItem);
            toMainActivity();
            // Opens the cart after MainActivity has been brought forward, passing 1 as the route
            // argument.
            Router.get().goActivity(getActivity(), CartActivity.class, 1);
        }
    }

    /**
     * Called once verification reports success. It tracks the payment, saves the photos in the
     * chosen mode and, if the save works, opens the order detail for the paid order number.
     */
    private void onPaySuccess() {
        SensorsTrackerWrapper.trackPayment(mAppOrderResp.getOrderno(), mMethod, HdCurrency.CNY, FormatUtil._2floatDecimal(mTotalPrice), "9999", true, new HdContextProperties());
        ToastUtil.show(getString(R.string.string_pay_success));
        EditFlow.getInstance().setSaveListener(new EditFlow.SaveListener() {
            @Override
            public void onSave(boolean isSuccess) {
                getViewModel().setLoadingAndTouchable(false);
                if (isSuccess) {
                    ToastUtil.show("已保存到相册");
                    toMainActivity();
                    Router.get().goActivity(getActivity(), EPhotoDetailActivity.class, mAppOrderResp.getOrderno());
                } else {
                    ToastUtil.show("保存照片失败!");
                }
            }
        });
        int saveMode = getViewModel().getSaveMode(EditFlow.getInstance().isSingleBg(), EditFlow.getInstance().isZZFW());
        EditFlow.getInstance().setSaveMode(saveMode).saveToAlbum();
    }

    /**
     * Failure and cancel take the same route apart from the toast text. Each records an
     * unsuccessful payment, drops the loading lock, opens the order detail so the order can still
     * be reached, and closes this screen.
     */
    private void onPayFailed() {
        SensorsTrackerWrapper.trackPayment(mAppOrderResp.getOrderno(), mMethod, HdCurrency.CNY, FormatUtil._2floatDecimal(mTotalPrice), "9999", false, new HdContextProperties());
        getViewModel().setLoadingAndTouchable(false);
        Router.get().goActivity(this, EPhotoDetailActivity.class, mAppOrderResp.getOrderno());
        ToastUtil.show(getString(R.string.string_pay_failure));
        finish();
    }

    private void onPayCancel() {
        SensorsTrackerWrapper.trackPayment(mAppOrderResp.getOrderno(), mMethod, HdCurrency.CNY, FormatUtil._2floatDecimal(mTotalPrice), "9999", false, new HdContextProperties());
        getViewModel().setLoadingAndTouchable(false);
        Router.get().goActivity(this, EPhotoDetailActivity.class, mAppOrderResp.getOrderno());
        ToastUtil.show(getString(R.string.string_pay_cancel));
        finish();
    }

    private void initView() {
        initMsgList();
        initMultiBgList();
        setPrice();
        // JPG is the default format, so the PNG DPI warning appears only when the user switches.
        getViewDataBinding().rbSelectJpg.setChecked(true);
        // The box starts checked when the edit flow already applied beauty or dressing. If that
        // changes the box state, its listener recomputes the price and the background list.
        getViewDataBinding().cbBeautyDress.setChecked(EditFlow.getInstance().isBeautiful() || EditFlow.getInstance().isDressing());
        changeMarkView(getViewDataBinding().ivPayMark);
    }

    private void initMsgList() {
        getViewDataBinding().rvMsg.setLayoutManager(new LinearLayoutManager(this));
        ImgMsgAdapter adapter = new ImgMsgAdapter();
        getViewDataBinding().rvMsg.setAdapter(adapter);
        List<ImgMsgBean> data = new ArrayList<>();
        data.add(new ImgMsgBean(getString(R.string.ab_specification), EditFlow.getInstance().getIdSize().getTitle()));
        data.add(new ImgMsgBean(getString(R.string.ab_pixel), EditFlow.getInstance().getIdSize().getPixel()));
        data.add(new ImgMsgBean(getString(R.string.ab_size), EditFlow.getInstance().getIdSize().getSize()));
        // Rows are label/value pairs. The price row always shows the base price, not the total
        // with extras.
        data.add(new ImgMsgBean(getString(R.string.ab_bg_color), mPayBean.getCurrentBgColor()));
        data.add(new ImgMsgBean(getString(R.string.ab_price), "\uffe5" + mBasalPrice.toString()));
        adapter.setData(data);
    }

    private void initMultiBgList() {
        // Six-column grid for the extra background previews. It is visible only while the
        // multi-background box is checked.
        getViewDataBinding().rvBgColor.setLayoutManager(new GridLayoutManager(this, 6));
        mBgAdapter = new AbTestPayAdapter(this);
        getViewDataBinding().rvBgColor.setAdapter(mBgAdapter);
        // Each background key from the ID size picks one image from the dressing or the plain
        // image map. An empty key list leaves the grid empty.
        List<String> bgColorIndext = EditFlow.getInstance().getIdSize().getBgcolor();
        for (int i = 0; i < bgColorIndext.size(); i++) {
            if (EditFlow.getInstance().isDressing() || EditFlow.getInstance().isBeautiful()) {
                mBgAdapter.add(EditFlow.getInstance().getDressingImages().get(bgColorIndext.get(i)));
            } else {
                mBgAdapter.add(EditFlow.getInstance().getImages().get(bgColorIndext.get(i)));
            }

        }
    }

    private void initData() {
        // Must run before anything that reads mPayBean, such as setVipView, initMsgList and the
        // listeners.
        mPayBean = Router.get().getParcelableExtra(this);
        if (EditFlow.getInstance().isDressing() || EditFlow.getInstance().isBeautiful()) {
            Glide.with(getViewDataBinding().ivIcon).load(mPayBean.getBeautifulPath()).into(getViewDataBinding().ivIcon);
            // Only the first value of the DPI pair is kept. The preview and the DPI both follow
            // the beauty path when beauty or dressing was applied, otherwise the plain path.
            mImgDpi = JpegHelper.getDpi(mPayBean.getBeautifulPath())[0];
        } else {
            Glide.with(getViewDataBinding().ivIcon).load(mPayBean.getNoBeautifulPath()).into(getViewDataBinding().ivIcon);
            mImgDpi = JpegHelper.getDpi(mPayBean.getNoBeautifulPath())[0];
        }
        setVipView();
        // Fetches the member profile. The answer arrives through mVipLimitBean and refreshes the
        // VIP view.
        getViewModel().getMemberProfile();
    }

    private void setVipView() {
        // VIP users and free orders see a save button with no payment rows. Everyone else sees
        // "立即支付" and both channel rows.
        if (UserManager.INSTANCE.isVip() || mPayBean.getFree()) {
            getViewDataBinding().btnConfirm.setText(R.string.save_btn_vip);
            getViewDataBinding().llWx.setVisibility(View.GONE);
            getViewDataBinding().llAli.setVisibility(View.GONE);
        } else {
            getViewDataBinding().btnConfirm.setText("立即支付");
            getViewDataBinding().llWx.setVisibility(View.VISIBLE);
            getViewDataBinding().llAli.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        getViewDataBinding().cbCompress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SensorsTrackerWrapper.trackHdEventClick("", "保存电子照", "", "", "是否压缩：" + isChecked);
                // Showing the size layout also scrolls to the bottom so the new field is visible.
                getViewDataBinding().llComLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                scrollViewDown();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        getViewDataBinding().cbBeautyDress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPrice();
                // The photo can be switched between its beauty and plain versions only if the edit
                // flow produced beauty or dressing images. The preview and every background
                // thumbnail are then rebuilt from the matching map.
                if (EditFlow.getInstance().isBeautiful() || EditFlow.getInstance().isDressing()) {
                    mBgAdapter.clear();
                    if (isChecked) {
                        ImageLoader.load(getViewDataBinding().ivIcon, mPayBean.getBeautifulPath());
                        for (int i = 0; i < EditFlow.getInstance().getIdSize().getBgcolor().size(); i++) {
                            mBgAdapter.add(EditFlow.getInstance().getDressingImages().get(EditFlow.getInstance().getIdSize().getBgcolor().get(i)));
                        }
                    } else {
                        ImageLoader.load(getViewDataBinding().ivIcon, mPayBean.getNoBeautifulPath());
                        for (int i = 0; i < EditFlow.getInstance().getIdSize().getBgcolor().size(); i++) {
                            mBgAdapter.add(EditFlow.getInstance().getImages().get(EditFlow.getInstance().getIdSize().getBgcolor().get(i)));
                        }
                    }
                } else if (isChecked) {
                    // Without edited images the box cannot stay checked. It is reset at once and a
                    // dialog offers to go back to the editor. The dismiss listener recomputes the
                    // price in case the reset left the old total on screen.
                    buttonView.setChecked(false);
                    AlertDialog alertDialog = new AlertDialog.Builder()
                            .setMsg("是否去换装?")
                            .setPosText("去换装")
                            .setPosColor(getResources().getColor(R.color.green_0DBF61))
                            .setPosClick(new AlertDialog.OnDialogClickListener() {
                                @Override
                                public void onDialogClick(View view) {
                                    finish();
                                    Router.get().goActivity(getActivity(), EditActivity.class);
                                }
                            }).build();
                    alertDialog.setDismissListener(new BaseDialogFragment.DismissListener() {
                        @Override
                        public void onDismiss() {
                            setPrice();
                        }
                    });
                    alertDialog.show(getSupportFragmentManager(), "dialog");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        getViewDataBinding().cbMultiBg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getViewDataBinding().rvBgColor.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                setPrice();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        getViewDataBinding().btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The condition reads as (logged in and VIP) or free order. A free order skips
                // payment even when the user is not logged in.
                if (UserManager.INSTANCE.isLogin() && UserManager.INSTANCE.isVip() || mPayBean.getFree()) {
                    // When compression is on, an empty maximum-size field stops the save with a
                    // prompt before anything is stored or requested.
                    if (getViewDataBinding().cbCompress.isChecked()) {
                        if (TextUtils.isEmpty(getViewDataBinding().etMaxSize.getText())) {
                            //null值时
                            ToastUtil.show(getString(R.string.set_compress_range));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                    }
                    SensorsTrackerWrapper.trackHdEventClick("", "保存电子照", "", "", "免费保存到相册");
                    // getSaveConfig must come before vipPay or pay, because the save mode and the
                    // single-background flag are read back from EditFlow afterwards.
                    getSaveConfig();
                    getViewModel().vipPay();
                } else {
                    // Paid requests go ahead only when SystemUtils.isFastClick() returns true.
                    // This keeps double taps from creating two orders.
                    if (SystemUtils.isFastClick()) {
                        if (mMethod == HdPaidPlatform.WeChatPay) {
                            SensorsTrackerWrapper.trackHdEventClick("", "保存电子照", "", "", "微信直接购买");
                            SensorsTrackerWrapper.trackHdEventCashier("", "保存电子照_直接购买");
                            SensorsTrackerWrapper.trackHdEventOrder("单次", "保存电子照_直接购买");
                            getSaveConfig();
                            // isSingleBg has just been set from the multi-background box. A single
                            // background sends 0 as the last pay argument, several backgrounds
                            // send -1.
                            if (EditFlow.getInstance().isSingleBg()) {
                                getViewModel().pay("weixinpay", mTotalPrice, 0);
                            } else {
                                getViewModel().pay("weixinpay", mTotalPrice, -1);
                            }

                        } else {
                            SensorsTrackerWrapper.trackHdEventClick("", "保存电子照", "", "", "支付宝直接购买");
                            SensorsTrackerWrapper.trackHdEventCashier("", "保存电子照_直接购买");
                            SensorsTrackerWrapper.trackHdEventOrder("单次", "保存电子照_直接购买");
                            getSaveConfig();
                            if (EditFlow.getInstance().isSingleBg()) {
                                getViewModel().pay("alipay", mTotalPrice, 0);
                            } else {
                                getViewModel().pay("alipay", mTotalPrice, -1);
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        getViewDataBinding().llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row only selects the channel and restyles both rows. Payment itself
                // starts from the confirm button.
                mMethod = HdPaidPlatform.WeChatPay;
                getViewDataBinding().ivWx.setImageResource(R.drawable.icon_wx_select);
                getViewDataBinding().llWx.setBackgroundResource(R.drawable.shape_bg_pay_wx);
                getViewDataBinding().llAli.setBackgroundResource(R.drawable.shape_bg_not_pay_wx);
                getViewDataBinding().ivAli.setImageResource(R.drawable.icon_not_select);
                if (isVivoAndNoLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        getViewDataBinding().llAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMethod = HdPaidPlatform.Alipay;
                getViewDataBinding().ivWx.setImageResource(R.drawable.icon_not_select);
                getViewDataBinding().llAli.setBackgroundResource(R.drawable.shape_bg_pay_ali);
                getViewDataBinding().llWx.setBackgroundResource(R.drawable.shape_bg_not_pay_wx);
                getViewDataBinding().ivAli.setImageResource(R.drawable.icon_ali_select);
                if (isVivoAndNoLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        getViewDataBinding().rbSelectPng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SensorsTrackerWrapper.trackHdEventClick("", "保存电子照", "", "", "PNG");
                    // The warning appears only when the image DPI is above 300. For example, 350
                    // shows the dialog while 300 or an unread 0 does not. Cancel switches back to
                    // JPG, and confirm keeps PNG.
                    if (0 != mImgDpi && mImgDpi > 300) {
                        new androidx.appcompat.app.AlertDialog.Builder(AbTestPayActivity.this)
                                .setMessage("PNG格式不支持" + mImgDpi + "DPI，确认切换成PNG吗？")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getViewDataBinding().rbSelectJpg.setChecked(true);
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                })
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getViewDataBinding().rbSelectPng.setChecked(true);
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                })
                                .setCancelable(false).create().show();
                    }
                } else {
                    SensorsTrackerWrapper.trackHdEventClick("", "保存电子照", "", "", "JPG/JPEG");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    /**
     * Copies every save option from the widgets into the EditFlow singleton and posts the total to
     * countPrice. Later saves rely on these values rather than reading the UI.
     */
    private void getSaveConfig() {
        getViewModel().countPrice.setValue(mTotalPrice);
        EditFlow.getInstance().setJPG(getViewDataBinding().rbSelectJpg.isChecked());
        EditFlow.getInstance().setCompress(getViewDataBinding().cbCompress.isChecked());
        // A field that is blank or not a number throws here. The exception is caught, so EditFlow
        // keeps whatever target size it already had. For example, "abc" leaves the earlier value
        // in place.
        try {
            EditFlow.getInstance().setTargetSize(Integer.parseInt(getViewDataBinding().etMaxSize.getText().toString().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        EditFlow.getInstance().setZZFW(getViewDataBinding().cbBeautyDress.isChecked());
        // The single-background flag is the inverse of the multi-background box.
        EditFlow.getInstance().setSingleBg(!getViewDataBinding().cbMultiBg.isChecked());
    }

    /**
     * Each option adds 6 yuan to the 6.88 base when checked. Base only gives 6.88, one extra gives
     * 12.88, and both give 18.88. The same total is shown in the summary and on both pay buttons.
     */
    private void setPrice() {
        boolean beautyDressState = getViewDataBinding().cbBeautyDress.isChecked();
        boolean multiBgState = getViewDataBinding().cbMultiBg.isChecked();

        BigDecimal beautyDressPrice = new BigDecimal(6);
        BigDecimal multiBgPrice = new BigDecimal(0);
        if (beautyDressState) {
            // Each extra's price label uses one color when its box is checked and another when it
            // is not.
            getViewDataBinding().tvBdPrice.setTextColor(Color.parseColor("#ffff0024"));
            beautyDressPrice = new BigDecimal(6);
        } else {
            getViewDataBinding().tvBdPrice.setTextColor(Color.parseColor("#ffacacac"));
            beautyDressPrice = new BigDecimal(0);
        }
        if (multiBgState) {
            getViewDataBinding().tvMultiPrice.setTextColor(Color.parseColor("#ffff0024"));
            multiBgPrice = new BigDecimal(6);
        } else {
            getViewDataBinding().tvMultiPrice.setTextColor(Color.parseColor("#ffacacac"));
            multiBgPrice = new BigDecimal(0);
        }
        // The sum is exact in BigDecimal and is converted to float only at the end. That float is
        // what appears in the text and is sent for payment.
        mTotalPrice = mBasalPrice.add(beautyDressPrice).add(multiBgPrice).floatValue();
        getViewDataBinding().tvTotalPrice.setText(String.format("\uffe5%s", mTotalPrice));

        SpannableString btnWxStr = new SpannableString(getString(R.string.wx_pay) + mTotalPrice + getString(R.string.yuan));
        SpannableString btnZfbStr = new SpannableString(getString(R.string.zfb_pay) + mTotalPrice + getString(R.string.yuan));
        getViewDataBinding().btnWx.setText(btnWxStr);
        getViewDataBinding().btnZfb.setText(btnZfbStr);
        scrollViewDown();
    }

    private void scrollViewDown() {
        // Posting the scroll delays it until pending layout changes are done. Otherwise the new
        // bottom of the content might not be reached.
        getViewDataBinding().scrollView.post(new Runnable() {
            @Override
            public void run() {
                getViewDataBinding().scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * The ViewModel uses this to show the progress bar and block all touches while a request runs.
     * The null check skips the change once no activity is available.
     */
    @Override
    public void setCanTouchable(boolean canTouch) {
        if (null == getActivity()) {
            return;
        }
        getViewDataBinding().progressBar.setVisibility(canTouch ? View.GONE : View.VISIBLE);
        if (canTouch) {
            // Clearing FLAG_NOT_TOUCHABLE gives touch input back to the window when loading ends.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            //设置为不可触摸属性
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ab_test_pay;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is honoured only while the progress bar is hidden. During loading the key is
        // consumed and does nothing, which matches the touch lock in setCanTouchable.
        if (keyCode == KeyEvent.KEYCODE_BACK && !getViewDataBinding().progressBar.isShown()) {
            return super.onKeyDown(keyCode, event);
        } else {
            return false;
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Called through PictureProcessNavigator once the ViewModel has an Alipay order. The order is
     * stored first, because every result path reads its order number.
     */
    @Override
    public void requestAliPay(AppOrderResp model) {
        mAppOrderResp = model;
        getViewModel().setPayMethod(101);
        // The Alipay request runs on a new thread. Its result map is sent to mAliHandler with what
        // 0, so the UI work happens on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AliPayUtil aliPayUtil = new AliPayUtil();
                Map<String, String> result = aliPayUtil.requestAliPay(getActivity(), model);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mAliHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops WeChat result events from reaching this
        // destroyed activity.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class AliHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Converts the Alipay result map from the worker thread. Status 9000 starts server
            // verification, which finishes through payErrorCode. Status 6001 takes the cancel
            // path. Any other status, including a missing one, takes the failure path.
            AliPayResult aliPayResult = new AliPayResult((Map<String, String>) message.obj);
            String resultStatus = aliPayResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                getViewModel().verifyPayResult(mAppOrderResp.getOrderno());
            } else if (TextUtils.equals(resultStatus, "6001")) {
                onPayCancel();
            } else {
                onPayFailed();
            }
        }
    }

    /**
     * Called through PictureProcessNavigator with a WeChat order. The order is stored even if
     * WeChat is missing. Payment starts only when WeChatPayUtil reports that WeChat is installed
     * and supported.
     */
    @Override
    public void requestWeChatPay(AppOrderResp appOrderResp) {
        mAppOrderResp = appOrderResp;
        if (WeChatPayUtil.isWeChatInstalledAndSupported(getActivity(), appOrderResp)) {
            getViewModel().setPayMethod(100);
            // The outcome comes back as an RxBus WeChatResult event or through the verification in
            // onResume.
            WeChatPayUtil.requestWeChatPay(getActivity(), appOrderResp);
        } else {
            ToastUtil.show("微信未安装或支付版本不支持!");
        }
    }

    @Override
    public void pay() {

    }

    @Override
    public void change() {

    }

    @Override
    public void save() {
    }

    @Override
    public void saveAll() {
    }
}

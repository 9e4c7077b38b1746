/*
 * Shows the details of one print-photo order (address, shipping progress, price, payment method
 * and photos) and lets the user pay, re-order, confirm receipt, copy the package number or open
 * package tracking. The order comes either from OrderFlow's order-center list at its stored
 * position, or from the view model's lookup by order number. Payment runs pay button → pay() →
 * CheckoutDialog → onCheckout → toPay → a view model order call, which calls back requestAliPay or
 * requestWeChatPay. The result returns through AliHandler or the RxBus WeChatResult event, is
 * verified by the view model, and comes back on payErrorCode to onPaySuccess or onPayFailed.
 * orderlistBean, isOverdue, copyorder and the app-wide wechatPayisInwhere marker are the state
 * these steps share.
 */
package cn.solnero.idphoto.ui.print;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.manager.ActivityManager;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.ui.utils.WebConfig;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityPrintOrderdetailBinding;
import cn.solnero.idphoto.model.http.lp.bean.AliPayResult;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.model.http.lp.bean.WeChatResult;
import cn.solnero.idphoto.model.http.lp.utils.AliPayUtil;
import cn.solnero.idphoto.model.http.lp.utils.TimeStampUtil;
import cn.solnero.idphoto.model.http.lp.utils.WeChatPayUtil;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.order.OrderInfo;
import cn.solnero.idphoto.model.print.PrintOrderItem;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.PictureProcessNavigator;
import cn.solnero.idphoto.ui.WebViewActivity;
import cn.solnero.idphoto.ui.order.OrderFlow;
import cn.solnero.idphoto.ui.preview.CheckoutDialog;
import cn.solnero.idphoto.utils.Constants;
import cn.solnero.idphoto.utils.FormatUtil;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.SystemUtils;
import cn.solnero.idphoto.utils.UserManager;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrintOrderDetailActivity extends BaseActivity<ActivityPrintOrderdetailBinding, PrintOrderDetailViewModel>
        implements PictureProcessNavigator, CheckoutDialog.OnCheckListener {

    /**
     * Set true when a WeChat payment is requested, and false when Alipay is requested or a WeChat
     * result of type 5 arrives for this page.
     */
    public boolean isWechatPay = false;
    public boolean alreadypay = false;
    /**
     * Recomputed on every pay-button tap. toPay reads it to choose re-order, onPaySuccess reads it
     * to decide whether to update this page, and the payment events and the order-info observer
     * read it too.
     */
    private boolean isOverdue = false;//标记是否过期
    /**
     * Set by pay() when the original order's VIP state differs from the current user's. Nothing
     * here sets it back to false, so once true it stays true for this screen and toPay keeps
     * choosing copyPayOrder for orders that are not overdue.
     */
    private boolean copyorder=false;
    /**
     * The order on display. Most click handlers and payment callbacks dereference it without a
     * null check, so they depend on initData or the lookup observer having set it.
     */
    private OrderInfo.OrderlistBean orderlistBean;
    private OrderDetailRecyclerViewAdapter orderDetailRecyclerViewAdapter;

    /**
     * The method and price from the last onCheckout, kept so onResume can start the same payment
     * after a login.
     */
    private String mPayMethod;
    private float mPrice;

    @Override
    public String getPageName() {
        return getString(R.string.string_orderdetail_title);
    }

    @Override
    protected int getBindingVariable() {
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_orderdetail;
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig()
                .setTitle(getString(R.string.string_orderdetail_title))
                .setNavButton(R.mipmap.ic_back);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar(R.color.color_FFF8F8F8);
    }

    @Override
    protected void onNavClick() {
        onBackPressed();
    }

    /**
     * Finishes every tracked activity except MainActivity, so back always lands on the main screen
     * instead of the previous page; super is not called.
     */
    @Override
    public void onBackPressed() {
        List<Activity> needKill = new ArrayList<>();
        needKill.addAll(new ArrayList<Activity>());
        ActivityManager.INSTANCE.finishAllActivtiyExpectSpecialActivity(MainActivity.class);
    }

    /**
     * initObserve runs before initData so the observers exist before initData starts loading.
     * LiveData only delivers once the activity is started, after onCreate returns, so the adapter
     * created in initData exists by the time the ID-size observer uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initObserve();
        initData();
        setListener();
    }

    /**
     * isAutoLogin comes from the base class. When it is set and the user is now logged in, the
     * payment saved by onCheckout is resumed. The flag is then cleared so returning to this screen
     * again does not pay twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(UserManager.INSTANCE.isLogin()&&isAutoLogin){//是否已经登录
            //唤起支付
            toPay(mPayMethod,mPrice);
            isAutoLogin=false;
        }
    }

    /**
     * 初始化observe
     */
    private void initObserve() {

        // Hands the full ID-size list, requested by getAllIDSize in initData, to the adapter.
        getViewModel().mIDSizes.observe(this, new Observer<List<IDSize>>() {
            @Override
            public void onChanged(List<IDSize> idSizes) {
                orderDetailRecyclerViewAdapter.setAllIDSizes(idSizes);
            }
        });

        //获取冲印版照片
        getViewModel().printPhotoDataMutableLiveData.observe(this, data -> {
            if (data != null && data.isSuccess()) {
                showPbPhoto(data.getPhoto_image());
            }
        });

        //获取冲印版订单信息
        getViewModel().printPhotoOrderInfoMutableLiveData.observe(this, info -> {
            if (info != null && info.isSuccess()) {
                if(isOverdue){
                    OrderFlow.getInstance().setFromOrderCenter(true);
                    OrderFlow.getInstance().setPosition(0);
                    Router.get().goActivity(getActivity(), PrintOrderDetailActivity.class);
                }
            }
        });

    }


    /**
     * 初始化数据
     */
    protected void initData() {
        // Registered before any view model call so callbacks such as requestAliPay and
        // requestWeChatPay reach this activity.
        getViewModel().setNavigator(this);
        getToolbar().setBackgroundResource(R.color.color_FFF8F8F8);

        //设置数据适配器
        orderDetailRecyclerViewAdapter = new OrderDetailRecyclerViewAdapter(this);
        orderDetailRecyclerViewAdapter.setPrintOrderDetailViewModel(getViewModel());
        orderDetailRecyclerViewAdapter.clear();

        // The result arrives through the mIDSizes observer set up in initObserve.
        getViewModel().getAllIDSize();

        getViewDataBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getViewDataBinding().recyclerView.setAdapter(orderDetailRecyclerViewAdapter);


        // A WeChat result is handled only when the app-wide marker equals this page's constant,
        // which requestWeChatPay sets, so results meant for other pages are ignored. Only type 5
        // results count. Error codes outside -2, -1 and 0 fall through the switch and are ignored.
        // The subscription is removed in onDestroy.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<WeChatResult>() {
            @Override
            public void onEvent(WeChatResult result) {
                if (H_App.getApplication().wechatPayisInwhere == Constants.wechatpay_order_print_photo_detail_activity) {
                    if (result.getType() == 5) {
                        isWechatPay = false;
                        switch (result.getErrCode()) {
                            case -2:
                                //用户取消支付
                                onPayCancel();
                                break;
                            case -1:
                                //失败
                                onPayFailed();
                                break;
                            case 0:
                                //支付成功，向服务端确认支付结果
                                getViewModel().verifyPayResult(getViewModel().mOrderNo);

                                break;
                        }
                    }
                }
            }
        });
        // The view model posts the verification outcome here. -1 reports failure and resets the
        // shipping strip to waiting-for-payment with the receiving step hidden and grey. 1 reports
        // success. Any other value does nothing.
        getViewModel().payErrorCode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                switch (integer) {
                    case -1:
                        onPayFailed();
                        getViewDataBinding().sendNameTextview.setText(getString(R.string.string_waitpay));
                        getViewDataBinding().receiveContain.setVisibility(View.GONE);
                        getViewDataBinding().lineVer.setVisibility(View.GONE);
                        getViewDataBinding().circleReceiveTextview.setBackgroundResource(R.drawable.color_acacac_circular);
                        break;
                    case 1:
                        onPaySuccess();
                        break;

                }
            }
        });
        // Both branches fill the same views in the same order. A change to one branch needs the
        // same change in the other, or the two entry paths will show the order differently.
        if (OrderFlow.getInstance().isFromOrderCenter()) {
            // The stored position must be a valid index into the order-center list; otherwise
            // List.get throws here.
            orderlistBean = OrderFlow.getInstance().getPrintPhotoOrderInfo().getOrderlist().get(OrderFlow.getInstance().getPosition());
            getViewDataBinding().nameTelTextview.setText(String.format("%s  %s", orderlistBean.getAddress().getContact_name(), orderlistBean.getAddress().getContact_mobile()));
            getViewDataBinding().addressDetailTextview.setText(String.format("%s%s", orderlistBean.getAddress().getAddress_city(), orderlistBean.getAddress().getAddress_detail()));
            // Status 1 hides the receiving section. Any other status shows it and picks the
            // shipping step from express_status 0, 1 or 2; other values leave those views as the
            // layout set them. For example, status 2 with express_status 1 shows the package
            // number, a green sent dot, a grey received dot and an enabled confirm button.
            if (orderlistBean.getStatus() == 1)//待支付
            {
                getViewDataBinding().receiveContain.setVisibility(View.GONE);
                getViewDataBinding().lineVer.setVisibility(View.GONE);
            } else {
                getViewDataBinding().receiveContain.setVisibility(View.VISIBLE);
                getViewDataBinding().lineVer.setVisibility(View.VISIBLE);
                if (orderlistBean.getExpress().getExpress_status() == 0)//待发货
                {
                    getViewDataBinding().linearlayoutContainer.setVisibility(View.GONE);
                    getViewDataBinding().sendNameTextview.setText(getString(R.string.string_waitsent));
                    getViewDataBinding().searchPakage.setVisibility(View.GONE);
                    getViewDataBinding().circleReceiveTextview.setBackgroundResource(R.drawable.color_acacac_circular);
                    getViewDataBinding().circleSendTextview.setBackgroundResource(R.drawable.color_acacac_circular);
                } else if (orderlistBean.getExpress().getExpress_status() == 1)//已发货
                {
                    getViewDataBinding().linearlayoutContainer.setVisibility(View.VISIBLE);
                    getViewDataBinding().sendNameTextview.setText(getString(R.string.string_sented));
                    getViewDataBinding().packageNoTextview.setText(orderlistBean.getExpress().getExpress_no());
                    getViewDataBinding().searchPakage.setVisibility(View.VISIBLE);
                    getViewDataBinding().circleReceiveTextview.setBackgroundResource(R.drawable.color_acacac_circular);
                    getViewDataBinding().circleSendTextview.setBackgroundResource(R.drawable.color_odbf61_circular);
                    getViewDataBinding().commitButtom.setEnabled(true);
                    getViewDataBinding().commitButtom.setBackgroundResource(R.drawable.bg_button_radius_16);
                } else if (orderlistBean.getExpress().getExpress_status() == 2)//已收货
                {
                    getViewDataBinding().linearlayoutContainer.setVisibility(View.VISIBLE);
                    getViewDataBinding().sendNameTextview.setText(getString(R.string.string_sented));
                    getViewDataBinding().packageNoTextview.setText(orderlistBean.getExpress().getExpress_no());
                    getViewDataBinding().circleReceiveTextview.setBackgroundResource(R.drawable.color_odbf61_circular);
                    getViewDataBinding().circleSendTextview.setBackgroundResource(R.drawable.color_odbf61_circular);
                    getViewDataBinding().searchPakage.setVisibility(View.VISIBLE);
                    getViewDataBinding().commitButtom.setText(getString(R.string.string_received));
                    getViewDataBinding().commitButtom.setEnabled(false);
                    getViewDataBinding().commitButtom.setBackgroundResource(R.drawable.bg_button_radius_16_gray);
                }
            }

            //总价
            updatePriceTotalTextView();

            // Only the exact string "alipay" gets the Alipay label; any other value, null
            // included, shows WeChat Pay, because TextUtils.equals accepts null.
            if (TextUtils.equals(orderlistBean.getPaymethod(), "alipay")) {
                getViewDataBinding().payWay.setText("支付宝支付");
            } else {
                getViewDataBinding().payWay.setText("微信支付");
            }
            getViewDataBinding().orderNo.setText(orderlistBean.getOrderno());
            // ordertime is turned into a string for timeStamp2Date, with an empty second argument.
            // The pay button compares the same ordertime with device seconds.
            getViewDataBinding().buyTime.setText(SystemUtils.timeStamp2Date("" + orderlistBean.getOrdertime(), ""));


            // Replaces the adapter contents with the order's photos and redraws the list.
            orderDetailRecyclerViewAdapter.clear();
            orderDetailRecyclerViewAdapter.getData().addAll(orderlistBean.getPhotos());
            orderDetailRecyclerViewAdapter.notifyDataSetChanged();

            if (orderlistBean.getStatus() == 1) {
                getViewDataBinding().payState.setText("此订单待支付");
                getViewDataBinding().payState.setTextColor(getResources().getColor(R.color.color_FFFF0024));
                getViewDataBinding().statueImageview.setImageResource(R.drawable.icon_daifukuan);
                getViewDataBinding().payButton.setText("立即支付");
                getViewDataBinding().priceTotalTextview.setTextColor(getResources().getColor(R.color.color_FFFF0024));
            } else {
                getViewDataBinding().payState.setText("此订单已付款");
                getViewDataBinding().payState.setTextColor(getResources().getColor(R.color.green_0DBF61));
                getViewDataBinding().statueImageview.setImageResource(R.drawable.icon_yifukuan);
                getViewDataBinding().payButton.setVisibility(View.GONE);
                getViewDataBinding().priceTotalTextview.setTextColor(getResources().getColor(R.color.black));
            }
            // Runs after the paid/unpaid block so the expired label overrides it. It only changes
            // the button's text, not its visibility: an expired order with status 1 shows a
            // visible re-order button, but an expired paid order keeps the button hidden from the
            // else branch.
            if (orderlistBean.getIs_overdue()==1){
                getViewDataBinding().payState.setText("此订单已过期");
                getViewDataBinding().payState.setTextColor(getResources().getColor(R.color.color_ACACAC));
                getViewDataBinding().statueImageview.setImageResource(R.drawable.icon_yiguoqi);
                getViewDataBinding().payButton.setText("重新下单");
                getViewDataBinding().priceTotalTextview.setTextColor(getResources().getColor(R.color.color_FFFF0024));
            }
        } else//按订单号获取订单详情
        {
            // When the lookup fails, the observer gets null and returns, leaving the layout
            // defaults on screen.
            getViewModel().getOrderDetailFromOrderNo().observe(PrintOrderDetailActivity.this, new Observer<PrintOrderItem>() {
                @Override
                public void onChanged(PrintOrderItem printOrderItem) {
                    // A failed load posts null and leaves the page as it is.
                    if (printOrderItem == null) {
                        return;
                    }
                    // From here on the binding matches the order-center branch above, using the
                    // order held by the loaded item.
                    orderlistBean = printOrderItem.getOrder();
                    getViewDataBinding().nameTelTextview.setText(orderlistBean.getAddress().getContact_name() + "  " + orderlistBean.getAddress().getContact_mobile());
                    getViewDataBinding().addressDetailTextview.setText(orderlistBean.getAddress().getAddress_city() + orderlistBean.getAddress().getAddress_detail());
                    if (orderlistBean.getStatus() == 1)//待支付
                    {
                        getViewDataBinding().receiveContain.setVisibility(View.GONE);
                        getViewDataBinding().lineVer.setVisibility(View.GONE);
                    } else {
                        getViewDataBinding().receiveContain.setVisibility(View.VISIBLE);
                        getViewDataBinding().lineVer.setVisibility(View.VISIBLE);
                        if (orderlistBean.getExpress().getExpress_status() == 0)//待发货
                        {
                            getViewDataBinding().linearlayoutContainer.setVisibility(View.GONE);
                            getViewDataBinding().sendNameTextview.setText(getString(R.string.string_waitsent));
                            getViewDataBinding().searchPakage.setVisibility(View.GONE);
                            getViewDataBinding().circleReceiveTextview.setBackgroundResource(R.drawable.color_acacac_circular);
                            getViewDataBinding().circleSendTextview.setBackgroundResource(R.drawable.color_acacac_circular);
                        } else if (orderlistBean.getExpress().getExpress_status() == 1)//已发货
                        {
                            getViewDataBinding().linearlayoutContainer.setVisibility(View.VISIBLE);
                            getViewDataBinding().sendNameTextview.setText(getString(R.string.string_sented));
                            getViewDataBinding().packageNoTextview.setText(orderlistBean.getExpress().getExpress_no());
                            getViewDataBinding().searchPakage.setVisibility(View.VISIBLE);
                            getViewDataBinding().circleReceiveTextview.setBackgroundResource(R.drawable.color_acacac_circular);
                            getViewDataBinding().circleSendTextview.setBackgroundResource(R.drawable.color_odbf61_circular);
                            getViewDataBinding().commitButtom.setEnabled(true);
                            getViewDataBinding().commitButtom.setBackgroundResource(R.drawable.bg_button_radius_16);
                        } else if (orderlistBean.getExpress().getExpress_status() == 2)//已收货
                        {
                            getViewDataBinding().linearlayoutContainer.setVisibility(View.VISIBLE);
                            getViewDataBinding().sendNameTextview.setText(getString(R.string.string_sented));
                            getViewDataBinding().packageNoTextview.setText(orderlistBean.getExpress().getExpress_no());
                            getViewDataBinding().circleReceiveTextview.setBackgroundResource(R.drawable.color_odbf61_circular);
                            getViewDataBinding().circleSendTextview.setBackgroundResource(R.drawable.color_odbf61_circular);
                            getViewDataBinding().searchPakage.setVisibility(View.VISIBLE);
                            getViewDataBinding().commitButtom.setText(getString(R.string.string_received));
                            getViewDataBinding().commitButtom.setEnabled(false);
                            getViewDataBinding().commitButtom.setBackgroundResource(R.drawable.bg_button_radius_16_gray);
                        }
                    }

                    //总价
                    updatePriceTotalTextView();

                    if (TextUtils.equals(orderlistBean.getPaymethod(), "alipay")) {
                        getViewDataBinding().payWay.setText("支付宝支付");
                    } else {
                        getViewDataBinding().payWay.setText("微信支付");
                    }
                    getViewDataBinding().orderNo.setText(orderlistBean.getOrderno());
                    getViewDataBinding().buyTime.setText(SystemUtils.timeStamp2Date("" + orderlistBean.getOrdertime(), ""));


                    orderDetailRecyclerViewAdapter.clear();
                    orderDetailRecyclerViewAdapter.getData().addAll(orderlistBean.getPhotos());
                    orderDetailRecyclerViewAdapter.notifyDataSetChanged();

                    if (orderlistBean.getStatus() == 1) {
                        getViewDataBinding().payState.setText("此订单待支付");
                        getViewDataBinding().payState.setTextColor(getResources().getColor(R.color.color_FFFF0024));
                        getViewDataBinding().statueImageview.setImageResource(R.drawable.icon_daifukuan);
                        getViewDataBinding().payButton.setText("立即支付");
                        getViewDataBinding().priceTotalTextview.setTextColor(getResources().getColor(R.color.color_FFFF0024));
                    } else {
                        getViewDataBinding().payState.setText("此订单已付款");
                        getViewDataBinding().payState.setTextColor(getResources().getColor(R.color.green_0DBF61));
                        getViewDataBinding().statueImageview.setImageResource(R.drawable.icon_yifukuan);
                        getViewDataBinding().payButton.setVisibility(View.GONE);
                        getViewDataBinding().priceTotalTextview.setTextColor(getResources().getColor(R.color.black));
                    }
                    if (orderlistBean.getIs_overdue()==1){
                        getViewDataBinding().payState.setText("此订单已过期");
                        getViewDataBinding().payState.setTextColor(getResources().getColor(R.color.color_ACACAC));
                        getViewDataBinding().statueImageview.setImageResource(R.drawable.icon_yiguoqi);
                        getViewDataBinding().payButton.setText("重新下单");
                        getViewDataBinding().priceTotalTextview.setTextColor(getResources().getColor(R.color.color_FFFF0024));
                    }

                }
            });
        }
    }

    /**
     * 显示冲印版照片
     * @param img 照片地址
     */
    private void showPbPhoto(String img) {
        Log.e("yl",img);
        // Builds a one-off dialog in the PrintView style. changeMarkView runs on the mark view
        // before showing, and Glide loads the photo address into the preview image.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_pb_preview, null);
        Dialog dialog = new Dialog(this, R.style.PrintView);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(true);

        ImageView close = v.findViewById(R.id.close_imageview);
        ImageView pbImageView = v.findViewById(R.id.pb_imageview);
        ImageView ivDialogPbMark=v.findViewById(R.id.ivDialogPbMark);
        changeMarkView(ivDialogPbMark);
        // Tapping close dismisses the dialog; setCancelable(true) also lets back and outside taps
        // dismiss it.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Glide.with(pbImageView).load(img).into(pbImageView);

        // Sets the window width from the dp_303 dimension and wraps the height; the attributes are
        // applied after setContentView and before show.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_303);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * 设置监听
     */
    protected void setListener() {
        // Opens the package-tracking page in the app's web view under a fixed title. The package
        // number is not passed along, which is why tapping the number copies it for the user.
        getViewDataBinding().searchPakage.setOnClickListener(new View.OnClickListener() {
                                                                 @Override
                                                                 public void onClick(View v) {
                                                                     Router.get().goActivity(getActivity(),
                                                                             WebViewActivity.class,
                                                                             new WebConfig("物流查询", "http://mobile.yundasys.com:2137/mobileweb/pages/index.html"));
                                                                     SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                                 }
                                                             }
        );

        // Copies the express number to the clipboard; it depends on the order having express data.
        getViewDataBinding().packageNoTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.copy(orderlistBean.getExpress().getExpress_no(), getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Decides on every tap whether this tap will pay or re-order. The device time in seconds
        // is shifted by TimeStampUtil.getDeviationTime() before it is compared with ordertime.
        // Example: ordertime 1,000,000, device time 1,001,000 and offset 250 give 1,001,250; the
        // gap is 1,250, which is at least 1,200, so the order counts as overdue.
        getViewDataBinding().payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOverdue=false;//判断订单是否过期
                long currentTimeMillis = System.currentTimeMillis();
                long currentTime = currentTimeMillis / 1000;
                currentTime += TimeStampUtil.getDeviationTime();

                //下单超过1200秒视为过期
                if (orderlistBean.getIs_overdue()==1||((currentTime - orderlistBean.getOrdertime()) >= 1200L)){
                    isOverdue=true;
                }
                if (isOverdue) {
                    SensorsTrackerWrapper.trackHdEventCashier("", "订单详情_冲印版订单_重新下单");
                } else {
                    SensorsTrackerWrapper.trackHdEventCashier("", "订单详情_冲印版订单_立即支付");
                }
                // pay() runs after the tap is tracked. It relies on isOverdue having just been
                // set, which toPay reads later.
                pay();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Every tap starts a new confirmReceive call and adds a new observer. Any non-null
        // response is treated as success and moves the page to the received state. express_status
        // is set to 2 locally so the in-memory order matches what is shown. A null response shows
        // the network error toast and leaves the page unchanged.
        getViewDataBinding().commitButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewModel().confirmReceive(orderlistBean.getOrderno()).observe(PrintOrderDetailActivity.this, new Observer<BaseResp>() {
                    @Override
                    public void onChanged(BaseResp baseResp) {
                        if (baseResp != null) {
                            getViewDataBinding().linearlayoutContainer.setVisibility(View.VISIBLE);
                            getViewDataBinding().sendNameTextview.setText(getString(R.string.string_sented));
                            getViewDataBinding().packageNoTextview.setText(orderlistBean.getExpress().getExpress_no());
                            getViewDataBinding().circleReceiveTextview.setBackgroundResource(R.drawable.color_odbf61_circular);
                            getViewDataBinding().circleSendTextview.setBackgroundResource(R.drawable.color_odbf61_circular);
                            getViewDataBinding().searchPakage.setVisibility(View.VISIBLE);
                            getViewDataBinding().commitButtom.setText(getString(R.string.string_received));
                            getViewDataBinding().commitButtom.setEnabled(false);
                            getViewDataBinding().commitButtom.setBackgroundResource(R.drawable.bg_button_radius_16_gray);
                            orderlistBean.getExpress().setExpress_status(2);
                        } else {
                            ToastUtil.show(getString(R.string.string_Internet_error));
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // callService is inherited; this only forwards the tap.
        getViewDataBinding().onlineService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callService();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void change() {

    }

    /**
     * Blocks or restores all touch input to the window by toggling FLAG_NOT_TOUCHABLE. The mask
     * passed to setFlags limits the change to that one flag.
     */
    @Override
    public void setCanTouchable(boolean canTouchable) {
        if (canTouchable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void save() {

    }

    @Override
    public void saveAll() {

    }

    /**
     * Records the Alipay value in the view model, then calls the Alipay SDK on a new thread
     * because that call blocks until the user finishes. The result map goes to mAliHandler so it
     * is handled back on the main thread.
     */
    @Override
    public void requestAliPay(AppOrderResp bean) {
        isWechatPay = false;
        getViewModel().setPayMethod(101);
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AliPayUtil aliPayUtil = new AliPayUtil();
                Map<String, String> result = aliPayUtil.requestAliPay(getActivity(), bean);
                Message message = new Message();
                message.what = 0;
                message.obj = result;
                mAliHandler.sendMessage(message);
            }
        };

        //在子线程中调用支付接口
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    public void requestWeChatPay(AppOrderResp bean) {
        // Marks this page as the WeChat result target before launching, so the RxBus callback in
        // initData accepts the reply. Whether or not WeChat can be launched, the loading state is
        // cleared afterwards so the screen is not left blocked.
        H_App.getApplication().wechatPayisInwhere = Constants.wechatpay_order_print_photo_detail_activity;
        isWechatPay = true;
        getViewModel().setPayMethod(100);
        if (WeChatPayUtil.isWeChatInstalledAndSupported(getActivity(), bean)) {
            WeChatPayUtil.requestWeChatPay(getActivity(), bean);
        } else {
            ToastUtil.show("微信未安装或支付版本不支持!");
        }
        getViewModel().setLoadingAndTouchable(false);
    }

    /**
     * Created while the activity is built, which happens on the main thread, so the no-argument
     * Handler binds to the main Looper and handleMessage may touch views.
     */
    private AliHandler mAliHandler = new AliHandler();

    /**
     * Adjusts the stored amount by 5 when the order's VIP state and the user's current VIP state
     * differ, and sets copyorder. Example: a non-VIP order of 30 paid by a user who is now VIP
     * costs 25; a VIP order of 25 paid by a user who is no longer VIP costs 30. Any exception,
     * such as a null order, ends the call without opening the dialog.
     */
    @Override
    public void pay() {
        try {
            float price;
            price = orderlistBean.getAmount();
            if(orderlistBean.isOrder_vip()){//判断原始订单是否为会员
                if(!UserManager.INSTANCE.isVip()){
                    price=price+5;
                    copyorder=true;//原始用户与现在用户会员状态不同
                }
            }else{
                if(UserManager.INSTANCE.isVip()){
                    price=price-5;
                    copyorder=true;
                }
            }


            // This activity is passed as the dialog's check listener, so the user's choice comes
            // back through onCheckout. The tag includes the current time, so each opened dialog
            // gets its own tag.
            CheckoutDialog.newInstance(price, this)
                    .show(getSupportFragmentManager(), "checkout" + System.currentTimeMillis());
        } catch (Exception e) {

        }
    }

    /**
     * msg.obj must be the map that requestAliPay posts. Every result status other than the two
     * handled below, including a missing one, is reported as a failure.
     */
    private class AliHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultInfo, "9000")) {
                //支付成功，向服务端确认支付结果
                getViewModel().verifyPayResult(getViewModel().mOrderNo);
            } else if (TextUtils.equals(resultInfo, "6001")) {
                //取消支付
                onPayCancel();
            } else {
                //失败
                onPayFailed();
            }
        }
    }

    /**
     * Reports event 1000 with the order's stored amount, not the adjusted price. When the order
     * was not overdue, the page switches to paid and waiting-to-ship; when it was overdue, this
     * page is left as it was. The marker is reset to -1 so later WeChat results are no longer
     * routed here.
     */
    private void onPaySuccess() {
        getViewModel().setLoadingAndTouchable(false);
        getViewModel().onPayEvent(1000, orderlistBean.getAmount(),isOverdue);
        ToastUtil.show("支付成功");
        if (!isOverdue){
            orderlistBean.setStatus(2);
            getViewDataBinding().payState.setText("此订单已付款");
            getViewDataBinding().payState.setTextColor(getResources().getColor(R.color.green_0DBF61));
            getViewDataBinding().statueImageview.setImageResource(R.drawable.icon_yifukuan);

            getViewDataBinding().sendNameTextview.setText(getString(R.string.string_waitsent));
            getViewDataBinding().payButton.setVisibility(View.GONE);
            getViewDataBinding().receiveContain.setVisibility(View.VISIBLE);
            getViewDataBinding().lineVer.setVisibility(View.VISIBLE);
            getViewDataBinding().linearlayoutContainer.setVisibility(View.GONE);
            getViewDataBinding().searchPakage.setVisibility(View.GONE);
        }

        H_App.getApplication().wechatPayisInwhere = -1;
    }


    /**
     * Same cleanup as onPaySuccess but with event 1001. The page itself is not changed here; the
     * payErrorCode path resets the shipping strip on its own.
     */
    private void onPayFailed() {
        getViewModel().onPayEvent(1001, orderlistBean.getAmount(),isOverdue);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("支付失败");
        H_App.getApplication().wechatPayisInwhere = -1;
    }

    /**
     * Cancel path: event 1002, loading cleared, and the marker reset so no later WeChat result is
     * handled by this page.
     */
    private void onPayCancel() {
        getViewModel().onPayEvent(1002, orderlistBean.getAmount(),isOverdue);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("取消支付");
        H_App.getApplication().wechatPayisInwhere = -1;
    }

    /**
     * The choice is stored before the login check so that, when isVivoAndNoLogin stops the payment
     * here, onResume can later pay with the same method and price once the user is logged in and
     * isAutoLogin is set.
     */
    @Override
    public void onCheckout(String payMethod, float price) {
        this.mPayMethod=payMethod;
        this.mPrice=price;
        if (isVivoAndNoLogin()){//判断vivo是否登录
            return;
        }
        toPay(payMethod,price);
    }


    /**
     * 跳转支付
     * @param payMethod 支付方式
     * @param price 价格
     */
    private void toPay(String payMethod,float price){
        if (isOverdue) {
            SensorsTrackerWrapper.trackHdEventOrder("单次", "订单详情_冲印版订单_重新下单");
            getViewModel().Reorderpay(orderlistBean.getOrderno(), payMethod, price);
        } else {
            SensorsTrackerWrapper.trackHdEventOrder("单次", "订单详情_冲印版订单_立即支付");
            if (copyorder) {
                getViewModel().copyPayOrder(orderlistBean.getOrderno(), payMethod, price);
            }else {
                getViewModel().pay(orderlistBean.getOrderno(), payMethod, price);
            }
        }
    }

    /**
     * Removes the RxBus subscription made in initData; without it, WeChat results would still
     * reach this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBus.getDefault().unregister(this);
    }

    /**
     * A VIP order shows the original and paid amounts in the VIP template. A non-VIP order viewed
     * by a VIP user shows the amount minus 5, the same discount pay() applies: an amount of 30
     * shows as 25. Everything else shows a yen sign and the amount formatted by
     * FormatUtil._2decimal.
     */
    private void updatePriceTotalTextView() {
        if (orderlistBean.isOrder_vip()) {
            getViewDataBinding().priceTotalTextview.setText(Html.fromHtml(getString(R.string.string_totalprice_vip, orderlistBean.getAmountOrigin(), orderlistBean.getAmount())));
        } else if (UserManager.INSTANCE.isVip()) {
            float vipPrice = orderlistBean.getAmount() - 5.0F;
            getViewDataBinding().priceTotalTextview.setText(Html.fromHtml(getString(R.string.string_totalprice_vip, orderlistBean.getAmountOrigin(), vipPrice)));
        } else {
            getViewDataBinding().priceTotalTextview.setText(String.format("¥%s", FormatUtil._2decimal(orderlistBean.getAmount())));
        }
    }
}

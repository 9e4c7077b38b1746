/*
 * Runs the print-order checkout screen. It lists the cart photo items from the shared PrintFlow
 * singleton, lets the user select items and add prints, prices the selection, shows a delivery
 * address, and starts Alipay or WeChat payment. The RecyclerView rows always take the shape of a
 * header object, then the cart items, then a footer object, and they are rebuilt from PrintFlow's
 * list whenever that list changes. The adapter's selection list drives initPrice and the checkout
 * total. Addresses are shown both by the view model's address LiveData and by onResume, which
 * re-reads PrintFlow's selected and default address ids. Payment outcomes come back through the
 * Alipay handler, an RxBus WeChatResult event and the view model's payErrorCode, and are finished
 * by onPaySuccess, onPayFailed or onPayCancel.
 */
package cn.solnero.idphoto.ui.print;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityCartBinding;
import cn.solnero.idphoto.model.http.lp.bean.AddressBaseBean;
import cn.solnero.idphoto.model.http.lp.bean.AliPayResult;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.NoticeBean;
import cn.solnero.idphoto.model.http.lp.bean.WeChatResult;
import cn.solnero.idphoto.model.http.lp.utils.AliPayUtil;
import cn.solnero.idphoto.model.http.lp.utils.WeChatPayUtil;
import cn.solnero.idphoto.model.print.CartPrintItem;
import cn.solnero.idphoto.ui.abtest.BuyInJavaScript;
import cn.solnero.idphoto.ui.address.AddAddressActivity;
import cn.solnero.idphoto.ui.address.EditAddressActivity;
import cn.solnero.idphoto.ui.dialog.AddPrintDialog;
import cn.solnero.idphoto.ui.dialog.OnSale2Dialog;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.order.OrderFlow;
import cn.solnero.idphoto.ui.preview.CheckoutDialog;
import cn.solnero.idphoto.utils.Constants;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.UserManager;

import com.blankj.rxbus.RxBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;
import java.util.Map;

/**
 * Acts as the adapter's check and click listener, the checkout dialog's listener and the view
 * model's navigator. Adapter events, the choice of payment method and order responses therefore
 * all call back into this activity.
 */
public class CartActivity extends BaseActivity<ActivityCartBinding, CartViewModel> implements CartRecyclerViewAdapter.OnCheckAndClickListener, CheckoutDialog.OnCheckListener, CartNavigator {

    /**
     * Replaced by a new instance in initData before the RecyclerView is attached. The selection
     * list that initPrice and the pay button read belongs to whichever instance is current.
     */
    private CartRecyclerViewAdapter cartRecyclerViewAdapter = new CartRecyclerViewAdapter(this);
    /**
     * initData lowers this to 15 for VIP users. Only initPrice reads it.
     */
    private int perPrice = 20;//没有加印 每台洗印价格
    /**
     * Amount taken off for every print after the first; VIP users get 10 instead. For three prints
     * at non-VIP rates the saving is 2 × 15 = 30.
     */
    private int addPerdiscounts = 15;//加印 每张优惠金额
    /**
     * Stays 0 until a back-press coupon dialog sets it to 2 for VIP users or 5 for others.
     * initPrice adds it to the saving.
     */
    private int discount = 0; //优惠价格
    /**
     * Created during construction on the main thread, so it delivers the Alipay result from the
     * worker thread in requestAliPay back to the UI thread.
     */
    private AliHandler mAliHandler = new AliHandler();
    /**
     * Holds the most recent notice dialog so NewHandler can dismiss it when the page script asks.
     */
    private Dialog dialog;//公告弹框

    /**
     * Value of the open_activity_int intent extra. Any value above 0 hides the discount tip and
     * the adapter's add-print header.
     */
    private int hideAddPrint = -1;

    /**
     * Set on the first back or navigation press so the coupon dialog is shown only once; later
     * presses leave the screen.
     */
    private boolean isdiscount = false;
    /**
     * True while isAllSelect is pushing a changed state into the checkbox. The checkbox listener
     * then skips its select-all or clear logic once and resets the flag.
     */
    private boolean isFromAdapter = false;
    /**
     * Order returned for the current payment. Its order number is verified after WeChat returns in
     * onResume, or after Alipay reports status 9000.
     */
    private AppOrderResp mAppOrderResp;
    private int mPosition;
    private float mPrice;
    /**
     * Method chosen in CheckoutDialog; onResume verifies the order only when it equals
     * "weixinpay".
     */
    private String mPayMethod;
    private NewHandler mHandler;
    /**
     * Last total computed by initPrice. It is passed to CheckoutDialog and reported with each
     * payment outcome event.
     */
    private float totalPrice;

    @Override
    public String getPageName() {
        return getString(R.string.string_print_title);
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig()
                .setTitle(getString(R.string.string_print_title))
                .setNavButton(R.mipmap.ic_back);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar(R.color.color_f5f5f5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SensorsTrackerWrapper.trackHdEventView("冲印服务", "");
        SensorsTrackerWrapper.trackHdEventCashier("冲印照收银台", EditFlow.getInstance().getIdSize().getTitle());
        // initData builds the rows and the initial selection, then setListener wires the controls
        // that change them.
        initData();
        setListener();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected int getBindingVariable() {
        return 4;
    }

    /**
     * Wires the view model observers and the WeChat RxBus subscription, builds the rows, selects
     * every non-ZNTJ item, prices them, then requests the notice and address data. VIP pricing is
     * applied at the top, so it is already in place when initPrice first runs.
     */
    protected void initData() {
        getViewModel().setNavigator(this);
        mHandler = new NewHandler(this);

        // VIP example: 3 prints cost 3 × 15 − 2 × 10 = 25 instead of 60 − 30 = 30.
        if (UserManager.INSTANCE.isVip()) {
            perPrice = 15;
            addPerdiscounts = 10;
        }
        getViewModel().noticeBeanMutableLiveData.observe(this, new Observer<NoticeBean>() {
            @Override
            public void onChanged(NoticeBean noticeBean) {
                if (noticeBean == null) {
                    return;
                }
                // The notice opens only for a response with code 10000 and a non-empty data
                // string; that string is loaded as the dialog's URL.
                if (noticeBean.getCode() == 10000 && !TextUtils.isEmpty(noticeBean.getData())) {
                    showNoticeDialog(noticeBean.getData());
                }

            }
        });
        getViewModel().getNoticeData();
        // The subscription is tied to this activity and removed in onDestroy. Events of any type
        // other than 5 are ignored.
        RxBus.getDefault().subscribe(CartActivity.this, new RxBus.Callback<WeChatResult>() {
            @Override
            public void onEvent(WeChatResult event) {
                if (event.getType() != 5) {
                    return;
                }
                // Error code -1 ends as a failed payment and -2 as a cancelled one; any other code
                // is ignored here.
                switch (event.getErrCode()) {
                    case -1://ERR_COMM
                        onPayFailed();
                        break;
                    case -2://ERR_USER_CANCEL
                        Log.e("yang", "ERR_USER_CANCEL cartActivity");
                        onPayCancel();
                        break;
                }
            }
        });
        // Loading is cleared for every value. A value of 1 leads to onPaySuccess, -1 to
        // onPayFailed, and any other value only clears loading.
        getViewModel().payErrorCode.observe(this, integer -> {
            getViewModel().setLoadingAndTouchable(false);
            if (integer == 1) {
                onPaySuccess();
            } else if (integer == -1) {
                onPayFailed();
            }
        });
        // A null bean shows the empty-address prompt. For a non-null bean the emptiness check
        // reads PrintFlow's own LiveData value, not addressBean, so that value must already be set
        // when this observer fires.
        getViewModel().mAddressBaseBean.observe(this, addressBean -> {
            if (addressBean == null) {
                getViewDataBinding().addressEmptyTextview.setVisibility(View.VISIBLE);
                getViewDataBinding().defaultAddressRelativelayout.setVisibility(View.GONE);
            } else if (!PrintFlow.getInstance().getAddressBaseBean().getValue().getAddress().isEmpty()) {

                getViewDataBinding().addressEmptyTextview.setVisibility(View.GONE);
                getViewDataBinding().defaultAddressRelativelayout.setVisibility(View.VISIBLE);
                /**
                 * 数据第一条数据是默认地址，如果先去编辑界面，返回不刷新数据的话，就走下面分支：显示地址0的详细信息，然后走下面把选择的地址标黄分支，保持显示的地址和选中的地址一致，
                 * 如果返回刷新啊数据的话，那么我们需要找默认地址，然后设置为选择地址，保持数据和显示的一致
                 */
                if (PrintFlow.getInstance().getDefaultAddressIndex() == -1) {
                    getViewDataBinding().defaultAddressImageview.setVisibility(View.GONE);
                    getViewDataBinding().defaultAddressTextview.setVisibility(View.VISIBLE);
                    getViewDataBinding().namePhoneTextview.setText(String.format("%s   %s", addressBean.getAddress().get(0).getContact_name(), addressBean.getAddress().get(0).getContact_mobile()));
                    getViewDataBinding().addressDetailTextview.setText(String.format("%s%s", addressBean.getAddress().get(0).getAddress_city(), addressBean.getAddress().get(0).getAddress_detail()));
                }

                // 预防添加地址成功后，直接跳回页面没加载，找不到默认地址
                for (int i = 0; i < addressBean.getAddress().size(); i++) {
                    //找到默认地址
                    if (addressBean.getAddress().get(i).getIs_default() == 1) {
                        //默认地址是选择地址，保持数据和显示一致
                        PrintFlow.getInstance().setSelectAddressIndex(addressBean.getAddress().get(i).getId());
                        PrintFlow.getInstance().setDefaultAddressIndex(addressBean.getAddress().get(i).getId());
                        getViewDataBinding().namePhoneTextview.setText(String.format("%s   %s", addressBean.getAddress().get(i).getContact_name(), addressBean.getAddress().get(i).getContact_mobile()));
                        getViewDataBinding().addressDetailTextview.setText(String.format("%s%s", addressBean.getAddress().get(i).getAddress_city(), addressBean.getAddress().get(i).getAddress_detail()));
                        try {
                            // substring(0, 1) throws on an empty or null name. The exception is
                            // caught, so the name and address text set above still stay shown.
                            getViewDataBinding().defaultAddressTextview.setText(addressBean.getAddress().get(i).getContact_name().substring(0, 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else {
                // A bean whose list is empty also falls back to the empty-address prompt.
                getViewDataBinding().addressEmptyTextview.setVisibility(View.VISIBLE);
                getViewDataBinding().defaultAddressRelativelayout.setVisibility(View.GONE);
            }
        });
        // Rows are the header object, the cart items in PrintFlow order, then the footer object,
        // so adapter position 1 is the first cart item.
        cartRecyclerViewAdapter = new CartRecyclerViewAdapter(this);
        cartRecyclerViewAdapter.clear();
        cartRecyclerViewAdapter.setDataListHaveZntj(false);
        getViewDataBinding().recyclerViewPrint.setLayoutManager(new LinearLayoutManager(CartActivity.this));
        getViewDataBinding().recyclerViewPrint.setAdapter(cartRecyclerViewAdapter);
        cartRecyclerViewAdapter.add(new Object());//增加一个头部header
        for (CartPrintItem cartPrintItem : PrintFlow.getInstance().getCartPrintItemArrayList()) {
            cartRecyclerViewAdapter.add(cartPrintItem);
        }
        cartRecyclerViewAdapter.add(new Object());//增加一个尾部footer
        cartRecyclerViewAdapter.setOnCheckAndClickListener(this);
        cartRecyclerViewAdapter.notifyDataSetChanged();
        // The initial selection is every cart item not flagged ZNTJ. Flagged items still appear as
        // rows but add nothing to the price.
        for (int i = 0; i < PrintFlow.getInstance().getCartPrintItemArrayList().size(); i++) {
            CartPrintItem cartPrintItem = PrintFlow.getInstance().getCartPrintItemArrayList().get(i);
            if (!cartPrintItem.isZNTJ()) {
                cartRecyclerViewAdapter.getAllSelectData().add(cartPrintItem);
            }
        }
        getToolbar().setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
        // The discount row stays hidden until initPrice finds either more than one selected print
        // or a coupon.
        getViewDataBinding().yhContain.setVisibility(View.GONE);
        initPrice();
        getViewModel().getAddressList();
        // Addresses are requested after the observer is registered, so the response reaches it.
        hideAddPrint = getIntent().getIntExtra("open_activity_int", -1);
        if (hideAddPrint > 0) {
            getViewDataBinding().discountTip.setVisibility(View.GONE);
            cartRecyclerViewAdapter.hideAddPrintHeader();

        } else {

            getViewDataBinding().discountTip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 公告弹框
     */
    private void showNoticeDialog(String url) {
        // Builds a dialog around a WebView that loads the notice URL with JavaScript and DOM
        // storage enabled. The page can call BuyInJavaScript under the name "android", which
        // receives mHandler so the page can post the close message that NewHandler handles.
        dialog = new Dialog(this, R.style.rules_dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_notice, null);
        WebView webView = dialogView.findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置默认为utf-8
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setJavaScriptEnabled(true);//设置是否允许执行JavaScript
        saveData(webSettings);//启用DOM存储、数据库和缓存
        // mHandler is created earlier in initData than the notice request, so it is already set
        // when this dialog opens.
        webView.addJavascriptInterface(new BuyInJavaScript(this, mHandler, webView), "android");

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
        //Auto Track Js
        JSHookAop.loadUrl(webView, url);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialog.setCancelable(true);// 可以用“返回键”取消
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is 85% of the display width, so a 1080 px screen gives 918 px; the height wraps
        // the web content.
        lp.width = (int) (d.getWidth() * 0.85F); // 宽度为屏幕宽度的0.85
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 开启DOM存储、数据库和H5缓存
     */
    private void saveData(WebSettings settings) {
        // Runs before any URL loads, so storage and the cache path apply from the first page; the
        // cache lives in the app's own cache directory.
        settings.setDomStorageEnabled(true);//开启DOM storage API功能
        settings.setDatabaseEnabled(true);//开启数据库保存逻辑
        settings.setAppCacheEnabled(true);//设置是否开启H5缓存机制
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    /**
     * Keeps every navigation inside the notice WebView by loading the URL there and returning
     * true, and reports each new URL to the analytics hook.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            JSHookAop.loadUrl(webView, url);
            return true;
        }
    };
    /**
     * Handles geolocation prompts and new-window requests for the notice page.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Shows the requesting origin and lets the user grant or deny. The third argument,
            // false, means the choice is not kept for later requests.
            new AlertDialog.Builder(CartActivity.this)
                    .setMessage(origin)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> callback.invoke(origin, true, false))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }


        // Instead of opening a new window, hands the same WebView back through the transport
        // message, so links that ask for a new window load in place.
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // 新窗口复用当前WebView打开
            WebView mWebView = view;
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(mWebView);
            resultMsg.sendToTarget();
            return true;
        }
    };


    /**
     * Sums the print counts of the selected items. The saving is discount + (count − 1) ×
     * addPerdiscounts, and the total is count × perPrice − saving. Example, non-VIP with 3 prints
     * and a coupon of 5: the saving is 5 + 2 × 15 = 35 and the total is 60 − 35 = 25. With nothing
     * selected the total is 0 and the saving label shows only the coupon. Values are shown as
     * whole yuan with .00 appended.
     */
    private void initPrice() {
        ArrayList<CartPrintItem> selectCartPrintItems = cartRecyclerViewAdapter.getAllSelectData();
        int totalPrint = 0;
        int totalPriceTest = discount;
        for (int i = 0; i < selectCartPrintItems.size(); i++) {
            totalPrint += selectCartPrintItems.get(i).getPrintCount();
        }
        // This local variable shadows the field; the field is written only at the end, after the
        // labels are set.
        float totalPrice = 0;
        if (totalPrint > 0) {
            totalPriceTest += (totalPrint - 1) * addPerdiscounts;
            totalPrice = totalPrint * perPrice - totalPriceTest;
        }
        getViewDataBinding().discountsPriceTextview.setText(String.format("¥%d.00", totalPriceTest));
        getViewDataBinding().totalPriceTextview.setText(String.format("¥%d.00", (int) totalPrice));
        if (totalPrint == 0) {//选中为空
            getViewDataBinding().cutdownString.setVisibility(View.GONE);
            getViewDataBinding().yhContain.setVisibility(View.GONE);
        } else {//选中不为空
            // With no coupon, the total equals perPrice only when exactly one print is selected,
            // because each extra print adds perPrice − addPerdiscounts > 0. That case shows only
            // the add-print prompt and keeps the discount row hidden.
            if (totalPrice == perPrice && this.discount == 0) {//选中是一张而且没有优惠券
                getViewDataBinding().cutdownString.setText(Html.fromHtml(String.format(getResources().getString(R.string.string_discounts6), "<font color=\"#FF0024\">1</font>", "<font color=\"#FF0024\">5</font>", "<font color=\"#FF0024\">&emsp;去加印&nbsp;></font>")));
                getViewDataBinding().cutdownString.setVisibility(View.VISIBLE);
                getViewDataBinding().yhContain.setVisibility(View.GONE);
            } else {//选中多余一张，或者有优惠券
                getViewDataBinding().cutdownString.setText(Html.fromHtml(String.format(getResources().getString(R.string.string_discounts6), "<font color=\"#FF0024\">1</font>", "<font color=\"#FF0024\">5</font>", "<font color=\"#FF0024\">&emsp;去加印&nbsp;></font>")));
                getViewDataBinding().cutdownString.setVisibility(View.VISIBLE);
                getViewDataBinding().yhContain.setVisibility(View.VISIBLE);
            }
        }
        this.totalPrice = totalPrice;
    }

    protected void setListener() {
        // Tapping the add-print prompt opens the same dialog as the adapter's add-print action.
        getViewDataBinding().cutdownString.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPrint();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        getViewDataBinding().allSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only a change made by the user rebuilds the selection. A change pushed by
                // isAllSelect arrives with isFromAdapter true and only clears the flag.
                if (isFromAdapter == false) {
                    // Select-all uses the same rule as initData: every non-ZNTJ item.
                    if (isChecked) {
                        cartRecyclerViewAdapter.getAllSelectData().clear();
                        for (int i = 0; i < PrintFlow.getInstance().getCartPrintItemArrayList().size(); i++) {
                            CartPrintItem cartPrintItem = PrintFlow.getInstance().getCartPrintItemArrayList().get(i);
                            if (!cartPrintItem.isZNTJ()) {
                                cartRecyclerViewAdapter.getAllSelectData().add(cartPrintItem);
                            }
                        }
                    } else {
                        cartRecyclerViewAdapter.getAllSelectData().clear();
                    }
                    cartRecyclerViewAdapter.notifyDataSetChanged();
                    initPrice();
                } else {
                    isFromAdapter = false;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        getViewDataBinding().addressEmptyTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.get().goActivity(getActivity(), AddAddressActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        getViewDataBinding().defaultAddressRelativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.get().goActivity(getActivity(), EditAddressActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Payment is blocked while the empty-address prompt is visible or nothing is selected.
        // Otherwise a CheckoutDialog opens with the current total and later calls onCheckout with
        // the chosen method. The timestamp makes each dialog tag unique.
        getViewDataBinding().payLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsTrackerWrapper.trackHdEventCashier("", "冲印服务_立即支付");
                SensorsTrackerWrapper.trackHdEventOrder("单次", "冲印服务_立即付款");
                if (CartActivity.this.getViewDataBinding().addressEmptyTextview.getVisibility() == View.VISIBLE) {
                    ToastUtil.show(getString(R.string.string_addressempty));
                } else if (cartRecyclerViewAdapter.getAllSelectData().isEmpty()) {
                    ToastUtil.show(getString(R.string.string_photoempty));
                } else {
                    showDialog(CheckoutDialog.newInstance(totalPrice, CartActivity.this), "checkout" + System.currentTimeMillis());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After an automatic login, reloads the addresses once and clears the inherited flag, so
        // later resumes do not repeat it.
        if (UserManager.INSTANCE.isLogin() && isAutoLogin) {
            ToastUtil.show(getString(R.string.verify_address));
            getViewModel().getAddressList();
            isAutoLogin = false;
        }
        //返回界面的时候，需要更新选中的地址信息
        if (PrintFlow.getInstance().getAddressBaseBean().getValue() != null && PrintFlow.getInstance().getAddressBaseBean().getValue().getAddress().size() > 0) {
            // Redisplays whichever address id PrintFlow marks as selected, because the address
            // screens may have changed the selection or the list.
            AddressBaseBean addressBaseBean = PrintFlow.getInstance().getAddressBaseBean().getValue();
            getViewDataBinding().addressEmptyTextview.setVisibility(View.GONE);
            getViewDataBinding().defaultAddressRelativelayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < addressBaseBean.getAddress().size(); i++) {
                // Ids are compared, not positions. The first match is shown and the loop stops.
                if (addressBaseBean.getAddress().get(i).getId() == PrintFlow.getInstance().getSelectAddressIndex()) {
                    CartActivity.this.getViewDataBinding().namePhoneTextview.setText(String.format("%s   %s", addressBaseBean.getAddress().get(i).getContact_name(), addressBaseBean.getAddress().get(i).getContact_mobile()));
                    CartActivity.this.getViewDataBinding().addressDetailTextview.setText(String.format("%s%s", addressBaseBean.getAddress().get(i).getAddress_city(), addressBaseBean.getAddress().get(i).getAddress_detail()));
                    try {
                        // The default icon shows when the selected id equals the default id;
                        // otherwise the badge shows the contact's first character.
                        if (PrintFlow.getInstance().getSelectAddressIndex() == PrintFlow.getInstance().getDefaultAddressIndex()) {
                            getViewDataBinding().defaultAddressImageview.setVisibility(View.VISIBLE);
                            getViewDataBinding().defaultAddressTextview.setVisibility(View.GONE);
                        } else {
                            getViewDataBinding().defaultAddressImageview.setVisibility(View.GONE);
                            getViewDataBinding().defaultAddressTextview.setVisibility(View.VISIBLE);
                            getViewDataBinding().defaultAddressTextview.setText(addressBaseBean.getAddress().get(i).getContact_name().substring(0, 1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // This branch is reached only on the last iteration with no match, because a match
                // breaks out first. The default id is then searched for and, if still present,
                // becomes the selection. If neither id is in the list, the earlier text stays.
                if (i == addressBaseBean.getAddress().size() - 1) {
                    // 预防，删除几个地址后，之前的默认地址被删除，默认展示其中一个地址，但是数据库里面没有地址选中
                    for (int j = 0; j < addressBaseBean.getAddress().size(); j++) {
                        //找到默认地址
                        if (addressBaseBean.getAddress().get(j).getId() == PrintFlow.getInstance().getDefaultAddressIndex()) {
                            //默认地址是选择地址，保持数据和显示一致
                            PrintFlow.getInstance().setDefaultAddressIndex(addressBaseBean.getAddress().get(j).getId());
                            PrintFlow.getInstance().setSelectAddressIndex(addressBaseBean.getAddress().get(j).getId());
                            getViewDataBinding().namePhoneTextview.setText(String.format("%s   %s", addressBaseBean.getAddress().get(j).getContact_name(), addressBaseBean.getAddress().get(j).getContact_mobile()));
                            getViewDataBinding().addressDetailTextview.setText(String.format("%s%s", addressBaseBean.getAddress().get(j).getAddress_city(), addressBaseBean.getAddress().get(j).getAddress_detail()));
                            try {
                                getViewDataBinding().defaultAddressImageview.setVisibility(View.VISIBLE);
                                getViewDataBinding().defaultAddressTextview.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }

                    }
                }
            }

        } else {
            // A missing or empty list shows the empty-address prompt.
            getViewDataBinding().addressEmptyTextview.setVisibility(View.VISIBLE);
            getViewDataBinding().defaultAddressRelativelayout.setVisibility(View.GONE);
        }
        try {
            // On return from WeChat, the stored order is verified. Before any checkout mPayMethod
            // is null; the exception that follows is caught and printed.
            if (mPayMethod.equals("weixinpay")) {
                getViewModel().verifyPayResult(mAppOrderResp.getOrderno());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both adapter callbacks only reprice from the adapter's current selection.
     */
    @Override
    public void onSubAddClick(int adapterPosition, int addCout) {
        initPrice();

    }

    @Override
    public void onCheckout(boolean isCheck, int position) {
        initPrice();
    }

    /**
     * Opens AddPrintDialog. On commit, an existing non-ZNTJ item with the same background colour
     * gains the added prints; otherwise a new item is copied from the first cart item with the
     * chosen colour and count, then appended and selected. The ZNTJ item is then removed from
     * PrintFlow's list, and the rows are rebuilt and repriced.
     */
    @Override
    public void addPrint() {
        AddPrintDialog addPrintDialog = AddPrintDialog.getInstance();
        addPrintDialog.setOnClickListener(new AddPrintDialog.OnClickListener() {
            @Override
            public void onCommit(String currentBgColor, int currentBgColorIndex, int print) {
                CartPrintItem zntj = new CartPrintItem();
                // Only items visited before a match are checked for the ZNTJ flag, so zntj holds
                // the last flagged item seen, or the empty instance created above if none was
                // seen.
                for (int i = 0; i < PrintFlow.getInstance().getCartPrintItemArrayList().size(); i++) {
                    CartPrintItem cartPrintItem = PrintFlow.getInstance().getCartPrintItemArrayList().get(i);
                    if (cartPrintItem.isZNTJ()) {
                        zntj = cartPrintItem;
                    }
                    if (TextUtils.equals(cartPrintItem.getCurrentBgColor(), currentBgColor) && !cartPrintItem.isZNTJ()) {
                        // Example: a white item with 2 prints and 3 added becomes 5, and the first
                        // selected item with the same colour is set to 5 as well.
                        cartPrintItem.setPrintCount(cartPrintItem.getPrintCount() + print);
                        for (int j = 0; j < cartRecyclerViewAdapter.getAllSelectData().size(); j++) {
                            CartPrintItem cartPrintItem1 = cartRecyclerViewAdapter.getAllSelectData().get(j);
                            if (TextUtils.equals(cartPrintItem1.getCurrentBgColor(), currentBgColor)) {
                                cartPrintItem1.setPrintCount(cartPrintItem.getPrintCount());
                                break;
                            }
                        }
                        break;
                    }
                    // Reached only when no item matched the colour, since a match breaks first.
                    // Item 0 supplies the size, images and other settings for the new item. If the
                    // cart list is empty the loop never runs and nothing is added.
                    if (i == PrintFlow.getInstance().getCartPrintItemArrayList().size() - 1) {
                        CartPrintItem cartPrintItem0 = PrintFlow.getInstance().getCartPrintItemArrayList().get(0);
                        CartPrintItem newCartPrintItem = new CartPrintItem();
                        newCartPrintItem.setZZFW(cartPrintItem0.isZZFW());
                        newCartPrintItem.setIdSize(cartPrintItem0.getIdSize());
                        newCartPrintItem.setCurrentBgColor(currentBgColor);
                        newCartPrintItem.setCurrentBgColorIndext(currentBgColorIndex);
                        newCartPrintItem.setPrintCount(print);
                        newCartPrintItem.setPdCount(cartPrintItem0.getPdCount());
                        newCartPrintItem.setImages(cartPrintItem0.getImages());
                        newCartPrintItem.setComposeImages(cartPrintItem0.getComposeImages());
                        newCartPrintItem.setDressingImages(cartPrintItem0.getDressingImages());
                        newCartPrintItem.setDressingComposeImages(cartPrintItem0.getDressingComposeImages());
                        PrintFlow.getInstance().getCartPrintItemArrayList().add(newCartPrintItem);
                        cartRecyclerViewAdapter.getAllSelectData().add(newCartPrintItem);
                        break;
                    }
                }
                // Removing after the loop keeps the list unchanged while it is being iterated.
                PrintFlow.getInstance().getCartPrintItemArrayList().remove(zntj);
                // Rows are rebuilt from scratch in the same header, items, footer shape as in
                // initData.
                cartRecyclerViewAdapter.clear();
                cartRecyclerViewAdapter.setDataListHaveZntj(false);
                cartRecyclerViewAdapter.add(new Object());//增加一个头部header

                for (CartPrintItem cartPrintItem : PrintFlow.getInstance().getCartPrintItemArrayList()) {
                    cartRecyclerViewAdapter.add(cartPrintItem);
                }
                cartRecyclerViewAdapter.add(new Object());//增加一个尾部footer
                cartRecyclerViewAdapter.notifyDataSetChanged();
                initPrice();
            }
        });
        showDialog(addPrintDialog, "dialog");

    }

    @Override
    public void isAllSelect(boolean isAllSelect) {
        // When the checkbox already matches, setChecked fires no listener and the flag stays
        // false. When it differs, the flag is set so the listener that setChecked triggers skips
        // rebuilding the selection.
        if (isAllSelect && getViewDataBinding().allSelect.isChecked()) {
            isFromAdapter = false;
        } else if (!isAllSelect && !getViewDataBinding().allSelect.isChecked()) {
            isFromAdapter = false;
        } else {
            isFromAdapter = true;
        }
        getViewDataBinding().allSelect.setChecked(isAllSelect);
    }

    @Override
    public void onCheckout(String payMethod, float payPrice) {
        // Copies the adapter's selection into PrintFlow for the order and records the method and
        // price. It also takes the colour index of the first cart item, which exists because the
        // pay button requires a selection. When the inherited isVivoAndNoLogin check returns true,
        // pay is not called.
        PrintFlow.getInstance().setSelectCartPrintItemArrayList(cartRecyclerViewAdapter.getAllSelectData());
        mPayMethod = payMethod;
        mPrice = payPrice;
        mPosition = PrintFlow.getInstance().getCartPrintItemArrayList().get(0).getCurrentBgColorIndext();
        if (isVivoAndNoLogin()) return;
        getViewModel().pay(mPayMethod, mPrice, mPosition);
    }


    @Override
    public void zntj() {
        // Clears the ZNTJ flag on every cart item, rebuilds the rows, then selects all items,
        // since none is flagged any more. Prices are not recomputed here.
        cartRecyclerViewAdapter.clear();
        cartRecyclerViewAdapter.setDataListHaveZntj(false);
        cartRecyclerViewAdapter.add(new Object());//增加一个头部header

        for (CartPrintItem cartPrintItem : PrintFlow.getInstance().getCartPrintItemArrayList()) {
            cartPrintItem.setZNTJ(false);
            cartRecyclerViewAdapter.add(cartPrintItem);
        }
        cartRecyclerViewAdapter.add(new Object());//增加一个尾部footer
        cartRecyclerViewAdapter.getAllSelectData().clear();
        for (int i = 0; i < PrintFlow.getInstance().getCartPrintItemArrayList().size(); i++) {
            CartPrintItem cartPrintItem = PrintFlow.getInstance().getCartPrintItemArrayList().get(i);
            if (!cartPrintItem.isZNTJ()) {
                cartRecyclerViewAdapter.getAllSelectData().add(cartPrintItem);
            }
        }

        cartRecyclerViewAdapter.notifyDataSetChanged();
    }


    @Override
    public void back() {
    }

    @Override
    public void onBackPressed() {
        // The hardware back button goes through the same coupon logic as the toolbar button.
        onNavClick();
    }

    @Override
    protected void onNavClick() {
        // The first press shows a coupon dialog instead of leaving. isdiscount is set at once, so
        // any later press reaches super.onNavClick.
        if (isdiscount == false) {
            isdiscount = true;
            // VIP users get OnSale2Dialog; confirming sets a coupon of 2 after 800 ms and
            // reprices.
            if (UserManager.INSTANCE.isVip()) {
                SensorsTrackerWrapper.trackHdEventView("冲印服务", "满15立减2元");
                OnSale2Dialog.OnConfirmListener onConfirmListener = new OnSale2Dialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                discount = 2;
                                initPrice();
                            }
                        }, 800);
                    }
                };
                OnSale2Dialog onSaleDialog = new OnSale2Dialog(CartActivity.this, onConfirmListener);
                onSaleDialog.show();
            } else {
                SensorsTrackerWrapper.trackHdEventView("冲印服务_满20减5弹窗", "");

                // Non-VIP users get a fixed-size dialog that the back key cannot cancel. Close
                // only dismisses it. The get button dismisses it, then after 800 ms sets a coupon
                // of 5 and reprices, so a single print drops from 20 to 15.
                View view = LayoutInflater.from(CartActivity.this).inflate(R.layout.dialog_checkout_print, null);
                final Dialog dialog = new Dialog(CartActivity.this, R.style.cartYouhuiquan);
                dialog.setContentView(view);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialog.setCancelable(false);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                lp.width = getResources().getDimensionPixelSize(R.dimen.dp_251);
                lp.height = getResources().getDimensionPixelSize(R.dimen.dp_312);
                dialogWindow.setAttributes(lp);
                dialog.show();
                ImageView closeImageView = view.findViewById(R.id.close_imageview);
                Button getButton = view.findViewById(R.id.get_button);
                closeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                getButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SensorsTrackerWrapper.trackHdEventClick("", "冲印服务", "", "", "立即领取");
                                discount = 5;
                                initPrice();
                            }
                        }, 800);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            }
        } else {
            super.onNavClick();
        }
    }

    @Override
    public void setCanTouchable(boolean isCanTouchable) {
        // FLAG_NOT_TOUCHABLE makes the window ignore all touches while loading; clearing it
        // restores input.
        if (isCanTouchable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(
                    (WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE),
                    (WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE));
        }
    }

    @Override
    public void requestAliPay(AppOrderResp appOrderResp) {
        // The Alipay request runs on a new thread, and its result map is posted to mAliHandler, so
        // the outcome is handled on the main thread.
        getViewModel().setPayMethod(101);
        mAppOrderResp = appOrderResp;
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                AliPayUtil aliPayUtil = new AliPayUtil();
                Map<String, String> result = aliPayUtil.requestAliPay(getActivity(), appOrderResp);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mAliHandler.sendMessage(msg);
            }
        });
        payThread.start();
    }

    @Override
    public void requestWeChatPay(AppOrderResp appOrderResp) {
        // Marks the cart as the origin of this WeChat payment. The result comes back later through
        // the RxBus WeChatResult event and the check in onResume. Loading is cleared whether or
        // not WeChat could be started, but the order is stored only when it could.
        H_App.getApplication().wechatPayisInwhere = Constants.wechatpay_cart_pay;
        getViewModel().setPayMethod(100);
        boolean isSupportWeChatPay = WeChatPayUtil.isWeChatInstalledAndSupported(getActivity(), appOrderResp);
        if (isSupportWeChatPay) {
            mAppOrderResp = appOrderResp;
            WeChatPayUtil.requestWeChatPay(getActivity(), appOrderResp);
        } else {
            ToastUtil.show("微信未安装或支付版本不支持!");
        }
        getViewModel().setLoadingAndTouchable(false);
    }

    /**
     * Each of the three outcome methods clears loading, reports an event with the current total,
     * marks the order as not opened from the order center, opens the order detail and finishes, so
     * these paths never return to the cart.
     */
    void onPayCancel() {
        getViewModel().setLoadingAndTouchable(false);
        getViewModel().onPayEvent(1002, totalPrice);
        OrderFlow.getInstance().setFromOrderCenter(false);
        Router.get().goActivity(getActivity(), PrintOrderDetailActivity.class);

        finish();
    }

    /**
     * Same path as cancel, but reported with event code 1001.
     */
    void onPayFailed() {
        getViewModel().onPayEvent(1001, totalPrice);
        getViewModel().setLoadingAndTouchable(false);
        OrderFlow.getInstance().setFromOrderCenter(false);
        Router.get().goActivity(getActivity(), PrintOrderDetailActivity.class);
        finish();
    }

    /**
     * Also shows a success toast before leaving.
     */
    void onPaySuccess() {
        getViewModel().onPayEvent(1000, totalPrice);
        ToastUtil.show("支付成功");
        getViewModel().setLoadingAndTouchable(false);
        OrderFlow.getInstance().setFromOrderCenter(false);
        Router.get().goActivity(getActivity(), PrintOrderDetailActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the WeChatResult subscription made in initData, so no event reaches a destroyed
        // activity.
        RxBus.getDefault().unregister(this);
    }
    /**
     * Handles messages posted through the notice page's script bridge. It holds the activity and
     * ignores messages once its thread is interrupted.
     */
    private class NewHandler extends Handler {
        private CartActivity cartActivity;

        NewHandler(CartActivity cartActivity) {
            this.cartActivity = cartActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (cartActivity == null) {
                return;
            }
            //线程已中断时不处理
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            //改变ui
            if (msg.what == 6666 && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
    private class AliHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The map from requestAliPay is wrapped in AliPayResult. Status 9000 triggers
            // verification of the stored order, 6001 goes to onPayCancel, and any other status
            // goes to onPayFailed.
            Map<String, String> result = (Map<String, String>) msg.obj;
            AliPayResult payResult = new AliPayResult(result);
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                getViewModel().verifyPayResult(mAppOrderResp.getOrderno());
            } else if (TextUtils.equals(resultStatus, "6001")) {
                onPayCancel();
            } else {
                onPayFailed();
            }
        }
    }
}

/*
 * Shows one page of the order center: either print orders or electronic-photo orders, picked by
 * comparing the title given at construction with "冲印版订单". It lets the user open, pay for or cancel
 * an order. Lists come from OrderFlow whenever the view model reports a cancel or a loaded order
 * info; setAdapterData keeps the list and asks for all ID sizes, and the size observer then fills
 * the adapter. A payment runs onPay, then storagePermission, then CheckoutDialog, onCheckout,
 * toPay and the view model, which calls back requestAliPay or requestWeChatPay. Results come back
 * through AliHandler or the RxBus WeChatResult subscription and end in onPaySuccess, onPayFailed
 * or onPayCancel.
 */
package cn.solnero.idphoto.ui.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.PermissionHelper;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.FragmentViewpageOrderBinding;
import cn.solnero.idphoto.model.http.lp.bean.AliPayResult;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.WeChatResult;
import cn.solnero.idphoto.model.http.lp.utils.AliPayUtil;
import cn.solnero.idphoto.model.http.lp.utils.WeChatPayUtil;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.order.OrderInfo;
import cn.solnero.idphoto.ui.EPhotoDetailActivity;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.PermissionExplainBean;
import cn.solnero.idphoto.ui.PictureProcessNavigator;
import cn.solnero.idphoto.ui.camera.CameraActivity;
import cn.solnero.idphoto.ui.dialog.PermissionExplainDialog;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.preview.CancelOrderDialog;
import cn.solnero.idphoto.ui.preview.CheckoutDialog;
import cn.solnero.idphoto.ui.print.PrintOrderDetailActivity;
import cn.solnero.idphoto.utils.CameraUtil;
import cn.solnero.idphoto.utils.Constants;
import cn.solnero.idphoto.utils.PermissionCheckUtil;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.SystemUtils;
import cn.solnero.idphoto.utils.UserManager;

import com.blankj.rxbus.RxBus;
import com.solnero.permissionmanager.PermissionUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;

/**
 * 订单列表分页
 */
public class OrderViewpageFragment extends BaseFragment<FragmentViewpageOrderBinding, OrderViewViewpageModel> implements
        OrderListRecyclerViewAdapter.OnClickListener, CheckoutDialog.OnCheckListener, PictureProcessNavigator,
        CancelOrderDialog.OnCheckListener {
    /**
     * Created in initData, so it is null until onViewCreated has run.
     */
    private OrderListRecyclerViewAdapter orderListRecyclerViewAdapter;

    /**
     * Kept in step by setUserVisibleHint; while false, WeChat results from RxBus are ignored, so
     * only the page the user sees reacts to them.
     */
    private boolean isVisibleToUser = false;
    /**
     * Order picked by the last onPay or onOrderCancel; toPay, cancelOrder and onPaySuccess all act
     * on this number.
     */
    private String oldOrderNo;
    /**
     * Row price, shown by CheckoutDialog and passed to onPayEvent for every success, failure or
     * cancel.
     */
    private float price;
    private boolean isOverdue;
    /**
     * Set by onCheckout together with mPrice, so that toPay can also be replayed later from
     * onResume.
     */
    private String mPayMethod;
    private float mPrice;

    /**
     * Every branch compares this with "冲印版订单"; any other value, the empty default included, takes
     * the electronic-photo path.
     */
    private String fragmentTitle = "";

    /**
     * When true, toPay always uses copyPayOrder, whatever isOverdue holds.
     */
    private boolean copyOrder;

    /**
     * List waiting for its ID sizes; setAdapterData stores it and the mMutaIDSizes observer copies
     * it into the adapter.
     */
    private List<OrderInfo.OrderlistBean> mDataList;

    /**
     * Leaves fragmentTitle empty, so this page behaves as the electronic-photo list.
     */
    public OrderViewpageFragment() {
    }

    public OrderViewpageFragment(String fragmentTitle) {
        this.fragmentTitle = fragmentTitle;
    }

    /**
     * Same as the title constructor; the title decides which OrderFlow list and which detail
     * screen are used.
     */
    public static OrderViewpageFragment getInstance(String fragmentTitle) {
        return new OrderViewpageFragment(fragmentTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpage_order;
    }

    public OrderListRecyclerViewAdapter getOrderListRecyclerViewAdapter() {
        return orderListRecyclerViewAdapter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * After a login, if isAutoLogin is set, this replays toPay with the method and price kept by
     * the last onCheckout. It then clears the flag so the payment is started only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.INSTANCE.isLogin() && isAutoLogin) {
            toPay();
            isAutoLogin = false;
        }
    }

    /**
     * Must run after the view exists, because it uses the binding and getViewLifecycleOwner; the
     * navigator is set first so view-model callbacks reach this fragment.
     */
    protected void initData() {
        getViewModel().setNavigator(this);
        orderListRecyclerViewAdapter = new OrderListRecyclerViewAdapter(getActivity());
        getViewDataBinding().recyclerViewViewpage.setLayoutManager(new LinearLayoutManager(getContext()));
        getViewDataBinding().recyclerViewViewpage.setAdapter(orderListRecyclerViewAdapter);
        orderListRecyclerViewAdapter.setOnCheckAndClickListener(this);

        // Fills idSizeLiveData, whose first entry gotoMoreSize uses for the camera flow.
        getViewModel().getIDSize();

        // The list is read again from OrderFlow even when the cancel failed, so the page always
        // shows OrderFlow's current state; the toast appears only on success.
        getViewModel().cancelOrderResult.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (TextUtils.equals(fragmentTitle, "冲印版订单")) {
                    setAdapterData(OrderFlow.getInstance().getPrintPhotoOrderInfo().getOrderlist());
                } else {
                    setAdapterData(OrderFlow.getInstance().getEphotoOrderInfo().getOrderlist());
                }
                if (aBoolean) {
                    ToastUtil.show(getString(R.string.string_cancel_ordersuccess));
                }
            }
        });

        // 1 means success and -1 failure; any other value does nothing, so a cancel is handled
        // only by the WeChat and Alipay paths.
        getViewModel().payErrorCode.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                switch (integer) {
                    case 1:
                        onPaySuccess();
                        break;
                    case -1:
                        onPayFailed();
                        break;
                }
            }
        });

        // Ignores null or failed responses and keeps the current rows; on success the list again
        // comes from OrderFlow, not from orderInfo.
        getViewModel().printPhotoOrderInfoMutableLiveData.observe(getViewLifecycleOwner(), new Observer<OrderInfo>() {
            @Override
            public void onChanged(OrderInfo orderInfo) {
                if (orderInfo == null || !orderInfo.isSuccess()) {
                    return;
                }
                if (TextUtils.equals(fragmentTitle, "冲印版订单")) {
                    setAdapterData(OrderFlow.getInstance().getPrintPhotoOrderInfo().getOrderlist());
                } else {
                    setAdapterData(OrderFlow.getInstance().getEphotoOrderInfo().getOrderlist());
                }
            }
        });

        getViewModel().loading.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                getViewDataBinding().pb.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });

        // Relies on setAdapterData having stored mDataList before it called getAllIDSize. The
        // adapter data is cleared and refilled on each update, so rows are never added twice.
        getViewModel().mMutaIDSizes.observe(getViewLifecycleOwner(), new Observer<List<IDSize>>() {
            @Override
            public void onChanged(List<IDSize> idSizes) {
                getViewDataBinding().recyclerViewViewpageContain.setVisibility(View.VISIBLE);
                getViewDataBinding().emptyLinearlayout.setVisibility(View.GONE);
                getViewDataBinding().btnToPic.setVisibility(View.GONE);
                orderListRecyclerViewAdapter.setIDSizes(idSizes);
                orderListRecyclerViewAdapter.getData().clear();
                orderListRecyclerViewAdapter.getData().addAll(mDataList);
                orderListRecyclerViewAdapter.notifyDataSetChanged();
            }
        });


        getViewModel().saveResult.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ToastUtil.show(getString(R.string.string_save_to_album));
                } else {
                    ToastUtil.show(getString(R.string.string_add_address_error6));
                }
            }
        });

        // Registered against this fragment and removed in onDestroyView, so events stop once the
        // view is gone.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<WeChatResult>() {
            @Override
            public void onEvent(WeChatResult weChatResult) {
                //如果不可见就返回，回调不响应
                if (!isVisibleToUser) {
                    return;
                }
                // 只处理本页面发起的微信支付结果
                if (H_App.getApplication().wechatPayisInwhere == Constants.wechatpay_orderviewpagefragmentpay) {
                    if (weChatResult.getType() == 5) {
                        switch (weChatResult.getErrCode()) {
                            case 0:
                                // A success code is not taken as final; the server check of
                                // mOrderNo reports back later through payErrorCode.
                                getViewModel().verifyPayResult(getViewModel().mOrderNo);
                                break;
                            case -1: //错误
                                onPayFailed();
                                break;
                            case -2: //用户取消
                                onPayCancel();
                                break;
                        }
                    }
                }
            }
        });

        // Users who are not logged in are stopped first. Tracking and the permission check run
        // only when SystemUtils.isFastClick() returns true.
        getViewDataBinding().btnToPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.INSTANCE.needLoginFirst(requireContext())) {
                    return;
                }
                if (SystemUtils.isFastClick()) {
                    if (TextUtils.equals(fragmentTitle, "冲印版订单")) {
                        SensorsTrackerWrapper.trackHdEventClick("", "冲印照订单中心", "", "", "去拍照");
                    } else {
                        SensorsTrackerWrapper.trackHdEventClick("", "电子照订单中心", "", "", "去拍照");
                    }
                    checkGotoMoreSize();
                }
            }
        });
    }

    /**
     * Null or empty shows the empty view at once. A non-empty list changes no view here; the rows
     * appear only when getAllIDSize answers through the mMutaIDSizes observer.
     */
    protected void setAdapterData(List<OrderInfo.OrderlistBean> orderlistBeans) {
        if (orderlistBeans == null || orderlistBeans.isEmpty()) {
            getViewDataBinding().recyclerViewViewpageContain.setVisibility(View.GONE);
            getViewDataBinding().emptyLinearlayout.setVisibility(View.VISIBLE);
            getViewDataBinding().btnToPic.setVisibility(View.VISIBLE);
        } else {
            mDataList = orderlistBeans;
            getViewModel().getAllIDSize();
        }
    }

    /**
     * If any of the three permissions is missing, it shows an explain dialog listing only the
     * missing ones; its button goes through the permission dispatcher. Otherwise it calls the
     * dispatcher directly, which runs gotoMoreSize.
     */
    private void checkGotoMoreSize() {
        if (!PermissionCheckUtil.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            List<PermissionExplainBean> list = new ArrayList<>();
            list.add(new PermissionExplainBean(R.mipmap.icon_camera, getString(R.string.camera_permission), getString(R.string.camera_permission_explain), Manifest.permission.CAMERA));
            list.add(new PermissionExplainBean(R.mipmap.icon_read_write, getString(R.string.read_write_permission), getString(R.string.read_write_permission_explain), Manifest.permission.READ_EXTERNAL_STORAGE));
            //从集合中移除已经获得的权限
            for (int i = 0; i < list.size(); i++) {
                int state = requireContext().checkSelfPermission(list.get(i).getPermission());
                if (state != PackageManager.PERMISSION_DENIED) {
                    // The decrement makes up for the removal. Example: if the camera entry at 0 is
                    // already granted, it is removed, i goes to -1 and then back to 0, so the
                    // storage entry that moved into slot 0 is still checked.
                    list.remove(i);
                    i--;
                }
            }
            new PermissionExplainDialog.Builder()
                    .setFunction(getString(R.string.camera_function))
                    .setData(list)
                    .setOnClickListener(new PermissionExplainDialog.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderViewpageFragmentPermissionsDispatcher.gotoMoreSizeWithPermissionCheck(OrderViewpageFragment.this);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    })
                    .build()
                    .show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            OrderViewpageFragmentPermissionsDispatcher.gotoMoreSizeWithPermissionCheck(this);
        }

    }

    /**
     * Works like checkGotoMoreSize for the two storage permissions only, and passes the order
     * arguments through to storagePermission.
     */
    private void checkStoragePermission(String orderNo, boolean isOverdue, boolean isEphotoPay) {
        if (!PermissionCheckUtil.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            List<PermissionExplainBean> list = new ArrayList<>();
            list.add(new PermissionExplainBean(R.mipmap.icon_read_write, getString(R.string.read_write_permission), getString(R.string.read_write_permission_explain)));
            new PermissionExplainDialog.Builder()
                    .setFunction(getString(R.string.read_write_function))
                    .setData(list)
                    .setOnClickListener(new PermissionExplainDialog.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderViewpageFragmentPermissionsDispatcher.storagePermissionWithPermissionCheck(OrderViewpageFragment.this, orderNo, isOverdue, isEphotoPay);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    })
                    .build()
                    .show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            OrderViewpageFragmentPermissionsDispatcher.storagePermissionWithPermissionCheck(this, orderNo, isOverdue, isEphotoPay);
        }
    }

    @Override
    public void pay() {

    }

    /**
     * Records in OrderFlow that detail was opened from the order center, and at which row, before
     * the print or electronic detail activity starts.
     */
    @Override
    public void onClick(int position) {
        OrderFlow.getInstance().setFromOrderCenter(true);
        OrderFlow.getInstance().setPosition(position);
        if (TextUtils.equals(fragmentTitle, "冲印版订单")) {
            Router.get().goActivity(getActivity(), PrintOrderDetailActivity.class);
        } else {
            Router.get().goActivity(getActivity(), EPhotoDetailActivity.class);
        }
    }

    /**
     * Stores the order in fields for the later checkout steps and sends tracking events. The event
     * names depend on whether the call came from the retain dialog and whether the order is
     * overdue. idSize is read only when fromRetainDialog is true, and then it must be non-null.
     * Print orders pass isEphotoPay false, so the VIP free path never applies to them.
     */
    @Override
    public void onPay(String orderNo, float price, boolean isOverdue, boolean fromRetainDialog, IDSize idSize, boolean copyOrder) {
        this.oldOrderNo = orderNo;
        this.price = price;
        this.isOverdue = isOverdue;
        this.copyOrder = copyOrder;
        if (TextUtils.equals(fragmentTitle, "冲印版订单")) {
            if (fromRetainDialog) {
                SensorsTrackerWrapper.trackHdEventCashier("挽留弹窗_冲印照收银台", idSize.getTitle());
            } else {
                if (isOverdue) {
                    SensorsTrackerWrapper.trackHdEventCashier("", "订单中心_冲印版订单_重新下单");
                    SensorsTrackerWrapper.trackHdEventOrder("单次", "订单中心_冲印版订单_重新下单");
                } else {
                    SensorsTrackerWrapper.trackHdEventCashier("", "订单中心_冲印版订单_去支付");
                    SensorsTrackerWrapper.trackHdEventOrder("单次", "订单中心_冲印版订单_去支付");
                }
            }
            storagePermission(orderNo, isOverdue, false);
        } else {
            if (fromRetainDialog) {
                SensorsTrackerWrapper.trackHdEventCashier("挽留弹窗_电子照收银台", idSize.getTitle());
            } else {
                if (isOverdue) {
                    SensorsTrackerWrapper.trackHdEventCashier("", "订单中心_电子版订单_重新下单");
                    SensorsTrackerWrapper.trackHdEventOrder("单次", "订单中心_电子版订单_重新下单");
                } else {
                    SensorsTrackerWrapper.trackHdEventCashier("", "订单中心_电子版订单_去支付");
                    SensorsTrackerWrapper.trackHdEventOrder("单次", "订单中心_电子版订单_去支付");
                }
            }
            storagePermission(orderNo, isOverdue, true);
        }
    }

    /**
     * Stores the same order fields as onPay, so a later cancelOrderDialogPay or cancelOrder acts
     * on this order and price.
     */
    @Override
    public void onOrderCancel(String orderNo, float price, boolean isOverdue, IDSize mSize) {
        this.oldOrderNo = orderNo;
        this.price = price;
        this.isOverdue = isOverdue;
        getViewModel().cancelOrder(orderNo);
    }

    @Override
    public void save() {
    }

    @Override
    public void saveAll() {

    }

    @Override
    public void change() {

    }

    /**
     * Method and price are saved before the isVivoAndNoLogin check. If that check stops the
     * payment, onResume can still finish it through toPay after login.
     */
    @Override
    public void onCheckout(String payMethod, float price) {
        this.mPayMethod = payMethod;
        this.mPrice = price;
        if (isVivoAndNoLogin()) {
            return;
        }
        toPay();
    }

    /**
     * copyOrder wins over isOverdue. Example: isOverdue true and copyOrder false calls
     * reorderPay(oldOrderNo, mPayMethod, mPrice). Both false calls payWithOrderNO.
     */
    private void toPay() {
        if (isOverdue) {
            if (copyOrder) {
                getViewModel().copyPayOrder(oldOrderNo, mPayMethod, mPrice);
            } else {
                getViewModel().reorderPay(oldOrderNo, mPayMethod, mPrice);
            }
        } else {
            if (copyOrder) {
                getViewModel().copyPayOrder(oldOrderNo, mPayMethod, mPrice);
            } else {
                getViewModel().payWithOrderNO(oldOrderNo, mPayMethod, mPrice);
            }
        }
    }

    /**
     * Does nothing when detached. FLAG_NOT_TOUCHABLE on the activity window blocks all touches
     * until it is cleared again.
     */
    @Override
    public void setCanTouchable(boolean canTouchable) {
        if (getActivity() == null) {
            return;
        }
        if (canTouchable) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * The AliPayUtil call runs on a new thread. Its result map goes to mAliHandler, so handling
     * happens on the looper of the thread that built this fragment.
     */
    @Override
    public void requestAliPay(AppOrderResp appOrderResp) {
        getViewModel().setPayMethod(101);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new AliPayUtil().requestAliPay(getActivity(), appOrderResp);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = map;
                mAliHandler.sendMessage(msg);
            }

        }).start();
    }

    @Override
    public void requestWeChatPay(AppOrderResp appOrderResp) {
        // The marker must be set before launching WeChat; otherwise the RxBus subscriber drops the
        // result. Loading is cleared right after the launch because the outcome arrives later
        // through RxBus.
        H_App.getApplication().wechatPayisInwhere = Constants.wechatpay_orderviewpagefragmentpay;
        getViewModel().setPayMethod(100);
        if (WeChatPayUtil.isWeChatInstalledAndSupported(getActivity(), appOrderResp)) {
            WeChatPayUtil.requestWeChatPay(getActivity(), appOrderResp);
        } else {
            ToastUtil.show("微信未安装或支付版本不支持!");
        }
        getViewModel().setLoadingAndTouchable(false);
    }

    /**
     * "9000" leads to a server check and "6001" to cancel. Any other status, null included, counts
     * as failure, because TextUtils.equals accepts null.
     */
    private class AliHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultStatus = aliPayResult.getResultStatus();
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
     * Built as the fragment is constructed, with Handler's no-argument constructor, so it is bound
     * to that thread's looper.
     */
    private final AliHandler mAliHandler = new AliHandler();

    /**
     * Saves the photo for oldOrderNo, reports code 1000 with the price and returns to
     * MainActivity. Resetting the marker to -1 stops later WeChat results from being handled by
     * this page.
     */
    private void onPaySuccess() {
        getViewModel().saveEphoto(oldOrderNo);
        getViewModel().onPayEvent(1000, price);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("支付成功");
        backToMain();
        H_App.getApplication().wechatPayisInwhere = -1;
    }

    private void backToMain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and finishes the activities above it
        // in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Reports 1001 and resets the WeChat marker. Unlike success, it stays on this page.
     */
    private void onPayFailed() {
        getViewModel().onPayEvent(1001, price);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("支付失败");
        H_App.getApplication().wechatPayisInwhere = -1;
    }

    /**
     * Reports 1002 and resets the WeChat marker, like a failure but with a different toast.
     */
    private void onPayCancel() {
        getViewModel().onPayEvent(1002, price);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("取消支付");
        H_App.getApplication().wechatPayisInwhere = -1;
    }

    /**
     * Called from CancelOrderDialog and acts on the order stored by the last onPay or
     * onOrderCancel.
     */
    @Override
    public void cancelOrder() {
        getViewModel().cancelOrder(oldOrderNo);
    }

    @Override
    public void cancelOrderDialogPay() {
        // The tag includes the current time, so each new checkout dialog gets its own tag instead
        // of reusing an old one.
        CheckoutDialog.newInstance(price, this).show(getFragmentManager(), "checkout" + System.currentTimeMillis());
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the subscribe in initData, so the callbacks cannot touch a
        // binding that no longer exists.
        super.onDestroyView();
        RxBus.getDefault().unregister(this);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void gotoMoreSize() {

        // The body runs through PermissionHelper.getCall. If the camera is usable, it resets
        // EditFlow with the first ID size, type 1 and position 0, then opens CameraActivity. Any
        // exception, such as a null or empty size list, is printed and nothing opens.
        PermissionHelper.INSTANCE.getCall((AppCompatActivity) requireActivity(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (CameraUtil.isCameraUseable()) {
                    try {
                        List<IDSize> idSizeList = getViewModel().idSizeLiveData.getValue();
                        EditFlow.getInstance().reset()
                                .setIdSize(idSizeList.get(0))
                                .setType(1)
                                .setCurrentPosition(0);
                        Router.get().goActivity(getActivity(), CameraActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show("需要设置读取内存卡、读取设备状态以及相机的权限");
                }
                return null;
            }
        });
    }


    //永不提醒
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void gotoMoreSizeNeverAsk() {
        // The first never-ask denial only stores the flag; every later one opens the permission
        // settings. The key is shared with payWithZeroVipNeverAsk, so a denial on either path
        // counts for both.
        boolean neverTip = Sp.getBoolean("never_ask_permission", false);
        if (neverTip) {
            PermissionUtil.toPermissionSettingSimple(getActivity());
        } else {
            Sp.putBoolean("never_ask_permission", true);
        }
    }


    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void storagePermission(String orderNo, boolean isOverdue, boolean isEphotoPay) {
        // A VIP paying for an electronic order goes to payWithZeroVip with no checkout dialog.
        // Everything else opens CheckoutDialog with the stored price.
        if (UserManager.INSTANCE.isVip() && isEphotoPay) { //会员
            getViewModel().payWithZeroVip(orderNo, isOverdue);
        } else {
            //弹出了支付弹窗
            CheckoutDialog.newInstance(price, this).show(getFragmentManager(), "checkout" + System.currentTimeMillis());
        }
    }

    //永不提醒
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void payWithZeroVipNeverAsk() {
        // Uses the same key and two-step flow as gotoMoreSizeNeverAsk.
        boolean neverTip = Sp.getBoolean("never_ask_permission", false);
        if (neverTip) {
            PermissionUtil.toPermissionSettingSimple(getActivity());
        } else {
            Sp.putBoolean("never_ask_permission", true);
        }
    }


    // 不加这个，申请没有权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The dispatcher call that follows routes the result by requestCode to the annotated
        // methods or their never-ask handlers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        OrderViewpageFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


}

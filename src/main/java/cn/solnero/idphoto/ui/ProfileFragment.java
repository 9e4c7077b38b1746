/*
 * Drives the profile tab: it binds click handlers for the header and menu rows, observes the
 * shared UserManager user LiveData to fill in the nickname, id, avatar and VIP badge, and
 * refreshes an update red dot when the tab becomes visible. Login is started through UserManager
 * with a callback that only reports analytics, and the screen itself updates later through the
 * user observer. That observer also rebuilds the rectification config used by the header click and
 * completes a deferred album navigation flagged by toMyPhoto. The fragment registers itself as its
 * view model's navigator so touch input on the host window can be blocked or restored.
 */
package cn.solnero.idphoto.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.ui.utils.WebConfig;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.FragmentProfileBinding;
import cn.solnero.idphoto.domain.DomainConfig;
import cn.solnero.idphoto.model.http.lp.utils.DeviceIdUtil;
import cn.solnero.idphoto.new_z.QQUtil;
import cn.solnero.idphoto.ui.album.AlbumActivity;
import cn.solnero.idphoto.ui.setting.SettingActivity;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.SystemUtils;
import cn.solnero.idphoto.utils.UserManager;

import com.bumptech.glide.Glide;
import com.bravotra.loginandpay.constants.LoginType;
import com.bravotra.loginandpay.constants.VipType;
import com.bravotra.loginandpay.util.LoginLibSP;
import com.hd.rectificationlib.config.RectificationConfig;

import java.io.File;

public class ProfileFragment extends BaseFragment<FragmentProfileBinding, ProfileViewModel> implements ProfileNavigator {

    /**
     * Set when the album row starts a login. The user observer clears it on the next logged-in
     * update and opens the album once.
     */
    private boolean toMyPhoto = false;
    private boolean neverAsk = false;
    /**
     * Built by initUserConfig on each logged-in user update. It stays null until the observer has
     * seen a logged-in user, so the header click relies on that update having run first.
     */
    private RectificationConfig userConfig;

    public ProfileFragment() {

    }


    @Override
    protected int getBindingVariable() {
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order is navigator registration, static visibility, click listeners and then the
        // user observer, whose updates read fields and views the earlier steps set up.
        super.onViewCreated(view, savedInstanceState);
        getViewModel().setNavigator(this);
        initData();
        initEvent();
        observer();
    }

    private void initEvent() {
        // The header row continues only when SystemUtils.isFastClick returns true. Logged-in users
        // launch the rectification config, and everyone else is sent to login with a click event
        // tracked.
        getViewDataBinding().rlTop.setOnClickListener(v -> {
            if (!SystemUtils.isFastClick()) {
                return;
            }
            if (UserManager.INSTANCE.isLogin()) {
                userConfig.start();
            } else {
                startLogin();
                SensorsTrackerWrapper.trackHdEventClick("", "我的页", "", "", "立即登录");
            }
        });
        getViewDataBinding().menuRelativelayout1.setOnClickListener(v -> {
            // Logged-in users go straight to the album. Otherwise toMyPhoto is set before login,
            // so the observer opens the album once a user update reports a login.
            if (UserManager.INSTANCE.isLogin()) {
                //不是从制作流程点击的
                H_App.getApplication().setNowIsInPrintWorkFlow(false);
                Router.get().goActivity(getActivity(), AlbumActivity.class);
            } else {
                if (neverAsk) {
                    ToastUtil.show("请手动设置读取内存卡、读取设备状态权限");
                } else {
                    toMyPhoto = true;
                    startLogin();
                }
            }
        });
        getViewDataBinding().menuRelativelayout2.setOnClickListener(view -> ((BaseActivity) getActivity()).callService());
        getViewDataBinding().menuRelativelayout3.setOnClickListener(v -> {
            Router.get().goActivity(getActivity(), AboutAppActivity.class);
            // Marks the about page as seen, so setUserVisibleHint keeps the red dot hidden for the
            // rest of this fragment instance's life.
            redDot = true;
            getViewDataBinding().ivRedDot.setVisibility(View.GONE);
        });
        getViewDataBinding().menuRelativelayout4.setOnClickListener(v -> QQUtil.joinQQGroup(getContext()));
        getViewDataBinding().menuRelativelayout6.setOnClickListener(v ->
                Router.get().goActivity(getActivity(), WebViewActivity.class, new WebConfig("投诉建议", DomainConfig.INSTANCE.getFEEDBACK_URL()))
        );
        getViewDataBinding().menuRelativelayout7.setOnClickListener(v -> Router.get().goActivity(getActivity(), LogActivity.class));
        getViewDataBinding().menuSetting.setOnClickListener(v -> Router.get().goActivity(getActivity(), SettingActivity.class));
    }

    private void startLogin() {
        // This callback only tracks success or failure. The UI refresh and any pending album
        // navigation come from the liveUser observer.
        UserManager.INSTANCE.startLogin(requireActivity(), (type, isSuccess) -> {
            if (isSuccess) {
                String login = "";
                // Maps the login type to an analytics label, and any other type leaves the label
                // empty.
                switch (type) {
                    case WECHAT:
                        login = "微信登录";
                        break;
                    case PHONE:
                        login = "手机号登录";
                        break;
                    case ONE_KEY:
                        login = "一键登录";
                        break;
                    default:
                        break;
                }
                SensorsTrackerWrapper.trackHdEventClick("登录", "登录页", "Success", "登录模块", login);
            } else {
                Log.e("qzh", "onFailed: " + type);
                SensorsTrackerWrapper.trackHdEventClick("登录", "登录页", "Fail", "登录模块", "点击登录");
            }
        });

    }

    private void observer() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed. Null values are
        // ignored and leave the previous display untouched.
        UserManager.INSTANCE.liveUser().observe(getViewLifecycleOwner(), userInfo -> {
            if (userInfo == null) {
                Log.w("qzh", "observer: userInfo is null");
                return;
            }
            String nickName = "";
            if (UserManager.INSTANCE.isLogin()) {
                // The config is rebuilt on every logged-in update so that it carries the current
                // token and username.
                initUserConfig();
                nickName = userInfo.getNickname();
                // An empty nickname falls back to the username, and logged-out users see the login
                // prompt string instead.
                if (nickName.isEmpty()) {
                    nickName = userInfo.getUsername();
                }
            } else {
                nickName = getResources().getString(R.string.string_login_now_2);
            }
            getViewDataBinding().onekeyLogin.setText(nickName);
            String uid = getString(R.string.my_id, String.valueOf(userInfo.getUid()));
            getViewDataBinding().tvGetUserId.setText(uid);
            Glide.with(requireContext())
                    .load(userInfo.getHead_portrait())
                    .placeholder(R.mipmap.ic_avatar)
                    .error(R.mipmap.ic_avatar)
                    .into(getViewDataBinding().ivAvatar);
            if (UserManager.INSTANCE.isVip()) {
                getViewDataBinding().ivAvatarVip.setVisibility(View.VISIBLE);
                getViewDataBinding().vipTime.setVisibility(View.VISIBLE);
                // Lifetime VIP shows the fixed 终身 label rather than an expiry date. Other VIP
                // users get the display time from the user info.
                if (UserManager.INSTANCE.checkVip(VipType.FOREVER)) {
                    getViewDataBinding().vipTime.setText(getString(R.string.string_vip_deadline, "终身"));
                } else {
                    getViewDataBinding().vipTime.setText(getString(R.string.string_vip_deadline, userInfo.getShowVipTime()));
                }
            } else {
                getViewDataBinding().ivAvatarVip.setVisibility(View.GONE);
                getViewDataBinding().vipTime.setVisibility(View.GONE);
            }
            // Runs after the UI update. Clearing the flag first means later user updates do not
            // reopen the album.
            if (toMyPhoto && UserManager.INSTANCE.isLogin()) {
                toMyPhoto = false;
                //不是从制作流程点击的
                H_App.getApplication().setNowIsInPrintWorkFlow(false);
                Router.get().goActivity(getActivity(), AlbumActivity.class);
            }
        });
    }

    public void initUserConfig() {
        // Collects the server base URL, the Android id, the mapped login type, and the current
        // user's token and username into a fresh config bound to the activity.
        String httpurl = DomainConfig.INSTANCE.getSERVER_URL();
        String deviceId = DeviceIdUtil.getInstance().getAndroidId();
        RectificationConfig.LoginType type = getConfigLoginType(LoginLibSP.getLoginType());
        userConfig = RectificationConfig.from(requireActivity());
        userConfig.setLoginType(type)
                .setUrlHttpBase(httpurl)
                .setParam(
                        deviceId,
                        "154A77DE3B595B6B168173D7CA18220DE70DCE5272055511D5B68CBF3DFB174EE8234466E9FA257973103BD4359A3301",
                        UserManager.INSTANCE.mUser().getUsertoken(),
                        UserManager.INSTANCE.mUser().getUsername()
                );
    }


    /**
     * Only WECHAT maps to WE_CHAT. Every other value, null included, maps to PHONE_NUMBER.
     */
    public RectificationConfig.LoginType getConfigLoginType(LoginType loginType) {
        if (loginType == LoginType.WECHAT) {
            return RectificationConfig.LoginType.WE_CHAT;
        }
        return RectificationConfig.LoginType.PHONE_NUMBER;
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // The log row and its divider are hidden, so its click listener is bound but cannot be
        // reached from this screen.
        getViewDataBinding().menuRelativelayout7.setVisibility(View.GONE);
        getViewDataBinding().line7.setVisibility(View.GONE);
    }

    /**
     * Set once the about row is opened and never reset in this class, so the update dot stays
     * hidden afterwards.
     */
    private boolean redDot = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the tab becomes visible. The dot shows only when installURL is non-empty,
        // the about page has not been opened and a file exists at that path. For example, a stored
        // path whose file has been deleted hides the dot.
        if (isVisibleToUser) {
            SensorsTrackerWrapper.trackHdEventView("我的", "");
            //是否有安装包 有红点
            String url = Sp.getString("installURL");
            if (!TextUtils.isEmpty(url) && !redDot) {
                File file = new File(url);
                if (file.exists()) {
                    getViewDataBinding().ivRedDot.setVisibility(View.VISIBLE);
                } else {
                    getViewDataBinding().ivRedDot.setVisibility(View.GONE);
                }
            } else {
                getViewDataBinding().ivRedDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setCanTouchable(boolean touchable) {
        // Ignored when the fragment is detached. FLAG_NOT_TOUCHABLE makes the whole activity
        // window ignore touches, not just this fragment's views.
        if (getActivity() == null) return;
        if (touchable) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}

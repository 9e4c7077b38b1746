/*
 * Base for screens that place a subclass layout inside a shared activity_base frame, with an
 * optional toolbar and a data-bound ViewModel. onCreate sets the base layout, then builds the
 * toolbar, styles the status bar and inflates getLayoutId() into the content frame. It then binds
 * the ViewModel named by the second generic argument. The toolbar is built only when
 * getToolBarConfig returns non-null, and the status bar styling differs depending on whether a
 * toolbar exists. The activity registers with ActivityManager and ActivityStackManager on create
 * and removes itself from ActivityManager on destroy. It also offers helpers for the update
 * dialog, the customer-service page, touch locking, hiding the keyboard, a fixed font scale and a
 * vivo login check.
 */
package cn.solnero.idphoto.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.app.ActivityResultLauncher;
import cn.solnero.idphoto.base.manager.ActivityManager;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.ui.utils.WebConfig;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.domain.AppDomains;
import cn.solnero.idphoto.domain.DomainConfig;
import cn.solnero.idphoto.ui.UpdataRecycleViewAdapter;
import cn.solnero.idphoto.ui.WebViewActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;
import cn.solnero.idphoto.utils.UserManager;

import com.bravotra.loginandpay.internal.login.OnLoginListener;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hd.rectificationlib.base.ActivityStackManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * DB is the layout's binding class and VM the ViewModel class. A subclass must extend this class
 * directly with concrete type arguments, because providerViewModel reads them by reflection.
 */
public abstract class BaseActivity<DB extends ViewDataBinding, VM extends BaseViewModel>
        extends AppCompatActivity
        implements Toolbar.OnMenuItemClickListener {

    /**
     * Set to true by isVivoAndNoLogin when it returns true; nothing here resets it.
     */
    protected boolean isAutoLogin = false;
    /**
     * Created with each activity and attached in onCreate through onActivityCreate.
     */
    public ActivityResultLauncher activityResultLauncher = new ActivityResultLauncher();

    private DB mDataBinding;
    private Toolbar mToolbar;
    private TextView mTitle;
    private VM mViewModel;
    /**
     * Found only when a toolbar config exists, so the setToolBarRightText helpers need a toolbar.
     */
    public TextView rightText;

    protected abstract int getLayoutId();

    /**
     * Null means no toolbar. onCreateOptionsMenu calls this again, so it should return a matching
     * config on every call.
     */
    protected ToolBarConfig getToolBarConfig() {
        return null;
    }

    /**
     * Id passed to setVariable when the ViewModel is bound; only used when a ViewModel exists.
     */
    protected int getBindingVariable() {
        return 0;
    }

    /**
     * Reads the type arguments of the generic superclass and takes index 1 as the ViewModel class.
     * For example, a class extending BaseActivity<ActivityFooBinding, FooViewModel> gets
     * ViewModelProviders.of(this).get(FooViewModel.class), an instance scoped to this activity. If
     * VM is BaseViewModel itself, it returns null and nothing is bound. The cast requires the
     * direct superclass to be parameterized.
     */
    private VM providerViewModel() {
        ParameterizedType type = (ParameterizedType) this.getClass().getGenericSuperclass();
        if (null != type) {
            Type[] p = type.getActualTypeArguments();
            Class<VM> clz = (Class<VM>) p[1];
            if (clz == BaseViewModel.class) {
                return null;
            } else {
                return ViewModelProviders.of(this).get(clz);
            }
        }
        return null;
    }

    public abstract String getPageName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated from saved state, so it routes
        // to SplashActivity through Router; the rest of onCreate still runs.
        if (savedInstanceState != null) {
            Log.e("yl", "异常启动");
            Router.get().goActivityKill(this, SplashActivity.class);
        }
        // The base layout must contain the R.id.title and R.id.content frames that the next steps
        // look up.
        setContentView(R.layout.activity_base);
        initBaseView();
        ActivityManager.INSTANCE.addActivity(this);
        ActivityStackManager.getInstance().pushOneActivity(this);
        activityResultLauncher.onActivityCreate(this);
    }

    /**
     * Hides the navigation bar in immersive mode. onStart calls it each time, so the flags are
     * reapplied when the screen returns.
     */
    protected void init11() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
    }

    private void initBaseView() {
        // The toolbar must come first because initStatusBar branches on mToolbar; the data binding
        // is done last, into the content frame.
        initToolBar();
        initStatusBar();
        performDataBinding();
    }

    @Override
    protected void onStart() {
        super.onStart();
        init11();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Without a toolbar, the status bar is transparent so content draws under it. With a toolbar,
     * the window is not full screen and the toolbar's top margin is set to the status bar height,
     * for example 24dp. setMargins replaces rather than adds, so calling it again does not stack
     * the margin.
     */
    protected void initStatusBar() {
        if (mToolbar == null) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .transparentStatusBar()
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .statusBarDarkFont(true)
                    .fullScreen(false)
                    .init();
            int top = ImmersionBar.getStatusBarHeight(BaseActivity.this);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mToolbar.getLayoutParams();
            layoutParams.setMargins(0, top, 0, 0);
            mToolbar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same as initStatusBar() but with a caller-chosen colour, so a subclass can restyle the bar
     * after creation.
     */
    protected void initStatusBar(int color) {
        if (mToolbar == null) {
            ImmersionBar.with(this)
                    .statusBarColor(color)
                    .transparentStatusBar()
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(color)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .statusBarDarkFont(true)
                    .fullScreen(false)
                    .init();
            int top = ImmersionBar.getStatusBarHeight(BaseActivity.this);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mToolbar.getLayoutParams();
            layoutParams.setMargins(0, top, 0, 0);
            mToolbar.setLayoutParams(layoutParams);
        }
    }

    private void initToolBar() {
        ToolBarConfig toolBarConfig = getToolBarConfig();
        // With no config, mTitle, rightText and mToolbar stay null and the title frame stays
        // empty.
        if (null == toolBarConfig) {
            return;
        }

        FrameLayout frameLayout = findViewById(R.id.title);
        LayoutInflater.from(this).inflate(R.layout.toolbar_layout, frameLayout, true);
        mTitle = findViewById(R.id.tv_base_title);
        rightText = findViewById(R.id.right_text);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // Hides the action bar's own title because the custom TextView shows it instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mTitle.setText(toolBarConfig.getTitle());
        // Gives the config the title view so it can work with it later.
        toolBarConfig.setTitleView(mTitle);
        // A navigation icon of 0 means none. A click runs onNavClick, which finishes by default,
        // and then records the click for analytics.
        if (toolBarConfig.getNavButton() != 0) {
            mToolbar.setNavigationIcon(toolBarConfig.getNavButton());
            mToolbar.setNavigationOnClickListener(view -> {
                onNavClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    private void performDataBinding() {
        FrameLayout frameLayout = findViewById(R.id.content);
        // If the content frame is missing, mDataBinding and mViewModel stay null.
        if (null == frameLayout) {
            return;
        }
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutId(), frameLayout, true);
        mViewModel = providerViewModel();
        // Sets the ViewModel on the binding and applies it right away instead of at the next
        // frame.
        if (null != mViewModel) {
            mDataBinding.setVariable(getBindingVariable(), mViewModel);
            mDataBinding.executePendingBindings();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when the config names a non-zero menu layout; item clicks then
        // go to onMenuItemClick.
        if (getToolBarConfig() != null && getToolBarConfig().getMenuLayout() != 0) {
            getMenuInflater().inflate(getToolBarConfig().getMenuLayout(), menu);
            getToolbar().setOnMenuItemClickListener(this);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public VM getViewModel() {
        return mViewModel;
    }

    /**
     * Records the click for analytics and returns false, so the click is not consumed; subclasses
     * override this to handle items.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return false;
    }

    protected void onNavClick() {
        finish();
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    protected DB getViewDataBinding() {
        return mDataBinding;
    }

    public TextView getmTitle() {
        return mTitle;
    }

    public void setmTitle(TextView mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Does nothing when there is no toolbar title view.
     */
    protected void setToolBarTitle(CharSequence title) {
        if (null != mTitle) {
            mTitle.setText(title);
        }
    }

    protected void setToolBarTitle(int resId) {
        setToolBarTitle(getString(resId));
    }

    protected void setToolBarRightTextVisible(boolean visible) {
        if (visible) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
    }

    protected void setToolBarRightTextListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    /**
     * Hides the soft keyboard for the focused view, and does nothing when no view has focus.
     */
    public void hideKeyboard() {
        View v = getCurrentFocus();
        if (v == null) {
            return;
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return;
    }

    /**
     * A null fragment is ignored. If the fragment is already added, a removal transaction is
     * committed before it is shown again under the tag.
     */
    public void showDialog(DialogFragment fragment, String tag) {
        if (fragment != null) {
            if (fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
            fragment.show(getSupportFragmentManager(), tag);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // For a non-default font scale, calling getResources resets the scale to 1.0 before the
        // superclass handles the change.
        if (newConfig.fontScale != 1.0f) //非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Every call pins fontScale to 1.0, so text ignores the system font size. For example, a user
     * scale of 1.3 is rewritten to 1.0 on the first call.
     */
    @Override
    public Resources getResources() {//还原字体大小
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration() != null && resources.getConfiguration().fontScale != 1.0f) {//非默认值
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f; //设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    private void setFontToDefault() {//还原字体大小
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration() != null && resources.getConfiguration().fontScale != 1.0f) {//非默认值
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f; //设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /**
     * Builds a non-cancelable update dialog from values stored in Sp under installURL,
     * UpdateContent and AppVersion; either button records the choice and closes it.
     */
    public void showUpdateDialog() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_updata, null);
        Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        dialog.setCancelable(false);

        TextView later_tip = inflate.findViewById(R.id.later_tip);
        TextView install_now = inflate.findViewById(R.id.install_now);
        TextView version_textview = inflate.findViewById(R.id.version_textview);
        RecyclerView recyclerview = inflate.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        String INSTLL_URL = Sp.getString("installURL");
        String updateContent = Sp.getString("UpdateContent");
        String appVersion = Sp.getString("AppVersion");
        if (!TextUtils.isEmpty(appVersion)) {
            // Strips CR and LF before adding the prefix, so "4.1.0\n" shows as "V4.1.0".
            version_textview.setText("V" + appVersion.replaceAll("\r|\n", ""));

        }

        if (!TextUtils.isEmpty(updateContent)) {
            UpdataRecycleViewAdapter updataRecycleViewAdapter = new UpdataRecycleViewAdapter();
            // Each line of the update text becomes one row in the list.
            updataRecycleViewAdapter.addAll(updateContent.split("\n"));
            recyclerview.setAdapter(updataRecycleViewAdapter);
        }

        later_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the offered AppVersion under UpdataNextAgainVersion and closes the
                // dialog.
                Sp.putString("UpdataNextAgainVersion", Sp.getString("AppVersion"));
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        install_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes only when an install URL is stored; closing clears
                // UpdataNextAgainVersion and opens the system installer on that file.
                if (TextUtils.isEmpty(INSTLL_URL)) {
                } else {
                    Sp.putString("UpdataNextAgainVersion", "");
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The file path is wrapped in a content URI whose authority is packageName +
                    // ".fileprovider", and is opened with the APK MIME type; the read-permission
                    // flag lets the installer open it.
                    intent.setDataAndType(FileProvider.getUriForFile(getActivity(), getPackageName() + ".fileprovider",
                            new File(INSTLL_URL)), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }


                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is a fixed dp_270 wide and wraps its content in height.
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_270);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        dialog.show();

    }


    public void callService() {
        // Opens WebViewActivity with the customer-service title and the URL taken from
        // DomainConfig.
        Router.get().goActivity(this, WebViewActivity.class, new WebConfig("在线客服", DomainConfig.INSTANCE.getCUSTOMER_SERVICE_URL()));
    }


    /**
     * 设置Activity可触屏.
     *
     * @param can 能否触屏 为true时可触摸，为false时不可触摸.
     */
    protected void setCanTouchable(boolean can) {
        // FLAG_NOT_TOUCHABLE makes the window ignore all touches; clearing it restores input.
        if (getActivity() == null) return;
        if (can)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    protected void onDestroy() {
        // Removes itself before super.onDestroy, then logs the activities that ActivityManager
        // still holds.
        ActivityManager.INSTANCE.removeActivity(this);
        super.onDestroy();
        Log.e("InanTag", getClass().getSimpleName() + ": onDestroy()\n" + ActivityManager.INSTANCE.printTask());
    }

    public boolean isVivoAndNoLogin() {
        // Returns true only for the vivo channel, case-insensitive, when no user is logged in; in
        // that case it also sets isAutoLogin.
        if (AppDomains.INSTANCE.getChannelName().equalsIgnoreCase("vivo")) {
            if (!UserManager.INSTANCE.isLogin()) {
                isAutoLogin = true;
                return true;
            }
        }
        return false;
    }

    public void changeMarkView(ImageView mVipMarkImg) {
        if (mVipMarkImg == null) {
            return;
        }
        // The mark is shown to non-VIP users and hidden for VIPs with INVISIBLE, which keeps its
        // layout space; a null view is ignored.
        mVipMarkImg.setVisibility(UserManager.INSTANCE.isVip() ? View.INVISIBLE : View.VISIBLE);
    }

    public void loginBeforePay(OnLoginListener callback) {
        // Hands login to UserManager with this activity; the callback receives the result.
        UserManager.INSTANCE.startLogin(this, callback);
    }

    /**
     * Returns this activity, so code inside anonymous listeners can refer to it.
     */
    public AppCompatActivity getActivity() {
        return this;
    }
}

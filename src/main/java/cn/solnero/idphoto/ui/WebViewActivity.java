/*
 * Shows the page described by a WebConfig taken from Router in a WebView, and finishes at once
 * when no config is passed. onCreate applies WebView settings, cookies, a script bridge and two
 * clients before loading the URL. The WebViewClient switches between the WebView and an empty
 * container through the shared isError flag, and the refresh button resets that flag before
 * reloading. Titles from the page or from script reach the toolbar through mHandler, and back
 * presses walk the web history first.
 */
package cn.solnero.idphoto.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.ui.utils.WebConfig;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.databinding.ActivityWebBinding;
import cn.solnero.idphoto.utils.AndroidBug5497Workaround;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class WebViewActivity extends BaseActivity<ActivityWebBinding, BaseViewModel> {
    /**
     * Set by a main-frame load error and read in onPageFinished; only the refresh button clears
     * it, so a failed page stays hidden until the user retries.
     */
    private boolean isError = false;
    private String mTitle;
    private ToolBarConfig mToolBarConfig;
    /**
     * Null before onCreate assigns it, when onCreate finishes early for a missing config, and
     * after onDestroy; onPause and onResume check for that.
     */
    private WebView mWebView;
    //WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站title、加载进度等
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        // Asks the user with a dialog that cannot be dismissed without a choice, and reports that
        // choice for this origin through callback with retain set to false, so the grant is not
        // remembered.
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(WebViewActivity.this)
                    .setMessage(origin)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> callback.invoke(origin, true, false))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {

            // Hands the current WebView back as the target of the requested window, so a page that
            // opens a new window loads it into this same view.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();

            return true;
        }


        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);

            // A title that begins with http, such as a bare URL, is ignored and the toolbar keeps
            // its previous title.
            if (title.startsWith("http")) {
                return;
            }

            // The fixed tool-page title is skipped too; any other title is posted to the main
            // thread and replaces the toolbar title.
            if (title.equals("工具页面")) {
                return;
            }
            mHandler.post(() -> mToolBarConfig.setTitle(title));

        }
    };
    /**
     * WebViewClient主要辅助WebView处理各种通知、请求等事件
     */

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every URL in this same WebView and returns true to mark the navigation as
            // handled here.
            view.loadUrl(url);
            JSHookAop.loadUrl(view, url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource failures, such as a missing image, are ignored; only a failed main-frame
            // load switches to the empty container.
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            mWebView.setVisibility(View.GONE);
            getViewDataBinding().emptyContain.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load the request itself.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // onPageFinished can also follow a failed load, so the flag, not this callback,
            // decides which of the two views stays visible.
            if (isError) {
                mWebView.setVisibility(View.GONE);
                getViewDataBinding().emptyContain.setVisibility(View.VISIBLE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
                getViewDataBinding().emptyContain.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }
    };
    /**
     * Built on the looper of the thread that creates the activity, the main thread, so posted
     * title updates run there even when they come from the JavaScript bridge thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    @Override
    protected ToolBarConfig getToolBarConfig() {
        mToolBarConfig = new ToolBarConfig()
                .setTitle(mTitle)
                .setNavButton(R.mipmap.ic_back);
        return mToolBarConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WebConfig webConfig = (WebConfig) Router.get().getParcelableExtra(this);

        // Without a WebConfig there is nothing to load, so super.onCreate still runs, as Android
        // requires, and the activity finishes at once.
        if (webConfig == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        String url = webConfig.getUrl();
        mTitle = webConfig.getTitle();

        super.onCreate(savedInstanceState);
        getmTitle().setMaxEms(18);

        AndroidBug5497Workaround.assistActivity(this);
        //定义布局的宽高
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT);

        mWebView = getViewDataBinding().webView;
        WebSettings mWebSettings = mWebView.getSettings();

        //关闭页面缩放
        mWebSettings.setSupportZoom(false);

        //将图片调整到适合WebView的大小
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);

        //设置默认编码
        mWebSettings.setDefaultTextEncodingName("utf-8");

        //自动加载图片
        mWebSettings.setLoadsImagesAutomatically(true);

        //启用Javascript
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);

        //设置字体显示的大小
        mWebSettings.setTextZoom(100);

        //排版适应屏幕，采用自动分辨
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // 启用内置缩放控件
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportMultipleWindows(false);

        // 设置开启缓存和DOM存储功能
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);

        // 设置地理定位
        mWebSettings.setGeolocationEnabled(true);

        //最大缓存
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);

        //解决https无法加载图片问题
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebSettings.setLoadWithOverviewMode(true);

        saveData(mWebSettings);
        newWin(mWebSettings);


        // Exposes this activity to page script as the object android, so the methods marked
        // @JavascriptInterface below can be called from the page.
        mWebView.addJavascriptInterface(this, "android");


        //允许Cookie
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);

        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);

        mWebView.loadUrl(url);
        WebView mView = mWebView;
        JSHookAop.loadUrl(mView, url);

        getViewDataBinding().refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the error flag before reloading so onPageFinished shows the WebView if
                // the retry succeeds; the empty container is hidden right away.
                isError = false;
                mWebView.reload();
                getViewDataBinding().emptyContain.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public String getPageName() {
        return mTitle;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            // pauseTimers stops JavaScript timers for every WebView in the process, not only this
            // one, and onResume undoes both calls.
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onNavClick() {
        // The toolbar back button follows the same rule as the system back key.
        onBackPressed();
    }

    /**
     * 多窗口的问题
     */
    private void newWin(WebSettings mWebSettings) {
        //不支持多窗口
        mWebSettings.setSupportMultipleWindows(false);
        //支持通过JS打开新窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void saveData(WebSettings mWebSettings) {
        //开启 DOM storage API 功能
        mWebSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebSettings.setAppCachePath(cacheDirPath);
    }


    @Override
    public void onBackPressed() {
        // Steps back through the page history first; the activity closes only when there is no
        // earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override

    protected void onDestroy() {
        super.onDestroy();

        if (mWebView != null) {
            // Teardown order: clear history, remove the view from its parent, load a blank page,
            // stop loading, detach both clients so no callbacks reach the finished activity, then
            // destroy; nulling the field makes later lifecycle null checks skip it.
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            WebView mView = mWebView;
            mView.loadUrl("about:blank");
            JSHookAop.loadUrl(mView, "about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }

    }

    /**
     * Called from page script on a bridge thread, so the toolbar change is posted through
     * mHandler.
     */
    @JavascriptInterface
    public void updateWebViewActivityTitle(String title) {

        mHandler.post(() -> {
            // mToolBarConfig is set only once getToolBarConfig has run, so a call that arrives
            // earlier is dropped.
            if (mToolBarConfig == null) {
                return;
            }

            mToolBarConfig.updateTitle(title);
        });

    }

    @JavascriptInterface
    public void jsCloseWebViewActivity() {
        finish();
    }
}

/*
 * Shows an account-closing web page inside a WebView and connects it back to native navigation.
 * onCreate sets up the WebView, registers this activity as a JavaScript bridge named "android",
 * loads the page, reports it to the Sensors tracker, and then installs the chrome and page
 * clients. MyWebViewClient and the refresh button share the isError flag. A main-frame load error
 * sets it and swaps the WebView for the empty container, onPageFinished reads it to pick which
 * view to show, and refresh clears it before reloading. Both the toolbar back button and the
 * hardware back key step back through WebView history before leaving the screen.
 */
package cn.solnero.idphoto.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.ui.utils.WebConfig;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.databinding.ActivityLogoutBinding;
import cn.solnero.idphoto.domain.DomainConfig;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class LogoutActivity extends BaseActivity<ActivityLogoutBinding, LogoutViewModel> {

    /**
     * Only a main-frame error sets this, and only the refresh button clears it. onPageFinished
     * checks it so that a load that ends after an error keeps the empty container visible.
     */
    private boolean isError = false;

    @Override
    public String getPageName() {
        return "注销账户";
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle("注销账户").setNavButton(R.mipmap.ic_back);
    }

    @Override
    protected void onNavClick() {
        // Walks back through the WebView history first and closes the screen only when there is no
        // earlier page.
        if (getViewDataBinding().webView.canGoBack()) {
            getViewDataBinding().webView.goBack();
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebSettings settings = getViewDataBinding().webView.getSettings();
        // JavaScript must be on because the page calls fdUserAccountLoginOut through the "android"
        // bridge registered below.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置webview;放大功能
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it is stale, and goes to the network
        // only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Exposes this activity to page scripts as window.android. Only methods annotated with
        // @JavascriptInterface can be called from the page.
        getViewDataBinding().webView.addJavascriptInterface(this, "android");

        //获得web对象
        WebView webView = getViewDataBinding().webView;
        String url = "https://api.idphoto.example/user/account_login_out.html";

        //加载页面
        webView.loadUrl(url);
        //神策埋点用到的。
        JSHookAop.loadUrl(webView, url);
        // Forwards each page title the WebView reports to the toolbar configuration.
        getViewDataBinding().webView.setWebChromeClient(new WebChromeClient() {
            /**
             *  * 通知应用程序当前页面的标题已更改
             *  * @param view 获得该WebView对象
             *  * @param title 获得当前网页标题
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                getToolBarConfig().setTitle(title);
            }
        });
        getViewDataBinding().webView.setWebViewClient(new MyWebViewClient());

        // Clears the flag before reloading, so onPageFinished shows the WebView again unless the
        // new load also fails. The empty container is hidden at once rather than after the load
        // finishes.
        getViewDataBinding().refreshButton.setOnClickListener(v -> {
            isError = false;
            getViewDataBinding().webView.reload();
            getViewDataBinding().emptyContain.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //修改物理键返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while history exists and returns true so the activity stays open.
        // Otherwise the default handling closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && getViewDataBinding().webView.canGoBack()) {
            getViewDataBinding().webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The page calls this on the WebView's bridge thread, not the UI thread. Posting to the view
     * moves the activity start onto the UI thread, where it opens WebViewActivity with the
     * customer-service URL from DomainConfig.
     */
    @JavascriptInterface
    public void fdUserAccountLoginOut() {
        getViewDataBinding().webView.post(() -> {
            Router.get().goActivity(this, WebViewActivity.class, new WebConfig("在线客服", DomainConfig.INSTANCE.getCUSTOMER_SERVICE_URL()));
        });
    }

    /**
     * Declared as an inner class so it can read and write isError and reach the activity's
     * binding.
     */
    class MyWebViewClient extends WebViewClient {

        /**
         * 在页面完成后修改标题栏内容
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getToolBarConfig().setTitle(view.getTitle());
            if (isError) {
                getViewDataBinding().webView.setVisibility(View.GONE);
                getViewDataBinding().emptyContain.setVisibility(View.VISIBLE);
            } else {
                getViewDataBinding().webView.setVisibility(View.VISIBLE);
                getViewDataBinding().emptyContain.setVisibility(View.GONE);
            }

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of sub-resources such as images or scripts are ignored. Only a failed main
            // document switches to the error view.
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            getViewDataBinding().webView.setVisibility(View.GONE);
            getViewDataBinding().emptyContain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getBindingVariable() {
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }
}

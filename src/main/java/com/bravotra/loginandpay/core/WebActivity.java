/*
 * Opens the page passed to start and shows its title in the toolbar. Load progress appears in a
 * bar that hides at 100. Back first walks the WebView's history and closes the screen only when
 * there is none.
 */
package com.bravotra.loginandpay.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravotra.loginandpay.databinding.LoginlibActivityWebBinding;

/**
 * Shows a web page (user agreement, privacy policy) with its title and a back arrow.
 */
public class WebActivity extends BaseActivity {

    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";

    private LoginlibActivityWebBinding mBinding;

    /**
     * A non-activity context has no task, so FLAG_ACTIVITY_NEW_TASK is added. Android refuses to
     * start an activity from such a context without it.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = LoginlibActivityWebBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());

        mBinding.tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        mBinding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // With a WebViewClient set, links open inside this WebView instead of going to a browser
        // app.
        mBinding.webView.setWebViewClient(new WebViewClient());
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mBinding.progressbar.setProgress(newProgress);
                // The bar appears again whenever a new load reports progress below 100.
                mBinding.progressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL the WebView stays blank.
        if (url != null) {
            mBinding.webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown and must not be used after
        // this.
        mBinding.webView.destroy();
        super.onDestroy();
    }
}

/*
 * Shows the page named by the "DATA" intent extra in a WebView. A progress bar is visible while a
 * page loads, and the page title appears in the toolbar once loading finishes. Only the user,
 * privacy and SDK agreement URLs are loaded inside the WebView. Any other link is handed to an
 * external browser, and a dialog appears if no browser can open it.
 */
package com.albefen.lcyg.czb.common.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.albefen.lcyg.czb.common.enums.AgreementUrl;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.PhoneUtils2;
import com.albefen.lcyg.czb.databinding.ActivityPrivacyWebBinding;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

public class PrivacyWebActivity extends BaseActivity<ActivityPrivacyWebBinding> {

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // JavaScript and DOM storage are turned on, and caching is disabled, so each visit fetches
        // the page again.
        WebSettings webSettings = binding.webView.getSettings();
        // 支持JS交互
        webSettings.setJavaScriptEnabled(true);
        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 禁止缩放
        webSettings.setSupportZoom(false);
        //设置默认不加载缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置DomStorage，以便页面可以使用localStorage, sessionStorage来保存数据。
        webSettings.setDomStorageEnabled(true);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.progressBar.setVisibility(View.GONE);
                // A null or empty title clears the toolbar text so the previous page's title does
                // not stay.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    binding.toolbar.setTitleText(view.getTitle());
                } else {
                    binding.toolbar.setTitleText(null);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar becomes visible at each page start, and onPageFinished hides it again.
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //跳转外部浏览器 或 app
                if (Objects.equals(url, AgreementUrl.USER.getUrl())
                        || Objects.equals(url, AgreementUrl.PRIVACY.getUrl())
                        || Objects.equals(url, AgreementUrl.SDK.getUrl())) {
                    // The three agreement URLs are loaded explicitly in this view, because
                    // returning true below prevents the WebView's own navigation.
                    view.loadUrl(url);
                } else {
                    try {
                        PhoneUtils2.openBrowser(PrivacyWebActivity.this, url);
                    } catch (Exception e) {
                        // If openBrowser throws for any reason, the user sees the
                        // browser-not-found dialog.
                        CommonUtils.showBrowserNotFoundDialog(PrivacyWebActivity.this);
                    }
                }
                // Returning true for every URL means each navigation goes through the branches
                // above.
                return true;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The WebChromeClient progress value, from 0 to 100, drives the progress bar
                // directly.
                binding.progressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The URL comes only from the "DATA" extra of the launching intent.
        binding.webView.loadUrl(getIntent().getStringExtra("DATA"));
    }

    @Override
    protected void init() {
        initWebView();
    }
}

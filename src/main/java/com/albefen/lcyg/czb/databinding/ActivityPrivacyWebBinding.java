/*
 * Declares the progress bar, toolbar and web view of the privacy web screen for a subclass to
 * fill. The base class receives the binding component, root and observable count before the views
 * are stored.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

/**
 * Holds the views of activity_privacy_web. Every field is final and set once in the constructor.
 */
public abstract class ActivityPrivacyWebBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ByToolbar toolbar;

    @NonNull
    public final WebView webView;

    /**
     * The arguments arrive in this order from ActivityPrivacyWebBindingImpl, which reads them from
     * its slots 2, 1 and 3.
     */
    protected ActivityPrivacyWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , ByToolbar toolbar
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}

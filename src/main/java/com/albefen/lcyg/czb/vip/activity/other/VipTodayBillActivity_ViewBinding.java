/*
 * Hooks the search icon and search field of VipTodayBillActivity to its click, focus and
 * text-change handlers, and removes them in unbind. It implements Unbinder on its own rather than
 * extending a parent binding, so unbind releases only these two views; a second call throws
 * because the first clears the activity field.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipTodayBillActivity_ViewBinding implements Unbinder {
    private VipTodayBillActivity activity;

    private View findImgView;
    private View findEtView;
    private TextWatcher searchTextWatcher;

    @UiThread
    public VipTodayBillActivity_ViewBinding(VipTodayBillActivity activity, View source) {
        this.activity = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
        findImgView = view;
        view.setOnClickListener(new FindImgClickListener(this, activity));

        // find_et is cast to TextView to attach the text watcher, so the layout must use a
        // TextView or a subclass there.
        view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
        findEtView = view;
        view.setOnFocusChangeListener(new SearchFocusListener(this, activity));
        // The watcher is kept in a field because removeTextChangedListener needs the same instance
        // that was added.
        searchTextWatcher = new SearchTextWatcher(this, activity);
        ((TextView) view).addTextChangedListener(searchTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            findImgView.setOnClickListener(null);
            findImgView = null;
            findEtView.setOnFocusChangeListener(null);
            ((TextView) findEtView).removeTextChangedListener(searchTextWatcher);
            searchTextWatcher = null;
            findEtView = null;
        }
    }
}

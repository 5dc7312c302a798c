/*
 * Finds the search icon and the search field in an OrderWeChatActivity layout. It routes icon
 * clicks, field focus changes and text changes to listener objects built from this binding and the
 * activity. unbind detaches all three listeners, clears the stored views, and fails if called
 * twice.
 */
package com.albefen.lcyg.czb.order.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class OrderWeChatActivity_ViewBinding implements Unbinder {

    private OrderWeChatActivity activity;
    private View findEmptyImg;
    private View findEt;
    private TextWatcher findEtTextWatcher;

    @UiThread
    public OrderWeChatActivity_ViewBinding(OrderWeChatActivity target, View source) {
        this.activity = target;

        View view;
        view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
        findEmptyImg = view;
        view.setOnClickListener(new OrderWeChatFindClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.find_et,
                "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
        findEt = view;
        view.setOnFocusChangeListener(new OrderWeChatFindFocusListener(this, target));
        // The watcher is kept in a field because removeTextChangedListener needs the same instance
        // that was added.
        findEtTextWatcher = new OrderWeChatFindTextWatcher(this, target);
        ((TextView) view).addTextChangedListener(findEtTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null activity marks the bindings as already released, so a repeated unbind throws
        // before touching views that are already null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        findEmptyImg.setOnClickListener(null);
        findEmptyImg = null;
        findEt.setOnFocusChangeListener(null);
        ((TextView) findEt).removeTextChangedListener(findEtTextWatcher);
        findEtTextWatcher = null;
        findEt = null;
    }
}

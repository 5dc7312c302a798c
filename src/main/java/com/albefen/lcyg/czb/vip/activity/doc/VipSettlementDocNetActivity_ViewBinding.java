/*
 * Connects the settlement list activity's views to its handlers. The find and cancel buttons call
 * onViewClicked through debouncing click listeners, and the search field calls
 * onSearchEtTextChanged after each text change. unbind removes this wiring and then lets the base
 * class remove its own.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class VipSettlementDocNetActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
    private VipSettlementDocNetActivity target;

    private View findBtnView;
    private View cancelBtnView;
    private View searchEtView;
    private TextWatcher searchEtTextWatcher;

    @UiThread
    public VipSettlementDocNetActivity_ViewBinding(final VipSettlementDocNetActivity target, View source) {
        // The base class binds its own views first, before these listeners are attached.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the layout; the description names the
        // handler in that error.
        view = Utils.findRequiredView(source, R.id.find_btn, "method 'onViewClicked'");
        findBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_et, "method 'onSearchEtTextChanged'");
        searchEtView = view;
        // Only afterTextChanged forwards, so the activity sees the complete text after each edit.
        searchEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onSearchEtTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(searchEtTextWatcher);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        findBtnView.setOnClickListener(null);
        findBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
        searchEtTextWatcher = null;
        searchEtView = null;

        super.unbind();
    }
}

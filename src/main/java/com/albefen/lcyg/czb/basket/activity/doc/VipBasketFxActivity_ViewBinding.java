/*
 * Wires the search icon and search field of VipBasketFxActivity to its handlers, on top of the
 * base list bindings, and unbind detaches them again. The constructor finds each required view,
 * installs listeners that forward to the activity and keeps references, so that unbind can remove
 * exactly those listeners. unbind may run only once.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class VipBasketFxActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
    private VipBasketFxActivity target;

    private View findImgView;
    private View findEtView;
    private TextWatcher findEtTextWatcher;

    @UiThread
    public VipBasketFxActivity_ViewBinding(VipBasketFxActivity target, View source) {
        // The base bindings are made first and are released last in unbind, so the base views stay
        // bound while these listeners exist.
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClick'");
        findImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // The field must be a TextView or a subclass, because the watcher is added through that
        // cast.
        view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
        findEtView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onSearchEtFocusChanged(p1);
            }
        });
        // Only afterTextChanged forwards, so the activity gets the whole edited text once per
        // change.
        findEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onSearchEtTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(findEtTextWatcher);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        this.findImgView.setOnClickListener(null);
        this.findImgView = null;

        this.findEtView.setOnFocusChangeListener(null);
        ((TextView) this.findEtView).removeTextChangedListener(this.findEtTextWatcher);
        this.findEtTextWatcher = null;
        this.findEtView = null;

        super.unbind();
    }
}

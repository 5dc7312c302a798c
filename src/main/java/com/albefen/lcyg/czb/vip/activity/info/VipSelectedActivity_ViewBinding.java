/*
 * Connects the picker's views to its handlers. A debounced click on the search button calls
 * onViewClick, and the search box reports focus changes to onSearchEtFocusChanged and finished
 * text edits to onSearchEtTextChanged. The views and the watcher are kept in fields so that unbind
 * can detach exactly what was attached.
 */
package com.albefen.lcyg.czb.vip.activity.info;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipSelectedActivity_ViewBinding implements Unbinder {
    private VipSelectedActivity target;

    private View findImgView;
    private View findEtView;
    private TextWatcher searchTextWatcher;

    @UiThread
    public VipSelectedActivity_ViewBinding(VipSelectedActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView fails at once if the id is missing from the layout. The
        // text names the bound methods for that error message.
        findImgView = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClick'");
        findImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
        findEtView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onSearchEtFocusChanged(p1);
            }
        });
        // Only afterTextChanged forwards to the activity; the other two callbacks stay empty.
        searchTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(searchTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        findImgView.setOnClickListener(null);
        findImgView = null;
        findEtView.setOnFocusChangeListener(null);
        ((TextView) findEtView).removeTextChangedListener(searchTextWatcher);
        // Cleared only after removeTextChangedListener, which needs the same watcher instance that
        // was added.
        searchTextWatcher = null;
        findEtView = null;
    }
}

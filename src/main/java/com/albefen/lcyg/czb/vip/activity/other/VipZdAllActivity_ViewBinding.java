/*
 * Binds the share button to onViewClicked through a debouncing click listener. unbind clears that
 * listener and the target, then lets the base binding release its own views.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class VipZdAllActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {

    private VipZdAllActivity target;

    private View shareButton;

    @UiThread
    public VipZdAllActivity_ViewBinding(VipZdAllActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Fails with an error that names onViewClicked if the layout has no share_btn.
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
        shareButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one already set target to null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        shareButton.setOnClickListener(null);
        shareButton = null;

        super.unbind();
    }
}

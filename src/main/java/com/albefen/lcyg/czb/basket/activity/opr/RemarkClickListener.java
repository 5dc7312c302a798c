/*
 * Opens a dialog for editing the revise screen's remark, writes the text straight into the
 * activity's remark field, and restyles the footer comment view when the dialog closes.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import org.aspectj.lang.JoinPoint;

class RemarkClickListener implements View.OnClickListener {

    final SupplyBasketReviseActivity activity;

    RemarkClickListener(SupplyBasketReviseActivity activity) {
        this.activity = activity;
    }

    @Override
    @NoFastClick
    public void onClick(View v) {

        // Because of alwaysCallInputCallback, remark follows the typed text on every change,
        // capped at 30 characters. Cancel sets it to null, and the dismiss listener then applies
        // the arrow style to whatever value remains.
        new MaterialDialog.Builder(activity)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, which) -> activity.remark = null)
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", activity.remark, (dialog, content) -> activity.remark = content.toString())
                .dismissListener(dialog -> CommonUtils.applyArrowStyle(activity, activity.remark, activity.footerBinding.commentTv))
                .build().show();
    }

    static final void onClick_aroundBody0(RemarkClickListener listener, View view, JoinPoint joinPoint) {
        listener.onClick(view);
    }
}

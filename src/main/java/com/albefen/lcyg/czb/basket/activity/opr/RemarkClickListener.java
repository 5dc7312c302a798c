package com.albefen.lcyg.czb.basket.activity.opr;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.utils.CommonUtils;

class RemarkClickListener implements View.OnClickListener {

    final SupplyBasketReviseActivity activity;

    RemarkClickListener(SupplyBasketReviseActivity activity) {
        this.activity = activity;
    }

    @Override
    @NoFastClick
    public void onClick(View v) {

        // One button callback sets remark to null, and the input callback stores the typed text.
        // When the dialog closes, the footer label is restyled from whatever remark then holds.
        new MaterialDialog.Builder(activity)
                .T("填写备注")
                .M("确定")
                .E("取消")
                .I((dialog, which) -> activity.remark = null)
                .a()
                .u(0, 30)
                .s("备注", activity.remark, (dialog, content) -> activity.remark = content.toString())
                .m(dialog -> CommonUtils.applyArrowStyle(activity, activity.remark, activity.footerBinding.commentTv))
                .c().show();
    }
}

/*
 * Collects one free-text description in a full-width dialog and hands it to a listener the caller
 * supplies. The binding class copies the text box into desc after each edit. OK rejects an empty
 * or never-edited value with an error; otherwise it reports the text and dismisses, while Cancel
 * only dismisses. setListener returns the fragment, so it can be chained onto newInstance before
 * the dialog is shown.
 */
package com.albefen.lcyg.czb.sz.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.databinding.DialogSzDescAddBinding;
import com.albefen.lcyg.fbj.R;
import org.aspectj.lang.JoinPoint;

public class SzDescAddDialogFragment extends BaseDialogFragment<DialogSzDescAddBinding> {

    /**
     * Callback for the entered text; onViewClicked only calls it with a non-empty string.
     */
    public interface OnDescSubmitListener {
        void onSubmit(String desc);
    }

    /**
     * Latest text from desc_et; it stays null until the first edit, and the OK check treats that
     * as empty.
     */
    private String desc;

    private OnDescSubmitListener listener;

    public static SzDescAddDialogFragment newInstance() {
        // The arguments bundle is left empty because this dialog needs no input.
        Bundle args = new Bundle();
        SzDescAddDialogFragment fragment = new SzDescAddDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sz_desc_add;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Returns this so the call can chain after newInstance(). Without a listener, OK still
     * dismisses but the typed text goes nowhere.
     */
    public SzDescAddDialogFragment setListener(OnDescSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    @OnTextChanged(value = R.id.desc_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable s) {
        this.desc = s.toString();
    }

    @OnClick({R.id.dialog_ok_btn, R.id.dialog_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.dialog_cancel_btn:
                this.dismissAllowingStateLoss();
                break;
            case R.id.dialog_ok_btn:
                // TextUtils.isEmpty is true for both null and "", so the dialog stays open until
                // something is typed.
                if (TextUtils.isEmpty(desc)) {
                    showError("请填写备注");
                    break;
                }
                if (listener != null) {
                    this.listener.onSubmit(this.desc);
                }
                this.dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Static route into onViewClicked for the given fragment and view.
     */
    static final void handleViewClick(SzDescAddDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }
}

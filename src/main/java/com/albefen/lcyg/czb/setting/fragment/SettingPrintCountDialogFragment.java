/*
 * Offers three print-count choices and reports the tapped one, 1, 2 or 3, to an
 * OnPrintCountListener before closing. The layout comes from getLayoutId, and the matching binding
 * class wires the three choice views to onViewClicked. There are no arguments or data to load.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.fbj.R;
import org.aspectj.lang.JoinPoint;

public class SettingPrintCountDialogFragment  extends BaseDialogFragment {

    private OnPrintCountListener listener;

    public static SettingPrintCountDialogFragment newInstance() {
        return new SettingPrintCountDialogFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_print_count;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    public void setOnPrintCountListener(OnPrintCountListener listener) {
        this.listener = listener;
    }

    @OnClick({ R.id.print_count_1_tv, R.id.print_count_2_tv, R.id.print_count_3_tv })
    public void onViewClicked(View view) {
        // Without a listener, a tap only closes the dialog. An id that is not one of the three
        // also just closes it.
        if (listener != null) {
            switch (view.getId()) {
                case R.id.print_count_1_tv:
                    listener.onPrintCountSelected(1);
                    break;
                case R.id.print_count_2_tv:
                    listener.onPrintCountSelected(2);
                    break;
                case R.id.print_count_3_tv:
                    listener.onPrintCountSelected(3);
                    break;
                default:
                    break;
            }
        }
        dismissAllowingStateLoss();
    }

    /**
     * Static helper that forwards to onViewClicked with the given fragment and view; it never
     * reads the JoinPoint argument.
     */
    static final void onViewClicked_aroundBody0(SettingPrintCountDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    /**
     * Receives the chosen count, which is 1, 2 or 3.
     */
    public interface OnPrintCountListener {
        void onPrintCountSelected(int printCount);
    }
}

/*
 * Shows a dialog of three actions for one Vip. newInstance stores the Vip as a serializable
 * argument and readArguments restores it. A click on tv0, tv1 or tv2 hands the clicked view and
 * the Vip to the registered listener, and then the dialog closes. The listener tells the actions
 * apart by the view it receives.
 */
package com.albefen.lcyg.czb.vip.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogVipMoreFunctionBinding;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;
import org.aspectj.lang.JoinPoint;

public class VipMoreFunctionDialogFragment extends BaseDialogFragment<DialogVipMoreFunctionBinding> {

    private Vip vip;
    private OnActionListener listener;

    /**
     * The Vip travels in the arguments Bundle, so Android can restore it when it recreates the
     * fragment. putSerializable requires Vip to be Serializable.
     */
    public static VipMoreFunctionDialogFragment newInstance(Vip vip) {
        VipMoreFunctionDialogFragment fragment = new VipMoreFunctionDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("vip", vip);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void readArguments(Bundle args, Bundle savedInstanceArgs) {
        if (args != null) {
            vip = (Vip) args.getSerializable("vip");
        }
    }

    public void setActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog is 90% of the screen width. On a 1080 px screen that gives 972 px, and
            // the int cast truncates any fraction.
            params.width = (int) (DisplayUtils.getScreenWidth(activity) * 0.9);
            window.setAttributes(params);
        }
    }

    @OnClick({R.id.tv0, R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        // With no listener set, a click only closes the dialog.
        if (listener != null) {
            listener.onAction(view, vip);
        }
        // The AllowingStateLoss variant avoids the IllegalStateException that a plain dismiss
        // throws once the host's state has been saved.
        dismissAllowingStateLoss();
    }

    /**
     * This static entry point calls onViewClicked on the given fragment with the clicked view.
     */
    static final void handleViewClick(VipMoreFunctionDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_more_function;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    public interface OnActionListener {
        void onAction(View view, Vip vip);
    }
}

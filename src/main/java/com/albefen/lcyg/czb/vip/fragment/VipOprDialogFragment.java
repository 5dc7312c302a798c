/*
 * Shows a dialog of five actions for one Vip. It uses the same pattern as the three-action dialog:
 * the Vip comes in through serializable arguments, and every button forwards the clicked view and
 * the Vip to the listener and then closes the dialog. onStart gives the window a transparent
 * background and sets its width to 80% of the screen.
 */
package com.albefen.lcyg.czb.vip.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogVipOprBinding;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;
import org.aspectj.lang.JoinPoint;

public class VipOprDialogFragment extends BaseDialogFragment<DialogVipOprBinding> {

    private Vip vip;

    private OnOprActionListener listener;

    public static VipOprDialogFragment newInstance(Vip vip) {
        VipOprDialogFragment fragment = new VipOprDialogFragment();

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

    public void setActionListener(OnOprActionListener listener) {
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
            // ColorDrawable(0) is fully transparent, because ARGB 0 has zero alpha. It replaces
            // the window's default background, so only the layout itself is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 80% of the screen. On a 1080 px screen that gives 864 px, and the int
            // cast truncates any fraction.
            params.width = (int) (DisplayUtils.getScreenWidth(activity) * 0.8);
            window.setAttributes(params);
        }
    }

    /**
     * All five buttons route here. The listener has to use the view's id to find out which action
     * was chosen.
     */
    @OnClick({R.id.sqzd_btn, R.id.all_zd_btn, R.id.js_mx_btn, R.id.more_btn, R.id.js_btn})
    public void onViewClicked(View view) {
        if (listener != null) {
            listener.onAction(view, vip);
        }
        // The dialog closes whether or not a listener is set, using the variant that tolerates a
        // saved instance state.
        dismissAllowingStateLoss();
    }

    /**
     * This static entry point calls onViewClicked on the given fragment with the clicked view.
     */
    static final void handleViewClick(VipOprDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_opr;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    /**
     * Receives the button view that was tapped and the Vip the dialog was opened for.
     */
    public interface OnOprActionListener {
        void onAction(View view, Vip vip);
    }
}

/*
 * Dialog offering four rounding choices. A click passes ButterKnife's debouncing, then
 * NoFastClickAspect in aroundClick, then handleEraseClick. handleEraseClick sends the button's
 * text and the RoundType named by its hint to the listener, then closes the dialog. The dialog
 * takes no arguments, and its window background is made transparent when it starts.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.databinding.DialogEraseBinding;
import com.albefen.lcyg.czb.common.enums.RoundType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 抹零dialog
 */
public class EraseDialogFragment extends BaseDialogFragment<DialogEraseBinding> {
    /**
     * Created once in the static block and shared by all instances.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    private OnEraseChosenListener listener;

    static {
        initJoinPoints();
    }

    /**
     * No arguments are set, so readArguments has nothing to read.
     */
    public static EraseDialogFragment newInstance() {
        return new EraseDialogFragment();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("EraseDialogFragment.java", EraseDialogFragment.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.sale.fragment.EraseDialogFragment", "android.view.View", "view", "", "void"), 66);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_erase;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, after super.onStart, when the dialog's window exists; the null check
        // skips styling if there is no window.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @OnClick({R.id.erase_not_tv, R.id.erase_mf_tv, R.id.erase_mjf_tv, R.id.erase_myjf_tv})
    public void onViewClicked(View view) {
        // Every click is routed through NoFastClickAspect before handleEraseClick runs.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        aroundClick(this, view, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void handleEraseClick(EraseDialogFragment eraseDialogFragment, View view, JoinPoint joinPoint) {
        // Each bound view must be a Button or a subclass, because its text and hint are read.
        Button button = (Button) view;
        if (eraseDialogFragment.listener != null) {
            // The button text is passed as the label. The hint must match a RoundType constant
            // name exactly, or valueOf throws IllegalArgumentException.
            eraseDialogFragment.listener.onEraseChosen(
                    button.getText().toString(),
                    RoundType.valueOf(button.getHint().toString()));
        }
        // The dialog closes even when no listener is set.
        eraseDialogFragment.dismissAllowingStateLoss();
    }

    private static final void aroundClick(EraseDialogFragment eraseDialogFragment, View view, JoinPoint joinPoint, NoFastClickAspect singleClick, ProceedingJoinPoint proceedingJoinPoint) {
        // Takes the clicked view from the join point arguments for the fast-click check.
        View target = null;
        Object[] objects = proceedingJoinPoint.getArgs();
        for (Object object : objects) {
            if (object instanceof View) {
                target = (View) object;
                break;
            }
        }
        if (!singleClick.isFastClick(target)) {
            handleEraseClick(eraseDialogFragment, view, proceedingJoinPoint);
        }
    }

    /**
     * The listener is held only in a field, so it must be set again if the fragment is recreated.
     */
    public void setListener(OnEraseChosenListener listener) {
        this.listener = listener;
    }

    /**
     * 抹零选择回调
     */
    public interface OnEraseChosenListener {
        /**
         * 抹零选择
         *
         * @param label     抹零文本
         * @param eraseType 抹零类型
         */
        void onEraseChosen(String label, RoundType eraseType);
    }
}

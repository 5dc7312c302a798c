/*
 * Dialog for choosing a discount. The caller's discount argument is shown multiplied by 10 in the
 * text field. The value sent back is the typed number or a preset button's hint, and it is not
 * divided by 10. A click passes ButterKnife's debouncing listener, then NoFastClickAspect in
 * aroundClick, and only then reaches handleDiscountClick, which reports the value and dismisses.
 * setListener must be called before any click, or the dialog just closes.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.databinding.DialogDiscountBinding;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.support.util.InputUtil;
import com.albefen.lcyg.czb.support.util.NumberUtil;
import com.albefen.lcyg.czb.support.util.ParseUtil;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 选择折扣
 */
public class DiscountDialogFragment extends BaseDialogFragment<DialogDiscountBinding> {
    /**
     * Built once when the class loads and reused to make each click's join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    private OnDiscountChosenListener listener;
    private double discount;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DiscountDialogFragment.java", DiscountDialogFragment.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.sale.fragment.DiscountDialogFragment", "android.view.View", "view", "", "void"), 94);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discount;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            // A missing argument bundle or key leaves discount at 0, which shows as 0.0.
            discount = arguments.getDouble("discount");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Scaled by 10 and formatted to one decimal, so 0.85 gives 8.5; an exact 10 is written as
        // "10" rather than "10.0".
        Double value = Double.parseDouble(NumberUtil.formatDecimal(discount * 10, 1));
        if (value == 10) {
            binding.dialogDiscountEt.setText(String.valueOf(10));
        } else {
            binding.dialogDiscountEt.setText(String.valueOf(value));
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @OnTextChanged(value = R.id.dialog_discount_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // The Editable is reformatted first, then any value above 10 is replaced by "10".
        // Replacing the text calls this watcher again, and that call stops because 10 is not above
        // 10.
        InputUtil.format(s, 1);
        InputUtil.formatText(binding.dialogDiscountEt, 2);
        //最大只能输入10
        if (ParseUtil.parse(s.toString(), 0d) > 10) {
            s.replace(0, s.length(), "10");
        }
    }

    @OnClick({R.id.free_btn, R.id.dialog_discount_5_btn, R.id.dialog_discount_9_5_btn,
            R.id.dialog_discount_6_btn, R.id.dialog_discount_9_6_btn, R.id.dialog_discount_7_btn,
            R.id.dialog_discount_9_7_btn, R.id.dialog_discount_8_btn, R.id.dialog_discount_9_8_btn,
            R.id.dialog_discount_9_btn, R.id.dialog_discount_9_9_btn, R.id.dialog_ok_btn})
    public void onViewClicked(View view) {
        // Every click is routed through NoFastClickAspect before the handler runs.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        aroundClick(this, view, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void handleDiscountClick(DiscountDialogFragment discountDialogFragment, View view, JoinPoint joinPoint) {
        // With no listener there is nowhere to send the value, so the dialog only closes.
        if (discountDialogFragment.listener == null) {
            discountDialogFragment.dismissAllowingStateLoss();
            return;
        }
        if (view.getId() == R.id.dialog_ok_btn) {
            // Empty or unparsable text becomes 0, is limited against 10 and then raised to at
            // least 0.1, so an empty field reports 0.1.
            double d = ParseUtil.parse(discountDialogFragment.binding.dialogDiscountEt.getText().toString(), 0d);
            d = NumberUtil.limitTo(d, 10d);
            //最小0.1
            if (d < 0.1d) {
                d = 0.1d;
            }
            discountDialogFragment.listener.onDiscountChosen(d);
        } else {
            // Preset buttons, free_btn included, carry their value in the hint, which must parse
            // as a double. These values skip the 0.1 floor.
            Button button = (Button) view;
            discountDialogFragment.listener.onDiscountChosen(Double.parseDouble(button.getHint().toString()));
        }
        // The allowing-state-loss variant avoids an exception if the host's state was already
        // saved.
        discountDialogFragment.dismissAllowingStateLoss();
    }

    private static final void aroundClick(DiscountDialogFragment discountDialogFragment, View view,
                                          JoinPoint joinPoint, NoFastClickAspect singleClick,
                                          ProceedingJoinPoint proceedingJoinPoint) {
        // The first View among the join point arguments is the clicked view; target stays null
        // only if no argument is a View.
        View target = null;
        Object[] objects = proceedingJoinPoint.getArgs();
        for (Object object : objects) {
            if (object instanceof View) {
                target = (View) object;
                break;
            }
        }
        // The handler runs only when isFastClick returns false, so a click it flags is dropped.
        if (!singleClick.isFastClick(target)) {
            handleDiscountClick(discountDialogFragment, view, proceedingJoinPoint);
        }
    }

    /**
     * The listener is held only in a field, so it must be set again if the fragment is recreated.
     */
    public void setListener(OnDiscountChosenListener listener) {
        this.listener = listener;
    }

    /**
     * 选择折扣回调
     */
    public interface OnDiscountChosenListener {
        /**
         * 选择折扣回调
         *
         * @param discount 折扣
         */
        void onDiscountChosen(double discount);
    }
}

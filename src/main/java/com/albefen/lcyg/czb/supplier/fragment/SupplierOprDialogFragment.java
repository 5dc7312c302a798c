/*
 * Shows a supplier operations dialog with five buttons. Any of them hands the clicked view and the
 * supplier to the listener and closes the dialog, so the listener must branch on the view.
 * newInstance stores the supplier under "vip", and readArguments reads the same key. Each click
 * passes through NoFastClickAspect, wrapped in OprClickClosure, and the listener is called only if
 * that advice runs the closure. onStart makes the window transparent and narrows it.
 */
package com.albefen.lcyg.czb.supplier.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogVipOprBinding;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SupplierOprDialogFragment extends BaseDialogFragment<DialogVipOprBinding> {
    // Join point of onViewClicked, advised by NoFastClickAspect
    private static JoinPoint.StaticPart viewClickedJoinPoint = null;

    static {
        // Prepares the static join point at class load, before onViewClicked can use it.
        ajc$preClinit();
    }

    public static SupplierOprDialogFragment newInstance(Supplier supplier) {
        SupplierOprDialogFragment fragment = new SupplierOprDialogFragment();
        Bundle bundle = new Bundle();
        // Must stay in step with the key read in readArguments.
        bundle.putSerializable("vip", supplier);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Supplier supplier;
    private Listener listener;

    private static void ajc$preClinit() {
        Factory factory;
        // Describes the onViewClicked(View) execution that each click's join point refers to.
        viewClickedJoinPoint = (factory = new Factory("SupplierOprDialogFragment.java", SupplierOprDialogFragment.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                "com.albefen.lcyg.czb.supplier.fragment.SupplierOprDialogFragment", "android.view.View", "view", "",
                "void"), 72);
    }

    // Original body of onViewClicked, run by the aspect through OprClickClosure
    static final void onViewClicked_aroundBody0(SupplierOprDialogFragment fragment, View view, JoinPoint point) {
        // The listener is read at click time, so if it is null the click only closes the dialog.
        Listener listener = fragment.listener;
        if(listener != null) {
            listener.onSupplierAction(view, fragment.supplier);
        }
        fragment.dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_opr;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if(arguments != null) {
            // A missing key leaves supplier null, and the listener then receives null.
            supplier = (Supplier) arguments.getSerializable("vip");
        }
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Clears the window background so only the layout's own drawing shows around the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = DisplayUtils.getScreenWidth(activity);
            // 80% of the screen width, e.g. 1080 px becomes 864 after the int cast.
            params.width = (int) (0.8 * screenWidth);
            window.setAttributes(params);
        }
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.sqzd_btn, R.id.all_zd_btn, R.id.js_mx_btn, R.id.more_btn, R.id.js_btn})
    public void onViewClicked(View view) {
        try {
            JoinPoint point = Factory.makeJP(viewClickedJoinPoint, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The closure holds this, the view and the join point in the order its run method
            // expects them.
            aspect.aroundJoinPoint(new OprClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets checked throwables from the advice propagate unwrapped; the throw of the result
            // is never reached.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface Listener{

        void onSupplierAction(View view, Supplier supplier);

    }
}

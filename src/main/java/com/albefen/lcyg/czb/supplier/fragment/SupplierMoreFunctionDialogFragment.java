/*
 * Shows a supplier's extra-actions dialog whose three buttons each pass the clicked view and the
 * supplier to a listener and then close the dialog. newInstance stores the supplier in the
 * arguments under "suppler", and readArguments reads it back with the same key. A click goes from
 * onViewClicked through NoFastClickAspect, wrapped in MoreFunctionClickClosure. Only when that
 * advice runs the closure does onViewClicked_aroundBody0 call the listener and dismiss.
 * setListener must be called for the action to reach anyone; with no listener the dialog still
 * closes.
 */
package com.albefen.lcyg.czb.supplier.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogSupplierMoreFunctionBinding;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SupplierMoreFunctionDialogFragment extends BaseDialogFragment<DialogSupplierMoreFunctionBinding> {
    // Join point of onViewClicked, advised by NoFastClickAspect
    private static JoinPoint.StaticPart viewClickedJoinPoint = null;

    static {
        // Fills viewClickedJoinPoint when the class loads, before any click can build a join point
        // from it.
        ajc$preClinit();
    }

    public static SupplierMoreFunctionDialogFragment newInstance(Supplier supplier) {
        SupplierMoreFunctionDialogFragment fragment = new SupplierMoreFunctionDialogFragment();
        Bundle bundle = new Bundle();
        // The key spelling must match readArguments exactly, or the supplier comes back null.
        bundle.putSerializable("suppler", supplier);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Supplier supplier;
    private Listener listener;

    private static void ajc$preClinit() {
        Factory factory;
        // Describes the public void onViewClicked(View) execution, so each click's JoinPoint
        // carries this signature.
        viewClickedJoinPoint = (factory = new Factory("SupplierMoreFunctionDialogFragment.java", SupplierMoreFunctionDialogFragment.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                "com.albefen.lcyg.czb.supplier.fragment.SupplierMoreFunctionDialogFragment", "android.view.View", "view",
                "", "void"), 70);
    }

    // Original body of onViewClicked, run by the aspect through MoreFunctionClickClosure
    static final void onViewClicked_aroundBody0(SupplierMoreFunctionDialogFragment fragment, View view, JoinPoint point) {
        // Reads the listener at click time, so a listener set after the dialog is shown still
        // receives the action.
        Listener listener = fragment.listener;
        if(listener != null) {
            listener.onSupplierAction(view, fragment.supplier);
        }
        // Dismisses even without a listener; the state-loss variant lets this run after the host
        // has saved its state.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_supplier_more_function;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if(arguments != null) {
            supplier = (Supplier) arguments.getSerializable("suppler");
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
            WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = DisplayUtils.getScreenWidth(activity);
            // Sizes the window to 90% of the screen width, e.g. 1080 px gives 972 after the int
            // cast.
            params.width = (int) (0.9 * screenWidth);
            window.setAttributes(params);
        }
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.tv0, R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        try {
            // Builds a per-click join point; the aspect decides whether the closure, and so the
            // listener call, runs.
            JoinPoint point = Factory.makeJP(viewClickedJoinPoint, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new MoreFunctionClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables from the advice leave unwrapped, since sneakyThrow throws rather
            // than returns.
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

/*
 * Dialog that edits one product's dg commission. It reads a Product from its arguments and shows
 * the stored value for the current billing mode: per piece, per weight unit or percentage. The
 * user can switch mode and type a value, which is validated and handed as a partial Product to
 * ProductDgPresenter. The dgType field drives every step, from labels and input limits to which
 * price field is filled and saved. Clicks pass through NoFastClickAspect before handleViewClick
 * acts on them, and the dismiss listener is called only from onDgSaved.
 */
package com.albefen.lcyg.czb.dg.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lxj.xpopup.XPopup;
import com.albefen.lcyg.czb.common.enums.BillingCalcMode;
import com.albefen.lcyg.czb.common.popup.DgTypePopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.DialogDgTcSettingBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import app.presenter.ProductDgPresenter;

import view.ProductDgView;

import com.lxj.xpopup.enums.PopupAnimation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DgTcSettingDialogFragment extends BaseDialogFragment<DialogDgTcSettingBinding> implements ProductDgView {

    // 点击事件的切点, 由 NoFastClickAspect 处理
    private static JoinPoint.StaticPart viewClickedStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * Holds the int value of a BillingCalcMode; starts at COUNT and is replaced from the product
     * in initData or from the type popup.
     */
    private int dgType = BillingCalcMode.COUNT.getV();
    private ProductDgPresenter presenter;

    private Product product;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * 刷新UI
     */
    private void refreshTypeUi() {
        // Only the label and hint change here; the input text is left alone, so callers that
        // switch modes clear it themselves.
        BillingCalcMode mode = BillingCalcMode.of(dgType);
        binding.dgTypeTv.setText(mode.getDescDetail());
        switch (mode) {
            case COUNT:
                binding.unitTv.setText("/件");
                binding.unitEt.setHint("填写导购提成单价");
                break;
            case WEIGHT:
                binding.unitTv.setText("/" + CommonUtils.getWeightUnit());
                binding.unitEt.setHint("填写导购提成单价");
                break;
            case MONEY:
                binding.unitTv.setText("%");
                binding.unitEt.setHint("填写导购提成百分比");
                break;
        }
    }

    /**
     * Returns this for chaining; the listener runs only from onDgSaved, so cancelling never
     * reaches it.
     */
    public DgTcSettingDialogFragment setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public static DgTcSettingDialogFragment newInstance(Product product) {
        Bundle args = new Bundle();
        // Stored under DATA, the key readArguments reads back.
        args.putSerializable("DATA", product);
        DgTcSettingDialogFragment fragment = new DgTcSettingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DgTcSettingDialogFragment.java", DgTcSettingDialogFragment.class);
        viewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.dg.fragment.DgTcSettingDialogFragment",
                        "android.view.View", "view", "", "void"), 120);
    }

    @Override
    protected void readArguments(Bundle bundle, Bundle savedInstanceState) {
        if (bundle != null) {
            product = (Product) bundle.getSerializable("DATA");
        }
        // Back press and outside taps do not close the dialog, so it ends only through cancel, a
        // save or the data error path.
        setCancelable(false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle bundle) {
        // Without a product there is nothing to edit, so an error dialog is shown and the fragment
        // dismisses itself from that dialog's callback.
        if (product == null) {
            CommonUtils.showDataErrorDialogWithCallback(activity, (dialog, action) -> dismissAllowingStateLoss());
            return;
        }
        presenter = new ProductDgPresenter(this, activity);
        // A null dgType reads as 0, and a product in mode NONE opens in COUNT so the dialog starts
        // with a concrete mode.
        if ((dgType = NullSafe.intOrZero(product.getDgType())) == BillingCalcMode.NONE.getV()) {
            dgType = BillingCalcMode.COUNT.getV();
        }
        refreshTypeUi();
        BillingCalcMode mode = BillingCalcMode.of(dgType);
        switch (mode) {
            case COUNT:
                binding.unitEt.setText(NullSafe.doubleToFixedStringOrEmpty(product.getDgPackagePrice(), 3));
                break;
            case WEIGHT:
                binding.unitEt.setText(NullSafe.doubleToFixedStringOrEmpty(product.getDgWeightPrice(), 3));
                break;
            case MONEY:
                // A zero or null ratio shows an empty field instead of 0, so the hint stays
                // visible.
                binding.unitEt.setText(NullSafe.doubleOrZero(product.getDgMoneyRatio()) == 0 ? "" : MoneyUtils.formatWithDecimals(product.getDgMoneyRatio(), 3));
                break;
        }
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dg_tc_setting;
    }

    @Override
    public void onDgSaved(Product product) {
        // The listener is called first, then the dialog is dismissed.
        if (dismissListener != null) {
            dismissListener.onDismiss(getDialog());
        }
        dismissAllowingStateLoss();
    }

    /**
     * 保存
     */
    private void submitPrice() {
        // Sends a fresh Product with only the id, the mode and the one price field for that mode.
        // For example, MONEY with text 12.5 sets dgMoneyRatio to 12.5 and leaves the piece and
        // weight prices unset.
        Product p = new Product();
        p.setId(product.getId());
        p.setDgType(dgType);
        // Unparseable text becomes null; on the OK path validatePrice has already rejected that
        // case.
        Double unit = StringUtils.parseDoubleOrDefault(binding.unitEt.getText().toString(), null);
        switch (BillingCalcMode.of(dgType)) {
            case COUNT:
                p.setDgPackagePrice(unit);
                break;
            case WEIGHT:
                p.setDgWeightPrice(unit);
                break;
            case MONEY:
                p.setDgMoneyRatio(unit);
                break;
        }
        presenter.saveDgProduct(p);
    }

    /**
     * 校验
     */
    private boolean validatePrice() {
        // Piece and weight prices reject empty input and exactly 0, while percentages reject any
        // value at or below 0. For example, 0.000 parses to 0 and is rejected in every mode.
        BillingCalcMode mode = BillingCalcMode.of(dgType);
        Double v = StringUtils.parseDoubleOrDefault(binding.unitEt.getText().toString(), null);
        switch (mode) {
            case COUNT:
            case WEIGHT:
                if (v == null) {
                    onError2("请填写导购提成单价");
                    return false;
                }
                if (v == 0) {
                    onError2("导购提成单价不能为0");
                    return false;
                }
                break;
            case MONEY:
                if (v == null) {
                    onError2("请填写导购提成百分比");
                    return false;
                }
                if (v <= 0) {
                    onError2("导购提成百分比不能为0");
                    return false;
                }
                break;
        }
        return true;
    }

    /*----------监听器----------*/
    @OnTextChanged(value = R.id.unit_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNameTextChanged(Editable editable) {
        // Runs after every change to unit_et, including setText calls, so typed and pasted text
        // get the same limits for the current mode.
        BillingCalcMode mode = BillingCalcMode.of(dgType);
        switch (mode) {
            case COUNT:
            case WEIGHT:
                // 最多3位小数
                DecimalInputHelper.filterDecimals(editable, 3);
                // 最多四位数
                DecimalInputHelper.filterDecimalInput(binding.unitEt, 4);
                break;
            case MONEY:
                // 最多3位小数
                DecimalInputHelper.filterDecimals(editable, 3);
                // 最多2位数
                DecimalInputHelper.filterDecimalInput(binding.unitEt, 2);
                // 不能超过100
                Double v = StringUtils.parseDoubleOrDefault(binding.unitEt.getText().toString(), null);
                // Any value of 100 or more is replaced, so 150 becomes 99.999. The replace fires
                // this watcher again, which stops there because 99.999 is below 100.
                if (v != null && v >= 100) {
                    editable.replace(0, editable.length(), "99.999");
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog to the screen width and fits its height to content; this is done in
        // onStart because the dialog window exists by then.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @OnClick({R.id.dg_type_tv, R.id.dialog_ok_btn, R.id.dialog_cancel_btn})
    public void onViewClicked(View view) {
        try {
            // Packs the fragment, view and join point into closure state that
            // ViewClickedAroundClosure unpacks in that same order; NoFastClickAspect then decides
            // whether handleViewClick runs.
            JoinPoint point = Factory.makeJP(viewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new ViewClickedAroundClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // sneakyThrow rethrows the caught Throwable as it is, checked exceptions included,
            // without this method declaring them.
            throw sneakyThrow(t);
        }
    }

    /**
     * 点击事件的实际处理, 经 NoFastClickAspect 调用
     */
    static final void handleViewClick(DgTcSettingDialogFragment fragment, View view, JoinPoint point) {
        // Static, so all fragment state is reached through the passed reference.
        int id = view.getId();
        switch (id) {
            case R.id.dg_type_tv:
                new XPopup.Builder(fragment.activity)
                        .atView(view)
                        .isCenterHorizontal(true)
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .asCustom(new DgTypePopup(fragment.activity).setClickListener(pv -> {
                            // Text is cleared before the mode changes so a value typed for one
                            // mode is not kept under another. The chosen popup view's hint must
                            // hold the mode's int value, or parseInt throws.
                            fragment.binding.unitEt.setText("");
                            fragment.dgType = Integer.parseInt(((TextView) pv).getHint().toString());
                            fragment.refreshTypeUi();
                        }))
                        .show();
                break;
            case R.id.dialog_ok_btn:
                // 校验
                if (!fragment.validatePrice()) {
                    return;
                }
                // 保存
                fragment.submitPrice();
                break;
            case R.id.dialog_cancel_btn:
                fragment.dismissAllowingStateLoss();
                break;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets callers throw any Throwable from a method that declares none;
        // the return type exists only so call sites can write throw.
        throw (T) thrown;
    }
}

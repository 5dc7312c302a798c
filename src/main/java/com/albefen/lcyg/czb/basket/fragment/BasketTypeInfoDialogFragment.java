/*
 * Shows a dialog that adds a new basket type or edits an existing one, and the mode depends on
 * whether a BasketType arrived under the "DATA" argument. In add mode a code is requested from
 * CodePresenter and filled in through showCode. In edit mode the stored values fill the form and
 * the code field is locked. Button clicks go from the generated binding to onViewClicked, then
 * through NoFastClickAspect and BasketTypeInfoClickClosure into onViewClicked_aroundBody0. That
 * body validates the form and asks BasketTypePresenter to insert, update or delete. When the
 * presenter reports the result in showBasketTypeStatus, the dialog posts an event and closes.
 */
package com.albefen.lcyg.czb.basket.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.presenter.BasketTypePresenter;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ObjectType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.databinding.DialogBasketTypeInfoBinding;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import app.view.BasketTypeStatusView;

import app.presenter3.CodePresenter;

import app.view.BaseDialogListener;

public class BasketTypeInfoDialogFragment extends BaseDialogFragment<DialogBasketTypeInfoBinding> implements BasketTypeStatusView, BaseDialogListener {

    /**
     * Static join point description for onViewClicked, built once in ajc$preClinit from the static
     * initializer and reused for every click.
     */
    private static JoinPoint.StaticPart onViewClickedStaticPart = null;

    private BasketTypePresenter presenter;

    /**
     * Null means add mode and non-null means edit mode; every branch below (title, delete button,
     * OK action) checks this field.
     */
    private BasketType basketType;
    /**
     * Mirrors the enable switch through the listener set in initView; it is copied into the record
     * on save.
     */
    private boolean enableFlag = true;

    static {
        ajc$preClinit();
    }

    /**
     * Puts no "DATA" entry, so readArguments leaves basketType null and the dialog opens in add
     * mode.
     */
    public static BasketTypeInfoDialogFragment newInstance() {
        Bundle args = new Bundle();
        BasketTypeInfoDialogFragment fragment = new BasketTypeInfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The BasketType is stored as a Serializable, so the fragment edits the copy read back from
     * the arguments.
     */
    public static BasketTypeInfoDialogFragment newEditInstance(BasketType basketType) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", basketType);
        BasketTypeInfoDialogFragment fragment = new BasketTypeInfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Describes onViewClicked (public, one View parameter named view, returning void) so
     * Factory.makeJP can build a join point for each click.
     */
    private static void ajc$preClinit() {
        Factory factory;
        onViewClickedStaticPart = (factory = new Factory("BasketTypeInfoDialogFragment.java", BasketTypeInfoDialogFragment.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                "com.albefen.lcyg.czb.basket.fragment.BasketTypeInfoDialogFragment", "android.view.View", "view", "",
                "void"), 108);
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_basket_type_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new BasketTypePresenter(this, activity);
        // No basket type means a new record, so a code is requested and later arrives through
        // showCode.
        if (basketType == null) {
            new CodePresenter<>(this, activity).generateCode(ObjectType.BASKET_TYPE);
        } else {
            showBasketType(basketType);
        }
    }

    @Override
    protected void initView() {
        if (basketType == null) {
            binding.titleTv.setText("新增押筐名称");
            binding.dialogDeleteBtn.setVisibility(View.GONE);
        } else {
            binding.titleTv.setText("编辑押筐名称");
            binding.dialogDeleteBtn.setVisibility(View.VISIBLE);
            binding.codeEt.setEnabled(false);
        }

        // The listener is set before setChecked(true), so enableFlag follows this and every later
        // setChecked, including the one in showBasketType.
        binding.enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> enableFlag = isChecked);
        binding.enableSwitch.setChecked(true);
    }

    @Override
    protected void readArguments(Bundle args, Bundle savedInstanceState) {
        // A missing "DATA" key leaves basketType null, which selects add mode.
        if (args != null) {
            basketType = (BasketType) args.getSerializable("DATA");
        }
        // Not cancelable, so the dialog closes only through the cancel button or after a
        // successful save or delete.
        this.setCancelable(false);
    }

    @Override
    public void resetCodeInput() {

    }

    /**
     * Also stores the record, so a later OK click updates this object instead of inserting a new
     * one.
     */
    public void showBasketType(BasketType basketType) {
        this.basketType = basketType;
        binding.enableSwitch.setChecked(basketType.getEnableFlag());
        binding.codeEt.setText(basketType.getBasketTypeCode());
        binding.nameEt.setText(basketType.getBasketTypeName());
        binding.modelEt.setText(basketType.getBasketTypeModel());
    }

    @Override
    public void showCode(String code, ObjectType objectType) {
        binding.codeEt.setText(code);
    }

    @Override
    public void showBasketTypeStatus(BasketType basketType, ChangeType change) {
        // Runs for any ChangeType; listeners learn only that basket types changed and must reload,
        // and dismissAllowingStateLoss avoids a failure if state was already saved.
        EventBus.getDefault().post(EventType.EVENT_BASKET_TYPE_ADD_OR_EDIT);
        dismissAllowingStateLoss();
    }

    /**
     * The real click body, reached only when the aspect's advice proceeds; point is received but
     * not used.
     */
    static final void onViewClicked_aroundBody0(BasketTypeInfoDialogFragment fragment, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.dialog_ok_btn:
                // Validation failures return early and leave the dialog open with focus on the
                // offending field.
                if (!fragment.validateInput()) {
                    return;
                }
                if (fragment.basketType == null) {
                    fragment.addBasketType();
                } else {
                    fragment.updateBasketType();
                }
                break;
            case R.id.dialog_cancel_btn:
                fragment.dismissAllowingStateLoss();
                break;
            case R.id.dialog_delete_btn:
                // The delete button is hidden in add mode; this guard also stops a delete when no
                // record is loaded.
                if (fragment.basketType == null) {
                    return;
                }
                // The presenter is called only after the user confirms; the result comes back
                // through showBasketTypeStatus.
                new MaterialDialog.Builder(fragment.activity)
                        .title("系统提示")
                        .content("确认删除该名称？")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> fragment.presenter.deleteBasketType(fragment.basketType))
                        .negativeText("取消")
                        .build()
                        .show();
                break;
        }
    }

    @OnClick({R.id.dialog_ok_btn, R.id.dialog_cancel_btn, R.id.dialog_delete_btn})
    public void onViewClicked(View view) {
        // The click body runs through NoFastClickAspect
        try {
            // The fragment serves as both this and target of the join point, and the view is its
            // single argument.
            JoinPoint point = Factory.makeJP(onViewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The closure carries the state array, so the advice can run the body without a direct
            // reference to this method.
            aspect.aroundJoinPoint(new BasketTypeInfoClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables pass up unchanged instead of being wrapped.
            throw rethrow$(throwable);
        }
    }

    @OnTextChanged(value = R.id.name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable s) {
        // Shows an uppercase pinyin preview of the name after each edit, for example a name whose
        // pinyin is "kuang" shows "KUANG".
        binding.pinyinTv.setText(PinyinUtils.getPinyin(s.toString()).toUpperCase());
    }

    /**
     * Builds a new record from the trimmed fields and the switch state; the code is already known
     * to be exactly 4 characters.
     */
    private void addBasketType() {
        String code = binding.codeEt.getText().toString().trim();
        String name = binding.nameEt.getText().toString().trim();
        String model = binding.modelEt.getText().toString().trim();
        BasketType newBasketType = new BasketType();
        newBasketType.setBasketTypeCode(code);
        newBasketType.setBasketTypeName(name);
        newBasketType.setBasketTypeModel(model);
        newBasketType.setEnableFlag(enableFlag);
        presenter.insertBasketType(newBasketType);
    }

    /**
     * Changes the loaded object in place before handing it to the presenter; in edit mode the code
     * field is disabled, so the code keeps the loaded value.
     */
    private void updateBasketType() {
        String code = binding.codeEt.getText().toString().trim();
        String name = binding.nameEt.getText().toString().trim();
        String model = binding.modelEt.getText().toString().trim();
        basketType.setBasketTypeCode(code);
        basketType.setBasketTypeName(name);
        basketType.setBasketTypeModel(model);
        basketType.setEnableFlag(enableFlag);
        presenter.updateBasketType(basketType);
    }

    /**
     * Checks run in order and stop at the first failure, so only one message shows at a time.
     */
    private boolean validateInput() {
        String code = binding.codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            binding.codeEt.requestFocus();
            this.onError2("押筐编号不能为空！");
            return false;
        }
        // Needs exactly 4 characters after trimming, so both "123" and "12345" are rejected here.
        if (code.length() != 4) {
            binding.codeEt.requestFocus();
            this.onError2("押筐编号不足4位！");
            return false;
        }
        String name = binding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            binding.nameEt.requestFocus();
            this.onError2("押筐名称不能为空！");
            return false;
        }
        // This failure shows a toast, while the other checks use onError2.
        if (!PhoneUtils.hasNoSpecialChar(name)) {
            binding.nameEt.requestFocus();
            this.showToast("押筐名称不能包含特殊字符");
            return false;
        }
        return true;
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown from a method that declares none,
     * without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Shows a dialog that creates or edits one SzType for a given BillType. Edit mode is chosen by
 * whether the arguments carry an SzType. readArguments takes the arguments, initData builds the
 * presenter and then either requests a generated code or fills the fields, and initView sets the
 * labels for the mode. Each button click goes from onViewClicked through NoFastClickAspect and a
 * closure to handleViewClick. handleViewClick validates the input and asks the presenter to
 * create, update or delete. The presenter reports back through showTypeAction, which notifies the
 * optional dismiss listener and closes the dialog.
 */
package com.albefen.lcyg.czb.sz.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.ObjectType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.DialogSzTypeInfoBinding;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.fbj.R;

import app.sz.presenter.SzTypeEditPresenter;
import app.sz.view.SzTypeActionView;
import app.presenter3.CodePresenter;
import app.view.BaseDialogListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 收支类型弹窗。
 */
public class SzTypeInfoDialogFragment extends BaseDialogFragment<DialogSzTypeInfoBinding> implements BaseDialogListener, SzTypeActionView {

    /**
     * Built once in the static initializer; each click creates a fresh JoinPoint from this shared
     * description.
     */
    private static JoinPoint.StaticPart onViewClickedPart;

    private SzTypeEditPresenter presenter;
    private BillType billType;
    private SzType szType;
    /**
     * Optional; invoked only from showTypeAction after a presenter action, not when the cancel
     * button closes the dialog.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /* 启用标记 */
    private boolean enableFlag = true;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SzTypeInfoDialogFragment.java", SzTypeInfoDialogFragment.class);
        // Describes the execution of onViewClicked(View view) returning void, so the aspect sees
        // that method's signature.
        onViewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.sz.fragment.SzTypeInfoDialogFragment",
                        "android.view.View", "view", "", "void"), 113);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created before either branch because the save and delete paths all go through this
        // presenter later.
        presenter = new SzTypeEditPresenter(this, activity);
        // A null szType means add mode, since the arguments had no DATA entry. ObjectType.valueOf
        // needs an ObjectType constant with the same name as billType, otherwise it throws
        // IllegalArgumentException.
        if (szType == null) {
            /*  生成编码 */
            new CodePresenter<>(this, activity).generateCode(ObjectType.valueOf(billType.name()));
        } else {
            // Edit mode: copies the stored values into the inputs and keeps the reference, so
            // later saves take the update path.
            fillData(szType);
        }
    }

    @Override
    protected void initView() {
        if (szType == null) {
            binding.titleTv.setText("新增" + billType.getShortDesc() + "名称");
            /* 隐藏删除按钮 */
            binding.dialogDeleteBtn.setVisibility(View.GONE);
        } else {
            binding.titleTv.setText("编辑" + billType.getShortDesc() + "名称");
            /* 显示删除按钮 */
            binding.dialogDeleteBtn.setVisibility(View.VISIBLE);
            /* 禁用编码输入 */
            binding.codeEt.setEnabled(false);
            // Only edit mode seeds the pinyin from the stored value; in add mode onNameTextChanged
            // fills it as the name is typed.
            binding.pinyinEt.setText(szType.getPinYin());
        }
        // Labels and hints are built from billType's short description, so one layout serves every
        // bill type.
        binding.codeTv.setText(billType.getShortDesc() + "编号");
        binding.codeEt.setHint("填写" + billType.getShortDesc() + "编号");
        binding.nameTv.setText(billType.getShortDesc() + "名称");
        binding.nameEt.setHint("填写" + billType.getShortDesc() + "名称");
        // Any change of the switch, by the user or by fillData, updates enableFlag; the field
        // already defaults to true to match the checked state.
        binding.enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> enableFlag = isChecked);
        binding.enableSwitch.setChecked(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sz_type_info;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            // The keys must match those written by newInstance. A missing DOCUMENT_TYPE leaves
            // billType null, which fails later at billType.getShortDesc() or billType.name().
            billType = (BillType) arguments.getSerializable("DOCUMENT_TYPE");
            szType = (SzType) arguments.getSerializable("DATA");
        }
        // Back presses and outside touches do not close the dialog; only the cancel button or a
        // completed presenter action does.
        setCancelable(false);
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void showLoading() {

    }

    /**
     * 新增收支类型。
     */
    private void saveNewSzType() {
        // Values are read again after validateInput has passed; the strings are trimmed, so " 0012
        // " is saved as "0012".
        String szTypeCode = binding.codeEt.getText().toString().trim();
        String szTypeName = binding.nameEt.getText().toString().trim();
        String pinYin = binding.pinyinEt.getText().toString().trim();
        SzType szType = new SzType();
        szType.setSzTypeCode(szTypeCode);
        szType.setSzTypeName(szTypeName);
        // The document type is set only on creation; saveSzTypeUpdate leaves an existing type's
        // document type unchanged.
        szType.setDocumentType(billType.name());
        szType.setEnableFlag(enableFlag);
        szType.setPinYin(StringUtils.normalize(pinYin));
        // The result comes back through showTypeAction, which closes the dialog.
        presenter.createSzType(szType);
    }

    /**
     * 新增一个收支类型弹窗。
     *
     * @param billType 单据类型
     * @return 收支类型弹窗实例
     */
    public static SzTypeInfoDialogFragment newInstance(BillType billType) {
        // Without a DATA entry the fragment opens in add mode.
        Bundle bundle = new Bundle();
        bundle.putSerializable("DOCUMENT_TYPE", billType);
        SzTypeInfoDialogFragment fragment = new SzTypeInfoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 编辑一个收支类型弹窗。
     *
     * @param billType 单据类型
     * @param szType   收支类型
     * @return 收支类型弹窗实例
     */
    public static SzTypeInfoDialogFragment newInstance(BillType billType, SzType szType) {
        // The DATA entry switches the fragment to edit mode.
        Bundle bundle = new Bundle();
        bundle.putSerializable("DOCUMENT_TYPE", billType);
        bundle.putSerializable("DATA", szType);
        SzTypeInfoDialogFragment fragment = new SzTypeInfoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 保存收支类型修改
     */
    private void saveSzTypeUpdate() {
        String szTypeCode = binding.codeEt.getText().toString().trim();
        String szTypeName = binding.nameEt.getText().toString().trim();
        String pinYin = binding.pinyinEt.getText().toString().trim();
        // Mutates the SzType taken from the arguments in place. The code input is disabled in edit
        // mode, so the code normally stays as loaded.
        szType.setSzTypeCode(szTypeCode);
        szType.setSzTypeName(szTypeName);
        szType.setEnableFlag(enableFlag);
        szType.setPinYin(StringUtils.normalize(pinYin));
        presenter.updateSzType(szType);
    }

    /**
     * 验证输入合法有效。
     *
     * @return true - 合法 false - 非法
     */
    private boolean validateInput() {
        // Checks run in order (code empty, code length, name empty, special characters); the first
        // failure focuses its field, shows a toast and returns false. For example, "12" has
        // trimmed length 2 and fails with the 4-digit message, and a 5-character code fails the
        // same way, because the length must be exactly 4.
        String szTypeCode = binding.codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(szTypeCode)) {
            binding.codeEt.requestFocus();
            showToast(billType.getShortDesc() + "编号不能为空！");
            return false;
        }
        if (szTypeCode.length() != 4) {
            binding.codeEt.requestFocus();
            showToast(billType.getShortDesc() + "编号不足4位！");
            return false;
        }
        String name = binding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            binding.nameEt.requestFocus();
            showToast(billType.getShortDesc() + "名称不能为空！");
            return false;
        }
        if (!PhoneUtils.hasNoSpecialChars(name)) {
            binding.nameEt.requestFocus();
            showToast(billType.getShortDesc() + "名称不能包含特殊字符");
            return false;
        }
        return true;
    }

    @Override
    public void showTypeAction(SzType entity, ChangeType changeType) {
        // Called for create, update and delete alike; entity and changeType are not consulted.
        if (dismissListener != null) {
            dismissListener.onDismiss(getDialog());
        }
        // The state-loss variant avoids an IllegalStateException if the callback arrives after the
        // fragment's state was saved.
        dismissAllowingStateLoss();
    }

    /**
     * 填充数据。
     *
     * @param szType 收支类型
     */
    public void fillData(SzType szType) {
        // Reads binding, so it must run only after the view binding exists.
        this.szType = szType;
        binding.enableSwitch.setChecked(szType.getEnableFlag());
        binding.codeEt.setText(szType.getSzTypeCode());
        binding.nameEt.setText(szType.getSzTypeName());
    }

    /**
     * 设置关闭监听器。
     *
     * @param dismissListener 弹窗关闭监听器
     * @return 自身
     */
    public SzTypeInfoDialogFragment setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public void showCode(String code, ObjectType objectType) {
        // Fills the code input with the generated code; objectType is not used.
        binding.codeEt.setText(code);
    }

    @Override
    public void resetCodeInput() {
    }

    @OnTextChanged(value = R.id.name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNameTextChanged(Editable editable) {
        // Every edit of the name overwrites the pinyin field with the uppercased pinyin of the
        // whole name, discarding any manual pinyin edits.
        binding.pinyinEt.setText(PinyinUtils.toPinyin(editable.toString()).toUpperCase());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog window exists; it stretches the dialog to full
        // width and wraps its height.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /* 点击先经 NoFastClickAspect 防重复点击，再执行 handleViewClick */
    @OnClick({R.id.dialog_ok_btn, R.id.dialog_cancel_btn, R.id.dialog_delete_btn})
    public void onViewClicked(View view) {
        try {
            // The fragment is both the executing object and the target, and view is the single
            // argument.
            JoinPoint point = Factory.makeJP(onViewClickedPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // The order must match the casts in SzTypeInfoDialogFragmentClosure.run: fragment,
            // view, join point.
            Object[] state = {this, view, point};
            // The aspect decides whether to proceed; if it does, the closure calls
            // handleViewClick.
            aspect.aroundJoinPoint(new SzTypeInfoDialogFragmentClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, checked ones included, instead of wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static and package-visible so the closure can call it; it reaches private members through
     * the fragment argument.
     */
    static final void handleViewClick(SzTypeInfoDialogFragment fragment, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.dialog_ok_btn:
                // Invalid input returns early, so the dialog stays open for correction.
                if (!fragment.validateInput())
                    return;
                if (fragment.szType == null) {
                    fragment.saveNewSzType();
                } else {
                    fragment.saveSzTypeUpdate();
                }
                break;
            case R.id.dialog_cancel_btn:
                // Cancel closes the dialog without calling dismissListener.
                fragment.dismissAllowingStateLoss();
                break;
            case R.id.dialog_delete_btn:
                // Delete applies only in edit mode; the button is hidden in add mode, and this
                // check covers any click that still arrives.
                if (fragment.szType == null)
                    return;
                // Deletion happens only on the positive button; the presenter then reports through
                // showTypeAction, which closes this dialog.
                new MaterialDialog.Builder(fragment.activity)
                        .title("系统提示")
                        .content("确认删除该名称？")
                        .positiveText("确定")
                        .onPositive((dialog, which) ->
                                fragment.presenter.deleteSzType(fragment.szType))
                        .negativeText("取消")
                        .build()
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so callers need not declare the checked
     * exception. The method never returns normally, which lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

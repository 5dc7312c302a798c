/*
 * Bottom popup that asks for a sale number and an optional comment, checks the number, and passes
 * both to a listener set through setSubmitListener. onCreate looks up the input views and wires
 * both buttons to onClick, and onShow raises the soft keyboard on the number field. The checkbox
 * starts from a stored preference, and each toggle writes back to preferences. On submit the
 * checks run in order: empty, then zero, then a duplicate lookup in SalePutDao; only after all
 * three pass are the listener and dismiss called.
 */
package com.albefen.lcyg.czb.sale.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.support.util.PrefUtils;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.sale.db.SalePutDao;
import com.albefen.lcyg.fbj.R;

public class SalePutPopup extends BottomPopupView {
    private BaseActivity activity;
    private EditText codeEditText;
    private EditText commentEditText;
    private CheckBox printQrCheckBox;
    private OnSubmitListener submitListener;

    public SalePutPopup(@NonNull Context context) {
        super(context);
        // The context is cast to BaseActivity, so the popup must be created from one; the activity
        // is kept only to show toasts.
        this.activity = (BaseActivity)context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sale_put_confirm;
    }

    public void onClick(View view){
        int id = view.getId();
        switch (id){
            case R.id.cancel_btn:
                dismiss();
                break;

            case R.id.submit_btn:
                // Both inputs are trimmed, so a number made only of spaces counts as empty.
                String saleNo = codeEditText.getText().toString().trim();
                String comment = commentEditText.getText().toString().trim();
                if(TextUtils.isEmpty(saleNo)){
                    activity.showToast("\u8bf7\u586b\u5199\u5355\u53f7");
                    return;
                }
                // The text is parsed only to reject zero; the trimmed string is what gets checked
                // and submitted, so for "007" the check sees 7 while the listener receives "007".
                Integer number = Integer.parseInt(saleNo);
                if(number == 0){
                    activity.showToast("\u5355\u53f7\u4e0d\u80fd\u4e3a0");
                    return;
                }
                // Any nonzero count of stored records with the same code shows a toast and keeps
                // the popup open.
                long count = SalePutDao.getInstance().countByCode(saleNo);
                if(count != 0){
                    activity.showToast("\u5355\u53f7\u91cd\u590d\uff0c\u8bf7\u91cd\u65b0\u586b\u5199");
                    return;
                }
                // Without a listener the popup still dismisses, and the entered values go nowhere.
                if(submitListener != null)
                  submitListener.onSubmit(saleNo, comment);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // 处理点击事件
        Button submitBtn = findViewById(R.id.submit_btn);
        Button cancelBtn = findViewById(R.id.cancel_btn);
        codeEditText = findViewById(R.id.sale_put_code_et);
        commentEditText = findViewById(R.id.comment_et);
        printQrCheckBox = findViewById(R.id.cbx_print_mini_program_code);

        // 读取是否打印二维码
        boolean printQr = PrefUtils.getBoolean("printTenantMiniProgramQRCode", true);
        printQrCheckBox.setChecked(printQr);

        submitBtn.setOnClickListener(this::onClick);
        cancelBtn.setOnClickListener(this::onClick);
        // Each toggle writes the same value to two preference keys; the mini-program key is the
        // one read back when the popup is created.
        printQrCheckBox.setOnCheckedChangeListener((button,checked) -> {
            // 保存二维码打印配置
            PrefUtils.put("printTenantPayQRCode",checked);
            PrefUtils.put("printTenantMiniProgramQRCode",checked);
        });
    }

    @Override
    protected void onShow() {
        super.onShow();

        KeyboardUtils.showSoftInput(codeEditText);
    }

    public SalePutPopup setSubmitListener(
            OnSubmitListener submitListener) {
        this.submitListener = submitListener;
        return this;
    }

    public interface OnSubmitListener{
        void onSubmit(String saleNo, String comment);
    }
}

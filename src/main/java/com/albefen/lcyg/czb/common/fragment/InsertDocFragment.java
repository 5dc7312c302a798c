/*
 * Dialog for the entry-date settings, titled with the document type's short description. The user
 * picks an entry date no earlier than minTime and, when that date is not today, can toggle a state
 * flag. Both values are stored in ConfigPrefs under "insertDate" and "insertState", so they
 * outlast the dialog. Each change calls OnInsertChangeListener. createDialog builds its content
 * view once and re-reads both preferences every time it runs.
 */
package com.albefen.lcyg.czb.common.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;

public class InsertDocFragment extends BaseDialogFragment {

    /**
     * Parsed from the "docType" argument by BillType.of; it is used only for the dialog title.
     */
    private BillType docType;

    /**
     * Passed to the date picker as the earliest selectable date.
     */
    private String minTime;

    /**
     * Cached so that a later createDialog reuses the view and its listeners instead of inflating
     * again.
     */
    private View contentView;

    private TextView dateTextView;

    private CheckBox stateCheckBox;

    private OnDismissListener dismissListener;

    private OnInsertChangeListener changeListener;

    public static InsertDocFragment newInstance(String docType, String minTime) {
        InsertDocFragment instance = new InsertDocFragment();
        Bundle bundle = new Bundle();
        bundle.putString("docType", docType);
        bundle.putString("minTime", minTime);
        instance.setArguments(bundle);

        return instance;
    }

    /**
     * The picker opens on the stored insertDate, or on today formatted as day-only when none is
     * stored.
     */
    private void showDateDialog() {
        String insertDate = ConfigPrefs.getString2("insertDate", DateUtils.formatByType(DateUtils.DateFormatType.ONLY_DAY));

        DateOnceDialogFragment dialog = DateOnceDialogFragment.newInstanceWithMinDate(insertDate, minTime);
        dialog.setOnDateSetListener((year, month, dayOfMonth, newTime) -> {
            dateTextView.setText("录单时间:" + newTime);
            ConfigPrefs.putValue("insertDate", newTime);

            // Picking today removes both keys, so the settings fall back to their defaults and the
            // checkbox is hidden. Any other day stays stored and shows the checkbox.
            if(newTime.equals(DateUtils.formatByType(DateUtils.DateFormatType.ONLY_DAY))) {
                ConfigPrefs.remove("insertDate");
                ConfigPrefs.remove("insertState");

                stateCheckBox.setVisibility(View.GONE);
            } else {
                stateCheckBox.setVisibility(View.VISIBLE);
            }

            if(changeListener != null) {
                changeListener.onInsertChanged();
            }
        });

        SafeDialogUtils.showActivityDialog(activity, dialog);
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if(arguments != null) {
            docType = BillType.of(arguments.getString("docType"));
            minTime = arguments.getString("minTime");
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public InsertDocFragment setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public InsertDocFragment setOnInsertChangeListener(OnInsertChangeListener listener) {
        changeListener = listener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if(dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        if(contentView == null) {
            // Inflating only while contentView is null means the click and check listeners are
            // attached once.
            contentView = LayoutInflater.from(activity).inflate(com.albefen.lcyg.fbj.R.layout.dialog_insert_date, null);

            dateTextView = contentView.findViewById(R.id.text);
            stateCheckBox = contentView.findViewById(com.albefen.lcyg.fbj.R.id.checkbox);

            dateTextView.setOnClickListener(v -> {

                showDateDialog();
            });

            stateCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                ConfigPrefs.putValue("insertState", isChecked);
                if(changeListener != null) {
                    changeListener.onInsertChanged();
                }
            });
        }

        boolean insertState = ConfigPrefs.getBoolean2("insertState", false);
        // The check listener is already attached at this point, so setChecked fires it when the
        // stored value differs from the box's state. It then rewrites the same value and calls
        // onInsertChanged.
        stateCheckBox.setChecked(insertState);

        DateUtils.DateFormatType type = DateUtils.DateFormatType.ONLY_DAY;
        String insertDate = ConfigPrefs.getString2("insertDate", DateUtils.formatByType(type));
        dateTextView.setText("录单时间:" + insertDate);

        // The checkbox is shown only for a day other than today, the same rule showDateDialog
        // applies after a pick.
        if(insertDate.equals(DateUtils.formatByType(type))) {
            stateCheckBox.setVisibility(View.GONE);
        } else {
            stateCheckBox.setVisibility(View.VISIBLE);
        }

        // The title joins the document type's short description, with null turned into empty, and
        // the settings label.
        return new MaterialDialog.Builder(activity)
                .title(StringUtils.nullToEmpty(docType.getShortDesc()) + "补单设置")
                .customView(contentView, false)
                .positiveText("确定")
                .build();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnInsertChangeListener {
        void onInsertChanged();
    }

}

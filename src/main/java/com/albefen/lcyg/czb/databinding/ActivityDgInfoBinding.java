/*
 * Gives typed access to the views of a form: a toolbar, a toggle check box, code, name and phone
 * edit fields, a pinyin text view, a VIP check box, and a bottom bar with a delete label and a
 * save button. Each view is passed once to the protected constructor and kept in a final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.czb.core.ui.CustomHintTextView;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;

public abstract class ActivityDgInfoBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final CustomHintEditText codeEt;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final CustomHintEditText nameEt;

    @NonNull
    public final CustomHintEditText phoneEt;

    /**
     * Despite the Et suffix, this is a CustomHintTextView, not an edit field.
     */
    @NonNull
    public final CustomHintTextView pinyinEt;

    @NonNull
    public final Button saveBtn;

    @NonNull
    public final DrawableCenterCheckBox switchBtn;

    @NonNull
    public final ByToolbar toolbar;

    @NonNull
    public final CheckBox vipCbx;

    /**
     * Parameters follow the alphabetical field order, which the subclass must keep when it passes
     * its binding slots.
     */
    protected ActivityDgInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout bottomLayout
        , CustomHintEditText codeEt
        , TextView deleteTv
        , CustomHintEditText nameEt
        , CustomHintEditText phoneEt
        , CustomHintTextView pinyinEt
        , Button saveBtn
        , DrawableCenterCheckBox switchBtn
        , ByToolbar toolbar
        , CheckBox vipCbx
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.codeEt = codeEt;
        this.deleteTv = deleteTv;
        this.nameEt = nameEt;
        this.phoneEt = phoneEt;
        this.pinyinEt = pinyinEt;
        this.saveBtn = saveBtn;
        this.switchBtn = switchBtn;
        this.toolbar = toolbar;
        this.vipCbx = vipCbx;
    }
}

/*
 * Holds typed references to the views of a supplier detail form: a toolbar, a check box, a set of
 * hint-style input fields, a few display-only labels, and a bottom bar with a save button. A
 * subclass locates the views and passes them to the protected constructor. The constructor only
 * stores them in final fields, and screen code reads and writes the views through those fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.czb.core.ui.CustomHintTextView;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;

public abstract class ActivitySupplierInfoBinding extends ViewDataBinding {
  
  	@NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView choseTv;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final Button saveBtn;
    /**
     * A display-only TextView, separate from the editable phoneEt.
     */
    @NonNull
    public final TextView supplerPhoneTv;
    @NonNull
    public final CustomHintEditText addressEt;
    @NonNull
    public final CustomHintEditText codeEt;
    @NonNull
    public final EditText commentEt;
    /**
     * A TextView, not an input field, so the user cannot type into it unless screen code makes it
     * editable.
     */
    @NonNull
    public final TextView debtTv;
    /**
	 * 邮箱
	 */
    @NonNull
    public final CustomHintEditText emailEt;
    @NonNull
    public final CustomHintEditText nameEt;
    /**
	 * 联系电话
	 */
    @NonNull
    public final CustomHintEditText phoneEt;
    /**
	 * 拼音码
	 */
    @NonNull
    public final CustomHintTextView pinyinTv;
    /**
	 * qq号
	 */
    @NonNull
    public final CustomHintEditText qqEt;
    /**
	 * 折扣
	 */
    @NonNull
    public final CustomHintEditText rebateEt;
    /**
	 * 标签
	 */
    @NonNull
    public final CustomHintEditText tagEt;
    /**
     * Typed as DrawableCenterCheckBox, so its checked state is the value to read.
     */
    @NonNull
    public final DrawableCenterCheckBox switchBtn;
    @NonNull
    public final ByToolbar toolbar;
  
    /**
     * Parameters are stored as given, with no null or type checks. A subclass must pass them in
     * this order, which is grouped by view role and does not follow the order of the form on
     * screen.
     */
    protected ActivitySupplierInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout bottomLayout
        , TextView choseTv
        , LinearLayout layout
        , Button saveBtn
        , TextView supplerPhoneTv
        , CustomHintEditText addressEt
        , CustomHintEditText codeEt
        , EditText commentEt
        , TextView debtTv
        , CustomHintEditText emailEt
        , CustomHintEditText nameEt
        , CustomHintEditText phoneEt
        , CustomHintTextView pinyinTv
        , CustomHintEditText qqEt
        , CustomHintEditText rebateEt
        , CustomHintEditText tagEt
        , DrawableCenterCheckBox switchBtn
        , ByToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.choseTv = choseTv;
        this.layout = layout;
        this.saveBtn = saveBtn;
        this.supplerPhoneTv = supplerPhoneTv;
        this.addressEt = addressEt;
        this.codeEt = codeEt;
        this.commentEt = commentEt;
        this.debtTv = debtTv;
        this.emailEt = emailEt;
        this.nameEt = nameEt;
        this.phoneEt = phoneEt;
        this.pinyinTv = pinyinTv;
        this.qqEt = qqEt;
        this.rebateEt = rebateEt;
        this.tagEt = tagEt;
        this.switchBtn = switchBtn;
        this.toolbar = toolbar;
    }
  
}

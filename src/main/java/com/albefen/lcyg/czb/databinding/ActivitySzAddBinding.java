/*
 * Declares the typed view fields for the sz add screen: the toolbar, a time row and title, an
 * insert checkbox, type-name and money inputs with their labels, a recent image, and a radio group
 * with four DrawableCenterRadioButton options. It also holds comment and description text and two
 * container layouts. Every field is final and set once by the protected constructor from views
 * that ActivitySzAddBindingImpl locates. Some field names do not follow the view ids:
 * insertCheckBox holds insert_cbx, firstLayout holds linear_layout0, secondLayout holds
 * linear_layout1, and the EditText-named szTypeNameEditText is a CustomHintTextView.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.czb.core.ui.CustomHintTextView;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;
import com.albefen.lcyg.czb.core.ui.DrawableCenterRadioButton;

public abstract class ActivitySzAddBinding extends ViewDataBinding {
    @NonNull
    public final TextView commentTextView;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final DrawableCenterCheckBox insertCheckBox;
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final DrawableCenterRadioButton aliRadioButton;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final DrawableCenterRadioButton unionRadioButton;
    @NonNull
    public final DrawableCenterRadioButton wxRadioButton;
    @NonNull
    public final DrawableCenterRadioButton xjRadioButton;
    @NonNull
    public final ImageView recentImageView;
    @NonNull
    public final CustomHintEditText szMoneyEditText;
    @NonNull
    public final TextView szMoneyTextView;
    @NonNull
    public final CustomHintTextView szTypeNameEditText;
    @NonNull
    public final TextView szTypeNameTextView;
    @NonNull
    public final RelativeLayout timeLayout;
    @NonNull
    public final TextView titleTimeTextView;
    @NonNull
    public final ByToolbar toolbar;
    /**
     * The parameter order must match the argument order in ActivitySzAddBindingImpl's constructor.
     * Several parameters share a type, such as the four radio buttons and the many TextViews, so a
     * reordering would compile yet put views in the wrong fields.
     */
    protected ActivitySzAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView commentTextView, TextView descriptionTextView
        , DrawableCenterCheckBox insertCheckBox, RelativeLayout firstLayout
        , LinearLayout secondLayout, DrawableCenterRadioButton aliRadioButton
        , RadioGroup radioGroup, DrawableCenterRadioButton unionRadioButton
        , DrawableCenterRadioButton wxRadioButton, DrawableCenterRadioButton xjRadioButton
        , ImageView recentImageView, CustomHintEditText szMoneyEditText
        , TextView szMoneyTextView, CustomHintTextView szTypeNameEditText
        , TextView szTypeNameTextView, RelativeLayout timeLayout
        , TextView titleTimeTextView, ByToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentTextView = commentTextView;
        this.descriptionTextView = descriptionTextView;
        this.insertCheckBox = insertCheckBox;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.aliRadioButton = aliRadioButton;
        this.radioGroup = radioGroup;
        this.unionRadioButton = unionRadioButton;
        this.wxRadioButton = wxRadioButton;
        this.xjRadioButton = xjRadioButton;
        this.recentImageView = recentImageView;
        this.szMoneyEditText = szMoneyEditText;
        this.szMoneyTextView = szMoneyTextView;
        this.szTypeNameEditText = szTypeNameEditText;
        this.szTypeNameTextView = szTypeNameTextView;
        this.timeLayout = timeLayout;
        this.titleTimeTextView = titleTimeTextView;
        this.toolbar = toolbar;
    }
}

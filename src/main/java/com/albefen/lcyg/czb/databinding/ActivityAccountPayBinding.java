/*
 * Gives screens typed fields for ten views of activity_account_pay, filled through the constructor
 * by the Impl subclass.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Holds the views of activity_account_pay. Every field is final and set once in the constructor.
 */
public abstract class ActivityAccountPayBinding extends ViewDataBinding {

    @NonNull
    public final TextView bottomTv;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView exitTv;

    @NonNull
    public final TextView expireDateTv;

    @NonNull
    public final ImageView imgCardLogo;

    /**
     * layoutContent and layoutLockReminder share the LinearLayout type, so only the order of the
     * constructor arguments keeps them apart.
     */
    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutLockReminder;

    @NonNull
    public final Button payBtn;

    @NonNull
    public final Button recommendBtn;

    @NonNull
    public final TextView tenantNameTv;

    /**
     * Parameters come in the alphabetical order of the field names, not in layout order. A
     * subclass must pass each view in the matching position, since two TextViews or two Buttons
     * swapped would still compile.
     */
    protected ActivityAccountPayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bottomTv
        , ImageView closeBtn
        , TextView exitTv
        , TextView expireDateTv
        , ImageView imgCardLogo
        , LinearLayout layoutContent
        , LinearLayout layoutLockReminder
        , Button payBtn
        , Button recommendBtn
        , TextView tenantNameTv
    ) {
        // The base class takes the root and the count of observable fields it must watch; the Impl
        // passes that count as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTv = bottomTv;
        this.closeBtn = closeBtn;
        this.exitTv = exitTv;
        this.expireDateTv = expireDateTv;
        this.imgCardLogo = imgCardLogo;
        this.layoutContent = layoutContent;
        this.layoutLockReminder = layoutLockReminder;
        this.payBtn = payBtn;
        this.recommendBtn = recommendBtn;
        this.tenantNameTv = tenantNameTv;
    }
}

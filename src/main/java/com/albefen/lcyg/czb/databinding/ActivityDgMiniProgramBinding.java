/*
 * Holds typed references to a toolbar, an image view and two text views, each set once through the
 * protected constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityDgMiniProgramBinding extends ViewDataBinding {

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final ByToolbar toolbar;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView subtitleTv;

    /**
     * The subclass must pass its slots in this parameter order: qrImage, toolbar, titleTv,
     * subtitleTv.
     */
    protected ActivityDgMiniProgramBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView qrImage
        , ByToolbar toolbar
        , TextView titleTv
        , TextView subtitleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrImage = qrImage;
        this.toolbar = toolbar;
        this.titleTv=titleTv;
        this.subtitleTv=subtitleTv;
    }
}

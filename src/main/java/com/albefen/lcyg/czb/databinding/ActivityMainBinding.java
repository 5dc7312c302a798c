/*
 * Exposes the main screen's drawer layout, two frame containers and an image button as public
 * references.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Holds the views of activity_main. Every field is final and set once in the constructor.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final ImageView aiSaleBtn;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final FrameLayout menuContainer;

    /**
     * Views arrive in the field order used here; the subclass maps its slots onto this order, so
     * adding a view means changing both this parameter list and the subclass's super call.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView aiSaleBtn
        , DrawerLayout drawerLayout
        , FrameLayout mainContainer
        , FrameLayout menuContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aiSaleBtn = aiSaleBtn;
        this.drawerLayout = drawerLayout;
        this.mainContainer = mainContainer;
        this.menuContainer = menuContainer;
    }
}

/*
 * Builds a centered grey TextView whose text comes from the chosen EmptyViewType, defaulting to
 * DATA. build, createView, create and getView all return a new view on each call, and none of them
 * caches it. The type can be changed through the chainable setter before building.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.albefen.lcyg.fbj.R;

/**
 * Builds the centered text a list shows while it has no rows.
 */
public class EmptyViewBuilder {

    /**
     * Each constant holds only the text to display, and several constants share the same text.
     */
    public enum EmptyViewType {
        EMPLOYEE("暂无员工"),
        EMPLOYEE_SEARCH("未搜索到员工"),
        DATA("暂无数据"),
        PRODUCT("暂无商品"),
        PRODUCT_SEARCH("未搜索到商品"),
        VIP("暂无客户"),
        VIP_SEARCH("未搜索到客户"),
        VIP_BILL("暂无账单"),
        SUPPLIER("暂无供应商"),
        SUPPLIER_SEARCH("未搜索到供应商"),
        SHIPPER("暂无数据"),
        SHIPPER_SEARCH("未搜索到相关数据"),
        TRANSFER("暂无数据"),
        TRANSFER_SEARCH("未搜索到相关数据"),
        DG("暂无数据"),
        DG_SEARCH("未搜索到相关数据"),
        INVENTORY("暂无数据"),
        NOTIFICATION("暂无公告"),
        PRINT("暂无数据");

        private final String text;

        EmptyViewType(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    private final Context context;
    private EmptyViewType type;

    public EmptyViewBuilder(Context context) {
        this(context, EmptyViewType.DATA);
    }

    public EmptyViewBuilder(Context context, EmptyViewType type) {
        this.context = context;
        // A null type given here falls back to DATA.
        this.type = type == null ? EmptyViewType.DATA : type;
    }

    public EmptyViewBuilder setEmptyViewType(EmptyViewType type) {
        this.type = type;
        return this;
    }

    public View build() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The same dimension resource pads the view top and bottom, so the text sits in a tall
        // block.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.size_dp_80);
        textView.setPadding(0, padding, 0, padding);
        // getDimensionPixelSize already returns pixels, so the size is applied in PX units to
        // avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.size_sp_14));
        textView.setTextColor(context.getResources().getColor(R.color.textColor_999));
        textView.setText(type.getText());
        return textView;
    }

    public View createView() {
        return build();
    }

    public View create() {
        return build();
    }

    public View getView() {
        return build();
    }
}

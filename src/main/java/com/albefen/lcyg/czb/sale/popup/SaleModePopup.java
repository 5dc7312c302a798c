/*
 * Attached popup that lets the user pick between the product's normal mode and a split mode,
 * either for selling or for returning. setProduct must be called before the popup is created,
 * because onCreate reads the product's sale mode to choose the first option's label. Tapping
 * either option closes the popup first and then calls the matching SaleModeListener method. The
 * animation scrolls in from the bottom or the top depending on which side of the anchor the popup
 * opens.
 */
package com.albefen.lcyg.czb.sale.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * 销售/退货方式选择弹窗
 *
 */
public class SaleModePopup extends AttachPopupView {

    private Product product;
    /**
     * Chooses the return labels instead of the sale labels in onCreate.
     */
    private boolean returnMode;
    private SaleModeListener listener;

    public SaleModePopup(@NonNull Context context) {
        super(context);
    }

    public SaleModePopup setProduct(Product product) {
        this.product = product;
        return this;
    }

    public SaleModePopup setSaleModeListener(SaleModeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The vertical offset is fixed at the negative of the size_dp_10 dimension, replacing any
        // offsetY set on the builder; the horizontal offset still comes from the builder.
        defaultOffsetY = -getContext().getResources().getDimensionPixelSize(R.dimen.size_dp_10);
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView titleTv = findViewById(R.id.title_tv);
        TextView saleModeTv = findViewById(R.id.sale_mode_tv);
        TextView saleUnpackModeTv = findViewById(R.id.sale_unpack_mode_tv);
        // Throws a NullPointerException if setProduct was not called before the popup is created.
        ShipType saleMode = ShipType.of(product.getSaleMode());

        if(!returnMode) {
            titleTv.setText("选择销售方式");
            // PACKAGE and WEIGHT get their own labels; any other value returned by ShipType.of,
            // null included, falls back to the plain sale or return label.
            if(saleMode == ShipType.PACKAGE) {
                saleModeTv.setText("按件销售");
            } else if(saleMode == ShipType.WEIGHT) {
                saleModeTv.setText("称重销售");
            } else {
                saleModeTv.setText("销售");
            }
            saleUnpackModeTv.setText("拆分销售");
        } else {
            titleTv.setText("选择退货方式");
            if(saleMode == ShipType.PACKAGE) {
                saleModeTv.setText("按件退货");
            } else if(saleMode == ShipType.WEIGHT) {
                saleModeTv.setText("称重退货");
            } else {
                saleModeTv.setText("退货");
            }
            saleUnpackModeTv.setText("拆分退货");
        }

        // Both options dismiss first and call the listener in the dismiss callback, so the
        // callback runs after the popup has closed; a null listener only closes it.
        saleModeTv.setOnClickListener(v -> dismissWith(() -> {
            if(listener != null) listener.onModeSelected();
        }));

        saleUnpackModeTv.setOnClickListener(v -> dismissWith(() -> {
            if(listener != null) listener.onSplitSelected();
        }));
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        PopupAnimator popupAnimator;
        // The scroll direction of the animation depends on isShowUpToTarget(): from bottom when it is true, from
        // top otherwise.
        if(isShowUpToTarget()) {
            popupAnimator = new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScrollAlphaFromBottom);
        } else {
            popupAnimator = new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScrollAlphaFromTop);
        }
        return popupAnimator;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sale_mode;
    }


    /**
     * onModeSelected answers the first option (the product's own mode), onSplitSelected the split
     * option.
     */
    public interface SaleModeListener{
        void onModeSelected();
        void onSplitSelected();
    }
}

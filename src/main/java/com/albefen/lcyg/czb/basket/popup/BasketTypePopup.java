/*
 * Shows an attached dropdown of all basket types loaded from BasketTypeRepository, with an extra
 * entry whose id is null placed first, and passes the tapped entry to an optional listener. The
 * click handler reads the listener at tap time, so setCallback only has to run before the user
 * taps.
 */
package com.albefen.lcyg.czb.basket.popup;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ItemSelectListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.czb.basket.adapter.PopupBasketTypeAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import app.basket.BasketTypeRepository;

public class BasketTypePopup extends AttachPopupView {
    /**
     * Null until setCallback is called; while it is null, a tap still dismisses the popup but
     * reports nothing.
     */
    private ItemSelectListener<BasketType> callback;

    public BasketTypePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Copies the offsets configured in popupInfo into the defaults that attach positioning
        // uses, after the superclass has set up the content.
        this.defaultOffsetY = popupInfo.offsetY;
        this.defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        List<BasketType> dataSource = BasketTypeRepository.getInstance().findAll();
        // Header row shown above the basket types
        BasketType empty = new BasketType();
        empty.setId(null);
        empty.setBasketTypeName("押筐名称");
        // Inserting at index 0 shifts each repository type down one place, so adapter positions
        // equal dataSource indexes in the click handler; tapping the first row delivers the entry
        // whose id is null.
        dataSource.add(0, empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration(getContext(), 1);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(getResources().getColor(R.color.split_line_ccc));
        drawable.setSize(1, getResources().getDimensionPixelSize(R.dimen.size_dp_1));
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);
        BaseQuickAdapter adapter
                = new PopupBasketTypeAdapter((BaseActivity) getContext(), dataSource);
        // dismissWith runs the callback only after the popup has been dismissed.
        adapter.setOnItemClickListener((adapter1, view, position) -> dismissWith(() -> {
            if (callback != null) {
                callback.onItemSelected(dataSource.get(position));
            }
        }));
        adapter.bindToRecyclerView(recyclerView);
    }

    public BasketTypePopup setCallback(ItemSelectListener<BasketType> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View getPopupContentView() {
        View contentView = super.getPopupContentView();
        // Limit the popup to 35% of the screen height
        contentView.post(() -> {
            int height = contentView.getHeight();
            int maxHeight = (int) (DisplayUtils.getScreenHeight(getContext()) * 0.35f);
            if (height > maxHeight) {
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.height = maxHeight;
                contentView.setLayoutParams(params);
            }
        });
        return contentView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_employee;
    }
}

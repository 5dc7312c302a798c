/*
 * Lists the product types that ProductTypeDao returns sorted, headed by an extra type with a null
 * id, in a list attached to an anchor view, and reports the tapped type to an ItemSelectListener.
 * It reuses the popup_employee layout for its recycler view. It follows the same steps as the
 * employee list: copy the offsets, fetch and prepend, style the dividers, bind the adapter, then
 * cap the height at 35% of the screen after layout.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ItemSelectListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.albefen.lcyg.czb.common.adapter.PopupProductTypeAdapter;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.fbj.R;

import app.db2.ProductTypeDao;

import java.util.List;

public class ProductTypePopup extends AttachPopupView {
    private ItemSelectListener selectListener;
    private String keyword;

    public ProductTypePopup setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public ProductTypePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        // Shares the employee popup's layout, which must provide the recycler_view id looked up in
        // onCreate.
        return R.layout.popup_employee;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // take the offsets from the popup settings
        PopupInfo pi = this.popupInfo;
        defaultOffsetY = pi.offsetY;
        defaultOffsetX = pi.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        List productTypes = ProductTypeDao.create().findAllSorted();
        ProductType all = new ProductType();
        all.setId(null);
        all.setProductTypeName("全部分类");
        // Prepending shifts the sorted order by one: position 0 is the null-id entry and position
        // n is the (n-1)th sorted type.
        productTypes.add(0, all);

        RecyclerView rv = findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewItemDecoration itemDecor = new RecyclerViewItemDecoration(getContext(), LinearLayout.VERTICAL);
        // Divider drawable: a one-pixel-wide rectangle in the popup_line colour, as tall as
        // size_dp_1, drawn between rows.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(this.getResources().getColor(R.color.popup_line));
        gd.setSize(1, getResources().getDimensionPixelSize(R.dimen.size_dp_1));
        itemDecor.setDrawable(gd);
        rv.addItemDecoration(itemDecor);

        BaseQuickAdapter adapter = new PopupProductTypeAdapter(getContext(), productTypes, keyword);
        // The lookup reads the same list the adapter was built from, once dismissal finishes.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> dismissWith(() -> {
            if (selectListener != null) {
                Object selected = productTypes.get(position);
                selectListener.onSelect(selected);
            }
        }));
        adapter.bindToRecyclerView(rv);
    }

    @Override
    public View getPopupContentView() {
        View view = super.getPopupContentView();
        // cap the content height at 35% of the screen height
        view.post(() -> {
            int contentHeight = view.getHeight();
            int maxHeight = (int) (DisplayUtils.getScreenHeight(getContext()) * 0.35F);
            if (contentHeight > maxHeight) {
                ViewGroup.LayoutParams layoutParam = view.getLayoutParams();
                layoutParam.height = maxHeight;
                view.setLayoutParams(layoutParam);
            }
        });
        return view;
    }
}

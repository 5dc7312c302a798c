/*
 * Lists every Dg from DgManager under an extra first entry, and reports the tapped entry to an
 * ItemSelectListener after the popup closes. The entries appear in a vertical RecyclerView with
 * divider lines. Once laid out, the content view is capped at 35% of the screen height. The popup
 * info's offsets are copied into the default offsets used for placement.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ItemSelectListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.czb.common.adapter.PopupDgAdapter;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import app.dg.DgManager;

/**
 * 选择导购
 */
public class DgPopup extends AttachPopupView {
    private ItemSelectListener callback;
    public DgPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        defaultOffsetY = popupInfo.offsetY;
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The list returned by getAll is changed in place by the insert below.
        List<Dg> dgList = DgManager.getInstance().getAll();
        // A placeholder entry with a null id, an empty code and the label 全部导购 goes in at index 0,
        // which moves every real entry down one position.
        Dg dg = new Dg();
        dg.setId(null);
        dg.setDgCode("");
        dg.setDgName("全部导购");
        dgList.add(0, dg);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        // The divider is a solid rectangle in the popup_line colour, 1 pixel wide and size_dp_1
        // pixels high.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(getResources().getColor(R.color.popup_line));
        drawable.setSize(1, getResources().getDimensionPixelSize(R.dimen.size_dp_1));
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);

        // The cast requires the popup to be built with a BaseActivity context. Any other context
        // throws ClassCastException here.
        BaseQuickAdapter adapter = new PopupDgAdapter((BaseActivity) getContext(), dgList);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
           // The callback runs only after the dismiss completes. dgList.get(position) works
           // because the adapter shows exactly dgList, so position 0 picks the placeholder.
           dismissWith(() -> {
              if (callback != null) {
                  callback.onItemSelect(dgList.get(position));
              }
           });
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_employee;
    }

    public DgPopup setCallback(ItemSelectListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View getPopupContentView() {
        final View view = super.getPopupContentView();
        // The post lets the check run after layout, when getHeight holds a real value. For
        // example, on a 2000 px screen the cap is 700 px: a 900 px list is cut to 700, while a 500
        // px list is left as it is. Each call posts another check, and a later check does nothing
        // once the height is at or under the cap.
        view.post(() -> {
            final int height = view.getHeight();
            final float maxHeight = DisplayUtils.getScreenHeight(getContext()) * 0.35f;
            final int remeasuredHeight = (int) (maxHeight);
            if (height > remeasuredHeight) {
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = remeasuredHeight;
                view.setLayoutParams(layoutParams);
            }
        });
        return view;
    }
}

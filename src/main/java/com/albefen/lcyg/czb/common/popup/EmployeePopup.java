/*
 * Lists the employees held by EmployeeManager in a list attached to an anchor view, headed by an
 * extra entry with a null id and an empty code, and reports the tapped entry to an
 * ItemSelectListener. onCreate fetches the list, inserts the extra entry, styles the row dividers
 * and binds the adapter. The same list backs the tap lookup, so after the insert, positions still
 * line up with indices. After layout, the content height is capped at 35% of the screen.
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
import com.albefen.lcyg.czb.common.adapter.PopupEmployeeAdapter;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import app.employee.EmployeeManager;

public class EmployeePopup extends AttachPopupView {
    private ItemSelectListener selectListener;
    private String keyword;

    public EmployeePopup setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public EmployeePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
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
        List employees = EmployeeManager.getInstance().getEmployees();
        Employee all = new Employee();
        all.setId(null);
        all.setEmployeeCode("");
        all.setEmployeeName("全部职员");
        // Inserted at index 0, so tapping the first row hands the listener this null-id entry, and
        // every real employee sits one position further down than in the manager's order.
        employees.add(0, all);

        RecyclerView rv = findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewItemDecoration itemDecor = new RecyclerViewItemDecoration(getContext(), LinearLayout.VERTICAL);
        // Divider drawable: a rectangle filled with the popup_line colour, its height taken from
        // the size_dp_1 dimension, set in place of the decoration's own divider.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(this.getResources().getColor(R.color.popup_line));
        gd.setSize(1, getResources().getDimensionPixelSize(R.dimen.size_dp_1));
        itemDecor.setDrawable(gd);
        rv.addItemDecoration(itemDecor);

        // getContext() must be a BaseActivity or this cast throws.
        BaseQuickAdapter adapter = new PopupEmployeeAdapter((BaseActivity) getContext(), employees, keyword);
        // The listener fires only once dismissal finishes, and only if one was set.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> dismissWith(() -> {
            if (selectListener != null) {
                selectListener.onSelect(employees.get(position));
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

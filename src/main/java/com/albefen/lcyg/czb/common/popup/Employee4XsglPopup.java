/*
 * Shows a caller-supplied list of employees in a scrolling list attached to an anchor view, and
 * reports the tapped employee through an ItemSelectListener. The list given to the constructor
 * feeds both the adapter and the lookup on tap, so row positions map straight to list indices.
 * When the content is initialized the offsets are set. onCreate then builds the list, and once the
 * content view has been laid out its height is trimmed to at most 35% of the screen.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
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

public class Employee4XsglPopup extends AttachPopupView {

    private ItemSelectListener selectListener;
    /**
     * Read in onCreate by both the adapter and the tap lookup; only the two-argument constructor
     * sets it.
     */
    private List<Employee> employees;

    public Employee4XsglPopup setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public Employee4XsglPopup(@NonNull Context context) {
        super(context);
    }

    public Employee4XsglPopup(@NonNull Context context, List<Employee> employees) {
        super(context);
        this.employees = employees;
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
        RecyclerView rv = findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new RecyclerViewItemDecoration(getContext(), LinearLayout.VERTICAL));

        // getContext() must be a BaseActivity here or this cast throws.
        BaseQuickAdapter adapter = new PopupEmployeeAdapter((BaseActivity) getContext(), employees, true);
        // The listener runs only after dismissal completes, and the position indexes the same list
        // the adapter shows.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> dismissWith(() -> {
            if (selectListener != null) {
                selectListener.onSelect(employees.get(position));
            }
        }));
        adapter.bindToRecyclerView(rv);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_employee_xsgl;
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

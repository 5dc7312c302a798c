/*
 * Shows a list of Shipper entries in a popup anchored to a view and reports the tapped entry. The
 * list is handed to a PopupShipperAdapter that onCreate binds to a RecyclerView with thin divider
 * lines. A tap first dismisses the popup, and only after that hands the shipper at that position
 * to the listener set through setCallback. Once the content view is laid out, its height is capped
 * at a share of the screen.
 */
package com.albefen.lcyg.czb.common.popup;

import app.ship.Shipper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ItemSelectListener;

import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.czb.common.adapter.PopupShipperAdapter;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class ShipperPopup extends AttachPopupView {
    /**
     * Serves both as the adapter's data and as the lookup for the tapped position; only the
     * two-argument constructor sets it.
     */
    private List<Shipper> shippers;
    /**
     * May stay null, in which case a tap only dismisses the popup.
     */
    private ItemSelectListener callback;

    public ShipperPopup(@NonNull Context context) {
        super(context);
    }

    public ShipperPopup(@NonNull Context context,List<Shipper> shippers) {
        super(context);
        this.shippers = shippers;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_employee;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Replaces the library's default offsets with the offsets set on the builder, so a
        // caller's offsetX and offsetY are used exactly as given.
        defaultOffsetY = popupInfo.offsetY;
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView=findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider drawable is a rectangle in the popup_line colour, 1 px wide and size_dp_1
        // high, so each line between rows is one dp thick.
        RecyclerViewItemDecoration decoration=new RecyclerViewItemDecoration(getContext(), RecyclerView.VERTICAL);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(getResources().getColor(R.color.popup_line));
        drawable.setSize(1, getResources().getDimensionPixelSize(R.dimen.size_dp_1));
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);
        // The popup's context must be a BaseActivity, or this cast throws.
        PopupShipperAdapter adapter=new PopupShipperAdapter((BaseActivity)getContext(),shippers);
        // dismissWith runs the lambda after the popup has closed, so the callback never fires
        // while the popup is still on screen.
        adapter.setOnItemClickListener((quickAdapter, view, position)->dismissWith(()->{
            if(callback!=null){
                callback.onItemSelected(shippers.get(position));
            }
        }));
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Returns this so a call can be chained while the popup is being built.
     */
    public ShipperPopup setCallback(ItemSelectListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View getPopupContentView() {
        View view=super.getPopupContentView();
        view.post(()->{// 需要调用post获取到最新的宽高，高度超过屏幕高度的35%时限制高度
            int contentHeight=view.getHeight();
            // On a 2000 px screen the cap is 700 px: content 900 px high is cut to 700, and
            // content 500 px high is left as it is.
            int maxHeight= (int) (DisplayUtils.getScreenHeight(getContext())*0.35f);
            if(contentHeight>maxHeight){
                ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
                layoutParams.height=maxHeight;
                view.setLayoutParams(layoutParams);
            }
        });
        return view;
    }
}

/*
 * Shows a recently used list in a popup attached to a target view, animated to match which side of
 * the target it opens on. The caller sets data and listeners through chained setters before the
 * popup is created. onCreate then builds the presenter and RecentDataAdapter from those fields,
 * wiring row taps to selection and delete-icon taps to RecentDataPresenter. Removals reported
 * through onRecentRemoved update the list, while the view's other callbacks do nothing.
 */
package com.albefen.lcyg.czb.recent.popup;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.albefen.lcyg.czb.common.popup.DialogAttachPopupWindow;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ClickThrottle;
import com.albefen.lcyg.czb.recent.adapter.RecentDataAdapter;
import com.albefen.lcyg.fbj.R;

import bean.SupplyShipInfo;
import recentpresenter.RecentDataPresenter;
import type.RecentDataType;
import recentview.RecentDataView;

import java.util.List;

public class RecentDataPopup extends DialogAttachPopupWindow implements RecentDataView {

    public interface RecentDataPopupSelectListener {
        void onItemSelected(SupplyShipInfo item);
    }

    private RecentDataAdapter adapter;
    private RecentDataType recentType;
    private List<SupplyShipInfo> recentList;
    private RecentDataPopupSelectListener listener;
    private RecentDataPresenter presenter;

    private PopupWindow.OnDismissListener dismissListener;

    public RecentDataPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Must be called before onCreate, which reads both fields to build the adapter; a later call
     * does not reach an adapter that already exists.
     */
    public RecentDataPopup setData(List<SupplyShipInfo> recentList, RecentDataType recentType) {
        this.recentList = recentList;
        this.recentType = recentType;
        return this;
    }

    public RecentDataPopup setOnItemSelectedListener(RecentDataPopupSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Stored here and called from onDismiss after the base class's own dismiss handling.
     */
    public RecentDataPopup setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_last_use;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // getContext() must be a BaseActivity, or this cast and the one for the adapter throw
        // ClassCastException.
        presenter = new RecentDataPresenter(this, (BaseActivity) getContext());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentDataAdapter((BaseActivity) getContext(), recentList, recentType);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                // The listener runs on every row tap, before and regardless of the popupInfo.autoDismiss check.
                listener.onItemSelected(recentList.get(position));
            }
            // Whether a row tap closes the popup depends on its autoDismiss setting, unlike the
            // dialog fragment, which always closes.
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            // The list changes only when onRecentRemoved runs.
            presenter.deleteRecentData(recentList.get(position));
        });
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // The scroll direction follows isShowUpToTarget(): it scrolls from the bottom when isShowUpToTarget() is true and from
        // the top otherwise.
        if (isShowUpToTarget()) {
            return new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScrollAlphaFromBottom);
        } else {
            return new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScrollAlphaFromTop);
        }
    }

    @Override
    public void onRecentRemoved(SupplyShipInfo item) {
        // Removal by item depends on SupplyShipInfo equality; notifyDataSetChanged then rebinds
        // every row, which renumbers the numbered description types.
        recentList.remove(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * This view ignores the clear, message, item-removed and refresh callbacks.
     */
    @Override
    public void onClear() {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onItemRemoved(ApiResponse response) {

    }

    @Override
    public void onRefresh() {

    }
}

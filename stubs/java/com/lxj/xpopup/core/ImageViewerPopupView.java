// Replacement for the unserved library XPopup 2.x (com.lxj.xpopup), written from this app's callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

/** Full-window pager of pictures with an "n/total" indicator; a tap closes it. */
public class ImageViewerPopupView extends BasePopupView {
    private final List<Object> urls;
    private final XPopupImageLoader imageLoader;
    private final OnImageViewerLongPressListener longPressListener;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final RecyclerView pager;
    private final TextView indicator;
    private int position;

    /**
     * No source view is taken, so the viewer opens and closes without a transition from the tapped
     * thumbnail, unlike XPopup's image viewer, which animates from that view.
     */
    public ImageViewerPopupView(@NonNull Context context, int position, List<Object> urls, int bgColor,
                                XPopupImageLoader imageLoader, OnSrcViewUpdateListener srcViewUpdateListener,
                                OnImageViewerLongPressListener longPressListener) {
        super(context);
        this.urls = urls;
        this.position = position;
        this.imageLoader = imageLoader;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.longPressListener = longPressListener;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(bgColor);
        pager = new RecyclerView(context);
        pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Pages are plain FIT_CENTER ImageViews, so pictures can't be pinch-zoomed here,
                // unlike XPopup's viewer, whose pages zoom.
                ImageView iv = new ImageView(parent.getContext());
                iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(iv) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
                ImageView iv = (ImageView) holder.itemView;
                if (ImageViewerPopupView.this.imageLoader != null) ImageViewerPopupView.this.imageLoader.loadImage(pos, ImageViewerPopupView.this.urls.get(pos), iv);
                iv.setOnClickListener(v -> dismiss());
                iv.setOnLongClickListener(v -> {
                    if (ImageViewerPopupView.this.longPressListener != null) ImageViewerPopupView.this.longPressListener.onLongPressed(ImageViewerPopupView.this, holder.getAdapterPosition());
                    return ImageViewerPopupView.this.longPressListener != null;
                });
            }

            @Override
            public int getItemCount() {
                return ImageViewerPopupView.this.urls == null ? 0 : ImageViewerPopupView.this.urls.size();
            }
        });
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                if (state != RecyclerView.SCROLL_STATE_IDLE) return;
                int p = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (p >= 0 && p != ImageViewerPopupView.this.position) {
                    ImageViewerPopupView.this.position = p;
                    showIndicator();
                    if (ImageViewerPopupView.this.srcViewUpdateListener != null) ImageViewerPopupView.this.srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, p);
                }
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = XPopupUtils.dp2px(context, 30);
        root.addView(indicator, lp);
        addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        implView = root;
    }

    private void showIndicator() {
        int n = urls == null ? 0 : urls.size();
        indicator.setText(n > 1 ? (position + 1) + "/" + n : "");
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        showIndicator();
        if (position > 0) pager.scrollToPosition(position);
    }
}

/*
 * Lays out its children side by side in one horizontally scrollable row and keeps every row of a
 * table at the same horizontal offset. Drags and flings are read by a GestureDetectorCompat. Each
 * new offset is clamped to the content width found in onLayout, then pushed by scrollAllTo to
 * every TableScrollView the attached TableRecyclerView returns, which also stores it as recordX.
 * Flings run on this view's OverScroller and advance frame by frame through computeScroll. In
 * header mode a tap is mapped through the child bounds recorded in onLayout to a column index for
 * the listener.
 */
package com.albefen.lcyg.czb.core.ui.table;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.core.view.GestureDetectorCompat;

import java.util.List;

public class TableScrollView extends ViewGroup implements GestureDetector.OnGestureListener {

    private final OverScroller scroller;
    /**
     * Horizontal bounds of each laid-out child, keyed by child index; only left and right are
     * filled in, as taps are matched on x alone.
     */
    private final SparseArray<Rect> childRects = new SparseArray<>();
    /**
     * Total width of the visible children, set in onLayout; scrolling is clamped to contentWidth
     * minus this view's measured width.
     */
    private int contentWidth;
    /**
     * When true, a tap resolves to a child index for the header listener instead of performing a
     * click.
     */
    private boolean isHeader;

    /**
     * Fed every touch event by onTouchEvent; this view is its own gesture listener.
     */
    protected GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), this);

    public TableScrollView(Context context) {
        this(context, null);
    }

    private HeaderItemClickListener headerClickListener;

    public TableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        setTag(TableScrollView.class.getSimpleName());
    }


    /**
     * 所有行同步滚动到指定位置
     *
     * @param toLeft 横向滚动位置
     */
    private void scrollAllTo(int toLeft) {
        // With no recycler view attached nothing scrolls, not even this row, and recordX is not
        // updated.
        if (recyclerView != null) {
            List<TableScrollView> scrollViews = recyclerView.getScrollViews();
            for (int i = 0, size = scrollViews.size(); i < size; i++) {
                scrollViews.get(i).scrollTo(toLeft, 0);
            }
            // recordX is the shared offset that rows read back through getRecordX, for example to
            // map header taps.
            setRecordX(toLeft);
        }
    }

    private void setRecordX(int x) {
        if (recyclerView != null) {
            recyclerView.recordX = x;
        }
    }

    private TableRecyclerView recyclerView;

    public void setRecyclerView(TableRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true while a fling runs; each frame the current x is applied
        // to all rows and another frame is requested, so the loop ends when the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollAllTo(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children declared in XML carry margin attributes.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    public int getRecordX() {
        // Falls back to 0 when no recycler view is attached.
        return recyclerView != null ? recyclerView.recordX : 0;
    }

    public OverScroller getScroller() {
        return scroller;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Stops any fling still running on any row, so a new touch halts the whole table; recordX
        // is then reset to this row's offset.
        List<TableScrollView> viewGroups = recyclerView.getScrollViews();
        for (TableScrollView viewGroup : viewGroups) {
            OverScroller scroller = viewGroup.getScroller();
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
        }
        setRecordX(getScrollX());
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        //fling有速度，velocityY竖直方向上的手指滑动速度velocityY，velocityX水平方向上的手指滑动速度velocityX
        if (scroller != null) {

            // Only x has a range; the row never scrolls vertically.
            int startX = getScrollX(),
                    startY = 0,
                    maxX = contentWidth - getMeasuredWidth(),
                    maxY = 0,
                    minX = 0,
                    minY = 0;

            if (startX < minX) {
                startX = minX;
            }
            // Content narrower than the view gives a negative range, which is clamped so the fling
            // range becomes [0, 0].
            if (maxX < 0) {
                maxX = 0;
            }
            // Velocity is damped by 1.5 and negated because scrollX grows as content moves left,
            // opposite to the finger; e.g. velocityX 3000 (finger moving right) becomes -2000,
            // sending the offset toward 0.
            int velocity = Math.round(velocityX / 1.5f);
            scroller.fling(startX, startY, -velocity, 0, minX, maxX, minY, maxY);
            //请求重绘
            postInvalidateOnAnimation();
        }
        return true;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed left to right from x = 0 at the top padding, each at its measured
        // size; GONE children take no space and get no rect.
        int childLeft = 0;
        final int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            if (child.getVisibility() != GONE) {
                final int width = child.getMeasuredWidth();
                final int height = child.getMeasuredHeight();
                child.layout(childLeft, getPaddingTop(), childLeft + width,
                        getPaddingTop() + height);
                Rect rect = new Rect();
                rect.left = childLeft;
                rect.right = childLeft + width;
                childRects.put(index, rect);
                childLeft += width;
            }
        }
        contentWidth = childLeft;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        int measureWidth = 0, measureHeight = 0;

        // Each child is measured with this view's own specs; the wanted width is the sum of child
        // widths and the height is the tallest child, used only where a spec is not EXACTLY.
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            measureWidth += childWidth;
            measureHeight = Math.max(measureHeight, childHeight);
        }
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? width : measureWidth,
                (heightMode == MeasureSpec.EXACTLY) ? height : measureHeight);
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the previous finger x minus the current one, so adding it moves content
        // with the finger; e.g. scrollX 100 and a 30 px drag to the left give 130, then clamped to
        // [0, contentWidth - measured width].
        int scrollX = (int) (getScrollX() + distanceX);
        int maxX = Math.max(0, contentWidth - getMeasuredWidth());
        if (scrollX < 0) {
            scrollX = 0;
        }
        if (scrollX > maxX) {
            scrollX = maxX;
        }
        scrollAllTo(scrollX);
        // Keeps the parent from intercepting the rest of the gesture once a horizontal drag
        // starts; onSingleTapUp releases it.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (isHeader) {
            float x = e.getX();
            // Converts the tap to content coordinates using the shared offset; e.g. with two 150
            // px children, a tap at x 50 with recordX 120 lands at 170 and reports index 1.
            float recordX = x + getRecordX();
            for (int i = 0; i < childRects.size(); i++) {
                Rect rect = childRects.valueAt(i);
                // Bounds are inclusive on both sides and keys are visited in ascending order, so a
                // tap exactly on a shared edge goes to the lower index.
                if (recordX >= rect.left && recordX <= rect.right) {
                    if (headerClickListener != null) {
                        headerClickListener.onItemClick(childRects.keyAt(i));
                    }
                    break;
                }
            }
        } else {
            // Outside header mode a tap is reported as an ordinary click on the row.
            performClick();
        }
        getParent().requestDisallowInterceptTouchEvent(false);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so this view receives the rest of the gesture, whatever the detector
        // made of the event.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }


    /**
     * Receives the child index of the tapped header cell.
     */
    public interface HeaderItemClickListener {
        void onItemClick(int position);
    }

    public void setOnHeaderItemClickListener(HeaderItemClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }


}

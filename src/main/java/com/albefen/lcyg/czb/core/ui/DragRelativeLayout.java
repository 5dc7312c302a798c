/*
 * A RelativeLayout that can be dragged around inside its own parent and, when released, slides to
 * whichever side edge is nearer. onTouchEvent follows raw screen coordinates. Down saves the start
 * point and parent size, moves past a small threshold shift the layout by the finger's step
 * clamped to the parent, and up calls animateToEdge with the release point.
 */
package com.albefen.lcyg.czb.core.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.albefen.lcyg.czb.core.application.App;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;

public class DragRelativeLayout extends RelativeLayout {

    /**
     * Raw point of the last applied step; the next delta is taken from it.
     */
    private int lastRawX;
    private int lastRawY;
    private int downRawX;
    private int downRawY;
    private boolean dragging;
    /**
     * Parent dimensions read on each down and used by the clamps and the edge choice.
     */
    private int parentHeight;
    private int parentWidth;

    public DragRelativeLayout(Context context) {
        super(context);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Compares the release's x in the parent with half the parent width. Right moves by
     * parentWidth - width - x - margin, so 1080, 150, 400 and 30 give +500. Left animates x to the
     * margin.
     */
    private void animateToEdge(int rawx) {
        float margin = DisplayUtils.dpToPx(App.getInstance(), 10);
        if (rawx >= parentWidth / 2) {
            // 到右边
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(parentWidth-getWidth()-getX()-margin)
                    .start();
        } else {
            // 到左边
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), margin);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawx = (int) event.getRawX();
        int rawy = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                dragging = false;
                // Prevents ancestors such as scroll containers from taking the gesture once the
                // layout has the down.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawx;
                lastRawY = rawy;
                downRawX = rawx;
                downRawY = rawy;
                if(getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                int distanceX = rawx - lastRawX;
                int distanceY = rawy - lastRawY;
                // a tiny move near the down point is not a drag
                int zoomDistance = (int) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
                // Moving from a down at (100, 100) to (103, 104) is a step of 5 with the last
                // point unchanged, so it is not a drag. Larger steps, or drifting more than 10 px
                // from the down, move the layout.
                if (zoomDistance <= 5 && (Math.abs(downRawX - lastRawX) < 10) && (Math.abs(downRawY - lastRawY) < 10)) {
                    dragging = false;
                } else {
                    float x = getX() + distanceX;
                    float y = getY() + distanceY;
                    // Result stays between 0 and parentWidth - width horizontally and between 0
                    // and parentHeight - height vertically.
                    if (x < 0) x = 0;
                    else if (x > parentWidth - getWidth()) x = parentWidth - getWidth();
                    // y is clamped by the new position, like x.
                    if (y < 0) y = 0;
                    else if (y + getHeight() > parentHeight) y = parentHeight - getHeight();
                    setX(x);
                    setY(y);
                    lastRawX = rawx;
                    lastRawY = rawy;
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(!dragging);
                // The touch x inside the layout plus its x gives the release point in the parent,
                // and a plain tap snaps to an edge as well.
                animateToEdge((int) (getX() + event.getX()));
                break;
        }
        // During a drag the event is consumed before super, so no click follows the drag.
        return dragging || super.onTouchEvent(event);
    }

}

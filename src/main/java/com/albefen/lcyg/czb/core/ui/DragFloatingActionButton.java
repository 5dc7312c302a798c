/*
 * A Material floating action button that follows the finger inside its parent, glides to the
 * closer left or right edge on release, and can paint a red count badge at its top-right.
 * onTouchEvent works in raw screen coordinates. Down stores the start point and the parent's size,
 * each move beyond a small threshold shifts the button by the finger's step within the parent's
 * bounds, and up sends the release point to animateToEdge. Touches treated as drags are consumed,
 * while an untouched-threshold tap falls through to super as a normal click.
 */
package com.albefen.lcyg.czb.core.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.albefen.lcyg.czb.core.application.App;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;

public class DragFloatingActionButton extends FloatingActionButton {

    /**
     * Raw point of the last applied move; deltas for the next step start here.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Raw down point, consulted only when deciding whether movement is still too small to count.
     */
    private int downRawX;
    private int downRawY;
    /**
     * Number shown in the badge; values of 0 or less skip the badge.
     */
    private int num = 0;
    private boolean dragging;
    /**
     * Captured from the parent on every down and used for clamping and for picking the edge.
     */
    private int parentHeight;
    private int parentWidth;

    public DragFloatingActionButton(Context context) {
        super(context);
    }

    public DragFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The release's x within the parent against half the parent width picks the side. Right uses a relative
     * xBy: parent 1080, button 150, x 400 and margin 30 move it by 500 to x 900. Left animates x
     * straight to the margin.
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int num = this.num;
        if(num > 0) {
            // 98 and below print as digits, and 99 upward as 99+. The red badge is anchored
            // top-right, 15 dp wider than the text and 1.8 times as tall, with a corner radius
            // equal to the 12 dp text size.
            String text = num < 99 ? String.valueOf(num) : "99+";
            float size = DisplayUtils.dpToPx(App.getInstance(), 12);
            Paint textPaint = new Paint();
            Rect rect = new Rect();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(size);
            textPaint.getTextBounds(text, 0, text.length(), rect);

            float textW = rect.width();
            float textH = rect.height();

            Paint bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            bgPaint.setColor(Color.RED);
            bgPaint.setStyle(Paint.Style.FILL);
            RectF bgRect = new RectF(getWidth()-textW - DisplayUtils.dpToPx(App.getInstance(), 15), 0, getWidth(), textH*1.8f);
            canvas.drawRoundRect(bgRect, size, size, bgPaint);

            float textX = bgRect.left + (bgRect.right - bgRect.left - textW) / 2;
            // Baseline placement: text height 20 gives a 36 px badge and a baseline at 36 - (36 -
            // 20) / 2 = 28, centring the glyphs vertically.
            float textY = bgRect.bottom - (bgRect.bottom - bgRect.top - textH) / 2;
            canvas.drawText(text, textX, textY, textPaint);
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
                // Asks ancestors not to intercept this gesture, so a scrolling parent cannot take
                // over the moves.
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
                // A down at (100, 100) followed by a move to (103, 104) has step length 5 with the
                // last point still at the down point, so it is ignored. A longer step, or a last
                // point more than 10 px from the down, starts moving the button.
                if (zoomDistance <= 5 && (Math.abs(downRawX - lastRawX) < 10) && (Math.abs(downRawY - lastRawY) < 10)) {
                    dragging = false;
                } else {
                    float x = getX() + distanceX;
                    float y = getY() + distanceY;
                    // Limits x to 0 through parentWidth - width and y to 0 through parentHeight -
                    // height.
                    if (x < 0) x = 0;
                    else if (x > parentWidth - getWidth()) x = parentWidth - getWidth();
                    // Both clamps test the new position.
                    if (y < 0) y = 0;
                    else if (y + getHeight() > parentHeight) y = parentHeight - getHeight();
                    setX(x);
                    setY(y);
                    // Updated only when a move is applied, so ignored small steps accumulate into
                    // the next delta.
                    lastRawX = rawx;
                    lastRawY = rawy;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Pressed stays on only for a non-drag. getX() plus the touch's x inside the view
                // gives the release point in the parent, and even a tap triggers the snap to an
                // edge.
                setPressed(!dragging);
                animateToEdge((int) (getX() + event.getX()));
                break;
        }
        // A drag is consumed without calling super, so its up event never triggers a click.
        return dragging || super.onTouchEvent(event);
    }

    public void setNum(int num) {
        this.num = num;
        invalidate();
    }
}

/*
 * A button that can be dragged anywhere inside its parent, slides to the nearer side edge when
 * released, and can draw a red count badge in its top-right corner. onTouchEvent tracks raw screen
 * coordinates through down, move and up events. Down records the start point and the parent size,
 * move shifts the view by the finger's step clamped to the parent, and up passes the release point
 * to animateToEdge. A touch that never passes the small-move threshold reaches super and behaves
 * like an ordinary click.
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

import androidx.appcompat.widget.AppCompatButton;

import com.albefen.lcyg.czb.core.application.App;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;

public class DragButton extends AppCompatButton {

    /**
     * Raw screen point of the last move that was applied; each step's delta is measured from here.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Raw point of the down event, used only by the small-move test.
     */
    private int downRawX;
    private int downRawY;
    /**
     * Badge count; 0 or below draws no badge.
     */
    private int num = 0;
    private boolean dragging;
    /**
     * Parent size captured on each down; the position clamps and the edge choice both use it.
     */
    private int parentHeight;
    private int parentWidth;

    public DragButton(Context context) {
        super(context);
    }

    public DragButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The side is chosen by comparing the release's x in the parent with half the parent width. On the
     * right, xBy moves by the gap so the right edge ends one margin short of the parent's. Parent
     * 1080, button 150, x 400 and margin 30 give +500, ending at x 900.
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
        // Counts below 99 show as digits, and 99 or more as 99+. The badge hugs the top-right
        // corner, is 15 dp wider than the text and 1.8 times its height, and is rounded with the
        // 12 dp text size as the radius.
        int num = this.num;
        if(num > 0) {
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
            // textY is a baseline: with a text height of 20, the badge is 36 tall and the baseline
            // sits at 36 - 8 = 28, leaving 8 px above and below.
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
                // Keeps scrolling parents from intercepting the moves that follow.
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
                // With a down at (100, 100), a move to (103, 104) is a step of 5 while the last
                // point is still the down point, so nothing moves. Once a step exceeds 5, or the
                // last point leaves the 10 px box, the view follows.
                if (zoomDistance <= 5 && (Math.abs(downRawX - lastRawX) < 10) && (Math.abs(downRawY - lastRawY) < 10)) {
                    dragging = false;
                } else {
                    float x = getX() + distanceX;
                    float y = getY() + distanceY;
                    // Keeps x within 0 to parentWidth - width and y within 0 to parentHeight -
                    // height.
                    if (x < 0) x = 0;
                    else if (x > parentWidth - getWidth()) x = parentWidth - getWidth();
                    // x and y are both clamped by their new values.
                    if (y < 0) y = 0;
                    else if (y + getHeight() > parentHeight) y = parentHeight - getHeight();
                    setX(x);
                    setY(y);
                    // The last point advances only after an applied move, so steps ignored by the
                    // threshold add up toward the next one.
                    lastRawX = rawx;
                    lastRawY = rawy;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The pressed state is kept only for a tap. The release point in parent
                // coordinates is the view's x plus the touch x inside it, so a tap also snaps the
                // button to an edge.
                setPressed(!dragging);
                animateToEdge((int) (getX() + event.getX()));
                break;
        }
        // While dragging, super never sees the event, so the up at the end of a drag performs no
        // click.
        return dragging || super.onTouchEvent(event);
    }

    public void setNum(int num) {
        this.num = num;
        invalidate();
    }
}

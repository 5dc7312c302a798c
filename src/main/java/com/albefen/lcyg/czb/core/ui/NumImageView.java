/*
 * Draws a red count badge or a plain red dot over the image after the image itself; setNum and
 * setShowPoint store state and redraw.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class NumImageView extends AppCompatImageView {
    private int num = 0;
    private boolean showPoint = false;

    public NumImageView(Context context) {
        super(context);
    }

    public NumImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NumImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The badge is inset by half the right padding and half the top padding, falling back to
        // the right padding when the top padding is 0.
        float pandingR = (float) getPaddingRight() / 2;
        float pandingT = (float) (getPaddingTop() == 0 ? getPaddingRight() : getPaddingTop()) / 2;
        if (num > 0) {
            // A positive count clears showPoint, so the dot stays off afterwards until
            // setShowPoint(true) is called again.
            this.showPoint = false;
            // Example: width 60 gives radius 10; a single digit uses text size 15, more digits use
            // 10.
            float px = getWidth() / 6.0F; // 半径
            float tx = px;
            if (num < 10) tx = px + 5;
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(0xffff4444);
            mPaint.setStyle(Style.FILL);
            // 绘制背景用于显示数字
            canvas.drawCircle(getWidth() - px - pandingR, px + pandingT, px, mPaint);
            // 设置字体颜色和大小,并设置居中
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(tx);
            // Every count of 99 or more shows as 99.
            String numText = num >= 99 ? "99" : num + "";
            if (num < 10) {
                // Single digits shift left by a quarter of the text size and longer text by half,
                // to sit near the circle's center.
                canvas.drawText(numText, getWidth() - px - tx / 4 - pandingR, px + tx / 3 + pandingT, mPaint);
            } else {
                canvas.drawText(numText, getWidth() - px - tx / 2 - pandingR, px + tx / 3 + pandingT, mPaint);
            }
        }
        if (showPoint) {
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(0xffff4444);
            mPaint.setStyle(Style.FILL);
            // 绘制红点
            canvas.drawCircle(getWidth() - ((getWidth() - getDrawable().getIntrinsicWidth()) >> 1) - 10, ((getHeight() - getDrawable().getIntrinsicHeight()) >> 1) + 10, 10, mPaint);
        }
    }
}

package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.albefen.lcyg.czb.core.utils.DrawableTinter;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.fbj.R;

/**
 * 带有提示文字和删除按钮的输入框
 */
public class CustomHintEditText extends AppCompatEditText {

    /**
     * hint文字大小
     */
    private float hintSize;

    /**
     * hint文字与输入框对齐方式
     */
    private int hintGravity;

    /**
     * 提示文字
     */
    private CharSequence hint;

    /**
     * 是否显示删除按钮
     */
    private boolean showClear;

    /**
     * 删除按钮位置
     * 1-右   其他-左
     */
    private int buttonPosition;

    /**
     * 删除按钮图标
     */
    private Drawable clearIcon;

    /**
     * 错误状态图标
     */
    private Drawable errorIcon;

    /**
     * 删除按钮图标大小，宽高相等
     */
    private int buttonSize;

    /**
     * 删除图标颜色
     */
    private int buttonColor;

    private boolean showingError;

    private OnClearListener clickListener;

    public CustomHintEditText(Context context) {
        this(context, null);
    }

    public CustomHintEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public CustomHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    // 输入为空时自行绘制提示文字
    private void drawHint(Canvas canvas) {
        if (TextUtils.isEmpty(getText()) && !TextUtils.isEmpty(hint)) {
            TextPaint paint = getPaint();

            float textSize = paint.getTextSize();
            int color = paint.getColor();
            Paint.Align align = paint.getTextAlign();
            paint.setColor(getCurrentHintTextColor());
            paint.setTextSize(hintSize);
            switch (hintGravity) {
                case 1:
                    paint.setTextAlign(Paint.Align.CENTER);
                    break;
                case 2:
                    paint.setTextAlign(Paint.Align.RIGHT);
                    break;
                default:
                    paint.setTextAlign(Paint.Align.LEFT);
                    break;
            }
            float x = 0, y = getBaseline();
            switch (hintGravity) {
                case 0:
                    x = getPaddingLeft() + getScrollX();
                    break;
                case 1:
                    x = (getWidth() >> 1) + getScrollX();
                    break;
                case 2:
                    x = getWidth() - getPaddingRight() + getScrollX();
                    break;
            }
            canvas.drawText(hint.toString(), x, y, paint);
            paint.setTextSize(textSize);
            paint.setColor(color);
            paint.setTextAlign(align);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CustomHintEditText, defStyleAttr, 0);
        hintSize = t.getDimension(4, getTextSize());
        hintGravity = t.getInt(3, 0);
        showClear = t.getBoolean(5, false);
        buttonPosition = t.getInt(0, 1);
        buttonSize = t.getDimensionPixelSize(2, getResources().getDimensionPixelSize(R.dimen.size_dp_18));
        buttonColor = t.getColor(1, getResources().getColor(R.color.textColor_777));
        t.recycle();

        hint = getHint();

        if (!TextUtils.isEmpty(hint)) {
            CharSequence spannableStr = SpannableFactory.createEmpty()
                    .append2("\u0000")                   // 前面加隐藏字符
                    .append2(hint)                       // 真正的提示文字
                    .foregroundColor(Color.TRANSPARENT)
                    .absoluteSize((int) hintSize)
                    .build();
            setHint(spannableStr);
        }

        initIcons(context);

        addHintWatcher();
    }

    /**
     * 初始化按钮图标
     */
    private void initIcons(Context context) {
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_common_clear);
        clearIcon = DrawableTinter.tint(clearIcon, buttonColor);
        clearIcon.setBounds(0, 0, buttonSize, buttonSize);

        errorIcon = ContextCompat.getDrawable(context, R.drawable.ic_error);
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicWidth());

        refreshIcons();
    }

    /**
     * 判断是否点击了删除按钮
     */
    private boolean isClearTouched(MotionEvent event) {
        if (!showClear || TextUtils.isEmpty(getText())) {
            return false;
        }

        Rect bounds = clearIcon.getBounds();
        if (buttonPosition == 1) {
            return event.getX() > getWidth() - getPaddingRight() - bounds.width();
        } else {
            return event.getX() < getPaddingLeft() + bounds.width();
        }
    }

    private void addHintWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    showingError = false;
                }
                refreshIcons();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateClearIcon() {
        if (showClear && !TextUtils.isEmpty(getText())) {
            if (buttonPosition == 1) { // 右
                setCompoundDrawablesRelative(null, null, clearIcon, null);
            } else {                // 左
                setCompoundDrawablesRelative(clearIcon, null, null, null);
            }
        } else {
            setCompoundDrawablesRelative(null, null, null, null);
        }
    }

    private void refreshIcons() {
        if (showingError) {
            setCompoundDrawablesRelative(null, null, errorIcon, null);
        } else {
            updateClearIcon();
        }
    }

    public void clearText() {
        setText("");
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawHint(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isClearTouched(event)) {
                setText("");
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
                return true;
            }
        }
        if (isEnabled() && super.onTouchEvent(event)) {
            handled = true;
        }
        return handled;
    }

    public void setButtonPosition(int position) {
        buttonPosition = position;
        refreshIcons();
        requestLayout();
    }

    public void setCustomHint(CharSequence hint) {
        this.hint = hint;
        CharSequence spannableStr = SpannableFactory.createEmpty()
                .append2("\u0000")                   // 前面加隐藏字符
                .append2(hint)                       // 真正的提示文字
                .foregroundColor(Color.TRANSPARENT)
                .absoluteSize((int) hintSize)
                .build();
        setHint(spannableStr);
        invalidate();
    }

    public void setHintSize(float hintSize) {
        this.hintSize = hintSize;
        invalidate();
    }

    public void setOnClearBtnClickListener(OnClearListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
        refreshIcons();
    }

    public interface OnClearListener {
        void onClick(View v);
    }

}

/*
 * Turns a TextView into a field that paints its own hint and can show a tappable clear icon or an
 * error icon at one side. The constructor reads styled attributes, replaces the platform hint with
 * a span-built copy, loads both drawables and attaches a text watcher. Every text change drops the
 * error flag and calls refreshDrawables, which picks the error icon, the clear icon or no compound
 * drawable. onDraw paints the stored hint with the view's own TextPaint while the text is empty.
 * onTouchEvent empties the text when a down touch lands on the clear icon's strip.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.albefen.lcyg.czb.core.utils.DrawableTinter;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.fbj.R;

public class CustomHintTextView extends AppCompatTextView {

    /**
     * Optional; notified after a touch on the clear icon has emptied the text.
     */
    private OnClearBtnClickListener clearListener;

    private Drawable clearDrawable;
    private Drawable errorDrawable;

    // Hint
    private CharSequence hint;
    /**
     * Text size in pixels for the painted hint; defaults to the view's text size.
     */
    private float hintSize;
    /**
     * Codes 0, 1 and 2 pick left, centre and right placement in drawCustomHint.
     */
    private int hintGravity;
    // showClear
    private boolean showClear;
    /**
     * 1 puts the clear icon at the end side; any other value puts it at the start side.
     */
    private int buttonPosition;
    /**
     * Set by showError(); while true, the error icon replaces the clear icon until the next text
     * change.
     */
    private boolean showError;
    // Could be both clear and error, use error first
    private int clearSize;
    private int clearColor;

    public CustomHintTextView(Context context) {
        this(context, null);
    }

    public CustomHintTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomHintTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * Paints only while the text is empty. The size, color and alignment of the shared TextPaint
     * are saved first and restored after drawText, because super.onDraw runs next with the same
     * paint.
     */
    private void drawCustomHint(Canvas canvas) {
        if (TextUtils.isEmpty(this.getText()) && !TextUtils.isEmpty(this.hint)) {
            TextPaint textPaint = this.getPaint();
            float textSize = textPaint.getTextSize();
            int color = textPaint.getColor();
            Paint.Align align = textPaint.getTextAlign();
            textPaint.setColor(this.getCurrentHintTextColor());
            textPaint.setTextSize(this.hintSize);
            switch (this.hintGravity) {
                case 1:
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    break;
                case 2:
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    break;
                default:
                    textPaint.setTextAlign(Paint.Align.LEFT);
            }
            float y = 0;
            float x = 0;
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // Integer baseline that centres the font box vertically: height 100, top -30 and
            // bottom 8 give (100 - 8 - 30) / 2 = 31, then 31 + 30 = 61, so the box spans 31 to 69
            // around the middle at 50.
            y = (this.getHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
            // scrollX is added because the canvas given to onDraw is already offset by the scroll.
            // A gravity outside 0 to 2 is aligned left but leaves x at 0.
            switch (this.hintGravity) {
                case 0:
                    x = this.getPaddingLeft() + this.getScrollX();
                    break;
                case 1:
                    x = (this.getWidth()>>1) + this.getScrollX();
                    break;
                case 2:
                    x = (this.getWidth() - this.getPaddingRight())+ this.getScrollX();
                    break;
            }
            canvas.drawText(this.hint.toString(), x, y, textPaint);
            textPaint.setTextSize(textSize);
            textPaint.setColor(color);
            textPaint.setTextAlign(align);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are read by position in the CustomHintTextView styleable array, so these
        // indices must match that array's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomHintTextView, defStyle, 0);

        this.hintSize = typedArray.getDimension(4, this.getTextSize());
        this.hintGravity = typedArray.getInt(3, 0);
        this.showClear = typedArray.getBoolean(5, false);
        this.buttonPosition = typedArray.getInt(0, 1);
        this.clearSize = typedArray.getDimensionPixelSize(2, this.getResources().getDimensionPixelSize(R.dimen.size_dp_18));
        this.clearColor = typedArray.getColor(1, this.getResources().getColor(R.color.textColor_777));

        typedArray.recycle();

        /*
         * 设置自定义hint
         */
        this.hint = this.getHint();
        // The XML hint is kept in this.hint for drawCustomHint. The platform hint becomes a
        // span-built copy with foreground color 0, which is fully transparent as an ARGB int, at
        // the hint size.
        if (!TextUtils.isEmpty(this.hint)) {
            this.setHint(SpannableFactory.createEmpty()
                    .append("\0")
                    .append(this.hint).setForegroundColor(0).setFontSize((int) this.hintSize).create());
        }

        /*
         * 初始化相关资源drawable
         */
        this.initDrawables(context);
        this.addClearWatcher();
    }

    /**
     * Relies on clearColor and clearSize, so initAttributes reads them before calling this. The
     * tinted result is stored before setBounds, and those bounds set both the icon's drawn size
     * and the strip width used by isClearTouched.
     */
    private void initDrawables(Context context) {
        // Clear
        this.clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_select_clear);
        this.clearDrawable = DrawableTinter.tint(this.clearDrawable, this.clearColor);
        this.clearDrawable.setBounds(0, 0, this.clearSize, this.clearSize);

        // Error
        this.errorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_error);
        this.errorDrawable.setBounds(0, 0, this.errorDrawable.getIntrinsicWidth(), this.errorDrawable.getIntrinsicWidth());
        // Applies the starting state, so with showClear from XML and initial text the clear icon
        // shows at once.
        this.refreshDrawables();
    }

    /**
     * Counts only while the icon is actually shown, using the same test as applyClearDrawable. For
     * position 1, a width of 600, right padding of 20 and a 54 px icon accept any x above 526.
     */
    private boolean isClearTouched(MotionEvent event) {
        if (this.showClear && !TextUtils.isEmpty(this.getText())) {
            Rect bounds = this.clearDrawable.getBounds();
            if (this.buttonPosition == 1) {
                return event.getX() > this.getWidth() - this.getPaddingRight() - bounds.width();
            } else {
                return event.getX() < this.getPaddingLeft() + bounds.width();
            }
        }
        return false;
    }

    private void addClearWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit drops the error state before the icons are recomputed. This also
                // makes the clear icon appear with the first character and vanish when the text
                // becomes empty.
                showError = false;
                refreshDrawables();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void applyClearDrawable() {
        if (!this.showClear || TextUtils.isEmpty(this.getText())) {
            this.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            if (this.buttonPosition == 1) {
                this.setCompoundDrawablesRelative(null, null, this.clearDrawable, null);
            } else {
                this.setCompoundDrawablesRelative(this.clearDrawable, null, null, null);
            }
        }
    }

    /**
     * The error icon takes priority and always sits at the end side; otherwise the clear rules
     * apply.
     */
    private void refreshDrawables() {
        if (this.showError) {
            this.setCompoundDrawablesRelative(null, null, this.errorDrawable, null);
        } else {
            this.applyClearDrawable();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The hint is drawn before super.onDraw, and drawCustomHint skips itself whenever text
        // exists.
        drawCustomHint(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.isClearTouched(event)) {
                // Emptying the text fires the watcher, which removes the icon and the error state
                // before the listener runs. The down event is consumed and never reaches
                // super.onTouchEvent.
                this.setText("");
                if (this.clearListener != null) {
                    this.clearListener.onClick(this);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setButtonPosition(int buttonPosition) {
        this.buttonPosition = buttonPosition;
        this.refreshDrawables();
        // Moving a compound drawable to the other side changes the padding the text is laid out
        // with, so a new layout is requested.
        this.requestLayout();
    }

    public void setCustomHint(CharSequence hint) {
        this.hint = hint;
        // Builds the same transparent copy as initAttributes, but here it is applied even when the
        // hint is empty.
        this.setHint(SpannableFactory.createEmpty()
                .append("\0")
                .append(hint).setForegroundColor(0).setFontSize((int) this.hintSize).create());
        this.invalidate();
    }

    public void setHintSize(float hintSize) {
        // drawCustomHint picks this size up on the next draw. The span-built platform hint keeps
        // its old size until setCustomHint rebuilds it.
        this.hintSize = hintSize;
        this.invalidate();
    }

    public void setOnClearBtnClickListener(OnClearBtnClickListener clearListener) {
        this.clearListener = clearListener;
    }

    public void setShowClear(boolean show) {
        this.showClear = show;
        this.refreshDrawables();
    }

    public interface OnClearBtnClickListener {
        void onClick(View view);
    }

    /**
     * Shows the error icon in place of the clear button until the text is next edited.
     */
    public void showError() {
        this.showError = true;
        this.refreshDrawables();
    }
}

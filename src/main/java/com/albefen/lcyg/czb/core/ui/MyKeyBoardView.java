/*
 * Replaces KeyboardView's key drawing with custom painting. Each key gets a drawable background
 * inset by the keyboard gaps. The done key gets its own background and a white multi-line label;
 * every other key gets a bold black centered label or a centered icon. The label size and the gaps
 * are read from private framework fields by reflection, with fixed fallbacks. onSizeChanged
 * rewrites key widths and x positions into a four-column grid that onDraw then paints.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.fbj.R;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 自绘按键的键盘视图
 */
public class MyKeyBoardView extends KeyboardView {

    /**
     * Both gaps stay 0 until setKeyboard reads them from a keyboard.
     */
    private int horizontalGap = 0;  // 水平间距
    private int verticalGap = 0;    // 垂直间距
    private int labelTextSize;      // 标签文本大小 (从KeyboardView读取)

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadLabelTextSize();
    }

    public MyKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadLabelTextSize();
    }

    /**
     * 加载标签文本大小
     * 由于KeyboardView没有提供公开方法获取labelTextSize,通过反射尝试获取
     * 如果获取失败,使用默认值
     */
    private void loadLabelTextSize() {
        // The key preview popup is switched off here so both constructors share that setting.
        setPreviewEnabled(false);// 不使用预览
        try {
            // 尝试通过KeyboardView的mLabelTextSize获取labelTextSize
            Field mLabelTextSizeField = KeyboardView.class.getDeclaredField("mLabelTextSize");
            mLabelTextSizeField.setAccessible(true);
            // Any reflection failure falls back to 24, which setTextSize treats as pixels.
            labelTextSize = (int) mLabelTextSizeField.get(this);
        } catch (Exception e) {
            labelTextSize = 24;
        }
    }

    /**
     * 重写onDraw方法,自绘键盘元素
     */
    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is never called, so only what this loop paints appears; keys without codes
        // get nothing drawn.
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) return;

        List<Keyboard.Key> keys = keyboard.getKeys();
        if (keys == null) return;

        for (Keyboard.Key key : keys) {
            if (key.codes == null || key.codes.length == 0) continue;

            // 绘制背景
            if (key.codes[0] == Keyboard.KEYCODE_DONE) {
                drawKeyBackground(canvas, key, R.drawable.bg_keyboard_yes);
                // 绘制多行文本标签
                drawKeyLabelMultiline(canvas, key);
            } else {
                drawKeyBackground(canvas, key, R.drawable.bg_keyboard);
                // 绘制单行文本标签
                if (key.label != null) {
                    drawKeyLabel(canvas, key);
                }
                // 绘制图标
                else if (key.icon != null) {
                    drawKeyIcon(canvas, key);
                }
            }
        }
    }

    /**
     * 绘制按键背景
     */
    private void drawKeyBackground(Canvas canvas, Keyboard.Key key, int drawableId) {
        // The key's current drawable state is applied so the background can reflect pressed or
        // checked keys.
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        if (drawable == null) return;

        // 设置当前按键状态
        drawable.setState(key.getCurrentDrawableState());

        // 计算按键位置和大小
        int left = key.x;
        int top = key.y;
        int right = key.x + key.width;
        int bottom = key.y + key.height;

        // 按键之间的缝隙
        left += horizontalGap / 2;
        right -= horizontalGap / 2;
        if (key.codes != null && key.codes.length > 0 && key.codes[0] == Keyboard.KEYCODE_DONE) {
            top += verticalGap / 2;
            bottom -= verticalGap / 2;
        } else {
            top += verticalGap / 2;
            bottom -= verticalGap / 2;
        }

        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    /**
     * 绘制按键标签（居中单行文字）
     */
    private void drawKeyLabel(Canvas canvas, Keyboard.Key key) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setColor(Color.BLACK);
        paint.setTextSize(labelTextSize);

        Rect bounds = new Rect();
        String text = key.label.toString();
        paint.getTextBounds(text, 0, text.length(), bounds);

        float x = key.x + key.width / 2.0f; // 居中
        // The baseline is the key center plus half the glyph bounds height. Example: key y 0,
        // height 100, bounds 20 high gives baseline 60.
        float y = key.y + key.height / 2.0f + bounds.height() / 2.0f; // 居中
        canvas.drawText(text, x, y, paint);
    }

    /**
     * 绘制按键标签（多行文字）
     */
    private void drawKeyLabelMultiline(Canvas canvas, Keyboard.Key key) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(labelTextSize);
        textPaint.setFakeBoldText(true);

        String text = key.label.toString();
        // The wrap width equals the text size in pixels, so the label breaks into a narrow column,
        // one character per line for characters as wide as the text size.
        StaticLayout staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, (int) textPaint.getTextSize())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(1.0f, 1.0f)
                .setIncludePad(false)
                .build();
        int height = staticLayout.getHeight();

        canvas.save();
        // Centers that column by subtracting half the layout width from the key's center x and
        // half the laid-out height from its center y. Example: key x 0, width 100, size 24 gives x
        // 38.
        canvas.translate(key.x + key.width / 2.0f - textPaint.getTextSize() / 2.0f, key.y + key.height / 2.0f - height / 2.0f);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制按键图标 (居中绘制)
     */
    private void drawKeyIcon(Canvas canvas, Keyboard.Key key) {
        if (key.icon == null) return;

        // Icons keep their intrinsic size and are centered, not scaled to the key.
        int iconWidth = key.icon.getIntrinsicWidth();
        int iconHeight = key.icon.getIntrinsicHeight();

        int left = key.x + (key.width - iconWidth) / 2;
        int top = key.y + (key.height - iconHeight) / 2;
        int right = left + iconWidth;
        int bottom = top + iconHeight;

        key.icon.setBounds(left, top, right, bottom);
        key.icon.draw(canvas);
    }

    /**
     * 重写onSizeChanged方法,将除完成键外的按键统一为第一个按键的宽度,并按每行4列重新排列横坐标
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Keyboard keyboard = getKeyboard();
        if (keyboard == null || w <= 0) return;
        List<Keyboard.Key> keys = keyboard.getKeys();
        // Keyboards with fewer than 14 keys keep the positions the keyboard defined.
        if (keys.size() < 14) return;
        int buttonWidth = keys.get(0).width;    // 从第一个按钮获取宽度
        for (int i = 0; i < keys.size(); i++) {
            Keyboard.Key key = keys.get(i);
            if (key.codes == null || key.codes.length == 0) continue;
            if (key.codes[0] == Keyboard.KEYCODE_DONE) continue;
            key.width = buttonWidth;    // 设置宽度
            // The column is i minus a multiple of 4 below index 12, and i - 12 from 12 on.
            // Example: width 80, gap 4, i = 9 gives column 1 and x 84. Only x and width change; y
            // keeps its row.
            int x = i;
            if (i < 4) x = i;
            else if (i < 8) x = i - 4;
            else if (i < 12) x = i - 8;
            else x = i - 12;
            key.x = x * (horizontalGap + buttonWidth);
        }
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        // Gaps are read after super so they come from the new keyboard; if reflection fails, both
        // become 2dp.
        super.setKeyboard(keyboard);
        if (keyboard != null) {
            try {
                Field mHorizontalGapField = Keyboard.class.getDeclaredField("mHorizontalGap");
                mHorizontalGapField.setAccessible(true);
                horizontalGap = (int) mHorizontalGapField.get(keyboard);
                Field mVerticalGapField = Keyboard.class.getDeclaredField("mVerticalGap");
                mVerticalGapField.setAccessible(true);
                verticalGap = (int) mVerticalGapField.get(keyboard);
            } catch (Exception e) {
                horizontalGap = DisplayUtils.dpToPx(getContext(), 2);
                verticalGap = DisplayUtils.dpToPx(getContext(), 2);
            }
        }
    }
}

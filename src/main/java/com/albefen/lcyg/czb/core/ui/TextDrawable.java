/*
 * Builds, through a fluent builder, a drawable that fills an oval or a rectangle with one colour,
 * can stroke a border, and draws centred text on top. The builder gathers every setting in its own
 * fields, and build or buildRound copies them into the drawable's final fields and paints. Sizes
 * left at -1 are resolved against the drawable's bounds each time it draws. buildRound leaves
 * round set on the builder, so later build calls on the same builder also give ovals.
 */
package com.albefen.lcyg.czb.core.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

/**
 * A rectangle filled with one colour with a short text drawn in its middle, such as the first
 * letter of a name standing in for a logo. Sizes of -1 follow the bounds the drawable is given.
 */
public class TextDrawable extends ShapeDrawable {
    private final Paint borderPaint;

    private final Paint textPaint;
    private final String text;
    private final int width;
    private final int height;
    private final int fontSize;

    private TextDrawable(Builder builder) {
        // ShapeDrawable fills this shape with getPaint(), which gets the fill colour below.
        super(builder.round ? new OvalShape() : new RectShape());
        this.width = builder.width;
        this.height = builder.height;
        this.fontSize = builder.fontSize;
        // Upper-casing happens once here rather than on every draw.
        this.text = builder.toUpperCase ? builder.text.toUpperCase() : builder.text;
        getPaint().setColor(builder.color);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(builder.textColor);
        textPaint.setFakeBoldText(builder.bold);
        textPaint.setTypeface(builder.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A border colour of 0 means no border: the stroke width stays 0, and draw checks the same
        // colour before stroking.
        borderPaint.setStrokeWidth(builder.borderColor == 0 ? 0 : 2);
        borderPaint.setColor(builder.borderColor);
    }

    public static IConfigBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        // The filled shape is drawn first, so the border and text land on top of it.
        super.draw(canvas);
        Rect r = getBounds();
        // Translating to the bounds' top-left lets the text be placed in coordinates relative to
        // the drawable; restoreToCount undoes the translation for the caller's canvas.
        int count = canvas.save();
        canvas.translate(r.left, r.top);
        if (borderPaint.getColor() != 0) {
            getShape().draw(canvas, borderPaint);
        }
        int w = width < 0 ? r.width() : width;
        int h = height < 0 ? r.height() : height;
        textPaint.setTextSize(fontSize < 0 ? Math.min(w, h) / 2f : fontSize);
        // Ascent is negative and descent positive, so subtracting their half-sum centres the
        // glyphs vertically: with ascent -28 and descent 8 the baseline sits 10 px below h/2.
        canvas.drawText(text, w / 2f, h / 2f - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the text paint takes the alpha; the fill and border paints keep their own.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the colours.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Returns -1 when no width was set, which layouts treat as having no intrinsic size.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /**
     * The setters return IConfigBuilder; endConfig returns the Builder, which is the type that has
     * build and buildRound. Calls therefore run beginConfig, then setters, then endConfig, then a
     * build.
     */
    public interface IConfigBuilder {
        IConfigBuilder borderColor(int color);

        IConfigBuilder size(int size);

        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IConfigBuilder textColor(int color);

        IConfigBuilder fontSize(int size);

        IConfigBuilder bold();

        IConfigBuilder toUpperCase();

        IConfigBuilder beginConfig();

        Builder endConfig();
    }

    public static class Builder implements IConfigBuilder {
        private int borderColor = 0;
        private boolean round;

        public IConfigBuilder borderColor(int color) {
            this.borderColor = color;
            return this;
        }

        /**
         * Sets both sides to one value, for a square or a circle.
         */
        public IConfigBuilder size(int size) {
            this.width = size;
            this.height = size;
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            this.round = true;
            return build(text, color);
        }

        private String text = "";
        private int color = 0;
        /**
         * Text defaults to opaque white; the fill colour stays 0 until build passes one.
         */
        private int textColor = 0xffffffff;
        private int width = -1;
        private int height = -1;
        private int fontSize = -1;
        private boolean bold;
        private boolean toUpperCase;

        public IConfigBuilder beginConfig() {
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public IConfigBuilder width(int width) {
            this.width = width;
            return this;
        }

        public IConfigBuilder height(int height) {
            this.height = height;
            return this;
        }

        public IConfigBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public IConfigBuilder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        public IConfigBuilder bold() {
            this.bold = true;
            return this;
        }

        public IConfigBuilder toUpperCase() {
            this.toUpperCase = true;
            return this;
        }

        public TextDrawable build(String text, int color) {
            this.text = text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}

/*
 * Builds styled text as a SpannableStringBuilder through a fluent SpanBuilder. The builder holds
 * one pending text segment plus pending style settings; each append, appendNewline or appendLine
 * first flushes the pending segment, appending it to the buffer and attaching one span per style
 * that was set, and then makes its argument the new pending segment. Every style is cleared once
 * used, so a setting applies only to the segment that is pending when it is made. build flushes
 * the last segment and returns the buffer; the static factories start a builder with empty or
 * given text.
 */
package com.albefen.lcyg.czb.core.utils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.albefen.lcyg.czb.core.application.App;

// SpannableString操作工具类
public class SpannableFactory {

    /**
     * 创建一个空文本的构建器
     */
    public static SpanBuilder createEmpty() {
        // Starts with empty pending text, so styles set before the first append are used up on
        // that empty segment; set them after the first append instead.
        return new SpanBuilder("");
    }

    /**
     * builder, newBuilder and the no-argument create are aliases of createEmpty.
     */
    public static SpanBuilder builder() {
        return createEmpty();
    }

    public static SpanBuilder newBuilder() {
        return createEmpty();
    }

    public static SpanBuilder create() {
        return createEmpty();
    }

    /**
     * 指定文本创建一个构建器
     */
    public static SpanBuilder create(@NonNull CharSequence text) {
        // The given text is the first pending segment; styles set next apply to it when the
        // following append or build flushes it.
        return new SpanBuilder(text);
    }

    public static class SpanBuilder {
        /**
         * Sentinel meaning no colour is set for foreground, background and quote colour; a colour
         * equal to it produces no span.
         */
        private final int defaultColor = 0x12000000;
        /**
         * Accumulates flushed segments with their spans; build returns this same instance.
         */
        private final SpannableStringBuilder buffer;

        /**
         * 文本
         */
        private CharSequence text;
        /**
         * span标志
         */
        private int spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

        /**
         * 前景色
         */
        private int foregroundColor;
        /**
         * 背景色
         */
        private int backgroundColor;

        /**
         * 字体大小
         */
        private int absoluteSize;
        /**
         * 字体大小 dip
         */
        private boolean absoluteSizeInDip;

        /**
         * 字体缩放因子
         */
        private float relativeSize;

        /**
         * 横向缩放因子
         */
        private float scaleX;

        /**
         * 删除线
         */
        private boolean strikethrough;

        /**
         * 下划线
         */
        private boolean underline;

        /**
         * 上标
         */
        private boolean superscript;
        /**
         * 下标
         */
        private boolean subscript;

        /**
         * 加粗
         */
        private boolean bold;
        /**
         * 斜体
         */
        private boolean italic;
        /**
         * 加粗斜体
         */
        private boolean boldItalic;
        /**
         * 字体
         */
        private String typeface;
        /**
         * 对齐方式
         */
        private Layout.Alignment alignment;

        /**
         * 图片
         */
        private Bitmap imageBitmap;
        /**
         * 图片
         */
        private Drawable drawable;
        /**
         * 图片
         */
        private Uri imageUri;
        /**
         * 图片
         */
        @DrawableRes
        private int imageResId;

        /**
         * One image span at most is added per segment: a bitmap wins over a drawable, then a Uri,
         * then a resource id, and the losing sources stay pending for the next segment.
         */
        private boolean hasImageUri;
        private boolean hasImageResId;
        private boolean hasDrawable;

        private boolean hasImage;

        /**
         * 点击事件
         */
        private ClickableSpan clickableSpan;
        /**
         * 网址
         */
        private String url;

        /**
         * 模糊
         */
        private boolean hasBlurMask;
        /**
         * Passed as given to BlurMaskFilter when hasBlurMask is set.
         */
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;

        /**
         * Used for LeadingMarginSpan.Standard, with the first-line and remaining-line indents,
         * only when hasLeadingMargin is set.
         */
        private boolean hasLeadingMargin;
        private int leadingMarginFirst;
        private int leadingMarginRest;

        /**
         * Gap width and colour for BulletSpan, used only when hasBullet is set.
         */
        private boolean hasBullet;
        private int bulletGapWidth;
        private int bulletColor;

        @ColorInt
        private int quoteColor;


        /**
         * Sizes and the scale start at -1, which applyPendingSpans reads as unset; a real value of
         * -1 is therefore skipped too.
         */
        private SpanBuilder(@NonNull CharSequence text) {
            this.text = text;

            this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.foregroundColor = defaultColor;
            this.backgroundColor = defaultColor;
            this.quoteColor = defaultColor;
            this.relativeSize = -1;
            this.scaleX = -1;

            this.absoluteSize = -1;
            this.absoluteSizeInDip = false;

            this.buffer = new SpannableStringBuilder();
        }

        /**
         * 应用上一段文本的样式，并设置新的追加文本
         */
        public SpanBuilder append(@NonNull CharSequence text) {
            // Flushes the previous segment with its styles first, so styles set after this call go
            // to the new text; null or empty text becomes an empty segment.
            applyPendingSpans();
            this.text = TextUtils.isEmpty(text) ? "" : text;
            return this;
        }

        public SpanBuilder appendNewline() {
            applyPendingSpans();
            // The newline is a segment of its own, so styles set right after appendNewline apply
            // only to it.
            this.text = "\n";
            return this;
        }


        public SpanBuilder appendLine(@NonNull CharSequence text) {
            applyPendingSpans();
            // Text and newline form one segment, e.g. appendLine("ab") pends "ab" plus a newline,
            // and the next styles cover both.
            this.text = (TextUtils.isEmpty(text) ? "" : text) + "\n";
            return this;
        }

        /**
         * 合并文本并执行文本变色等
         */
        public SpannableStringBuilder build() {
            // Only this last pending segment passes through StringUtils.normalize; earlier
            // segments were flushed unchanged.
            text = StringUtils.normalize(text.toString());
            // 应用最后一段文本的样式
            applyPendingSpans();
            return buffer;
        }

        // ==================== 核心应用逻辑 ====================
        private void applyPendingSpans() {
            // Trace: for create("ab").append("cd").build(), the first flush covers the range 0 to
            // 2 and the flush in build covers 2 to 4, each with its own styles.
            int start = buffer.length();
            buffer.append(text); // 追加当前文本
            int end = buffer.length();

            // 应用各种样式
            if (foregroundColor != defaultColor) {
                buffer.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                // Each style is reset right after use, so it covers exactly one segment unless set
                // again.
                foregroundColor = defaultColor;
            }

            if (backgroundColor != defaultColor) {
                buffer.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                backgroundColor = defaultColor;
            }
            if (hasLeadingMargin) {
                buffer.setSpan(new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest), start, end, spanFlags);
                hasLeadingMargin = false;
            }

            if (quoteColor != defaultColor) {
                // Quote and bullet spans are set with flags 0 rather than spanFlags.
                buffer.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = defaultColor;
            }

            if (hasBullet) {
                buffer.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                hasBullet = false;
            }

            if (absoluteSize != -1) {
                buffer.setSpan(new AbsoluteSizeSpan(absoluteSize, absoluteSizeInDip), start, end, spanFlags);
                absoluteSize = -1;
                absoluteSizeInDip = false;
            }

            // relativeSize and scaleX are floats compared with -1; only that exact value counts as
            // unset.
            if (relativeSize != -1) {
                buffer.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1;
            }

            if (scaleX != -1) {
                buffer.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1;
            }

            if (strikethrough) {
                buffer.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethrough = false;
            }

            if (underline) {
                buffer.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underline = false;
            }

            if (superscript) {
                buffer.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscript = false;
            }

            if (subscript) {
                buffer.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscript = false;
            }

            if (bold) {
                buffer.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                bold = false;
            }

            if (italic) {
                buffer.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italic = false;
            }

            if (boldItalic) {
                buffer.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalic = false;
            }

            if (typeface != null) {
                buffer.setSpan(new TypefaceSpan(typeface), start, end, spanFlags);
                typeface = null;
            }

            if (alignment != null) {
                buffer.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null;
            }

            if (hasImage || hasDrawable || hasImageUri || hasImageResId) {
                if (hasImage) {
                    // Bitmap, Uri and resource-id images are built with App.getInstance() as
                    // context; the drawable form needs none.
                    buffer.setSpan(new ImageSpan(App.getInstance(), imageBitmap), start, end, spanFlags);
                    imageBitmap = null;
                    hasImage = false;
                } else if (hasDrawable) {
                    buffer.setSpan(new ImageSpan(drawable), start, end, spanFlags);
                    drawable = null;
                    hasDrawable = false;
                } else if (hasImageUri) {
                    buffer.setSpan(new ImageSpan(App.getInstance(), imageUri), start, end, spanFlags);
                    imageUri = null;
                    hasImageUri = false;
                } else {
                    buffer.setSpan(new ImageSpan(App.getInstance(), imageResId), start, end, spanFlags);
                    imageResId = 0;
                    hasImageResId = false;
                }
            }

            if (clickableSpan != null) {
                // The caller's ClickableSpan instance is attached as given; a TextView usually
                // needs a movement method such as LinkMovementMethod for clicks to fire.
                buffer.setSpan(clickableSpan, start, end, spanFlags);
                clickableSpan = null;
            }

            if (url != null) {
                buffer.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;
            }

            // Built from the blurRadius and blurStyle current at flush time.
            if (hasBlurMask) {
                buffer.setSpan(
                        new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)),
                        start, end, spanFlags
                );
                hasBlurMask = false;
            }

            // 重置span标志
            spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }

        // ==================== 样式设置方法 ====================

        // 前景色
        public SpanBuilder foregroundColor(@ColorInt int color) {
            // Only records a pending value; nothing reaches the buffer until the next append,
            // appendNewline, appendLine or build.
            this.foregroundColor = color;
            return this;
        }

        // 绝对字号
        public SpanBuilder absoluteSize(int size) {
            // The size is in pixels; absoluteSizeWithDip with true treats it as dip.
            return absoluteSizeWithDip(size, false);
        }

        public SpanBuilder absoluteSizeWithDip(int size, boolean dip) {
            this.absoluteSize = size;
            this.absoluteSizeInDip = dip;
            return this;
        }

        // 加粗
        public SpanBuilder bold() {
            this.bold = true;
            return this;
        }

        /**
         * These methods down to create forward to the builder methods above.
         */
        public SpanBuilder append2(@NonNull CharSequence text) { return append(text); }

        public SpanBuilder appendLine() { return appendNewline(); }

        public SpanBuilder newLine() { return appendNewline(); }

        public SpanBuilder setForegroundColor(@ColorInt int color) { return foregroundColor(color); }

        public SpanBuilder setColor(@ColorInt int color) { return foregroundColor(color); }

        public SpanBuilder setTextSize(int size) { return absoluteSize(size); }

        public SpanBuilder setFontSize(int size, boolean dip) { return absoluteSizeWithDip(size, dip); }

        public SpanBuilder setFontSize(int size) { return absoluteSize(size); }

        public SpanBuilder setSize(int size, boolean dip) { return absoluteSizeWithDip(size, dip); }

        /**
         * Same as build: flushes the last segment and returns the buffer.
         */
        public SpannableStringBuilder create() { return build(); }

    }
}

/*
 * Draws the guide's title, the QR code and the guide's content onto a new white ARGB_8888 bitmap.
 * The padding and text sizes are in dp, converted with the screen density. The width is the QR
 * width plus padding on both sides, and both texts are centered horizontally.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.albefen.lcyg.czb.common.enums.GuideMessage;

/**
 * A shareable picture of a QR code: the guide's title above the code and its hint below, on
 * white.
 */
public class QrCodeBitmapBuilder {

    private final Context context;
    private final GuideMessage message;
    private final Bitmap qrBitmap;

    public QrCodeBitmapBuilder(Context context, GuideMessage message, Bitmap qrBitmap) {
        this.context = context;
        this.message = message;
        this.qrBitmap = qrBitmap;
    }

    public Bitmap build() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        int titleSize = (int) (16 * density);
        int hintSize = (int) (13 * density);
        int width = qrBitmap.getWidth() + padding * 2;
        // For example, with a density of 2, the padding is 32, the title 32 and the hint 26. A
        // 400x400 QR then gives a width of 464 and a height of 32+32+32+400+32+26+32 = 586.
        int height = padding + titleSize + padding + qrBitmap.getHeight() + padding + hintSize + padding;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(titleSize);
        // drawText places the baseline at y, so padding+titleSize puts the title just below the
        // top padding.
        int y = padding + titleSize;
        canvas.drawText(message.getTitle(), width / 2f, y, paint);

        // One more padding below the title baseline gives the top edge of the QR code.
        y += padding;
        canvas.drawBitmap(qrBitmap, padding, y, null);

        paint.setTypeface(Typeface.DEFAULT);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(hintSize);
        // Moves past the QR and a padding gap, then down by the hint size to reach the hint's
        // baseline.
        y += qrBitmap.getHeight() + padding + hintSize;
        canvas.drawText(message.getContent(), width / 2f, y, paint);
        return bitmap;
    }
}

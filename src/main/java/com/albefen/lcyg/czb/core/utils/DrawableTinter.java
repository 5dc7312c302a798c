/*
 * Returns a tinted copy of a drawable; when a constant state is available, the given drawable and
 * others sharing its state stay untouched.
 */
package com.albefen.lcyg.czb.core.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTinter {

    @NonNull
    private static Drawable mutableCopy(@NonNull Drawable drawable) {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // A fresh drawable from the constant state gets its own state to mutate; without one, the
        // given drawable itself is wrapped and mutated.
        Drawable copy = DrawableCompat.wrap(constantState != null ? constantState.newDrawable() : drawable);
        copy = copy.mutate();
        return copy;
    }

    public static Drawable tint(@NonNull Drawable drawable, int color){
        Drawable mutableCopy = mutableCopy(drawable);
        DrawableCompat.setTint(mutableCopy, color);
        return mutableCopy;
    }

}

package com.albefen.lcyg.czb.core.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters of a car number in upper case while it is typed.
 */
public class CarNoTransformationMethod extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}

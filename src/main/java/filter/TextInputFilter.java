/*
 * Removes surrogates and other-symbol characters from each inserted span, so both halves of any
 * character outside the Basic Multilingual Plane go, not only emoji.
 */
package filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji and other pictographs from typed text.
 */
public class TextInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                changed = true;
            } else {
                sb.append(c);
            }
        }
        // Null keeps the input as typed. Typing "ab" gives null; "a", a pictograph, "b" gives "ab"
        // as plain text, without spans.
        return changed ? sb.toString() : null;
    }
}

/*
 * Writes each log line to Android's log with a one-digit prefix added to the tag.
 */
package logging;

import android.util.Log;

import androidx.annotation.NonNull;

import com.orhanobut.logger.LogStrategy;

public class PrefixedLogAdapter implements LogStrategy {
    private int lastDigit;

    /**
     * Draws a digit from 0 to 9; a repeat of the last digit is bumped by one modulo 10 (9 becomes
     * 0), so consecutive tags differ. lastDigit starts at 0, so the first prefix is never 0.
     */
    private String nextPrefix() {
        int digit = (int) (Math.random() * 10);
        if (digit == lastDigit) {
            digit = (digit + 1) % 10;
        }
        lastDigit = digit;
        return String.valueOf(digit);
    }

    @Override
    public void log(int priority, String tag, @NonNull String message) {
        Log.println(priority, nextPrefix() + tag, message);
    }
}

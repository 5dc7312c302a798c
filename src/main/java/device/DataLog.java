/*
 * Static logging helpers that share one class-wide enabled flag; while the flag is set, each of
 * trace, print and log builds an "iData_"-prefixed tag from its argument.
 */
package device;

public class DataLog {
    private static boolean enabled;

    public static void trace(String tag, String msg) {
        if (enabled) {
            new StringBuilder("iData_").append(tag);
        }
    }

    public static void print(String tag, String msg) {
        if (enabled) {
            new StringBuilder("iData_").append(tag);
        }
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            new StringBuilder("iData_").append(tag);
        }
    }
}

/*
 * Static device helpers: random hex identifiers, a network check that depends on a permission, and
 * access to the app-private preferences file that holds collection state.
 */
package device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public class DeviceUtils {
    /**
     * Removes the four hyphens from a random UUID, which leaves a 32-character lowercase hex
     * string.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        // Without the INTERNET grant the method reports no network and never queries the
        // connectivity service.
        if (!hasPermission(context, "android.permission.INTERNET")) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network, meaning none is connected, counts as unavailable.
        return info != null && info.isAvailable();
    }

    private static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        // Checks the grant for this app's own package name; a null PackageManager counts as not
        // granted.
        return pm != null && pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
    private static final String PREF_NAME = "iflytek_collect_state";
    public static SharedPreferences getCollectPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}

package config;

/**
 * 进程内的运行状态，重启后清空。
 */
public class AppConfig {

    /**
     * Suffix on the id of a product's unpack row; the base id is the text before the first '-'.
     */
    public static final String UNPACK_SUFFIX = "-1";

    /**
     * Token of the current login, sent by AuthInterceptor; empty when logged out.
     */
    public static String token = "";

    /**
     * The main account's token, put back after a login to another tenant.
     */
    public static String savedToken = "";

    /**
     * Set when the backend asks to clear the data; the sync timer then stays off.
     */
    public static boolean clearPending = false;

    /**
     * Set before leaving the app on purpose (sharing); the next resume after screen-off does not
     * restart the sync timer.
     */
    public static boolean skipResumeSync = false;

    /**
     * Set when the account is gone or logged out and the user has to log in again.
     */
    public static boolean needReLogin = false;

    public static boolean accountSwitched = false;

    public static String retainedValue = "";

    public static String weightUnit = "";

    public static String extraFeeName = "";

    public static String cachedTenantCode = "";
}

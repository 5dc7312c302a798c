// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.util), which is not served: names a bundled
// voice resource the way the SDK expects it ("fo|" plus the asset path).
package com.iflytek.cloud.util;

import android.content.Context;

public class ResourceUtil {

    public enum RESOURCE_TYPE {
        assets, res, path
    }

    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        return "fo|" + path;
    }
}

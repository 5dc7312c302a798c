// Stand-in for the iFlytek speech service (com.iflytek.cloud.util.ResourceUtil): names a voice resource.
package com.iflytek.cloud.util;

import android.content.Context;

public class ResourceUtil {

    public enum RESOURCE_TYPE {
        assets, res, path
    }

    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        return type.name() + "|" + path;
    }
}

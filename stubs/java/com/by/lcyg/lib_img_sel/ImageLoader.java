// Replacement for the unserved in-house image picker (com.by.lcyg.lib_img_sel): the loader callers set to show picked images.
package com.by.lcyg.lib_img_sel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}

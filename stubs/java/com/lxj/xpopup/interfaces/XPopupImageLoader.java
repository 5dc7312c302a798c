// Replacement for the unserved library XPopup 2.x (com.lxj.xpopup), written from this app's callers.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}

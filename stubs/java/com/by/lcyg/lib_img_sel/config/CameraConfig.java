// Replacement for the unserved in-house image picker (com.by.lcyg.lib_img_sel): the camera request's settings, written from this app's callers.
package com.by.lcyg.lib_img_sel.config;

import java.io.Serializable;

/** Settings of one photo taken with the camera; a crop scales the photo to outputX by outputY. */
public class CameraConfig implements Serializable {
    public boolean needCrop;
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 500;
    public int outputY = 500;

    public static class Builder {
        private final CameraConfig config = new CameraConfig();

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public CameraConfig build() {
            return config;
        }
    }
}

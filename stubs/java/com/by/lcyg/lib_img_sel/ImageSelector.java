// Replacement for the unserved in-house image picker (com.by.lcyg.lib_img_sel): opens the album or the camera and hands the image's path back to the caller, written from this app's callers.
package com.by.lcyg.lib_img_sel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.by.lcyg.lib_img_sel.config.AlbumConfig;
import com.by.lcyg.lib_img_sel.config.CameraConfig;

/**
 * The caller's onActivityResult gets, under the extra "result", a list of paths for an album pick
 * and one path for a photo taken with the camera. Both are files in the app's cache.
 */
public class ImageSelector {
    private static final ImageSelector INSTANCE = new ImageSelector();
    private ImageLoader imageLoader;

    private ImageSelector() {
    }

    public static ImageSelector getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void openAlbum(Activity activity, AlbumConfig config, int requestCode) {
        activity.startActivityForResult(albumIntent(activity, config), requestCode);
    }

    public void openAlbum(Fragment fragment, AlbumConfig config, int requestCode) {
        fragment.startActivityForResult(albumIntent(fragment.requireContext(), config), requestCode);
    }

    public void openCamera(Activity activity, CameraConfig config, int requestCode) {
        activity.startActivityForResult(cameraIntent(activity, config), requestCode);
    }

    public void openCamera(Fragment fragment, CameraConfig config, int requestCode) {
        fragment.startActivityForResult(cameraIntent(fragment.requireContext(), config), requestCode);
    }

    /** The picker asks for no permission, so no request waits on one. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private static Intent albumIntent(Context context, AlbumConfig config) {
        return new Intent(context, ImageSelectActivity.class)
                .putExtra(ImageSelectActivity.EXTRA_CAMERA, false)
                .putExtra(ImageSelectActivity.EXTRA_CROP, config.needCrop)
                .putExtra(ImageSelectActivity.EXTRA_OUTPUT_X, config.outputX)
                .putExtra(ImageSelectActivity.EXTRA_OUTPUT_Y, config.outputY);
    }

    private static Intent cameraIntent(Context context, CameraConfig config) {
        return new Intent(context, ImageSelectActivity.class)
                .putExtra(ImageSelectActivity.EXTRA_CAMERA, true)
                .putExtra(ImageSelectActivity.EXTRA_CROP, config.needCrop)
                .putExtra(ImageSelectActivity.EXTRA_OUTPUT_X, config.outputX)
                .putExtra(ImageSelectActivity.EXTRA_OUTPUT_Y, config.outputY);
    }
}

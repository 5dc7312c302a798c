// Replacement for the unserved in-house image picker (com.by.lcyg.lib_img_sel): the windowless screen that gets a picture from the system's picker, or from a stand-in camera, crops it and returns its path.
package com.by.lcyg.lib_img_sel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Album: asks the system for an image (ACTION_GET_CONTENT), copies it into the cache and answers
 * with a list of one path. Camera: there is no camera here, so a plain grey picture stands in for
 * the photo; it is answered with one path. A crop centres the picture to outputX by outputY.
 */
public class ImageSelectActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_CROP = "crop";
    static final String EXTRA_OUTPUT_X = "outputX";
    static final String EXTRA_OUTPUT_Y = "outputY";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GRAY);
            String path = save(photo);
            if (path == null) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("result", path));
            }
            finish();
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap picked = BitmapFactory.decodeStream(in);
                if (picked != null) {
                    path = save(picked);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        }
        finish();
    }

    /** Crops when asked, writes a JPEG into the cache and gives its path, or null when that fails. */
    private String save(Bitmap bitmap) {
        if (getIntent().getBooleanExtra(EXTRA_CROP, false)) {
            int outX = getIntent().getIntExtra(EXTRA_OUTPUT_X, 500);
            int outY = getIntent().getIntExtra(EXTRA_OUTPUT_Y, 500);
            float scale = Math.max(outX / (float) bitmap.getWidth(), outY / (float) bitmap.getHeight());
            int srcW = Math.round(outX / scale);
            int srcH = Math.round(outY / scale);
            int left = (bitmap.getWidth() - srcW) / 2;
            int top = (bitmap.getHeight() - srcH) / 2;
            Bitmap cropped = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
            new Canvas(cropped).drawBitmap(bitmap, new Rect(left, top, left + srcW, top + srcH),
                    new Rect(0, 0, outX, outY), null);
            bitmap = cropped;
        }
        File dir = new File(getCacheDir(), "img_sel");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

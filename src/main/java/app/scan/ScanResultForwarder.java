/*
 * Receives each possible result point that ZXing reports while decoding and passes it unchanged to
 * the ViewfinderView given at construction, which is held for the object's whole life.
 */
package app.scan;

import com.by.lcyg.lib_zxing.view.ViewfinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ScanResultForwarder implements ResultPointCallback {

    private final ViewfinderView viewfinder;

    public ScanResultForwarder(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint result) {
        viewfinder.addPossibleResultPoint(result);
    }
}

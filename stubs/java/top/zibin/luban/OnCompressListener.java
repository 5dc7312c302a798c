// Replacement for the unserved library Luban (top.zibin.luban), written from this app's callers.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();
    void onSuccess(File file);
    void onError(Throwable e);
}

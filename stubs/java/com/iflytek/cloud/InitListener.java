// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which is not served: the engine's init callback.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

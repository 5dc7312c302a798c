// Stand-in for the iFlytek speech service (com.iflytek.cloud): the init callback of the synthesizer.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

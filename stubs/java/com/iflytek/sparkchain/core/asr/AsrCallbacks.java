// Stand-in for the iFlytek SparkChain service (com.iflytek.sparkchain.core.asr): the callbacks of a recognition session.
package com.iflytek.sparkchain.core.asr;

public interface AsrCallbacks {
    void onResult(ASR.ASRResult result, Object usrTag);

    void onError(ASR.ASRError error, Object usrTag);

    void onBeginOfSpeech();

    void onEndOfSpeech();
}

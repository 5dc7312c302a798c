// Stand-in for the iFlytek SparkChain speech recognition (com.iflytek.sparkchain.core.asr.ASR): it hands over the text set with recognise(String) as the session's final result when the session stops.
package com.iflytek.sparkchain.core.asr;

public class ASR {

    private static volatile String hostText = "";

    private AsrCallbacks callbacks;
    private String usrTag;
    private boolean started;

    /** The text the next sessions recognise. */
    public static void recognise(String text) {
        hostText = text == null ? "" : text;
    }

    public void registerCallbacks(AsrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * These session settings are ignored here, unlike SparkChain, which applies them to
     * recognition.
     */
    public void language(String language) {
    }

    public void domain(String domain) {
    }

    public void accent(String accent) {
    }

    public void vinfo(boolean vinfo) {
    }

    public void dwa(String dwa) {
    }

    public void nunum(boolean nunum) {
    }

    public void vadEos(int vadEos) {
    }

    public int start(String usrTag) {
        this.usrTag = usrTag;
        this.started = true;
        return 0;
    }

    /**
     * Drops the audio, unlike SparkChain, which recognises it; stop reports the text set by
     * recognise instead.
     */
    public int write(byte[] data) {
        return 0;
    }

    public int stop(boolean cancel) {
        if (!started) {
            return 0;
        }
        started = false;
        if (!cancel && callbacks != null) {
            callbacks.onResult(new ASRResult(2, hostText), usrTag);
        }
        return 0;
    }

    public static class ASRResult {
        private final int status;
        private final String bestMatchText;

        public ASRResult(int status, String bestMatchText) {
            this.status = status;
            this.bestMatchText = bestMatchText;
        }

        public int getStatus() {
            return status;
        }

        public String getBestMatchText() {
            return bestMatchText;
        }
    }

    public static class ASRError {
        private final int code;
        private final String errMsg;
        private final String sid;

        public ASRError(int code, String errMsg, String sid) {
            this.code = code;
            this.errMsg = errMsg;
            this.sid = sid;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public String getSid() {
            return sid;
        }
    }
}

// Stand-in for the iFlytek speech service (com.iflytek.cloud.SpeechSynthesizer): it takes the text to speak and keeps it in spokenTexts().
package com.iflytek.cloud;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    private static final List<String> SPOKEN = new ArrayList<>();

    private final Map<String, String> parameters = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return synthesizer;
    }

    /** The texts handed over to be spoken, oldest first. */
    public static synchronized List<String> spokenTexts() {
        return new ArrayList<>(SPOKEN);
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /**
     * Plays nothing: it records the text and at once calls onSpeakBegin and onCompleted(null),
     * unlike the service, which calls them as speech starts and ends.
     */
    public int startSpeaking(String text, SynthesizerListener listener) {
        synchronized (SpeechSynthesizer.class) {
            SPOKEN.add(text);
        }
        if (listener != null) {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        }
        return 0;
    }

    public boolean isSpeaking() {
        return false;
    }

    public void stopSpeaking() {
    }
}

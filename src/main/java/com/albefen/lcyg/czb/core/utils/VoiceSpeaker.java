/*
 * Wraps one shared speech synthesizer that speaks messages using local voice resources from the
 * app's assets. initEngine must be called first: it creates the synthesizer with this object as
 * the init listener and sets its parameters. speak does nothing until onInit has reported success.
 * Each new message cuts off the one being spoken, and a preference can turn speech off.
 */
package com.albefen.lcyg.czb.core.utils;

import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;
import com.albefen.lcyg.czb.core.application.App;

/**
 * 语音合成
 */
public class VoiceSpeaker implements InitListener, SynthesizerListener {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile VoiceSpeaker instance;
    /**
     * Used both as the voice parameter and to name the voice resource file.
     */
    private static String voiceName = "xiaoyan";
    private SpeechSynthesizer synthesizer;
    private boolean initialized = false;

    private VoiceSpeaker() {
    }

    public static VoiceSpeaker getInstance() {
        if (instance == null) {
            synchronized (VoiceSpeaker.class) {
                if (instance == null) {
                    instance = new VoiceSpeaker();
                }
            }
        }
        return instance;
    }

    /**
     * Joins the common resource and the voice resource with ";"; e.g. voice "xiaoyan" gives the
     * asset paths for tts/common.jet and tts/xiaoyan.jet.
     */
    private String buildResourcePath() {
        StringBuilder builder = new StringBuilder();
        // 通用合成资源
        builder.append(ResourceUtil.generateResourcePath(App.getInstance(),
                ResourceUtil.RESOURCE_TYPE.assets, "tts" + "/common.jet"));
        builder.append(";");
        // 发音人资源
        builder.append(ResourceUtil.generateResourcePath(App.getInstance(),
                ResourceUtil.RESOURCE_TYPE.assets, "tts" + "/" + voiceName + ".jet"));
        return builder.toString();
    }

    private void stopSpeaking() {
        if (synthesizer == null) return;
        synthesizer.stopSpeaking();
    }

    /**
     * 初始化语音合成引擎
     */
    public void initEngine() {
        // A repeated call reuses the existing synthesizer and only sets the parameters again.
        if (synthesizer == null) {
            synthesizer = SpeechSynthesizer.createSynthesizer(App.getInstance(), this);
        }
        // Creation can return null; then no parameters are set and speak keeps returning early.
        if (synthesizer == null) {
            return;
        }

        // 清空参数
        synthesizer.setParameter("params", null);
        // 根据合成引擎设置相应参数
        // 设置本地合成
        synthesizer.setParameter("engine_type", "local");
        synthesizer.setParameter("tts_res_path", buildResourcePath());

        // 设置发音人
        synthesizer.setParameter("voice_name", voiceName);
        // 设置合成语速
        synthesizer.setParameter("speed", "50");
        // 设置合成音调
        synthesizer.setParameter("pitch", "50");
        // 设置合成音量
        synthesizer.setParameter("volume", "100");
        //设置播放器音频流类型
        synthesizer.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        synthesizer.setParameter("request_audio_focus", "true");
    }


    public void speak(String msg) {
        if (synthesizer == null) return;
        // Speech is on unless the stored flag is false.
        boolean isVoiceEnable = ConfigPrefs.getBoolean2("isVoiceEnable", true);
        if (!isVoiceEnable) return;

        // Messages sent before initialization succeeds are dropped, not queued.
        if (initialized) {
            if (synthesizer.isSpeaking()) {
                stopSpeaking();
            }
            synthesizer.startSpeaking(msg, this);
        }
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
    }

    @Override
    public void onCompleted(SpeechError error) {
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }

    @Override
    public void onSpeakBegin() {
    }

    @Override
    public void onSpeakPaused() {
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onInit(int code) {
        // Only a zero code marks the engine ready; any other code clears the flag.
        initialized = code == 0;
    }
}

/*
 * Drives one speech-recognition session at a time. start() checks state, SDK and network on the
 * caller thread, then a single IO thread opens the ASR session and starts the recorder, whose
 * audio is written into the session while recording is true. Results, errors and volume arrive
 * through SDK and recorder callbacks and are relayed to SpeechCallback on the main thread, where a
 * Handler also runs the 10 s start timeout and the 60 s recording cap. Every stop path ends in
 * stopSession, and release() shuts the object down for good.
 */
package com.albefen.lcyg.czb.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.iflytek.sparkchain.core.SparkChain
import com.iflytek.sparkchain.core.asr.ASR
import com.iflytek.sparkchain.core.asr.AsrCallbacks
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 讯飞SparkChain ASR语音识别控制器
 *
 * SpeechCallback 的回调都会切换到主线程执行
 */
internal class SparkAsrController {

    companion object {
        // 单次会话最大时长
        private const val MAX_RECORD_DURATION_MS = 60_000L
        // 会话启动超时时间
        private const val SESSION_TIMEOUT_MS = 10_000L
        // 音量回调节流间隔
        private const val VOLUME_THROTTLE_MS = 100L
    }

    @Volatile
    private var callback: SpeechCallback? = null       // 外部回调（主线程回调）
    private val handler = Handler(Looper.getMainLooper())  // 主线程Handler

    // 独立线程：执行ASR会话启停，避免阻塞主线程
    private val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "SparkChainASR-IO")
    }

    @Volatile
    private var asr: ASR? = null                       // 讯飞ASR实例
    @Volatile
    private var recorder: AudioRecorder? = null        // 录音器实例
    /**
     * Set from elapsedRealtime at each start, e.g. "123456789", and reported with the timeout and
     * start-failure errors.
     */
    @Volatile
    private var sessionId: String = ""                 // 本次会话标识

    /**
     * True from a successful asr.start until the first stopSession or release cleanup; getAndSet
     * there lets only one caller perform the stop.
     */
    private val recording = AtomicBoolean(false)       // 是否正在录音
    private val starting = AtomicBoolean(false)        // 是否正在启动会话
    private val released = AtomicBoolean(false)        // 是否已释放资源
    private val timedOut = AtomicBoolean(false)        // 是否已超时

    /**
     * 最大录音时长计时任务
     */
    private val maxDurationTask = Runnable {
        // Runs on the main thread after 60 s; stopRecord(true) stops without cancelling, so a
        // final result can still arrive.
        if (released.get()) return@Runnable
        callback?.onMaxDurationReached()
        stopRecord(true)
    }
    /**
     * 会话启动超时计时任务
     */
    private val timeoutTask = Runnable {
        if (released.get()) return@Runnable
        // Can act only while asr.start is still running past 10 s; timedOut then makes
        // startSession stop the ASR once start returns, and compareAndSet keeps the error from
        // being reported twice.
        if (starting.get() && timedOut.compareAndSet(false, true)) {
            stopRecorderOnly()
            callback?.onError(-2, "会话启动超时，请检查网络", sessionId)
        }
    }

    /**
     * 语音识别回调接口（全部主线程执行）
     */
    interface SpeechCallback {
        /**
         * 开始录音
         */
        fun onRecordingStarted()
        /**
         * 中间识别结果（实时更新）
         */
        fun onIntermediateResult(text: String)
        /**
         * 最终识别结果（识别完成）
         */
        fun onFinalResult(text: String)
        /**
         * 停止识别
         */
        fun onStopped()
        /**
         * 达到最大录音时长
         */
        fun onMaxDurationReached()
        /**
         * 识别发生错误
         * @param code 错误码
         * @param msg 错误描述
         * @param sid 会话标识
         */
        fun onError(code: Int, msg: String, sid: String)
        /**
         * 录音音量变化（0~100）
         */
        fun onVolume(volume: Int)
    }

    /**
     * 设置外部回调接口
     * @param callback 回调实现
     */
    fun setCallback(callback: SpeechCallback?) {
        this.callback = callback
    }

    /**
     * 在指定线程池中运行任务
     * @param task 可执行任务
     */
    private fun submitTask(task: () -> Unit) {
        // Rejection comes once release() has shut the executor down, so late start or stop
        // requests are dropped silently.
        try {
            ioExecutor.execute { task() }
        } catch (_: RejectedExecutionException) {
            // 线程池已关闭，忽略
        }
    }

    /**
     * 在主线程中运行任务
     * @param block 可执行任务
     */
    private fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            handler.post { block() }
        }
    }

    /**
     * 安全执行代码块，避免ux异常崩溃
     * @param block 可执行任务
     */
    private inline fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (_: Throwable) {
        }
    }

    /**
     * 检查SDK、网络，开始会话
     * @param context 用户上下文：一般是Activity / Application
     */
    fun start(context: Context) {
        // Checks run in this order; each failure reports onError with code -1 (SDK not initialised
        // or already busy) or -3 (no network) and an empty session id.
        if (released.get()) {
            return
        }
        if (!isSdkInitialized()) {
            runOnMainThread {
                callback?.onError(-1, "SDK未初始化", "")
            }
            return
        }
        if (recording.get() || starting.get()) {
            runOnMainThread {
                callback?.onError(-1, "正在识别中，请勿重复启动", "")
            }
            return
        }
        if (!isNetworkAvailable(context)) {
            runOnMainThread {
                callback?.onError(-3, "无网络连接", "")
            }
            return
        }
        // The busy check above is not atomic; startSession repeats it with compareAndSet on the IO
        // thread.
        submitTask { startSession() }
    }

    /**
     * 手动停止录音，认为用户说话完毕；
     * 服务端会继续推理语音，最终通过ASRCallbacks.onResult返回结果
     * @param waitFinal 是否等待最终结果（true：等待，false：立即停止）
     */
    fun stopRecord(waitFinal: Boolean = true) {
        if (released.get() || !recording.get()) {
            return
        }
        cancelMaxDurationTimer()
        // waitFinal=true passes cancel=false, letting the service finish and deliver a final
        // result; false cancels the session.
        submitTask { stopSession(cancel = !waitFinal) }
    }

    /**
     * 释放所有资源
     */
    fun release() {
        // getAndSet lets release run once; start and stopRecord also return early afterwards.
        if (released.getAndSet(true)) {
            return
        }

        // Drops pending timeout, cap timer and queued main-thread posts before the callback is
        // nulled.
        handler.removeCallbacksAndMessages(null)
        callback = null

        // The recorder is stopped at once here and again on the IO thread, after any in-flight
        // startSession that may have started a new one.
        stopRecorderOnly()

        submitTask {
            stopRecorderOnly()
            if (recording.getAndSet(false)) {
                runSafely { asr?.stop(true) }
            }
            asr = null
        }

        try {
            // shutdown still runs the cleanup task already queued, then refuses new work.
            ioExecutor.shutdown()
        } catch (_: RejectedExecutionException) {
        }
    }

    /**
     * 检查网络是否可用
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * 检查SDK是否初始化
     */
    private fun isSdkInitialized(): Boolean {
        return SparkChain.getInst().initCode == 0
    }

    /**
     * 音频录音器回调
     */
    private val audioCallback = object : AudioRecorder.AudioRecorderCallback {

        // Volume is forwarded at most once per 100 ms; readings at 0, 40 and 120 ms forward only
        // the ones at 0 and 120.
        private var lastVolumeTime = 0L   // 用于音量回调节流

        /**
         * 音频数据回调
         * @param data 音频数据
         * @param size 数据大小
         */
        override fun onAudioData(data: ByteArray, size: Int) {
            // Audio captured before recording is set or after a stop is discarded instead of
            // written to the session.
            if (recording.get()) {
                asr?.write(data)
            }
        }

        /**
         * 音量变化回调
         * @param db 音量分贝
         * @param volume 音量0~100%
         */
        override fun onAudioVolume(db: Double, volume: Int) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastVolumeTime < VOLUME_THROTTLE_MS) {
                return
            }
            lastVolumeTime = now
            runOnMainThread {
                callback?.onVolume(volume)
            }
        }
    }

    /**
     * ASR识别结果回调
     */
    private val asrCallbacks = object : AsrCallbacks {
        /**
         * 当ASR识别出错时触发，errorCode 非0时代表出现异常
         * @param asrError  错误信息
         * @param usrTag    用户自定义标签
         */
        override fun onError(asrError: ASR.ASRError?, usrTag: Any?) {
            val err = asrError ?: return
            val code = err.code
            val msg = err.errMsg
            val sid = err.sid
            // Reports the error, then cancels the session without waiting for a final result;
            // stopSession does nothing if recording is already false.
            runOnMainThread {
                callback?.onError(code, msg, sid)
                cancelSession()
            }
        }
        /**
         * 当ASR识别结果就绪的时候触发，包含本次请求的最终结果和中间结果
         * @param asrResult  识别结果
         * @param usrTag     用户自定义标签，可用于返回当前结果的状态或其他信息
         */
        override fun onResult(asrResult: ASR.ASRResult?, usrTag: Any?) {
            val result = asrResult ?: return
            val status = result.status   // 2代表最终结果，其余为中间结果
            val text = result.bestMatchText
            runOnMainThread {
                // After a final result the session is stopped with cancel=true, since nothing more
                // is expected; intermediate text is passed through unchanged.
                if (status == 2) {
                    callback?.onFinalResult(text)
                    stopRecord(false)
                } else {
                    callback?.onIntermediateResult(text)
                }
            }
        }
        /**
         * VAD检测到说话的时候调用
         */
        override fun onBeginOfSpeech() {
        }
        /**
         * VAD检测到说话结束时调用
         */
        override fun onEndOfSpeech() {
        }
    }

    /**
     * 获取AudioRecorder实例并开始录音
     */
    private fun startRecorder() {
        // Reuses the held recorder, otherwise calls AudioRecorder.getInstance(); because
        // stopRecorderOnly nulls the field, each new session fetches it again.
        val rec = recorder ?: AudioRecorder.getInstance().also {
            recorder = it
        }
        rec.stop()
        rec.setCallback(audioCallback)
        rec.start()
    }

    /**
     * 停止并释放recorder
     */
    private fun stopRecorderOnly() {
        runSafely {
            recorder?.stop()
            recorder?.release()
        }
        recorder = null
    }

    /**
     * 取消最大录音时长计时任务
     */
    private fun cancelMaxDurationTimer() {
        handler.removeCallbacks(maxDurationTask)
    }

    /**
     * 取消当前会话，不等待最终结果
     */
    private fun cancelSession() {
        cancelMaxDurationTimer()
        submitTask { stopSession(cancel = true) }
    }

    /**
     * 开始会话（在IO线程执行）
     */
    private fun startSession() {
        // Returns if released, already recording, or another start holds the starting flag.
        if (released.get() || recording.get() || !starting.compareAndSet(false, true)) {
            return
        }
        timedOut.set(false)
        // Posted before asr.start, which may block; the finally block removes it, so it acts only
        // if start takes longer than 10 s.
        handler.postDelayed(timeoutTask, SESSION_TIMEOUT_MS)

        try {
            val asr = asr ?: ASR().also {
                it.registerCallbacks(asrCallbacks)
                this.asr = it
            }

            asr.language("zh_cn")
            asr.domain("iat")
            asr.accent("mandarin")
            asr.vinfo(true)
            asr.dwa("wpgs")
            asr.nunum(true)
            asr.vadEos(10_000)

            sessionId = SystemClock.elapsedRealtime().toString()
            // An exception from start is mapped to -1 and takes the same path as a non-zero return
            // code.
            val ret = runCatching { asr.start(sessionId) }.getOrElse { -1 }

            // release or the timeout may have happened while start was running; either way the new
            // session is stopped with cancel=true and no recorder is started.
            if (released.get()) {
                runSafely { asr.stop(true) }
                return
            }
            if (timedOut.get()) {
                runSafely { asr.stop(true) }
                runOnMainThread { callback?.onStopped() }
                return
            }
            if (ret != 0) {
                runOnMainThread {
                    callback?.onError(ret, "启动会话失败", sessionId)
                }
                return
            }
            // recording is set before the recorder starts, so the first audio chunks are written
            // rather than dropped.
            recording.set(true)
            runOnMainThread {
                callback?.onRecordingStarted()
                handler.postDelayed(maxDurationTask, MAX_RECORD_DURATION_MS)
            }
            startRecorder()
        } finally {
            // Runs on every exit, the early returns included, so a failed or timed-out start does
            // not block the next one.
            starting.set(false)
            handler.removeCallbacks(timeoutTask)
        }
    }

    /**
     * 实际停止ASR会话的操作（在IO线程执行）
     * @param cancel 是否取消会话 true：取消会话 false：停止会话
     */
    private fun stopSession(cancel: Boolean) {
        // getAndSet turns repeat stops from the user, cap timer, final result or error into
        // no-ops, so onStopped fires once per session.
        if (recording.getAndSet(false)) {
            stopRecorderOnly()
            runSafely { asr?.stop(cancel) }
            runOnMainThread {
                callback?.onStopped()
            }
        }
    }
}

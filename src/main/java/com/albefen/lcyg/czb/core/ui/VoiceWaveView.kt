/*
 * Animates a centred row of rounded bars whose heights follow a voice volume level. setVolume
 * turns a level from 0 to 9 into per-bar target heights, tallest in the middle, and collapseBars
 * drops every target to the minimum. Each onDraw moves the current heights a step toward the
 * targets. It posts another frame while animating is true, and only onDetachedFromWindow clears
 * that flag.
 */
package com.albefen.lcyg.czb.core.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.Random
import kotlin.math.abs

/**
 * 声纹动画视图 — 纯 View 绘制实现。
 *
 * 绘制多根圆角竖线，高度随音量动态伸缩，
 * 中间高、两侧低形成声纹效果。
 */
class VoiceWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : View(context, attrs) {

    private var barCount = 30
    private var barWidth = 8f
    private var barSpacing = 10f
    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private var barCornerRadius = 4f
    private var minBarScale = 0.15f
    private var maxBarScale = 0.9f

    private val random = Random()
    // 各竖线当前高度比例
    private var currentHeights = FloatArray(barCount) { minBarScale }
    /**
     * Both height arrays and barJitter are sized from barCount at construction. Heights are
     * fractions of the view height.
     */
    private var targetHeights = FloatArray(barCount) { minBarScale }
    private val barJitter = FloatArray(barCount) { 0.85f + random.nextFloat() * 0.15f }

    // 插值平滑系数，值越小过渡越柔和
    private val smoothingFactor = 0.12f

    private var animating = false

    /** 外部回调：音量变化时更新竖线目标高度 */
    fun setVolume(volume: Int) {
        // Maps 0 to 9 onto 0 to 1 with a 1.3 boost: volume 5 gives 0.72, and any volume of 7 or
        // more saturates at 1.
        val normalized = (volume.coerceIn(0, 9) / 9f * 1.3f).coerceAtMost(1f)

        for (i in 0 until barCount) {
            // 中间高 两侧低
            val center = barCount / 2f
            val dist = abs(i - center) / center
            // The envelope falls from 1 at bar 15 to 0.5 at bar 0. For example, volume 5 with
            // jitter 0.9 gives 0.65 at the centre and 0.33 at the edge.
            val envelope = 1f - dist * 0.5f

            // Jitter drifts by up to ±0.03 per call and is clamped to the range 0.85 to 1, so
            // neighbouring bars differ slightly.
            barJitter[i] = (barJitter[i] + (random.nextFloat() * 0.06f - 0.03f))
                .coerceIn(0.85f, 1.0f)

            val scale = normalized * envelope * barJitter[i]
            targetHeights[i] = scale.coerceIn(minBarScale, maxBarScale)
        }

        animating = true
        postInvalidateOnAnimation()
    }

    /** 所有竖线平滑收缩到最低高度 */
    fun collapseBars() {
        animating = true
        for (i in targetHeights.indices) {
            targetHeights[i] = minBarScale
        }
        postInvalidateOnAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animating = false
        removeCallbacks(null)
    }

    /** 外部设置波浪颜色 */
    fun setWaveColor(color: Int) {
        wavePaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width
        val h = height
        if (w <= 0 || h <= 0) return

        // 动画迭代 插值逼近目标高度
        for (i in currentHeights.indices) {
            // Each frame closes 12% of the gap: a bar rising from 0.15 toward 0.65 reaches 0.21
            // after one frame.
            currentHeights[i] += (targetHeights[i] - currentHeights[i]) * smoothingFactor
        }

        // 居中绘制
        val totalWidth = barCount * barWidth + (barCount - 1) * barSpacing
        var startX = (w - totalWidth) / 2f

        for (heightScale in currentHeights) {
            val barH = h * heightScale
            val top = (h - barH) / 2f
            canvas.drawRoundRect(
                startX, top,
                startX + barWidth, top + barH,
                barCornerRadius, barCornerRadius,
                wavePaint,
            )
            startX += barWidth + barSpacing
        }

        // 持续动画
        if (animating) {
            postInvalidateOnAnimation()
        }
    }
}

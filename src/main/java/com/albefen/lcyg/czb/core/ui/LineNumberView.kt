/*
 * Paints line numbers for an EditText scrolled by a NestedScrollView. bindEditor must supply both
 * views first. After that, onMeasure sizes the strip to fit the largest line number, and onDraw
 * uses the editor's text layout and the scroll offset to number only the visible lines. Touches on
 * the strip are passed to the scroll view.
 */
package com.albefen.lcyg.czb.core.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import com.albefen.lcyg.fbj.R
import kotlin.math.max

/**
 * 行号视图。
 */
class LineNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Right alignment makes the x given to drawText the right edge of each number, so numbers of
     * different lengths line up.
     */
    private val lineNumPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.RIGHT }

    private var editText: EditText? = null
    private var scrollView: NestedScrollView? = null

    private var pendingLayout: Runnable? = null

    /**
     * Text size changes how wide the digits are, so this setter re-measures; the colour setter
     * only redraws.
     */
    var lineNumTextSize: Float = 18f
        set(value) { field = value; lineNumPaint.textSize = value; relayout(); invalidate() }
    var lineNumTextColor: Int = 0xFF666666.toInt()
        set(value) { field = value; lineNumPaint.color = value; invalidate() }
    var lineNumPaddingRight: Float = 16f
        set(value) { field = value; relayout(); invalidate() }
    var lineNumMinWidth: Int = 0
        set(value) { field = value; relayout(); invalidate() }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LineNumberView)
        lineNumTextSize = a.getDimension(R.styleable.LineNumberView_lineNumTextSize, 18f * resources.displayMetrics.scaledDensity)
        lineNumTextColor = a.getColor(R.styleable.LineNumberView_lineNumTextColor, 0xFF666666.toInt())
        setBackgroundColor(a.getColor(R.styleable.LineNumberView_lineNumBgColor, 0xFFF5F5F5.toInt()))
        lineNumPaddingRight = a.getDimension(R.styleable.LineNumberView_lineNumPaddingRight, 16f)
        lineNumMinWidth = a.getDimensionPixelSize(R.styleable.LineNumberView_lineNumMinWidth, 60)
        a.recycle()

        lineNumPaint.textSize = lineNumTextSize
        lineNumPaint.color = lineNumTextColor
    }

    private fun relayout() {
        requestLayout()
    }

    /** 绑定编辑器并同步文本外观 */
    fun bindEditor(editText: EditText, scrollView: NestedScrollView) {
        this.editText = editText
        this.scrollView = scrollView
        // These go through the setters, so the strip takes the editor's pixel text size and colour
        // and re-measures.
        lineNumTextSize = editText.textSize
        lineNumTextColor = editText.currentTextColor
        requestLayout()
        invalidate()
    }

    /**
     * Debounces re-measures: each call cancels the pending one, so a burst of calls spaced under
     * 120 ms apart ends in a single requestLayout.
     */
    fun scheduleLayout() {
        pendingLayout?.let { removeCallbacks(it) }
        val r = Runnable { relayout() }
        pendingLayout = r
        postDelayed(r, 120L)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val et = editText ?: return
        val layout = et.layout ?: return
        val scrollY = scrollView?.scrollY ?: 0
        val mHeight = scrollView?.height ?: return
        val x = width - lineNumPaddingRight
        val paddingTop = et.paddingTop.toFloat()
        val visibleTop = scrollY
        val visibleBottom = scrollY + mHeight

        for (i in 0 until layout.lineCount) {
            val lineTop = layout.getLineTop(i)
            val lineBottom = layout.getLineBottom(i)

            // Lines that end above the viewport are skipped. Lines run top to bottom, so the first
            // line that starts below the viewport ends the loop.
            if (lineBottom < visibleTop) continue
            if (lineTop > visibleBottom) break

            // Converts from editor layout coordinates to this view's coordinates: a baseline of
            // 300, a scroll of 250 and a padding of 8 give y = 58.
            val y = layout.getLineBaseline(i) - scrollY + paddingTop
            canvas.drawText((i + 1).toString(), x, y, lineNumPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val et = editText
        // The widest number is the line count, so 250 lines measures "250"; before a layout exists
        // it measures "1".
        val maxLineNumWidth = if (et?.layout != null) {
            lineNumPaint.measureText("${et.layout!!.lineCount}")
        } else {
            lineNumPaint.measureText("1")
        }

        val desiredWidth = (maxLineNumWidth + lineNumPaddingRight).toInt()
        setMeasuredDimension(max(desiredWidth, lineNumMinWidth), MeasureSpec.getSize(heightMeasureSpec))
    }

    /**
     * Returning true claims the whole gesture, so a drag on the strip keeps scrolling the editor.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scrollView?.onTouchEvent(event)
        return true
    }
}

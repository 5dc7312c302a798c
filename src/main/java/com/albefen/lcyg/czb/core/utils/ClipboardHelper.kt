/*
 * Wraps the system ClipboardManager for two jobs: overwriting the primary clip with empty plain
 * text, and reading the first item of the primary clip as trimmed plain text. Each returns quietly
 * on any Exception, and the check method reuses the read path, so its answer always matches what a
 * read would return.
 */
package com.albefen.lcyg.czb.core.utils

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context

/**
 * 剪贴板辅助工具类
 */
object ClipboardHelper {
    /**
     * 清空系统剪贴板
     * @param context 上下文
     */
    fun clearClipboard(context: Context) {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: return
            // Replaces rather than removes the clip: the new primary clip has an empty label and
            // empty text content.
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        } catch (_: Exception) {
            // 静默失败
        }
    }

    /**
     * 从系统剪贴板读取文本内容
     * @param context 上下文
     * @return 剪贴板文本，如果没有有效文本则返回null
     */
    fun readClipboardText(context: Context): String? {
        return try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: return null
            if (!clipboard.hasPrimaryClip()) return null

            val clipData = clipboard.primaryClip ?: return null
            if (clipData.itemCount == 0) return null

            val mimeTypes = clipData.description
            // A clip whose description lacks text/plain is rejected, and only item 0 is ever read;
            // whitespace-only text such as "  " ends up as null.
            if (!mimeTypes.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) return null
            val text = clipData.getItemAt(0).text?.toString()?.trim()

            if (text.isNullOrBlank()) null else text
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 检查剪贴板是否包含有效的文本内容
     * @param context 上下文
     * @return 是否包含有效文本
     */
    fun hasClipboardText(context: Context): Boolean {
        return readClipboardText(context) != null
    }
}

/*
 * Shows a full-width dialog with an optional title and a body text, closed by its button.
 * newInstance stores only the content in the arguments. readArguments reads both the title and
 * content keys back into fields, and initData then copies them into the views.
 */
package com.albefen.lcyg.czb.common.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.albefen.lcyg.czb.core.base.BaseDialogFragment2
import com.albefen.lcyg.czb.databinding.DialogCommonNotesBinding

class CommonNotesDialogFragment : BaseDialogFragment2<DialogCommonNotesBinding>() {

    private var title: String? = null
    private var content: String? = null

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_CONTENT = "KEY_CONTENT"

        @JvmStatic
        fun newInstance(contentStr: String?): CommonNotesDialogFragment {
            val fragment = CommonNotesDialogFragment()
            val bundle = Bundle()
            bundle.putString(KEY_CONTENT, contentStr)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun readArguments(arguments: Bundle?, savedInstanceState: Bundle?) {
        arguments?.run {
            title = getString(KEY_TITLE)
            content = getString(KEY_CONTENT)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        // A null or empty title leaves the title view as the layout set it.
        if (!TextUtils.isEmpty(title)) {
            binding.titleTv.text = title
        }
        // The content is assigned even when it is null.
        binding.contentTv.text = content

        binding.closeBtn.setOnClickListener {
            // The dialog closes even if the host state has already been saved, without throwing.
            dismissAllowingStateLoss()
        }

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCommonNotesBinding = DialogCommonNotesBinding.inflate(inflater, container, false)

    /**
     * The dialog spans the full window width.
     */
    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

}

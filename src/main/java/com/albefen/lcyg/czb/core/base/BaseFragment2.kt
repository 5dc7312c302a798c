/*
 * Base SupportFragment that inflates a ViewBinding in onCreateView, reads arguments and registers
 * an activity-result launcher in onCreate, and calls initView then initData once the view exists.
 * It caches the attaching activity and, when that activity implements DialogHost, routes loading,
 * toast and error display through it; otherwise those helpers do nothing. The DataListener
 * callbacks map onto these helpers, and onDestroy clears the private main-thread handler.
 */
package com.albefen.lcyg.czb.core.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import me.yokeyword.fragmentation.SupportFragment

abstract class BaseFragment2<VD : ViewBinding> : SupportFragment(), DataListener {
    override fun onItemAdded(record: ApiResponse?) {
    }

    /**
     * Unlike the dialog base, error callbacks here show an error instead of a toast.
     */
    override fun onError2(message: String?) {
        showError(message)
    }

    override fun onTitleChanged(message: String?) {
    }


    private var host: DialogHost? = null
    private var activity: Activity? = null
    private var _binding: VD? = null
    private val handler = Handler(Looper.getMainLooper())
    private var _activityLauncher: ActivityResultLauncher<Intent>? = null



    // --- 生命周期 ---
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = getActivity()
        // The cast yields null for activities without DialogHost, making every helper below a
        // no-op.
        this.host = getActivity() as? DialogHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before registration, so activityLauncher is still null inside readArguments;
        // registering in onCreate keeps to the Activity Result API rule of registering before
        // STARTED.
        readArguments(arguments, savedInstanceState)
        _activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleActivityResult(result)
            }
    }

    // 保存引用以便复用
    protected val activityLauncher: ActivityResultLauncher<Intent>?
        get() = _activityLauncher

    /**
     * Handle the activity result for this fragment. Subclasses can override.
     */
    protected open fun handleActivityResult(result: ActivityResult) {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // inflateBinding returns non-null here, so the root view is always returned and
        // onViewCreated follows.
        _binding = inflateBinding(inflater, container)
        return _binding?.root
    }


    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null) // 清空 Handler
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // View setup runs before data loading, the reverse of the dialog base's order.
        initView(view)
        initData(savedInstanceState)
    }

    // --- 核心抽象方法 (子类必须实现) ---

    /**
     * 接收参数 (Arguments)
     * 在 onCreate 阶段调用
     */
    protected abstract fun readArguments(arguments: Bundle?, savedInstanceState: Bundle?)

    /**
     * 绑定布局 Binding
     * 你需要在子类中实现 inflate
     */
    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VD


    /**
     * 初始化视图
     */
    protected abstract fun initView(view: View)

    /**
     * 初始化数据
     */
    protected abstract fun initData(savedInstanceState: Bundle?)


    // --- 通用 UI 工具 ---
    protected val hostActivity: Activity? get() = activity
    override fun onRefresh() {
        dismissLoading()
    }

    /**
     * onClear opens a cancelable loading dialog that onRefresh later dismisses.
     */
    override fun onClear() {
        showLoadingDialog()
    }

    override fun onItemRemoved(body: ApiResponse?) {
        showError(body?.message)
    }

    override fun onMessage(msg: String?) {
        showError(msg)
    }

    @JvmOverloads
    fun showLoadingDialog(isCancel: Boolean = true) {
        host?.showLoading(isCancel)
    }

    fun showToast(msg: String?) {
        host?.showToast(msg)
    }

    fun dismissLoading() {
        host?.dismissLoading()
    }

    fun showError(errContent: String?) {
        host?.showError(errContent)
    }

    /**
     * Throws IllegalStateException if read before onCreateView, for example inside readArguments.
     */
    val binding: VD
        get() = _binding ?: error("ViewBinding 未初始化")
}

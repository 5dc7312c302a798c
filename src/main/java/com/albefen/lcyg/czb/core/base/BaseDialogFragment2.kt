/*
 * Base dialog fragment that fits a ViewBinding layout, argument reading, an activity-result
 * launcher and host-delegated loading, toast and error display into the dialog lifecycle. onAttach
 * caches the activity and, if it implements DialogHost, uses it as the host for every UI helper.
 * onCreate reads arguments and registers the launcher. The isUseSuper flag picks one of two setup
 * paths: when true, onCreateDialog builds the dialog and binding and runs initData then initView;
 * when false, onCreateView inflates the binding and onViewCreated makes the same two calls.
 * onStart then sizes the window, and onDestroy drops pending main-thread callbacks.
 */
package com.albefen.lcyg.czb.core.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment2<VD : ViewBinding> : AppCompatDialogFragment(), DataListener {

    /**
     * Null when the activity does not implement DialogHost, which turns every helper below into a
     * no-op.
     */
    private var host: DialogHost? = null
    private var activity: Activity? = null
    private var _binding: VD? = null
    private val _handler = Handler(Looper.getMainLooper())
    private var _activityLauncher: ActivityResultLauncher<Intent>? = null


    // --- 生命周期 ---
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = getActivity()
        this.host = getActivity() as? DialogHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before registration, so activityLauncher is still null inside readArguments.
        readArguments(arguments, savedInstanceState)
        // Registering in onCreate meets the Activity Result API rule that callers register before
        // the fragment is STARTED; each result is forwarded to handleActivityResult.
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

    open override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With isUseSuper false the default dialog is returned and the layout comes from
        // onCreateView instead.
        if (!isUseSuper) {
            return super.onCreateDialog(savedInstanceState)
        }

        // 1. 创建自定义 Dialog
        val dialog = createCustomDialog(savedInstanceState) ?: super.onCreateDialog(
            savedInstanceState
        )

        // 2. 初始化 Binding (ViewBinding)
        if (_binding == null) {
            // Inflated without a parent; the null check keeps an existing binding rather than
            // inflating a second one.
            _binding = inflateBinding(layoutInflater, null)

        }

        // 3. 绑定数据
        initData()

        // 4. 初始化 View
        initView(savedInstanceState)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Only the false branch inflates here, so in isUseSuper mode the binding comes from
        // onCreateDialog and this returns whatever the superclass gives.
        return if (isUseSuper) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            _binding = inflateBinding(inflater, container)
            return _binding?.root
        }
    }

    override fun onStart() {
        super.onStart()
        // 统一设置 Window 属性
        dialog?.window?.apply {
            // configureWindow runs before width and height are written, so sizes set there are
            // overwritten by getDialogWidth and getDialogHeight; attributes is reassigned so the
            // window applies the changed params.
            configureWindow(this) // 允许子类额外配置
            val params = attributes
            params.width = getDialogWidth()
            params.height = getDialogHeight()
            attributes = params
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard makes initData and initView run on one path only, here or in onCreateDialog,
        // never on both.
        if (!isUseSuper) {
            initData()
            initView(savedInstanceState)
        }
    }

    override fun onDestroy() {
        // The null token removes every pending message and callback, so nothing posted runs after
        // destroy.
        _handler.removeCallbacksAndMessages(null) // 清空 Handler
        super.onDestroy()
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
    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VD?


    /**
     * 初始化视图
     */
    protected abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    // --- 可选配置 (子类按需覆盖) ---

    /**
     * 自定义 Dialog (例如 Bottom Sheet)
     * 如果返回 null，则使用默认 Dialog
     */
    protected open fun createCustomDialog(savedInstanceState: Bundle?): Dialog? = null

    /**
     * 额外的 Window 配置 (如 gravity, windowAnimations)
     */
    protected open fun configureWindow(window: Window) {}

    /**
     * 自定义宽度，默认 WRAP_CONTENT (-2)
     */
    protected open fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * 自定义高度，默认 WRAP_CONTENT (-2)
     */
    protected open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    // --- 通用 UI 工具 ---
    protected val handler: Handler get() = _handler
    protected val hostActivity: Activity? get() = activity
    protected val dialogHost: DialogHost? get() = host
    override fun onItemAdded(record: ApiResponse?) {
    }

    override fun onTitleChanged(message: String?) {
    }

    /**
     * onClear opens a cancelable loading dialog and onRefresh dismisses it.
     */
    override fun onRefresh() {
        dismissLoading()
    }

    override fun onClear() {
        showLoadingDialog()
    }

    /**
     * Errors go to a toast here, while onMessage and onItemRemoved use the host's showError.
     */
    override fun onError2(msg: String?) {
        showToast(msg)
    }

    override fun onMessage(msg: String?) {
        showError(msg)
    }

    override fun onItemRemoved(body: ApiResponse?) {
        showError(body?.message)
    }

    /**
     * Read by the lifecycle methods above; a subclass overrides it to true to let onCreateDialog
     * own the dialog and binding setup.
     */
    protected open val isUseSuper: Boolean = false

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
     * Throws IllegalStateException if read before inflation, for example inside readArguments when
     * isUseSuper is false.
     */
    protected val binding: VD
        get() = checkNotNull(_binding) { "ViewBinding尚未初始化，不要在视图生命周期外访问binding" }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Reflection sets DialogFragment's private mDismissed to false and mShownByMe to true
            // before the transaction, as this override does not call the base show; if the fields
            // cannot be reached the stack trace is printed and the dialog is still added.
            val dfc = Class.forName("androidx.fragment.app.DialogFragment")
            val mDismissedField = dfc.getDeclaredField("mDismissed")
            mDismissedField.setAccessible(true)
            mDismissedField.set(this, false)

            val mShownByMeField = dfc.getDeclaredField("mShownByMe")
            mShownByMeField.setAccessible(true)
            mShownByMeField.set(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // commitAllowingStateLoss lets the transaction commit even after the host's state is
        // saved, where commit would throw IllegalStateException.
        ft.commitAllowingStateLoss()
    }
}

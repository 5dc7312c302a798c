/*
 * Base for screens. It inflates a view binding and owns a reusable progress dialog, a
 * CompositeDisposable for Rx subscriptions and a launcher for activity results. It implements
 * DialogHost and DataListener by routing their callbacks to toasts, error dialogs and the loading
 * dialog. onCreate sets everything up before calling the subclass hooks init and then loadData.
 * onDestroy marks the activity destroyed so later show calls do nothing, drops posted dialogs and
 * disposes every subscription.
 */
package com.albefen.lcyg.czb.core.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.albefen.lcyg.czb.LauncherActivity
import com.albefen.lcyg.czb.core.utils.ActivityStack
import com.albefen.lcyg.czb.core.utils.ScreenshotUtils
import com.albefen.lcyg.czb.core.utils.StatusBarUtil
import com.albefen.lcyg.czb.core.utils.ToastUtils
import com.albefen.lcyg.fbj.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

abstract class BaseActivity2<VD : ViewBinding> : SupportActivity(), DialogHost, DataListener {
    override fun onItemAdded(record: ApiResponse?) {
    }

    override fun onTitleChanged(message: String?) {
    }


    /**
     * Null until onCreate assigns it, or if inflateBinding returns null. getBinding throws in that
     * case.
     */
    private var binding: VD? = null
    private var activityResultLauncher : ActivityResultLauncher<Intent>? = null
    private var disposables: CompositeDisposable? = null
    private var progressDialog: Dialog? = null
    private var progressMessageView: TextView? = null
    @Volatile
    private var resumed = false
    /**
     * Checked by showLoadingDialog, showError and showMessage, which return early once onDestroy
     * has set it.
     */
    @Volatile
    private var destroyed = false
    /**
     * showError posts its dialogs here, and onDestroy removes any still queued so none appear
     * after destruction.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override val context: Context
        get() = this

    /**
     * Built once in onCreate and reused by every loading call. Cancelling it clears the composite,
     * which disposes all running subscriptions but keeps the container usable.
     */
    private fun initProgressDialog() {
        val dialog = Dialog(this, R.style.dialog_noback)
        val contentView = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null)
        dialog.setContentView(contentView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnCancelListener {
            onCancelProgress()
            disposables?.clear()
        }
        progressMessageView = contentView.findViewById(R.id.progress_dialog_msgTextView)
        progressDialog = dialog
    }

    protected abstract fun inflateBinding(inflater: LayoutInflater): VD?

    protected fun getBinding(): VD = binding
        ?: throw IllegalStateException("Activity已销毁，不可使用binding")

    /**
     * Null before onCreate has registered it.
     */
    protected fun getActivityResultLauncher(): ActivityResultLauncher<Intent>? = activityResultLauncher

    protected abstract fun init()

    override fun showLoading(isCancel: Boolean) {
        this.showLoadingDialog(isCancel, null)
    }

    /**
     * Runs on the UI thread, so it may be called from background threads.
     */
    override fun dismissLoading() {
        runOnUiThread {
            progressDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }

    override fun showToast(msg: String?) {
        this.showMessage(msg, true)
    }

    override fun showErrorDialog(errContent: String?, cancel: Boolean, dismissListener: DialogInterface.OnDismissListener?) {
        this.showError(errContent, cancel, null, dismissListener)
    }

    override fun showErrorDialogWithListener(errContent: String?, dismissListener: DialogInterface.OnDismissListener?) {
        this.showError(errContent, true, null, dismissListener)
    }

    override fun showError(errContent: String?) {
        this.showError(errContent, true, null, null)
    }

    override fun onMessage(message: String?) {
        this.showToast(message)
    }

    override fun onError2(errorMessage: String?) {
        this.showError(errorMessage)
    }

    /**
     * Shows the response message as an error. A null or empty message shows nothing.
     */
    override fun onItemRemoved(eResult: ApiResponse?) {
        this.showError(eResult?.message)
    }

    override fun onRefresh() {
        this.dismissLoading()
    }

    /**
     * onClear opens a cancelable loading dialog, and onRefresh closes it.
     */
    override fun onClear() {
        this.showCancelableLoading()
    }

    /**
     * Subscriptions added after disposeAll are skipped, because the container is then null.
     */
    override fun addDisposable(disposable: Disposable) {
        if (disposable == null) return
        val d = this.disposables
        if (d != null && !d.isDisposed) {
            d.add(disposable)
        }
    }

    override fun removeDisposable(disposable: Disposable) {
        if (disposable == null) return
        val d = this.disposables
        if (d != null && !d.isDisposed) {
            d.remove(disposable)
        }
    }

    // 字体大小不跟随系统缩放
    override fun getResources(): Resources {
        val res = super.getResources()
        val configuration = res.configuration
        if (configuration.fontScale != 1.0f) {
            val newConfiguration = Configuration()
            newConfiguration.setToDefaults()
            res.updateConfiguration(newConfiguration, res.displayMetrics)
        }
        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 启动页被带到前台时直接结束
        if (this is LauncherActivity && (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0)) {
            finish()
            return
        }

        // Results must be registered before the activity is started, hence this early place in
        // onCreate.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            this.onActivityResultReceived(it)
        }

        // Created before init and loadData so subclasses can add subscriptions from them.
        this.disposables = CompositeDisposable()
        ActivityStack.push(this)
        this.initProgressDialog()
        // The binding must exist before setContentView, init and loadData use it.
        this.binding = this.inflateBinding(this.layoutInflater)
        this.setContentView(binding?.root)
        this.setStatusBarColor()
        this.init()
        this.loadData(savedInstanceState)
    }

    protected open fun setStatusBarColor() {
        StatusBarUtil.setStatusBarColorOpaque(this, this.resources.getColor(R.color.colorPrimary))
    }

    /**
     * The flag is set before dismissing and clearing the handler so that calls made meanwhile are
     * ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        resumed = false
        this.dismissLoading()
        mainHandler.removeCallbacksAndMessages(null)
        ActivityStack.removeActivity(this)
        this.disposeAll()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onStart() {
        super.onStart()
        resumed = true
    }

    override fun onStop() {
        super.onStop()
        resumed = false
    }

    protected fun onCancelProgress() {
    }

    protected abstract fun loadData(savedInstanceState: Bundle?)

    /**
     * Skips when destroyed or before the dialog exists. Cancelability and text are set on the
     * calling thread, but the dialog is shown on the UI thread and only if it is not already
     * showing.
     */
    open fun showLoadingDialog(isCancel: Boolean, msg: String?) {
        if (destroyed) return
        val dialog = progressDialog ?: return
        dialog.setCancelable(isCancel)
        progressMessageView?.text = msg
        // The message view's visibility follows whether msg is non-empty.
        ScreenshotUtils.setVisibilityArray(arrayOf(progressMessageView), booleanArrayOf(!TextUtils.isEmpty(msg)))
        runOnUiThread {
            progressDialog?.takeIf { !it.isShowing }?.show()
        }
    }

    fun showCancelableLoading() {
        this.showLoadingDialog(true, null)
    }

    /**
     * Does nothing for empty content or after destruction. Each call posts a new dialog, so
     * repeated errors stack up rather than replacing each other.
     */
    open fun showError(errContent: String?, cancel: Boolean, positiveCallback: MaterialDialog.SingleButtonCallback?, dismissListener: DialogInterface.OnDismissListener?) {
        if (TextUtils.isEmpty(errContent) || destroyed || errContent == null) {
            return
        }
        mainHandler.post {
            val builder = MaterialDialog.Builder(this)
                .title("系统提示")
                .content(errContent)
                .positiveText("确定")
                .cancelable(cancel)
            if (positiveCallback != null) {
                builder.onPositive(positiveCallback)
            }
            if (dismissListener != null) {
                builder.dismissListener(dismissListener)
            }
            builder.show()
        }
    }

    open fun showMessage(msg: String?, isShowCenter: Boolean) {
        if (TextUtils.isEmpty(msg) || destroyed) {
            return
        }
        ToastUtils.showShortMsg(msg, isShowCenter)
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultNoAnimator()
    }

    /**
     * Pops a fragment only while more than one is on the back stack. Otherwise it finishes, so the
     * root fragment is never popped into an empty screen.
     */
    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            finish()
        }
    }

    protected open fun onActivityResultReceived(result: ActivityResult?) {
    }

    /**
     * After this, the container is null and addDisposable and removeDisposable do nothing.
     */
    open fun disposeAll() {
        disposables?.dispose()
        disposables = null
    }
}

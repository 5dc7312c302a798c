/*
 * Contract an activity implements so fragments can hand it toasts, loading and error dialogs and
 * register RxJava Disposables with it; the base fragments reach it by casting their activity in
 * onAttach.
 */
package com.albefen.lcyg.czb.core.base

import android.content.Context
import android.content.DialogInterface
import io.reactivex.disposables.Disposable

interface DialogHost {

    fun showToast(msg: String?)
    fun showErrorDialog(
        errContent: String?, isCancelable: Boolean, onDismissListener: DialogInterface.OnDismissListener?
    )

    fun showErrorDialogWithListener(
        errContent: String?, onDismissListener: DialogInterface.OnDismissListener?
    )

    fun addDisposable(disposable: Disposable)
    fun removeDisposable(disposable: Disposable)
    fun dismissLoading()
    fun showLoading(isCancel: Boolean)
    val context: Context?

    fun showError(errContent: String?)

}

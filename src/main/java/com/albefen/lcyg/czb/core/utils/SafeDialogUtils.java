/*
 * Shows a DialogFragment from a fragment or an activity, then adds it on the main thread under a
 * tag unless a live dialog with that tag is already shown. The public entry points check for
 * nulls, an empty tag, an unattached fragment or a finishing activity at call time. showDialogNow
 * posts the actual transactions, so those checks are not repeated when they run. The overloads
 * without a tag use the dialog's simple class name, so two dialogs of the same class count as
 * duplicates.
 */
package com.albefen.lcyg.czb.core.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 安全的Dialog显示工具类
 */
public class SafeDialogUtils {
    
    /**
     * 安全地在Fragment中显示Dialog
     * @param fragment 当前Fragment
     * @param dialog 要显示的Dialog
     */
    public static void showFragmentDialog(Fragment fragment, DialogFragment dialog) {
        String tag = dialog.getClass().getSimpleName();
        showFragmentDialogWithTag(fragment, dialog, tag);
    }
    
    /**
     * 安全地在Fragment中显示指定tag的Dialog
     * @param fragment 当前Fragment
     * @param dialog 要显示的Dialog
     * @param tag Dialog的标识tag
     */
    public static void showFragmentDialogWithTag(Fragment fragment, DialogFragment dialog, String tag) {
        if (fragment == null || dialog == null || tag == null || tag.isEmpty()) {
            return;
        }
        
        // 确保Fragment已经附加到Activity
        if (!fragment.isAdded()) {
            return;
        }
        
        // The parent manager is the one holding this fragment, so the dialog is added beside the
        // fragment rather than as its child.
        FragmentManager manager = fragment.getParentFragmentManager();
        showDialogNow(manager, dialog, tag);
    }
    
    /**
     * 安全地在Activity中显示Dialog
     * @param activity 当前Activity
     * @param dialog 要显示的Dialog
     */
    public static void showActivityDialog(FragmentActivity activity, DialogFragment dialog) {
        String tag = dialog.getClass().getSimpleName();
        showActivityDialogWithTag(activity, dialog, tag);
    }
    
    /**
     * 安全地在Activity中显示指定tag的Dialog
     * @param activity 当前Activity
     * @param dialog 要显示的Dialog
     * @param tag Dialog的标识tag
     */
    public static void showActivityDialogWithTag(FragmentActivity activity, DialogFragment dialog, String tag) {
        if (activity == null || dialog == null || tag == null || tag.isEmpty()) {
            return;
        }
        
        // 确保Activity没有正在结束
        if (activity.isFinishing()) {
            return;
        }
        
        FragmentManager manager = activity.getSupportFragmentManager();
        showDialogNow(manager, dialog, tag);
    }
    
    /**
     * 在主线程显示Dialog
     * @param manager FragmentManager
     * @param dialog 要显示的Dialog
     * @param tag Dialog的标识tag
     */
    private static void showDialogNow(FragmentManager manager, DialogFragment dialog, String tag) {
        // 使用Handler确保在主线程执行
        new Handler(Looper.getMainLooper()).post(() -> {
            // 检查是否已经存在相同tag的Fragment
            Fragment existingDialog = manager.findFragmentByTag(tag);
            // 如果已存在同tag的Dialog且已添加，直接返回
            if (existingDialog instanceof DialogFragment && existingDialog.isAdded() && !existingDialog.isDetached()) {
                return;
            }
            // 其余情况下移除已存在的Fragment
            if (existingDialog != null) {
                // commitNow runs the removal synchronously, so the add below finds the tag free.
                // Allowing state loss lets it run even after the host saved its state, but the
                // change is then not saved.
                manager.beginTransaction().remove(existingDialog).commitNowAllowingStateLoss();
            }
            
            // 显示Dialog, allowing state loss as above
            if (!dialog.isAdded()) {
                // The isAdded check keeps the same instance from being added twice, which
                // FragmentManager rejects with an exception.
                manager.beginTransaction().add(dialog, tag).commitNowAllowingStateLoss();
            }
        });
    }

    /**
     * The overloads below forward to showActivityDialog or showFragmentDialog, depending on the
     * host type.
     */
    public static void show(FragmentActivity activity, DialogFragment dialog) { showActivityDialog(activity, dialog); }

    public static void showDialog(FragmentActivity activity, DialogFragment dialog) { showActivityDialog(activity, dialog); }

    public static void showDialogFragment(FragmentActivity activity, DialogFragment dialog) { showActivityDialog(activity, dialog); }

    public static void show(Fragment fragment, DialogFragment dialog) { showFragmentDialog(fragment, dialog); }

    public static void showDialog(Fragment fragment, DialogFragment dialog) { showFragmentDialog(fragment, dialog); }
}

/*
 * Static helpers that build Intents to start screens from an Activity or a Fragment, to return a
 * result, and to launch through an ActivityResultLauncher or the older request-code API. The
 * extras variants take parallel arrays of names and values, and each copies them onto the Intent
 * with the same typed dispatch. In every extras variant a length mismatch returns before anything
 * is started, set or finished. The finish flag closes the caller only after the start has been
 * issued. The one-line methods at the end pass their arguments unchanged to the core methods above
 * them.
 */
package com.albefen.lcyg.czb.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * Activity导航工具
 *
 */
public class ActivityNavigator {

    /**
     * Sets the result without a data Intent, so the caller's result callback receives resultCode
     * with null data, and then closes the activity.
     */
    public static void finishWithResult(Activity activity, int resultCode) {
        activity.setResult(resultCode);
        activity.finish();
    }

    public static void setResultWithExtras(Activity activity, int resultCode, String[] names, Object[] values) {
        // When the arrays differ in length the method returns at once: no result is set and the
        // activity keeps running. A null array throws NullPointerException here.
        if (names.length != values.length) {
            return;
        }
        Intent intent = new Intent();
        for (int i = 0; i < names.length; i++) {
            // Integer is tested before the Serializable branch because Integer is itself
            // Serializable. In the other order it would travel as a Serializable extra, and
            // getIntExtra would return its default.
            if (values[i] instanceof Integer) {
                intent.putExtra(names[i], (Integer) values[i]);
            } else if (values[i] instanceof Double) {
                // The cast unboxes the value, so the extra is a primitive double that can be read
                // with getDoubleExtra.
                intent.putExtra(names[i], (double) values[i]);
            } else if (values[i] instanceof Long) {
                intent.putExtra(names[i], (long) values[i]);
            } else if (values[i] instanceof String) {
                intent.putExtra(names[i], (String) values[i]);
            } else if (values[i] instanceof Parcelable) {
                intent.putExtra(names[i], (Parcelable) values[i]);
            } else if (values[i] instanceof Serializable) {
                // Any other Serializable value, such as a Boolean or Float, lands here. A value
                // that matches no branch, including null, is skipped without error.
                intent.putExtra(names[i], (Serializable) values[i]);
            }
        }
        // The result is set before finish so that it is delivered when the activity closes.
        activity.setResult(resultCode, intent);
        activity.finish();
    }


    /**
     * clazz is a raw Class, so any class compiles here; the target still has to be an activity
     * declared in the manifest.
     */
    public static void startActivity(Activity activity, Class clazz, boolean finish) {
        activity.startActivity(new Intent(activity, clazz));
        // finish runs after startActivity, so pressing back in the new screen skips the caller.
        if (finish) {
            activity.finish();
        }
    }

    /**
     * names[i] is the key for values[i]. For example, names {"id","name"} and values {5,"x"} give
     * an int extra id=5 and a String extra name="x".
     */
    public static void startActivityWithExtras(Activity activity, Class clazz, String[] names, Object[] values, boolean finish) {
        if (names.length != values.length) {
            return;
        }
        // The Intent is addressed to clazz and filled with the same typed dispatch as
        // setResultWithExtras.
        Intent intent = new Intent(activity, clazz);
        for (int i = 0; i < names.length; i++) {
            if (values[i] instanceof Integer) {
                intent.putExtra(names[i], (Integer) values[i]);
            } else if (values[i] instanceof Double) {
                intent.putExtra(names[i], (double) values[i]);
            } else if (values[i] instanceof Long) {
                intent.putExtra(names[i], (long) values[i]);
            } else if (values[i] instanceof String) {
                intent.putExtra(names[i], (String) values[i]);
            } else if (values[i] instanceof Parcelable) {
                intent.putExtra(names[i], (Parcelable) values[i]);
            } else if (values[i] instanceof Serializable) {
                intent.putExtra(names[i], (Serializable) values[i]);
            }
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * The Intent takes its context from the fragment, and fragment.startActivity needs the
     * fragment to be attached to a host.
     */
    public static void startFragmentActivity(Fragment fragment, Class clazz, boolean finish) {
        fragment.startActivity(new Intent(fragment.getContext(), clazz));
        if (finish) {
            // The activity has already been started at this point, so a fragment without a host
            // only skips the finish.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.getActivity().finish();
        }
    }

    /**
     * Fragment counterpart of startActivityWithExtras. The length check still runs before the
     * Intent is built.
     */
    public static void startFragmentActivityWithExtras(Fragment fragment, Class clazz, String[] names, Object[] values, boolean finish) {
        if (names.length != values.length) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), clazz);
        for (int i = 0; i < names.length; i++) {
            if (values[i] instanceof Integer) {
                intent.putExtra(names[i], (Integer) values[i]);
            } else if (values[i] instanceof Double) {
                intent.putExtra(names[i], (double) values[i]);
            } else if (values[i] instanceof Long) {
                intent.putExtra(names[i], (long) values[i]);
            } else if (values[i] instanceof String) {
                intent.putExtra(names[i], (String) values[i]);
            } else if (values[i] instanceof Parcelable) {
                intent.putExtra(names[i], (Parcelable) values[i]);
            } else if (values[i] instanceof Serializable) {
                intent.putExtra(names[i], (Serializable) values[i]);
            }
        }
        fragment.startActivity(intent);
        if (finish) {
            // As in startFragmentActivity, only the finish depends on the host being present.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.getActivity().finish();
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the target's task before the target starts, so it
     * becomes that task's root and back does not return to the earlier screens. The caller is not
     * finished explicitly.
     */
    public static void startActivityNewTask(Activity activity, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void startActivityClearTop(Activity activity, Class clazz) {
        // recreate defaults to true, so an existing target instance is finished and created anew.
        startActivityClearTop(activity, clazz, true);
    }

    /**
     * CLEAR_TOP finishes every activity above an existing instance of the target. Without
     * SINGLE_TOP that instance is also recreated, unless the manifest gives the target another
     * launch mode. With recreate false, it is kept and receives the intent in onNewIntent.
     */
    public static void startActivityClearTop(Activity activity, Class clazz, boolean recreate) {
        Intent intent = new Intent(activity, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!recreate) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivity(intent);
    }

    /**
     * Request-code form: the result arrives in the caller's onActivityResult under this
     * requestCode.
     */
    @Deprecated
    public static void startActivityForResult(Activity activity, Class clazz, boolean finish, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Extras plus a request code. In this class the counterparts without the deprecation mark are
     * launchActivityWithExtras and launchFragmentWithExtras, which use a registered
     * ActivityResultLauncher.
     */
    @Deprecated
    public static void startActivityForResultWithExtras(Activity activity, Class clazz, String[] names, Object[] values, boolean finish, int requestCode) {
        if (names.length != values.length) {
            return;
        }
        Intent intent = new Intent(activity, clazz);
        for (int i = 0; i < names.length; i++) {
            if (values[i] instanceof Integer) {
                intent.putExtra(names[i], (Integer) values[i]);
            } else if (values[i] instanceof Double) {
                intent.putExtra(names[i], (double) values[i]);
            } else if (values[i] instanceof Long) {
                intent.putExtra(names[i], (long) values[i]);
            } else if (values[i] instanceof String) {
                intent.putExtra(names[i], (String) values[i]);
            } else if (values[i] instanceof Parcelable) {
                intent.putExtra(names[i], (Parcelable) values[i]);
            } else if (values[i] instanceof Serializable) {
                intent.putExtra(names[i], (Serializable) values[i]);
            }
        }
        activity.startActivityForResult(intent, requestCode);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * The caller must have registered the launcher already. launch delivers the result to the
     * callback given at registration, not to onActivityResult.
     */
    public static void launchActivityWithExtras(ActivityResultLauncher<Intent> launcher, Activity activity, Class clazz, String[] names, Object[] values, boolean finish) {
        if (names.length != values.length) {
            return;
        }
        // The activity serves only as the Intent's context; the launcher performs the start.
        Intent intent = new Intent(activity, clazz);
        for (int i = 0; i < names.length; i++) {
            if (values[i] instanceof Integer) {
                intent.putExtra(names[i], (Integer) values[i]);
            } else if (values[i] instanceof Double) {
                intent.putExtra(names[i], (double) values[i]);
            } else if (values[i] instanceof Long) {
                intent.putExtra(names[i], (long) values[i]);
            } else if (values[i] instanceof String) {
                intent.putExtra(names[i], (String) values[i]);
            } else if (values[i] instanceof Parcelable) {
                intent.putExtra(names[i], (Parcelable) values[i]);
            } else if (values[i] instanceof Serializable) {
                intent.putExtra(names[i], (Serializable) values[i]);
            }
        }
        launcher.launch(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Fragment form of launchActivityWithExtras; the Intent's context comes from
     * fragment.getContext.
     */
    public static void launchFragmentWithExtras(ActivityResultLauncher<Intent> launcher, Fragment fragment, Class clazz, String[] names, Object[] values, boolean finish) {
        if (names.length != values.length) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), clazz);
        for (int i = 0; i < names.length; i++) {
            if (values[i] instanceof Integer) {
                intent.putExtra(names[i], (Integer) values[i]);
            } else if (values[i] instanceof Double) {
                intent.putExtra(names[i], (double) values[i]);
            } else if (values[i] instanceof Long) {
                intent.putExtra(names[i], (long) values[i]);
            } else if (values[i] instanceof String) {
                intent.putExtra(names[i], (String) values[i]);
            } else if (values[i] instanceof Parcelable) {
                intent.putExtra(names[i], (Parcelable) values[i]);
            } else if (values[i] instanceof Serializable) {
                intent.putExtra(names[i], (Serializable) values[i]);
            }
        }
        launcher.launch(intent);
        if (finish) {
            // launch has already run, so a detached fragment only skips finishing its host.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.getActivity().finish();
        }
    }


    /**
     * The result goes to the fragment's onActivityResult under requestCode.
     */
    @Deprecated
    public static void startFragmentForResult(Fragment fragment, Class clazz, boolean finish, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), clazz), requestCode);
        if (finish) {
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.getActivity().finish();
        }
    }

    @Deprecated
    public static void startFragmentForResultWithExtras(Fragment fragment, Class clazz, String[] names, Object[] values, boolean finish, int requestCode) {
        // The mismatch check comes first here as well, so nothing is launched when the arrays
        // disagree.
        if (names.length != values.length) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), clazz);
        for (int i = 0; i < names.length; i++) {
            if (values[i] instanceof Integer) {
                intent.putExtra(names[i], (Integer) values[i]);
            } else if (values[i] instanceof Double) {
                intent.putExtra(names[i], (double) values[i]);
            } else if (values[i] instanceof Long) {
                intent.putExtra(names[i], (long) values[i]);
            } else if (values[i] instanceof String) {
                intent.putExtra(names[i], (String) values[i]);
            } else if (values[i] instanceof Parcelable) {
                intent.putExtra(names[i], (Parcelable) values[i]);
            } else if (values[i] instanceof Serializable) {
                intent.putExtra(names[i], (Serializable) values[i]);
            }
        }
        fragment.startActivityForResult(intent, requestCode);
        if (finish) {
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.getActivity().finish();
        }
    }


    public static void openAppSettings(Context context) {
        // Opens the system details screen for this app. The screen is addressed by a URI formed
        // from "package:" followed by the app's own package name.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
    }

    /**
     * Alias with no extras; it behaves exactly like startActivity.
     */
    public static void start(Activity activity, Class clazz, boolean finish) { startActivity(activity, clazz, finish); }

    public static void clearTopAndStart(Activity activity, Class clazz) { startActivityClearTop(activity, clazz); }

    public static void start(Activity activity, Class clazz, String[] names, Object[] values, boolean finish) { startActivityWithExtras(activity, clazz, names, values, finish); }

    /**
     * Unlike the five-argument start, passing requestCode sends the call down the deprecated
     * request-code path.
     */
    public static void start(Activity activity, Class clazz, String[] names, Object[] values, boolean finish, int requestCode) { startActivityForResultWithExtras(activity, clazz, names, values, finish, requestCode); }

    public static void startActivity(Activity activity, Class clazz, String[] names, Object[] values, boolean finish) { startActivityWithExtras(activity, clazz, names, values, finish); }

    public static void startActivityWithParams(Activity activity, Class clazz, String[] names, Object[] values, boolean finish) { startActivityWithExtras(activity, clazz, names, values, finish); }

    public static void startWithExtras(Activity activity, Class clazz, String[] names, Object[] values, boolean finish) { startActivityWithExtras(activity, clazz, names, values, finish); }

    public static void navigate(Activity activity, Class clazz, String[] names, Object[] values, boolean finish) { startActivityWithExtras(activity, clazz, names, values, finish); }

    public static void startForResult(Activity activity, Class clazz, String[] names, Object[] values, boolean finish, int requestCode) { startActivityForResultWithExtras(activity, clazz, names, values, finish, requestCode); }

    /**
     * The fragment overload of startForResult also uses the request-code API, not a launcher.
     */
    public static void startForResult(Fragment fragment, Class clazz, String[] names, Object[] values, boolean finish, int requestCode) { startFragmentForResultWithExtras(fragment, clazz, names, values, finish, requestCode); }

    /**
     * Fragment alias of startFragmentActivity; a detached fragment still gets the start but no
     * finish.
     */
    public static void navigate(Fragment fragment, Class clazz, boolean finish) { startFragmentActivity(fragment, clazz, finish); }

    public static void navigateExtras(Fragment fragment, Class clazz, String[] names, Object[] values, boolean finish) { startFragmentActivityWithExtras(fragment, clazz, names, values, finish); }

    /**
     * Despite the overload name, this sets a result with extras and finishes the activity; nothing
     * new is started.
     */
    public static void navigate(Activity activity, int resultCode, String[] names, Object[] values) { setResultWithExtras(activity, resultCode, names, values); }

    /**
     * This overload starts nothing: it finishes the current activity with resultCode.
     */
    public static void startForResult(Activity activity, int resultCode) { finishWithResult(activity, resultCode); }

    public static void goBack(Activity activity, int resultCode) { finishWithResult(activity, resultCode); }

    public static void back(Activity activity, int resultCode) { finishWithResult(activity, resultCode); }

    public static void finishActivity(Activity activity, int resultCode) { finishWithResult(activity, resultCode); }

    /**
     * Uses CLEAR_TOP with recreate true, so an existing instance is rebuilt. When no instance is
     * in the task, a new one is simply started on top.
     */
    public static void backTo(Activity activity, Class clazz) { startActivityClearTop(activity, clazz); }

    public static void backToActivity(Activity activity, Class clazz) { startActivityClearTop(activity, clazz); }

    public static void navigateTo(Activity activity, Class clazz) { startActivityClearTop(activity, clazz); }

    /**
     * Carries extras through setResultWithExtras, so a length mismatch leaves the activity open
     * with no result set.
     */
    public static void finishWithResult(Activity activity, int resultCode, String[] names, Object[] values) { setResultWithExtras(activity, resultCode, names, values); }
}

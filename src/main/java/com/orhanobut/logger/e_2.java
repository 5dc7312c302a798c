package com.orhanobut.logger;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This is used for printing log messages to the logcat
 */
public class e_2 implements d_2 {

  @Override public void a(int priority, @Nullable String tag, @NonNull String message) {
    j_2.a(message);
    // A null tag is replaced with "NO_TAG", so logcat always receives a tag.
    Log.println(priority, tag == null ? "NO_TAG" : tag, message);
  }
}

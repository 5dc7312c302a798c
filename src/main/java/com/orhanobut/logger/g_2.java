/*
 * Formats log messages and sends them to registered adapters. Each level method passes through j,
 * which checks the message with j_2.a, takes the per-thread tag, formats the text, and then calls
 * i. That method adds throwable text and hands the result to each adapter that accepts it.
 */
package com.orhanobut.logger;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

class g_2 implements i_2 {

  /**
   * One-shot tag per thread: h returns it and removes it, so it applies to a single log call.
   */
  private final ThreadLocal<String> a = new ThreadLocal<>();

  private final List<c_2> b = new ArrayList<>();


  @NonNull private String g(@NonNull String message, @Nullable Object... args) {
    // With no arguments the message stays as written, so "50%" is not formatted; with arguments,
    // "id=%d" and 7 give "id=7".
    if (args == null || args.length == 0) {
      return message;
    }
    return String.format(message, args);
  }

  @Nullable private String h() {
    String tag = a.get();
    if (tag != null) {
      a.remove();
      return tag;
    }
    return null;
  }

  private synchronized void j(int priority, @Nullable Throwable throwable, @NonNull String msg,
      @Nullable Object... args) {
    j_2.a(msg);

    String tag = h();
    String message = g(msg, args);
    i(priority, tag, message, throwable);
  }

  @Override public void a(@NonNull String msg, @Nullable Object... args) {
    j(Log.DEBUG, null, msg, args);
  }

  @Override public void b(@NonNull c_2 adapter) {
    b.add(j_2.a(adapter));
  }

  @Override public void c(@NonNull String msg, @Nullable Object... args) {
    j(Log.WARN, null, msg, args);
  }

  @Override public void d(@NonNull String msg, @Nullable Object... args) {
    j(Log.INFO, null, msg, args);
  }

  @Override public void e(@Nullable Throwable throwable, @NonNull String msg, @Nullable Object... args) {
    j(Log.ERROR, throwable, msg, args);
  }

  @Override public void f(@Nullable Object object) {
    j(Log.DEBUG, null, j_2.e(object));
  }

  public synchronized void i(int priority, @Nullable String tag, @Nullable String message,
      @Nullable Throwable throwable) {

    // A throwable is appended as " : " plus j_2.c of it, or becomes the whole message when there
    // is none.
    if (throwable != null && message != null) {
      message += " : " + j_2.c(throwable);
    }
    if (throwable != null && message == null) {
      message = j_2.c(throwable);
    }
    if (j_2.d(message)) {
      message = "Empty/NULL log message";
    }

    // Adapters run in the order they were added, and each one's b method decides whether it logs.
    for (c_2 adapter : b) {
      if (adapter.b(priority, tag)) {
        adapter.a(priority, tag, message);
      }
    }
  }
}

package com.orhanobut.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static entry point that forwards every call to a shared {@link i_2}.
 */
public final class f_2 {

  /**
   * Every static method below delegates to this one shared instance, a g_2 by default, so all
   * callers share its adapter list.
   */
  @NonNull private static i_2 a = new g_2();

  private f_2() {
  }

  /**
   * Add a log adapter.
   */
  public static void a(@NonNull c_2 adapter) {
    a.b(j_2.a(adapter));
  }

  /**
   * Log an object at debug level.
   */
  public static void b(@Nullable Object object) {
    // Objects go through f rather than a, so no format args are applied to them.
    a.f(object);
  }

  /**
   * Log a debug message with optional format args.
   */
  public static void c(@NonNull String message, @Nullable Object... args) {
    a.a(message, args);
  }

  /**
   * Log an error message with optional format args.
   */
  public static void d(@NonNull String message, @Nullable Object... args) {
    // This is an error without a throwable: null is passed, so only the formatted message is
    // logged.
    a.e(null, message, args);
  }

  /**
   * Log an error message and a throwable with optional format args.
   */
  public static void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
    a.e(throwable, message, args);
  }

  /**
   * Log an info message with optional format args.
   */
  public static void f(@NonNull String message, @Nullable Object... args) {
    a.d(message, args);
  }

  /**
   * Log a warning message with optional format args.
   */
  public static void g(@NonNull String message, @Nullable Object... args) {
    a.c(message, args);
  }
}

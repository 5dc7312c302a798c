/*
 * Logging contract implemented by g_2: a is debug, c warn, d info, e error with a throwable, f an
 * object, and b adds an adapter.
 */
package com.orhanobut.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface i_2 {
  void a(@NonNull String message, @Nullable Object... args);

  void b(@NonNull c_2 adapter);

  void c(@NonNull String message, @Nullable Object... args);

  void d(@NonNull String message, @Nullable Object... args);

  void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args);

  void f(@Nullable Object object);
}

package com.orhanobut.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Forwards every log call to the wrapped {@link b_2}.
 */
public class a_2 implements c_2 {

  /**
   * Set once at construction; every call to a goes to this adapter unchanged.
   */
  @NonNull private final b_2 a;

  public a_2(@NonNull b_2 logAdapter) {
    a = j_2.a(logAdapter);
  }

  @Override public void a(int priority, @Nullable String tag,
      @NonNull String msg) {
    a.a(priority, tag, msg);
  }
}

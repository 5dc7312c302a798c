/*
 * Typed, named setting with an optional default and an updater that folds a value into a cache-key
 * digest. Identity rests on the key string alone, so two options with the same key are equal
 * whatever their defaults or updaters. update hands the key's bytes to the updater along with the
 * value; the bytes are encoded once and then reused.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.Preconditions;

import java.security.MessageDigest;

public final class Option<T> {
  private final T defaultValue;
  private final Updater<T> updater;
  private final String key;
  private volatile byte[] keyBytes;

  /**
   * One shared updater that ignores its arguments, so the same instance can be cast to any T, and
   * values of such options add nothing to a digest.
   */
  private static final Updater<Object> NO_OP = new Updater<Object>() {
    @Override
    public void update(@NonNull byte[] keyBytes, @NonNull Object value,
        @NonNull MessageDigest messageDigest) {
      // Do nothing.
    }
  };

  @NonNull
  public static <T> Option<T> of(@NonNull String key, @Nullable T defaultValue,
                                 @NonNull Updater<T> updater) {
    return new Option<>(key, defaultValue, updater);
  }

  @NonNull
  public static <T> Option<T> withDefault(@NonNull String key, @NonNull T defaultValue) {
    return new Option<>(key, defaultValue, Option.<T>noOpUpdater());
  }

  @NonNull
  public static <T> Option<T> ofKey(@NonNull String key) {
    return new Option<>(key, null, Option.<T>noOpUpdater());
  }

  @NonNull
  private static <T> Updater<T> noOpUpdater() {
    return (Updater<T>) NO_OP;
  }

  @NonNull
  private byte[] getKeyBytes() {
    // The bytes are encoded lazily. Two threads may both encode on first use, but they store equal
    // arrays, and volatile publishes the result to other threads.
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }

    return keyBytes;
  }

  private Option(@NonNull String key, @Nullable T defaultValue, @NonNull Updater<T> updater) {
    this.key = Preconditions.checkNotEmpty(key);
    this.defaultValue = defaultValue;
    this.updater = Preconditions.checkNotNull(updater);
  }

  @Nullable
  public T getDefaultValue() {
    return defaultValue;
  }

  public void update(@NonNull T value, @NonNull MessageDigest md) {
    updater.update(getKeyBytes(), value, md);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{"
        + "key='" + key + '\''
        + '}';
  }

  public interface Updater<T> {
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }
}

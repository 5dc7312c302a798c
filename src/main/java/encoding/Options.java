/*
 * Map from Option to value that forms part of a cache key. A lookup falls back to the option's
 * default when the option has no entry, and updateDiskCacheKey feeds every stored pair to that
 * option's updater. Equality and hash come from the map, so two instances holding the same pairs
 * are equal.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
  private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  @NonNull
  public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
    values.put(option, value);
    return this;
  }

  public void putAll(@NonNull Options other) {
    values.putAll(other.values);
  }

  @Nullable
  public <T> T get(@NonNull Option<T> option) {
    // The code checks containsKey instead of testing get for null, so a stored entry is always
    // used when present; an absent option yields its default, which may be null.
    return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
  }

  public Options remove(@NonNull Option<?> option) {
    values.remove(option);
    return this;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = values.keyAt(i);
      Object value = values.valueAt(i);
      updateOption(key, value, messageDigest);
    }
  }

  /**
   * Generic helper that gives the wildcard option a type variable, so the stored value can be cast
   * to that type.
   */
  private static <T> void updateOption(@NonNull Option<T> option, @NonNull Object value,
      @NonNull MessageDigest messageDigest) {
    option.update((T) value, messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{"
        + "values=" + values
        + '}';
  }
}

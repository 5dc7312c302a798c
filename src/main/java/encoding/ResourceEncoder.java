/*
 * Encoder for v_2-wrapped values that also reports which EncodeStrategy to use under the given
 * options.
 */
package encoding;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.v_2;

public interface ResourceEncoder<T> extends Encoder<v_2<T>> {
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}

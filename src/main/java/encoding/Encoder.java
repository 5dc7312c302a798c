/*
 * Writes one value of type T to a file under the given options and returns whether it succeeded.
 */
package encoding;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface Encoder<T> {
    boolean encode(@NonNull T data, @NonNull File file, @NonNull Options opts);
}

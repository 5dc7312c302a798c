/*
 * Single-method callback that receives a non-null Exception through onError.
 */
package callback;

import androidx.annotation.NonNull;

public interface ErrorCallback {
    void onError(@NonNull Exception e);
}

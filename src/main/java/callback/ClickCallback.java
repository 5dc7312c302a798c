package callback;

import android.view.View;

/**
 * Click on a toolbar part.
 */
public interface ClickCallback {
    void onClick(View view);
}

package app.db;

import android.content.Context;

import com.albefen.lcyg.czb.core.application.App;

import app.objectbox.schema.ObjectBoxModel;

import io.objectbox.BoxStore;

/**
 * Holds one process-wide store, created lazily on first use.
 */
public class BoxStoreHolder {

    private static BoxStore boxStore;

    /**
     * Never returns null: the store is created here if missing.
     */
    public static BoxStore getBoxStore() {
        initBoxStore(App.getInstance());
        return boxStore;
    }

    public static synchronized void initBoxStore(Context context) {
        if (boxStore == null) {
            // Only the first call with a null store builds one; later contexts are ignored.
            boxStore = ObjectBoxModel.createModel().name("lcyg-db").androidContext(context).build();
        }
    }

    /**
     * Closes the store and drops the reference, so the next getBoxStore call builds a fresh store.
     */
    public static synchronized void closeBoxStore() {
        if (boxStore != null) {
            boxStore.close();
            boxStore = null;
        }
    }
}

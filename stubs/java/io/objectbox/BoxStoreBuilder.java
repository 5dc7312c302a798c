// Stand-in for ObjectBox (its native engine is not served for Arm): builds a BoxStore for the model from
// ObjectBoxModel, in the folder files/objectbox/<name> of the Android context, as ObjectBox places it.
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entities = new ArrayList<>();
    private String name = "objectbox";
    private Context context;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        if (!(context instanceof Context)) {
            throw new IllegalArgumentException("Given context is no Android context");
        }
        Context app = ((Context) context).getApplicationContext();
        this.context = app != null ? app : (Context) context;
        return this;
    }

    public BoxStore build() {
        if (context == null) {
            throw new IllegalStateException("Call androidContext(context) before build()");
        }
        return new BoxStore(this, new File(new File(context.getFilesDir(), "objectbox"), name));
    }
}

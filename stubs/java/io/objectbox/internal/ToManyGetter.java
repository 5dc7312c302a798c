// Stand-in for ObjectBox (its native engine is not served for Arm): reads an entity's ToMany field.
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE, TARGET> {
    List<TARGET> getToMany(SOURCE object);
}

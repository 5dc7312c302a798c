// Stand-in for ObjectBox (its native engine is not served for Arm): reads an entity's ToOne field.
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE, TARGET> {
    ToOne<TARGET> getToOne(SOURCE object);
}

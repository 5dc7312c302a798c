// Stand-in for ObjectBox (its native engine is not served for Arm): reads an entity's long id.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}

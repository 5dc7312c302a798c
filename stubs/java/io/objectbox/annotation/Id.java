// Stand-in for ObjectBox (its native engine is not served for Arm): marks an entity's long id field.
// Whether the caller may assign ids is read from the model (ObjectBoxModel), as the store does.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Id {
    boolean assignable() default false;
}

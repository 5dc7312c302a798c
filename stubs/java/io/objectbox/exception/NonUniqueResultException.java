// Stand-in for ObjectBox (its native engine is not served for Arm): findUnique() met more than one object.
package io.objectbox.exception;

public class NonUniqueResultException extends DbException {
    public NonUniqueResultException(String message) {
        super(message);
    }
}

// Stand-in for ObjectBox (its native engine is not served for Arm): a put that would store a second equal
// value in a property the model marks UNIQUE.
package io.objectbox.exception;

public class UniqueViolationException extends DbException {
    public UniqueViolationException(String message) {
        super(message);
    }
}

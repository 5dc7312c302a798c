// Stand-in for ObjectBox (its native engine is not served for Arm): a failed store operation.
package io.objectbox.exception;

public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }
}

// Stand-in for ObjectBox (its native engine is not served for Arm): a relation of an object that no store
// has put or read cannot be loaded.
package io.objectbox.exception;

public class DbDetachedException extends DbException {
    public DbDetachedException(String message) {
        super(message);
    }
}

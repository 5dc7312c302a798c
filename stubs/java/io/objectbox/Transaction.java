// Stand-in for ObjectBox (its native engine is not served for Arm): the transaction a generated cursor is
// made in. The stand-in's writes run under the store's lock, so it only names its store.
package io.objectbox;

public class Transaction {
    private final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }

    public BoxStore getStore() {
        return store;
    }
}

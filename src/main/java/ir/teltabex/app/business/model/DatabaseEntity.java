/*
 * Lets callers read and assign the key of any model type T.
 */
package ir.teltabex.app.business.model;

public interface DatabaseEntity<T> {

    void setId(T id);

    T getId();
}

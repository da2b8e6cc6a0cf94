/*
 * Contract for a value slot with get-with-default, removal and a replaceable initial-value
 * supplier.
 */
package com.ixdator.core.local;

public interface LocalCache<T> {

    void set(T val);

    T get(T def);

    T get();

    void remove();

    T getAndRemove();

    void setInitialCallback(InitialCallback<T> callback);

    InitialCallback<T> getInitialCallback();
}

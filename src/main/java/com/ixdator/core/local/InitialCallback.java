/*
 * Supplies the starting value that a cache returns before anything is set.
 */
package com.ixdator.core.local;

public interface InitialCallback<T> {
    T initialValue();
}

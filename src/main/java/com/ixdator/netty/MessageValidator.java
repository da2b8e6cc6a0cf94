/*
 * Decides whether a message of type T passes a check.
 */
package com.ixdator.netty;

public interface MessageValidator<T> {
    boolean verify(T message);
}

/*
 * Marker interface with no members, used to type event messages.
 */
package com.ixdator.core.event;

public interface Event {
}

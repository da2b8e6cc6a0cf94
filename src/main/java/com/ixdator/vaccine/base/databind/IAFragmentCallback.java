/*
 * Supplies a common view model that fragments use instead of creating their own.
 */
package com.ixdator.vaccine.base.databind;

public interface IAFragmentCallback {
    IACommonViewModel getWSCommonViewModel();
}

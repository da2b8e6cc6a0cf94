package com.ixdator.vaccine;

/**
 * CAUTION: Do not touch, just for DataBinding!
 */

public class DataBindingInfo {
}

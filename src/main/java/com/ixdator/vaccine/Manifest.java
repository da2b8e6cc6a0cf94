/*
 * Holds the app's custom permission names as string constants under a nested permission class.
 */
package com.ixdator.vaccine;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ixdator.vaccine.permission.C2D_MESSAGE";

    public static final String MESSAGE = "com.ixdator.vaccine.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.ixdator.vaccine.permission.MIPUSH_RECEIVE";
  }
}

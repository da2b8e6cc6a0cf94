package com.ixdator.vaccine;

/**
 * BR is only set of field ids in a generated build to allow the mapping to 
 * be retrieved.
 */
public class BR {
  public static final int _all = 0;
  public static final int realTimeViewModel = 1;
  public static final int canntClickBgId = 2;
  public static final int viewModel = 3;
  public static final int canClickBgId = 4;
  public static final int loginViewModel = 5;
}

package com.evbedex.buyerapp;

/**
 * Holds permission name constants for this app's package.
 */
public final class Manifest {
  public static final class permission {
    /** Permission to receive remote notifications. */
    public static final String C2D_MESSAGE = "com.evbedex.buyerapp.permission.C2D_MESSAGE";
  }
}

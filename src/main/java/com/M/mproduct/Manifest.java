/*
 * Holds the custom permission name string used by the push service.
 */
package com.M.mproduct;

public final class Manifest {
  public static final class permission {
    public static final String GetuiService="getui.permission.GetuiService";
  }
}

/*
 * Callback through which a permission request reports whether it was granted.
 */
package com.ixvaren.utility;

public interface CheckingPermissionInterface {
  public void isPermissionGrantted(boolean isGranted);
}

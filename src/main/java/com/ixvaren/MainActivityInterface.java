/*
 * Declares one callback, startBarCodeActivity, that implementers must provide.
 */
package com.ixvaren;

public interface MainActivityInterface {
      void startBarCodeActivity();
}

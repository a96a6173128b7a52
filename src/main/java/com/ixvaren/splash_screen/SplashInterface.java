/*
 * Callbacks the settings download uses to report errors, page launches and version results.
 */
package com.ixvaren.splash_screen;

public interface SplashInterface {


    void ssShowNoInternetLayout(String calledFrom);
    void ssInGotoHomepage(int timer);
    void ssUpdatedVersionAvailable(int version);
}

/*
 * Switches an activity window between fullscreen and normal display. Entering sets the fullscreen
 * and keep-screen-on window flags and dims the system bars with low-profile mode; leaving clears
 * both flags and makes the system UI visible again. The context must be an Activity, or the cast
 * throws ClassCastException.
 */
package com.ixvaren;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class WebChromClientAssistMethod {

    void handlingChromClientFullScreen(boolean fullscreen, Context activityContext) {


        WindowManager.LayoutParams attrs = ((Activity) activityContext).getWindow().getAttributes();
        if (fullscreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            ((Activity) activityContext).getWindow().setAttributes(attrs);
            ((Activity) activityContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            // ANDing with the complement clears only this flag and keeps every other window flag.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            ((Activity) activityContext).getWindow().setAttributes(attrs);
            ((Activity) activityContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }


    }

}

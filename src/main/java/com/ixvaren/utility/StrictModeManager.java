package com.ixvaren.utility;

import android.os.StrictMode;

/**
 * StrictMode policies that log what they find on the main thread and in the process.
 */
public class StrictModeManager {

    private StrictModeManager() {
        // static helpers only
    }

    public static void enableStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }

    /**
     * Runs the runnable with disk reads permitted, then puts the thread's policy back.
     */
    public static void allowDiskReads(Runnable runnable) {
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            runnable.run();
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }
}

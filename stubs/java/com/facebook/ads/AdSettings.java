// Stand-in for the Audience Network SDK (com.facebook.ads): SDK settings, only kept.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    public enum IntegrationErrorMode { INTEGRATION_ERROR_CRASH_DEBUG_MODE }

    static IntegrationErrorMode integrationErrorMode;
    static final Set<String> testDevices = new HashSet<>();

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
    }

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}

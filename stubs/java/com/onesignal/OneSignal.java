// Stand-in for the OneSignal push SDK (com.onesignal), which no registry serves. No push server is
// reached: the device's push token is made up once per process.
package com.onesignal;

import android.content.Context;

import java.util.UUID;

public class OneSignal {
    private static final OSDeviceState deviceState = new OSDeviceState("onesignal-" + UUID.randomUUID());
    static String appId;
    static String externalUserId;

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static OSDeviceState getDeviceState() {
        return deviceState;
    }

    public static void setExternalUserId(String id) {
        externalUserId = id;
    }
}

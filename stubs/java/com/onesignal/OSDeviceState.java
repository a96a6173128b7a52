// Stand-in for the OneSignal push SDK: the device's push registration.
package com.onesignal;

public class OSDeviceState {
    private final String pushToken;

    OSDeviceState(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }
}

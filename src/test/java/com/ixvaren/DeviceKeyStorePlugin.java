package com.ixvaren;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import stubs.keystore.AndroidKeyStoreProvider;

/**
 * Part of the host: gives Robolectric's device the Android Keystore that a phone has, before the
 * application starts.
 */
public class DeviceKeyStorePlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreProvider.install();
    }
}

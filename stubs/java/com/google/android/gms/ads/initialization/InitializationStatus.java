// Stand-in for Google Mobile Ads: the SDK's start-up state.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

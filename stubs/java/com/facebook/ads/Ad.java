// Stand-in for the Audience Network SDK (com.facebook.ads), which no registry serves: an ad.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}

// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): the layers of a timeline by media id.
package com.vecore.models.internal;

import com.vecore.models.AEFragmentInfo;

public class TimelineIndex {

    // The stand-in plays no animation templates, so no media has a layer.
    public AEFragmentInfo.LayerInfo findLayer(String mediaId) {
        return null;
    }
}

// Stands in for com.animation.core (part of the VECore family, not served): supplies the loaded resource of a media.
package com.animation.core;

import com.vecore.models.AEFragmentInfo;

public interface MediaResourceHandler {

    AssetHandle<?> resourceForMedia(MediaItem item);

    AssetHandle<?> resourceForMediaLowMem(MediaItem item);

    void clear();

    // a loaded resource and the layer it belongs to; recycle() gives it back
    abstract class AssetHandle<T> {

        public abstract T get();

        public abstract AEFragmentInfo.LayerInfo layerInfo();

        public abstract void recycle();
    }
}

// Stands in for com.animation.core (part of the VECore family, not served): one media of an animation, by id and file.
package com.animation.core;

public class MediaItem {

    private final String id;
    private final String fileName;

    public MediaItem(String id, String fileName) {
        this.id = id;
        this.fileName = fileName;
    }

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }
}

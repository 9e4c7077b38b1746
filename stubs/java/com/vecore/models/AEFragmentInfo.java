// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): an animation template's parts.
package com.vecore.models;

public class AEFragmentInfo {

    // one layer of the template
    public static class LayerInfo {
    }
}

// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): a group of layers drawn together.
package com.vecore.internal.editor.modal;

public class MGroup {
}

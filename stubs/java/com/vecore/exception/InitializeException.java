// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): a checked failure.
package com.vecore.exception;

public class InitializeException extends Exception {

    public InitializeException(String message) {
        super(message);
    }
}

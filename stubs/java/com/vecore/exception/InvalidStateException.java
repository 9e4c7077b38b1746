// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): a checked failure.
package com.vecore.exception;

public class InvalidStateException extends Exception {

    public InvalidStateException(String message) {
        super(message);
    }
}

// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): a checked failure.
package com.vecore.exception;

public class InvalidArgumentException extends Exception {

    public InvalidArgumentException(String message) {
        super(message);
    }
}

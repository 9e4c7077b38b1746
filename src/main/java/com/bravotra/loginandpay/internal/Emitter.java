/*
 * Reports whether an operation succeeded as a single boolean flag.
 */
package com.bravotra.loginandpay.internal;

public interface Emitter {
    void emit(boolean isSuccess);
}

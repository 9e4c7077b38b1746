/*
 * Implements every TextWatcher callback as a no-op, so a subclass overrides only what it needs,
 * such as afterTextChanged.
 */
package com.bravotra.loginandpay.internal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty bodies; override only what is needed.
 */
public class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

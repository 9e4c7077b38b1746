package com.bravotra.loginandpay.core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the library's own screens.
 */
public abstract class BaseActivity extends AppCompatActivity {
}

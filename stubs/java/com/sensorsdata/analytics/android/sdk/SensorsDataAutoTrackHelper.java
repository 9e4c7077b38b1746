// Stands in for the Sensors Analytics auto-track hooks (com.sensorsdata.analytics.android.sdk): nothing is tracked.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

public class SensorsDataAutoTrackHelper {

    /**
     * In Sensors Analytics this hook records an $AppClick event; here it records nothing.
     */
    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
    }

    public static void trackMenuItem(MenuItem item) {
    }

    public static void trackTabLayoutSelected(Object owner, Object tab) {
    }
}

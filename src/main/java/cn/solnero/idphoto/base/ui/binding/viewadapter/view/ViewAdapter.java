/*
 * Data-binding adapter that runs a BindingCommand when its view is clicked and can drop rapid
 * repeat clicks.
 */
package cn.solnero.idphoto.base.ui.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import androidx.databinding.BindingAdapter;

import cn.solnero.idphoto.base.ui.binding.command.BindingCommand;

public class ViewAdapter {

    /**
     * Runs the command on click. With isThrottleFirst, clicks within clickInterval ms (1000 when 0)
     * of the last handled one are dropped.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst", "clickInterval"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst, int clickInterval) {
        // An unset or non-positive interval falls back to 1000 ms.
        final long interval = clickInterval > 0 ? clickInterval : 1000;
        view.setOnClickListener(new View.OnClickListener() {
            // Each view's listener keeps its own last-click time, starting at 0.
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // Elapsed time ignores wall-clock changes. With a 1000 ms interval, clicks at 5000
                // and 5600 ms run once; lastClick stays 5000, so a click at 6000 runs again.
                if (isThrottleFirst && now - lastClick < interval) {
                    return;
                }
                lastClick = now;
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }
}

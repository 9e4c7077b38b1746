package cn.solnero.idphoto.app;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Starts an activity for a result and hands the result to the callback given with launch. Register
 * it in the activity's onCreate, before the activity is started.
 */
public class ActivityResultLauncher {

    private androidx.activity.result.ActivityResultLauncher<Intent> launcher;
    private Callback callback;

    public void onActivityCreate(ComponentActivity activity) {
        launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Callback current = callback;
            callback = null;
            if (current != null) {
                current.onResult(result);
            }
        });
    }

    public void launch(Intent intent, Callback callback) {
        this.callback = callback;
        launcher.launch(intent);
    }

    public interface Callback {
        void onResult(ActivityResult result);
    }
}

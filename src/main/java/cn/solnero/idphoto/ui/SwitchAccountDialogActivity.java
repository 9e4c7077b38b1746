/*
 * Shows a confirm or cancel dialog about account binding or switching, chosen by the "type" intent
 * extra, over a transparent window with back disabled. Cancel closes it and shows a
 * login-cancelled toast shortly after. Confirm either closes it through loginAccelerate or, for
 * non-positive types, closes it and runs a shell input tap at a computed screen point.
 */
package cn.solnero.idphoto.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.utils.UserManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.IOException;

public class SwitchAccountDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_switch_account);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A missing extra defaults to 1. Only type 1 shows the already-bound text with the user's
        // bound mobile, and other values show the switching text.
        int type = getIntent().getIntExtra("type",1);
        String info = 1 == type ? getString(R.string.string_account_bind_already, UserManager.INSTANCE.mUser().getBindmobile()) :
                getString(R.string.string_account_switching);
        String accessToken = getIntent().getStringExtra("access");
        TextView infoView = findViewById(R.id.text_account_switch_info);
        infoView.setText(info);
        Button cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The toast is posted 100 ms later on a Handler for the main thread, after finish
                // has been requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(getString(R.string.string_login_cancel));
                    }
                }, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // x is half the display width, for example 540 on a 1080-pixel-wide display, and y is the
        // dp_343 dimension in pixels. The height is only logged.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        int x = (int)(width * 0.5);
        int y = getResources().getDimensionPixelSize(R.dimen.dp_343);
        Log.d("ZXF","width = " + width + ", height = " + height + ", x = " + x + ", y = " + y);
        Button sureButton = findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positive types take the loginAccelerate path, including the default 1 and values
                // such as 2 that show the switching text. Zero or negative types close the dialog
                // and tap at x, y.
                if(type > 0){
                    loginAccelerate(accessToken);
                }else{
                    finish();
                    // Simulate a tap at the dialog's confirm position
                    String[] args = {"input", "tap", "" + x, "" + y};
                    // The arguments run as a separate process, and an IOException from starting it
                    // is only printed.
                    try {
                        new ProcessBuilder(args).start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void loginAccelerate(String accessToken){
        finish();
    }

    /**
     * Leaving out the super call keeps the back key from finishing the activity, so only the two
     * buttons close it.
     */
    @Override
    public void onBackPressed() {
        // Back is disabled while the dialog is shown
    }
}

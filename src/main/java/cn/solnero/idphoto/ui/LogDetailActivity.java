/*
 * Shows the text the tracker's logger returns for the path passed in the "filePath" extra, set
 * once when the screen is created.
 */
package cn.solnero.idphoto.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.solnero.idphoto.R;

import com.solnero.sensors.SensorsTrackerFactory;

public class LogDetailActivity extends AppCompatActivity {
    private TextView fileContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        fileContent = findViewById(R.id.fileContent);
        // A missing extra gives a null path, which is passed on as is.
        String filePath = getIntent().getStringExtra("filePath");
        fileContent.setText(SensorsTrackerFactory.getSensorsTracker().getTrackLogger().getTrackLogDetail(filePath));
    }
}

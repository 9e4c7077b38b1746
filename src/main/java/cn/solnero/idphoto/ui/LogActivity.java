/*
 * Lists the tracker's log files by name and opens LogDetailActivity for the tapped one, passing
 * its absolute path under the "filePath" extra that the detail screen reads. The file array is
 * fetched once in onCreate, so files created later appear only after the activity is created
 * again.
 */
package cn.solnero.idphoto.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.solnero.idphoto.R;

import com.solnero.sensors.SensorsTrackerFactory;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;

public class LogActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private ListAdapter adapter;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        listView = findViewById(R.id.listView);
        // The adapter holds this array as returned, and item positions index straight into it.
        adapter = new ListAdapter(this, SensorsTrackerFactory.getSensorsTracker().getTrackLogger().getTrackLog());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = adapter.getItem(position);
        Intent intent = new Intent(this, LogDetailActivity.class);
        // The key must match the one LogDetailActivity reads.
        intent.putExtra("filePath", file.getAbsolutePath());
        startActivity(intent);
        // Reports the click to Sensors auto-tracking after starting the detail screen.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class ListAdapter extends BaseAdapter {
        private File[] datas;
        private Context context;

        public ListAdapter(Context context, File[] datas) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.length;
        }

        @Override
        public File getItem(int position) {
            return datas[position];
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on each call; the file name is its only content.
            View view = LayoutInflater.from(context).inflate(R.layout.log_item, null);
            TextView textView = view.findViewById(R.id.fileName);
            textView.setText(datas[position].getName());
            return view;
        }
    }
}

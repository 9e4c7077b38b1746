// Stands in for the maker's analytics module (com.solnero.sensors): the local event log, one file a day.
package com.solnero.sensors;

import com.solnero.sensors.bean.HdContextProperties;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class TrackLogger {

    private final File dir;

    TrackLogger(File dir) {
        this.dir = dir;
    }

    synchronized void log(String event, String detail, HdContextProperties properties) {
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) return;
        Date now = new Date();
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + event + " " + detail
                    + (properties == null ? "" : " " + properties) + "\n");
        } catch (IOException ignored) {
        }
    }

    // Newest day first.
    public File[] getTrackLog() {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return new File[0];
        Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
        return files;
    }

    public String getTrackLogDetail(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}

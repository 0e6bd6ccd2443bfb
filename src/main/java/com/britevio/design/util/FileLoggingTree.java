package com.britevio.design.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Timber tree that appends every log line to the hourly log file, which HourlyScheduledJob
 * uploads and then clears.
 */
public class FileLoggingTree extends Timber.DebugTree {

    private static final String LOG_DIR = "MoneySMSLogs";
    private static final String LOG_FILE = "MoneySMS_HourlyLog.txt";
    /**
     * Shared by every instance: the planted tree writes while the job's instance clears.
     */
    private static final Object LOCK = new Object();

    private final Context context;

    public FileLoggingTree(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + priorityLetter(priority) + "/" + tag + ": " + message + "\n";
        synchronized (LOCK) {
            final File file = getLogFile();
            if (file == null) {
                return;
            }
            file.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(line);
            } catch (IOException e) {
                Log.e("FileLoggingTree", "Cannot write log file: " + e.getMessage());
            }
        }
    }

    /**
     * Deletes the hourly log; the next line logged starts a new file.
     */
    public void cleanUpHourlyLog() {
        synchronized (LOCK) {
            final File file = getLogFile();
            if (file != null && file.exists() && !file.delete()) {
                Log.e("FileLoggingTree", "Cannot delete log file " + file);
            }
        }
    }

    /**
     * The same path HourlyScheduledJob reads; null while external storage is unavailable.
     */
    private File getLogFile() {
        final File dir = context.getExternalFilesDir(null);
        return dir != null ? new File(dir, LOG_DIR + "/" + LOG_FILE) : null;
    }

    private static String priorityLetter(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                return "A";
        }
    }
}

// Stand-in for the maker's log library com.yklib.xwloglib (not served): logs through android.util.Log and,
// once initXwLog turned file logging on, appends each line to that file in the app's files folder.
package com.yklib.xwloglib;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class XwLog {
    private static File logFile;

    public static void initXwLog(Context context, String folder, String fileName, boolean enable) {
        File dir = new File(context.getFilesDir(), folder);
        logFile = enable && (dir.isDirectory() || dir.mkdirs()) ? new File(dir, fileName) : null;
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
        write("V", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        write("E", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        if (logFile == null) return;
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}

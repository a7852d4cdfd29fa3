/*
 * Installs a default uncaught exception handler that writes each crash to a timestamped
 * .stacktrace file under CrashManagerConstants.FILES_PATH, then forwards the crash to the handler
 * that was in place before. registerHandler wraps the current default handler. On a crash,
 * ExceptionHandler calls saveException, which reads the static details loaded by
 * CrashManagerConstants.loadFromContext, so that load must run first or no file is written.
 */
package com.M.utils.crashlog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes every uncaught exception to a crash file in the app's files dir, then hands it on to the
 * handler that was installed before (so the app still stops as usual).
 */
public class CrashManager {

    private static final String CRASH_FILE_SUFFIX = ".stacktrace";

    /**
     * Call after CrashManagerConstants.loadFromContext.
     */
    public static void registerHandler() {
        // Each call wraps whatever handler is the default at that moment, so calling it twice
        // chains two wrappers and writes every crash twice.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    private static void saveException(Thread thread, Throwable exception) {
        // FILES_PATH is null until loadFromContext has run; the file is then skipped, but the
        // previous handler still receives the crash.
        if (CrashManagerConstants.FILES_PATH == null) {
            return;
        }
        Date now = new Date();
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));

        File file = new File(CrashManagerConstants.FILES_PATH,
                "crash_" + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(now) + CRASH_FILE_SUFFIX);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            writer.write("Package: " + CrashManagerConstants.APP_PACKAGE + "\n");
            writer.write("Version: " + CrashManagerConstants.APP_VERSION + " (" + CrashManagerConstants.APP_VERSION_CODE + ")\n");
            writer.write("Android: " + CrashManagerConstants.ANDROID_VERSION + "\n");
            writer.write("Manufacturer: " + CrashManagerConstants.PHONE_MANUFACTURER + "\n");
            writer.write("Model: " + CrashManagerConstants.PHONE_MODEL + "\n");
            writer.write("Date: " + now + "\n");
            writer.write("Thread: " + thread.getName() + "\n");
            writer.write("\n");
            writer.write(stackTrace.toString());
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static class ExceptionHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previousHandler;

        ExceptionHandler(Thread.UncaughtExceptionHandler previousHandler) {
            this.previousHandler = previousHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable exception) {
            // The crash is saved before forwarding because the previous handler may end the
            // process, after which nothing could be written.
            saveException(thread, exception);
            // This is null when no default handler existed at registration; the crash is then only
            // saved.
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, exception);
            }
        }
    }
}

package com.M;

import com.M.UI.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The run command's host (./run): starts the replacement server, then the app from LaunchActivity,
 * takes the steps listed in the file named by the app.steps property (one a line) and prints the
 * screen after each; at the end saves a PNG of the screen. Not one of the tests (its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        AppDriver d = new AppDriver();
        d.start(LaunchActivity.class);
        System.out.println(d.screen());
        // The wait's result is ignored; after 5000 ms the run goes on and prints whatever screen
        // is up, splash or not.
        d.waitFor(() -> !(d.current() instanceof LaunchActivity), 5000);
        System.out.println(d.screen());
        String file = System.getProperty("app.steps");
        // With no app.steps property there are no steps. Blank lines in the file are skipped.
        for (String step : file == null ? new String[0] : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8).toArray(new String[0])) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            take(d, step);
            // Each step gets 1500 ms of pumping, so the screen printed after it shows what the
            // step caused.
            d.pump(1500);
            System.out.println(d.screen());
        }
        System.out.println("截图: " + d.screenshot(new File("target/screen.png").getAbsoluteFile()));
    }

    private static void take(AppDriver d, String step) throws Exception {
        // A step is "verb" or "verb:arg", split at the first colon, so the arg may hold colons.
        // "type" splits at the first '=', so the text may hold '='. "item" splits at the last
        // colon: "item:android:list:2" taps row 2 of android:list.
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(verb.length()).replaceFirst("^:", "");
        switch (verb) {
            case "tap": d.tap(arg); break;
            case "type": d.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
            case "item": d.item(arg.substring(0, arg.lastIndexOf(':')), Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1))); break;
            case "tab": d.tab(Integer.parseInt(arg)); break;
            case "back": d.back(); break;
            case "wait": d.pump(Long.parseLong(arg)); break;
            case "sms": d.sms(arg); break;
            case "qr": d.qr(arg); break;
            case "pick": d.pick(new File(arg).getAbsolutePath()); break;
            case "shake": d.shake(); break;
            // "gps:lat,lng[,rest]". The split limit of 3 keeps any commas in the third part.
            case "gps": String[] at = arg.split(",", 3); d.gps(Double.parseDouble(at[0]), Double.parseDouble(at[1]), at.length > 2 ? at[2] : null); break;
            // A misspelled verb stops the run rather than being skipped.
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }
}

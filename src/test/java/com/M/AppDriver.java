package com.M;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.M.UI.views.NavigationBar;
import com.M.model.MUserManager;
import com.M.stubserver.BackendServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric the way Android and a person would: starts the replacement
 * server and points the app at it, starts activities through their controllers and follows every
 * activity the app starts or finishes (with the results they return), and carries the steps a
 * person takes (taps, typing, rows, tabs, back) and the device inputs (SMS inbox, camera, gallery,
 * shake, GPS). Used by the tests and by the run command (AppRun).
 */
public class AppDriver {
    /**
     * Shared by every driver in the process; the constructor stops the one before so it lets go of
     * the port.
     */
    public static BackendServer server;
    /**
     * Zero until the first server reports its port; every later server is started on that same
     * port.
     */
    private static int port;

    /**
     * Bottom screen first; the last entry is the screen in front.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    /**
     * Each screen started for a result, keyed by its instance, maps to the intent that asked;
     * remove() sends its result to the screen below.
     */
    private final Map<Activity, Intent> requests = new HashMap<Activity, Intent>();
    /** Intents for other apps (browser, dialer, share targets, gallery, camera), in order. */
    public final List<Intent> external = new ArrayList<Intent>();
    private final List<String> typed = new ArrayList<String>();
    /**
     * Set when a screen of this app asks the gallery, camera or crop for a picture; pick() answers
     * it and clears it.
     */
    private ShadowActivity.IntentForResult pictureRequest;
    private Activity pictureRequester;
    /**
     * Real time of the last step(), so the looper's clock advances in bounded slices.
     */
    private long lastPump = System.currentTimeMillis();

    /** A fresh replacement server (new state) on the same port, and a fresh app state. */
    public AppDriver() {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start(port);
        port = server.port();
        // The address the app is pointed at, set before any screen starts.
        System.setProperty("mproduct.server", server.root());
        MUserManager.destroyInstance();
        resetProcess();
        // The accelerometer registered here is the one shake() finds through getDefaultSensor.
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public Activity current() {
        // Null when no screen has been started or all were popped.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> cls) {
        Activity a = current();
        if (!cls.isInstance(a)) {
            throw new AssertionError("expected " + cls.getSimpleName() + " but the screen is " + name(a));
        }
        return (T) a;
    }

    public Activity start(Class<? extends Activity> cls) {
        return start(new Intent(app(), cls));
    }

    public Activity start(Intent intent) {
        push(intent, null);
        follow();
        return current();
    }

    /** Logs the demo account in through the login screen, ending on the main screen. */
    public AppDriver loginDemo() {
        start(com.M.UI.launch.LoginActivity.class);
        type("edit_login_username", "demo");
        type("edit_login_passwd", "123456");
        tap("btn_login_confirm");
        waitFor(() -> current() instanceof com.M.UI.main.MainActivity, 10000);
        return this;
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, Intent forResult) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // The screen in front is paused before the next is created, in the order a device uses.
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        // Keyed by the instance before setup(), so a screen that finishes in onCreate still has
        // its request on record.
        if (forResult != null) {
            requests.put(c.get(), forResult);
        }
        // setup() takes the screen through create, start and resume.
        c.setup();
    }

    /** Handles what the app started or finished until nothing more happens. */
    public void follow() {
        // At most 100 rounds, so screens that keep starting each other stop here; what is left
        // stays unhandled.
        for (int guard = 0; guard < 100; guard++) {
            // Posted work runs first, so starts and finishes made from handlers are seen this
            // round.
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = current();
            ShadowActivity.IntentForResult next = top != null
                    ? shadowOf(top).getNextStartedActivityForResult() : null;
            // Robolectric logs each start in both lists: taking one drops its twin from the other.
            Intent plain = shadowOf(app()).getNextStartedActivity();
            // One start per round, oldest first; later ones wait in pending.
            next = oldestStarted(top, next);
            if (next != null || plain != null) {
                Intent intent = next != null ? next.intent : plain;
                // An intent with no component, or for another package, goes to another app and is
                // only recorded.
                if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app().getPackageName())) {
                    external.add(intent);
                    if (next != null && isPictureRequest(intent)) {
                        pictureRequest = next;
                        pictureRequester = top;
                    }
                } else {
                    // A negative request code marks a plain start, so no result is routed back.
                    open(intent, next != null && next.requestCode >= 0 ? intent : null);
                }
                // The looper idles again before the next start, so the new screen's own posts run
                // first.
                continue;
            }
            // With nothing started, the topmost finishing screen is taken down, one per round,
            // until none is finishing.
            boolean popped = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    remove(i);
                    popped = true;
                    break;
                }
            }
            if (!popped) {
                return;
            }
        }
    }

    private void open(Intent intent, Intent forResult) {
        // The highest index wins, so with several instances the one nearest the top is reused.
        int existing = -1;
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                existing = i;
            }
        }
        // Clear-top comes from the flag or from a singleTask launch mode in the manifest.
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || launchMode(intent) == ActivityInfo.LAUNCH_SINGLE_TASK;
        if (existing >= 0 && clearTop) {
            // Screens above the reused one are finished and destroyed, top first.
            while (stack.size() > existing + 1) {
                stack.get(stack.size() - 1).get().finish();
                remove(stack.size() - 1);
            }
            ActivityController<? extends Activity> c = stack.get(existing);
            if (launchMode(intent) == ActivityInfo.LAUNCH_MULTIPLE
                    && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                // A standard activity is not handed the intent: Android finishes it and starts it anew.
                c.get().finish();
                remove(existing);
                push(intent, forResult);
                return;
            }
            c.newIntent(intent);
            // onNewIntent may finish the screen; it is then left for follow() to pop instead of
            // being resumed.
            if (!c.get().isFinishing()) {
                c.resume();
            }
        } else {
            // Without clear-top a new instance is pushed even when one of the class is already on
            // the stack.
            push(intent, forResult);
        }
    }

    private int launchMode(Intent intent) {
        try {
            return app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    private void remove(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        Activity a = c.get();
        // Measured after removal: i equals the new size only when the removed screen was last.
        boolean wasTop = i == stack.size();
        // Pause, let requests and posts end, then stop and destroy, as a device takes a screen
        // down.
        c.pause();
        settle();
        c.stop().destroy();
        // The request is dropped even when the screen was not on top, so such a screen returns no
        // result.
        Intent request = requests.remove(a);
        Activity below = current();
        if (wasTop && below != null) {
            if (request != null) {
                // Code and data are those the screen set with setResult before finishing.
                shadowOf(below).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
            // Only a screen that comes to the front is resumed; removing one below the top leaves
            // the top alone.
            stack.get(stack.size() - 1).resume();
        }
    }

    /**
     * Before a paused screen is taken down, as on a device: the requests in flight end (answered,
     * or stopped by the screen's cancel) and what the main looper holds runs while it still stands.
     */
    private void settle() {
        try {
            // The app's static AsyncHttpClient is read by reflection to reach its thread pool.
            Field field = com.M.net.MProductClient.class.getDeclaredField("client");
            field.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor)
                    ((com.loopj.android.http.AsyncHttpClient) field.get(null)).getThreadPool();
            // Waits at most 10 s of real time, polling every 5 ms, for running requests to reach
            // zero; queued ones not yet running are not waited for.
            for (long end = System.currentTimeMillis() + 10000; pool.getActiveCount() > 0 && System.currentTimeMillis() < end; ) {
                Thread.sleep(5);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early and keeps the flag set for the caller.
            Thread.currentThread().interrupt();
        }
        // Callbacks the finished requests posted run now, while the screen still exists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets replies from the server and timers run for ms of real time, following the screens. */
    public void pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        // At least one step runs, even for 0 ms.
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    private void step() {
        // 2500 ms since the last step still advances the looper by 100 ms; 0 ms advances it by 1
        // ms, so the looper always moves.
        long now = System.currentTimeMillis();
        // At most 100 ms at once: time spent outside pumping (taps, starting screens) would else
        // come due in one jump and run timers (a crouton's 3 s) before anything could see them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, Math.min(100, now - lastPump))));
        lastPump = now;
        follow();
        try {
            // The sleep gives the server and request threads real time to answer between steps.
            Thread.sleep(15);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Pumps until the condition holds or the time is up; returns the condition. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        // A condition already true returns without any step.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            step();
        }
        // Checked once more after the timeout, so a change during the last step still counts.
        return condition.getAsBoolean();
    }

    /** Waits until some text on the screen (or its dialog) contains the given text. */
    public boolean waitForText(String text) {
        return waitFor(() -> screen().contains(text), 10000);
    }

    // ---- what a person does ----

    public View find(String idName) {
        // "android:" is 8 characters; "android:list" looks up "list" among the platform's ids.
        int id = idName.startsWith("android:")
                ? app().getResources().getIdentifier(idName.substring(8), "id", "android")
                : app().getResources().getIdentifier(idName, "id", app().getPackageName());
        // getIdentifier gives 0 for an unknown name.
        if (id == 0) {
            throw new AssertionError("no id named " + idName);
        }
        // Dialogs are searched before the screen, newest first, so a view in a dialog hides one
        // with the same id behind it.
        for (View root : roots()) {
            View v = findShown(root, id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no view " + idName + " shown on " + screen());
    }

    private static View findShown(View v, int id) {
        // A hidden view hides its whole subtree, even children marked visible.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<View>();
        List<Dialog> dialogs = new ArrayList<Dialog>(ShadowDialog.getShownDialogs());
        // Newest dialog first; the screen's own window comes last when there is a screen.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Dialogs since dismissed are skipped, as are ones without a window.
            if (dialogs.get(i).isShowing() && dialogs.get(i).getWindow() != null) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    public void tap(String idName) {
        // Pending posts (layouts, adapters) run before the view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(idName);
        // Views without a click listener get a touch at (1, 1) on the screen instead, reaching
        // whatever lies under that point.
        if (v.hasOnClickListeners() || v.isClickable()) {
            v.performClick();
        } else {
            long t = android.os.SystemClock.uptimeMillis();
            current().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            current().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        follow();
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        // Every typed text is kept so sms() can find the mobile a code was sent to.
        typed.add(text);
        follow();
    }

    /** Taps row n (0 = the first row of data) of a list or grid, or chooses entry n of a spinner. */
    public void item(String idName, int n) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(idName);
        AdapterView<?> list = v instanceof PullToRefreshBase
                ? (AdapterView<?>) ((PullToRefreshBase<?>) v).getRefreshableView() : (AdapterView<?>) v;
        if (list instanceof android.widget.Spinner) {
            // Entry n chosen from the open spinner: its item-selected listener runs.
            list.setSelection(n);
        } else {
            // Header rows come before the data rows: with one header, n = 0 is position 1.
            int position = n + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
            // A fresh row view is built for the click, so the row need not be shown.
            View row = list.getAdapter().getView(position, null, list);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
        follow();
    }

    public void tab(int n) {
        // Only the tab host of the screen in front is used; switching runs its tab-change
        // listener.
        shadowOf(Looper.getMainLooper()).idle();
        ((TabHost) current().findViewById(android.R.id.tabhost)).setCurrentTab(n);
        follow();
    }

    public void back() {
        shadowOf(Looper.getMainLooper()).idle();
        // onBackPressed is called on the screen directly, so a dialog in front does not take it.
        current().onBackPressed();
        follow();
    }

    /** The system destroys the screen of the class and makes it anew from its saved state, as on a rotation. */
    public void recreate(Class<? extends Activity> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        // Every instance of the class on the stack is made anew.
        for (ActivityController<? extends Activity> c : stack) {
            Activity old = c.get();
            if (cls.isInstance(old)) {
                c.recreate();
                // Requests and the picture requester are keyed by instance, so they move to the
                // new one or its results would be lost.
                if (requests.containsKey(old)) {
                    requests.put(c.get(), requests.remove(old));
                }
                if (pictureRequester == old) {
                    pictureRequester = c.get();
                }
            }
        }
        follow();
    }

    // ---- the device's inputs ----

    /** Types the code the server's SMS stand-in last sent to a mobile typed in this run. */
    public void sms(String idName) {
        // Newest typed text first; texts for which the server sent no code are passed over.
        for (int i = typed.size() - 1; i >= 0; i--) {
            String code = server.lastSmsCode(typed.get(i));
            if (code != null) {
                type(idName, code);
                return;
            }
        }
        throw new AssertionError("no SMS was sent to a typed mobile");
    }

    /** Shows a QR code holding the text to the camera of the screen in front. */
    public void qr(String text) throws Exception {
        // A 640×480 NV21 preview frame: 307200 luma bytes then 153600 chroma bytes, 460800 in all.
        int w = 640, h = 480;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The 300×300 code sits in the middle, from x 170 and y 90; outside it the frame
                // is white.
                int mx = x - (w - 300) / 2, my = y - (h - 300) / 2;
                boolean dark = mx >= 0 && my >= 0 && mx < 300 && my < 300 && m.get(mx, my);
                // Luma 0 for a dark module, 255 for light.
                nv21[y * w + x] = (byte) (dark ? 0 : 255);
            }
        }
        // Chroma 128 is neutral, so the frame has no colour.
        for (int i = w * h; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        Camera camera = null;
        // The first class up from the screen's that declares a Camera field ends the walk; within
        // it the last such field read wins.
        for (Class<?> c = current().getClass(); c != null && camera == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == Camera.class) {
                    f.setAccessible(true);
                    camera = (Camera) f.get(current());
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        follow();
    }

    private static boolean isPictureRequest(Intent intent) {
        // Gallery pick, content choice, camera capture and crop count as picture requests, kept
        // for pick().
        return Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())
                || MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) || CROP.equals(intent.getAction());
    }

    private static final String CROP = "com.android.camera.action.CROP";

    /**
     * Answers the gallery's or camera's request with the picture file, and a crop request that
     * follows as a crop app does: with the picture scaled to the asked size.
     */
    public void pick(String path) throws Exception {
        if (pictureRequest == null) {
            throw new AssertionError("nothing asks for a picture");
        }
        Intent data = new Intent();
        // A capture given an output uri expects the file written there and no data uri; a gallery
        // answer carries the file's uri.
        Uri output = pictureRequest.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (InputStream in = Files.newInputStream(new File(path).toPath());
                 OutputStream out = new FileOutputStream(output.getPath())) {
                in.transferTo(out);
            }
        } else {
            data.setData(Uri.fromFile(new File(path)));
        }
        // Sent to the screen that asked, which may no longer be the one in front.
        shadowOf(pictureRequester).receiveResult(pictureRequest.intent, Activity.RESULT_OK, data);
        // Cleared before follow(), so a request made in answer (a crop) shows up here fresh.
        pictureRequest = null;
        follow();
        if (pictureRequest != null && CROP.equals(pictureRequest.intent.getAction())) {
            Intent crop = pictureRequest.intent;
            // Without outputX or outputY the crop is 200×200; the source is read from the crop
            // intent's data path.
            Bitmap cropped = Bitmap.createScaledBitmap(android.graphics.BitmapFactory.decodeFile(crop.getData().getPath()),
                    crop.getIntExtra("outputX", 200), crop.getIntExtra("outputY", 200), true);
            shadowOf(pictureRequester).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
            pictureRequest = null;
            follow();
        }
    }

    /** Shakes the device: strong accelerometer swings for a second. */
    public void shake() {
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // 12 swings of ±25 m/s² on x and y with gravity on z, 90 ms apart: about 1.1 s, each
        // reading about 36.7 m/s² (3.7 g).
        for (int i = 0; i < 12; i++) {
            float a = i % 2 == 0 ? 25f : -25f;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {a, a, 9.8f})
                    .setTimestamp(System.nanoTime()).build());
            pump(90);
        }
    }

    /** Puts the device at the position; its geocoder gives the address there (none when null). */
    public void gps(double latitude, double longitude, String address) {
        // The geocoder list is process-wide; each call replaces it, and a null address leaves it
        // empty.
        DeviceGeocoder.found.clear();
        if (address != null) {
            DeviceGeocoder.found.add(new android.location.Address(java.util.Locale.CHINA));
            DeviceGeocoder.found.get(0).setAddressLine(0, address);
        }
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Both providers get the same fix, as last known location and as a live update, so
        // listeners on either hear it.
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(latitude);
            l.setLongitude(longitude);
            l.setAccuracy(10);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).setLastKnownLocation(provider, l);
            shadowOf(lm).simulateLocation(l);
        }
        follow();
    }

    // ---- what the screen shows ----

    public String title() {
        Activity a = current();
        // Only screens with the NavigationBar as custom action bar view have a title here; others
        // give "".
        if (a instanceof com.actionbarsherlock.app.SherlockFragmentActivity) {
            com.actionbarsherlock.app.ActionBar bar = ((com.actionbarsherlock.app.SherlockFragmentActivity) a).getSupportActionBar();
            if (bar != null && bar.getCustomView() instanceof NavigationBar) {
                View t = bar.getCustomView().findViewById(com.M.mproduct.R.id.nav_title_menu);
                return t instanceof TextView ? ((TextView) t).getText().toString() : "";
            }
        }
        return "";
    }

    /** The screen as text: the activity, the title, then each shown text with its view id. */
    public String screen() {
        StringBuilder sb = new StringBuilder("== " + name(current()) + " 「" + title() + "」\n");
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            // Every root but the last is a dialog and gets the dialog prefix; the screen's root
            // has plain indent.
            dump(roots.get(i), i < roots.size() - 1 ? "  [对话框] " : "  ", sb);
        }
        return sb.toString();
    }

    private static void dump(View v, String prefix, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            text = t.getText().toString();
            // An empty field shows its hint in parentheses, and a set error follows the text.
            if (text.isEmpty() && t.getHint() != null) {
                text = "(" + t.getHint() + ")";
            }
            if (t.getError() != null) {
                text += " ⚠ " + t.getError();
            }
        }
        // A clickable leaf with an id and no text is listed as a button so it can be tapped by
        // name.
        if (text.isEmpty() && v.isClickable() && v.getId() > 0 && !(v instanceof ViewGroup)) {
            text = "[按钮]";
        } else if (v.getId() > 0 && (v instanceof PullToRefreshBase || v instanceof AdapterView && !(v.getParent() instanceof PullToRefreshBase))) {
            text = "[列表]";
        }
        {
            if (!text.isEmpty()) {
                // Fields show " = ", other text ": "; line breaks become spaces so each view takes
                // one line.
                sb.append(prefix).append(idName(v)).append(v instanceof EditText ? " = " : ": ")
                        .append(text.replace('\n', ' ')).append('\n');
            }
        }
        // An adapter view with no adapter is not entered.
        if (v instanceof ViewGroup && !(v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() == null)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), prefix, sb);
            }
        }
    }

    private static String idName(View v) {
        // Views without a resource id, or with a generated one, show as "-".
        if (v.getId() <= 0) {
            return "-";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "-";
        }
    }

    private static String name(Activity a) {
        return a == null ? "(no screen)" : a.getClass().getSimpleName();
    }

    /** Saves a PNG of the screen in front (needs native graphics). */
    public File screenshot(File file) throws Exception {
        View decor = current().getWindow().getDecorView();
        // A window not yet laid out is drawn at 480×800.
        int w = decor.getWidth() > 0 ? decor.getWidth() : 480, h = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private final List<ShadowActivity.IntentForResult> pending = new ArrayList<ShadowActivity.IntentForResult>();

    /**
     * Robolectric hands out the newest start first: starts made at once (startActivities) are
     * followed oldest first, as Android stacks them.
     */
    private ShadowActivity.IntentForResult oldestStarted(Activity top, ShadowActivity.IntentForResult newest) {
        if (newest != null) {
            int at = pending.size();
            pending.add(at, newest);
            // Each older start is inserted at the same index, so starts A, B, C handed out as C,
            // B, A end up A, B, C.
            for (ShadowActivity.IntentForResult r; (r = shadowOf(top).getNextStartedActivityForResult()) != null; ) {
                pending.add(at, r);
                // Its twin in the application's list is taken as well, so it is not followed a
                // second time.
                shadowOf(app()).getNextStartedActivity();
            }
        }
        // Queued starts are handed out one per round, even on rounds with no new start.
        return pending.isEmpty() ? null : pending.remove(0);
    }

    /**
     * Forgets what the app process keeps in static holders beyond one test, whose looper and files
     * are gone by the next: the Crouton queue (a crouton left queued blocks every later one), the
     * background check-in and upgrade requests (their replies would land in the next test), the
     * SMS countdown, an account-database helper left open (it would read the former test's
     * database) and the location singleton (it would read the former test's device).
     */
    public static void resetProcess() {
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
        com.M.UI.CheckInRequestHelper.getInstance().stop();
        com.M.UI.CheckUpgradeRequestHelper.getInstance().stop();
        try {
            Field countdown = com.M.data.GlobalShareData.class.getDeclaredField("sharedInstance");
            countdown.setAccessible(true);
            countdown.set(null, null);
            Field helper = com.M.database.MProductDBOpenHelper.class.getDeclaredField("helper");
            Field users = com.M.database.MProductDBOpenHelper.class.getDeclaredField("usageCounter");
            helper.setAccessible(true);
            users.setAccessible(true);
            // The helper is dropped and its usageCounter zeroed together, so the next open counts
            // from 0.
            helper.set(null, null);
            ((java.util.concurrent.atomic.AtomicInteger) users.get(null)).set(0);
            Field location = com.M.library.LocationManager.class.getDeclaredField("mInstance");
            location.setAccessible(true);
            location.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The device's picture gallery (the media store): holds the given pictures, the last one the
     * newest, and keeps the pictures apps insert into it (MediaStore.Images.Media.insertImage).
     */
    public Gallery gallery(String... paths) {
        // The provider answers MediaStore's authority in this process; paths are added in order,
        // so the last is newest.
        Gallery g = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        for (String path : paths) {
            g.pictures.add(new File(path));
        }
        return g;
    }

    public static class Gallery extends android.content.ContentProvider {
        public final List<File> pictures = new ArrayList<File>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /** Every picture, newest first, with the asked columns (_id and _data filled). */
        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            // Newest first; _id is the 1-based position in pictures, so the newest has the highest
            // id; other columns are null.
            for (int i = pictures.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int j = 0; j < projection.length; j++) {
                    row[j] = MediaStore.Images.Media.DATA.equals(projection[j]) ? pictures.get(i).getAbsolutePath()
                            : MediaStore.Images.Media._ID.equals(projection[j]) ? Integer.valueOf(i + 1) : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * A new picture file; what the app writes to its uri goes to the file (through the
         * resolver's streams: a file descriptor can't be closed under Robolectric on this JDK).
         */
        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // With two pictures held, the new file is gallery_3.jpg and its uri ends in /3, the
            // _id a query gives it.
            final File file = new File(app().getCacheDir(), "gallery_" + (pictures.size() + 1) + ".jpg");
            pictures.add(file);
            Uri picture = android.content.ContentUris.withAppendedId(uri, pictures.size());
            org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(app().getContentResolver());
            // Each inserted picture's uri gets its own streams onto its file.
            resolver.registerOutputStreamSupplier(picture, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            resolver.registerInputStreamSupplier(picture, () -> {
                try {
                    return new java.io.FileInputStream(file);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            return picture;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            // Updates are reported as one row changed but store nothing; deletes remove nothing.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    /** The device's geocoder (robolectric.properties): each Geocoder answers what gps() gave it. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class DeviceGeocoder {
        static final List<android.location.Address> found = new ArrayList<android.location.Address>();

        @org.robolectric.annotation.Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Position is ignored; a copy of at most maxResults entries is returned, so callers
            // can't change found.
            return new ArrayList<android.location.Address>(found.subList(0, Math.min(maxResults, found.size())));
        }
    }

    /** Pulls a pull-to-refresh list or scroll view down from its top and lets go (reloads it). */
    public void pull(String idName) {
        View v = find(idName);
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y 10, then moves 20 ms apart to 600, and up there: a 590 px pull along x 10.
        int[] ys = {10, 60, 200, 500, 600};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 10, ys[i], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 600, 0));
        follow();
    }

    /** The address the web page on the screen in front loaded last (null when none). */
    public String url() {
        // The first WebView found depth-first in the window of the screen in front.
        android.webkit.WebView web = webView(current().getWindow().getDecorView());
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    private static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view of row n (0 = the first row of data) of a list, to reach a button in it. */
    public View row(String idName, int n) {
        View v = find(idName);
        ListView list = (ListView) (v instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) v).getRefreshableView() : v);
        // Child index counts from the first shown row: one header, first shown position 0 and n =
        // 2 give child 3.
        View row = list.getChildAt(n + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("row " + n + " of " + idName + " is not shown");
        }
        return row;
    }

    /** Writes a small PNG picture into the folder, for the gallery and the camera to hand over. */
    public static String png(File dir) throws Exception {
        // 64×48, all red.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.RED);
        File file = new File(dir, "picture.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Puts the windows opened from now on in touch mode, as a finger on the screen does (the host
     * starts without it, and lists then skip their unselectable header rows when set to a row).
     */
    public AppDriver touchMode() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        return this;
    }
}

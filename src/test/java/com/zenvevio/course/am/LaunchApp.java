/*
 * Runs the app interactively outside the test suite. main starts the stub server from a data file,
 * hands its URL and an SMS-code supplier into the Robolectric sandbox through system properties,
 * and runs launch through JUnitCore. launch prepares the device, starts the launcher screen unless
 * the first step is start:, then runs each step and prints the screen state after it. Robolectric
 * only records the activities and services the app starts, so playHost, called by Idle between the
 * app's turns, builds and drives them: it keeps the activity stack with parallel request codes,
 * moves window focus to the top screen, and starts and ends services.
 */
package com.zenvevio.course.am;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zenvevio.course.am.download.DownloadTests;
import com.zenvevio.course.am.scancode.CaptureActivity;
import com.zenvevio.course.am.scancode.ScanCamera;
import com.zenvevio.course.am.testing.AppServer;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.ScreenCapture;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start runner: starts the stand-in API server with a data file, points the app at it, and starts the app outside
 * Surefire with Robolectric as the Android host, from its launcher activity as a user would. Then it runs steps
 * (-Dapp.steps, separated by ';'):
 * <pre>
 *   start:&lt;activity class&gt;     start a screen (full name, or ".login.WelcomeActivity" for the app's package)
 *   tap:id/&lt;name&gt;              click the shown view with that R id name (touch it, where it takes no clicks)
 *   tap:&lt;text&gt;                 click the shown view whose text equals (or its clickable parent)
 *   type:id/&lt;name&gt;=&lt;text&gt;       set the text of that field (or of the first text field inside that view);
 *                              {sms} in the text stands for the code of the last SMS the phone got
 *   scan:&lt;image file&gt;          the scan screen's camera shows the image (zxing reads a frame of it)
 *   back                       press back
 *   wait:&lt;ms&gt;                  let ms of app time pass (delayed messages, countdowns) and the HTTP answers arrive
 * </pre>
 * Like a device it gives the top screen window focus, runs the services the app starts, binds FileDownloader's
 * service (as the download tests do), draws frames only as app time passes, and allows a screen capture the app asks
 * for (the projection mirrors the shown windows, {@link ScreenCapture}).
 * After each step it prints the top activity, the texts of the shown windows and the page each shown web view was
 * asked to load, and the SMS codes the server sent; at the end it writes a PNG where
 * Robolectric's native graphics runtime loads. main() runs launch() through JUnitCore (Robolectric's sandbox comes up
 * only through its runner); the server runs outside the sandbox, its URL crosses over as a system property.
 * Surefire skips this class: the name matches no *Test pattern.
 * Run: mvn test-compile exec:exec -Dapp.data=stubs/data/demo.json -Dapp.steps='wait:3000;tap:...'
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ScreenCapture.ShadowMediaProjection.class, ScreenCapture.ShadowFrameImage.class})
public class LaunchApp {

    // Property names that carry the server's URL and the SMS supplier from main into the sandbox.
    private static final String SERVER_URL = "launchapp.server.url";
    /** The SMS codes the server sent (its "smsCodes" as JSON text), handed into the sandbox as a Supplier. */
    private static final String SMS = "launchapp.server.sms";

    public static void main(String[] args) throws Exception {
        // An optional first argument is the PNG path that screenshot() writes to.
        if (args.length > 0) System.setProperty("screenshot", args[0]);
        // A graphics mode already set by the caller is kept as it is.
        if (System.getProperty("robolectric.graphicsMode") == null) {
            // real drawing needs Robolectric's native runtime for this OS/CPU (from nativeruntime-dist-compat)
            String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
            boolean found = LaunchApp.class.getResource("/native/linux/" + arch + "/librobolectric-nativeruntime.so") != null;
            if (!found) System.out.println("No native graphics runtime for linux/" + arch + ": texts only");
            System.setProperty("robolectric.graphicsMode", found ? "NATIVE" : "LEGACY");
        }
        String dataFile = System.getProperty("app.data", "stubs/data/demo.json");
        StubServer server = StubServer.fromFile(Paths.get(dataFile)).start();
        System.out.println("Stand-in server " + server.url() + " with " + dataFile);
        System.setProperty(SERVER_URL, server.url());
        // Put as an object rather than a string: the supplier reads the server's smsCodes on each
        // call, so afterStep sees codes sent later, and a missing key gives an empty array.
        System.getProperties().put(SMS, (Supplier<String>) () -> {
            JsonElement codes = server.data().get("smsCodes");
            return codes == null ? "[]" : codes.toString();
        });
        // Points the app at the server on this side as well; launch does it again inside the
        // sandbox from SERVER_URL.
        AppServer.pointAppAt(server.url());
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.println("Server calls: " + server.log());
        server.stop();
        // Exits with 0 only when launch passed, after the server has been stopped.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** The app's screens, bottom to top, as this runner started them. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    // Parallel to stack: the request code each screen was started with, or -1 when no result is
    // expected. followActivities removes both entries at the same index.
    private final List<Integer> requestCodes = new ArrayList<>();
    /** The screen with window focus: the top one, as a device gives it. */
    private Activity focused;
    /** The app's running services by class name, as this runner started (or bound) them. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    // Counts up across all services, so each startCommand gets a new start id.
    private int startId;
    /** The last page (not javascript:) each web view was asked to load. */
    private final Map<WebView, String> pages = new WeakHashMap<>();
    // How many of the app's shown toasts afterStep has already printed.
    private int toastsSeen;
    /** The SMS the phone got (mobile, type, sentAt), and the code of the last one. */
    private final Set<String> smsSeen = new HashSet<>();
    // Before any SMS arrives, {sms} is simply removed from the typed text.
    private String lastSmsCode = "";

    @Test
    public void launch() throws Exception {
        // Runs inside the sandbox, where the app must be pointed at the server again, from the
        // property that main set.
        AppServer.pointAppAt(System.getProperty(SERVER_URL));
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("App: " + app.getClass().getName());
        // the user allows the permissions the app asks for (Robolectric shows no system prompt to tap)
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS);
        // Grants every permission the manifest requests, all at once.
        if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        // and installs from the app ("install unknown apps"), which a device offers to an app that asks for it
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(info.requestedPermissions != null
                && java.util.Arrays.asList(info.requestedPermissions).contains(android.Manifest.permission.REQUEST_INSTALL_PACKAGES));
        // the device has a front camera and a microphone (Robolectric's AudioRecord hears silence)
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_MICROPHONE, true);
        // frames come with the display's clock, as app time passes (Robolectric's default moves the clock a frame on
        // for each frame asked for: a frame callback that asks for the next one, as the performance monitor's FPS
        // counter does, then keeps the looper busy forever)
        ShadowChoreographer.setPaused(true);
        // the device decodes any media file (the stand-in server's recordings hold no codec data) as one minute long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // FileDownloader binds its download service (as the download tests have it)
        services.put(FileDownloadService.SeparateProcessService.class.getName(), DownloadTests.serveDownloads());
        // Steps are split on ';' and trimmed, and blank ones are dropped, so a trailing ';' is
        // ignored.
        String steps = System.getProperty("app.steps", "").trim();
        List<String> list = new ArrayList<>();
        for (String s : steps.split(";")) if (!s.trim().isEmpty()) list.add(s.trim());

        // A first step of start: replaces the launcher. Otherwise the launcher screen starts first
        // and is reported as a step of its own.
        if (list.isEmpty() || !list.get(0).startsWith("start:")) {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launcher == null) {
                throw new IllegalStateException("The manifest has no launcher activity yet: begin the steps with start:<activity class>");
            }
            // Request code -1: the launcher screen is not expected to return a result.
            launch(launcher, -1);
            // Settling with playHostAndDraw means the screens and services the app starts are
            // followed, and frames are drawn, while the app settles.
            Idle.settle(this::playHostAndDraw);
            afterStep("start " + launcher.getComponent().getClassName());
        }
        for (String step : list) {
            run(step);
            afterStep(step);
        }
        // Only one screenshot is taken, of the state after the last step.
        screenshot();
    }

    private void run(String step) throws Exception {
        // For example, start:.login.WelcomeActivity becomes the app's package name followed by
        // .login.WelcomeActivity.
        if (step.startsWith("start:")) {
            String name = step.substring("start:".length()).trim();
            if (name.startsWith(".")) name = RuntimeEnvironment.getApplication().getPackageName() + name;
            Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
            launch(intent, -1);
        } else if (step.startsWith("tap:id/")) {
            View v = findById(step.substring("tap:id/".length()));
            // A disabled view returns here, without the settle at the end of run.
            if (!tapped(v)) return;
            // Width 0 means the view has no layout, so there is no centre to touch and a click is
            // used instead.
            if (v.isClickable() || v.getWidth() == 0) {
                v.performClick();
            } else { // a finger on a view that reads touches rather than clicks
                long now = SystemClock.uptimeMillis();
                // A down and an up at the view's centre with the same time stamp, so the view sees
                // a tap rather than a long press.
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    MotionEvent touch = MotionEvent.obtain(now, now, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
                    v.dispatchTouchEvent(touch);
                    touch.recycle();
                }
            }
        } else if (step.startsWith("tap:")) {
            // A text inside a list row first gets the row wired as an item click. The walk then
            // goes up to the first clickable ancestor, or to the topmost view if none is
            // clickable.
            View v = listRow(findByText(step.substring("tap:".length())));
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            if (!tapped(v)) return;
            v.performClick();
        } else if (step.startsWith("type:id/")) {
            String rest = step.substring("type:id/".length());
            int eq = rest.indexOf('=');
            // Only the first '=' splits, so the text itself may contain '='.
            if (eq < 0) throw new IllegalArgumentException("type:id/<name>=<text>, got " + step);
            View v = findById(rest.substring(0, eq));
            // When the id names a container, the first EditText found depth-first inside it is
            // used.
            TextView field = v instanceof TextView ? (TextView) v : firstField(v);
            if (field == null) throw new IllegalStateException("No text field in " + describe(v));
            field.setText(rest.substring(eq + 1).replace("{sms}", lastSmsCode));
        } else if (step.startsWith("longpress:")) {
            String target = step.substring("longpress:".length());
            // Takes id/<name> or a text, then walks up to the first long-clickable ancestor.
            View v = target.startsWith("id/") ? findById(target.substring("id/".length())) : findByText(target);
            while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            System.out.println("long-press " + describe(v));
            v.performLongClick();
        } else if (step.startsWith("scan:")) {
            Activity top = top();
            if (!(top instanceof CaptureActivity)) throw new IllegalStateException("scan: needs the scan screen on top, not " + top);
            // playHost is passed so the host keeps running while the camera delivers the image.
            ScanCamera.shows((CaptureActivity) top, new File(step.substring("scan:".length()).trim()), this::playHost);
        } else if (step.equals("back")) {
            Activity top = top();
            List<View> windows = windows();
            View window = windows.isEmpty() ? null : windows.get(windows.size() - 1);
            // Back goes to the top screen only when its window is the topmost shown one; a dialog
            // or popup above it gets the key events instead.
            if (top != null && window == top.getWindow().getDecorView()) {
                top.onBackPressed();
            } else if (window != null) { // a dialog or popup above the screen
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                throw new IllegalStateException("no activity for back");
            }
        } else if (step.startsWith("wait:")) {
            // A wait runs only the host's part, without pushing the next frame as playHostAndDraw
            // does, and returns before the final settle.
            Idle.waitFor(Long.parseLong(step.substring("wait:".length()).trim()), this::playHost);
            return;
        } else {
            throw new IllegalArgumentException("Unknown step: " + step
                    + " (start:<class>, tap:id/<name>, tap:<text>, longpress:id/<name>, longpress:<text>, type:id/<name>=<text>,"
                    + " scan:<image>, back, wait:<ms>)");
        }
        // Every other step ends by letting the app settle with the host running and frames drawn.
        Idle.settle(this::playHostAndDraw);
    }

    // ---- the system's part: Robolectric records started activities and services, it starts none ----

    /** What the device does between the app's turns: screens, window focus, services; notes the web views' pages. */
    private void playHost() {
        // Activities come first so the new top can take focus in the same round; services follow;
        // then pages are noted and scrolls stepped on the windows as they now stand.
        followActivities();
        focusTop();
        followServices();
        for (View window : windows()) notePages(window);
        for (View window : windows()) computeScrolls(window);
    }

    /** What a device's draw of a frame does for scrolling views: their scroller steps on (a pager's smooth scroll ends). */
    private static void computeScrolls(View v) {
        // Recurses through every child, whether shown or not.
        v.computeScroll();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScrolls(((ViewGroup) v).getChildAt(i));
    }

    private void launch(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        Application app = RuntimeEnvironment.getApplication();
        // An implicit intent is resolved through the package manager; one that does not resolve is
        // printed below and skipped.
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        Class<? extends Activity> cls = null;
        if (component != null) {
            try {
                // A component that is not an Activity subclass falls through to the "not an app
                // screen" message below.
                cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // A class named in the intent but absent from the classpath is printed and
                // ignored.
                System.out.println("  (started, but not in the build: " + component.getClassName() + ")");
                return;
            } catch (ClassCastException e) {
                cls = null;
            }
        }
        if (cls == null) {
            System.out.println("  (started, not an app screen: " + intent + ")");
            return;
        }
        // below is read before the push, because afterwards top() returns the new screen.
        Activity below = top();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        requestCodes.add(requestCode);
        c.setup();
        // The covered screen is paused and stopped only after the new one is set up, and only if
        // it is not already finishing, which followActivities handles.
        if (below != null && !below.isFinishing()) {
            lifecycle(() -> controllerOf(below).pause().stop());
        }
    }

    /** Starts the activities the app started, and takes finished ones off the stack (delivering results). */
    private void followActivities() {
        // all activities share one record of started activities; any activity's shadow reads it with request codes
        for (Activity top; (top = top()) != null; ) {
            // Each round asks the current top, so a screen launched in the previous round is the
            // one consulted next. The loop ends when no recorded start remains.
            ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
            if (started == null) break;
            if (ScreenCapture.isPrompt(started.intent)) { // the system's capture prompt: the user taps "Start now"
                Activity asking = top;
                // The result goes to the screen that asked, and the loop goes on without pushing a
                // screen.
                lifecycle(() -> shadowOf(asking).callOnActivityResult(started.requestCode, Activity.RESULT_OK, ScreenCapture.allowed()));
                continue;
            }
            launch(started.intent, started.requestCode);
        }
        // Walks from the top down, so removing by index does not shift the entries still to be
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity a = c.get();
            if (!a.isFinishing() && !a.isDestroyed()) continue;
            // Only the top screen's finish delivers a result and resumes the one below; a finished
            // screen lower down is just removed.
            boolean wasTop = i == stack.size() - 1;
            int requestCode = requestCodes.get(i);
            stack.remove(i);
            requestCodes.remove(i);
            // A screen the app has already destroyed is not driven through its lifecycle again.
            if (!a.isDestroyed()) lifecycle(() -> c.pause().stop().destroy());
            Activity now = top();
            if (wasTop && now != null) {
                // A screen started without a result (request code -1) only resumes the one below.
                if (requestCode >= 0) {
                    ShadowActivity finished = shadowOf(a);
                    lifecycle(() -> shadowOf(now).callOnActivityResult(requestCode, finished.getResultCode(), finished.getResultIntent()));
                }
                // restart, then resume: the screen below was stopped when this one covered it.
                lifecycle(() -> controllerOf(now).restart().resume());
            }
        }
    }

    /**
     * After a step that is no wait: the host's part, and the frame that the app asked for comes (a device draws the
     * next frame within its interval; at most one interval of app time passes per round).
     */
    private void playHostAndDraw() {
        playHost();
        // For example, a next vsync at 16 000 000 ns with uptime at 10 ms (10 000 000 ns) idles
        // the main looper for 6 ms so the pending frame runs. When the vsync is not ahead, no time
        // is advanced.
        long next = ShadowChoreographer.getNextVsyncTimeNanos();
        long now = TimeUnit.MILLISECONDS.toNanos(SystemClock.uptimeMillis());
        if (next > now) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(next - now));
    }

    /** The top screen gets window focus, the one it covers loses it. */
    private void focusTop() {
        Activity top = top();
        // Nothing changes while the same screen stays on top.
        if (top == focused) return;
        // its window is in place from its first frame on
        if (top != null && top.getWindow().getDecorView().getViewRootImpl() == null) return;
        Activity was = focused;
        focused = top;
        for (ActivityController<? extends Activity> c : stack) {
            // The previous focus holder loses focus only if it is still on the stack and not
            // finishing.
            if (c.get() == was && !was.isFinishing()) lifecycle(() -> c.windowFocusChanged(false));
        }
        // The new top gains focus unless it is already finishing.
        if (top != null && !top.isFinishing()) lifecycle(() -> controllerOf(top).windowFocusChanged(true));
    }

    /** Runs the services the app started (one instance each, as a device does) and ends the stopped ones. */
    private void followServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Drains every start recorded since the last round. create runs only on a service's first
        // start; a service already running gets another startCommand on the same instance.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> cls = serviceClass(intent);
            if (cls == null) continue;
            ServiceController<? extends Service> c = services.get(cls.getName());
            if (c == null) {
                System.out.println("  (service started: " + cls.getName() + ")");
                c = Robolectric.buildService(cls, intent);
                services.put(cls.getName(), c);
                ServiceController<? extends Service> created = c;
                lifecycle(created::create);
            }
            ServiceController<? extends Service> running = c;
            Intent started = intent;
            // Flags 0 and a start id that grows by one each time.
            lifecycle(() -> running.withIntent(started).startCommand(0, ++startId));
        }
        // A stopService by the app destroys the matching instance and forgets it; a service not
        // running here is ignored.
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            Class<? extends Service> cls = serviceClass(intent);
            ServiceController<? extends Service> c = cls == null ? null : services.remove(cls.getName());
            if (c != null) lifecycle(c::destroy);
        }
        // Services that called stopSelf are destroyed and removed as well.
        services.values().removeIf(c -> {
            if (!shadowOf(c.get()).isStoppedBySelf()) return false;
            lifecycle(c::destroy);
            return true;
        });
    }

    // Resolves a service the same way launch resolves an activity; an intent that cannot be
    // resolved or loaded gives null, and callers skip it.
    private static Class<? extends Service> serviceClass(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            if (info == null || info.serviceInfo == null) return null;
            component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        try {
            return Class.forName(component.getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            System.out.println("  (service started, not in the build: " + component.getClassName() + ")");
            return null;
        }
    }

    // Throws when a is not on the stack, so it serves only screens that this runner started.
    private ActivityController<? extends Activity> controllerOf(Activity a) {
        for (ActivityController<? extends Activity> c : stack) if (c.get() == a) return c;
        throw new IllegalStateException("not on the stack: " + a);
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    // An exception from the app's lifecycle code is printed and swallowed, so one screen's crash
    // does not end the run.
    private static void lifecycle(Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            System.out.println("  (lifecycle: " + e + ")");
        }
    }

    // ---- views ----

    /** The shown windows from the top activity's up (its screen, then dialogs and popups), bottom to top. */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        // Reads the window manager's private mViews list by reflection: every window view added,
        // screens and dialogs alike.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View v : views) if (v.isShown()) shown.add(v);
        // a dialog shown in onCreate is added before its activity's own window: the top screen first, then the
        // windows of no screen below it
        List<View> windows = new ArrayList<>();
        Activity top = top();
        View base = top == null ? null : top.getWindow().getDecorView();
        // Windows of covered screens are left out: the screens list holds every screen on the
        // stack, and only the top one is added, first.
        if (shown.contains(base)) windows.add(base);
        List<View> screens = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) screens.add(c.get().getWindow().getDecorView());
        for (View v : shown) if (!screens.contains(v)) windows.add(v);
        return windows;
    }

    private View findById(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 for an unknown name.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("No R.id." + name);
        List<View> windows = windows();
        // Searches from the topmost window down, so a dialog's view wins over one with the same id
        // on the screen beneath. A view that is found but not shown is passed over.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new IllegalStateException("No shown view id/" + name);
    }

    private View findByText(String text) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = findText(windows.get(i), text);
            if (v != null) return v;
        }
        throw new IllegalStateException("No shown view with text \"" + text + "\"");
    }

    private static TextView firstField(View v) {
        // Only an EditText counts; plain TextViews inside are skipped.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = firstField(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Notes the page (not a javascript: call) each web view in v was last asked to load. */
    private void notePages(View v) {
        if (v instanceof WebView) {
            String url = shadowOf((WebView) v).getLastLoadedUrl();
            // Content given through loadDataWithBaseURL counts under its base URL.
            if (url == null && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) {
                url = shadowOf((WebView) v).getLastLoadDataWithBaseURL().baseUrl;
            }
            // javascript: calls are ignored, so the noted page stays the last real load.
            if (url != null && !url.startsWith("javascript:")) pages.put((WebView) v, url);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) notePages(((ViewGroup) v).getChildAt(i));
        }
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        // An exact, case-sensitive match of the whole text. A hidden view, and anything under it,
        // never matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void afterStep(String step) {
        Activity top = top();
        System.out.println("== " + step);
        System.out.println("activity: " + (top == null ? "(none)" : top.getClass().getName()));
        for (View window : windows()) {
            System.out.println(" window " + window.getClass().getSimpleName() + " " + window.getWidth() + "x" + window.getHeight());
            printTexts(window);
        }
        // the phone's SMS: the codes the server sent
        @SuppressWarnings("unchecked")
        Supplier<String> sms = (Supplier<String>) System.getProperties().get(SMS);
        if (sms != null) {
            // The whole list is checked at every step; when several codes are new, the one kept in
            // lastSmsCode is the last in the array's order.
            for (JsonElement e : JsonParser.parseString(sms.get()).getAsJsonArray()) {
                JsonObject code = e.getAsJsonObject();
                if (!smsSeen.add(code.get("mobile") + " " + code.get("type") + " " + code.get("sentAt"))) continue;
                lastSmsCode = code.get("code").getAsString();
                System.out.println("  sms to " + code.get("mobile").getAsString() + ": " + lastSmsCode + " (" + code.get("type").getAsString() + ")");
            }
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // toastsSeen carries over between steps, so only toasts shown since the last step are
        // printed.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            ShadowToast toast = shadowOf(toasts.get(toastsSeen));
            // The text is read from the shadow's private field. A toast with its own view and no
            // text prints that view's texts, joined.
            Object text = ReflectionHelpers.getField(toast, "text");
            View own = toasts.get(toastsSeen).getView();
            System.out.println("  toast: " + (text == null && own != null ? texts(own) : text));
        }
    }

    /** The row of a list (a dialog's items) that holds v, made to take the tap as the list's item click; else v. */
    private static View listRow(View v) {
        // The walk stops at the first clickable view. A non-clickable row whose parent is an
        // AdapterView gets a listener that performs the list's item click at its position, so
        // performClick acts like a tap on the item.
        for (View row = v; !row.isClickable() && row.getParent() instanceof View; row = (View) row.getParent()) {
            if (!(row.getParent() instanceof AdapterView)) continue;
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            row.setOnClickListener(r -> list.performItemClick(r, list.getPositionForView(r), list.getItemIdAtPosition(list.getPositionForView(r))));
            return row;
        }
        return v;
    }

    /** The texts inside a view that is not shown in a window (a toast's own view), joined. */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder joined = new StringBuilder();
        // Child texts are joined with " | " and empty ones are skipped; for example, children
        // "Saved", "" and "OK" give "Saved | OK".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) joined.append(joined.length() > 0 ? " | " : "").append(t);
        }
        return joined.toString();
    }

    private void printTexts(View v) {
        if (!v.isShown()) return;
        if (v instanceof WebView) {
            notePages(v);
            String page = pages.get(v);
            // A web view prints the page noted for it, refreshed just before.
            System.out.println("  web" + (v.getId() != View.NO_ID ? " " + describe(v) : "") + ": " + (page == null ? "(no page)" : page));
        } else if (v instanceof EditText) {
            EditText e = (EditText) v;
            System.out.println("  edit " + describe(v) + ": " + e.getText() + (e.getHint() != null ? "  (hint: " + e.getHint() + ")" : ""));
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  text" + (v.getId() != View.NO_ID ? " " + describe(v) : "") + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Prints the tap; false where the view is disabled, which takes no tap, as on a device. */
    private static boolean tapped(View v) {
        System.out.println("tap " + describe(v) + (v.isEnabled() ? "" : ": disabled, nothing happens"));
        // A disabled view returns false, and run skips the tap.
        return v.isEnabled();
    }

    private static String describe(View v) {
        if (v.getId() == View.NO_ID) return v.getClass().getSimpleName();
        try {
            // An id with no resource name falls back to the class name and the id in hex.
            return "id/" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName() + "#" + Integer.toHexString(v.getId());
        }
    }

    private void screenshot() throws Exception {
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) return; // LEGACY draws nothing real
        List<View> windows = windows();
        Activity top = top();
        // The top screen's window is the base; with no screen, the lowest shown window is used.
        View base = top != null ? top.getWindow().getDecorView() : windows.isEmpty() ? null : windows.get(0);
        // Nothing is drawn before the base window has a size.
        if (base == null || base.getWidth() == 0) return;
        Bitmap bmp = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        base.draw(canvas);
        // dialogs and popups above the screen, centred
        for (int i = windows.indexOf(base) + 1; i < windows.size(); i++) {
            View w = windows.get(i);
            canvas.save();
            // Each window above the screen is centred; for example, a 600x400 dialog over a
            // 720x1280 screen is drawn at (60, 440).
            canvas.translate((base.getWidth() - w.getWidth()) / 2f, (base.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
            canvas.restore();
        }
        // The path comes from the screenshot property, which main sets from its first argument,
        // and is target/screenshot.png otherwise.
        String out = System.getProperty("screenshot", "target/screenshot.png");
        try (OutputStream os = new FileOutputStream(out)) {
            // compress returns false when encoding fails, and that becomes an exception instead of
            // an empty file passing unnoticed.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, os)) throw new IllegalStateException("PNG failed");
        }
        System.out.println("Screenshot: " + out);
    }
}

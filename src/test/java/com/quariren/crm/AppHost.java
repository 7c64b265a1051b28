package com.quariren.crm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.CrmServer;

/**
 * The host the app runs in, for the start command and the tests: Robolectric plays the device
 * (the user grants the permissions the app asks for; Play services are present, see
 * ShadowPlayServices), this class plays Android's part of starting the activities and services
 * the app asks for and handing results back, and the backend stand-in (stubs/server) plays the
 * server, reached through the crm.server setting.
 */
public final class AppHost {
    public static final String LAUNCHER = "android.intent.category.LAUNCHER";
    private static CrmServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<int[]> forResult = new ArrayList<>();
    /** Screens paused under the one on top; each is resumed when the screens above it have gone. */
    private final Set<ActivityController<? extends Activity>> paused = new HashSet<>();
    /** Robolectric logs each start in two lists (started, and started for result): the copies still to come of those followed. */
    private final List<Intent> copies = new ArrayList<>();
    public final List<Service> services = new ArrayList<>();
    /** What the app asked other apps to do (view a file, open a system screen, ...). */
    public final List<Intent> elsewhere = new ArrayList<>();

    /**
     * The backend stand-in, one per test sandbox (Robolectric loads this class once per test
     * configuration), and the setting that points the app at it. The setting is JVM-wide, so it
     * is set again for each test: else the app would talk to another sandbox's stand-in.
     */
    public static synchronized CrmServer server() {
        if (server == null)
            server = CrmServer.start(0);
        System.setProperty("crm.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    public AppHost() {
        endPreviousProcess();
        synchronized (AppHost.class) {   // each test starts against the stand-in's own data
            if (server != null)
                server.stop();
            server = null;
        }
        server();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.POST_NOTIFICATIONS);
        freshProcess();
    }

    /**
     * The previous test's process ends: its requests in flight are dropped, its background tasks
     * finish, and what they posted to the main thread is discarded, so none of it reaches this test.
     */
    private static void endPreviousProcess() {
        try {
            java.lang.reflect.Field instance = com.quariren.crm.network.VolleySingleton.class.getDeclaredField("mInstance");
            java.lang.reflect.Field queue = com.quariren.crm.network.VolleySingleton.class.getDeclaredField("mRequestQueue");
            instance.setAccessible(true);
            queue.setAccessible(true);
            Object volley = instance.get(null);
            if (volley != null) {
                com.android.volley.RequestQueue requests = (com.android.volley.RequestQueue) queue.get(volley);
                requests.cancelAll(request -> true);
                requests.stop();
                instance.set(null, null);
            }
            java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
            for (long end = System.currentTimeMillis() + 10000; pool.getActiveCount() > 0 && System.currentTimeMillis() < end; )
                Thread.sleep(20);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper().getQueue()).reset();
    }

    /**
     * Each test is a new start of the app's process, but Robolectric keeps static fields
     * between tests: the cached database sessions, the queue dispatcher's context and the local
     * broadcast receivers (screens) of an earlier test are dropped.
     */
    private static void freshProcess() {
        com.quariren.crm.application.QuarirenApplication.resetDaoSession();
        com.quariren.crm.application.QuarirenApplication.setDaoSession(null);
        try {
            for (java.lang.reflect.Field field : new java.lang.reflect.Field[]{
                    com.quariren.crm.networkDispatcher.MiddleLayerDispatcher.class.getDeclaredField("dispatcher"),
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance")}) {
                field.setAccessible(true);
                field.set(null, null);
            }
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");   // the file folders move per test
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the launcher activity as the launcher does. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(LAUNCHER).setPackage(app.getPackageName());
        Intent resolved = app.getPackageManager().queryIntentActivities(intent, 0).isEmpty() ? null : intent;
        if (resolved == null)
            throw new IllegalStateException("no launcher activity");
        String name = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        return start(intent.setComponent(new ComponentName(app, name)));
    }

    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty() && !top().isFinishing() && paused.add(stack.get(stack.size() - 1)))
                stack.get(stack.size() - 1).pause();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top, the one the user sees. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Lets the app run for the given time: the main looper's work (with the clock moved on for
     * delayed posts), the server's replies, and the activities and services the app starts.
     */
    public AppHost run(long millis) {
        loop(null, millis);
        return this;
    }

    /**
     * Runs the app until the condition holds; fails once the given time has passed both for the
     * test and on the app's clock (a slow machine moves the app's clock less in the same time).
     */
    public AppHost until(BooleanSupplier condition, long millis) {
        if (!loop(condition, millis))
            throw new AssertionError("timed out; the screen shows: " + texts());
        return this;
    }

    private boolean loop(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        long appEnd = android.os.SystemClock.uptimeMillis() + millis;
        do {
            step();
            if (condition != null && condition.getAsBoolean())
                return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end || android.os.SystemClock.uptimeMillis() < appEnd);
        return false;
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null)
            startService(service);
        // Robolectric keeps one list of started-for-result intents for all activities: the screen
        // on top is the one that asked, and gets the result.
        ShadowActivity.IntentForResult asked = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
        if (asked != null && takeCopy(asked.intent))
            asked = null;
        if (asked != null && asked.intent.getComponent() != null && isOurs(asked.intent)) {
            copies.add(asked.intent);
            int caller = stack.size() - 1;
            start(asked.intent);
            forResult.add(new int[]{caller, asked.requestCode, stack.size() - 1});
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && takeCopy(next))
            next = null;
        if (next != null && next.getComponent() != null && isOurs(next) && copies.add(next) && (top() == null || top().isFinishing()
                || !next.getComponent().getClassName().equals(top().getClass().getName())))
            start(next);
        else if (next != null && (next.getComponent() == null || !isOurs(next)))
            elsewhere.add(next);
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                for (int[] link : new ArrayList<>(forResult)) {
                    if (link[2] == i && link[1] >= 0 && link[0] < stack.size()) {
                        ShadowActivity child = shadowOf(activity);
                        shadowOf(stack.get(link[0]).get()).receiveResult(activity.getIntent(),
                                child.getResultCode(), child.getResultIntent());
                    }
                    if (link[2] == i)
                        forResult.remove(link);
                }
                ActivityController<? extends Activity> gone = stack.remove(i);
                (paused.remove(gone) ? gone : gone.pause()).stop().destroy();
                if (i == stack.size() && i > 0 && !top().isFinishing() && paused.remove(stack.get(i - 1)))
                    stack.get(i - 1).resume();
            }
        }
    }

    private boolean takeCopy(Intent intent) {
        for (int i = 0; i < copies.size(); i++)
            if (copies.get(i) == intent) {
                copies.remove(i);
                return true;
            }
        return false;
    }

    private boolean isOurs(Intent intent) {
        return intent.getComponent().getClassName().startsWith("com.quariren.")
                || intent.getComponent().getClassName().startsWith("com.rallenia.");
    }

    private void startService(Intent intent) {
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (java.lang.reflect.Modifier.isAbstract(type.getModifiers()))
                throw new IllegalStateException("Unable to instantiate service " + type.getName() + ": it is abstract");
            @SuppressWarnings("unchecked")
            Service service = Robolectric.buildService((Class<? extends Service>) type, intent).create().startCommand(0, services.size() + 1).get();
            services.add(service);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs up as a new user does: launch, company DEMO with Ravi's (engineer) mobile, the OTP the server
     * sent, PIN 1234 twice, master data, up to the main shell with its drawer menu loaded.
     */
    public com.quariren.crm.activity.LoginActivity signIn() {
        return signIn("9876500001");
    }

    /** The same sign-up for another user of DEMO, by mobile number. */
    public com.quariren.crm.activity.LoginActivity signIn(String mobile) {
        launch();
        until(() -> top() instanceof com.quariren.crm.activity.RegistrationActivity && shown(R.id.reg_text), 60000);
        type(R.id.et_company_code, "DEMO").type(R.id.et_mobile_no, mobile).click(R.id.tv_submit);
        until(() -> shown(R.id.otp_text) && server().lastOtp(mobile) != null, 60000);
        type(R.id.et_company_code, server().lastOtp(mobile)).click(R.id.tv_submit);
        until(() -> shown(R.id.et_mobile_no) && !busy(), 60000);
        type(R.id.et_company_code, "1234").type(R.id.et_mobile_no, "1234").click(R.id.tv_submit);
        until(() -> top() instanceof com.quariren.crm.activity.LoginActivity
                && ((android.widget.ExpandableListView) top().findViewById(R.id.lv_left_menu)).getCount() > 0, 90000);
        return (com.quariren.crm.activity.LoginActivity) top();
    }

    /** Taps the drawer entry of the menu code (a group entry, or a child of its group). */
    public AppHost menu(String screenId) {
        android.widget.ExpandableListView list = top().findViewById(R.id.lv_left_menu);
        List<com.quariren.crm.dto.MenuListModel> groups;
        try {
            java.lang.reflect.Field field = top().getClass().getDeclaredField("menuList");
            field.setAccessible(true);
            groups = (List<com.quariren.crm.dto.MenuListModel>) field.get(top());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int g = 0; g < groups.size(); g++) {
            List<com.quariren.crm.dto.MenuValues> kids = groups.get(g).getChildList();
            for (int c = 0; c < (kids == null ? 1 : kids.size()); c++) {
                if (!screenId.equals((kids == null ? groups.get(g).getGroupList().get(0) : kids.get(c)).getScreenId()))
                    continue;
                if (kids != null)
                    list.expandGroup(g);
                long packed = kids == null ? android.widget.ExpandableListView.getPackedPositionForGroup(g)
                        : android.widget.ExpandableListView.getPackedPositionForChild(g, c);
                list.performItemClick(list, list.getFlatListPosition(packed), 0);
                return run(200);
            }
        }
        throw new AssertionError("no menu entry " + screenId);
    }

    /** Whether a spinner (progress dialog) shows over the app, i.e. it waits for the server. */
    public boolean busy() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog instanceof android.app.ProgressDialog && dialog.isShowing();
    }

    /** Taps the entry shown under this name in the open list dialog. */
    public AppHost choose(String name) {
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null, 5000);
        android.widget.ListView list = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list), tap = row;
            int from = shown.length();
            collect(row, shown);
            if (!shown.substring(from).contains("[" + name + "]"))
                continue;
            while (!tap.hasOnClickListeners() && tap instanceof ViewGroup)
                tap = ((ViewGroup) tap).getChildAt(0);
            tap.performClick();
            return run(200);
        }
        throw new AssertionError("no entry " + name + " in" + shown);
    }

    private static android.widget.ListView find(View view) {
        if (view instanceof android.widget.ListView)
            return (android.widget.ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.ListView list = find(((ViewGroup) view).getChildAt(i));
            if (list != null)
                return list;
        }
        return null;
    }

    /** Picks the day, days from today, in the date picker the view opens. */
    public AppHost pickDate(int id, int days) {
        click(id);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, days);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        return run(100);
    }

    /** Whether the top screen shows the view. */
    public boolean shown(int id) {
        View view = top() == null ? null : top().findViewById(id);
        return view != null && view.isShown();
    }

    /** Types the text into the top screen's field. */
    public AppHost type(int id, String text) {
        ((TextView) top().findViewById(id)).setText(text);
        return this;
    }

    /** Taps the view on the top screen, once no message shows (as the user reads it first), and lets the app react. */
    public AppHost click(int id) {
        noMessage();
        top().findViewById(id).performClick();
        return run(100);
    }

    /**
     * Lets the messages (snackbars) on the screens go. A message asked for while another shows
     * waits behind it, held only weakly, so a garbage collection then loses it.
     */
    public AppHost noMessage() {
        BooleanSupplier none = () -> stack.stream().allMatch(screen -> Ui.snack(screen.get()).isEmpty());
        return none.getAsBoolean() ? this : until(none, 6000);
    }

    /** What the top screen shows: the text of each visible text view, top to bottom. */
    public String texts() {
        Activity activity = top();
        if (activity == null)
            return "(no screen)";
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(":");
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0)
                out.append(" [").append(text.toString().trim().replace('\n', ' ')).append(']');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}

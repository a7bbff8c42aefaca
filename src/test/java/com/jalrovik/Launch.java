/*
 * Stand-in for the phone: starts the app (App and its MAIN/LAUNCHER activity) under Robolectric,
 * with the account file named by -Daccount for the cloud stand-in, and takes typed commands on
 * stdin. Activities the app starts are started in turn, bound services are bound, and dialogs are
 * shown on top of the screen. It also plays the home screen (the app's widget, placed through the
 * widget provider) and the location service (geofence transitions). Run by the pom's "drive" profile
 * (see the README), not by mvn test.
 */
package com.jalrovik;

import static com.jalrovik.ViewTree.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrovik.hub.framework.HubContextService;
import com.jalrovik.pro.R;
import com.jalrovik.ui.widget.Widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall phone: the driver reads and taps what is on screen, and scrolls only when told to.
@Config(qualifiers = "w360dp-h1400dp")
public class Launch {
    private static final String COMMANDS = "screen | tap TEXT | type TEXT VALUE | check TEXT | slide TEXT STEPS | scroll start|end TEXT"
            + " | back | wait SECONDS | shot FILE | widget | geofence enter|exit HUB | notifications | pick FILE | quit";

    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private PrintStream out;
    /** The app's widget once the `widget` command placed it, and whether the home screen shows. */
    private int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    private boolean onHomeScreen;
    private String lastToast;
    /** The phone's image picker that the app opened, until `pick` answers it. */
    private Intent picker;

    @Test
    public void run() throws Exception {
        // Straight to fd 1, so that neither surefire nor JUnit holds the output back.
        out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        Context context = RuntimeEnvironment.getApplication();
        out.println("account: " + System.getProperty("account", "(none: signed out)"));

        // The phone's system binds services for real: a bind reaches the app's own service.
        Intent service = new Intent(context, HubContextService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(context, HubContextService.class),
                Robolectric.buildService(HubContextService.class).create().get().onBind(service));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        out.println("commands: " + COMMANDS);
        start(launch.setClassName(context, info.activityInfo.name));
        if (!settle()) return;

        for (String line; (line = prompt(in)) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            String cmd = line.split("\\s+", 2)[0];
            String arg = line.substring(cmd.length()).trim();
            try {
                if (cmd.equals("quit") || cmd.equals("exit")) return;
                if (!command(cmd, arg)) return;
            } catch (Throwable t) {
                out.println("error: " + t);
            }
        }
    }

    private String prompt(BufferedReader in) throws Exception {
        out.print("> ");
        out.flush();
        return in.readLine();
    }

    /** Runs one command; false once the app has no activity left. */
    private boolean command(String cmd, String arg) throws Exception {
        switch (cmd) {
            case "screen":
                if (onHomeScreen) printWidget(); else printScreen();
                return true;
            case "tap": {
                if (onHomeScreen) return tapWidget(arg);
                View view = ViewTree.findView(window(), arg);
                if (view == null) {
                    out.println("no view shows '" + arg + "'");
                    return true;
                }
                if (!ViewTree.clickTarget(view).isEnabled()) return disabled(arg);
                if (view instanceof TextView && tapLink((TextView) view, arg)) return settle();
                ViewTree.tap(view);
                return settle();
            }
            case "pick": {
                // The phone's image picker hands back the picture file, which the phone serves at the address it gives.
                File picture = new File(arg);
                if (picker == null || !picture.isFile()) {
                    out.println(picker == null ? "no image picker is open" : "no picture file '" + arg + "'");
                    return true;
                }
                android.net.Uri uri = gallery(picture);
                shadowOf(activities.peek().get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
                picker = null;
                out.println("picked: " + uri);
                return settle();
            }
            case "widget": {
                if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                    widgetId = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).createWidget(Widget.class, R.layout.widget);
                }
                onHomeScreen = true;
                idle();
                printWidget();
                return true;
            }
            case "geofence": {
                // The location service's report of a transition across a hub's geofence.
                String[] parts = arg.split("\\s+", 2);
                Integer hubId = parts.length < 2 ? null : Geofences.hubId(parts[1]);
                if (hubId == null || !(parts[0].equals("enter") || parts[0].equals("exit"))) {
                    out.println("usage: geofence enter|exit HUB (a hub's name)");
                    return true;
                }
                Context context = RuntimeEnvironment.getApplication();
                Geofences.runJob(context, Geofences.transition(context, parts[0].equals("enter"), hubId));
                idle();
                out.println("sent: " + arg);
                return true;
            }
            case "notifications": {
                NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                List<Notification> posted = shadowOf(manager).getAllNotifications();
                if (posted.isEmpty()) out.println("no notifications");
                for (Notification notification : posted) {
                    out.println("* " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
                }
                return true;
            }
            case "type": {
                String[] parts = splitLabel(arg);
                EditText field = field(parts[0]);
                if (field == null) {
                    out.println("no field for '" + parts[0] + "'");
                    return true;
                }
                if (!field.isEnabled()) return disabled(parts[0]);
                field.setText(parts[1]);
                return settle();
            }
            case "check": {
                TextView view = ViewTree.findText(window(), arg);
                CompoundButton box = view == null ? null : ViewTree.nextOfType(window(), view, CompoundButton.class);
                if (box == null) {
                    out.println("nothing to check at '" + arg + "'");
                    return true;
                }
                if (!box.isEnabled()) return disabled(arg);
                box.performClick();
                out.println(arg + ": " + (box.isChecked() ? "on" : "off"));
                return settle();
            }
            case "slide": {
                String[] parts = splitLabel(arg);
                TextView view = ViewTree.findText(window(), parts[0]);
                SeekBar bar = view == null ? null : ViewTree.nextOfType(window(), view, SeekBar.class);
                if (bar == null) {
                    out.println("no slider at '" + parts[0] + "'");
                    return true;
                }
                if (!bar.isEnabled()) return disabled(parts[0]);
                // As a finger would: take the thumb, move it, let go.
                SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
                listener.onStartTrackingTouch(bar);
                bar.setProgress(Integer.parseInt(parts[1]));
                listener.onProgressChanged(bar, bar.getProgress(), true);
                listener.onStopTrackingTouch(bar);
                out.println(parts[0] + ": " + bar.getProgress() + " of " + bar.getMax());
                return settle();
            }
            case "scroll": {
                String[] parts = arg.split("\\s+", 2);
                View box = parts.length < 2 ? null : ViewTree.findText(window(), parts[1]);
                while (box != null && !box.canScrollHorizontally(1) && !box.canScrollHorizontally(-1)
                        && !box.canScrollVertically(1) && !box.canScrollVertically(-1)) {
                    box = box.getParent() instanceof View ? (View) box.getParent() : null;
                }
                if (box == null) {
                    out.println("nothing scrolls at '" + arg + "'");
                    return true;
                }
                int by = parts[0].equals("start") ? -1_000_000 : 1_000_000;
                if (box.canScrollHorizontally(1) || box.canScrollHorizontally(-1)) box.scrollBy(by, 0);
                else box.scrollBy(0, by);
                return settle();
            }
            case "back": {
                if (onHomeScreen) {
                    // From the home screen back to the app's screen, if it has one left.
                    if (activities.isEmpty()) return settle();
                    onHomeScreen = false;
                    printScreen();
                    return true;
                }
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    activities.peek().get().onBackPressed();
                }
                return settle();
            }
            case "wait": {
                // The phone's clock runs on: what the app or a stand-in set for later happens.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(arg.isEmpty() ? 1 : Long.parseLong(arg)));
                return settle();
            }
            case "shot": {
                File file = new File(arg.isEmpty() ? "target/screenshots/shot-" + System.currentTimeMillis() + ".png" : arg);
                out.println("saved " + Screens.savePng(window(), file).getAbsolutePath());
                return true;
            }
            default:
                out.println("unknown command: " + cmd + " (" + COMMANDS + ")");
                return true;
        }
    }

    /** The phone's gallery: serves the picture file's bytes at the content address it answers. */
    public static android.net.Uri gallery(File picture) {
        android.net.Uri uri = android.net.Uri.parse("content://media/external/images/media/" + picture.getName());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(picture);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return uri;
    }

    /** A finger does nothing on a disabled view: says so. */
    private boolean disabled(String label) {
        out.println("'" + label + "' is disabled");
        return true;
    }

    /** Taps the link (a clickable span) over the words in a text, as a finger on them would; false when none is there. */
    private static boolean tapLink(TextView view, String words) {
        if (!(view.getText() instanceof android.text.Spanned)) return false;
        android.text.Spanned text = (android.text.Spanned) view.getText();
        int at = text.toString().indexOf(words);
        android.text.style.ClickableSpan[] links = at < 0 ? new android.text.style.ClickableSpan[0]
                : text.getSpans(at, at + words.length(), android.text.style.ClickableSpan.class);
        if (links.length == 0) return false;
        links[0].onClick(view);
        return true;
    }

    /** Taps a widget button: the pending intent its view sends. */
    private boolean tapWidget(String label) throws InterruptedException {
        View button = null;
        for (View view : ViewTree.widgetViews(widget())) {
            if (button == null && label.equals(view instanceof TextView ? widgetLabel(view) : String.valueOf(view.getContentDescription()))) button = view;
        }
        if (button == null || !ViewTree.clickTarget(button).isEnabled()) {
            out.println("the widget shows no '" + label + "' to tap");
            return true;
        }
        // A finger comes some time after the widget's last action: the widget drops one that is too soon.
        Thread.sleep(Math.max(0, Widget.lastUpdateTime + 2100 - System.currentTimeMillis()));
        ViewTree.clickTarget(button).performClick();
        settleInBackground();
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            printToast();
            printWidget();
            return true;
        }
        onHomeScreen = false;
        return settle();
    }

    private View widget() {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
    }

    /** The widget's texts and buttons, as the home screen shows them. */
    private void printWidget() {
        out.println("--- widget ---");
        for (View view : ViewTree.widgetViews(widget())) {
            if (!(view instanceof TextView) && !view.isEnabled()) continue;
            boolean tappable = ViewTree.clickTarget(view).isClickable() && ViewTree.clickTarget(view).isEnabled();
            out.println((tappable ? "[tap]  " : "       ") + widgetLabel(view));
        }
    }

    /** A widget view's text, or an icon's description and the picture it shows (its state). */
    private static String widgetLabel(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        String label = view.getContentDescription() == null ? "" : view.getContentDescription().toString();
        Drawable picture = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        int id = picture == null ? 0 : shadowOf(picture).getCreatedFromResId();
        return id == 0 ? label : (label + " (" + view.getResources().getResourceEntryName(id) + ")").trim();
    }

    /** A toast the app showed since the last one printed. */
    private void printToast() {
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) out.println("toast: " + toast);
        lastToast = toast;
    }

    /** "LABEL VALUE", or "\"LABEL WITH SPACES\" VALUE". */
    private static String[] splitLabel(String arg) {
        if (arg.startsWith("\"") && arg.indexOf('"', 1) > 0) {
            int end = arg.indexOf('"', 1);
            return new String[]{arg.substring(1, end), arg.substring(end + 1).trim()};
        }
        String[] parts = arg.split("\\s+", 2);
        return new String[]{parts[0], parts.length > 1 ? parts[1] : ""};
    }

    /** The field whose hint shows the label, else the first field after the label's text. */
    private EditText field(String label) {
        View root = window();
        for (EditText field : ViewTree.allOfType(root, EditText.class)) {
            if (field.getHint() != null && field.getHint().toString().contains(label)) return field;
        }
        TextView view = ViewTree.findText(root, label);
        return view == null ? null : ViewTree.nextOfType(root, view, EditText.class);
    }

    /** Lets the app run, starts what it started and drops what it finished; false when nothing is left. */
    private boolean settle() {
        settleInBackground();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(next.getAction())) {
                picker = next;
                out.println("--- image picker (pick FILE) ---");
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!activities.isEmpty()) activities.pop().pause().stop().destroy();
            }
            start(next);
        }
        while (!activities.isEmpty() && activities.peek().get().isFinishing()) {
            activities.pop().pause().stop().destroy();
            if (!activities.isEmpty()) activities.peek().restart().resume();
            idle();
        }
        if (activities.isEmpty() && widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The app has no screen left: the home screen shows, with the widget placed there.
            onHomeScreen = true;
            printWidget();
            return true;
        }
        if (activities.isEmpty()) {
            out.println("the app has no screen left");
            return false;
        }
        printToast();
        printScreen();
        return true;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        if (!activities.isEmpty()) activities.peek().pause().stop();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activities.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    /** Lets the app run; requests answered on a background thread come back to the main thread a moment later. */
    private static void settleInBackground() {
        idle();
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle();
        }
    }

    /** The showing dialog on top, if any. */
    private static Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** The window the user sees: the top dialog, else the top activity. */
    private View window() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activities.peek().get().getWindow().getDecorView();
    }

    private void printScreen() {
        if (activities.isEmpty()) return;
        out.println("--- " + activities.peek().get().getClass().getSimpleName() + (dialog() != null ? " (dialog)" : "") + " ---");
        for (View item : ViewTree.screenItems(window())) {
            if (!(item instanceof TextView)) {
                // A button that shows only an icon, by what it does.
                out.println((item.isEnabled() ? "[tap]  " : "       ") + item.getContentDescription() + " (icon)");
                continue;
            }
            TextView tv = (TextView) item;
            if (tv instanceof EditText && tv.getText().length() == 0) {
                out.println("[type] (" + tv.getHint() + ")");
                continue;
            }
            String mark = tv instanceof EditText ? "[type] " : tv instanceof CompoundButton ? (((CompoundButton) tv).isChecked() ? "[on]   " : "[off]  ")
                    : ViewTree.tappable(tv) ? "[tap]  " : "       ";
            // A dialog's choice says whether it is the one picked.
            boolean picked = ViewTree.listOf(tv) != null && tv instanceof Checkable && ((Checkable) tv).isChecked();
            out.println(mark + tv.getText() + (picked ? " (picked)" : ""));
        }
    }
}

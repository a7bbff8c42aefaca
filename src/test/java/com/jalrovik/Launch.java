/*
 * Stand-in for the phone: starts the app (App and its MAIN/LAUNCHER activity) under Robolectric,
 * with the account file named by -Daccount for the cloud stand-in, and takes typed commands on
 * stdin. Activities the app starts are started in turn, bound services are bound, and dialogs are
 * shown on top of the screen. Run by the pom's "drive" profile (see the README), not by mvn test.
 */
package com.jalrovik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrovik.hub.framework.HubContextService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall phone: the driver reads and taps what is on screen and does not scroll.
@Config(qualifiers = "w360dp-h1400dp")
public class Launch {
    private static final String COMMANDS = "screen | tap TEXT | type TEXT VALUE | check TEXT | back | shot FILE | quit";

    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private PrintStream out;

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
                printScreen();
                return true;
            case "tap": {
                TextView view = ViewTree.findText(window(), arg);
                if (view == null) {
                    out.println("no view shows '" + arg + "'");
                    return true;
                }
                ViewTree.clickTarget(view).performClick();
                return settle();
            }
            case "tapimage": {
                ViewTree.allOfType(window(), android.widget.ImageButton.class).get(0).performClick();
                return settle();
            }
            case "type": {
                String[] parts = splitLabel(arg);
                EditText field = field(parts[0]);
                if (field == null) {
                    out.println("no field for '" + parts[0] + "'");
                    return true;
                }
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
                box.performClick();
                out.println(arg + ": " + (box.isChecked() ? "on" : "off"));
                return settle();
            }
            case "back": {
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    activities.peek().get().onBackPressed();
                }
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
        idle();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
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
        if (activities.isEmpty()) {
            out.println("the app has no screen left");
            return false;
        }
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
        for (TextView tv : ViewTree.visibleTexts(window())) {
            if (tv instanceof EditText && tv.getText().length() == 0) {
                out.println("[type] (" + tv.getHint() + ")");
                continue;
            }
            String mark = tv instanceof EditText ? "[type] " : tv instanceof CompoundButton ? (((CompoundButton) tv).isChecked() ? "[on]   " : "[off]  ")
                    : ViewTree.clickTarget(tv).isClickable() ? "[tap]  " : "       ";
            out.println(mark + tv.getText());
        }
    }
}

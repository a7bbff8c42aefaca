/*
 * Static helpers for the app's Android side: the main thread, messages for error and device
 * codes, starting screens over a cleared task, the widget broadcast, bitmaps and screen metrics.
 */
package com.jalrovik.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalrovik.App;
import com.jalrovik.pro.R;

import java.util.ArrayList;

public final class AndroidUtils {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The message string named by the cloud's error code, or the code itself when there is none. */
    public static String codeToMessage(String code) {
        Context context = App.getContext();
        int id = context.getResources().getIdentifier(code, "string", context.getPackageName());
        return id == 0 ? code : context.getString(id);
    }

    /**
     * One line about a troubled device: what is wrong ("open", "offline" or "tampered"), then,
     * with withObject, the device and its room. The second flag is not used by these messages.
     */
    public static String getMessage(Context context, String code, boolean withObject, boolean withHub, String objName, String objRoom) {
        Context c = context != null ? context : App.getContext();
        int reason = "open".equals(code) ? R.string.door_or_window_is_open
                : "offline".equals(code) ? R.string.lost_connection_detector : R.string.opened_lid_detector;
        return withObject ? c.getString(reason) + " " + c.getString(R.string._in_, objName, objRoom) : c.getString(reason);
    }

    public static void startActivityClearStack(Class<?> activity) {
        start(new Intent(App.getContext(), activity));
    }

    public static void startActivityClearStack(String action, Class<?> activity) {
        start(new Intent(App.getContext(), activity).setAction(action));
    }

    /** Opens a hub's dialog screen with its message; the four flags go along as the boolean array "flags", in order. */
    public static void startActivityClearStack(int hubId, boolean notPerimetral, String message, boolean flag1, boolean flag2, boolean flag3, boolean flag4, Class<?> activity) {
        start(new Intent(App.getContext(), activity)
                .putExtra("hubId", hubId)
                .putExtra("notPerimetral", notPerimetral)
                .putExtra("message", message)
                .putExtra("flags", new boolean[]{flag1, flag2, flag3, flag4}));
    }

    /** Opens the lock screen, the activity that declares the action's enum, for the user and the action to run once unlocked. */
    public static void startLockActivity(int sessionUserId, Enum<?> action, boolean fromWidget) {
        start(new Intent(App.getContext(), action.getDeclaringClass().getEnclosingClass())
                .putExtra("userId", sessionUserId)
                .putExtra("action", action)
                .putExtra("fromWidget", fromWidget));
    }

    public static void startActivity(int hubId, ArrayList<?> items, Class<?> activity) {
        App.getContext().startActivity(new Intent(App.getContext(), activity)
                .putExtra("hubId", hubId)
                .putExtra("items", items)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void start(Intent intent) {
        App.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Sends the widget its "broadcast" action with the code (0 logged out, 1 logged in, 2 hubs changed, 3 redraw, 5 panic). */
    public static void updateWidget(int code) {
        Context context = App.getContext();
        context.sendBroadcast(new Intent("broadcast").setClassName(context, "com.jalrovik.ui.widget.Widget").putExtra("broadcast", code));
    }

    /** Tells the app's screens, through the "ajax" local broadcast, that something changed: the key carries the value. */
    public static void sendBroadcast(String key, String value) {
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent("ajax").putExtra(key, value));
    }

    /** A byte count as a short text such as "1.2 MB". */
    public static String formatSize(int bytes) {
        return Formatter.formatShortFileSize(App.getContext(), bytes);
    }

    /** The bitmap cut to a circle; half transparent with dimmed. */
    public static Bitmap getCircledBitmap(Bitmap bitmap, boolean dimmed) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        paint.setAlpha(dimmed ? 128 : 255);
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return out;
    }

    public static Bitmap getGrayBitmap(Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** Loads the image at the url into the view, cut to a circle when asked. */
    public static void setImage(ImageView view, String url, boolean circle) {
        RequestBuilder<?> request = Glide.with(view).load(url);
        (circle ? request.circleCrop() : request).into(view);
    }

    private static DisplayMetrics metrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }

    public static int getDpi() {
        return metrics().densityDpi;
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    /** The screen's diagonal in inches, rounded to one decimal. */
    public static double getScreenInches() {
        DisplayMetrics m = metrics();
        return Math.round(Math.hypot(m.widthPixels / m.xdpi, m.heightPixels / m.ydpi) * 10) / 10.0;
    }

    public static float convertPixelsToDp(float px, Context context) {
        return px / (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /** The local time of day at which something ends that ends in the given number of seconds. */
    public static String getEndInLocalTime(Context context, int seconds) {
        return android.text.format.DateFormat.getTimeFormat(context).format(new java.util.Date(System.currentTimeMillis() + seconds * 1000L));
    }
}

/*
 * The app's alert dialog: a message with an optional confirm and cancel button, in one of the alert
 * types (ERROR shows an error title, PROGRESS a spinner). It can turn into another type while open
 * and can close itself after a delay.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalrovik.pro.R;

public class i4f extends AlertDialog {
    public static final int ERROR = 1;
    public static final int PROGRESS = 5;

    private final View content;

    public i4f(Context context, int type) {
        super(context);
        content = View.inflate(context, R.layout.dialog_alert, null);
        setView(content);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> cancel());
        changeAlertType(type);
    }

    public i4f setContentText(int text) {
        ((TextView) content.findViewById(R.id.alert_text)).setText(text);
        return this;
    }

    public i4f setCancel(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public i4f showConfirmButton(boolean show) {
        showButton(BUTTON_POSITIVE, show);
        return this;
    }

    public i4f showCancelButton(boolean show) {
        showButton(BUTTON_NEGATIVE, show);
        return this;
    }

    /** Cancels the dialog after the given milliseconds. */
    public void setAutoCancel(long delay) {
        content.postDelayed(this::cancel, delay);
    }

    public void changeAlertType(int type) {
        content.findViewById(R.id.alert_progress).setVisibility(type == PROGRESS ? View.VISIBLE : View.GONE);
        TextView title = content.findViewById(R.id.alert_title);
        title.setVisibility(type == ERROR ? View.VISIBLE : View.GONE);
        title.setText(R.string.alert_error);
    }

    private void showButton(int which, boolean show) {
        if (getButton(which) == null) {
            create();
        }
        getButton(which).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

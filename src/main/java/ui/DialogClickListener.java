/*
 * onClick chooses the target: kind 5 uses the url passed in, kind 8 reads activity.downloadUrl at
 * click time, and any other kind has none. The shorter constructors leave activity and url null,
 * which works only for kinds that never start an activity.
 */
package ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bx.xc7911.SettingsMenuActivity;

/**
 * The button listener of the app's dialogs. Every kind dismisses the dialog; 5 then opens the url
 * it was given and 8 the activity's downloadUrl. 1 and 9 only dismiss.
 */
public class DialogClickListener implements View.OnClickListener {
    private final SettingsMenuActivity activity;
    private final String url;
    private final AlertDialog dialog;
    private final int kind;

    public DialogClickListener(AlertDialog dialog, int kind) {
        this(null, null, dialog, kind);
    }

    public DialogClickListener(SettingsMenuActivity activity, AlertDialog dialog, int kind) {
        this(activity, null, dialog, kind);
    }

    public DialogClickListener(SettingsMenuActivity activity, String url, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Dismissing comes first, so the dialog closes even if starting the viewer then throws.
        dialog.dismiss();
        // For example, in confirmationButtons kind 8 opens the downloadUrl set on the activity,
        // while kind 9 gives null and starts nothing.
        String target = kind == 5 ? url : kind == 8 ? activity.downloadUrl : null;
        // A null url for kind 5, or an unset downloadUrl for kind 8, also ends here with nothing
        // started.
        if (target != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        }
    }
}

/*
 * Builds a grid menu whose titles and icons depend on two stored preference values and a string
 * match. It also handles one kind of network response: it checks free storage and then shows
 * either an alert or a download confirmation. onCreate opens the preferences, creates the request
 * helper, ad loader and progress dialog, reads the screen width, registers a broadcast receiver
 * and builds the menu. onResume applies the stored language and rebuilds the menu, so later
 * getString calls use that locale. The lifecycle methods switch one analytics flag on and off and
 * pair each receiver registration with an unregister in onDestroy.
 */
package com.bx.xc7911;

import display.WindowFlagsHelper;

import insets.WindowInsetsHelper;

import ui.DialogClickListener;
import ui.ConnectivityReceiver;
import ui.MenuAdapter;
import ui.GridItemClickListener;

import service.RequestHelper;
import service.PreferenceListener;
import service.NetworkMonitor;

import ads.AdLoader;

import text.StringMatcher;

import analytics.AnalyticsTracker;

import receiver.ReceiverRegistrar;

import broadcast.LocalBroadcaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bx.xc7911.encryption.Encrypt;
import com.bx.xc7911.util.Config;
import com.bx.xc7911.util.Methods;
import com.bx.xc7911.util.LogListener;
import com.google.android.gms.internal.ads.dg;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import stringkit.core.runtime.text.secure.codec.StringDecryptor;

/**
 * Implements LogListener through the onLogDebug and onResponse overrides. Helper objects such as
 * DialogClickListener, GridItemClickListener and the receivers are given this activity, so its
 * public fields stay reachable from them.
 */
public class SettingsMenuActivity extends Activity implements LogListener {
    /**
     * Index-aligned with itemTitles: icon i is drawn beside title i. Every branch of setupMenu
     * assigns both arrays with equal lengths (13, 14 or 15).
     */
    public int[] itemIcons;

    public static EditText inputField;
    /**
     * Stays empty until handleResponse reads it from a successful JSON response.
     */
    public String downloadUrl = "";
    /**
     * Static, so it holds the width in pixels from the most recently created instance. onCreate
     * sets it.
     */
    public static int screenWidth;

    /**
     * Same object as this. It is used where a Context or listener owner is passed.
     */
    public final SettingsMenuActivity self = this;
    public String[] itemTitles;
    /**
     * Created in onCreate. handleResponse dismisses it only if it is showing, so a response that
     * arrives while it is hidden does no harm.
     */
    public ProgressDialog progressDialog;
    public RequestHelper requestHelper;

    /**
     * Opened in onCreate under Config.BUNDLE_ID in private mode. setupMenu and onResume read it,
     * so both depend on onCreate having run first.
     */
    public SharedPreferences prefs;
    public ConnectivityReceiver receiver;
    public AdLoader adLoader;
    public GridView gridView;
    public Button menuButton;
    public boolean loaded = false;
    /**
     * Read only in onDestroy. When true, the system receiver is left registered there.
     */
    public boolean receiverUnregistered = false;

    public double scaleX = 0.0, scaleY = 0.0;
    /**
     * Registered with LocalBroadcaster in onResume and unregistered in onDestroy. Its constructor
     * mode (0) differs from the system receiver's mode (1).
     */
    public final ConnectivityReceiver orderedReceiver = new ConnectivityReceiver(this, 0);

    private static String papi() {
        return Config.pri();
    }

    /**
     * Inflates dialog_one. The message goes into the TextView that dg.j returns for
     * textViewDialogSingleOne. The single button is relabeled with the quit string and gets a
     * DialogClickListener holding url, the dialog and mode 5. handleResponse calls this for every
     * outcome except the download confirmation, each time with the same alertUrl.
     */
    public final void showAlert(String msg, String url) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_one, null);
        AlertDialog alert = new AlertDialog.Builder(this).create();
        TextView text = (TextView) dg.j(alert.getWindow(),
                new ColorDrawable(Color.parseColor(StringDecryptor.decrypt("ScKit-589da77accb53b0048df446ab4805f95",
                        "ScKit-1099ea0f62bdde2d"))), alert, view, R.id.textViewDialogSingleOne);
        text.setText(msg);
        Button quitButton = view.findViewById(R.id.okDialogButton);
        quitButton.setText(getString(R.string.quit));
        quitButton.setOnClickListener(new DialogClickListener(this, url, alert, 5));
        alert.show();
    }

    /**
     * Picks one of four title/icon sets by comparing two preference strings against firstValue and
     * otherValue. If StringMatcher succeeds, a fifth set may replace that choice. The result is
     * installed in the grid. It runs from onCreate and again from every onResume, so the first
     * start builds the grid twice. Example: first key equal to firstValue and second equal to
     * otherValue gives 14 items, headed by menu_f and menu_icon_0831.
     */
    public final void setupMenu() {
        String firstPrefKey = StringDecryptor.decrypt("ScKit-6a53fcf1089dda752fec5a99643271df",
                "ScKit-1099ea0f62bdde2d");
        String firstValue = StringDecryptor.decrypt("ScKit-e78e3529d29dc7b838a3d63a0e9912fa",
                "ScKit-77a66cd2cd2b19a0");
        String secondPrefKey = StringDecryptor.decrypt("ScKit-77667bc1859dbcff22f088cdf418320f11606015ea004586789e51dca886332a",
                "ScKit-77a66cd2cd2b19a0");
        // Both preference keys must already be stored, since getString returns the null default
        // and the code then calls equals on the result. When both equal firstValue, the shortest
        // set of 13 entries is used.
        if (prefs.getString(firstPrefKey, null).equals(firstValue)
                && prefs.getString(secondPrefKey, null).equals(firstValue)) {
            itemTitles = new String[]{
                    StringDecryptor.decrypt("ScKit-5a10c733b4ae8d5e8efef8f8e779fe54", "ScKit-77a66cd2cd2b19a0"),
                    getString(R.string.menu_c),
                    getString(R.string.menu_e),
                    getString(R.string.menu_l),
                    getString(R.string.menu_h),
                    getString(R.string.menu_j),
                    getString(R.string.menu_a),
                    getString(R.string.menu_d),
                    StringDecryptor.decrypt("ScKit-970d0f2f8140acc44405a12ccf74da1f", "ScKit-77a66cd2cd2b19a0"),
                    getString(R.string.menu_k),
                    getString(R.string.menu_g),
                    getString(R.string.menu_b),
                    getString(R.string.menu_i)
            };

            itemIcons = new int[]{
                    R.drawable.menu_icon_0840,
                    R.drawable.menu_icon_083a,
                    R.drawable.menu_icon_083d,
                    R.drawable.menu_icon_083f,
                    R.drawable.menu_icon_0839,
                    R.drawable.menu_icon_083c,
                    R.drawable.menu_icon_0832,
                    R.drawable.menu_icon_083b,
                    R.drawable.menu_icon_0836,
                    R.drawable.menu_icon_083e,
                    R.drawable.menu_icon_0838,
                    R.drawable.menu_icon_0833,
                    R.drawable.menu_icon_0835
            };

        } else {
            // The second comparison value. Together with firstValue it forms the three
            // combinations tested below.
            String otherValue = StringDecryptor.decrypt("ScKit-ee58a35efe4de4cfaef5b6cca2b51718",
                    "ScKit-77a66cd2cd2b19a0");
            // The first key is firstValue and the second is otherValue. This adds menu_f and its
            // icon in front of the 13-entry set, giving 14.
            if (prefs.getString(firstPrefKey, null).equals(firstValue)
                    && prefs.getString(secondPrefKey, null).equals(otherValue)) {
                itemTitles = new String[]{
                        getString(R.string.menu_f),
                        StringDecryptor.decrypt("ScKit-5a10c733b4ae8d5e8efef8f8e779fe54", "ScKit-77a66cd2cd2b19a0"),
                        getString(R.string.menu_c),
                        getString(R.string.menu_e),
                        getString(R.string.menu_l),
                        getString(R.string.menu_h),
                        getString(R.string.menu_j),
                        getString(R.string.menu_a),
                        getString(R.string.menu_d),
                        StringDecryptor.decrypt("ScKit-970d0f2f8140acc44405a12ccf74da1f", "ScKit-77a66cd2cd2b19a0"),
                        getString(R.string.menu_k),
                        getString(R.string.menu_g),
                        getString(R.string.menu_b),
                        getString(R.string.menu_i)
                };

                itemIcons = new int[]{
                        R.drawable.menu_icon_0831,
                        R.drawable.menu_icon_0840,
                        R.drawable.menu_icon_083a,
                        R.drawable.menu_icon_083d,
                        R.drawable.menu_icon_083f,
                        R.drawable.menu_icon_0839,
                        R.drawable.menu_icon_083c,
                        R.drawable.menu_icon_0832,
                        R.drawable.menu_icon_083b,
                        R.drawable.menu_icon_0836,
                        R.drawable.menu_icon_083e,
                        R.drawable.menu_icon_0838,
                        R.drawable.menu_icon_0833,
                        R.drawable.menu_icon_0835
                };
            } else if (prefs.getString(firstPrefKey, null).equals(otherValue)
                    && prefs.getString(secondPrefKey, null).equals(firstValue)) {
                // The first key is otherValue and the second is firstValue. This gives 14 entries
                // headed by an encrypted title and menu_icon_0794. Entries 0 and 9 come from
                // different encrypted strings than in the first branch.
                itemTitles = new String[]{
                        StringDecryptor.decrypt("ScKit-bb8793804d991d72b8a995a736608b66", "ScKit-03479251be74661d"),
                        StringDecryptor.decrypt("ScKit-5a10c733b4ae8d5e8efef8f8e779fe54", "ScKit-77a66cd2cd2b19a0"),
                        getString(R.string.menu_c),
                        getString(R.string.menu_e),
                        getString(R.string.menu_l),
                        getString(R.string.menu_h),
                        getString(R.string.menu_j),
                        getString(R.string.menu_a),
                        getString(R.string.menu_d),
                        StringDecryptor.decrypt("ScKit-a19667c59b194eb5fb98d01043342099", "ScKit-03479251be74661d"),
                        getString(R.string.menu_k),
                        getString(R.string.menu_g),
                        getString(R.string.menu_b),
                        getString(R.string.menu_i)
                };

                itemIcons = new int[]{
                        R.drawable.menu_icon_0794,
                        R.drawable.menu_icon_0840,
                        R.drawable.menu_icon_083a,
                        R.drawable.menu_icon_083d,
                        R.drawable.menu_icon_083f,
                        R.drawable.menu_icon_0839,
                        R.drawable.menu_icon_083c,
                        R.drawable.menu_icon_0832,
                        R.drawable.menu_icon_083b,
                        R.drawable.menu_icon_0836,
                        R.drawable.menu_icon_083e,
                        R.drawable.menu_icon_0838,
                        R.drawable.menu_icon_0833,
                        R.drawable.menu_icon_0835
                };
            } else {
                // Any other pair, including values that match neither constant. This gives the
                // longest set: 15 titles and 15 icons, the heading entries followed by menu_f.
                itemTitles = new String[]{
                        StringDecryptor.decrypt("ScKit-bb8793804d991d72b8a995a736608b66", "ScKit-03479251be74661d"),
                        getString(R.string.menu_f),
                        StringDecryptor.decrypt("ScKit-08a500bd096bed1043dbfcf3f2283ebd", "ScKit-03479251be74661d"),
                        getString(R.string.menu_c),
                        getString(R.string.menu_e),
                        getString(R.string.menu_l),
                        getString(R.string.menu_h),
                        getString(R.string.menu_j),
                        getString(R.string.menu_a),
                        getString(R.string.menu_d),
                        StringDecryptor.decrypt("ScKit-a19667c59b194eb5fb98d01043342099", "ScKit-03479251be74661d"),
                        getString(R.string.menu_k),
                        getString(R.string.menu_g),
                        getString(R.string.menu_b),
                        getString(R.string.menu_i)
                };

                // Same order as the titles above. Index 0 pairs with menu_icon_0794 and index 1
                // with menu_icon_0831.
                itemIcons = new int[]{
                        R.drawable.menu_icon_0794,
                        R.drawable.menu_icon_0831,
                        R.drawable.menu_icon_0840,
                        R.drawable.menu_icon_083a,
                        R.drawable.menu_icon_083d,
                        R.drawable.menu_icon_083f,
                        R.drawable.menu_icon_0839,
                        R.drawable.menu_icon_083c,
                        R.drawable.menu_icon_0832,
                        R.drawable.menu_icon_083b,
                        R.drawable.menu_icon_0836,
                        R.drawable.menu_icon_083e,
                        R.drawable.menu_icon_0838,
                        R.drawable.menu_icon_0833,
                        R.drawable.menu_icon_0835
                };
            }
        }
        // Runs after the preference branches. When either match succeeds, whatever they chose is
        // discarded, so this set wins regardless of the stored values.
        String matchSource = StringDecryptor.decrypt("ScKit-2164e4954fd5730703ee57014e2fc677",
                "ScKit-03479251be74661d");
        String matchSeparator = StringDecryptor.decrypt("ScKit-fc009a38587faccea838de8e7d134262",
                "ScKit-03479251be74661d");
        if (StringMatcher.matches(matchSource, matchSeparator,
                StringDecryptor.decrypt("ScKit-5b05061c9532a92af338c738a95f0ab4", "ScKit-03479251be74661d"))
                || StringMatcher.matches(matchSource, matchSeparator,
                StringDecryptor.decrypt("ScKit-b7eeace4d6aac69ee22aa27dc7e0125c", "ScKit-03479251be74661d"))) {
            // Thirteen entries. menu_l now comes before menu_c and menu_e is left out. The icons
            // below follow the same shift, so menu_l still pairs with menu_icon_083f and menu_c
            // with menu_icon_083a.
            itemTitles = new String[]{
                    StringDecryptor.decrypt("ScKit-58fd1d2694154ef0d2763e2e8d5f8b23", "ScKit-db25ede901713596"),
                    StringDecryptor.decrypt("ScKit-08a500bd096bed1043dbfcf3f2283ebd", "ScKit-03479251be74661d"),
                    getString(R.string.menu_l),
                    getString(R.string.menu_c),
                    getString(R.string.menu_h),
                    getString(R.string.menu_j),
                    getString(R.string.menu_a),
                    getString(R.string.menu_d),
                    StringDecryptor.decrypt("ScKit-a19667c59b194eb5fb98d01043342099", "ScKit-03479251be74661d"),
                    getString(R.string.menu_k),
                    getString(R.string.menu_g),
                    getString(R.string.menu_b),
                    getString(R.string.menu_i)
            };

            itemIcons = new int[]{
                    R.drawable.menu_icon_0794,
                    R.drawable.menu_icon_0840,
                    R.drawable.menu_icon_083f,
                    R.drawable.menu_icon_083a,
                    R.drawable.menu_icon_0839,
                    R.drawable.menu_icon_083c,
                    R.drawable.menu_icon_0832,
                    R.drawable.menu_icon_083b,
                    R.drawable.menu_icon_0836,
                    R.drawable.menu_icon_083e,
                    R.drawable.menu_icon_0838,
                    R.drawable.menu_icon_0833,
                    R.drawable.menu_icon_0835
            };
        }
        // Titles and icons are handed over together. The index pairing kept above is what the grid
        // shows.
        MenuAdapter menuAdapter = new MenuAdapter(this, itemTitles, itemIcons);
        gridView.setAdapter(menuAdapter);
        //點擊事件
        gridView.setOnItemClickListener(new GridItemClickListener(this, 3));
    }

    /**
     * Dismisses the progress dialog first so it never sits over the alert that follows. It then
     * parses the JSON and reads a status field. A parse or encoding failure replaces the status
     * with a fixed value, and success means the status equals another fixed value. On success it
     * reads a size and downloadUrl, and the size picks between a notice alert and a storage check.
     * Any other status gives a plain notice alert.
     */
    public final void handleResponse(String responseObj) throws JSONException {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        JSONObject jObject = null;
        String status;
        try {
            // Re-encodes the response: it takes the bytes in one named charset and decodes them
            // with another. An unknown charset name throws UnsupportedEncodingException, which the
            // catch below handles.
            String responseText = new String(responseObj.getBytes(StringDecryptor.decrypt("ScKit-fddcc3f19b4d9226d746f8bb8dc4eb1b",
                    "ScKit-db25ede901713596")),
                    StringDecryptor.decrypt("ScKit-cce207db5b187c7d36e1c9252c552c45", "ScKit-db25ede901713596"));
            jObject = new JSONObject(responseText);
            status = jObject.getString(StringDecryptor.decrypt("ScKit-34be2a180f45f2374ad462d2761a42fa",
                    "ScKit-db25ede901713596"));
        } catch (JSONException | UnsupportedEncodingException e) {
            // Parse and encoding failures both end here, so the success test below still runs with
            // this fixed status.
            status = StringDecryptor.decrypt("ScKit-aca7f4a44dbaa91969454546769c6df1", "ScKit-db25ede901713596");
        }

        boolean success = status.equals(StringDecryptor.decrypt("ScKit-0430cc52651c5f3f3cb7083ba08edb19",
                "ScKit-db25ede901713596"));
        // The same URL is passed to every showAlert call in this method.
        String alertUrl = StringDecryptor.decrypt("ScKit-a36a177f861be4953e1482c8eccba52f", "ScKit-db25ede901713596");
        if (success) {
            // Read as text and parsed as an int on the next line. A non-numeric value throws
            // NumberFormatException, which onResponse catches and logs.
            final String sizebuy_GB = jObject.getString(StringDecryptor.decrypt("ScKit-5b06691840429d8be4734df5b631202f",
                    "ScKit-db25ede901713596"));
            downloadUrl = jObject.getString(StringDecryptor.decrypt("ScKit-3c1f55986b2fa294d3c5e35f9a90e756",
                    "ScKit-db25ede901713596"));
            // Sizes above 911 lead to the storage check. Example: "1200" goes to the storage
            // check, while "900" goes to the notice alert further down.
            if (911 < Integer.parseInt(sizebuy_GB)) {
                // Measures the partition that holds the external storage directory.
                final StatFs localStatFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // free storage size in MB
                long blockSizeLong = localStatFs.getBlockSizeLong();
                // Free space: available block count times block size, divided by 1048576 (2^20)
                // to get MB. For example, 15,000,000 free blocks of 4096 bytes is
                // 61,440,000,000 bytes, or 58593 MB after integer division.
                long sd_size = (localStatFs.getAvailableBlocksLong() * blockSizeLong) / 1048576L;
                // The free-space figure is wrapped in two fixed fragments and only logged. The
                // user sees a separate message built from string resources.
                String freeSpaceMessage = StringDecryptor.decrypt("ScKit-0c53bb6717e95ab9d85f4b16decae32d", "ScKit-db25ede901713596") +
                        sd_size +
                        StringDecryptor.decrypt("ScKit-8ec2e1e41269ea899ca0208e0336577a", "ScKit-49c7f410d2541764");
                Log.d(StringDecryptor.decrypt("ScKit-ee0e77115d5c39703d22cee6dd5bc3d1", "ScKit-49c7f410d2541764"), freeSpaceMessage);
                // Under 150 MB the user gets the storage alert with the measured figure. For
                // example, 120 MB triggers the alert, while the 58593 MB from the example above
                // goes to the confirmation dialog.
                if (sd_size < 150L) {
                    showAlert(getString(R.string.storage_alert_start) +
                            sd_size +
                            getString(R.string.storage_alert_end), alertUrl);
                } else {
                    // A two-button confirmation built from dialog_two. Both buttons get the same
                    // dialog; OK carries mode 8 and Cancel carries mode 9.
                    final View view = LayoutInflater.from(this).inflate(R.layout.dialog_two, null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    ((TextView) dg.j(alertDialog.getWindow(),
                            new ColorDrawable(Color.parseColor(StringDecryptor.decrypt("ScKit-6d3fcd3556b96847a58bb6b3b6b84db5",
                                    "ScKit-49c7f410d2541764"))), alertDialog, view, R.id.textViewDialogSingleOne)).setText(R.string.download_confirm);
                    Button okButton = view.findViewById(R.id.okDialogButton);
                    okButton.setText(getString(R.string.ok));
                    okButton.setOnClickListener(new DialogClickListener(this, alertDialog, 8));
                    Button cancelButton = view.findViewById(R.id.cancelDialogButton);
                    cancelButton.setText(getString(R.string.cancel));
                    cancelButton.setOnClickListener(new DialogClickListener(this, alertDialog, 9));
                    alertDialog.show();
                }
            } else {
                // The raw size text from the response is embedded between two fixed fragments
                // after the notice string.
                showAlert(getString(R.string.notice) +
                        StringDecryptor.decrypt("ScKit-a5213d7789e40a7c82181c6ca7fe5343", "ScKit-49c7f410d2541764")
                        + sizebuy_GB
                        + StringDecryptor.decrypt("ScKit-f95136dae53ec55fcb38c6f1670c6f2e", "ScKit-49c7f410d2541764"), alertUrl);
            }
        } else {
            // Reached for any status other than the success value, including the fallback set when
            // parsing fails.
            showAlert(getString(R.string.notice)
                    + StringDecryptor.decrypt("ScKit-a5a0d739b30b4855954bd1484bcde98f", "ScKit-49c7f410d2541764"), alertUrl);
        }
    }

    /**
     * Ignores level, tag and message and always logs one fixed message under the tag this class
     * uses elsewhere.
     */
    @Override
    public final void onLogDebug(int level, String tag, String message) {
        Log.d(StringDecryptor.decrypt("ScKit-ee0e77115d5c39703d22cee6dd5bc3d1", "ScKit-49c7f410d2541764"),
                StringDecryptor.decrypt("ScKit-a07c8ff2f5484694d6c68566ab8c96f38ac58a72e868e68d9a9a8684dec17033ebcf5b9477add0f6ae8b68df3ea0dfda",
                        "ScKit-49c7f410d2541764"));
    }

    /**
     * Only one request type, compared against a fixed string, reaches handleResponse; responses of
     * other types are dropped. Any exception from handleResponse, including JSON and number-format
     * errors, is caught here and logged, so nothing propagates to the caller.
     */
    @Override
    public final void onResponse(String response, String requestType) {
        if (StringDecryptor.decrypt("ScKit-e16a5353732f9b143ffa6119f10f5813", "ScKit-49c7f410d2541764").equals(requestType)) {
            try {
                handleResponse(response);
            } catch (Exception e) {
                Log.d(StringDecryptor.decrypt("ScKit-ee0e77115d5c39703d22cee6dd5bc3d1", "ScKit-49c7f410d2541764"),
                        StringDecryptor.decrypt("ScKit-a07c8ff2f5484694d6c68566ab8c96f38ac58a72e868e68d9a9a8684dec17033ebcf5b9477add0f6ae8b68df3ea0dfda",
                                "ScKit-49c7f410d2541764"));
            }
        }
    }

    /**
     * Order matters here: prefs, gridView and progressDialog must be set before setupMenu runs at
     * the end and before any response arrives.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_menu);
        // On Android P and later, the window attributes go through WindowFlagsHelper and are then
        // passed back to setAttributes so the change takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            WindowFlagsHelper.applyDisplayCutout(lp);
            getWindow().setAttributes(lp);
        }
        ImageView networkButton = findViewById(R.id.network_image);
        // Picks the landscape or portrait background according to Methods.isLandscape.
        if (Methods.isLandscape(self)) {
            networkButton.setBackgroundResource(R.drawable.network_land);
        } else {
            networkButton.setBackgroundResource(R.drawable.network_port);
        }

        prefs = self.getSharedPreferences(Config.BUNDLE_ID, MODE_PRIVATE);
        // This helper is also passed to dg.i below.
        requestHelper = new RequestHelper(self, 0);
        // The NetworkMonitor and the two PreferenceListener objects are created with this activity
        // and not stored in any field.
        new NetworkMonitor(self);
        new PreferenceListener(self, 1);
        new PreferenceListener(self, 0);
        adLoader = dg.i(StringDecryptor.decrypt("ScKit-5edda18ecab52f5a8e950df2c5d22618", "ScKit-49c7f410d2541764"),
                StringDecryptor.decrypt("ScKit-09bdc8d62ec761de01ec74d7daedeb0f", "ScKit-49c7f410d2541764"), requestHelper);
        gridView = findViewById(R.id.menu_grid);
        progressDialog = new ProgressDialog(self);

        // Whichever branch runs, the getRealMetrics call after the if overwrites dm. screenWidth
        // therefore always comes from the default display's real metrics, on every version.
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getDisplay().getRealMetrics(dm);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        }
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        // The check runs only when the key is stored: its decoded value must equal
        // Config.BUNDLE_ID or the activity finishes. finish() does not return early, so
        // registration and setupMenu below still run.
        String bundleKey = StringDecryptor.decrypt("ScKit-93f6250716b139c87e284337b64b7395", "ScKit-49c7f410d2541764");
        if (prefs.contains(bundleKey)) {
            if (!Encrypt.decode(prefs.getString(bundleKey, null)).equals(Config.BUNDLE_ID)) {
                finish();
            }
        }

        // Listens for a single action whose name is a fixed decrypted string.
        final IntentFilter intentFilter =
                new IntentFilter(
                        StringDecryptor.decrypt("ScKit-79c2cd097cbc5ce1152bef85d122563d", "ScKit-93502243abc6ed13"));
        receiver = new ConnectivityReceiver(this, 1);
        // On Android 13 and later, registration goes through ReceiverRegistrar; older versions
        // call registerReceiver directly. onDestroy unregisters the receiver with
        // unregisterReceiver in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerReceiver(self, receiver, intentFilter);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        // Builds the grid once here. onResume builds it again after applying the stored locale.
        setupMenu();
    }

    @Override
    public final void onDestroy() {
        // Clears the same analytics flag that onResume sets and onStop clears.
        super.onDestroy();
        AnalyticsTracker.getInstance().setActive(StringDecryptor.decrypt("ScKit-63e74030c0320016551d7a527f4561d5e222e4e3c4b3e5b4c1886dd943e9fcbe9b0f4c9950a626aee8b7832ad4f5a0b1",
                "ScKit-93502243abc6ed13"), false);
        if (!orderedReceiver.isOrderedBroadcast()) {
            LocalBroadcaster.getInstance(this).unregisterReceiver(orderedReceiver);
        }

        // The null check covers an onCreate that failed before the receiver was assigned.
        if (receiver != null && !receiverUnregistered) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is true only between onResume and the next onStop or onDestroy.
        AnalyticsTracker.getInstance().setActive(StringDecryptor.decrypt("ScKit-63e74030c0320016551d7a527f4561d5e222e4e3c4b3e5b4c1886dd943e9fcbe9b0f4c9950a626aee8b7832ad4f5a0b1",
                "ScKit-93502243abc6ed13"), true);
        // Registration and the unregister in onDestroy both depend on isOrderedBroadcast() being
        // false, as it is outside onReceive. Keep the two checks the same if either one changes.
        if (!orderedReceiver.isOrderedBroadcast()) {
            LocalBroadcaster.getInstance(this)
                    .registerReceiver(orderedReceiver,
                            new IntentFilter(StringDecryptor.decrypt("ScKit-4dfc4adb8923bf5ee357acc43a628fcc7e9d3d0dcc5959146a41f7ed1929655a",
                                    "ScKit-93502243abc6ed13")));
        }
        // 針對多國語言 start
        Configuration conf = getBaseContext().getResources().getConfiguration();
        // The language preference must hold a value, because the Locale constructor throws on a
        // null language.
        Locale locale = new Locale(prefs.getString(StringDecryptor.decrypt("ScKit-f20cb344624be48fa1fc8c46da0fb40f",
                "ScKit-93502243abc6ed13"), null));
        // This sets both the JVM default locale and the resources configuration. Because setupMenu
        // runs afterwards, its getString calls return text in this language.
        Locale.setDefault(locale);
        conf.locale = locale;
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        // 針對多國語言 end
        // 重設定一次 主頁按鈕選單
        setupMenu();
    }

    @Override
    public final void onStop() {
        // Mirrors onDestroy: the analytics flag goes false as soon as the activity is no longer
        // visible.
        super.onStop();
        AnalyticsTracker.getInstance().setActive(StringDecryptor.decrypt("ScKit-63e74030c0320016551d7a527f4561d5e222e4e3c4b3e5b4c1886dd943e9fcbe9b0f4c9950a626aee8b7832ad4f5a0b1",
                "ScKit-93502243abc6ed13"), false);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Bars are hidden only when focus is gained, and not if Methods reports that the option
        // exists and this activity keeps the system bars.
        if (hasFocus) {
            if (Methods.hasSystemBarOption() && Methods.keepsSystemBars(self)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsHelper.configureWindow(getWindow());
                // The insets controller can be null, so hide and configureController run only when
                // it exists.
                if (getWindow().getInsetsController() != null) {
                    getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    WindowInsetsHelper.configureController(getWindow().getInsetsController());
                }
            } else {
                // The second setSystemUiVisibility call replaces the first. The flags left in
                // effect are the six set by the call below.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }
}

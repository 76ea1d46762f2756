/*
 * Static helpers used by the app's screens and services. They cover date and time formatting,
 * parsing and comparison, time-span arithmetic, recursive file deletion, hex digests, preference
 * reads and writes, device and network checks, service start and stop, and a one-button message
 * dialog. Most patterns, keys and labels come from StringDecoder.decode at call time, so a format
 * can only be seen through that call. Preferences live in the Config.BUNDLE_ID file, reached
 * either through the static prefs field or through a passed Context. checkAndStartRecording ties
 * several helpers together: it reads stored dates through DatabaseHelper, compares them with the
 * current time, and then starts or stops RecordingServices.
 */
package com.bx.xc7911.util;

import ui.DialogClickListener;

import text.StringMatcher;

import analytics.AnalyticsTracker;

import settings.SettingsStore;

import compat.PermissionHelper;

import database.DatabaseHelper;

import models.RecordingEntry;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StatFs;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bx.xc7911.CategoriesActivity;
import com.bx.xc7911.R;
import com.bx.xc7911.SplashActivity;
import com.bx.xc7911.services.RecordingServices;
import com.google.android.gms.internal.ads.dg;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import stringkit.runtime.cipher.codec.core.text.StringDecoder;

/**
 * Every member is static, so callers reach them through the class name.
 */
public class Methods {
    /**
     * Opened once, when the class is first initialised, from the Config.BUNDLE_ID file in private
     * mode; convertToLocalTime reads its stored zone from it. OTRApp.instance must already be set
     * when Methods is first touched, or the static initialiser throws and class initialisation
     * fails.
     */
    public static final SharedPreferences prefs;

    static {
        new SimpleDateFormat(StringDecoder.decode("ScKit-7fba281526492a94400a219b3f28f9dcfcd9d4353fdbb12aa49ab7af7bcfb17c", "ScKit-6c3063c919177857"));
        prefs = OTRApp.instance.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
    }

    /**
     * Dividing by 1000 and multiplying back truncates the millisecond string to whole seconds, so
     * 1234567 becomes 1234000. The zone is set from a decoded id rather than taken from the
     * device, so the text does not change with the device zone. A non-numeric input throws
     * NumberFormatException to the caller, because nothing here catches it.
     */
    public static String formatEpochSeconds(String dateInMillis) {
        long timestamp = Long.parseLong(dateInMillis) / 1000;
        Date expiry = new Date(timestamp * 1000);
        DateFormat df = new SimpleDateFormat(StringDecoder.decode("ScKit-90f95fc6ef9292b3926c9c64bf0849b5", "ScKit-ec54224d790cfd89"));
        df.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("ScKit-6e9ef902de9a489a7f0b6050e2dd5d81", "ScKit-ec54224d790cfd89")));
        return df.format(expiry);
    }

    /**
     * Parses with one decoded pattern and formats with another, both in the default zone and
     * locale. A ParseException gives an empty string instead of an exception.
     */
    public static String reformatDateTime(String dateToFormat) {
        DateFormat originalFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-4799cd1e4886dd53dbe344266416ddb5", "ScKit-ec54224d790cfd89"));
        DateFormat targetFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-17829e41d5ab9a3912a1115cdb24f9c6", "ScKit-ec54224d790cfd89"));
        try {
            return targetFormat.format(originalFormat.parse(dateToFormat));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * The input is read as UTF-8 bytes and decoded with Base64.DEFAULT, which accepts line breaks.
     * The result is built with the platform default charset, which is UTF-8 on Android. Input with
     * bad Base64 padding makes Base64.decode throw IllegalArgumentException.
     */
    public static String base64Decode(String stringToDecode) {
        byte[] mydata = Base64.decode(stringToDecode.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        return new String(mydata);
    }

    /**
     * Works depth-first: children are removed before the directory itself, because File.delete
     * only removes an empty directory. The first child that fails stops the walk and returns
     * false, leaving the rest of the children and the directory in place. A null argument, or a
     * path that is neither a directory nor a file (including one that does not exist), returns
     * false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            //noinspection ConstantConditions
            String[] files = fileOrDirectory.list();
            for (int i = 0; i < files.length; i++) {
                // Each child File is built from the parent and the bare name that list returns, so
                // the recursion stays inside this directory.
                final boolean success = deleteRecursive(new File(fileOrDirectory, files[i]));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }

    /**
     * The path is a plain string concatenation of the files directory and a decoded name, so the
     * decoded name must carry its own leading separator for the file to land inside that
     * directory. The boolean from delete is not looked at. Only exceptions are logged, and none of
     * them reach the caller.
     */
    public static void deleteLocalFile()  {
        final String TAG = StringDecoder.decode("ScKit-6f116a9428f57b067ce95b8b64daac6a", "ScKit-ec54224d790cfd89");
        final String filename = StringDecoder.decode("ScKit-aa1bce0c971871fa9a40efaa8aad3ef0", "ScKit-ec54224d790cfd89");
        try {
            File file = new File(OTRApp.instance.getFilesDir() + filename);
            if (file.exists()) {
                Log.d(TAG, StringDecoder.decode("ScKit-8a95710bf5aee77945c15ac8e8c034df2d02741bbda0909172a3fb7ae8fd96940085f472b2175487516910a4b4616aeb", "ScKit-ec54224d790cfd89"));
                file.delete();
            }
        } catch (Exception ex) {
            Log.e(TAG, StringDecoder.decode("ScKit-3730df52982311a2c8d89f6f0e430382a1d210c8b0a956ec31b16505be6e68ae4a18c8b7b65776610a9f0a79da74765d", "ScKit-ec54224d790cfd89") + ex.getMessage());
        }
    }

    /**
     * Reports failure by throwing FileNotFoundException with the path appended, where
     * deleteRecursive returns false. Children are deleted first so the directory is empty when its
     * own delete runs. delete is also called on a path that does not exist, so a missing path
     * throws too.
     */
    public static void deleteOrThrow(File file) throws FileNotFoundException {
        if(file.isDirectory()) {
            File[] files = file.listFiles();
            for(File f: files){
                deleteOrThrow(f);
            }
        }
        if (!file.delete()) {
            throw new FileNotFoundException(StringDecoder.decode("ScKit-2c27bd4e1fc895fe4b0362a343478eacb9877da74463ee9a4abd969e1269eee4", "ScKit-ec54224d790cfd89") + file);
        }
    }

    /**
     * Integer division drops any leftover seconds: 3725 gives hour 1, minute 2. Hours are not
     * capped at 24. Negative input truncates toward zero: −90 gives 0 and −1.
     */
    public static String formatDuration(int durationInSeconds){
        int hour = durationInSeconds / 3600;
        int minute = durationInSeconds % 3600 / 60;
        // Joins hour, a decoded separator, minute and a decoded suffix through
        // StringMatcher.concat. Neither number is zero padded, so 3660 seconds gives the digits 1
        // and 1, not 01.
        return StringMatcher.concat("" + hour,
                StringDecoder.decode("ScKit-49777d6dcbd9cf3a15e37bd03cdc5652", "ScKit-ec54224d790cfd89"), "" + minute,
                StringDecoder.decode("ScKit-9a269f37823d8bee1acd527d3535d9d5", "ScKit-ec54224d790cfd89"));
    }

    /**
     * Looks up the label of the package named by Config.BUNDLE_ID, which need not be the calling
     * activity's own package, and compares it with equals, so the match is case sensitive. If that
     * package is not found the label stays empty, and only an empty appNameToCompare would then
     * match.
     */
    public static boolean checkAppLabel(Activity activity, String appNameToCompare){
        String applicationName = "";
        try {
            final PackageManager pm = activity.getPackageManager();
            applicationName = pm.getApplicationLabel(pm.getApplicationInfo(Config.BUNDLE_ID, 0)).toString();
        } catch (final PackageManager.NameNotFoundException e) {}

        if(applicationName.equals(appNameToCompare)){
            return true;
        } else {
            return false;
        }
    }

    /**
     * A new SimpleDateFormat is built on each call in the default zone and locale, so the text
     * follows the device settings at the moment of the call.
     */
    public static String getDateTimeNow(){
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-cf023506c2e268f032f619fcd30fddb3", "ScKit-ec54224d790cfd89"));
        Date currentDateTime = new Date();
        return dateFormat.format(currentDateTime);
    }

    /**
     * Appends a decoded suffix to today's formatted date through StringMatcher.concat. The date
     * comes from the device clock in the default zone.
     */
    public static String getTodayDateString(){
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-70a5005ab52712e953a3e6e44c549cf6", "ScKit-ec54224d790cfd89"));
        Date currentDateTime = new Date();
        return StringMatcher.concat(dateFormat.format(currentDateTime), StringDecoder.decode("ScKit-c1c7a7f67a29f315874525e4a38ba3f0", "ScKit-ec54224d790cfd89"));
    }

    /**
     * Uses the same decoded pattern that compareDateStrings parses with, so its output can be
     * passed straight into that method, as checkAndStartRecording does.
     */
    public static String getDateTimeNowFormatted(){
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-24559e2332fbd7ab62d70156b63f710ebcb3e837f3f992d3b19858839f0503c8", "ScKit-ec54224d790cfd89"));
        Date currentDateTime = new Date();
        return dateFormat.format(currentDateTime);
    }

    /**
     * Returns one of three decoded labels, for after, before and equal. The label for a parse
     * failure is the same decoded string as the one in the final else branch. Both arguments are
     * parsed with the pattern of getDateTimeNowFormatted, so only differences that pattern keeps
     * can tell two values apart.
     */
    public static String compareDateStrings(String dateToBeCompared, String dateFromServer){
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode("ScKit-24559e2332fbd7ab62d70156b63f710ebcb3e837f3f992d3b19858839f0503c8", "ScKit-ec54224d790cfd89"));
        Date dcompared = null, dfromServer = null;
        try {
            dcompared = formatter.parse(dateToBeCompared);
            dfromServer = formatter.parse(dateFromServer);
        } catch (ParseException e) {
            return StringDecoder.decode("ScKit-c6cd4fadfd6c0abf394cb6197ef2e15d", "ScKit-ec54224d790cfd89");
        }
        // Date.after and Date.before are strict, so two equal instants fall through both tests to
        // the equals branch.
        if(dcompared.after(dfromServer)){
            return StringDecoder.decode("ScKit-b3a1199fcc3386bde7e32b1638293d2b", "ScKit-ec54224d790cfd89");
        } else if (dcompared.before(dfromServer)) {
            return StringDecoder.decode("ScKit-a1efa9ad9c8c052c3b8cee0189d427cb", "ScKit-ec54224d790cfd89");
        } else if (dcompared.equals(dfromServer)) {
            return StringDecoder.decode("ScKit-ff1f0c6f11774e3652e2915858d7f328", "ScKit-ec54224d790cfd89");
        } else {
            return StringDecoder.decode("ScKit-c6cd4fadfd6c0abf394cb6197ef2e15d", "ScKit-ec54224d790cfd89");
        }
    }

    /**
     * Measures the app icon after it is decoded to a bitmap and re-encoded as PNG, not the size of
     * the resource file. PNG is lossless, so the quality value 100 is ignored. Integer division
     * floors to whole kilobytes: a 1,500-byte encoding reports 1.
     */
    public static String getImageSizeKb (){
        Bitmap icon = BitmapFactory.decodeResource(OTRApp.instance.getResources(), R.drawable.icon);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        return String.valueOf(byteArray.length / 1024);
    }

    public static String getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero based, so the increment turns it into 1 for January through 12
        // for December. The number is returned without padding.
        int month = calendar.get(Calendar.MONTH);
        month +=1;
        return String.valueOf(month);
    }

    /**
     * Reads a JSON array of strings stored under a decoded key, and Gson rebuilds it as an
     * ArrayList<String>. The raw return type hides that element type from callers. A missing key
     * or an empty stored string both give a new empty list.
     */
    public static ArrayList loadSavedList(Activity activity){
        SharedPreferences sharedPref = activity.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
        ArrayList sectionList = new ArrayList<>();
        Gson gson = new Gson();
        String preferenceKey = StringDecoder.decode("ScKit-487928c5f763e5eafa43268c982d8f227007f25b982c7c3c15c174efdf3852c8", "ScKit-243cf6c921cfee9a");
        String json = sharedPref.getString(preferenceKey, null);
        // contains is checked before json is used, so a missing key, for which getString returns
        // null, never reaches isEmpty.
        if (sharedPref.contains(preferenceKey)) {
            if (json.isEmpty()) {
                sectionList = new ArrayList<>();
            } else {
                Type type = new TypeToken<ArrayList<String>>(){}.getType();
                sectionList = gson.fromJson(json, type);
            }
        }
        return sectionList;
    }

    public static String getStorageInfo(String directoryPath){
        StatFs statFs = new StatFs(directoryPath);
        // Block size times block count is computed in long arithmetic, so volumes larger than 2 GB
        // do not overflow before the division into megabytes.
        long availableSpace = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        long totalSpace = statFs.getBlockSizeLong() * statFs.getBlockCountLong();

        long freeSpaceMB = availableSpace / (1024 * 1024);
        long totalSpaceMB = totalSpace / (1024 * 1024);

        String unitSuffix = StringDecoder.decode("ScKit-6778989336a462512b83f83082778916", "ScKit-243cf6c921cfee9a");
        String freeSpaceStr = String.valueOf(freeSpaceMB) + unitSuffix;
        String totalSpaceStr = String.valueOf(totalSpaceMB) + unitSuffix;
        String largerUnitSuffix = StringDecoder.decode("ScKit-fb8bf8606b199ae6cbec5a67f60fff00", "ScKit-243cf6c921cfee9a");
        // Convert to GB if needed
        if (freeSpaceMB > 1024) {
            freeSpaceMB /= 1024;
            freeSpaceStr = String.valueOf(freeSpaceMB) + largerUnitSuffix;
        }
        if (totalSpaceMB > 1024) {
            totalSpaceMB /= 1024;
            totalSpaceStr = String.valueOf(totalSpaceMB) + largerUnitSuffix;
        }
        // The result is a decoded label, the total, a second decoded label, and then the free
        // amount, in that order.
        return StringMatcher.concat(StringDecoder.decode("ScKit-2270d2bef1739f94e43faa0d72cd8303", "ScKit-243cf6c921cfee9a"),
                totalSpaceStr,
                StringDecoder.decode("ScKit-c16fa64bff31f9d1eed3309a5a13fbed", "ScKit-243cf6c921cfee9a"),
                freeSpaceStr);
    }

    /**
     * Gated by Android version. On API 33 and above it returns true without any check. From API 23
     * to 32 it asks PermissionHelper about one decoded permission and needs a non-null activity.
     * Below API 23 it returns false.
     */
    public static boolean hasRequiredPermission(CategoriesActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return activity != null && PermissionHelper.checkPermission(activity, StringDecoder.decode("ScKit-75ba0c1d729f477015c32d3f9a861eef19150c2730d5b23f069cd6635148945b489811624d25cdb6e1350bc3a0301631", "ScKit-243cf6c921cfee9a")) == PackageManager.PERMISSION_GRANTED;
        } else {
            return false;
        }
    }

    /**
     * Builds the path the same way as deleteLocalFile, by appending a decoded name directly to the
     * files directory path, and reports only whether that path exists.
     */
    public static boolean hasLocalFile() {
        String filename = StringDecoder.decode("ScKit-f4640dda4942379c7aee729922a8ce74", "ScKit-243cf6c921cfee9a");
        File file = new File(OTRApp.instance.getFilesDir() + filename);
        return file.exists();
    }

    public static boolean isSpecialModel() {
        // A substring test on Build.MODEL, so it is case sensitive and matches anywhere in the
        // model name.
        return Build.MODEL.contains(StringDecoder.decode("ScKit-3addb70597b85936b87a2f967f90a384", "ScKit-243cf6c921cfee9a"));
    }

    public static boolean isNetworkConnected(ContextWrapper contextWrapper) {
        final String TAG = StringDecoder.decode("ScKit-69062f80807ef4ba3537f9a728e7ba47", "ScKit-243cf6c921cfee9a");
        Log.d(TAG, StringDecoder.decode("ScKit-bf60144ca0c0eb9b64a7a011c013c63b45b916634879cef3053755968c58767e063d70650c375d6b5d55d32c35d60058", "ScKit-243cf6c921cfee9a"));
        // When this call returns true, the method reports a connection without asking the system
        // about any network.
        if (p1_2.f()) {
            Log.d(TAG, StringDecoder.decode("ScKit-34d4369b57fd309bd1d2c38adf9d944348bd8d7eef6b06305e4aa07dc714463c95a5ee3c60ec9b9d970e6f1919cb8354", "ScKit-243cf6c921cfee9a"));
            return true;
        }

        ConnectivityManager cm = (ConnectivityManager) contextWrapper.getSystemService(StringDecoder.decode("ScKit-054ba705901a202a10eaf86d6fc3a329", "ScKit-243cf6c921cfee9a"));
        // Walks every NetworkInfo the ConnectivityManager reports and returns at the first
        // connected one. If none is connected, or the array is empty, the method falls through to
        // false.
        NetworkInfo[] netInf = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInf) {
            if (ni.isConnected()) {
                Log.d(TAG, StringDecoder.decode("ScKit-1311962fea4dffb3d1e1564de489632805bd4aaa2b5a37be27f6881178b239ec303fc3bf7207dd78e7a50766ffeefdab", "ScKit-243cf6c921cfee9a"));
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when a decoded key exists and its stored string equals a second decoded
     * value. contains is checked first, so getString's null default is never dereferenced. A value
     * of a type other than string under that key makes getString throw ClassCastException.
     */
    public static boolean isPrefFlagSet(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                Config.BUNDLE_ID, Context.MODE_PRIVATE);
        String ogdvalue = StringDecoder.decode("ScKit-052f47dc115fc74d5b8e234c4a775a57", "ScKit-243cf6c921cfee9a");
        String ogvalue = StringDecoder.decode("ScKit-4808bb7803f781053a61cba6dbf1f0a9", "ScKit-243cf6c921cfee9a");

        if (sharedPref.contains(ogdvalue) &&
                sharedPref.getString(ogdvalue,null).equals(ogvalue)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares the fully qualified class name of each service that ActivityManager reports with
     * serviceClass.getName(). Integer.MAX_VALUE asks for no limit on the count. From API 26,
     * getRunningServices returns only the caller's own services, which still covers the app's own
     * service classes. Each inspected service is logged before the comparison.
     */
    public static boolean isServiceRunning(Context context, Class serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode("ScKit-6f236cf964a404a394f4857bb8bd1804", "ScKit-243cf6c921cfee9a"));
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            String serviceRunClass = service.service.getClassName();
            Log.d(StringDecoder.decode("ScKit-69062f80807ef4ba3537f9a728e7ba47", "ScKit-243cf6c921cfee9a")
                    , StringDecoder.decode("ScKit-cfebb80798913bd4b55906cc2ecabb5d", "ScKit-243cf6c921cfee9a") + serviceRunClass);
            if (service.service.getClassName().equals(serviceClass.getName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLandscape(Activity activity) {
        // Square and undefined orientations both count as not landscape.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The system-bar option: a stored setting that, when present, says whether the screens keep
     * the system bars instead of going full screen.
     */
    private static final String SYSTEM_BAR_OPTION = "keep_system_bars";

    /**
     * Tests only whether the option is stored, whatever value it holds. It opens the
     * Config.BUNDLE_ID file through OTRApp.instance, so it needs no Activity.
     */
    public static boolean hasSystemBarOption() {
        return OTRApp.instance.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE).contains(SYSTEM_BAR_OPTION);
    }

    /**
     * Reads the stored value from the same file through the passed activity, and a missing option
     * counts as false. So hasSystemBarOption can be true while this returns false.
     */
    public static boolean keepsSystemBars(Activity activity) {
        return activity.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE).getBoolean(SYSTEM_BAR_OPTION, false);
    }

    /**
     * Compares the current UI mode type and returns true only for UI_MODE_TYPE_TELEVISION. The
     * night-mode bits of the configuration are not read.
     */
    public static boolean isNightMode(Context context) {
        final String TAG = StringDecoder.decode("ScKit-bed6f377f70e6ae9afe7a4e69419c5c7", "ScKit-9ca9793e3f1ae247");
        Log.d(TAG, StringDecoder.decode("ScKit-198ed900fbc667ddba86ad72b82f08e06bdc34fcc34e4f1a2aae94c6f6a1f518", "ScKit-9ca9793e3f1ae247"));
        int modeType = ((UiModeManager) context.getSystemService(StringDecoder.decode("ScKit-55663acd9a433056c114164331d30ff7", "ScKit-9ca9793e3f1ae247"))).getCurrentModeType();
        return modeType == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Removes a fixed list of keys from the Config.BUNDLE_ID file through a single Editor, applied
     * at the end. The order of the keys does not matter.
     */
    public static void clearPreferenceKeys(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        String key = StringDecoder.decode("ScKit-86870719052b1991510e4a96e6671861", "ScKit-9ca9793e3f1ae247");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-f7ae6deda31506305e819bd109db2da2", "ScKit-9ca9793e3f1ae247");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-80af873b4adf27fb0fca07de0001b0e5b5dfbd893d6154aa64ea7fa177100d1b", "ScKit-9ca9793e3f1ae247");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-ff0f43236fd47617c9af32d8b2901c2b2751723730698e7a305ecd3b47e934b0", "ScKit-9ca9793e3f1ae247");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-8fa5668559289cce0ba00f764a3acfc5", "ScKit-9ca9793e3f1ae247");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-8b0e89d1f3839f3f007a8a380910b3ee", "ScKit-9ca9793e3f1ae247");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-7582e5e73e6522e0f774aa2b658b66e6", "ScKit-9ca9793e3f1ae247");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-7246af471489d3ece7485ca43bcfab5a", "ScKit-9ca9793e3f1ae247");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-3075fa384fc57bbb9abc715c0e808a656884bbda9c62251939dfc994b2abfb35", "ScKit-9ca9793e3f1ae247");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-40659574f5deed8ded9129c2fc17d21b6884bbda9c62251939dfc994b2abfb35", "ScKit-9ca9793e3f1ae247");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-5a2de98cdbf3457aaad5d39ff7f84ef46884bbda9c62251939dfc994b2abfb35", "ScKit-9ca9793e3f1ae247");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-1e4b4a5320dc8e991a7097c1736fdb466884bbda9c62251939dfc994b2abfb35", "ScKit-9ca9793e3f1ae247");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-aa92cdfb46d9caf5a24cac3037f27c9e57fa6af18cade4820ffec5a3d2f80c0a", "ScKit-848bc140a256d301");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-aa92cdfb46d9caf5a24cac3037f27c9e4c92785a6ed5369951871b78203accc6", "ScKit-848bc140a256d301");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }

        key = StringDecoder.decode("ScKit-b7e41549e996b6c32d8c121212241da0", "ScKit-848bc140a256d301");
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }
        // apply updates the in-memory preferences at once and writes the file in the background. A
        // read right after this call already sees the removals.
        editor.apply();
    }

    /**
     * Removes two decoded keys and applies that edit, then calls clearPreferenceKeys, which opens
     * its own Editor on the same file. apply has already updated the in-memory map, so the second
     * edit starts from the state without those two keys.
     */
    public static void clearSplashPreferences(SplashActivity splashActivity) {
        SharedPreferences sharedPref = splashActivity.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        String ogdvalue = StringDecoder.decode("ScKit-db3a4db97421959aed59e4ee4b23f3dd", "ScKit-848bc140a256d301");
        String oglvalue = StringDecoder.decode("ScKit-78138a2f0b6fcdf8a4fe52fd4c5ee0fa65b4137e1882889b3d019cf33900f134", "ScKit-848bc140a256d301");

        if (sharedPref.contains(ogdvalue)) {
            editor.remove(ogdvalue);
        }

        if (sharedPref.contains(oglvalue)) {
            editor.remove(oglvalue);
        }
        editor.apply();

        clearPreferenceKeys(splashActivity);
    }

    /**
     * Relies on the same class-name match as isServiceRunning. From API 26, startService throws
     * IllegalStateException when the app may not start a background service, and nothing here
     * catches it.
     */
    public static void startServiceIfNotRunning(Context context, Class serviceClass) {
        if (!isServiceRunning(context, serviceClass)) {
            context.startService(new Intent(context, serviceClass));
        }
    }

    /**
     * Takes the current time as text from getDateTimeNow and parses it back with a separately
     * decoded pattern. The two patterns must agree for the parse to succeed.
     */
    public static String getTimeAfterHours(int hours) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-23435cf35821dc1148bcccb27be8d077", "ScKit-848bc140a256d301"));
        String currentTime = getDateTimeNow();
        Date currentDate = null;
        try {
            currentDate = simpleDateFormat.parse(currentTime);
        } catch (ParseException ignore) {
            // Invalid date was entered
        }

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(currentDate);
        // Calendar.add carries into larger fields, so adding 5 hours to 22:00 gives 03:00 on the
        // following day. A negative hours value moves the time back.
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Does anything only when a decoded boolean from the AnalyticsTracker settings is false. It
     * then scans the rows DatabaseHelper returns, in the order given. The first row whose date
     * matches the current time starts RecordingServices if it is not running, and the method
     * returns. If no row matches, the database is closed and RecordingServices is stopped if it
     * runs.
     */
    public static void checkAndStartRecording(Context context) {
        SettingsStore settingsStore = AnalyticsTracker.getSettings();
        boolean trackingEnabled = settingsStore
                .getBoolean(StringDecoder.decode("ScKit-20c4fe40447d89d2000aace0808a0a8c9595b0639c81e83610f5bb72dcfa5fd8", "ScKit-848bc140a256d301"), false);

        if (!trackingEnabled) {
            DatabaseHelper databaseOperations =
                    new DatabaseHelper(context, 3);
            ArrayList<RecordingEntry> entries = databaseOperations.getAll(StringDecoder.decode("ScKit-44d2db06a534fabd8c9fbfad7c73027b", "ScKit-848bc140a256d301"));
            for (int i = 0; i < entries.size(); i++) {
                // The exact string match is tried first and short-circuits. Otherwise
                // compareDateStrings re-parses both strings with the shared pattern, and the
                // decoded label it must equal decides which ordering also counts as a match.
                if (getDateTimeNowFormatted()
                        .equals(entries.get(i).date)
                        ||
                        compareDateStrings(getDateTimeNowFormatted(),
                                entries
                                        .get(i)
                                        .date
                        )
                                .equals(StringDecoder.decode("ScKit-11f1442d428303b906b8704ef74df201", "ScKit-848bc140a256d301"))
                ) {
                    if (!isServiceRunning(context, RecordingServices.class)) {
                        startServiceIfNotRunning(context, RecordingServices.class);
                    }

                    // The database is closed on both exit paths, here and after the loop, so no
                    // return leaves it open.
                    databaseOperations.close();
                    return;
                }
            }

            databaseOperations.close();
            stopServiceIfRunning(context, RecordingServices.class);
        }
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, so 3725 gives 1, 2 and 5. These
     * go to String.format with a decoded pattern in the default locale. Hours do not wrap at 24.
     */
    public static String formatHms(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        return String.format(StringDecoder.decode("ScKit-bffa3b959077a19b1713d028e039a88f", "ScKit-848bc140a256d301"), hours, minutes, secs);
    }

    /**
     * The counterpart of startServiceIfNotRunning: stopService is sent only when isServiceRunning
     * finds a running service with that class name.
     */
    public static void stopServiceIfRunning(Context context, Class serviceClass) {
        if (isServiceRunning(context, serviceClass)) {
            context.stopService(new Intent(context, serviceClass));
        }
    }

    /**
     * Has the same shape as compareDateStrings but with its own decoded pattern and labels. A
     * parse failure gives an empty string here, and equal instants reach the last branch.
     */
    public static String compareDateTimes(String dateToBeCompared, String dateFromServer){
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode("ScKit-ca0097d0b12807a9fdf0d6ebe6e1d246", "ScKit-4a8255166059a2d9"));
        Date dcompared = null, dfromServer = null;
        try {
            dcompared = formatter.parse(dateToBeCompared);
            dfromServer = formatter.parse(dateFromServer);
        } catch (ParseException e) {
            return "";
        }
        if(dcompared.after(dfromServer)){
            return StringDecoder.decode("ScKit-2c081a53445cea35cb334a46e04c0375", "ScKit-4a8255166059a2d9");
        } else if (dcompared.before(dfromServer)) {
            return StringDecoder.decode("ScKit-77fc374a50133ea75e23a8fb98bfd636", "ScKit-4a8255166059a2d9");
        } else {
            return StringDecoder.decode("ScKit-ba83070b85eb78cc6b4ee56635676c5c", "ScKit-4a8255166059a2d9");
        }
    }

    public static String compareDateTimeWithSplit(String dateToBeCompared, String dateFromServer){
        // The decoded separator is read by String.split as a regular expression. Only the part
        // before its first match is compared. If the separator does not occur, dateVal[0] is the
        // whole string and the method acts like compareDateTimes.
        String[] dateVal = dateToBeCompared.split(StringDecoder.decode("ScKit-bc3a5983d7c38f8fbaf3a97467563291", "ScKit-4a8255166059a2d9"));
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode("ScKit-ca0097d0b12807a9fdf0d6ebe6e1d246", "ScKit-4a8255166059a2d9"));
        Date dcompared = null, dfromServer = null;
        try {
            dcompared = formatter.parse(dateVal[0]);
            // The second argument is parsed whole, unsplit, with the same pattern and labels as
            // compareDateTimes.
            dfromServer = formatter.parse(dateFromServer);
        } catch (ParseException e) {
            return "";
        }
        if(dcompared.after(dfromServer)){
            return StringDecoder.decode("ScKit-2c081a53445cea35cb334a46e04c0375", "ScKit-4a8255166059a2d9");
        } else if (dcompared.before(dfromServer)) {
            return StringDecoder.decode("ScKit-77fc374a50133ea75e23a8fb98bfd636", "ScKit-4a8255166059a2d9");
        } else {
            return StringDecoder.decode("ScKit-ba83070b85eb78cc6b4ee56635676c5c", "ScKit-4a8255166059a2d9");
        }
    }

    /**
     * Measures how far the full value lies from its own first part joined to today's string, then
     * shifts the first part alone by that many hours and minutes and formats it with a second
     * pattern. If either parse in the first try fails, the offset stays zero and the first part
     * comes back unshifted. If the first part does not parse with the second pattern, the result
     * is an empty string.
     */
    public static String adjustDateByOffset(String dateValue) {
        DateFormat gmtDate = new SimpleDateFormat(StringDecoder.decode("ScKit-0928feac8fe12d19e187b1ba5ffc690a892794b375e09526818430be06df5564", "ScKit-4a8255166059a2d9"));
        // today is formatted from the current system time with the default locale. It replaces
        // whatever followed the separator in the input.
        String today = new SimpleDateFormat(StringDecoder.decode("ScKit-d84ddef649a7b309838ee1112b51d788", "ScKit-4a8255166059a2d9"),
                Locale.getDefault()).format(System.currentTimeMillis());

        String separator = StringDecoder.decode("ScKit-bc3a5983d7c38f8fbaf3a97467563291", "ScKit-4a8255166059a2d9");
        String[] dateVal = dateValue.split(separator);

        Date dateToAdjust = new Date();
        Date todaysDate = new Date();

        DateFormat formatterDateVal = new SimpleDateFormat(StringDecoder.decode("ScKit-ca0097d0b12807a9fdf0d6ebe6e1d246", "ScKit-4a8255166059a2d9"));
        int minsDiff = 0, hoursDif = 0;
        try {
            dateToAdjust = gmtDate.parse(dateValue);
            // The rebuilt string keeps the first part and swaps only the text after the separator,
            // so the difference comes from that second part alone.
            todaysDate = gmtDate.parse(dateVal[0] + separator + today);
            long diff = dateToAdjust.getTime() - todaysDate.getTime();
            hoursDif = (int)diff / (60 * 60 * 1000);
            // Minutes are the remainder after whole hours: a difference of 90 minutes leaves 30,
            // and a difference of minus 90 minutes leaves minus 30.
            minsDiff = (int)(diff % (60 * 60 * 1000)) / (60 * 1000);
        } catch (ParseException ignore) {}

        String date = "";
        try {
            Date dateD = formatterDateVal.parse(dateVal[0]);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateD);
            cal.add(Calendar.HOUR_OF_DAY, hoursDif);
            cal.add(Calendar.MINUTE, minsDiff);
            date = formatterDateVal.format(cal.getTime());
        } catch (ParseException ignore) {}

        return date;
    }

    /**
     * Hashes the bytes with an algorithm named by a decoded string and writes each digest byte in
     * lowercase hex. When the algorithm is unavailable, the decoded hexString itself is returned.
     */
    public static String encryptionSHA1(byte [] byteData) {
        String hexString = StringDecoder.decode("ScKit-73f95e1fbd0d7e9afdf1986d1b0af7e9", "ScKit-7db7230030aa9ef6");
        StringBuffer strBuffer = new StringBuffer();
        try {
            // Compute the hash value
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("ScKit-2b37800d937bb944f439871e917dee63", "ScKit-7db7230030aa9ef6"));
            md.reset();
            md.update(byteData);
            byte[] byteDigest = md.digest();
            for (int i = 0; i < byteDigest.length; i++) {
                // 0xff & widens the signed byte to the range 0 to 255, so -1 becomes ff instead of
                // ffffffff. A byte whose hex form has only one digit, such as 0x0a giving a, gets
                // hexString put in front of it.
                if (Integer.toHexString(0xff & byteDigest[i]).length() == 1) {
                    strBuffer.append(hexString).append(Integer.toHexString(0xff & byteDigest[i]));
                } else {
                    strBuffer.append(Integer.toHexString(0xff & byteDigest[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            return hexString;
        }
        return strBuffer.toString();
    }

    /**
     * Reads the input in a zone whose id prefs stores under a decoded key, or in GMT when the key
     * is missing. It then writes the same instant in the device default zone, using the same
     * pattern. With a stored zone of GMT and a device two hours ahead, 10:00 in the input comes
     * out as 12:00. Input that does not parse returns an empty string.
     */
    public static String convertToLocalTime(String sourceDate) {
        String datePattern = StringDecoder.decode("ScKit-0796e8226cc50e23c9242855856fec12db56653db27603bcb85c149622e5cd0f", "ScKit-7db7230030aa9ef6");
        DateFormat sourceFormat =
                new SimpleDateFormat(datePattern);
        sourceFormat.setTimeZone(TimeZone.getTimeZone(prefs.getString(StringDecoder.decode("ScKit-14b317fec60500d5c392d0ec97f36b58", "ScKit-7db7230030aa9ef6"), "GMT")));
        Date date = null;
        try {
            date = sourceFormat.parse(sourceDate);
        } catch (ParseException ignore) {
            return "";
        }

        TimeZone tz = TimeZone.getTimeZone(TimeZone.getDefault().getID());
        SimpleDateFormat df2 = new SimpleDateFormat(datePattern);
        df2.setTimeZone(tz);
        return df2.format(date);
    }

    /**
     * Each character is drawn independently and uniformly from the decoded alphabet. A length of
     * zero or less gives an empty string, because the loop never runs.
     */
    public static String generateRandomString(int length) {
        String alphabet = StringDecoder.decode("ScKit-9bf9562c572236231b4626c0cfd18d8b7dcb6513d6f9b6fbc2cae726511401a4a335237424f20ba53ede58ed6f0dae75", "ScKit-7db7230030aa9ef6");
        final char[] chars = alphabet.toCharArray();

        StringBuilder stringBuilder = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            char c = chars[random.nextInt(chars.length)];
            stringBuilder.append(c);
        }
        return stringBuilder.toString();
    }

    /**
     * Hashes the signature's encoded bytes through encryptionSHA1, so that method's hex layout and
     * fallback value apply here as well.
     */
    private static String getSHA1(Signature sig) {
        byte[] signature = sig.toByteArray();
        return encryptionSHA1(signature);
    }

    /**
     * Fetches the package info for Config.BUNDLE_ID with GET_SIGNATURES, hashes only the first
     * signature and upper-cases the hex. Any exception, including a missing package or an empty
     * signatures array, returns the same decoded string encryptionSHA1 returns when the algorithm
     * is missing.
     */
    public static String gsigf() {
        try {
            PackageInfo info = OTRApp.instance.getPackageManager().
                    getPackageInfo(
                            Config.BUNDLE_ID, PackageManager.GET_SIGNATURES);
            return getSHA1(info.signatures[0]).toUpperCase();
        }catch(Exception e){
            return StringDecoder.decode("ScKit-73f95e1fbd0d7e9afdf1986d1b0af7e9", "ScKit-7db7230030aa9ef6");
        }
    }

    /**
     * Callers must make sure the decoded key holds a non-empty string before calling. The stored
     * value is also written to the debug log after a decoded prefix.
     */
    public static String getPrefKeyCode(Activity activity) {
        SharedPreferences sharedPref =
                activity.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);

        String storedValue = sharedPref.getString(StringDecoder.decode("ScKit-fb3b5e8114be7adead711b1b798b94d3c83acf3f91b5b08161974bcbd816d7d5", "ScKit-7db7230030aa9ef6"), null);
        char c = storedValue.charAt(0);
        char d = storedValue.charAt(storedValue.length() - 1);
        // The two char codes are joined as decimal text, not added together. A stored value AZ
        // gives 65 and 90, so the result is 6590. A single-character value uses that character for
        // both ends.
        String keyCode = String.valueOf((int) c) + (int) d;

        String message = StringDecoder.decode("ScKit-e8108c7b91218928e0596146dd3a2f14abf787310de4ef650eb5c8c703619dca", "ScKit-7db7230030aa9ef6").concat(storedValue);
        Log.d(StringDecoder.decode("ScKit-ab3bf5ffdb2ac01b3fef00294b86cb42", "ScKit-7db7230030aa9ef6"), message);

        return keyCode;
    }

    /**
     * Hashes the path text itself, encoded with the default charset, not the contents of the file.
     * The algorithm is named by a decoded string, and null is returned when it is unavailable.
     */
    public static String hashHex (String filePath) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(StringDecoder.decode("ScKit-48fb353ab756684614a5af761a73fa82", "ScKit-7db7230030aa9ef6"));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        byte[] hash = digest.digest(filePath.getBytes());
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            // OR-ing with 0x100 forces a three-digit hex form, and substring(1,3) keeps the last
            // two digits. So 0x0a gives 10a, then 0a, and every byte yields exactly two
            // characters.
            hexString.append(Integer.toHexString(0xFF & hash[i] | 0x100).substring(1,3));
        }
        return hexString.toString();
    }

    /**
     * Returns the difference in minutes with whole days removed. If endDate is 26 hours 30 minutes
     * after startDate, afterDays is 2 hours 30 minutes and the result is 150. When endDate is
     * earlier, the gap is rebuilt from two decoded reference times: startDate up to the first,
     * plus the second up to endDate. A parse failure returns 0.
     */
    public static int minutesBetween(Date startDate, Date endDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("ScKit-94feeda8edcc7183c95a752bc0367ad2", "ScKit-7db7230030aa9ef6"));
            long diff = endDate.getTime() - startDate.getTime();
            if (diff < 0) {
                Date date1 = sdf.parse(StringDecoder.decode("ScKit-bd12a69abcc40ef060b7dcc11ef9e962", "ScKit-7db7230030aa9ef6"));
                Date date2 = sdf.parse(StringDecoder.decode("ScKit-74c1592c867e89a949540bd9ea407b10", "ScKit-27a5942d0930574c"));
                diff = (date1.getTime() - startDate.getTime()) + (endDate.getTime() - date2.getTime());
            }
            // Calculate hours and minutes from milliseconds
            long afterDays = diff - (int) (diff / (1000 * 60 * 60 * 24)) * (1000L * 60 * 60 * 24);
            int hours = (int) (afterDays / (1000 * 60 * 60));
            int mins = (int) (afterDays - (1000 * 60 * 60 * hours)) / (1000 * 60);
            return 60 * hours + mins;
        } catch(ParseException ignore) {
            // Invalid date was entered
        }
        return 0;
    }

    /**
     * Handles an earlier endDate the same way as minutesBetween, but parses the reference times
     * with the caller's formatter, and it keeps whole days. A gap of 26 hours 30 minutes gives 1
     * day, 2 hours and 30 minutes, returned as 1440 + 120 + 30 = 1590. The formatter must parse
     * both decoded reference strings, or the method returns 0.
     */
    public static int getMinutesDiffWithDays(Date startDate, Date endDate, SimpleDateFormat formatter) {
        final String logPrefix = StringDecoder.decode("ScKit-82896851d97ca87146c8e50fa2a9a4d4", "ScKit-27a5942d0930574c");
        int days, hours, min;
        try {
            long diff = endDate.getTime() - startDate.getTime();
            if (diff < 0) {
                Date date1 = formatter.parse(StringDecoder.decode("ScKit-8a1c365168b985170b2e6da930b9cb8b", "ScKit-27a5942d0930574c"));
                Date date2 = formatter.parse(StringDecoder.decode("ScKit-74c1592c867e89a949540bd9ea407b10", "ScKit-27a5942d0930574c"));
                diff = (date1.getTime() - startDate.getTime()) + (endDate.getTime() - date2.getTime());
            }
            days = (int) (diff / (1000*60*60*24));
            // Calculate hours and minutes from milliseconds
            long afterDays = diff - (1000L*60*60*24 * days);
            hours = (int) (afterDays / (1000 * 60 * 60));
            min = (int) (afterDays - (1000*60*60 * hours)) / (1000*60);
            // Logs the day, hour and minute parts with decoded labels before the total is
            // returned.
            Log.i(StringDecoder.decode("ScKit-f813184d40b3cda5533891ddea60dbdd", "ScKit-27a5942d0930574c"),
                    logPrefix + days + StringDecoder.decode("ScKit-8c599cfd0cdcaa4f1a23d60ddf34c639", "ScKit-27a5942d0930574c")
                            + hours + StringDecoder.decode("ScKit-dccee961e2d0a6a41f90988b9696a95a", "ScKit-27a5942d0930574c") + min);
        } catch(ParseException ignore) {
            // Invalid date was entered
            return 0;
        }
        return days * 24 * 60 + hours * 60 + min;
    }

    /**
     * Gives whole hours between the instants, truncated toward zero: 26 hours 59 minutes gives 1
     * day times 24 plus 2, which is 26. Minus 90 minutes gives minus 1. Every factor fits in an
     * int, since a day is 86,400,000 ms.
     */
    public static int hoursBetween(Date startDate, Date endDate) {
        long diff = endDate.getTime() - startDate.getTime();
        long afterDays = diff % (1000 * 60 * 60 * 24);
        long totalHoursRemaining = (afterDays / (1000 * 60 * 60));
        int totaldays = (int) (diff / (1000 * 60 * 60 * 24));
        totalHoursRemaining = totaldays * 24 + totalHoursRemaining;

        return (int) totalHoursRemaining;
    }

    /**
     * The recording time is given in seconds since the epoch and is multiplied by 1000. It is
     * formatted with the same decoded pattern as now, and both texts are parsed back, so any
     * detail the pattern drops is also dropped from the difference. If any step fails, days stays
     * 0 and the method returns true.
     */
    public static boolean isWithinFourDays(String recordingDate) {
        final String dateFormat = StringDecoder.decode("ScKit-c4e215e557815807b2b87ef27ea735cc", "ScKit-27a5942d0930574c");
        SimpleDateFormat df = new SimpleDateFormat(dateFormat);
        String currentDate = df.format(new Date());
        String recordingDateCompare = "";
        try {
            recordingDateCompare = String.valueOf(android.text.format.DateFormat.format(
                    dateFormat, Long.parseLong(recordingDate) * 1000));
        } catch (Exception ignore) {
            //Date Format doesn't match
        }

        Date date1 = null, date2 = null;
        try {
            date1 = df.parse(recordingDateCompare);
            date2 = df.parse(currentDate);
        } catch (ParseException ignore) {

        }

        long diff; int days = 0;
        try {
            diff = date1.getTime() - date2.getTime();
            // Days are truncated toward zero. After the parse-back, a gap of 4 days 10 hours gives
            // 4 and returns false, while 3 days 23 hours gives 3 and returns true. A recording in
            // the past gives zero or a negative count, which also returns true.
            days = (int) (diff / (1000*60*60*24));
        } catch (Exception ignore) {}

        // Return true if days are within 4 days
        return days < 4;
    }

    /**
     * Only the first ten characters are parsed with the decoded pattern, so anything after them is
     * left out of the result. The input must be at least ten characters long, or substring throws
     * StringIndexOutOfBoundsException. On a parse failure, those ten characters are returned
     * unchanged.
     */
    public static String addHoursToDateString(int hours, String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-6c881b4bbbd8f3b671ee49aecfde7238", "ScKit-27a5942d0930574c"));
        String processedDateString = dateString.substring(0, 10);
        try {
            Date currentDate = simpleDateFormat.parse(processedDateString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            calendar.add(Calendar.HOUR_OF_DAY, hours);
            processedDateString = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException ignore) {
            // Invalid date was entered
        }
        return processedDateString;
    }

    /**
     * Inflates R.layout.dialog_one without a parent and creates the dialog. It then hands the
     * dialog's window, a ColorDrawable built from a decoded colour string, the dialog, the
     * inflated view and the text view id to dg.j, and casts the result to TextView. The OK button
     * gets a decoded label and a DialogClickListener built from the dialog and 1. The context must
     * be able to show a dialog.
     */
    public static void showMessageDialog(Context context, String message){
        LayoutInflater inflater = LayoutInflater.from(context);
        View subView = inflater.inflate(R.layout.dialog_one, null);
        AlertDialog uploadDialog = new AlertDialog.Builder(context).create();
        TextView textViewSingleOne =
                (TextView) dg.j(
                        uploadDialog.getWindow(), new
                                ColorDrawable(Color.parseColor(StringDecoder.decode("ScKit-1133b27eba89b72107cb3ad44dca6341", "ScKit-27a5942d0930574c"))), uploadDialog, subView, R.id.textViewDialogSingleOne);
        textViewSingleOne.setText(message);
        Button okDialogButton = subView.findViewById(R.id.okDialogButton);
        okDialogButton.setText(StringDecoder.decode("ScKit-c50571bebf2b7df487a649df6fcbb716", "ScKit-27a5942d0930574c"));
        okDialogButton.setOnClickListener(new DialogClickListener(uploadDialog, 1));
        uploadDialog.show();
    }

    /**
     * Stores an hour offset and a minute offset as strings under two decoded keys. When
     * StringMatcher.matches on the decoded values is false, both keys get one decoded default.
     * Otherwise the offset between the device zone and a stored zone id is measured and saved.
     */
    public static void saveRecordTimes(Context context, String timeZoneValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
        String oghvalue = StringDecoder.decode("ScKit-b9681efe60c4f229b18cea9bdf12de3b", "ScKit-fa5798eb1b0b9bb8");
        String ogdefaultsea = StringDecoder.decode("ScKit-44ec490606d167de6c9e2749625f6709", "ScKit-fa5798eb1b0b9bb8");
        boolean ogbool = StringMatcher.matches(oghvalue, ogdefaultsea, ogdefaultsea);
        String ogmvalue = StringDecoder.decode("ScKit-5ff155fce52a0cadc530e2b0d054a5c0", "ScKit-fa5798eb1b0b9bb8");
        String oghoursvalue = StringDecoder.decode("ScKit-57cf8526d8e4ec740a86cebdf9e4ba0d", "ScKit-fa5798eb1b0b9bb8");
        SimpleDateFormat formatter = null;
        if (ogbool){
            String storedZoneId = sharedPreferences.getString(StringDecoder.decode("ScKit-9a710037df22f38120ba858f12900b33", "ScKit-fa5798eb1b0b9bb8"), "GMT");
            String datePattern = StringDecoder.decode("ScKit-0cb33cd931d4e0bbff3b62b79f9b6f25e0cc1cb9aeff3d85f44949b347a5f918", "ScKit-fa5798eb1b0b9bb8");
            formatter = new SimpleDateFormat(datePattern);
            formatter.setTimeZone(TimeZone.getDefault());

            Date now = new Date();
            String strDate = formatter.format(now);
            SimpleDateFormat formatterClient = new SimpleDateFormat(datePattern);
            // getTimeZone returns GMT for an id it does not recognise, so an unknown stored id is
            // measured against GMT, as is a missing one.
            formatterClient.setTimeZone(TimeZone.getTimeZone(storedZoneId));
            String strDateClient = formatterClient.format(now);
            int hour = 0, minutes = 0;
            try {
                Date startServer = formatter.parse(strDate);
                // The same text, formatted in the device zone, is parsed once in the device zone
                // and once in the stored zone, and the two instants differ by the offset between
                // the zones. With a stored zone of GMT and a device two hours ahead, 12:00 parses
                // to 10:00 and 12:00 GMT, so diff is plus two hours.
                Date startClient = formatterClient.parse(strDate);
                long diff = startClient.getTime() - startServer.getTime();
                hour = (int) diff / (60 * 60 * 1000);
                // Minutes are the remainder after whole hours. A device 5 hours 30 minutes ahead
                // gives hour 5 and minutes 30. A device 3 hours 30 minutes behind gives minus 3
                // and minus 30.
                minutes = (int) (diff % (60 * 60 * 1000)) / (60 * 1000);
            } catch (ParseException ignore) {

            }

            String ogdeftimedif = new StringBuilder(StringDecoder.decode("ScKit-d16469338ef11cd96ab62f1b0002711555bd5f902bb414d75ed1b787ddd3c47ca0617e3ba38dafdb6eae0be35b380341", "ScKit-fa5798eb1b0b9bb8"))
                    .append(strDate)
                    .append(StringDecoder.decode("ScKit-f2f9b9abe393e984802a4689243ae867d5a96bdc30b7d3ee9483988cc64c080e", "ScKit-fa5798eb1b0b9bb8"))
                    .append(strDateClient).toString();

            final String TAG = StringDecoder.decode("ScKit-95059ed590731e12efb74fbd60e324a8", "ScKit-fa5798eb1b0b9bb8");
            Log.d(TAG, ogdeftimedif);
            Log.d(TAG, StringDecoder.decode("ScKit-d16469338ef11cd96ab62f1b0002711580f33e9dafa0edbf1360b53bf9791b26", "ScKit-fa5798eb1b0b9bb8") + storedZoneId);
            Log.d(TAG, StringDecoder.decode("ScKit-d16469338ef11cd96ab62f1b000271150874a406575782044694669415bbba822c36c5eb33745db92a888c335e638c12", "ScKit-fa5798eb1b0b9bb8") + hour);
            Log.d(TAG, StringDecoder.decode("ScKit-d16469338ef11cd96ab62f1b00027115850cdbf814a0155e78f2fb8c8cf31b607f04ae2edc3ea97d917381a3bfb0f2f6", "ScKit-fa5798eb1b0b9bb8") + minutes);

            // When the hours key already exists, both values are overwritten only if timeZoneValue
            // equals a decoded value. When it does not exist, both keys are always written.
            if (sharedPreferences.contains(oghoursvalue)) {
                if (timeZoneValue.equals(StringDecoder.decode("ScKit-b06b21c61a03d3a4dfa5092ef317de09", "ScKit-4e30103acf624d6a"))) {
                    SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
                    sharedPreferencesEdit.putString(oghoursvalue, String.valueOf(hour));
                    sharedPreferencesEdit.putString(ogmvalue, String.valueOf(minutes));
                    sharedPreferencesEdit.apply();
                    sharedPreferencesEdit.commit();
                }
            } else {
                SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
                sharedPreferencesEdit.putString(oghoursvalue, String.valueOf(hour));
                sharedPreferencesEdit.putString(ogmvalue, String.valueOf(minutes));
                sharedPreferencesEdit.apply();
                sharedPreferencesEdit.commit();
            }
        } else {
            SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
            String defaultValue = StringDecoder.decode("ScKit-393fec7e81f32a63bdc9b40cf936c6ed", "ScKit-4e30103acf624d6a");
            sharedPreferencesEdit.putString(oghoursvalue, defaultValue);
            sharedPreferencesEdit.putString(ogmvalue, defaultValue);
            sharedPreferencesEdit.apply();
            sharedPreferencesEdit.commit();
        }
    }

    /**
     * Splits dateValue on a decoded separator, which String.split reads as a regular expression.
     * At least two parts are needed, because index 1 is read outside any try. Returns a start and
     * an end, each a formatted time followed by the separator and the original second part.
     */
    public static String[] getTimeRange(int hours, String dateValue) {
        DateFormat gmtDate = new SimpleDateFormat(StringDecoder.decode("ScKit-3153a0c9d27f663cfcd05ee5e045768bc2a063178c6e43f3e973424615ae0067", "ScKit-4e30103acf624d6a"));
        String today = new SimpleDateFormat(StringDecoder.decode("ScKit-308fafa15bf85b501859e03cc2a45c90", "ScKit-4e30103acf624d6a"),
                Locale.getDefault()).format(System.currentTimeMillis());

        String separator = StringDecoder.decode("ScKit-8eaa3137eb1a123f9c3f1cbb852323a8", "ScKit-4e30103acf624d6a");
        String[] dateVal = dateValue.split(separator);

        String scheduledDateFormatted = gmtDate.format(new Date());
        // scheduledDate is split exactly like dateVal, so the two arrays hold the same parts.
        String[] scheduledDate = dateValue.split(separator);

        Date dateToAdjust = new Date();
        Date todaysDate = new Date();

        DateFormat formatterDateVal = new SimpleDateFormat(StringDecoder.decode("ScKit-24158b75e5121b61bb31928e2aad57e0", "ScKit-4e30103acf624d6a"));
        int minsDiff = 0, hoursDif = 0;
        try {
            // dateToAdjust is now, passed through the pattern and back, so any detail the pattern
            // drops is cut from it. The difference measures how far now lies from the value made
            // of the input's first two parts.
            dateToAdjust = gmtDate.parse(scheduledDateFormatted);
            todaysDate = gmtDate.parse(scheduledDate[0] + separator + dateVal[1]);
            long diff = dateToAdjust.getTime() - todaysDate.getTime();
            // Divided before the int cast, so an offset of 25 days or more keeps its hours.
            hoursDif = (int) (diff / (60 * 60 * 1000));
            minsDiff = (int)(diff % (60 * 60 * 1000)) / (60 * 1000);
        } catch(ParseException ignore) {
            // Invalid date was entered
        }

        String date = "", dateTo = "";
        try {
            Date dateD = formatterDateVal.parse(scheduledDate[0]);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateD);
            cal.add(Calendar.HOUR_OF_DAY, hoursDif);
            cal.add(Calendar.MINUTE, minsDiff);
            // When the second part equals today's string, the start is simply now in the output
            // pattern, not the shifted first part.
            if (scheduledDate[1].equals(today)) {
                date = formatterDateVal.format(new Date());
            } else {
                date = formatterDateVal.format(cal.getTime());
            }

            Date dateDTo = formatterDateVal.parse(scheduledDate[0]);
            Calendar calTo = Calendar.getInstance();
            calTo.setTime(dateDTo);
            // The end is the first part shifted by the measured hours plus the hours argument.
            // Unlike the start, it gets no minute shift.
            calTo.add(Calendar.HOUR_OF_DAY, hoursDif + hours);
            dateTo = formatterDateVal.format(calTo.getTime());
        } catch(ParseException ignore) {
            // Invalid date was entered
        }

        // If a parse failed, date or dateTo stays an empty string before StringMatcher builds it
        // together with the separator and the original second part.
        return new String[] {
                StringMatcher.newBuilder(date, separator)
                        .append(dateVal[1])
                        .toString(),
                StringMatcher.newBuilder(dateTo, separator).append(dateVal[1]).toString()
        };
    }

    /**
     * Shares its decoded input pattern with reformatDateAlternate, and the two differ only in
     * their output pattern. An input that does not match returns an empty string.
     */
    public static String reformatDate(String dateToFormat) {
        DateFormat originalFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-f706b505c47f6962794c6cbb1e11985ee7b3c7e37cef26ee6fb9fe441dd4bec9", "ScKit-789e5c7384fce2b2"));
        DateFormat targetFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-3b00309828ffeaaaf99e46cda6e09735", "ScKit-789e5c7384fce2b2"));
        Date date = null;
        try {
            date = originalFormat.parse(dateToFormat);
        } catch (ParseException ignore) {
            return "";
        }
        return targetFormat.format(date);
    }

    /**
     * The same input pattern as reformatDate with a different decoded output pattern, and the same
     * empty-string result on a parse failure.
     */
    public static String reformatDateAlternate(String dateToFormat) {
        DateFormat originalFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-f706b505c47f6962794c6cbb1e11985ee7b3c7e37cef26ee6fb9fe441dd4bec9", "ScKit-789e5c7384fce2b2"));
        DateFormat targetFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-dd5a1da005ca747764a367f76706dac9", "ScKit-789e5c7384fce2b2"));
        Date date = null;
        try {
            date = originalFormat.parse(dateToFormat);
        } catch (ParseException ignore) {
            return "";
        }
        return targetFormat.format(date);
    }

    /**
     * Returns "" when the input does not match, like the sibling reformat helpers.
     */
    public static String formatNormalizedDate(String timeToFormat) {
        String dateFormat = StringDecoder.decode("ScKit-18680e2be901838f95d0aefa8cacb204", "ScKit-789e5c7384fce2b2");
        String targetFormatPattern = StringDecoder.decode("ScKit-641277d46a95bda3f6a0f2a84f36e9be", "ScKit-789e5c7384fce2b2");
        SimpleDateFormat originalFormat = new SimpleDateFormat(dateFormat);
        SimpleDateFormat targetFormat = new SimpleDateFormat(targetFormatPattern);
        String formattedTime = "";
        try {
            Date parsedTime = originalFormat.parse(timeToFormat);
            formattedTime = targetFormat.format(parsedTime);
        } catch (ParseException ignore) {}
        return formattedTime;
    }

    /**
     * The input pattern comes from the caller, so an invalid pattern makes the SimpleDateFormat
     * constructor throw IllegalArgumentException, which is not caught. Only a ParseException is
     * turned into an empty string.
     */
    public static String reformatDateWithPattern(Context context, String dateToFormat, String datePattern) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
        DateFormat originalFormat = new SimpleDateFormat(datePattern);
        DateFormat targetFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-313854275ac0d8bb5da9d4441d32a314", "ScKit-789e5c7384fce2b2"));
        Date date;
        try {
            date = originalFormat.parse(dateToFormat);
        } catch (ParseException ignore) {
            return "";
        }
        return targetFormat.format(date);
    }

    /**
     * Parses with the same decoded pattern that normalizeDate writes, so normalizeDate output can
     * be passed straight in. Input that does not match gives an empty string.
     */
    public static String reformatNormalizedDate(String dateToFormat) {
        DateFormat originalFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-18680e2be901838f95d0aefa8cacb204", "ScKit-789e5c7384fce2b2"));
        DateFormat targetFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-afaf817009a7f37bf3ed52fef94d8f4c", "ScKit-789e5c7384fce2b2"));
        Date date = null;
        try {
            date = originalFormat.parse(dateToFormat);
        } catch (ParseException ignore) {
            return "";
        }
        return targetFormat.format(date);
    }

    /**
     * Its output pattern is the one that formatNormalizedDate, reformatNormalizedDate and
     * reformatNormalizedDateAlternate parse with, so its results feed those methods. A parse
     * failure gives an empty string.
     */
    public static String normalizeDate(String dateToFormat) {
        DateFormat originalFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-eced87ededb5202e689a8cbfca6493d2e7b3c7e37cef26ee6fb9fe441dd4bec9", "ScKit-789e5c7384fce2b2"));
        DateFormat targetFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-18680e2be901838f95d0aefa8cacb204", "ScKit-789e5c7384fce2b2"));
        Date date = null;
        try {
            date = originalFormat.parse(dateToFormat);
        } catch (ParseException ignore) {
            return "";
        }
        return targetFormat.format(date);
    }

    /**
     * The input is read as seconds and multiplied by 1000 before being formatted with
     * android.text.format.DateFormat in the device zone. So 60 becomes one minute after the epoch.
     * Any exception, including input that is not a number, leaves the empty string.
     */
    public static String formatMillisDate(String methodDate) {
        String stringDate = "";
        String dateFormat = StringDecoder.decode("ScKit-6b79017ac39bf5bd83f490daae0329e27914a3b8d7c9fdffdc4e1f614de5052f", "ScKit-789e5c7384fce2b2");
        try {
            long timestamp =
                    Long.parseLong(methodDate);
            stringDate = String.valueOf(android.text.format.DateFormat.format(
                    dateFormat, timestamp * 1000));
        } catch (Exception ignore) {
            //Date Format doesn't match
        }

        return stringDate;
    }

    /**
     * Reads the same normalized pattern as reformatNormalizedDate and writes a different decoded
     * output pattern. A parse failure returns an empty string.
     */
    public static String reformatNormalizedDateAlternate(String dateToFormat) {
        DateFormat originalFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-18680e2be901838f95d0aefa8cacb204", "ScKit-789e5c7384fce2b2"));
        DateFormat targetFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-eab336b0bc6416632f3add10ae967d25e86bca2062a10b78cab4afe8e5ca6309", "ScKit-789e5c7384fce2b2"));
        Date date = null;
        try {
            date = originalFormat.parse(dateToFormat);
        } catch (ParseException ignore) {
            return "";
        }
        return targetFormat.format(date);
    }

    /**
     * The input is in milliseconds, unlike formatMillisDate, and is truncated to whole seconds the
     * same way as formatEpochSeconds. The pattern and zone id are decoded separately. Text that is
     * not a number throws NumberFormatException to the caller.
     */
    public static String formatTimestamp(String dateInMillis) {
        long timestamp = Long.parseLong(dateInMillis) / 1000;
        Date expiry = new Date(timestamp * 1000);
        DateFormat df = new SimpleDateFormat(StringDecoder.decode("ScKit-f2ed0fa9eeb9cde326e4ed4614e7eec2f9a3471c8de8a9684e6f68b01759121c", "ScKit-789e5c7384fce2b2"));
        df.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("ScKit-e82f7c60195c8118ea0e0ed6ab0a2d42", "ScKit-789e5c7384fce2b2")));
        return df.format(expiry);
    }
}

/*
 * Keeps a small store of shared state as text and JSON files in a hidden ".launcher_op" directory
 * on external storage, and wraps package lookups and system intents for installed-check, store,
 * uninstall and badge actions. One shared instance is handed out by get(). The queue pair works on
 * one ".tempTheme" file: addToQueueData merges a "pending_package" key into its JSON and
 * getQueuePackage reads that key back, and both do nothing without the external-storage write
 * permission. readResponse and writeResponse keep one file per operation name. Every read goes
 * through readFromFile and every write through writeToFile, so file errors are printed rather than
 * thrown.
 */
package indian.plusone.phone.launcher.thstore;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeUtilities {
    /**
     * Created when the class loads and returned by get(), so callers share it.
     */
    static ThemeUtilities _instance = new ThemeUtilities();

    public static final String ACTION_THEME_CHANGE_REQUEST="indian.plusone.phone.launcher.intent.action.THEME_CHANGE";
    public static final String ACTION_LWP_CHANGE_REQUEST="indian.plusone.phone.launcher.intent.action.LWP_CHANGE";
    public static final String THEME_PACKAGE_CHANGED= "indian.plusone.phone.launcher.intent.action.THEME_PACKAGE_CHANGED";
    public static final String LWP_PACKAGE_CHANGED= "indian.plusone.phone.launcher.intent.action.LWP_PACKAGE_CHANGED";
    public static final String THEME_INTENT_PACKGE_CHANGED= "indian.plusone.phone.launcher.intent.action.PACKGE_CHANGED";
    public static final String LAUNCHER_PACKAGE= "indian.plusone.phone.launcher";
    public static final String ACTION_LWP_META="indian.plusone.phone.launcher.intent.action.THEME_LWP_META";
    public static final String ACTION_THEME_META="indian.plusone.phone.launcher.intent.action.THEME_LAUNCHER_META";

    /**
     * True only when the launcher package exists and its application is enabled; a missing package
     * throws NameNotFoundException, which is caught, so it reads as false.
     */
    public boolean isLauncherInstalled(Context context){
        try{
            PackageInfo info = context.getPackageManager().getPackageInfo(LAUNCHER_PACKAGE, PackageManager.GET_META_DATA);
            if(info!=null && info.applicationInfo!=null) {
                return info.applicationInfo.enabled;
            }
        }catch (Exception e){

        }
        return false;
    }

    /**
     * Same rule as isLauncherInstalled, but for any package name.
     */
    public boolean isInstalled(Context context, String packageName){
        try{
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if(info!=null && info.applicationInfo!=null) {
                return info.applicationInfo.enabled;
            }
        }catch (Exception e){

        }
        return false;
    }

    /**
     * Returns null when permission is missing, the file is absent or empty, reading fails, the
     * text is not JSON, or the key is absent (getString throws JSONException).
     */
    public String getQueuePackage(Context context){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        File file = getFile();
        // Stays empty if the read throws, so the parse is skipped and the method falls through to
        // null.
        String data = "";
        if(file.exists()){
            try {
                data = readFromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (!data.isEmpty()) {
                    JSONObject object = new JSONObject(data);
                    return object.getString("pending_package");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Keeps the other keys already in the file and replaces only "pending_package", e.g. {"a":1}
     * becomes {"a":1,"pending_package":"x"}; without permission it returns silently.
     */
    public void addToQueueData(Context context,String packageName){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        File file = getFile();
        String data = "";
        if(file.exists()){
            try {
                data = readFromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {

            JSONObject object = new JSONObject();
            if(!data.isEmpty()) {
                try {
                    object = new JSONObject(data);
                } catch (JSONException e) {
                    // A file that does not parse holds no keys to keep; it is replaced below.
                    e.printStackTrace();
                }
            }
            // With org.json, a null packageName removes the key instead of storing a value.
            object.put("pending_package", packageName);
            // The indented output spans several lines; readFromFile joins them with newlines,
            // which the JSON parser accepts as whitespace.
            writeToFile(file, object.toString(1));
        } catch (JSONException e) {

        }
    }

    /**
     * Creates the directory on demand before naming the queue file; if it cannot be made, the
     * later write fails inside writeToFile and is only printed.
     */
    private File getFile(){
        File appDirectory = new File( Environment.getExternalStorageDirectory(), ".launcher_op");
        if(!appDirectory.exists()){
            appDirectory.mkdirs();
        }
        return new File(appDirectory, ".tempTheme");
    }

    public void initialize(Context context){

    }

    /**
     * Looks up the file named by a dot plus the operation, e.g. "install" maps to
     * ".launcher_op/.install"; null when absent, unreadable or not valid JSON.
     */
    public JSONObject readResponse(String operation) {
        File appDirectory = new File( Environment.getExternalStorageDirectory(), ".launcher_op");
        if(!appDirectory.exists()){
            appDirectory.mkdirs();
        }
        File file = new File(appDirectory, "."+operation);
        if(file.exists()){
            String data = "";
            try {
                data = readFromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            try {
                return new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Stores content unchecked, so text that is not JSON makes a later readResponse for the same
     * operation return null.
     */
    public void writeResponse(String operation,String content){
        File appDirectory = new File( Environment.getExternalStorageDirectory(), ".launcher_op");
        if(!appDirectory.exists()){
            appDirectory.mkdirs();
        }
        File file = new File(appDirectory, "."+operation);
        writeToFile(file, content);
    }

    public void writeToFile(File file, String content){
        // The whole string is encoded up front, so available() on the ByteArrayInputStream
        // equals the full byte count and a single read fills the buffer.
        // FileOutputStream truncates an existing file, so each write replaces the previous
        // content. Both streams are closed even when a write fails.
        try (InputStream inputStream = new ByteArrayInputStream(content.getBytes("UTF-8"));
             OutputStream outputStream = new FileOutputStream(file)) {
            byte buffer[] = new byte[inputStream.available()];
            inputStream.read(buffer);
            outputStream.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each line, the last included, gets a trailing '\n', so "a\r\nb" comes back as "a\nb\n"; a
     * missing file gives null instead of throwing.
     */
    public String readFromFile(File file) throws IOException {
        if(file.exists()) {
            StringBuilder builder = new StringBuilder();
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                String currentLine;
                while ((currentLine = bufferedReader.readLine()) != null) {
                    builder.append(currentLine);
                    builder.append('\n');
                }
            }
            return builder.toString();
        }else{
            return null;
        }
    }

    /**
     * Tries the store app's market: scheme first; if no activity handles it, the web address is
     * opened instead, and that second start is not guarded.
     */
    public static void openMarketPackage(Activity activity, String packageName){
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Returns -1 for a package that is not installed or any other lookup failure.
     */
    public int getVersionCode(Context context, String packageName){
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return packageInfo.versionCode;
        }catch (Exception e){

        }
        return -1;
    }

    /**
     * Opens the system uninstall confirmation for the package; any failure to start it is
     * swallowed.
     */
    public static void uninstall(Activity activity, String packageName){
        try{
            Uri packageUri = Uri.parse("package:" + packageName);
            Intent uninstallIntent =
                    new Intent(Intent.ACTION_DELETE, packageUri);
            activity.startActivity(uninstallIntent);
        }catch (Exception e){

        }
    }

    /**
     * Sends the unread count for the component made from this context's package and the given
     * class; a null class sends nothing.
     */
    public void setLocalBadge(Context context, Class<?> notificationActivityClass, int count){
        if(notificationActivityClass!=null) {
            ComponentName cn = new ComponentName(context, notificationActivityClass);
            Intent intent = new Intent("com.android.launcher.action.UNREAD_CHANGED")
                    .putExtra("component_name", cn)
                    .putExtra("unread_number", count);
            context.sendBroadcast(intent);
        }

    }

    public static ThemeUtilities get(){
        return _instance;
    }

}

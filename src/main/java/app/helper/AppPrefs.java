/*
 * Wraps the app's private SharedPreferences file behind a lazily created singleton. It holds the
 * subscription flag, the chosen language name and index, the scan count and a file-open counter.
 * All writes go through one shared editor and are applied asynchronously.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    public SharedPreferences prefs;
    public static AppPrefs instance;
    public SharedPreferences.Editor editor;

    public AppPrefs(Context context) {
        this.prefs = context.getSharedPreferences("BANGLA_OCR_PREF", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    /**
     * synchronized so that two threads cannot each create an instance. The context from the first
     * call is the one kept for the app's lifetime.
     */
    public static synchronized AppPrefs getInstance(Context context){
        if (instance == null){
            instance = new AppPrefs(context);
        }
        return instance;
    }
    public boolean isSubscribed(){
        return this.prefs.getBoolean("SUB_STATUS",false);
    }

    public String getCurrentLang(){
        // Returns "" when no language has been set; getCurrentLangNo returns -1 in the same case.
        return this.prefs.getString("Currentlang","");
    }

    public int getCurrentLangNo(){
        return this.prefs.getInt("CurrentlangNo", -1);
    }

    public void setLanguage(String lang, int langNo) {
        this.editor.putString("Currentlang", lang);
        this.editor.putInt("CurrentlangNo", langNo);
        // apply commits to memory at once and writes to disk in the background, without reporting
        // a result.
        this.editor.apply();
    }


    public void setScanLeft(int scanLeft) {
        this.editor.putInt("SCAN_LEFT",scanLeft);
        this.editor.apply();
    }

    /**
     * Counts the files opened from the list.
     */
    public void onFileOpen() {
        // Reads the stored count (0 if absent) and writes it back plus one, so 4 becomes 5.
        this.editor.putInt("FILE_OPEN_COUNT", this.prefs.getInt("FILE_OPEN_COUNT", 0) + 1);
        this.editor.apply();
    }
}

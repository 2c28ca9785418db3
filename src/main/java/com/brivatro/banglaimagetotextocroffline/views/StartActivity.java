/*
 * Splash screen that runs on launch, then hands off to FileManagerActivity after 3.5 seconds. It
 * applies the saved language, or the device language if none is saved, then shows a fullscreen
 * portrait layout. It records an open counter and a first-launch timestamp in AppPrefs. Static
 * fields hold process-wide state that onDestroy resets.
 */
package com.brivatro.banglaimagetotextocroffline.views;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.AppPrefs;
import app.helper.ImageTextHelper;

import com.brivatro.banglaimagetotextocroffline.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class StartActivity extends AppCompatActivity {

    /**
     * Loaded from APP_OPEN_COUNT and stored back incremented by one; for example, a stored 4
     * becomes 5.
     */
    public int openCount=0;
    public static final String APP_OPEN_COUNT="APP_OPEN_COUNT";

    public static final String APP_FIRST_APP_LAUNCH="APP_FIRST_APP_LAUNCH";
    public static long firstLaunchTime;
    public static long lastOpenTime;

    /**
     * Static guard so the counter rises at most once until onDestroy sets it back to true.
     */
    public static boolean isFirstOpen=true;

    public static String currentDate;

    /** Runs the hand-over; onDestroy drops it when the splash is left before it runs. */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            // An empty stored language means none was chosen, so the device locale's language code
            // is used.
            String language=AppPrefs.getInstance(StartActivity.this).getCurrentLang();
            if (language.equals("")){
                language= Locale.getDefault().getLanguage();
            }
            setAppLanguage(language);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Window features must be requested before setContentView, which is why this block
            // comes first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        setContentView(R.layout.activity_start);
        try {
                getSupportActionBar().hide();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(isFirstOpen)
            {
                openCount=AppPrefs.getInstance(StartActivity.this).prefs.getInt(APP_OPEN_COUNT,0);
                AppPrefs appPrefs=AppPrefs.getInstance(StartActivity.this);
                appPrefs.editor.putInt(APP_OPEN_COUNT,++openCount);
                appPrefs.editor.apply();
                isFirstOpen=false;
            }

            // The format keeps only the time of day, so the parsed value is that clock time on the
            // epoch day. For example, 03:15:00 PM becomes 15:15 local time on that day, not the
            // current date.
            if(lastOpenTime==0){
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss aa");
                String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
                try
                {
                    lastOpenTime=sdf.parse(currentDateandTime).getTime();
                }catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }

            firstLaunchTime=AppPrefs.getInstance(StartActivity.this).prefs.getLong(APP_FIRST_APP_LAUNCH,0);
            // Zero means no launch time was ever stored; the first launch writes the current time,
            // and later launches keep that value.
            if(firstLaunchTime==0L)
            {
                firstLaunchTime= System.currentTimeMillis();
                AppPrefs launchPrefs=AppPrefs.getInstance(StartActivity.this);
                launchPrefs.editor.putLong(APP_FIRST_APP_LAUNCH,firstLaunchTime);
                launchPrefs.editor.apply();
            }
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
             currentDate = df.format(Calendar.getInstance().getTime());
        }catch (Exception e){
            e.printStackTrace();
        }
        // After 3500 ms FileManagerActivity is started in a cleared task, which ends this activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                Intent i = new Intent(StartActivity.this, FileManagerActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        }, 3500);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        isFirstOpen=true;
        currentDate="";
        firstLaunchTime=0L;
        lastOpenTime=0L;
        ImageTextHelper.instance=null;
    }

    //Change language
    public final void setAppLanguage(String language) {
        // Same locale update as MainActivity.setAppLanguage, but it stores index -1, since the
        // splash has no language list to select from.
        try
        {
            Resources res = getResources();
            Configuration conf = res.getConfiguration();
            Locale locale = new Locale(language);
            conf.setLocale(locale);
            res.updateConfiguration(conf, res.getDisplayMetrics());
            Resources resources = getApplicationContext().getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            AppPrefs.getInstance(StartActivity.this).setLanguage(language,-1);
        }catch (Exception e){
            Toast.makeText(StartActivity.this,"Error : "+e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }

    }
}

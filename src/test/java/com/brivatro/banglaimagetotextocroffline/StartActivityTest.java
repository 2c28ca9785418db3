/*
 * Checks one launch path: StartActivity increments the stored open count, records the first launch
 * time only once, and after a delay starts FileManagerActivity as a new, cleared task. The test
 * then builds that file manager from the same intent and checks its views, and a second launch
 * shows that the count rises again while the first-launch time is unchanged.
 */
package com.brivatro.banglaimagetotextocroffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;
import com.brivatro.banglaimagetotextocroffline.views.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class StartActivityTest extends AppTest {

    @Test
    public void startCountsTheOpenAndHandsOverToTheFileManager() {
        // Seeding the count at 4 means the open during setup should store 5.
        prefs().editor.putInt(StartActivity.APP_OPEN_COUNT, 4).apply();
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(5, prefs().prefs.getInt(StartActivity.APP_OPEN_COUNT, 0));
        // The first launch time replaces the default 0 on the first run, so it must be positive.
        long firstLaunch = prefs().prefs.getLong(StartActivity.APP_FIRST_APP_LAUNCH, 0);
        assertTrue(firstLaunch > 0);
        assertEquals("Image to Text", ((TextView) start.get().findViewById(R.id.txttop)).getText().toString());

        // Nothing is started after 3400 ms, but an activity is started after 100 ms more, so the
        // hand-over fires more than 3400 ms and at most 3500 ms after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertNull(shadowOf(start.get()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(FileManagerActivity.class.getName(), next.getComponent().getClassName());
        int taskFlags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking with both bits checks that CLEAR_TASK and NEW_TASK are both set, whatever other
        // flags the intent carries.
        assertEquals(taskFlags, next.getFlags() & taskFlags);

        // The file manager is built from the hand-over intent itself, and its binding, action bar
        // and drawer must already be wired after setup.
        FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class, next).setup().get();
        assertNotNull(files.binding.recyclerView);
        assertNotNull(files.getActionBar());
        assertSame(files.binding.drawerLayout, files.drawerLayout);

        // a later launch counts again but keeps the first launch time
        start.destroy();
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(6, prefs().prefs.getInt(StartActivity.APP_OPEN_COUNT, 0));
        assertEquals(firstLaunch, prefs().prefs.getLong(StartActivity.APP_FIRST_APP_LAUNCH, 0));
    }
}

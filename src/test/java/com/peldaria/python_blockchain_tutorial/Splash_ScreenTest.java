/*
 * Runs the app's launch path: it resolves the launcher intent, builds the splash from it, advances
 * the main looper in two steps around the 2 s mark, and then builds the list from the intent the
 * splash started.
 */
package com.peldaria.python_blockchain_tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Splash_ScreenTest {
    /** The start command: the launcher intent starts the splash, which hands over to the list after 2 s. */
    @Test
    public void launcherShowsSplashThenList() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.peldaria.python_blockchain_tutorial");
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class, launch).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Steps of 1900 ms and then 100 ms bracket the delay: nothing may start before 2 s, and
        // the list must have started by exactly 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Tutorial_List.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Tutorial_List list = Robolectric.buildActivity(Tutorial_List.class, next).setup().get();
        // 11 rows, which is the length of the tutorial_list array that the detail tests index from
        // 0 to 10.
        assertEquals(11, ((ListView) list.findViewById(R.id.lsttutorial)).getAdapter().getCount());
    }
}

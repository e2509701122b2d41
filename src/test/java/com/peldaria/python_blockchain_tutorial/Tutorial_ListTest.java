/*
 * Checks the list screen and the options menu that both screens share. The first test walks every
 * adapter row, feeding each returned view back as convertView so that both the inflate path and
 * the recycle path run. It then clicks the last row and reads the started intent. The second test
 * clicks each menu item through the activity shadow and inspects the intents that come out. For
 * rating, it makes the market URL fail to resolve and the web URL resolve, so the fallback path
 * runs.
 */
package com.peldaria.python_blockchain_tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Tutorial_ListTest {
    /** Each row shows its title, fresh or recycled; both banners got a request; row i opens page i. */
    @Test
    public void rowsShowTitlesAndOpenTheirPage() {
        Tutorial_List list = Robolectric.buildActivity(Tutorial_List.class).setup().get();
        String[] titles = list.getResources().getStringArray(R.array.tutorial_list);
        ListView rows = list.findViewById(R.id.lsttutorial);
        ListAdapter adapter = rows.getAdapter();
        assertEquals(titles.length, adapter.getCount());
        // Null on the first pass makes getView inflate a row; later passes hand back the previous
        // row, so a recycled view must have its title replaced.
        View row = null;
        for (int i = 0; i < titles.length; i++) {
            row = adapter.getView(i, row, rows);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.lbltitle)).getText().toString());
        }
        // With the stub AdView, a non-null request field only means that loadAd was called.
        assertNotNull(getField(list.findViewById(R.id.adView1), "request"));
        assertNotNull(getField(list.findViewById(R.id.adView2), "request"));

        // Position 10 and id 10 name the last of the 11 rows; the view argument is null, so the
        // click handler cannot rely on the clicked view.
        rows.performItemClick(null, 10, 10);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Tutorial_Detail.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("position", -1));
    }

    /** The menu is written on both screens: each item does the same from the list and from a page. */
    @Test
    public void menuFromBothScreens() throws IOException {
        // This is the shared tail of the market URL, the web URL and the shared link.
        String details = "details?id=com.peldaria.python_blockchain_tutorial";
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        for (Class<? extends Activity> screen : List.of(Tutorial_List.class, Tutorial_Detail.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ShadowActivity shadow = shadowOf(activity);

            shadow.clickMenuItem(R.id.mnuplocy);
            Intent policy = shadow.getNextStartedActivity();
            // The policy item reuses the detail screen rather than starting a browser.
            assertEquals(Tutorial_Detail.class.getName(), policy.getComponent().getClassName());
            Tutorial_Detail page = Robolectric.buildActivity(Tutorial_Detail.class, policy).setup().get();
            assertEquals("file:///android_asset/python_blockchain_tutorial.html",
                    shadowOf((WebView) page.findViewById(R.id.webviewdetail)).getLastLoadedUrl());
            // Opening the asset throws IOException if the policy file is missing, which fails the
            // test.
            page.getAssets().open("python_blockchain_tutorial.html").close();

            shadow.clickMenuItem(R.id.mnuview);
            Intent more = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, more.getAction());
            assertEquals("https://play.google.com/store/search?q=pub:Sample Developer", more.getDataString());
            // Masking with flags checks that all three bits are set while ignoring any other
            // flags.
            assertEquals(flags, more.getFlags() & flags);

            shadow.clickMenuItem(R.id.mnurate);
            Intent rate = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals("market://" + details, rate.getDataString());
            // Only the web page resolves: the market URL fails and the web details page opens instead.
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + details));
            // A ResolveInfo that carries only a package name and a class name is enough for the
            // shadow package manager to treat the web intent as handled.
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = browser.activityInfo.name = "browser";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
            // With checkActivities on, starting an intent that nothing resolves throws
            // ActivityNotFoundException, which is how the market URL is made to fail.
            shadowOf(activity.getApplication()).checkActivities(true);
            shadow.clickMenuItem(R.id.mnurate);
            assertEquals(web.getDataString(), shadow.getNextStartedActivity().getDataString());
            // Turned back off so that the share chooser, which has no registered handler, can
            // start, and so the second screen starts without this setting.
            shadowOf(activity.getApplication()).checkActivities(false);

            shadow.clickMenuItem(R.id.mnushare);
            Intent chooser = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
            // The chooser wraps the actual send intent as its EXTRA_INTENT extra.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            // Only the end of the text is fixed, so any message before the link may change.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/" + details));
            assertEquals("Share this App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }
}

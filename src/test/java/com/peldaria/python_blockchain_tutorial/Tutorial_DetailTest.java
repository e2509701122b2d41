/*
 * Checks the detail page by building it for each position extra and reading the URL its WebView
 * last loaded from Robolectric's shadow. It then opens the same asset and checks that its heading
 * matches the list title at that index, which ties asset names to the title array. The ad test
 * reads fields by reflection: with the stub ads, a non-null banner request means loadAd ran, and
 * the interstitial's loaded flag being cleared means show ran.
 */
package com.peldaria.python_blockchain_tutorial;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class Tutorial_DetailTest {
    /** Position i loads the asset page headed by row i; no extra is page 0; other values load nothing. */
    @Test
    public void positionsLoadTheirPages() throws IOException {
        for (int i = 0; i <= 10; i++) {
            Tutorial_Detail page = open(new Intent().putExtra("position", i));
            WebView webView = page.findViewById(R.id.webviewdetail);
            assertTrue(webView.getSettings().getBuiltInZoomControls());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            // Page 0 has a named file and pages 1 to 10 are numbered; for example, i = 4 gives
            // 4.html.
            String asset = i == 0 ? "0_python_blockchain_introduction.html" : i + ".html";
            assertEquals("file:///android_asset/" + asset, shadowOf(webView).getLastLoadedUrl());
            try (InputStream in = page.getAssets().open(asset)) {
                // For i = 4 the expected heading is the title at index 4 wrapped in h1 tags, so
                // reordering either the array or the assets breaks this check.
                String heading = "<h1>" + page.getResources().getStringArray(R.array.tutorial_list)[i] + "</h1>";
                assertTrue(asset, new String(in.readAllBytes(), UTF_8).contains(heading));
            }
        }
        assertEquals("file:///android_asset/0_python_blockchain_introduction.html", loadedUrl(new Intent()));
        // 11 is one past the last title, and the WebView loads nothing for it, so its last URL is
        // null.
        assertNull(loadedUrl(new Intent().putExtra("position", 11)));
    }

    /** Both banners load, and the interstitial loaded with the page shows once the page stops. */
    @Test
    public void adsLoadAndInterstitialShowsOnStop() {
        ActivityController<Tutorial_Detail> controller = Robolectric.buildActivity(Tutorial_Detail.class).setup();
        Tutorial_Detail page = controller.get();
        assertNotNull(getField(page.findViewById(R.id.adView3), "request"));
        assertNotNull(getField(page.findViewById(R.id.adView4), "request"));
        // Reads the private field by name, so renaming that field in the activity breaks this
        // test.
        InterstitialAd interstitial = getField(page, "mInterstitialAd");
        assertTrue(interstitial.isLoaded());
        // The stub's show clears the loaded flag, so false here means show ran during pause or
        // stop.
        controller.pause().stop();
        assertFalse(interstitial.isLoaded());
    }

    private static Tutorial_Detail open(Intent intent) {
        return Robolectric.buildActivity(Tutorial_Detail.class, intent).setup().get();
    }

    private static String loadedUrl(Intent intent) {
        return shadowOf((WebView) open(intent).findViewById(R.id.webviewdetail)).getLastLoadedUrl();
    }
}

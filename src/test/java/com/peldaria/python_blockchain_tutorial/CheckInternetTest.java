/*
 * Tests what every screen does without a connection, using Robolectric's shadow connectivity
 * manager to make the device look offline or online before each screen is built. The first test
 * treats a missing active network and an Ethernet one as offline for all three screens. The second
 * test presses the dialog's buttons and checks what each one starts or finishes.
 */
package com.peldaria.python_blockchain_tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckInternetTest {
    /**
     * The tests set network state on the application's connectivity manager, and the screens read
     * that same state, which the assertions depend on.
     */
    private final ConnectivityManager manager =
            (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    private final ShadowConnectivityManager network = shadowOf(manager);

    /** With no active network, or one that is neither Wi-Fi nor mobile, each screen shows only the dialog. */
    @Test
    public void offlineScreensShowOnlyTheDialog() {
        // This Ethernet network is connected, so it shows that the screens check the network type
        // and not only whether a network is connected.
        NetworkInfo ethernet = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED);
        for (NetworkInfo active : new NetworkInfo[] {null, ethernet}) {
            // Clearing first removes Robolectric's default networks, so only the active value set
            // next is present.
            network.clearAllNetworks();
            network.setActiveNetworkInfo(active);
            for (Class<? extends Activity> screen : List.of(Splash_Screen.class, Tutorial_List.class, Tutorial_Detail.class)) {
                // The latest dialog is captured before the build, so assertNotSame proves that
                // each screen made its own dialog and did not leave the previous iteration's
                // dialog in place.
                AlertDialog previous = ShadowAlertDialog.getLatestAlertDialog();
                Activity activity = Robolectric.buildActivity(screen).setup().get();
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertNotSame(previous, dialog);
                assertTrue(dialog.isShowing());
                assertEquals("No Connection", shadowOf(dialog).getTitle());
                assertEquals(R.mipmap.logo, shadowOf(dialog).getIconId());
                assertFalse(shadowOf(dialog).isCancelable());
                // No children in the content frame means no layout was set while offline.
                assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
            }
        }
    }

    /** Retry offline shows a new dialog, Retry online reopens the same page in place of the blank one, and Exit finishes a screen. */
    @Test
    public void retryAndExit() {
        // Saved before clearing, so Robolectric's default connected network can be restored later.
        NetworkInfo online = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // Position 3 is used so that the reopened page can be checked for 3.html.
        Tutorial_Detail page = Robolectric.buildActivity(Tutorial_Detail.class, new Intent().putExtra("position", 3)).setup().get();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        click(first, DialogInterface.BUTTON_POSITIVE);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        // Retry while offline starts no activity; it only raises another dialog.
        assertNull(shadowOf(page).getNextStartedActivity());

        network.setActiveNetworkInfo(online);
        click(second, DialogInterface.BUTTON_POSITIVE);
        // Retry online starts a new activity and finishes this one, and building from that intent
        // shows that the position extra was carried over.
        Intent again = shadowOf(page).getNextStartedActivity();
        assertTrue(page.isFinishing());
        WebView webView = Robolectric.buildActivity(Tutorial_Detail.class, again).setup().get().findViewById(R.id.webviewdetail);
        assertEquals("file:///android_asset/3.html", shadowOf(webView).getLastLoadedUrl());

        network.setActiveNetworkInfo(null);
        Tutorial_List list = Robolectric.buildActivity(Tutorial_List.class).setup().get();
        // Exit is the negative button.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(list.isFinishing());
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs anything the click posted to the main thread, so its effects
        // are visible before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Checks fatigue's gating and counting helpers directly against the prefs they read and write:
 * allowsAd's per-placement call counter and click flag, the day-keyed show and click counts, and
 * which activity a preloaded ad belongs to on each network.
 */
package com.ixrera.wallpaper.gardendulalwallpaper;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FatigueRulesTest extends ScreenTest
{
    @Test
    public void httpAllowsEveryIntervalthCallAfterTheFirstOnesPerPlacement()
    {
        econpapers screen = open();
        boolean[] allowed = new boolean[6];
        for (int call = 0; call < 6; call++)
            allowed[call] = fatigue.allowsAd(screen, "rule", 2L, 3L, 1L);
        assertArrayEquals(new boolean[] {false, false, true, false, false, true}, allowed);
        assertEquals(6, prefs().getLong("crimesrule", 0));

        // A new placement with minAdCount 0 and interval 1 passes on its first call, but a
        // "kalash" + placement value of 1 with maxClickCount 1 blocks it.
        assertTrue(fatigue.allowsAd(screen, "fresh", 0L, 1L, 1L));
        set("kalashclicked", 1L);
        assertFalse(fatigue.allowsAd(screen, "clicked", 0L, 1L, 1L));
    }

    @Test
    public void dayCountsReadTodaysKeysOnly()
    {
        econpapers screen = open();
        set("york20000101rule", 5L);
        set("relaxation20000101rule", 5L);
        // Keys are counter + yyyyMMdd + placement, so counts stored under another day are not
        // read.
        assertEquals(0, fatigue.shownToday(screen, "rule"));
        assertEquals(0, fatigue.clickedToday(screen, "rule"));
        set("york" + TODAY + "rule", 2L);
        set("relaxation" + TODAY + "rule", 1L);
        assertEquals(2, fatigue.shownToday(screen, "rule"));
        assertEquals(1, fatigue.clickedToday(screen, "rule"));
    }

    @Test
    public void shariqAndPoetPerNetwork() throws Exception
    {
        Activity other = Robolectric.buildActivity(hormone.class).setup().get();
        // A preloaded ad is ready only for the activity that preloaded it, and a hormone activity
        // never preloads one.
        assertFalse(fatigue.isPreloadedReady(other));

        econpapers screen = open();
        assertTrue(fatigue.isPreloadedReady(screen));
        assertFalse(fatigue.isPreloadedReady(other));
        fatigue.release(screen);
        assertFalse(fatigue.isPreloadedReady(screen));

        themes("", "3,2,0,1,3,facebook,more-id,0");
        screen = open();
        com.facebook.ads.InterstitialAd facebook = fatigueField("fbInterstitialShared");
        assertTrue(fatigue.isPreloadedReady(screen));
        fatigue.release(screen);
        // Releasing destroys the Facebook interstitial, leaving it unloaded.
        assertFalse(facebook.isAdLoaded());
        assertFalse(fatigue.isPreloadedReady(screen));

        // Unity has nothing to release; its ad shows through the countdown and counts as a click
        themes("", "3,2,0,1,3,unity,game#more,1000");
        screen = open();
        fatigue.release(screen);
        assertTrue(fatigue.isPreloadedReady(screen));
        screen.findViewById(R.id.keyboards).performClick();
        // The button press itself counts nothing; the click is counted only once the countdown's
        // result reaches the screen.
        assertEquals(0, today("relaxation", "more"));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        assertEquals(1, today("relaxation", "more"));
        // After the show, the placement is no longer ready.
        assertFalse(fatigue.isPreloadedReady(screen));
    }
}

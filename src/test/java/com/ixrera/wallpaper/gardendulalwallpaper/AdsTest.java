/*
 * Drives the opening screen through its ad paths in Robolectric: an ad on open for each of the
 * three networks, the secondary button's preloaded ad, and the toasts shown when "defect" is set.
 * Each test writes the two ad themes into the "ashford" config, opens econpapers, then reads
 * today's show ("york") and click ("relaxation") counters from prefs and the ad objects that
 * fatigue keeps in static fields. The ad SDK classes in this build fill a request as soon as it is
 * made, so an ad is loaded right after open, and calling its listener directly acts as the user.
 */
package com.ixrera.wallpaper.gardendulalwallpaper;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends ScreenTest
{
    @Test
    public void adMobAdOnOpenIsCountedAndShownAfterTheCountdown() throws Exception
    {
        // The opening theme waits 3000 ms before its ad, and the button's theme has no countdown;
        // both allow 3 shows and 2 clicks a day, with minAdCount 0, interval 1 and maxClickCount
        // 3.
        themes("3,2,0,1,3,admob,open-id,3000", "3,2,0,1,3,admob,more-id,0");
        econpapers screen = open();
        // The show is counted as soon as the screen opens, before the countdown has run, both for
        // the "open" placement and in the "all" total.
        assertEquals(1, today("york", "open"));
        assertEquals(1, today("york", "all"));
        InterstitialAd ad = fatigueField("adMobInterstitial");
        // A non-zero countdownMillis sends the ad through the albeit activity, started for a
        // result with request code 7.
        ShadowActivity.IntentForResult countdown = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(albeit.class.getName(), countdown.intent.getComponent().getClassName());
        assertEquals(7, countdown.requestCode);

        // Built from the same intent so that albeit gets its extras; without them it stays blank,
        // as the next test shows.
        albeit wait = Robolectric.buildActivity(albeit.class, countdown.intent).setup().get();
        assertTrue(wait.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((wait.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("An ad is coming up", countdownText(wait));
        // "april" records what the screen is waiting on; "countdown" is set while albeit is up,
        // and coming back resets it to "home".
        assertEquals("countdown", prefs().getString("april", ""));
        // Advancing the main looper by exactly the theme's 3000 ms lets the countdown finish with
        // RESULT_OK and a "shown" extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
        assertTrue(shadowOf(wait).getResultIntent().hasExtra("shown"));

        // another request code, or a cancelled countdown, shows nothing
        fatigue.onActivityResult(8, Activity.RESULT_OK, null);
        fatigue.onActivityResult(7, Activity.RESULT_CANCELED, null);
        // The ad is still loaded after both calls, which shows neither of them displayed it.
        assertTrue(ad.isLoaded());
        // Handing the countdown's own result back to the screen shows the ad, and an interstitial
        // that has shown is no longer loaded.
        shadowOf(screen).receiveResult(countdown.intent, Activity.RESULT_OK, shadowOf(wait).getResultIntent());
        assertFalse(ad.isLoaded());
        // back from the opening ad, the screen stays
        assertFalse(comeBack().isFinishing());
        assertEquals("home", prefs().getString("april", ""));

        // the user leaves the app through the ad
        ad.listener.onAdLeftApplication();
        // Leaving the app counts as a click, once for "open" and once in the total.
        assertEquals(1, today("relaxation", "open"));
        assertEquals(1, today("relaxation", "all"));
    }

    private static String countdownText(Activity wait)
    {
        // The text sits in the first child of the first view of the content frame.
        ViewGroup content = wait.findViewById(android.R.id.content);
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void countdownWithoutExtrasShowsNothingAndStays()
    {
        // Started with no extras, the countdown has no text and nothing to run out: after a full
        // simulated minute it is still open.
        albeit wait = Robolectric.buildActivity(albeit.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("", countdownText(wait));
        assertFalse(wait.isFinishing());
    }

    @Test
    public void facebookAdOnOpenShowsOnLoadAndClicksStopLaterAds() throws Exception
    {
        // With no countdown, a Facebook ad is shown as soon as it loads, so right after open it is
        // already unloaded.
        themes("3,2,0,1,3,facebook,open-id,0", "3,2,0,1,3,facebook,more-id,0");
        open();
        com.facebook.ads.InterstitialAd ad = fatigueField("fbInterstitial");
        assertFalse(ad.isAdLoaded());

        // Calling the listener fatigue set on the ad acts as a user click and counts one for
        // "open" and "all".
        ad.listener.onAdClicked(ad);
        assertEquals(1, today("relaxation", "open"));
        assertEquals(1, today("relaxation", "all"));
        // Each open makes a new Facebook interstitial, so the field is read again before the
        // second click.
        open();
        ad = fatigueField("fbInterstitial");
        ad.listener.onAdClicked(ad);
        // two clicks today reach the theme's maxClicks
        open();
        // With 2 clicks counted today, maxClicks of 2 blocks the ad, so no new interstitial
        // replaces the old one.
        assertSame(ad, fatigueField("fbInterstitial"));
    }

    @Test
    public void unityAdOnOpenPlaysWhenReadyAndFinishesCountAsClicks()
    {
        // Unity ids take the form gameId#placementId, giving the placements "opening" and "more".
        themes("3,2,0,1,3,unity,game#opening,0", "3,2,0,1,3,unity,game#more,0");
        open();
        assertEquals(1, today("relaxation", "open"));
        assertEquals(1, today("relaxation", "all"));

        // the listener of the ad preloaded for the secondary button
        UnityAds.listener.onUnityAdsFinish("more", UnityAds.FinishState.SKIPPED);
        // SKIPPED adds no click, while ERROR counts one for "more" and raises the total to 2.
        assertEquals(0, today("relaxation", "more"));
        UnityAds.listener.onUnityAdsFinish("more", UnityAds.FinishState.ERROR);
        assertEquals(1, today("relaxation", "more"));
        assertEquals(2, today("relaxation", "all"));

        // the opening ad's placement is already ready, preloaded for the button: it plays at once
        themes("3,2,0,1,3,unity,game#more,0", "");
        open();
        // Showing removes a placement from the ready set, so isReady turning false proves the ad
        // ran.
        assertFalse(UnityAds.isReady("more"));

        // an id without one '#' is ignored, with a toast when errors show
        set("defect", true);
        themes("3,2,0,1,3,unity,opening,0", "");
        open();
        // The ignored ad adds no click, so the count stays at the 1 from the first open.
        assertEquals(1, today("relaxation", "open"));
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondaryButtonShowsThePreloadedAdOrCloses()
    {
        // With no "ashford" config, the screen's own settings preload an AdMob ad for the button.
        econpapers screen = open();
        InterstitialAd ad = fatigue.adMobInterstitialShared;
        assertTrue(ad.isLoaded());
        // The click shows the shared ad and counts a show for "more" and the total, and the screen
        // stays up while the ad runs.
        screen.findViewById(R.id.keyboards).performClick();
        assertFalse(ad.isLoaded());
        assertEquals(1, today("york", "more"));
        assertEquals(1, today("york", "all"));
        assertFalse(screen.isFinishing());
        // back from the button's ad, the screen closes
        assertTrue(comeBack().isFinishing());

        // nothing ready
        screen = open();
        // Once the preloaded ad is released nothing is ready, so the button just closes the
        // screen.
        fatigue.release(screen);
        screen.findViewById(R.id.keyboards).performClick();
        assertTrue(screen.isFinishing());
        // the day's shows reach the theme's maxShows
        set("york" + TODAY + "more", 3L);
        screen = open();
        screen.findViewById(R.id.keyboards).performClick();
        assertTrue(screen.isFinishing());
        // The count stays at 3, which proves no fourth ad was shown.
        assertEquals(3, today("york", "more"));
    }

    @Test
    public void comingBackPreloadsAgainUnlessReadyForTheButton()
    {
        econpapers screen = open();
        InterstitialAd first = fatigue.adMobInterstitialShared;
        set("april", "countdown");
        // A return while "april" is "countdown" keeps the ad already loaded for the button.
        assertFalse(comeBack().isFinishing());
        assertSame(first, fatigue.adMobInterstitialShared);
        assertEquals("home", prefs().getString("april", ""));

        // ready, but for another placement: released and preloaded for the button
        fatigue.clickPlacementShared = "elsewhere";
        assertFalse(comeBack().isFinishing());
        // A new interstitial has replaced the first one and is loaded.
        assertNotSame(first, fatigue.adMobInterstitialShared);
        assertTrue(fatigue.adMobInterstitialShared.isLoaded());
    }

    @Test
    public void errorsShowAsToastsWhenAsked()
    {
        set("defect", true);
        themes("", "3,2,0,1,3,mopub,more-id,0");
        // With "defect" set, an unknown network name shows a toast instead of failing silently.
        open();
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());

        themes("", "3,2,0,1,3,admob,more-id,0");
        open();
        // The request comes from a hormone activity rather than the screen that preloaded the ad,
        // so a toast shows and no show is counted.
        fatigue.showPreloaded(Robolectric.buildActivity(hormone.class).setup().get(), 0, "more");
        assertEquals("This ad belongs to another screen", ShadowToast.getTextOfLatestToast());
        assertEquals(0, today("york", "more"));
    }
}

/*
 * Checks what the opening screen shows and where its buttons lead, given counters in the "impose"
 * prefs. The message and the "malta" view switch from the rating request to thanks; the primary
 * button "nanny" goes to the store once, then to the site or to hormone; the secondary button
 * "keyboards" hides after enough use; and "textile" finishes the screen. Each test sets prefs
 * first and then opens a fresh econpapers.
 */
package com.ixrera.wallpaper.gardendulalwallpaper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpeningScreenTest extends ScreenTest
{
    static final String PACKAGE = "com.ixrera.wallpaper.gardendulalwallpaper";
    static final String RATE = "Do you like this wallpaper? Rate it!", THANKS = "Thank you, enjoy your garden!";

    @Test
    public void firstOpenShowsTheShippedSettings()
    {
        // With empty prefs and no "ashford" config, the screen shows the texts and layout it ships
        // with.
        econpapers screen = open();
        assertEquals(RATE, text(screen, R.id.harmful));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.malta).getVisibility());
        assertEquals("Rate", text(screen, R.id.nanny));
        assertEquals("More", text(screen, R.id.keyboards));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.keyboards).getVisibility());
        assertEquals("Long-press your home screen and pick Wallpapers to set it.", text(screen, R.id.hint));
        assertEquals("Garden wallpaper", text(screen, R.id.garden));
    }

    @Test
    public void thanksOnceRatedAdSeenOrAskedOftenEnough()
    {
        set("schedule", 5L);
        // Any of three states gives the thanks text and hides "malta": "schedule" at 5, "vatican"
        // at 1, or "anjum" false with a show counted today.
        assertThanks(open());
        set("schedule", 0L);
        set("vatican", 1L);
        assertThanks(open());
        set("vatican", 0L);
        set("anjum", false);
        set("york" + TODAY + "all", 1L);
        assertThanks(open());
    }

    private static void assertThanks(econpapers screen)
    {
        assertEquals(THANKS, text(screen, R.id.harmful));
        assertEquals(View.GONE, screen.findViewById(R.id.malta).getVisibility());
    }

    @Test
    public void primaryButtonOpensTheStoreOnce()
    {
        // The market link opens in an app only if the package manager knows one that handles it,
        // so com.android.vending is registered for it here.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Details";
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(store, info);

        econpapers screen = open();
        screen.findViewById(R.id.nanny).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(store.getData(), started.getData());
        assertEquals("com.android.vending", started.getComponent().getPackageName());
        // The store is started with new-task, reset-task-if-needed and clear-top, and "vatican"
        // becomes 1 so the store is offered only once.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals(1, prefs().getLong("vatican", 0));
    }

    @Test
    public void primaryButtonFallsBackToTheWebAndClosesWhenNothingOpensIt()
    {
        econpapers screen = open();
        screen.findViewById(R.id.nanny).performClick();
        // With no app for the market link, the same details page is started on the web instead.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE),
                shadowOf(screen).getNextStartedActivity().getData());

        set("vatican", 0L);
        // checkActivities makes starting an unresolved intent fail; the screen then finishes and
        // "vatican" stays 0.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen = open();
        screen.findViewById(R.id.nanny).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, prefs().getLong("vatican", 0));
    }

    @Test
    public void primaryButtonAfterTheStoreOpensTheSiteOrHormone()
    {
        set("vatican", 1L);
        // Once "vatican" is 1, the button opens the site with only the new-task flag, and "april"
        // becomes "site" so that coming back closes the screen.
        econpapers screen = open();
        screen.findViewById(R.id.nanny).performClick();
        Intent site = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse("https://www.example.com/wallpapers"), site.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, site.getFlags());
        // back from the site, the screen closes
        assertEquals("site", prefs().getString("april", ""));
        screen = comeBack();
        assertTrue(screen.isFinishing());
        assertEquals("home", prefs().getString("april", ""));

        // "Web" is spiderman's: the site only while rathik + petrol is even
        set("ashford", "{\"defenses31\":\"\",\"defenses32\":\"\",\"suche\":3,\"vauxhall\":\"rate\",\"crowne\":\"Web\"}");
        set("petrol", 2L);
        // Here rathik 0 + petrol 2 = 2 is even, so the site opens; with rathik 1 the sum is 3,
        // which is odd, and hormone starts instead.
        screen = open();
        screen.findViewById(R.id.nanny).performClick();
        assertEquals(site.getData(), shadowOf(screen).getNextStartedActivity().getData());
        set("rathik", 1L);
        screen = open();
        screen.findViewById(R.id.nanny).performClick();
        assertEquals(hormone.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeButtonClosesTheScreen()
    {
        econpapers screen = open();
        screen.findViewById(R.id.textile).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void secondaryButtonHidesAfterEnoughUse()
    {
        set("rathik", 4L);
        set("schedule", 4L);
        econpapers screen = open();
        // With "rathik" and "schedule" both at 4, the button is hidden, the primary button moves
        // from the right edge to the centre, and opening raises "schedule" to 5.
        assertEquals(View.GONE, screen.findViewById(R.id.keyboards).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.nanny).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(5, prefs().getLong("schedule", 0));
        // at 5 the primary button skips the store
        screen.findViewById(R.id.nanny).performClick();
        assertEquals(Uri.parse("https://www.example.com/wallpapers"), shadowOf(screen).getNextStartedActivity().getData());

        // or after much use of the wallpaper
        set("schedule", 0L);
        set("anjum", false);
        set("rathik", 2L);
        set("walton", 16L);
        // With "rathik" at 2, a "walton" of 16 hides the button while 15 keeps it visible.
        assertEquals(View.GONE, open().findViewById(R.id.keyboards).getVisibility());
        set("walton", 15L);
        assertEquals(View.VISIBLE, open().findViewById(R.id.keyboards).getVisibility());
        assertEquals(1, prefs().getLong("schedule", 0));
    }
}

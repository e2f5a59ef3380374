/*
 * Opens the activity that the package manager names as the app's launcher, in Robolectric, and
 * prints the screen's name, then each view by its resource name with its visibility and text, then
 * every activity the screen started while opening.
 */
package com.ixrera.wallpaper.gardendulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test: opens the app's launcher activity in its host,
 * Robolectric, as a user would, and prints what the screen shows. mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void start() throws Exception
    {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the manifest rather than a class named here, so the
        // output follows any change to it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("opened " + screen.getLocalClassName());
        for (String name : new String[] {"garden", "hint", "harmful", "malta", "nanny", "keyboards", "textile"}) {
            // Ids are looked up by resource name at run time, so the list needs no generated R
            // constants.
            View view = screen.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
            System.out.println(name + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)")
                    + (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
        }
        // getNextStartedActivity removes each intent as it returns it, so the loop ends once every
        // started intent has been printed.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; )
            System.out.println("started " + next);
    }
}

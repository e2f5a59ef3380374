/*
 * Builds a screen whose texts, button labels, URLs and thresholds come from the "impose"
 * preferences. It also uses a JSON config stored under "ashford" and parsed into wheelchair, whose
 * strings are turned into scene limits. Stored counters and per-placement daily show and click
 * counts from fatigue decide the headline, whether the rating bar and one button appear, and
 * whether an interstitial is shown at once or preloaded. The "april" preference serves as a marker
 * of where the user went: screens write it before they open, and onResume compares it to decide
 * whether to stay open or finish. Three click listeners close the screen, show the preloaded ad,
 * or open a store, site or hormone page.
 */
package com.ixrera.wallpaper.gardendulalwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class econpapers extends Activity
{
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    String tempo, edible, playboy, krishnamurari, obsessed, clerks, offered,
            vinesh, adventure, fertilizer, conserv, refrain, crafted,
            paperbacks, rainfall, urlPrefix, unnatUrl, spiderman,
            cvsrootUrl, rick, saxophoneDefault, suzanne, shankar,
            shrikumar;
    /**
     * Loaded from the preferences in onCreate; launchCount and scheduleCount are also raised in
     * memory whenever their stored values are raised, so checks later in the same screen see the
     * new value.
     */
    long rathikCount, petrolCount, krishnaCount, waltonCount, launchCount, scheduleCount,
            kaashinaathCount, resumeCount;
    wheelchair emptyConfig;
    Button nannyButton, keyboardsButton;
    /**
     * Flags added to the site intent in LaunchListener.
     */
    int intentFlags;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The shipped settings, written once; settings already stored are kept.
        PreferenceManager.setDefaultValues(this, "impose", MODE_PRIVATE, R.xml.impose, false);

        // Reset on each creation, so onResume can skip the call that directly follows onCreate.
        resumeCount = 0;
        emptyConfig = new wheelchair();

        prefs = getSharedPreferences("impose", MODE_PRIVATE);
        rainfall = prefs.getString("rainfall", "");

        obsessed = prefs.getString("obsessed", "");
        clerks = prefs.getString("clerks", "");

        rick = prefs.getString("rick", "");
        offered = prefs.getString("offered", "");
        crafted = prefs.getString("crafted", "");
        refrain = prefs.getString("refrain", "");
        spiderman = prefs.getString("spiderman", "");

        vinesh = prefs.getString("vinesh", "");
        playboy = prefs.getString("playboy", "");
        conserv = "";
        adventure = prefs.getString("ness", "");
        fertilizer = prefs.getString("fertilizer", "");
        krishnamurari = prefs.getString("krishnamurari", "");
        edible = prefs.getString("edible", "");
        tempo = prefs.getString("tempo", "");
        shankar = prefs.getString("shankar", "");
        shrikumar = prefs.getString("shrikumar", "");
        urlPrefix = prefs.getString("swimming", "");
        unnatUrl = prefs.getString("unnat", "");
        cvsrootUrl = prefs.getString("cvsroot", "");
        paperbacks = prefs.getString("paperbacks", "");
        saxophoneDefault = prefs.getString("saxophone", "");
        suzanne = prefs.getString("suzanne", "");
        // Both "napoleon" and the "saxophone" fallback must hold decimal integer text, or parseInt
        // throws and creation fails.
        intentFlags = Integer.parseInt(
                prefs.getString("napoleon", saxophoneDefault));


        prefs = getSharedPreferences("impose", MODE_PRIVATE);
        // Marks this screen itself as the last place visited, so a plain resume matches rainfall
        // and keeps the screen open.
        prefs.edit().putString("april", rainfall).apply();

        Gson gson = new Gson();
        // The stored value must be a JSON object, because its fields are read directly below.
        wheelchair config = gson.fromJson(prefs.getString("ashford",""), wheelchair.class);

        rathikCount = prefs.getLong("rathik", 0);
        petrolCount = prefs.getLong("petrol", 0);
        waltonCount = prefs.getLong("walton", 0);
        krishnaCount = prefs.getLong("krishna", 0);
        kaashinaathCount = prefs.getLong("kaashinaath", 0);
        launchCount = prefs.getLong("vatican", 0);
        scheduleCount = prefs.getLong("schedule", 0);

        setContentView(R.layout.chevelle);

        nannyButton = this.findViewById(R.id.nanny);
        nannyButton.setText(prefs.getString("partisan", ""));
        keyboardsButton = this.findViewById(R.id.keyboards);
        keyboardsButton.setText(prefs.getString("vincent", ""));
        // The nanny button launches, the keyboards button shows an ad, and the textile button
        // closes the screen; the rating bar stays hidden unless the else-branch below shows it.
        nannyButton.setOnClickListener(new LaunchListener(this));
        keyboardsButton.setOnClickListener(new PrimaryActionListener(this));
        Button textileButton = this.findViewById(R.id.textile);
        RatingBar ratingBar = this.findViewById(R.id.malta);
        ratingBar.setVisibility(RatingBar.GONE);
        textileButton.setOnClickListener(new CloseListener(this));

        // scene receives "" rather than null when the config omits this field.
        if (config.defenses31 == null) {
            config.defenses31 = "";
        }
        fatigue.readSettings(this);

        // Supplies the limits, network, ad id and countdown for the ad under placement obsessed.
        scene theme1 = new scene(config.defenses31);
        // Short-circuits left to right, so fatigue.allowsAd runs only when both limits pass, no
        // launch is recorded ("vatican" < 1) and "anjum" is set.
        boolean theme1Ready = fatigue.shownToday(this, obsessed) < theme1.maxShows &&
                fatigue.clickedToday(this, obsessed) < theme1.maxClicks &&
                prefs.getLong("vatican", 0) < 1 && prefs.getBoolean("anjum", false) &&
                (fatigue.allowsAd(this, obsessed, theme1.minAdCount, theme1.interval,
                        theme1.maxClickCount));

        // "youths" is shown when the refrain placement was shown today, the theme1 ad is about to
        // show, a store launch is recorded, or five schedule increments exist; for example,
        // scheduleCount 5 alone selects it.
        if (fatigue.shownToday(this, refrain) != 0 || theme1Ready ||
                launchCount >= 1 || scheduleCount >= 5)
        {
            ((TextView) this.findViewById(R.id.harmful)).setText(prefs.getString("youths", ""));
        }
        else
        {
            ((TextView) this.findViewById(R.id.harmful)).setText(prefs.getString("celeb", ""));
            ratingBar.setVisibility(RatingBar.VISIBLE);
            gson = new Gson();
            config = gson.fromJson(prefs.getString("ashford", ""), wheelchair.class);
            if (config.defenses32 == null) {
                config.defenses32 = "";
            }
            scene theme2 = new scene(config.defenses32);

            // Either the anjum flag is off or refrain was not shown today, rathik+petrol exceeds
            // suche and vauxhall equals suzanne; or walton+krishna exceeds 15 with rathik+petrol
            // above 1. For example, 10+6=16 and 1+1=2 pass the second test.
            if ( ((!prefs.getBoolean("anjum", false) ||
                        fatigue.shownToday(this, refrain) == 0) &&
                    (rathikCount + petrolCount ) > config.suche &&
                            config.vauxhall.equals(suzanne)) ||
                    (waltonCount + krishnaCount > 15 && rathikCount + petrolCount > 1) )
            {
                keyboardsButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nannyButton.getLayoutParams();
                // A rule value of 0 clears right alignment, so the lone button can centre.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                nannyButton.setLayoutParams(layoutParams);
                editor = prefs.edit();
                // Increments the stored count rather than the field, then mirrors the change in
                // scheduleCount.
                long scheduleCount0 = prefs.getLong("schedule",0);
                editor.putLong("schedule", scheduleCount0 + 1);
                editor.apply();
                prefs = getSharedPreferences("impose", MODE_PRIVATE);
                scheduleCount += 1;
            }
        }
        ((TextView) this.findViewById(R.id.hint)).setText(prefs.getString("passwords", ""));
        ((TextView) this.findViewById(R.id.garden)).setText(prefs.getString("deskjet", ""));

        if( theme1Ready )
        {
            fatigue.setNetwork(theme1.network);
            fatigue.loadAndShow(theme1.adId, this, theme1.countdownMillis, obsessed);
        }
        // The guard at 240 only runs in the else-branch, so the first parse still needs it here.
        if (config.defenses32 == null) {
            config.defenses32 = "";
        }

        scene theme3 = new scene(config.defenses32);

        // Same gate as theme1Ready but keyed on clerks, and without the fatigue.allowsAd check.
        boolean theme3Ready = fatigue.shownToday(this, clerks) < theme3.maxShows &&
                fatigue.clickedToday(this, clerks) < theme3.maxClicks &&
                prefs.getLong("vatican", 0) < 1 && prefs.getBoolean("anjum", false);

        // Only preloads here; the ad appears later through the keyboards button.
        if( theme3Ready )
        {
            fatigue.setNetwork(theme3.network);
            fatigue.preload(theme3.adId, this, clerks);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Leaves the marker on rainfall, the value onResume treats as this screen's own.
        prefs = getSharedPreferences("impose", MODE_PRIVATE);
        prefs.edit().putString("april", rainfall).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resumeCount += 1;

        // the first resume follows onCreate; only later resumes are checked
        if( resumeCount > 1 )
        {
            // "rick" (written by albeit) always reopens, "offered" reopens only if fatigue last
            // showed the obsessed placement, and anything else must equal rainfall. For example,
            // "crafted", written before the site link opens, closes the screen on return unless it
            // equals one of those values.
            String april = prefs.getString("april","");
            boolean reopen;
            if (april.equals(rick))
                reopen = true;
            else if (april.equals(offered))
                reopen = fatigue.shownPlacement.equals(obsessed);
            else
                reopen = april.equals(rainfall);

            if( reopen ) {
                Gson gson = new Gson();
                wheelchair config = gson.fromJson(prefs.getString("ashford", ""), wheelchair.class);
                if (config.defenses32 == null) {
                    config.defenses32 = "";
                }
                scene theme0 = new scene(config.defenses32);
                // Recomputed because counts may have changed while the user was away.
                boolean theme3Ready = fatigue.shownToday(this, clerks) < theme0.maxShows &&
                        fatigue.clickedToday(this, clerks) < theme0.maxClicks &&
                        prefs.getLong("vatican", 0) < 1 && prefs.getBoolean("anjum", false);

                if (theme3Ready) {
                    // When isPreloadedReady is true, the theme runs only if clickPlacementShared
                    // differs from clerks, and release is called first.
                    if (fatigue.isPreloadedReady(this) ) {
                        if (!fatigue.clickPlacementShared.equals(clerks)) {
                            fatigue.release(this);
                            fatigue.setNetwork(theme0.network);
                            fatigue.preload(theme0.adId, this, clerks);
                        }
                    }
                    else
                    {
                        fatigue.setNetwork(theme0.network);
                        fatigue.preload(theme0.adId, this, clerks);
                    }
                }
            }

            // Both branches reset the marker to rainfall, so the next resume without a new marker
            // is treated as a return to this screen.
            if( !reopen )
            {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("april", rainfall);
                editor.apply();

                finish();
            }
            else {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("april", rainfall);
                editor.apply();
            }
        }
    }


    /**
     * Passes activity results on to fatigue.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        fatigue.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens urlPrefix+appId in the installed app whose package equals playboy, launched explicitly
     * as a new, reset task; if no such handler exists, it falls back to unnatUrl+appId with the
     * default handler. Either startActivity can throw ActivityNotFoundException, which
     * LaunchListener catches.
     */
    public void openStore(Context context, String appId)
    {
        Uri uri = Uri.parse(urlPrefix + appId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        boolean found = false;
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) //fetching the apps that can handle the address.

            if (info.activityInfo.applicationInfo.packageName.equals(playboy)) { //if the wanted app is among them, open it there
                ActivityInfo activity = info.activityInfo;

                ComponentName comp =
                        new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(comp);
                context.startActivity(intent);
                found = true;
                break;
            }
        if (!found) { //otherwise open the fallback address.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(unnatUrl + appId)));
        }

    }

    /**
     * Closes the screen on click.
     */
    class CloseListener implements View.OnClickListener
    {
        final econpapers activity;

        CloseListener(econpapers activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            activity.finish();
        }
    }

    /**
     * Shows the ad preloaded for clerks when every limit passes and the ad is ready; otherwise
     * closes the screen.
     */
    class PrimaryActionListener implements OnClickListener
    {
        @SuppressWarnings("FieldCanBeLocal")
        final econpapers activity;

        PrimaryActionListener(econpapers activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            Gson gson = new Gson();
            // Parsed again on each click, so the current stored config applies.
            wheelchair config = gson.fromJson(prefs.getString("ashford",""), wheelchair.class);

            if (config.defenses32 == null) {
                config.defenses32 = "";
            }

            scene theme3 = new scene(config.defenses32);

            // Any failed condition, or isPreloadedReady returning false, closes the screen.
            if ( fatigue.shownToday(activity, clerks) < theme3.maxShows &&
                            fatigue.clickedToday(activity, clerks) < theme3.maxClicks &&
                            prefs.getLong("vatican", 0) < 1 &&
                            prefs.getBoolean("anjum", false) &&
                            (fatigue.allowsAd(activity, clerks, theme3.minAdCount,
                                    theme3.interval, theme3.maxClickCount)) ) {

                if ( fatigue.isPreloadedReady(activity) )
                    fatigue.showPreloaded(activity, theme3.countdownMillis, clerks);
                else
                    activity.finish();
            } else {
                activity.finish();
            }
        }
    }

    class LaunchListener implements OnClickListener
    {
        /**
         * Parsed once, when onCreate builds the listener, so later changes to "ashford" are not
         * seen by this listener.
         */
        wheelchair config = new Gson().fromJson(
                prefs.getString("ashford", ""), wheelchair.class);
        final econpapers activity;

        LaunchListener(econpapers activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0)
        {
            // The first branch runs only while refrain is unshown today, no launch is recorded and
            // scheduleCount is below 5. After one successful launch, "vatican" is at least 1,
            // which fails every ad gate in this class.
            if ( fatigue.shownToday(activity, refrain) == 0 &&
                    activity.launchCount < 1 &&
                    activity.scheduleCount < 5 ) {
                try {
                    openStore(activity, activity.getPackageName());
                    editor = activity.prefs.edit();
                    long vatican0 = activity.prefs.getLong("vatican",0);
                    // Reached only if openStore did not throw, so a failed launch leaves the
                    // counter unchanged.
                    editor.putLong("vatican", vatican0 + 1);
                    editor.apply();
                    prefs = getSharedPreferences("impose", MODE_PRIVATE);
                    activity.launchCount += 1;
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.finish();
                }
            }
            else if ( ((rathikCount + petrolCount) % 2 == 0 && config.crowne.toLowerCase().equals(spiderman)) ||
                    config.crowne.toLowerCase().equals(vinesh))
            {
                final Intent siteIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(cvsrootUrl + prefs.getString("config","")));
                siteIntent.addFlags(intentFlags);
                try {
                    prefs = getSharedPreferences("impose", MODE_PRIVATE);
                    // Set before starting the site, so the later onResume sees "crafted" and
                    // decides whether the screen stays open.
                    prefs.edit().putString("april", crafted).apply();

                    activity.startActivity(siteIntent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.finish();
                }
            }
            else
                activity.startActivity(new Intent(activity, hormone.class));
        }
    }
}

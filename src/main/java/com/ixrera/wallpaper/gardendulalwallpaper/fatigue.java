/*
 * Manages full-screen interstitial ads from AdMob, Facebook or Unity Ads. The network is picked by
 * comparing the name given to setNetwork with names that readSettings reads once from the "impose"
 * shared preferences. allowsAd decides from per-placement call counts whether a placement may show
 * an ad, and shownToday and clickedToday read day-keyed counters. loadAndShow and preload create
 * the ad. On the show path showLoaded or showPreloaded count the show under "york" keys and then
 * either call showAd at once or start albeit for a result, after which onActivityResult calls
 * showAd. Click, leave-app and finished-Unity callbacks raise day-keyed "relaxation" counters, and
 * failures are toasted only while the "defect" preference is true.
 */
package com.ixrera.wallpaper.gardendulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * All state is static and shared by every caller. loadAndShow loads an ad and shows it by itself.
 * preload only preloads, and isPreloadedReady and showPreloaded later check and show what preload
 * loaded. setNetwork must run before any of them.
 */
public class fatigue {

    /**
     * Lowercased name of the active network. It stays null until setNetwork runs, and each
     * network.equals call then throws NullPointerException, which the surrounding catch blocks
     * turn into a printed or logged message and an optional toast.
     */
    private static String network;
    /**
     * Names read by readSettings from "friday", "gordon" and "roberts". Whichever equals network
     * picks the branch. If two are equal, the branch tested first wins, in each method's own order
     * of tests.
     */
    private static String unityNetworkName;
    private static String facebookNetwork;
    private static String adMobNetwork;
    /**
     * Only ever compared with zero, in isPreloadedReady. Nothing decrements it, so once any load
     * has been requested it stays nonzero.
     */
    private static int loadCount = 0;

    /**
     * The activity passed to the latest loadAndShow or preload. Callbacks that fire later toast
     * through it, and showLoaded uses it as the Intent context for albeit.
     */
    private static Context toastContext;
    /**
     * Application context of the activity from the last showPreloaded call; only showPreloaded
     * sets it, while isPreloadedReady, showAd and showPreloaded toast through it.
     */
    private static Context appContext;
    /**
     * Reassigned by nearly every method to the "impose" preferences of the activity it receives.
     * release and showAd never assign it and work on whatever an earlier call left here.
     */
    private static SharedPreferences prefs;
    /**
     * Activity from the last showPreloaded call. It starts albeit for a result, so the result
     * comes back to that activity.
     */
    private static Activity pendingActivity;
    /**
     * Activity from the latest loadAndShow or preload. It shows Unity ads, starts albeit in
     * showLoaded and supplies the preferences that callbacks reopen after counting. Its class name
     * is what isPreloadedReady and showPreloaded compare against.
     */
    private static Activity currentActivity;
    /**
     * Set to "-" by readSettings and stripped from java.sql.Date strings to build the day part of
     * every counter key.
     */
    private static String separator;
    /**
     * Placement whose show was last counted by showPreloaded or showLoaded.
     */
    public static String shownPlacement;
    public static String clickPlacement;
    /**
     * Placement of the latest request, from whichever of loadAndShow or preload ran last.
     */
    public static String lastPlacement;

    /**
     * Rebuilt for every AdMob load; loadAndShow and preload share this one static field.
     */
    private static AdRequest adRequest;

    /**
     * Instances created by loadAndShow and shown by showAd while autoShow is true. Each new
     * loadAndShow replaces them, so showAd shows whichever instance the field holds when it runs.
     */
    private static InterstitialAd adMobInterstitial;
    private static com.facebook.ads.InterstitialAd fbInterstitial;

    /**
     * Instances created by preload and shown by showAd while autoShow is false; isPreloadedReady
     * checks only these, never loadAndShow's.
     */
    public static InterstitialAd adMobInterstitialShared;
    private static com.facebook.ads.InterstitialAd fbInterstitialShared;
    /**
     * Placement credited by preload's click, leave-app and Unity finish callbacks. A later preload
     * replaces it before callbacks still pending can read it.
     */
    public static String clickPlacementShared;

    /**
     * Filled by readSettings. logSuffix is appended to logged errors, requestCodeText is the
     * fallback text for the "sisters" request code, and emptyString is the default for every other
     * string lookup.
     */
    private static String logSuffix, requestCodeText, emptyString;

    /**
     * Game and placement ids parsed from preload's "gameId#placementId" id. Both are reset to
     * empty at each Unity preload before parsing, so a malformed id leaves no placement from an
     * earlier call.
     */
    public static String unityPlacementShared = "", unityGameIdShared = "";
    /**
     * Same pair for loadAndShow; showAd uses unityPlacement when autoShow is true.
     */
    public static String unityGameId = "", unityPlacement = "";

    /**
     * Request code that starts albeit and is matched in onActivityResult; it stays 0 until
     * readSettings parses "sisters".
     */
    private static int requestCode = 0;
    /**
     * Only showLoaded and showPreloaded set it, so a result arriving in onActivityResult shows the
     * instances of whichever of the two ran last.
     */
    private static boolean autoShow;

    /**
     * Holds the network for all later calls. A null name throws NullPointerException here, before
     * anything is stored.
     */
    public static void setNetwork(String networkName) {
        // Lowercased here, so the names read in readSettings have to be stored in lowercase or none
        // of the network branches will match.
        network = networkName.toLowerCase();
    }

    // Reads the network names and settings once from the stored preferences
    public static void readSettings(Activity context) {
        // getString returns the non-null default when a key is missing, so facebookNetwork is
        // non-null after this block starts once. Later calls therefore keep the values already
        // read, even when given another activity.
        if (facebookNetwork == null) {
            prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
            emptyString = "";
            // Resetting the load counter makes isPreloadedReady report false until a load is
            // requested after the settings are read.
            loadCount = 0;
            logSuffix = prefs.getString("ness", emptyString);
            requestCodeText = prefs.getString("spans", emptyString);
            facebookNetwork = prefs.getString("gordon", emptyString);
            adMobNetwork = prefs.getString("roberts", emptyString);
            unityNetworkName = prefs.getString("friday", emptyString);
            // parseInt throws NumberFormatException unless the stored text is a decimal integer,
            // and nothing here catches it. onActivityResult later compares results against
            // requestCode.
            requestCode = Integer.parseInt(prefs.getString("sisters", requestCodeText));
            // Set only after parseInt succeeds. If parsing throws, separator stays null, and every
            // method that builds a day key throws NullPointerException at replace.
            separator = "-";
        }
    }

    /**
     * Returns how many shows showPreloaded and showLoaded counted today for this placement,
     * reading the key they increment. It returns 0 before the first show of the day.
     */
    public static long shownToday(Activity context, String placement) {
        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
        // The key is "york", then the local date from java.sql.Date as yyyy-mm-dd with the
        // separator removed, then the placement. Each day therefore reads a new key that starts at
        // 0. separator is set only by readSettings, which must run first or replace throws
        // NullPointerException.
        String key = "york" + todayDate.replace(separator, emptyString) + placement;
        // Reopening prefs here also replaces the shared field that callbacks and later methods
        // read.
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    public static long clickedToday(Activity context, String placement) {
        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
        // Same day-keyed scheme as shownToday, but it reads the "relaxation" counter raised by the
        // click, leave-app and Unity finish callbacks.
        String key = "relaxation" + todayDate.replace(separator, emptyString) + placement;
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    // Counts the calls per placement; allows an ad on every interval-th call after the first minAdCount calls,
    // as long as the stored click count stays below maxClickCount
    public static Boolean allowsAd(Activity context, String placement, Long minAdCount, Long interval, Long maxClickCount) {
        // Each call counts itself first, then decides. The decision uses the new count, the
        // thresholds and a stored click total.
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "crimes" + placement;
        // The per-placement counter is raised and saved on every call, whatever the result, so
        // asking without showing still moves the schedule forward.
        Long crimesCount = prefs.getLong(key, 0) + 1;
        editor.putLong(key, crimesCount);
        editor.apply();
        // apply updates the in-memory preferences before returning and writes the file later in
        // the background, so reads made right after it already see the new count.
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        // The clicks compared with maxClickCount come from "kalash" keys, not from the day-keyed
        // "relaxation" counters the ad callbacks raise.
        Long clicks = prefs.getLong("kalash" + placement, 0);
        // Example with minAdCount 2 and interval 3: call 3 gives 3-2-1 = 0 and passes; calls 4 and
        // 5 give 1 and 2 and fail; call 6 gives 3 and passes. Ads therefore fall on calls 3, 6 and
        // 9 while clicks stay under the cap.
        Long count = crimesCount - minAdCount - 1;
        // The first test short-circuits, so the negative count of early calls never reaches the
        // modulo. Past minAdCount, an interval of 0 throws ArithmeticException, and a null
        // argument throws NullPointerException when unboxed.
        if (crimesCount > minAdCount && count % interval == 0 && clicks < maxClickCount) {
            return true;
        }
        return false;
    }

    /**
     * Loads an interstitial for the current network and shows it as soon as it is ready.
     * countdownMillis and placement are passed on to showLoaded on the AdMob path.
     */
    public static void loadAndShow(final String adId, final Activity context, final Long countdownMillis, final String placement) {
        // Set before the try so the catch block and the callbacks can read the "defect" flag.
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        try {
            // These fields are static, so callbacks of an earlier request that fire now use the
            // activity of the latest one.
            currentActivity = context;
            toastContext = context;
            // clickPlacement is static and read only when a callback fires, so a later loadAndShow
            // call changes which placement a still-pending click is credited to.
            clickPlacement = placement;
            lastPlacement = placement;
            // Counted before the network is checked, so an unknown network or a load that fails
            // still makes loadCount nonzero.
            loadCount++;
            // Without setNetwork, network is null and this throws NullPointerException, which
            // lands in the catch at the end of the method.
            if (network.equals(adMobNetwork)) {
                // Each call replaces the field. The listener reaches the ad through the field, not
                // a local, so a newer call changes what it shows.
                adMobInterstitial = new InterstitialAd(context);
                adMobInterstitial.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitial.setAdListener(new AdListener() {

                    // Passes currentActivity, which a later call may have replaced, rather than
                    // the activity that started this load.
                    public void onAdLoaded() {
                        // The AdMob path goes through showLoaded, which counts the show and may
                        // open albeit before showAd shows the ad.
                        if (adMobInterstitial != null)
                            showLoaded(currentActivity, countdownMillis, placement);
                    }

                    public void onAdOpened() {

                    }

                    // Runs when the user leaves the app from the ad. It raises two of today's
                    // "relaxation" counters: one for clickPlacement and one for the name stored
                    // under "refrain".
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String totalName = prefs.getString("refrain", emptyString);
                        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String adKey = "relaxation" + todayDate.replace(separator, emptyString) + clickPlacement;
                        String key = "relaxation" + todayDate.replace(separator, emptyString) + totalName;
                        // Both new values are computed from the old ones before either is written.
                        // So if clickPlacement equals the "refrain" name, both use the same key
                        // and the counter rises by one, not two.
                        Long relaxCount = prefs.getLong(key, 0) + 1;
                        Long placementCount = prefs.getLong(adKey, 0) + 1;
                        editor.putLong(key, relaxCount);
                        editor.putLong(adKey, placementCount);
                        editor.apply();
                        // Reopens the same "impose" file through currentActivity, so the counts
                        // just applied are still there.
                        prefs = currentActivity.getSharedPreferences("impose", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {

                    }

                    // AdMob load failures print the error code followed by logSuffix; the toast
                    // appears only while the stored "defect" flag is true.
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + logSuffix);
                        if (prefs.getBoolean("defect", false))
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                    }
                });
                adMobInterstitial.loadAd(adRequest);
            } else if (network.equals(facebookNetwork)) {
                // Facebook's constructor takes the placement id directly, with no separate request
                // object.
                fbInterstitial = new com.facebook.ads.InterstitialAd(context, adId);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("defect", false))
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The Facebook ad shows directly on load without going through showLoaded
                        // or showAd. On this path the "york" counters and "april" are not updated.
                        if (fbInterstitial != null)
                            fbInterstitial.show();
                    }

                    // Facebook clicks use the same two-counter update as AdMob's leave-app
                    // callback, credited to clickPlacement.
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String totalName = prefs.getString("refrain", emptyString);
                        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String adKey = "relaxation" + todayDate.replace(separator, emptyString) + clickPlacement;
                        String key = "relaxation" + todayDate.replace(separator, emptyString) + totalName;
                        Long relaxCount = prefs.getLong(key, 0) + 1;
                        Long placementCount = prefs.getLong(adKey, 0) + 1;
                        editor.putLong(key, relaxCount);
                        editor.putLong(adKey, placementCount);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("impose", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                fbInterstitial.loadAd();
            } else if (network.equals(unityNetworkName)) {
                // Unity ids come as "gameId#placementId"
                String[] unitySplit = adId.split("#");
                // Cleared first, so a malformed id leaves loadAndShow with no Unity placement at
                // all.
                unityGameId = "";
                unityPlacement = "";
                // Example: "123#video" gives game "123" and placement "video". "123#a#b" splits
                // into three parts, and "123#" into one because split drops trailing empty
                // strings, so both reach the else branch.
                if (unitySplit.length == 2) {
                    unityGameId = unitySplit[0];
                    unityPlacement = unitySplit[1];
                    // A placement that is already ready is shown at once, without initializing.
                    if (!UnityAds.isReady(unityPlacement)) {
                        // The fourth argument of UnityAds.initialize is the test-mode flag, taken
                        // here from the same "defect" preference that enables toasts.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(final String placementId) {
                                // The ready callback can fire for any placement of the game. Only
                                // the requested one is shown, matched against the static
                                // unityPlacement that a later call may have changed.
                                if (placementId.equals(unityPlacement)) {
                                    UnityAds.show(currentActivity, unityPlacement);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // A completed or errored Unity ad raises the same two counters as
                                // a click on the other networks, credited to clickPlacement; a
                                // skipped ad raises nothing.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String totalName = prefs.getString("refrain", emptyString);
                                    String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String adKey = "relaxation" + todayDate.replace(separator, emptyString) + clickPlacement;
                                    String key = "relaxation" + todayDate.replace(separator, emptyString) + totalName;
                                    Long relaxCount = prefs.getLong(key, 0) + 1;
                                    Long placementCount = prefs.getLong(adKey, 0) + 1;
                                    editor.putLong(key, relaxCount);
                                    editor.putLong(adKey, placementCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("impose", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {

                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String totalName = prefs.getString("refrain", emptyString);
                                    String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String adKey = "relaxation" + todayDate.replace(separator, emptyString) + clickPlacement;
                                    String key = "relaxation" + todayDate.replace(separator, emptyString) + totalName;
                                    Long relaxCount = prefs.getLong(key, 0) + 1;
                                    Long placementCount = prefs.getLong(adKey, 0) + 1;
                                    editor.putLong(key, relaxCount);
                                    editor.putLong(adKey, placementCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("impose", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("defect", false))
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("defect", false));
                    } else {
                        UnityAds.show(currentActivity, unityPlacement);
                    }
                } else {
                    // Reached only when the id does not split into exactly two parts. An unknown
                    // network in loadAndShow has no branch and does nothing.
                    if (prefs.getBoolean("defect", false))
                        Toast.makeText(toastContext, prefs.getString("regency", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Any exception from the branches above, including a null network or ad id, ends here;
            // only its message is printed.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("defect", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Preloads an interstitial without showing it. isPreloadedReady reports when it is ready and
     * showPreloaded shows it. Clicks are credited to clickPlacementShared.
     */
    public static void preload(final String adId, final Activity context, final String placement) {
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        try {
            currentActivity = context;
            toastContext = context;
            // preload credits clicks to clickPlacementShared, so a loadAndShow call in between
            // does not move where this ad's clicks are counted.
            clickPlacementShared = placement;
            lastPlacement = placement;
            // Counts preload requests too; this is what lets isPreloadedReady return anything but
            // false.
            loadCount++;
            if (network.equals(adMobNetwork)) {
                adMobInterstitialShared = new InterstitialAd(context);
                adMobInterstitialShared.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitialShared.setAdListener(new AdListener() {
                    // A successful load does nothing here. isPreloadedReady asks the instance with
                    // isLoaded instead.
                    public void onAdLoaded() {

                    }

                    // Errors on the preload path go to Log.e under the tag "locator", with
                    // logSuffix, rather than to standard output.
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("locator", errorCode + logSuffix);
                        if (prefs.getBoolean("defect", false))
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                    }

                    // Same two-counter leave-app update as in loadAndShow, but credited to
                    // clickPlacementShared.
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String totalName = prefs.getString("refrain", emptyString);
                        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String adKey = "relaxation" + todayDate.replace(separator, emptyString) + clickPlacementShared;
                        String key = "relaxation" + todayDate.replace(separator, emptyString) + totalName;
                        Long relaxCount = prefs.getLong(key, 0) + 1;
                        Long placementCount = prefs.getLong(adKey, 0) + 1;
                        editor.putLong(key, relaxCount);
                        editor.putLong(adKey, placementCount);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("impose", Context.MODE_PRIVATE);
                    }

                    public void onAdOpened() {

                    }

                    public void onAdClosed() {

                    }
                });
                adMobInterstitialShared.loadAd(adRequest);
            } else if (network.equals(facebookNetwork)) {
                fbInterstitialShared = new com.facebook.ads.InterstitialAd(context, adId);
                fbInterstitialShared.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("locator", adError.getErrorMessage() + logSuffix);
                        if (prefs.getBoolean("defect", false))
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    // Facebook load success is also silent; isPreloadedReady checks isAdLoaded.
                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String totalName = prefs.getString("refrain", emptyString);
                        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String adKey = "relaxation" + todayDate.replace(separator, emptyString) + clickPlacementShared;
                        String key = "relaxation" + todayDate.replace(separator, emptyString) + totalName;
                        Long relaxCount = prefs.getLong(key, 0) + 1;
                        Long placementCount = prefs.getLong(adKey, 0) + 1;
                        editor.putLong(key, relaxCount);
                        editor.putLong(adKey, placementCount);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("impose", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                fbInterstitialShared.loadAd();
            } else if (network.equals(unityNetworkName)) {
                String[] unitySplit = adId.split("#");
                unityGameIdShared = "";
                unityPlacementShared = "";
                // A malformed id leaves both shared ids empty and shows no message.
                if (unitySplit.length == 2) {
                    unityGameIdShared = unitySplit[0];
                    unityPlacementShared = unitySplit[1];
                    // A placement that is already ready needs no initialize call; isPreloadedReady
                    // later checks it with UnityAds.isReady.
                    if (!UnityAds.isReady(unityPlacementShared)) {
                        UnityAds.initialize(currentActivity, unityGameIdShared, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(final String placementId) {

                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // Same finish accounting as loadAndShow's Unity listener, credited
                                // to clickPlacementShared instead.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String totalName = prefs.getString("refrain", emptyString);
                                    String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String adKey = "relaxation" + todayDate.replace(separator, emptyString) + clickPlacementShared;
                                    String key = "relaxation" + todayDate.replace(separator, emptyString) + totalName;
                                    Long relaxCount = prefs.getLong(key, 0) + 1;
                                    Long placementCount = prefs.getLong(adKey, 0) + 1;
                                    editor.putLong(key, relaxCount);
                                    editor.putLong(adKey, placementCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("impose", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {

                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String totalName = prefs.getString("refrain", emptyString);
                                    String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String adKey = "relaxation" + todayDate.replace(separator, emptyString) + clickPlacementShared;
                                    String key = "relaxation" + todayDate.replace(separator, emptyString) + totalName;
                                    Long relaxCount = prefs.getLong(key, 0) + 1;
                                    Long placementCount = prefs.getLong(adKey, 0) + 1;
                                    editor.putLong(key, relaxCount);
                                    editor.putLong(adKey, placementCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("impose", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("defect", false))
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("defect", false));
                    }
                }
            } else {
                // In preload this branch covers an unknown network. A Unity id that does not split
                // into two parts is ignored without a message.
                if (prefs.getBoolean("defect", false)) {
                    // This local prefs hides the field and reads the same "impose" file through
                    // toastContext.
                    SharedPreferences prefs = toastContext.getSharedPreferences("impose", Context.MODE_PRIVATE);
                    Toast.makeText(toastContext, prefs.getString("regency", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // The message goes both to standard output and to the "locator" log.
            System.out.println(e.getMessage());
            Log.e("locator", e.getMessage() + logSuffix);
            if (prefs.getBoolean("defect", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Tells whether the ad that preload loaded can be shown to this activity.
     */
    public static boolean isPreloadedReady(Activity context) {
        // A null activity, or no load since the process started, gives false without touching
        // prefs.
        if (context == null || currentActivity == null)
            return false;
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        // Only the activity that last called loadAndShow or preload can get true. Any other
        // activity gets false.
        if (currentActivity.getLocalClassName().equals(context.getLocalClassName())) {
            try {
                // loadCount is reset by readSettings and raised by each loadAndShow or preload
                // call, so this stays false until one of them has run.
                if (loadCount == 0)
                    return false;
                // Each branch asks only the instance preload created; an ad loaded by loadAndShow
                // does not make this true.
                if (network.equals(adMobNetwork)) {
                    if (adMobInterstitialShared != null)
                        return adMobInterstitialShared.isLoaded();
                    return false;
                } else if (network.equals(facebookNetwork)) {
                    if (fbInterstitialShared != null)
                        return fbInterstitialShared.isAdLoaded();
                    return false;
                } else if (network.equals(unityNetworkName)) {
                    // Checking Unity readiness also clears loadAndShow's Unity ids as a side
                    // effect.
                    unityGameId = "";
                    unityPlacement = "";
                    if (UnityAds.isReady(unityPlacementShared))
                        return true;
                    return false;
                } else {
                    // An unknown network toasts the "regency" text through appContext, which only
                    // showPreloaded sets.
                    if (prefs.getBoolean("defect", false))
                        Toast.makeText(appContext, prefs.getString("regency", emptyString), Toast.LENGTH_LONG).show();
                    return false;
                }
            } catch (Exception e) {
                // Any exception, such as a null network, is logged and reported as not ready.
                Log.e("locator", e.getMessage() + logSuffix);
                if (prefs.getBoolean("defect", false))
                    Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return false;
    }

    /**
     * Shows the ad that preload loaded for the calling activity, counting the show first.
     */
    public static void showPreloaded(Activity context, long countdownMillis, String placement) {
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        // With autoShow false, showAd shows the instances preload loaded: adMobInterstitialShared,
        // fbInterstitialShared or unityPlacementShared.
        autoShow = false;
        try {
            pendingActivity = context;
            appContext = context.getApplicationContext();
            // Needs currentActivity set by loadAndShow or preload, otherwise the
            // NullPointerException lands in the catch below. A different activity gets the "plays"
            // message and nothing is counted or shown.
            if (!currentActivity.getLocalClassName().equals(pendingActivity.getLocalClassName())) {
                if (prefs.getBoolean("defect", false))
                    Toast.makeText(appContext, prefs.getString("plays", emptyString), Toast.LENGTH_LONG).show();
                return;
            }
            shownPlacement = placement;
            // Raises today's "york" counters for the placement and for the "refrain" name before
            // anything shows. The show therefore counts even if albeit never returns RESULT_OK.
            // Equal names collapse into one key that rises by one.
            SharedPreferences.Editor editor = prefs.edit();
            String totalName = prefs.getString("refrain", emptyString);
            String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
            String adKey = "york" + todayDate.replace(separator, emptyString) + placement;
            String key = "york" + todayDate.replace(separator, emptyString) + totalName;
            Long yorkCount = prefs.getLong(key, 0) + 1;
            Long placementCount = prefs.getLong(adKey, 0) + 1;
            editor.putLong(key, yorkCount);
            editor.putLong(adKey, placementCount);
            editor.apply();
            prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
            // A nonzero countdownMillis opens albeit for a result, and the ad appears only when
            // onActivityResult later receives requestCode with RESULT_OK. Zero shows it at once.
            if (countdownMillis != 0) {
                // The Intent is built on the application context. The result still returns to
                // pendingActivity because that activity starts it.
                Intent in = new Intent(appContext, albeit.class);
                in.putExtra("securing", countdownMillis);
                in.putExtra("blah", prefs.getString("blah", emptyString));
                // onActivityResult shows the ad only if this same requestCode comes back with
                // RESULT_OK.
                pendingActivity.startActivityForResult(in, requestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            // A null currentActivity or separator ends up here, logged under "locator".
            Log.e("locator", e.getMessage() + logSuffix);
            if (prefs.getBoolean("defect", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called from loadAndShow's AdMob load callback to count and show the ad loadAndShow loaded.
     */
    public static void showLoaded(Activity context, long countdownMillis, String placement) {
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        // With autoShow true, showAd uses loadAndShow's instances: adMobInterstitial,
        // fbInterstitial or unityPlacement.
        autoShow = true;
        try {
            // Unlike showPreloaded, there is no activity check here, so every call counts a show.
            shownPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String totalName = prefs.getString("refrain", emptyString);
            String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
            String adKey = "york" + todayDate.replace(separator, emptyString) + placement;
            String key = "york" + todayDate.replace(separator, emptyString) + totalName;
            Long yorkCount = prefs.getLong(key, 0) + 1;
            Long placementCount = prefs.getLong(adKey, 0) + 1;
            editor.putLong(key, yorkCount);
            editor.putLong(adKey, placementCount);
            editor.apply();
            prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
            if (countdownMillis != 0) {
                // "april" takes the "rick" value before albeit opens. showAd overwrites it with
                // "offered" just before the ad shows.
                prefs.edit().putString("april", prefs.getString("rick", emptyString)).apply();
                Intent in = new Intent(toastContext, albeit.class);
                in.putExtra("securing", countdownMillis);
                in.putExtra("blah", prefs.getString("blah", emptyString));
                // Uses currentActivity, the same activity that onAdLoaded passes in as context, so
                // the result returns there.
                currentActivity.startActivityForResult(in, requestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            // Exceptions here are only toasted, and only while "defect" is true; nothing is
            // logged.
            if (prefs.getBoolean("defect", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Releases the interstitials of the current network. It does nothing when setNetwork has never
     * run.
     */
    public static void release(Activity context) {
        try {
            if (network != null) {
                // AdMob instances are released only by nulling their fields. Facebook instances
                // are destroyed with destroy() while their fields keep the references. The Unity
                // branch releases nothing.
                if (network.equals(adMobNetwork)) {
                    if (adMobInterstitialShared != null)
                        adMobInterstitialShared = null;
                    if (adMobInterstitial != null)
                        adMobInterstitial = null;
                } else if (network.equals(facebookNetwork)) {
                    if (fbInterstitialShared != null)
                        fbInterstitialShared.destroy();
                    if (fbInterstitial != null)
                        fbInterstitial.destroy();
                } else if (network.equals(unityNetworkName)) {

                } else {
                    // prefs here is whatever an earlier method left, since release never opens it;
                    // the context parameter is used only for toasts.
                    if (prefs.getBoolean("defect", false))
                        Toast.makeText(context, prefs.getString("regency", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("locator", e.getMessage());
            if (prefs.getBoolean("defect", false))
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Results from showLoaded and showPreloaded share one requestCode, so the value of autoShow,
     * not the result, decides which ad showAd shows.
     */
    static void onActivityResult(int requestCode1, int resultCode, Intent data) {
        if (requestCode1 == requestCode && resultCode == Activity.RESULT_OK) {
            showAd();
        }
    }

    /**
     * Shows the ad chosen by autoShow, as set by the last showPreloaded or showLoaded call.
     */
    static void showAd() {
        try {
            // Reads "offered" once. Each branch copies it into "april" just before calling show,
            // so "april" changes only when a show is attempted.
            String toBeShown = prefs.getString("offered", emptyString);
            if (network.equals(adMobNetwork)) {
                // A null instance skips both the "april" write and the show, with no message.
                if (autoShow) {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("april", toBeShown).apply();
                        adMobInterstitial.show();
                    }
                } else {
                    if (adMobInterstitialShared != null) {
                        prefs.edit().putString("april", toBeShown).apply();
                        adMobInterstitialShared.show();
                    }
                }
            } else if (network.equals(facebookNetwork)) {
                if (autoShow) {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("april", toBeShown).apply();
                        fbInterstitial.show();
                    }
                } else {
                    if (fbInterstitialShared != null) {
                        prefs.edit().putString("april", toBeShown).apply();
                        fbInterstitialShared.show();
                    }
                }
            } else if (network.equals(unityNetworkName)) {
                // Unity has no instance to check, so "april" is written and show is called with
                // the placement id even when that placement is not ready.
                if (autoShow) {
                    prefs.edit().putString("april", toBeShown).apply();
                    UnityAds.show(currentActivity, unityPlacement);
                } else {
                    prefs.edit().putString("april", toBeShown).apply();
                    UnityAds.show(currentActivity, unityPlacementShared);
                }
            } else {
                // An unknown network toasts "regency" through appContext, which only showPreloaded
                // sets.
                if (prefs.getBoolean("defect", false))
                    Toast.makeText(appContext, prefs.getString("regency", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // A null network or prefs ends here, logged under "locator" without logSuffix.
            Log.e("locator", e.getMessage());
            if (prefs.getBoolean("defect", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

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
 * All state is static and shared by every caller. blade loads an ad and shows it by itself. racing
 * only preloads, and shariq and thigh later check and show what racing loaded. chains must run
 * before any of them.
 */
public class fatigue {

    private static String network;
    private static String unityNetworkName;
    private static String facebookNetwork;
    private static String adMobNetwork;
    private static int loadCount = 0;

    private static Context toastContext;
    private static Context appContext;
    private static SharedPreferences prefs;
    private static Activity pendingActivity;
    private static Activity currentActivity;
    private static String separator;
    public static String mandin;
    public static String deliveries;
    public static String daksha;

    private static AdRequest adRequest;

    private static InterstitialAd adMobInterstitial;
    private static com.facebook.ads.InterstitialAd fbInterstitial;

    public static InterstitialAd linkage;
    private static com.facebook.ads.InterstitialAd fbInterstitialShared;
    public static String recruit;

    private static String logSuffix, requestCodeText, emptyString;

    public static String hardcover = "", flaws = "";
    public static String decatur = "", rammstein = "";

    private static int requestCode = 0;
    private static boolean autoShow;

    public static void chains(String networkName) {
        // Lowercased here, so the names read in thrive have to be stored in lowercase or none of
        // the network branches will match.
        network = networkName.toLowerCase();
    }

    // Reads the network names and settings once from the stored preferences
    public static void thrive(Activity context) {
        // Runs only while facebookNetwork is null, so the settings are read once per process.
        // Later calls keep the first values even if the stored preferences change.
        if (facebookNetwork == null) {
            prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
            emptyString = "";
            loadCount = 0;
            logSuffix = prefs.getString("ness", emptyString);
            requestCodeText = prefs.getString("spans", emptyString);
            facebookNetwork = prefs.getString("gordon", emptyString);
            adMobNetwork = prefs.getString("roberts", emptyString);
            unityNetworkName = prefs.getString("friday", emptyString);
            String _requestCode = prefs.getString("sisters", requestCodeText);
            // parseInt throws NumberFormatException unless the stored text is a decimal integer,
            // and nothing here catches it. spotted later compares results against requestCode.
            requestCode = Integer.parseInt(_requestCode);
            separator = "-";
        }
    }

    public static long checked(Activity context, String placement) {
        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
        // The key is "york", then the local date from java.sql.Date as yyyy-mm-dd with the
        // separator removed, then the placement. Each day therefore reads a new key that starts at
        // 0. separator is set only by thrive, which must run first or replace throws
        // NullPointerException.
        String key = "york" + todayDate.replace(separator, emptyString) + placement;
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    public static long enables(Activity context, String placement) {
        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
        // Same day-keyed scheme as checked, but it reads the "relaxation" counter raised by the
        // click, leave-app and Unity finish callbacks.
        String key = "relaxation" + todayDate.replace(separator, emptyString) + placement;
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    // Counts the calls per placement; allows an ad on every interval-th call after the first minAdCount calls,
    // as long as the stored click count stays below maxClickCount
    public static Boolean http(Activity context, String placement, Long minAdCount, Long interval, Long maxClickCount) {
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "crimes" + placement;
        // The call counter is stored before the decision, so every call counts whether or not an
        // ad is allowed. This key holds no date, so it never starts again by day.
        Long crimesCount = prefs.getLong(key, 0) + 1;
        editor.putLong(key, crimesCount);
        editor.apply();
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        Long clicks = prefs.getLong("kalash" + placement, 0);
        // Worked example with minAdCount 2 and interval 3. Calls 1 and 2 return false. Call 3
        // gives count 0 and returns true. Calls 4 and 5 give 1 and 2. Call 6 gives 3 and returns
        // true again.
        Long count = crimesCount - minAdCount - 1;
        // An interval of 0 makes the long remainder throw ArithmeticException, and a null argument
        // throws NullPointerException on unboxing. Neither is caught here.
        if (crimesCount > minAdCount && count % interval == 0 && clicks < maxClickCount) {
            return true;
        }
        return false;
    }

    /**
     * Loads an interstitial for the current network and shows it as soon as it is ready. securing
     * and placement are passed on to obstacle on the AdMob path.
     */
    public static void blade(final String adId, final Activity context, final Long securing, final String placement) {
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        try {
            currentActivity = context;
            toastContext = context;
            // deliveries is static and read only when a callback fires, so a later blade call
            // changes which placement a still-pending click is credited to.
            deliveries = placement;
            daksha = placement;
            loadCount++;
            // Branches are tested in order against the stored names, and the first match wins.
            // With a null network the equals call throws, and the catch below handles it.
            if (network.equals(adMobNetwork)) {
                adMobInterstitial = new InterstitialAd(context);
                adMobInterstitial.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitial.setAdListener(new AdListener() {

                    public void onAdLoaded() {
                        // The AdMob path goes through obstacle, which counts the show and may open
                        // albeit before pointe shows the ad.
                        if (adMobInterstitial != null)
                            obstacle(currentActivity, securing, placement);
                    }

                    public void onAdOpened() {

                    }

                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String userName = prefs.getString("refrain", emptyString);
                        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String adKey = "relaxation" + todayDate.replace(separator, emptyString) + deliveries;
                        String key = "relaxation" + todayDate.replace(separator, emptyString) + userName;
                        Long relaxCount = prefs.getLong(key, 0) + 1;
                        Long theAd = prefs.getLong(adKey, 0) + 1;
                        editor.putLong(key, relaxCount);
                        editor.putLong(adKey, theAd);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("impose", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {

                    }

                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + logSuffix);
                        if (prefs.getBoolean("defect", false))
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                    }
                });
                adMobInterstitial.loadAd(adRequest);
            } else if (network.equals(facebookNetwork)) {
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
                        // The Facebook ad shows directly on load without going through obstacle or
                        // pointe. On this path the "york" counters and "april" are not updated.
                        if (fbInterstitial != null)
                            fbInterstitial.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String userName = prefs.getString("refrain", emptyString);
                        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String adKey = "relaxation" + todayDate.replace(separator, emptyString) + deliveries;
                        String key = "relaxation" + todayDate.replace(separator, emptyString) + userName;
                        Long relaxCount = prefs.getLong(key, 0) + 1;
                        Long theAd = prefs.getLong(adKey, 0) + 1;
                        editor.putLong(key, relaxCount);
                        editor.putLong(adKey, theAd);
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
                // Cleared first so that an id without exactly one "#" leaves both empty.
                decatur = "";
                rammstein = "";
                if (unitySplit.length == 2) {
                    decatur = unitySplit[0];
                    rammstein = unitySplit[1];
                    // A placement that is already ready is shown at once, without initializing.
                    if (!UnityAds.isReady(rammstein)) {
                        // The last argument turns on Unity test mode whenever the stored "defect"
                        // flag is set.
                        UnityAds.initialize(currentActivity, decatur, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(final String placementId) {
                                if (placementId.equals(rammstein)) {
                                    UnityAds.show(currentActivity, rammstein);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // COMPLETED and ERROR both raise the day counters for the
                                // placement and for the "refrain" string, while SKIPPED changes
                                // nothing.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String userName = prefs.getString("refrain", emptyString);
                                    String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String adKey = "relaxation" + todayDate.replace(separator, emptyString) + deliveries;
                                    String key = "relaxation" + todayDate.replace(separator, emptyString) + userName;
                                    Long relaxCount = prefs.getLong(key, 0) + 1;
                                    Long theAd = prefs.getLong(adKey, 0) + 1;
                                    editor.putLong(key, relaxCount);
                                    editor.putLong(adKey, theAd);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("impose", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {

                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String userName = prefs.getString("refrain", emptyString);
                                    String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String adKey = "relaxation" + todayDate.replace(separator, emptyString) + deliveries;
                                    String key = "relaxation" + todayDate.replace(separator, emptyString) + userName;
                                    Long relaxCount = prefs.getLong(key, 0) + 1;
                                    Long theAd = prefs.getLong(adKey, 0) + 1;
                                    editor.putLong(key, relaxCount);
                                    editor.putLong(adKey, theAd);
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
                        UnityAds.show(currentActivity, rammstein);
                    }
                } else {
                    // Reached only when the id does not split into exactly two parts. An unknown
                    // network in blade has no branch and does nothing.
                    if (prefs.getBoolean("defect", false))
                        Toast.makeText(toastContext, prefs.getString("regency", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("defect", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Preloads an interstitial without showing it. shariq reports when it is ready and thigh shows
     * it. Clicks are credited to recruit.
     */
    public static void racing(final String adId, final Activity context, final String placement) {
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        try {
            currentActivity = context;
            toastContext = context;
            recruit = placement;
            daksha = placement;
            loadCount++;
            if (network.equals(adMobNetwork)) {
                linkage = new InterstitialAd(context);
                linkage.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                linkage.setAdListener(new AdListener() {
                    public void onAdLoaded() {

                    }

                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("locator", errorCode + logSuffix);
                        if (prefs.getBoolean("defect", false))
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                    }

                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String userName = prefs.getString("refrain", emptyString);
                        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String adKey = "relaxation" + todayDate.replace(separator, emptyString) + recruit;
                        String key = "relaxation" + todayDate.replace(separator, emptyString) + userName;
                        Long relaxCount = prefs.getLong(key, 0) + 1;
                        Long theAd = prefs.getLong(adKey, 0) + 1;
                        editor.putLong(key, relaxCount);
                        editor.putLong(adKey, theAd);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("impose", Context.MODE_PRIVATE);
                    }

                    public void onAdOpened() {

                    }

                    public void onAdClosed() {

                    }
                });
                linkage.loadAd(adRequest);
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

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String userName = prefs.getString("refrain", emptyString);
                        String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String adKey = "relaxation" + todayDate.replace(separator, emptyString) + recruit;
                        String key = "relaxation" + todayDate.replace(separator, emptyString) + userName;
                        Long relaxCount = prefs.getLong(key, 0) + 1;
                        Long theAd = prefs.getLong(adKey, 0) + 1;
                        editor.putLong(key, relaxCount);
                        editor.putLong(adKey, theAd);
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
                flaws = "";
                hardcover = "";
                if (unitySplit.length == 2) {
                    flaws = unitySplit[0];
                    hardcover = unitySplit[1];
                    if (!UnityAds.isReady(hardcover)) {
                        UnityAds.initialize(currentActivity, flaws, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(final String placementId) {

                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String userName = prefs.getString("refrain", emptyString);
                                    String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String adKey = "relaxation" + todayDate.replace(separator, emptyString) + recruit;
                                    String key = "relaxation" + todayDate.replace(separator, emptyString) + userName;
                                    Long relaxCount = prefs.getLong(key, 0) + 1;
                                    Long theAd = prefs.getLong(adKey, 0) + 1;
                                    editor.putLong(key, relaxCount);
                                    editor.putLong(adKey, theAd);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("impose", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {

                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String userName = prefs.getString("refrain", emptyString);
                                    String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String adKey = "relaxation" + todayDate.replace(separator, emptyString) + recruit;
                                    String key = "relaxation" + todayDate.replace(separator, emptyString) + userName;
                                    Long relaxCount = prefs.getLong(key, 0) + 1;
                                    Long theAd = prefs.getLong(adKey, 0) + 1;
                                    editor.putLong(key, relaxCount);
                                    editor.putLong(adKey, theAd);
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
                // In racing this branch covers an unknown network. A Unity id that does not split
                // into two parts is ignored without a message.
                if (prefs.getBoolean("defect", false)) {
                    SharedPreferences prefs = toastContext.getSharedPreferences("impose", Context.MODE_PRIVATE);
                    Toast.makeText(toastContext, prefs.getString("regency", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("locator", e.getMessage() + logSuffix);
            if (prefs.getBoolean("defect", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Tells whether the ad preloaded by racing can be shown to this activity.
     */
    public static boolean shariq(Activity context) {
        if (context == null || currentActivity == null)
            return false;
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        // Only the activity that last called blade or racing can get true. Any other activity gets
        // false.
        if (currentActivity.getLocalClassName().equals(context.getLocalClassName())) {
            try {
                // loadCount is reset by thrive and raised by each blade or racing call, so this
                // stays false until one of them has run.
                if (loadCount == 0)
                    return false;
                if (network.equals(adMobNetwork)) {
                    if (linkage != null)
                        return linkage.isLoaded();
                    return false;
                } else if (network.equals(facebookNetwork)) {
                    if (fbInterstitialShared != null)
                        return fbInterstitialShared.isAdLoaded();
                    return false;
                } else if (network.equals(unityNetworkName)) {
                    // Checking Unity readiness also clears blade's Unity ids as a side effect.
                    decatur = "";
                    rammstein = "";
                    if (UnityAds.isReady(hardcover))
                        return true;
                    return false;
                } else {
                    if (prefs.getBoolean("defect", false))
                        Toast.makeText(appContext, prefs.getString("regency", emptyString), Toast.LENGTH_LONG).show();
                    return false;
                }
            } catch (Exception e) {
                Log.e("locator", e.getMessage() + logSuffix);
                if (prefs.getBoolean("defect", false))
                    Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return false;
    }

    /**
     * Shows the ad preloaded by racing for the calling activity, counting the show first.
     */
    public static void thigh(Activity context, long securing, String placement) {
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        // With autoShow false, pointe shows the instances racing loaded: linkage,
        // fbInterstitialShared or hardcover.
        autoShow = false;
        try {
            pendingActivity = context;
            appContext = context.getApplicationContext();
            // Needs currentActivity set by blade or racing, otherwise the NullPointerException
            // lands in the catch below. A different activity gets the "plays" message and nothing
            // is counted or shown.
            if (!currentActivity.getLocalClassName().equals(pendingActivity.getLocalClassName())) {
                if (prefs.getBoolean("defect", false))
                    Toast.makeText(appContext, prefs.getString("plays", emptyString), Toast.LENGTH_LONG).show();
                return;
            }
            mandin = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String userName = prefs.getString("refrain", emptyString);
            String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
            String adKey = "york" + todayDate.replace(separator, emptyString) + placement;
            String key = "york" + todayDate.replace(separator, emptyString) + userName;
            // The show is counted before it happens, both per placement and under the "refrain"
            // string. It is counted even if the launch or show below fails.
            Long yorkCount = prefs.getLong(key, 0) + 1;
            Long theAd = prefs.getLong(adKey, 0) + 1;
            editor.putLong(key, yorkCount);
            editor.putLong(adKey, theAd);
            editor.apply();
            prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
            // A nonzero securing opens albeit for a result, and the ad appears only when spotted
            // later receives requestCode with RESULT_OK. Zero shows it at once.
            if (securing != 0) {
                Intent in = new Intent(appContext, albeit.class);
                in.putExtra("securing", securing);
                in.putExtra("blah", prefs.getString("blah", emptyString));
                pendingActivity.startActivityForResult(in, requestCode);
            } else {
                pointe();
            }
        } catch (Exception e) {
            Log.e("locator", e.getMessage() + logSuffix);
            if (prefs.getBoolean("defect", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called from blade's AdMob load callback to count and show the ad blade loaded.
     */
    public static void obstacle(Activity context, long securing, String placement) {
        prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
        // With autoShow true, pointe uses blade's instances: adMobInterstitial, fbInterstitial or
        // rammstein.
        autoShow = true;
        try {
            mandin = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String userName = prefs.getString("refrain", emptyString);
            String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
            String adKey = "york" + todayDate.replace(separator, emptyString) + placement;
            String key = "york" + todayDate.replace(separator, emptyString) + userName;
            Long yorkCount = prefs.getLong(key, 0) + 1;
            Long theAd = prefs.getLong(adKey, 0) + 1;
            editor.putLong(key, yorkCount);
            editor.putLong(adKey, theAd);
            editor.apply();
            prefs = context.getSharedPreferences("impose", Context.MODE_PRIVATE);
            if (securing != 0) {
                // "april" takes the "rick" value before albeit opens. pointe overwrites it with
                // "offered" just before the ad shows.
                prefs.edit().putString("april", prefs.getString("rick", emptyString)).apply();
                Intent in = new Intent(toastContext, albeit.class);
                in.putExtra("securing", securing);
                in.putExtra("blah", prefs.getString("blah", emptyString));
                currentActivity.startActivityForResult(in, requestCode);
            } else {
                pointe();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("defect", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Releases the interstitials of the current network. It does nothing when chains has never
     * run.
     */
    public static void poet(Activity context) {
        try {
            if (network != null) {
                // AdMob interstitials are only dropped. Facebook ones are destroyed, but the
                // fields keep their references. Unity has nothing to release here.
                if (network.equals(adMobNetwork)) {
                    if (linkage != null)
                        linkage = null;
                    if (adMobInterstitial != null)
                        adMobInterstitial = null;
                } else if (network.equals(facebookNetwork)) {
                    if (fbInterstitialShared != null)
                        fbInterstitialShared.destroy();
                    if (fbInterstitial != null)
                        fbInterstitial.destroy();
                } else if (network.equals(unityNetworkName)) {

                } else {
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
     * Must be forwarded from the host activity's onActivityResult. Any other request code or a
     * cancelled result leaves the ad unshown.
     */
    static void spotted(int requestCode1, int resultCode, Intent data) {
        if (requestCode1 == requestCode && resultCode == Activity.RESULT_OK) {
            pointe();
        }
    }

    /**
     * Shows the ad chosen by autoShow, as set by the last thigh or obstacle call.
     */
    static void pointe() {
        try {
            // "april" is written right before each show. For AdMob and Facebook that happens only
            // when the instance exists, and for Unity it happens whether or not the placement is
            // ready.
            String toBeShown = prefs.getString("offered", emptyString);
            if (network.equals(adMobNetwork)) {
                if (autoShow) {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("april", toBeShown).apply();
                        adMobInterstitial.show();
                    }
                } else {
                    if (linkage != null) {
                        prefs.edit().putString("april", toBeShown).apply();
                        linkage.show();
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
                if (autoShow) {
                    prefs.edit().putString("april", toBeShown).apply();
                    UnityAds.show(currentActivity, rammstein);
                } else {
                    prefs.edit().putString("april", toBeShown).apply();
                    UnityAds.show(currentActivity, hardcover);
                }
            } else {
                if (prefs.getBoolean("defect", false))
                    Toast.makeText(appContext, prefs.getString("regency", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("locator", e.getMessage());
            if (prefs.getBoolean("defect", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

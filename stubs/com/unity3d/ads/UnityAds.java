// Stand-in for the Unity Ads SDK, which is not served here: only the members that fatigue calls.
// There is no ad server: initializing makes ready each placement that was asked about, and an ad
// plays through at once.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { }

    // kept so that a test can act as a user finishing or skipping the ad
    public static IUnityAdsListener listener;
    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new HashSet<>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        for (String placementId : new ArrayList<>(asked)) {
            asked.remove(placementId);
            ready.add(placementId);
            listener.onUnityAdsReady(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        if (ready.contains(placementId))
            return true;
        asked.add(placementId);
        return false;
    }

    // an ad shows once
    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId))
            return;
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}

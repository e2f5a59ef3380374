package com.ixrera.wallpaper.gardendulalwallpaper;

/**
 * One ad theme, written as
 * "maxShows,maxClicks,minAdCount,interval,maxClickCount,network,adId,countdownMillis", for example
 * "3,1,0,1,2,admob,some-ad-id,3000". An empty theme gives zeros and empty strings, so no ad passes
 * its gates.
 */
public class scene
{
    // the day's show and click caps
    long maxShows, maxClicks;
    // minAdCount, interval and maxClickCount of fatigue.allowsAd
    long minAdCount, interval, maxClickCount;
    // the network name for fatigue.setNetwork, and the ad id (Unity's is gameId#placementId)
    String network = "", adId = "";
    // the countdown in ms before the ad; 0 shows it at once
    long countdownMillis;

    scene(String theme)
    {
        if (theme.isEmpty())
            return;
        String[] fields = theme.split(",");
        maxShows = Long.parseLong(fields[0]);
        maxClicks = Long.parseLong(fields[1]);
        minAdCount = Long.parseLong(fields[2]);
        interval = Long.parseLong(fields[3]);
        maxClickCount = Long.parseLong(fields[4]);
        network = fields[5];
        adId = fields[6];
        countdownMillis = Long.parseLong(fields[7]);
    }
}

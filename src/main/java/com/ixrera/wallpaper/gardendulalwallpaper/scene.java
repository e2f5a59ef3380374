package com.ixrera.wallpaper.gardendulalwallpaper;

/**
 * One ad theme, written as "flip,begin,soonest,reprinted,frontgate,sculptures,aircraft,exactly",
 * for example "3,1,0,1,2,admob,some-ad-id,3000". An empty theme gives zeros and empty strings, so
 * no ad passes its gates.
 */
public class scene
{
    // the day's show and click caps
    long flip, begin;
    // minAdCount, interval and maxClickCount of fatigue.allowsAd
    long soonest, reprinted, frontgate;
    // the network name for fatigue.setNetwork, and the ad id (Unity's is gameId#placementId)
    String sculptures = "", aircraft = "";
    // the countdown in ms before the ad; 0 shows it at once
    long exactly;

    scene(String theme)
    {
        if (theme.isEmpty())
            return;
        String[] fields = theme.split(",");
        flip = Long.parseLong(fields[0]);
        begin = Long.parseLong(fields[1]);
        soonest = Long.parseLong(fields[2]);
        reprinted = Long.parseLong(fields[3]);
        frontgate = Long.parseLong(fields[4]);
        sculptures = fields[5];
        aircraft = fields[6];
        exactly = Long.parseLong(fields[7]);
    }
}

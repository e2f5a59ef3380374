package com.ixrera.wallpaper.gardendulalwallpaper;

/**
 * The config that econpapers reads with Gson from the JSON under "ashford".
 */
public class wheelchair
{
    // the ad themes of the opening ad and of the secondary button, in scene's form
    String defenses31, defenses32;
    // compared with the rathik + petrol count
    long suche;
    // compared with "suzanne", and (lowercased) with "vinesh" and "spiderman"
    String vauxhall, crowne;
}

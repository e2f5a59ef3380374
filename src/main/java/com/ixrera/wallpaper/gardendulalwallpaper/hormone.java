package com.ixrera.wallpaper.gardendulalwallpaper;

import android.app.Activity;

/**
 * Opened by econpapers' primary button when neither the store nor the site applies.
 */
public class hormone extends Activity
{
}

package com.ixrera.wallpaper.gardendulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

/**
 * What the tests share: the opening screen as the launcher opens it, its settings and counters.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest
{
    static final String TODAY = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");

    ActivityController<econpapers> controller;

    // fatigue and the Unity stand-in keep static state, which Robolectric carries from test to test
    @Before
    public void newProcess() throws Exception
    {
        for (Class<?> type : new Class<?>[] {fatigue.class, UnityAds.class})
            for (Field field : type.getDeclaredFields())
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    if (!Modifier.isFinal(field.getModifiers()))
                        field.set(null, null);
                    else if (field.get(null) instanceof Collection)
                        ((Collection<?>) field.get(null)).clear();
                }
    }

    econpapers open()
    {
        controller = Robolectric.buildActivity(econpapers.class).setup();
        return controller.get();
    }

    // leaves the screen for another one and comes back to it
    econpapers comeBack()
    {
        return controller.pause().stop().restart().start().resume().get();
    }

    static SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("impose", Context.MODE_PRIVATE);
    }

    static void set(String key, Object value)
    {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else
            editor.putString(key, (String) value);
        editor.commit();
    }

    // the "ashford" config with these two ad themes
    static void themes(String defenses31, String defenses32)
    {
        set("ashford", "{\"defenses31\":\"" + defenses31 + "\",\"defenses32\":\"" + defenses32
                + "\",\"suche\":3,\"vauxhall\":\"rate\",\"crowne\":\"Site\"}");
    }

    // today's count of shows ("york") or clicks ("relaxation") for a placement
    static long today(String counter, String placement)
    {
        return prefs().getLong(counter + TODAY + placement, 0);
    }

    @SuppressWarnings("unchecked")
    static <T> T fatigueField(String name) throws Exception
    {
        Field field = fatigue.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(null);
    }

    static String text(Activity screen, int id)
    {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

/*
 * Shows a full-screen page with no title bar and one centred line of white 20sp text, taken from
 * the launching intent's "blah" extra. When the "securing" extra is positive, the page closes
 * itself after that many milliseconds. On timeout it returns RESULT_OK with one extra, keyed by
 * the "widget" string from the "impose" preferences. On creation it also copies the "rick"
 * preference into "april", the marker that econpapers.onResume reads.
 */
package com.ixrera.wallpaper.gardendulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class albeit extends Activity
{
    Bundle extras;
    long duration_millis;
    String message;
    SharedPreferences prefs;
    String result_key;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        extras = this.getIntent().getExtras();
        // Without extras, the duration of 0 skips the timer and the text stays empty.
        if (extras == null) {
            duration_millis = 0;
            message = "";
        }
        else {
            duration_millis = extras.getLong("securing");
            message = extras.getString("blah");
        }
        prefs = this.getSharedPreferences(
                "impose", Context.MODE_PRIVATE);
        result_key = prefs.getString("widget","");

        // econpapers.onResume keeps its screen open when "april" equals its own copy of "rick", so
        // returning from this page does not close that screen.
        String rick = prefs.getString("rick","");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("april",rick);
        editor.apply();

        // requestWindowFeature must run before setContentView below, because Android rejects it
        // once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout main_layout = new RelativeLayout(this);
        TextView main_text = new TextView(this);
        RelativeLayout.LayoutParams layout_parms = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        main_layout.setLayoutParams(layout_parms);
        main_text.setText(message);
        main_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        main_text.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams text_parms = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        text_parms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        main_layout.addView(main_text, text_parms);
        this.setContentView(main_layout);

        if( duration_millis > 0 ) {
            // The tick interval equals the total, so onTick has no work and onFinish fires once;
            // for example, 3000 closes the page about three seconds after creation.
            timer = new CountDownTimer(duration_millis, duration_millis) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent result = new Intent();
                    // The value is empty, so the caller learns only from the key.
                    result.putExtra(result_key, "");
                    albeit.this.setResult(RESULT_OK, result);
                    albeit.this.finish();
                }
            };
            timer.start();
        }
    }

    @Override
    protected void onDestroy()
    {
        // The timer goes with this instance; a recreated screen starts its own.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }


    @Override
    protected void onResume()
    {
        super.onResume();
    }


}

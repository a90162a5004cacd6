/*
 * Full-screen wait screen started by Ads.show. It reads the delay from the "johndoe" extra, shows
 * a centred white "Please wait" message, and when the delay ends it sets RESULT_OK and finishes.
 * Ads.onActivityResult then shows the ad. If the intent has no extras, the delay is zero.
 */
package com.lorvemex.wallpaper.pigeon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class marshall extends Activity {
    Bundle extras;
    /**
     * The delay in milliseconds, set once in onCreate and then used as both the timer's length and
     * its tick interval.
     */
    long waitMillis;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        this.extras = i.getExtras();
        if (this.extras == null) {
            this.waitMillis = 0L;
        } else {
            // getLong returns 0 when the extras exist but lack the key, so that case behaves like
            // missing extras.
            this.waitMillis = this.extras.getLong("johndoe");
        }
        // This must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This hides the status bar so the message covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        TextView textView = new TextView(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        textView.setText("Please wait, ad is loading...");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        textView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(textView, params);
        setContentView(layout);
        // Waits the requested time once, then reports success to the caller.
        new CountDownTimer(this.waitMillis, this.waitMillis) {
            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
            }

            @Override // android.os.CountDownTimer
            public void onFinish() {
                Intent returnIntent = new Intent();
                // Ads.onActivityResult ignores the returned intent, so this extra is not read
                // there.
                returnIntent.putExtra("result", "");
                // Ads.onActivityResult shows the ad only for RESULT_OK, so leaving with Back shows
                // none.
                marshall.this.setResult(RESULT_OK, returnIntent);
                marshall.this.finish();
            }
        }.start();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
    }
}

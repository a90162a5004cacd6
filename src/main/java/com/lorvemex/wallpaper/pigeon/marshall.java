package com.lorvemex.wallpaper.pigeon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen "please wait" screen shown before an ad. It returns RESULT_OK after the number of
 * milliseconds passed under "johndoe".
 */
public class marshall extends Activity {
    Bundle extras;
    long waitMillis;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        this.extras = i.getExtras();
        Bundle bundle = this.extras;
        // With no extras the wait is 0 ms, so the timer finishes almost at once.
        if (bundle == null) {
            this.waitMillis = 0L;
        } else {
            this.waitMillis = bundle.getLong("johndoe");
        }
        // 1 is Window.FEATURE_NO_TITLE. It must come before setContentView.
        requestWindowFeature(1);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, used as both the value and the mask.
        getWindow().setFlags(1024, 1024);
        RelativeLayout layout = new RelativeLayout(this);
        TextView textView = new TextView(this);
        // -1 is MATCH_PARENT.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        textView.setText("Please wait, ad is loading...");
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 20 sp.
        textView.setTextSize(2, 20.0f);
        // -1 is 0xFFFFFFFF, opaque white.
        textView.setTextColor(-1);
        // -2 is WRAP_CONTENT.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        // 13 is RelativeLayout.CENTER_IN_PARENT, and -1 is RelativeLayout.TRUE.
        params.addRule(13, -1);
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
                returnIntent.putExtra("result", "");
                // -1 is RESULT_OK. Ads.onActivityResult shows the ad only for this code, so leaving
                // with Back shows none.
                marshall.this.setResult(-1, returnIntent);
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

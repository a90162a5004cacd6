/*
 * More-apps screen built from the franchise layout. Each of eight caption views gets its text from
 * a string resource, and each paired view opens the store page for the package id held in another
 * string resource. The options menu shares this app's own store link as plain text. openStore
 * tries the Play Store app first and falls back to a browser URL.
 */
package com.lorvemex.wallpaper.pigeon;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

/**
 * More-apps screen. Each image opens the store page for the package named in its paired string
 * resource.
 */
public class processed extends Activity {
    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    /**
     * Its public void (View) signature is the form an android:onClick attribute in a layout needs.
     * finish closes only this screen.
     */
    public void exits(View view) {
        finish();
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.franchise);
        this.prefs = getSharedPreferences("mary", MODE_PRIVATE);
        ((TextView) findViewById(R.id.prompt)).setText(R.string.gwen);
        findViewById(R.id.balaraj).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The string resource holds the package id that openStore puts into the store URI.
                openStore(processed.this, processed.this.getString(R.string.airsoft));
            }
        });
        ((TextView) findViewById(R.id.grilled)).setText(R.string.muthu);
        // This is the same pattern as the entry above. The only difference between entries is
        // which view, caption and package string resource they use.
        findViewById(R.id.deprived).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                openStore(processed.this, processed.this.getString(R.string.yayin));
            }
        });
        ((TextView) findViewById(R.id.direction)).setText(R.string.probing);
        findViewById(R.id.copies).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                openStore(processed.this, processed.this.getString(R.string.stealing));
            }
        });
        ((TextView) findViewById(R.id.toronto)).setText(R.string.redundancy);
        findViewById(R.id.registers).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                openStore(processed.this, processed.this.getString(R.string.vain));
            }
        });
        ((TextView) findViewById(R.id.cobb)).setText(R.string.breeder);
        findViewById(R.id.white).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                openStore(processed.this, processed.this.getString(R.string.jacking));
            }
        });
        ((TextView) findViewById(R.id.darn)).setText(R.string.isle);
        findViewById(R.id.ashcroft).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                openStore(processed.this, processed.this.getString(R.string.katz));
            }
        });
        ((TextView) findViewById(R.id.hungarian)).setText(R.string.swansea);
        findViewById(R.id.floppy).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                openStore(processed.this, processed.this.getString(R.string.grad));
            }
        });
        ((TextView) findViewById(R.id.handlers)).setText(R.string.later);
        findViewById(R.id.invoice).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                openStore(processed.this, processed.this.getString(R.string.arena));
            }
        });
        // The bitmap set on the next line replaces the black colour as the background.
        RelativeLayout mainLL = findViewById(R.id.mainLL);
        mainLL.setBackgroundColor(Color.rgb(0, 0, 0));
        // The papua drawable is decoded at full size each time onCreate runs.
        // setBackgroundDrawable is the older name for setBackground.
        mainLL.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.papua)));
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The share item is handled here, and other menu ids go to the default handler.
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // getPackageName makes the link always point to this app's own listing.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            // The intent is sent with no chooser, so the system decides how to pick the receiving
            // app.
            startActivity(sendIntent);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
    }

    // Opens the store page in the Play Store app if present, otherwise in the browser.
    public static void openStore(Context context, String id) {
        // The market: scheme is the one the store app registers for, and it carries the same id
        // that the fallback URL uses.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        PackageManager pm = context.getPackageManager();
        // No flags: every activity that can handle the market URI is listed.
        List<ResolveInfo> appList = pm.queryIntentActivities(intent, 0);
        // This records whether the Play Store was found, and it decides whether the browser
        // fallback runs.
        boolean flag = false;
        Iterator<ResolveInfo> it = appList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ResolveInfo resolveInfo = it.next();
            // The package name com.android.vending identifies the Play Store. The loop stops at
            // the first match, so other handlers are not used even when they come first in the
            // list.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // NEW_TASK is needed because the context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // With the line above, CLEAR_TOP brings an open Play Store task forward on this
                // page instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component sends the intent straight to the Play Store activity, so
                // no app chooser appears.
                intent.setComponent(name);
                context.startActivity(intent);
                flag = true;
                break;
            }
        }
        if (!flag) {
            // Reached when no Play Store handler was found, including an empty list. The https
            // link opens in whatever app handles web URLs.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}

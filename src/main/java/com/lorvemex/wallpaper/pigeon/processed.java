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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

/**
 * Main screen. Each image opens the store page for the package named in its paired string
 * resource.
 */
public class processed extends Activity {
    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    public void exits(View view) {
        finish();
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.franchise);
        SharedPreferences sharedPreferences = getSharedPreferences("mary", 0);
        this.prefs = sharedPreferences;
        ((TextView) findViewById(R.id.prompt)).setText(R.string.gwen);
        ((ImageView) findViewById(R.id.balaraj)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The string resource holds the package id that kerr puts into the store URI.
                processed.kerr(processed.this, processed.this.getString(R.string.airsoft));
            }
        });
        ((TextView) findViewById(R.id.grilled)).setText(R.string.muthu);
        ((ImageView) findViewById(R.id.deprived)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                processed.kerr(processed.this, processed.this.getString(R.string.yayin));
            }
        });
        ((TextView) findViewById(R.id.direction)).setText(R.string.probing);
        ((ImageView) findViewById(R.id.copies)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                processed.kerr(processed.this, processed.this.getString(R.string.stealing));
            }
        });
        ((TextView) findViewById(R.id.toronto)).setText(R.string.redundancy);
        ((ImageView) findViewById(R.id.registers)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                processed.kerr(processed.this, processed.this.getString(R.string.vain));
            }
        });
        ((TextView) findViewById(R.id.cobb)).setText(R.string.breeder);
        ((ImageView) findViewById(R.id.white)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                processed.kerr(processed.this, processed.this.getString(R.string.jacking));
            }
        });
        ((TextView) findViewById(R.id.darn)).setText(R.string.isle);
        ((ImageView) findViewById(R.id.ashcroft)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                processed.kerr(processed.this, processed.this.getString(R.string.katz));
            }
        });
        ((TextView) findViewById(R.id.hungarian)).setText(R.string.swansea);
        ((ImageView) findViewById(R.id.floppy)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                processed.kerr(processed.this, processed.this.getString(R.string.grad));
            }
        });
        ((TextView) findViewById(R.id.handlers)).setText(R.string.later);
        ((ImageView) findViewById(R.id.invoice)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                processed.kerr(processed.this, processed.this.getString(R.string.arena));
            }
        });
        RelativeLayout mainLL = (RelativeLayout) findViewById(R.id.mainLL);
        mainLL.setBackgroundColor(Color.rgb(0, 0, 0));
        // The bitmap is decoded at full resource size on every onCreate. It replaces the
        // background colour set just above.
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
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction("android.intent.action.SEND");
            // The shared text is this app's own store link, built from its package name.
            sendIntent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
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
    public static void kerr(Context context, String id) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + id));
        PackageManager pm = context.getPackageManager();
        // Flags 0 lists every activity that can handle the market URI.
        List<ResolveInfo> appList = pm.queryIntentActivities(intent, 0);
        boolean flag = false;
        Iterator<ResolveInfo> it = appList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ResolveInfo resolveInfo = it.next();
            // Only the Play Store package is used. Other apps that handle market links are
            // skipped.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK. It is needed because the context may not be
                // an Activity.
                intent.addFlags(268435456);
                // 2097152 is FLAG_ACTIVITY_RESET_TASK_IF_NEEDED.
                intent.addFlags(2097152);
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP. With the line above, it brings an open Play
                // Store task forward on this page instead of stacking a new one.
                intent.addFlags(67108864);
                // An explicit component means no app chooser appears.
                intent.setComponent(name);
                context.startActivity(intent);
                flag = true;
                break;
            }
        }
        // Runs when no Play Store activity matched, and opens the same page as an https link
        // instead.
        if (!flag) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}

/*
 * Shows a rating prompt whose buttons lead to the store listing, a developer page, another
 * activity or an interstitial ad, choosing among them from counters and settings kept in a private
 * SharedPreferences file. onCreate copies those values into fields and a WallpaperConfig, picks
 * the image and which buttons show, bumps the stored prompt count when the close button replaces
 * the rate button, and starts loading an ad when the settings allow. The three listener classes
 * each hold the activity and read and write its fields and preferences. Every button path closes
 * the screen, except a shown ad, where onResume closes it on a later resume.
 */
package com.lorvemex.wallpaper.pigeon;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;


public class RateActivity extends Activity {

  
    /**
     * Opened in onCreate from the file named by R.string.inferior; the listeners also read live
     * values from it rather than only the cached fields.
     */
    SharedPreferences prefs;
    /**
     * Reassigned from prefs.edit() before each batch of writes and applied at once, so no pending
     * edits carry between uses.
     */
    SharedPreferences.Editor editor;

    WallpaperConfig state;
    Button storeButton, rateButton;

    public Activity host;
    private InterstitialAd interstitial;

    /**
     * Set only when the rate button shows an ad; while it is zero, onResume closes the screen on
     * the second resume.
     */
    long adWaitMillis;
   
    long sets, totalSets, totalDownloads, downloads;
    String title; long openCount;
    long resumeCount;
    /**
     * rateAds is "ought" and totalRateAds is "nimai", both raised together when a rate ad is
     * shown; reviewPrompts is "religion".
     */
    long rateAds, impressionAds, totalImpressionAds, totalRateAds, reviewPrompts;
    String note;
    /**
     * Loaded from "bahaudeen"; any nonzero value leaves review mode and blocks rate-button ads.
     */
    long marketClicks;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Counting restarts with each creation, so a recreated activity waits for its own second
        // or third resume.
        resumeCount = 0;
        state = new WallpaperConfig();

        // Missing strings read as null and missing counters as zero.
        prefs = getSharedPreferences(getString(R.string.inferior), MODE_PRIVATE);
        state.abjayoni = prefs.getString("deciding", null);
        state.stationery = prefs.getString("sqrt", null);
        state.feelings = prefs.getLong("rights", 0);
        state.orbit = prefs.getLong("ruby", 0);
        state.kelkoo = prefs.getLong("regal", 0);
        state.citation = prefs.getLong("smilies", 0);
        state.slovenia = prefs.getLong("manners", 0);
        state.supervise = prefs.getString("polar", null);
        state.districts = prefs.getString("shirley", null);
        state.thirty = prefs.getString("brenda", null);
        impressionAds = prefs.getLong("particles", 0);
        rateAds = prefs.getLong("ought", 0);
        totalImpressionAds = prefs.getLong("unaware", 0);
        totalRateAds = prefs.getLong("nimai", 0);
        sets =  prefs.getLong("pest", 0);
        downloads =  prefs.getLong("lame", 0);
        totalSets = prefs.getLong("warranted", 0);
        totalDownloads = prefs.getLong("mais", 0);
        openCount = prefs.getLong("branded", 0);
        marketClicks = prefs.getLong("bahaudeen", 0);
        reviewPrompts = prefs.getLong("religion", 0);
        setContentView(R.layout.equip);

        storeButton = findViewById(R.id.literature);
        rateButton = findViewById(R.id.titles);
 
        storeButton.setOnClickListener(new MarketClickListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));

        ImageView pic = findViewById(R.id.rate_5star_img);
        Button closeButton = findViewById(R.id.shuttle);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new ExitListener(this));
        
        // Review mode needs no ad counts, no store click and fewer than three prompts; after three
        // forced prompts reviewPrompts is 3, so the else branch shows the other image.
        if( impressionAds + rateAds == 0 && marketClicks < 1 && reviewPrompts < 3 ) {
            pic.setImageResource(R.drawable.adaptors);
            // The second test alone can hide the rate button: totalSets 8 plus totalDownloads 4 is
            // 12, and sets 1 plus downloads 1 is 2, so both bounds pass.
            if(((state.orbit == 0 || state.stationery.equals("")) && sets > state.slovenia &&  state.supervise.equals("RATE"))
                    || (totalSets + totalDownloads > 10 && sets + downloads > 1 )) {
               
                findViewById(R.id.titles).setVisibility(View.GONE);
            
                // Center the remaining button and show the close button instead
                Button reviewBtn = findViewById(R.id.literature);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) reviewBtn.getLayoutParams();
                // A value of 0 removes the rule. The old right alignment must be dropped, or it
                // would conflict with centering.
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                reviewBtn.setLayoutParams(lp);
                
                closeButton.setVisibility(View.VISIBLE);
               
                editor = prefs.edit();
                // Only the stored count is incremented, which the ad check below reads. The field
                // keeps the count this screen was chosen with, so the store button's gate agrees.
                editor.putLong("religion", prefs.getLong("religion", 0) + 1);
                editor.apply();
            }

        } else {

            pic.setImageResource(R.drawable.bill);
            
        }
    

        // The message text comes straight from the stored "verbs" string.
        TextView textView = findViewById(R.id.inaccurate);
        textView.setText(prefs.getString("verbs", null));


        // Loading needs a nonempty ad id in state.stationery and a nonzero citation, the "smilies"
        // cap the rate button compares against.
        if( !state.stationery.equals("") && state.citation != 0 ) {

            // Loads for the "AD" setting, a positive orbit, or any recorded prompt, including one
            // written just above in this same onCreate.
            if((state.orbit == 0 && sets > state.slovenia && state.supervise.equals("AD")) || state.orbit > 0 || prefs.getLong("religion", 0) > 0 ) {

                // The network is chosen from the stored "deciding" value before the load starts.
                Ads.selectNetwork(state.abjayoni);
                Ads.load(state.stationery, this);
            }
        }
    }

	@Override
    protected void onDestroy (){
		// Released here to pair with the load started in onCreate.
		Ads.destroy();
		super.onDestroy();
	}
    @Override
    protected void onResume() {
        super.onResume();

        resumeCount++;
        // The first onResume is the initial display. Later ones mean the user came back from
        // another screen, such as the store. Without an ad wait the second resume closes the
        // screen; with one, the third does.
        if( adWaitMillis == 0 ) {
            if( resumeCount > 1 ) {
                finish();
            }
        } else {
            if( resumeCount > 2 ) {
                finish();
            }
        }
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        // Every result is passed to Ads unchanged; this activity starts nothing for a result
        // itself.
        Ads.onActivityResult(requestCode, resultCode, returnedIntent);

    }

    class MarketClickListener implements View.OnClickListener {
    	RateActivity activity;
    	MarketClickListener(RateActivity a){
    		activity = a;
    	}

		@Override
		public void onClick(View view) {
			 
			// Same gate as onCreate, so the button's action matches the image chosen there.
			if( activity.impressionAds + activity.rateAds == 0 && activity.marketClicks < 1 && activity.reviewPrompts < 3) {
                 
                 try {
                     // The click is recorded only after openStore returns; if no app can open the
                     // page, nothing is counted and the screen closes.
                     openStore(activity, activity.getPackageName());
                     activity.editor = activity.prefs.edit();
                     activity.editor.putLong("bahaudeen", activity.prefs.getLong("bahaudeen", 0) + 1);
                     activity.editor.apply();
                	activity.marketClicks = activity.marketClicks + 1;
                     
                 } catch (ActivityNotFoundException e) {
                     activity.finish();
                 }

             } else {

                 // "both" is matched case-insensitively. It alternates between the developer page
                 // and processed by the parity of sets + downloads, so 3 + 1 opens the page and
                 // 3 + 2 does not.
                 if(((activity.sets + activity.downloads) % 2 == 0 && activity.state.districts.toLowerCase().equals("both"))
                         || activity.state.districts.toLowerCase().equals("publisher")) {
                     // The developer id is read again from "brenda", the same key state.thirty was
                     // loaded from.
                     Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + activity.prefs.getString("brenda",null)));
                     // The page opens as its own document and is not kept in history.
                     intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                     try {
                         activity.startActivity(intent);
                     } catch (ActivityNotFoundException e) {
                         activity.finish();
                     }
                 } else {
                	// Otherwise the processed activity is started within this task.
                	activity.startActivity(new Intent(activity, processed.class));
                 }
             }
			// Runs after every branch, so the screen closes whichever page was opened.
			activity.finish();
		}
    	
    }
    class RateClickListener implements View.OnClickListener {
    	RateActivity activity;
    	RateClickListener(RateActivity a){
    		activity = a;
    	}

		@Override
		public void onClick(View v) {
			// An ad needs the stored shown count below the "smilies" cap, one of three triggers,
			// under five ad clicks today and no store click; smilies 2, ought 1, orbit 3, zero
			// clicks and bahaudeen 0 pass.
			if( activity.prefs.getLong("smilies",  0) > activity.prefs.getLong("ought", 0) && (
                    	(activity.state.orbit == 0 && activity.sets > activity.state.slovenia &&
                                activity.state.supervise.equals("AD")) || activity.prefs.getLong("ruby",  0) > 0 || activity.reviewPrompts > 0)
                        && Ads.clicksToday(activity) < 5 && activity.prefs.getLong("bahaudeen", 0) < 1
                    ) {

                    if( Ads.isReady() && Ads.clicksToday(activity) < 5 ) {

                        // Both the session and total counts are stored, then mirrored in the
                        // fields by hand.
                        activity.editor = activity.prefs.edit();
                        activity.editor.putLong("ought", activity.prefs.getLong("ought", 0) + 1);
                        activity.editor.putLong("nimai",  activity.prefs.getLong("nimai",  0) + 1);
                        activity.editor.apply();
                       activity.rateAds = activity.rateAds+1;
                       activity.totalRateAds = activity.totalRateAds + 1;
                        // "panoramic" holds comma-separated values; the second is the wait in
                        // milliseconds, so "x,3000" gives 3000.
                        String[] fields = activity.prefs.getString("panoramic", "").split(",");

                        // This writes the enclosing activity's field, so onResume now waits for
                        // the third resume, letting the return from the ad pass without closing.
                        adWaitMillis = Long.parseLong(fields[1]);
                        Ads.show(adWaitMillis);
                    } else {
                        // Without a ready ad the tap just closes the screen.
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
		}
    	
    }
     
    class ExitListener implements  View.OnClickListener {
    	RateActivity activity;
    	ExitListener(RateActivity a){
    		activity = a;
    	}

		@Override
		public void onClick(View view) {
			// Reachable only once onCreate has shown the close button in place of the rate button.
			activity.finish();
			
		}
    	
    }

    // Opens the store page for the package, preferring the Play Store app over the browser
    public static void openStore (Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        boolean marketFound = false;

        // Each activity resolving the market link is checked for the Play Store package; the first
        // match is targeted by component, so no chooser appears.
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities( intent, 0);
        for (ResolveInfo otherApp: otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;

                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                        );
                // NEW_TASK lets the start work when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                break;
            }
        }
        // Falls back to the web listing when no Play Store activity resolved; if nothing handles
        // that either, the exception reaches the caller, which closes the screen.
        if( !marketFound ) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

}

/*
 * Shows a horizontal gallery of bundled wallpaper thumbnails and decodes the selected full image
 * in the background for a large preview. The user can set that image as the wallpaper, save it to
 * the public Downloads folder, or share it through a chooser. onCreate builds the id lists from
 * two string arrays and writes default settings from string resources into SharedPreferences, then
 * overwrites them with a Firebase copy when one exists. Those preference values decide when
 * Ads.load and Ads.show are called: the gallery's getView counts thumbnail views and calls
 * trackImpression, and impressionRecorded limits that to once per resume. Setting or downloading a
 * wallpaper updates counters and opens RateActivity.
 */
package com.lorvemex.wallpaper.pigeon;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class WallpaperActivity  extends Activity  implements AdapterView.OnItemSelectedListener, View.OnClickListener {


    private Gallery gallery;
    private ImageView preview;

    /**
     * The decode task in flight; onPostExecute clears it through setLoader after a successful
     * decode, and onItemSelected and onDestroy cancel it while it is not FINISHED.
     */
    private WallpaperLoader loader;
    /**
     * Bitmap currently in the preview; WallpaperLoader recycles it before installing the next one,
     * so only one full-size decoded preview is kept.
     */
    private Bitmap previousBitmap;

    /**
     * Resources IDs for wallpaper images
     */
    private ArrayList<Integer> wallpaperIds;

    /**
     * Resource IDs for wallpaper thumbnails
     */
    private ArrayList<Integer> thumbnailIds;
    String fileName;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * impressionRecorded is reset in onResume and set by trackImpression; while it is true,
     * onItemSelected also stops starting new preview decodes.
     */
    boolean paused, impressionRecorded;
    FirebaseDatabase database;
    /**
     * Counts getView calls and is compared with "regal"; with regal 3 an impression is tried on
     * the 3rd, 6th, 9th call, while regal 0 never matches because the count is at least 1 when
     * compared.
     */
    int viewCount = 0;
    String extraText;
    /**
     * 1 means download and 2 means share; it remembers the tapped action across the permission
     * dialog so onRequestPermissionsResult can finish it.
     */
    int pendingAction;
    WallpaperConfig config;
    /**
     * Drawn once per onCreate in the range 1 to 100 and compared with the threshold; a threshold
     * of 100 never zeroes the quota and a threshold of 0 always does.
     */
    long randomNumber;
    public WallpaperActivity() {}

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is attached, because ImageAdapter.getCount reads
        // thumbnailIds.
        initLists();
        setContentView(R.layout.manor);
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        gallery = findViewById(R.id.indicate);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With false, only the item the fling settles on fires onItemSelected, so items passing
        // during a fling do not each start a full-size decode.
        gallery.setCallbackDuringFling(false);



        View setWallpaperButton = findViewById(R.id.merged);
        setWallpaperButton.setOnClickListener(this);
        View downloadButton = findViewById(R.id.trivium);
        downloadButton.setOnClickListener(this);
        View shareButton = findViewById(R.id.backup);
        shareButton.setOnClickListener(this);

        preview = findViewById(R.id.switchfoot);
        viewCount = 0;
        // The same string resource also names the Firebase node ("VC" plus this value) read below.
        prefs = getSharedPreferences(getString(R.string.inferior), MODE_PRIVATE);
        config = new WallpaperConfig();
        config.name(getString(R.string.currency));
        config.adId(getString(R.string.brunswick));
        // Long.parseLong throws NumberFormatException if one of these resources is not a plain
        // number, which ends onCreate.
        config.threshold(Long.parseLong(getString(R.string.camcorders)));
        config.quota(Long.parseLong(getString(R.string.bites)));
        config.interval(Long.parseLong(getString(R.string.cookbook)));
        config.rateAdQuota(Long.parseLong(getString(R.string.toxins)));
        config.setsBeforePrompt(Long.parseLong(getString(R.string.scattering)));
        config.promptMode(getString(R.string.trapped));
        config.storeTarget(getString(R.string.leslie));
        config.developerId(getString(R.string.adikavi));
        config.adWaits(getString(R.string.repec));

        // Increments the launch count under "branded", zeroes the per-session counters, then
        // copies every default setting under its preference key.
        editor = prefs.edit();
        long openCount = prefs.getLong("branded", 0);
        editor.putLong("branded", openCount + 1);
        editor.putLong("particles", 0);
        editor.putLong("ought", 0);
        editor.putLong("pest", 0);
        editor.putLong("lame", 0);
        editor.putLong("religion", 0);
        editor.putString("deciding", config.name());
        editor.putString("sqrt", config.adId());
        editor.putLong("rights", config.threshold());
        editor.putLong("ruby", config.quota());
        editor.putLong("regal", config.interval());
        editor.putLong("smilies", config.rateAdQuota());
        editor.putLong("manners", config.setsBeforePrompt());
        editor.putString("polar", config.promptMode());
        editor.putString("shirley", config.storeTarget());
        editor.putString("brenda", config.developerId());
        editor.putString("panoramic", config.adWaits());
        Ads.resetLoadCount();
        Random rand = new Random();
        randomNumber = rand.nextInt(100) + 1;

        // For example, with threshold 70 a draw of 85 zeroes the "ruby" quota for this launch and
        // a draw of 40 keeps it.
        if (randomNumber > config.threshold()) {
            editor.putLong("ruby", 0);
        }
        // apply updates the in-memory preferences at once and writes to disk later, so the checks
        // just below already see these values.
        editor.apply();

        // An ad is loaded only with fewer than 5 clicks today, a non-empty ad id, and a non-zero
        // quota or a non-zero "ought".
        if (Ads.clicksToday(WallpaperActivity.this) < 5 &&  !prefs.getString("sqrt", null).equals("") && (prefs.getLong("ruby", 0) != 0 || prefs.getLong("ought", 0) != 0)) {
            Ads.selectNetwork(prefs.getString("deciding", null));
            Ads.load(prefs.getString("sqrt", null), WallpaperActivity.this);
        }

        // Any exception from the Play Services check or the Firebase setup only shows a toast, and
        // the local defaults stay in effect.
        try {
            if (isPlayServicesAvailable(this))
            {
                database = FirebaseDatabase.getInstance();
                // A single-value listener delivers the node once; later changes on the server are
                // not pushed to this activity.
                database.getReference("VC" + getString(R.string.inferior)).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot)
                    {
                        Log.e("ContentValues", "configuration is fetched");
                        // Firebase fills the public fields of WallpaperConfig by name, so the
                        // field names must match the keys stored in the node.
                        WallpaperConfig remoteConfig = snapshot.getValue(WallpaperConfig.class);
                // A stored node replaces the defaults; "pest", "lame" and "religion" are not
                // touched here because onCreate already zeroed them.
                if (remoteConfig != null)
                {
                    editor = prefs.edit();
                    long openCount = prefs.getLong("openCount", 0);
                    editor.putLong("branded", openCount + 1);
                    editor.putLong("particles", 0);
                    editor.putLong("ought", 0);
                    editor.putString("deciding", remoteConfig.name());
                    editor.putString("sqrt", remoteConfig.adId());
                    editor.putLong("rights", remoteConfig.threshold());
                    editor.putLong("ruby", remoteConfig.quota());
                    editor.putLong("regal", remoteConfig.interval());
                    editor.putLong("smilies", remoteConfig.rateAdQuota());
                    editor.putLong("manners", remoteConfig.setsBeforePrompt());
                    editor.putString("polar", remoteConfig.promptMode());
                    editor.putString("shirley", remoteConfig.storeTarget());
                    editor.putString("brenda", remoteConfig.developerId());
                    editor.putString("panoramic", remoteConfig.adWaits());

                    // On this path a draw above the remote threshold also zeroes "smilies", which
                    // the local-default path leaves set.
                    if (randomNumber > remoteConfig.threshold()) {
                        editor.putLong("ruby", 0);
                        editor.putLong("smilies", 0);
                    }
                    editor.apply();

                    // "ought" was just written as 0, so only the remote quota decides whether an
                    // ad is loaded here.
                    if (Ads.clicksToday(WallpaperActivity.this) < 5 &&  !prefs.getString("sqrt", null).equals("") && prefs.getLong("ruby", 0) != 0 ) {
                            Ads.selectNetwork(prefs.getString("deciding", null));
                            Ads.load(prefs.getString("sqrt", null), WallpaperActivity.this);
                    }

                } else {
                    // No node exists yet, so the local defaults are uploaded and become the remote
                    // configuration for later launches.
                    database.getReference("VC" + getString(R.string.inferior)).setValue(config);
                }
            }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Toast.makeText(WallpaperActivity.this, "dedication", Toast.LENGTH_LONG).show();
                    }
                });

            } else
            {
                Toast.makeText(WallpaperActivity.this, "tushar", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e)
        {
            Toast.makeText(this,"started",Toast.LENGTH_LONG).show();
        }

    }



    /**
     * onRequestPermissionsResult does not check the request code; it relies on pendingAction to
     * choose what to resume.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
    }

    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Adapts the thumbnail id list for the Gallery, using the position as both item and id. Its
     * getView also drives impression counting, so ad timing follows how many views the Gallery
     * requests rather than user taps.
     */
    private class ImageAdapter extends BaseAdapter {
        WallpaperActivity activity;

        private LayoutInflater inflater;

        ImageAdapter(WallpaperActivity context) {
            activity = context;
            inflater = context.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image;
            // This is the activity's viewCount field, the same one that is compared and reset just
            // below.
            viewCount++;
            if (activity.viewCount == prefs.getLong("regal", 0)) {
                activity.trackImpression();
                activity.viewCount = 0;
            }



            // Reuses a recycled view when the Gallery offers one and inflates a new ImageView only
            // otherwise.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.colleges, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            int thumbnailResId = activity.thumbnailIds.get(position);
            image.setImageResource(thumbnailResId);
            Drawable thumbnailImage = image.getDrawable();
            // A null drawable means the resource could not be decoded; that is logged and the
            // empty view is still returned.
            if (thumbnailImage != null) {
                thumbnailImage.setDither(true);
            } else {
                Log.e("sentencing System", String.format("nickelback decoding thumbnail resId=%d for wallpaper #%d", thumbnailResId, position));
            }

            return image;
        }
    }

     /**
      * This fires at most once between onResume calls, guarded by impressionRecorded. It requires
      * shown count below quota, or "ought" non-zero, plus no rating and the ad checks.
      */
     private void trackImpression() {
        // The value passed to Ads.show is the first comma-separated entry of "panoramic", so
        // "3000,5000" gives 3000; a blank or non-numeric entry makes Long.parseLong throw.
        // "particles" counts the ads shown this session against the "ruby" quota.
        if ((prefs.getLong("particles",0) < prefs.getLong("ruby",0) || prefs.getLong("ought", 0) != 0) && prefs.getLong("ratingCount",0) < 1 && Ads.isReady() && Ads.clicksToday(WallpaperActivity.this) < 5 && !impressionRecorded) {
            Ads.show(Long.parseLong(prefs.getString("panoramic", "").split(",")[0]));
            editor = prefs.edit();
            editor.putLong("particles", prefs.getLong("particles",0) + 1);
            editor.putLong("unaware", (prefs.getLong("unaware", 0) + 1));
            editor.apply();
            impressionRecorded = true;
        }
    }

    /**
     * Names that getIdentifier cannot resolve return 0 and are skipped, so a gallery position
     * points to the same wallpaper in both lists only when every name in both arrays resolves.
     */
    private void loadResourceIds(Resources resources, String packageName, int wallpaperArrayId, int thumbnailArrayId) {

        String[] wallpapers = resources.getStringArray(wallpaperArrayId);
        for (String wallpaper : wallpapers) {
            int resId = resources.getIdentifier(wallpaper, "drawable", packageName);
            if (resId != 0)
                wallpaperIds.add(resId);
        }

        String[] thumbnails = resources.getStringArray(thumbnailArrayId);
        for (String thumbnail : thumbnails) {
            int resId = resources.getIdentifier(thumbnail, "drawable", packageName);
            if (resId != 0)
                thumbnailIds.add(resId);
        }
    }

    private void initLists() {
        // 24 is only the starting capacity; the lists grow to however many names resolve.
        thumbnailIds = new ArrayList<>(24);
        wallpaperIds = new ArrayList<>(24);
        loadResourceIds(getResources(), getApplication().getPackageName(), R.array.jayanta, R.array.compared);
    }

    /**
     * Decodes one full-size wallpaper by position off the UI thread as ARGB_8888 without
     * dithering, then shows it in the preview unless it was cancelled in the meantime.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;

        WallpaperActivity activity;

        WallpaperLoader(WallpaperActivity c) {
            activity = c;

            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode aborts a decode already running inside BitmapFactory and sets
         * options.mCancel, which onPostExecute checks in addition to the task's own cancelled
         * flag.
         */
        void cancel() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
           if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(activity.getResources(), activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }

            // A bitmap that finishes after cancellation is recycled at once instead of being
            // shown.
            if (!isCancelled() && !options.mCancel) {
                if (activity.previousBitmap != null) {
                    activity.previousBitmap.recycle();
                }

                ImageView preview = activity.preview;
                preview.setImageBitmap(b);
                WallpaperActivity.setPreviousBitmap(activity, b);
                Drawable drawable = preview.getDrawable();
                // Filtering and dithering smooth the bitmap as the ImageView scales it down to
                // preview size.
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                preview.postInvalidate();

                // Clearing the field marks that no decode is in flight, so the next selection has
                // nothing to cancel.
                WallpaperActivity.setLoader(activity, null);
            } else {
                b.recycle();
            }
        }
    }

    /*package*/
    static void setPreviousBitmap(WallpaperActivity activity, Bitmap bitmap) {
        activity.previousBitmap = bitmap;
    }

    /*package*/
    static void setLoader(WallpaperActivity activity, WallpaperLoader loader) {
        activity.loader = loader;
    }

    /**
     * Streams the raw resource bytes to Context.setWallpaper; on IOException only a log entry is
     * written, so no counters change and the rating screen does not open.
     */
    private void applyWallpaper(int position) {
        try (InputStream stream = getResources().openRawResource(wallpaperIds.get(position))) {
            setWallpaper(stream);
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("sentencing System", "seasoned to set wallpaper: " + e);
        }
    }

    /**
     * Stores the message under "verbs", increments "pest" (zeroed each onCreate) and "warranted"
     * (never reset here), then opens RateActivity.
     */
    public void onWallpaperSet(){
        editor = prefs.edit();
        editor.putString("verbs", "Your wallpaper is set successfully.");
        editor.putLong("pest", prefs.getLong("pest",0)+1);
        editor.putLong("warranted",prefs.getLong("warranted",0)+1);
        editor.apply();
        Intent intent = new Intent(WallpaperActivity.this, RateActivity.class);
        startActivity(intent);
    }

    /**
     * The message uses fileName, which downloadWallpaper sets, so this must run after a successful
     * download; "lame" is zeroed each onCreate, while "mais" is not.
     */
    public void onWallpaperDownloaded(){
        editor = prefs.edit();
        editor.putString("verbs", "Your wallpaper is downloaded as Download/" + getString(R.string.trails) + "_" + fileName + ".jpg");
        editor.putLong("lame"  , prefs.getLong("lame",0)+1);
        editor.putLong("mais",prefs.getLong("mais",0)+1);
        editor.apply();
        Intent intent = new Intent(WallpaperActivity.this, RateActivity.class);
        startActivity(intent);
    }

    /**
     * All three buttons act on the gallery's selected position; on Android M and later, download
     * and share first need the storage permission, and pendingAction records which one to resume.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.merged:{
                applyWallpaper(gallery.getSelectedItemPosition());
            }break;

            case R.id.trivium:
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission())
                    {
                        if (downloadWallpaper(gallery.getSelectedItemPosition())) {
                            onWallpaperDownloaded();
                        }
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (downloadWallpaper(gallery.getSelectedItemPosition())) {
                        onWallpaperDownloaded();
                    }
                }
            }
            break;


            case R.id.backup: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }

            }
            break;
        }
    }

    /**
     * Decodes the wallpaper and writes it as PNG to cache/images/image.png, replacing the last
     * share, then sends a content URI through a chooser. The quality argument has no effect for
     * lossless PNG.
     */
    private void shareWallpaper(final int position) {
        InputStream stream = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap wallbitmap = BitmapFactory.decodeStream(stream);
        try (stream) {
            File cachePath = new File(getCacheDir(), "images");
            cachePath.mkdirs(); // don't forget to make the directory
            try (FileOutputStream stream1 = new FileOutputStream(cachePath + "/image.png")) { // overwrites this image every time
                wallbitmap.compress(Bitmap.CompressFormat.PNG, 100, stream1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        File imagePath = new File(getCacheDir(), "images");
        File newFile = new File(imagePath, "image.png");
        // FileProvider.getUriForFile needs a provider declared with this authority whose paths
        // cover the cache images directory; otherwise it throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this, "com.lorvemex.wallpaper.pigeon", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }

    }

    /**
     * Releases Ads, then cancels an unfinished preview decode so it does not post a bitmap to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        Ads.destroy();
        super.onDestroy();
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    /**
     * Cancels the previous unfinished decode before starting a new one, so only the most recent
     * selection reaches the preview.
     */
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel();
        }
        if (!impressionRecorded) {
            loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Resetting impressionRecorded allows one more impression for each resume, and the ad is
     * reloaded under the same conditions as in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        impressionRecorded = false;

        if (Ads.clicksToday(WallpaperActivity.this) < 5 &&  !prefs.getString("sqrt", null).equals("") && (prefs.getLong("ruby", 0) != 0 || prefs.getLong("ought", 0) != 0)) {
            Ads.selectNetwork(prefs.getString("deciding", null));
            Ads.load(prefs.getString("sqrt", null), WallpaperActivity.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, and that is the first permission requested,
        // WRITE_EXTERNAL_STORAGE.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(pendingAction==1)
            {
                if (downloadWallpaper(gallery.getSelectedItemPosition())) {
                    onWallpaperDownloaded();
                }
            }
            if(pendingAction ==2)
            {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to Ads.
        Ads.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The file name comes from the wallpaper name array at this position, so with trails "pigeon"
     * and name "sky1" the file is Download/pigeon_sky1.jpg. The bytes come from the drawable that
     * getIdentifier finds for that name, so the file is a raw copy and is not re-encoded. Returns
     * false only on IOException.
     */
    private boolean downloadWallpaper(final int position) {
        InputStream stream = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap wallbitmap = BitmapFactory.decodeStream(stream);
        Resources res = getResources();
        fileName = res.getStringArray(R.array.jayanta)[position];
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String fullPath = path + "/" + getString(R.string.trails) + "_" + fileName + ".jpg";
        File newImgFile = new File(fullPath);

        int resID = getResources().getIdentifier(fileName, "drawable", getPackageName());
        InputStream iStream = getResources().openRawResource(resID);

        try (stream; iStream) {
            copyStream(iStream, newImgFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Copies in 1 KB chunks until read returns no more bytes, then registers the finished file
     * with the MediaStore.
     */
    public void copyStream(InputStream input, File file) throws IOException {
        file.getParentFile().mkdirs();
        file.createNewFile();
        // Overwrite any earlier download of the same wallpaper
        try (FileOutputStream os = new FileOutputStream(file, false)) {
            byte[] data = new byte[1024];
            int bytesRead = 0;
            while ((bytesRead = input.read(data)) > 0) {
                os.write(data, 0, bytesRead);
            }
        }
        input.close();
        addToMediaStore(file);
    }

    /**
     * Inserts a row for the absolute path with MIME type image/jpeg and the current time as
     * DATE_TAKEN, so gallery apps can list the download.
     */
    private void addToMediaStore(File file) {
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

    /**
     * Returns true if the directory already exists or was created; it returns false and logs only
     * when mkdirs fails.
     */
    public static boolean ensureDirectory(String filePath) {
        File file = new File(filePath);
        if (file.exists() || file.mkdirs()) {

            return true;
        }
        Log.e("bethany :: ", "confirmed creating Image folder");
        return false;
    }

    /**
     * Returns true only when Play Services reports ConnectionResult.SUCCESS; any other status,
     * such as an update being required, counts as unavailable.
     */
    public boolean isPlayServicesAvailable(Context context){
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if(result != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }
}

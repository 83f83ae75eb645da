/*
 * Builds the app's start screen: a banner ad, an interstitial that sits between the start buttons
 * and SecondActivity, a title in a bundled font, a database set up on first run, and a grid of
 * nine promoted apps fetched from a server. When the device is online, onCreate starts
 * AdDataFetch, which runs getAdData on a worker thread to fill arrAdData and then calls showAd on
 * the main thread to fill the grid. Taps on the grid go through onClick to goToPlaystore.
 * onBackPressed shows an exit dialog, with a native ad when online, and exitAd fills that ad's
 * views.
 */
package status.shayari.sms.all.attitude.status;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the nine promoted-app icons; showAd registers it and onClick
 * routes each icon to its list entry.
 */
public class StartActivity extends Activity implements View.OnClickListener {

    /**
     * One interstitial is kept for the whole activity; it is reloaded after each dismissal so the
     * next start-button tap can show it again.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    public static int list_act = 0, gift_act = 0;

    /**
     * Default shared preferences, where ButtonClick records which start button was pressed under
     * the key start_pos.
     */
    SharedPreferences pref;
    MaterialDialog dialog;
    ImageView img0, img1, img2, img3, img4, img5, img6, img7, img8;
    /**
     * Text view ids for the promoted-app names, in grid order: index i here labels arrAdData entry
     * i and sits under icon add_i.
     */
    int ad_txt_id[] = {R.id.t_name0, R.id.t_name1, R.id.t_name2, R.id.t_name3, R.id.t_name4, R.id.t_name5,
            R.id.t_name6, R.id.t_name7, R.id.t_name8};

    /**
     * Filled by getAdData on the worker thread and read on the main thread only after
     * onPostExecute, so showAd and onClick see the finished list.
     */
    ArrayList<AdData> arrAdData = new ArrayList<>();
    /**
     * The last success flag read from the server reply; the grid list is filled only when it
     * equals 1.
     */
    int success = 0;
    //Exit dialog ad
    public AdChoicesView exitAdChoicesView;
    /**
     * Replaced on each back press while online; onAdLoaded compares against it so only the newest
     * ad fills the dialog.
     */
    public NativeAd exitNativeAd;
    public LayoutInflater inflater;
    /**
     * Holds what inflate returns in onAdLoaded, which is the container the ad layout was attached
     * to, so the container must be a LinearLayout.
     */
    LinearLayout exitNativeAdView;
    LinearLayout exitAdContainar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);


        // Preferences are needed before any start button can be pressed, since ButtonClick writes
        // to them at once.
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        //Register the test device
        AdSettings.addTestDevice("cff1b9503eafa3edd6fa4d1e27461779");
        // Banner ad sized 50dp high, added to the adView container and asked to load right away;
        // onDestroy releases it.
        adView = new AdView(this, Constant.BANNER_AD_PUB_ID, AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        RelativeLayout layout = findViewById(R.id.adView);

        // Add the ad view to your activity layout
        layout.addView(adView);

        // Request an ad
        adView.loadAd();

        interstitialAd = new InterstitialAd(this, Constant.INTRESTITIAL_AD_PUB_ID);
        // The listener drives navigation: when an interstitial was shown, SecondActivity opens
        // only after the user dismisses it, not when the button is tapped.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            // Loading the next interstitial before starting SecondActivity means it can be ready
            // when the user comes back and taps another start button.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                interstitialAd.loadAd();
                Intent i = new Intent(StartActivity.this, SecondActivity.class);
                startActivity(i);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }
        });
        // The first load happens here, so ButtonClick finds the ad loaded only once this request
        // has finished; until then buttons go straight to SecondActivity.
        interstitialAd.loadAd();


        TextView txt_tit = findViewById(R.id.title);
        // The title uses font.ttf from the app assets; createFromAsset throws if that asset is
        // absent.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");
        txt_tit.setTypeface(tf);
        txt_tit.setText(Constant.app_name);

        // createDataBase is called on every launch; a failure is only printed, so the screen still
        // opens without the database.
        DataBaseHelper myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            // Closing in finally releases the helper whether the setup succeeded or threw.
            myDbHelper.close();
        }

        // The promoted-app fetch starts only when there is a connected network; offline, the grid
        // keeps its layout defaults and nothing is clickable.
        if (isNetworkAvailable()) {
            new AdDataFetch().execute();
        }
    }

    /**
     * Handler for the three start buttons: it stores which one was pressed, then either shows the
     * interstitial, whose dismissal opens SecondActivity, or opens SecondActivity directly.
     */
    public void ButtonClick(View v) {
        SharedPreferences.Editor edt = pref.edit();
        Intent i = new Intent(StartActivity.this, SecondActivity.class);
        switch (v.getId()) {
            case R.id.btnS1:
                edt.putInt("start_pos", 1);
                break;
            case R.id.btnS2:
                edt.putInt("start_pos", 2);
                break;
            case R.id.btnS3:
                edt.putInt("start_pos", 3);
                break;
            default:
                break;
        }
        // commit writes synchronously, so start_pos is saved before SecondActivity starts; any
        // other view id writes nothing and leaves the earlier value in place.
        edt.commit();

        // Only a fully loaded interstitial is shown; in that case navigation waits for
        // onInterstitialDismissed, and the slide transition below is not applied.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            startActivity(i);
            // The slide-in-from-bottom transition applies only on the direct path without an ad.
            overridePendingTransition(R.anim.abc_slide_in_bottom,
                    R.anim.abc_slide_out_top);
        }
    }

    @Override
    protected void onDestroy() {
        // The interstitial is released if it exists; the banner is created in every onCreate, so
        // it is destroyed without a check.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Asks the user for confirmation before leaving the app for a promoted app's store page; the
     * dialog cannot be cancelled by back or an outside tap, only by its two buttons.
     */
    private void goToPlaystore(String appname, final String packagename) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);

        // set title
        alertDialogBuilder.setTitle(appname);
        alertDialogBuilder.setCancelable(false);
        // set dialog message
        alertDialogBuilder
                .setMessage("Are you sure, you want to open " + appname + " in Play Store?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                                // The store app's details URI is tried first; with no activity to
                                // handle it, the ActivityNotFoundException falls through to the
                                // web details page in a browser.
                                try {
                                    startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id="
                                                    + packagename)));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id="
                                                    + packagename)));
                                }

                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // if this button is clicked, just close
                                // the dialog box and do nothing
                                dialog.dismiss();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    @Override
    public void onBackPressed() {
        // Online, the exit dialog carries a native ad; offline, a plain confirmation dialog is
        // shown, since no ad could load.
        if (isOnline()) {
            dialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.dailog_exit, false)
                    .build();

            // The inflater is kept in a field because onAdLoaded runs later and inflates the ad
            // layout with it.
            inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A transparent window background lets the custom dialog layout draw its own shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitAdContainar = dialog.getCustomView().findViewById(R.id.native_ad_container);
            // Exit and cancel live in the dialog's own view, not in the ad layout, and work whether
            // or not the ad loads.
            TextView exit = dialog.getView().findViewById(R.id.exit);
            TextView cancel = dialog.getView().findViewById(R.id.cancel);
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit sequence: finish this activity, remove the task from recents on
                    // Lollipop and later, move the task back, start Exiter, then end the process.
                    finish();
                    //remove the task as well
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask();
                    }
                    moveTaskToBack(true);
                    // Exiter starts in a new, cleared task that stays out of the recents list.
                    Intent relaunch = new Intent(StartActivity.this, Exiter.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(relaunch);
                    // Killing the process and calling System.exit ends the app at once, so nothing
                    // after these two calls runs.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // each dialog gets its own AdChoices icon for its own ad
            exitAdChoicesView = null;
            //load the native ad shown in the exit dialog
            exitNativeAd = new NativeAd(this, Constant.NATIVE_AD_PUB_ID);
            // Listener methods for clicks and errors do nothing; without a load, the dialog shows
            // only its exit and cancel controls.
            exitNativeAd.setAdListener(new AdListener() {
                public void onAdClicked(Ad ad) {
                }

                public void onError(Ad ad, AdError adError) {
                }

                public void onAdLoaded(Ad ad) {
                    // Pressing back again replaces exitNativeAd, so a late callback from an earlier
                    // ad is ignored by comparing against the current instance.
                    if (exitNativeAd != null && exitNativeAd == ad) {
                        // The view is unregistered before the new layout is filled; inflate with a
                        // root attaches dailog_exit_layout to the container and returns the
                        // container, and exitAd then fills the ad views found inside it.
                        exitNativeAd.unregisterView();
                        //inflate the ad layout into the dialog
                        exitNativeAdView = (LinearLayout) inflater.inflate(R.layout.dailog_exit_layout, exitAdContainar);
                        //fill the ad views
                        exitAd(exitNativeAd, exitNativeAdView, StartActivity.this);
                        //add AdChoices icon
                        if (exitAdChoicesView == null) {
                            // The AdChoices icon is inserted at index 0, so it sits before the ad
                            // content in the container.
                            exitAdChoicesView = new AdChoicesView(StartActivity.this, exitNativeAd, true);
                            exitNativeAdView.addView(exitAdChoicesView, 0);
                        }

                    }
                }
            });
            // Loading starts before the dialog is shown; the ad appears in the open dialog
            // whenever onAdLoaded fires, and never if it does not load.
            exitNativeAd.loadAd();

            dialog.show();


        } else {

            // Offline exit confirmation runs the same exit sequence as the online dialog when Exit
            // is pressed.
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title(R.string.app_name)
                    .content("Are you sure to exit ?")
                    .positiveText("Exit")
                    .negativeText(android.R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            finish();
                            //remove the task as well
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                finishAndRemoveTask();
                            }
                            moveTaskToBack(true);
                            Intent relaunch = new Intent(StartActivity.this, Exiter.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(relaunch);
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);


                        }
                    }).build();
            dialog.show();
        }

    }


    /**
     * Fills the exit dialog's ad views from a loaded native ad.
     */
    protected void exitAd(final NativeAd nativeAd, LinearLayout adView, final Context context) {
        // Relies on the dialog field holding the current exit dialog, because the call-to-action
        // view is looked up there; onBackPressed assigns it before the ad load starts.
        ImageView nativeAdIcon = adView.findViewById(R.id.nativeAdIcon1);
        TextView nativeAdBody = adView.findViewById(R.id.nativeAdBody1);
        TextView nativeAdTitle = adView.findViewById(R.id.nativeAdTitle1);
        MediaView nativeAdMedia = adView.findViewById(R.id.nativeAdMedia1);

        // The call-to-action view is looked up in the dialog view, not in the ad layout.
        final TextView nativeAdCallToAction = dialog.getView().findViewById(R.id.nativeAdCallToAction1);
        // The call-to-action text comes from the ad and the view is made visible only once an ad
        // has loaded.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdCallToAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAd.registerViewForInteraction(nativeAdCallToAction);
            }
        });

        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        // Downloading and setting the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        // Download and setting the cover image.
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();

        // The cover image's size sets the aspect ratio used to size the media view below.
        int bannerWidth = adCoverImage.getWidth();

        int bannerHeight = adCoverImage.getHeight();

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int screenWidth = metrics.widthPixels;

        // Height is the cover scaled to screen width, capped at a third of screen height; for a
        // 1080x1920 screen and a 1200x627 cover, 1080/1200*627 = 564 < 640, so 564; for a
        // 1000x1000 cover, 1080 > 640, so 640. A width of 0 gives Infinity, which casts to
        // Integer.MAX_VALUE, so the cap wins; width and height both 0 give NaN, which casts to 0.
        nativeAdMedia.setLayoutParams(
                new LinearLayout.LayoutParams(screenWidth, Math.min((int) (((double) screenWidth / bannerWidth) * bannerHeight), metrics.heightPixels / 3)));
        nativeAdMedia.setNativeAd(nativeAd);

        // Registering the whole ad layout lets the SDK track impressions and clicks on it.
        nativeAd.registerViewForInteraction(adView);
    }

    /**
     * True only when an active network exists and is connected; used to choose the exit dialog.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    //check net is available or not
    private boolean isNetworkAvailable() {
        // Same test as isOnline; gates the promoted-app fetch in onCreate.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Runs on the main thread after the fetch, so the image views are looked up here and not
     * earlier.
     */
    public void showAd() {
        img0 = findViewById(R.id.add_0);
        img1 = findViewById(R.id.add_1);
        img2 = findViewById(R.id.add_2);
        img3 = findViewById(R.id.add_3);
        img4 = findViewById(R.id.add_4);
        img5 = findViewById(R.id.add_5);
        img6 = findViewById(R.id.add_6);
        img7 = findViewById(R.id.add_7);
        img8 = findViewById(R.id.add_8);
        // Icons and names are filled only for exactly nine entries; with 0 to 8 entries, or 10 or
        // more, the grid keeps its layout defaults.
        if (arrAdData.size() == 9) {
            img0.setImageBitmap(arrAdData.get(0).getBmp());
            img1.setImageBitmap(arrAdData.get(1).getBmp());
            img2.setImageBitmap(arrAdData.get(2).getBmp());
            img3.setImageBitmap(arrAdData.get(3).getBmp());
            img4.setImageBitmap(arrAdData.get(4).getBmp());
            img5.setImageBitmap(arrAdData.get(5).getBmp());
            img6.setImageBitmap(arrAdData.get(6).getBmp());
            img7.setImageBitmap(arrAdData.get(7).getBmp());
            img8.setImageBitmap(arrAdData.get(8).getBmp());
            // Index i ties name view ad_txt_id[i] to entry i, matching image add_i.
            for (int i = 0; i < ad_txt_id.length; i++) {
                TextView txt_add_name = findViewById(ad_txt_id[i]);
                txt_add_name.setText(arrAdData.get(i).getApp_name().toString());
            }
        }

        // Listeners are set even when the grid was not filled; onClick then returns early because
        // the size is not nine.
        img0.setOnClickListener(this);
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);
        img6.setOnClickListener(this);
        img7.setOnClickListener(this);
        img8.setOnClickListener(this);

        // Each icon pulses between a low alpha and full opacity: a 150 ms delay, 450 ms each way,
        // reversing forever; even-numbered icons start from 0.5 and odd ones from 0.45.
        Animation animation0 = new AlphaAnimation(0.5f, 1.0f);
        animation0.setInterpolator(new AccelerateInterpolator());
        animation0.setStartOffset(150);
        animation0.setDuration(450);
        animation0.setRepeatCount(Animation.INFINITE);
        animation0.setRepeatMode(Animation.REVERSE);

        Animation animation1 = new AlphaAnimation(0.45f, 1.0f);
        animation1.setInterpolator(new AccelerateInterpolator());
        animation1.setStartOffset(150);
        animation1.setDuration(450);
        animation1.setRepeatCount(Animation.INFINITE);
        animation1.setRepeatMode(Animation.REVERSE);

        Animation animation2 = new AlphaAnimation(0.5f, 1.0f);
        animation2.setInterpolator(new AccelerateInterpolator());
        animation2.setStartOffset(150);
        animation2.setDuration(450);
        animation2.setRepeatCount(Animation.INFINITE);
        animation2.setRepeatMode(Animation.REVERSE);

        Animation animation3 = new AlphaAnimation(0.45f, 1.0f);
        animation3.setInterpolator(new AccelerateInterpolator());
        animation3.setStartOffset(150);
        animation3.setDuration(450);
        animation3.setRepeatCount(Animation.INFINITE);
        animation3.setRepeatMode(Animation.REVERSE);

        Animation animation4 = new AlphaAnimation(0.5f, 1.0f);
        animation4.setInterpolator(new AccelerateInterpolator());
        animation4.setStartOffset(150);
        animation4.setDuration(450);
        animation4.setRepeatCount(Animation.INFINITE);
        animation4.setRepeatMode(Animation.REVERSE);

        Animation animation5 = new AlphaAnimation(0.45f, 1.0f);
        animation5.setInterpolator(new AccelerateInterpolator());
        animation5.setStartOffset(150);
        animation5.setDuration(450);
        animation5.setRepeatCount(Animation.INFINITE);
        animation5.setRepeatMode(Animation.REVERSE);

        Animation animation6 = new AlphaAnimation(0.5f, 1.0f);
        animation6.setInterpolator(new AccelerateInterpolator());
        animation6.setStartOffset(150);
        animation6.setDuration(450);
        animation6.setRepeatCount(Animation.INFINITE);
        animation6.setRepeatMode(Animation.REVERSE);

        Animation animation7 = new AlphaAnimation(0.45f, 1.0f);
        animation7.setInterpolator(new AccelerateInterpolator());
        animation7.setStartOffset(150);
        animation7.setDuration(450);
        animation7.setRepeatCount(Animation.INFINITE);
        animation7.setRepeatMode(Animation.REVERSE);

        Animation animation8 = new AlphaAnimation(0.5f, 1.0f);
        animation8.setInterpolator(new AccelerateInterpolator());
        animation8.setStartOffset(150);
        animation8.setDuration(450);
        animation8.setRepeatCount(Animation.INFINITE);
        animation8.setRepeatMode(Animation.REVERSE);

        // Animations start together; the INFINITE repeat count keeps them running while the view
        // is shown.
        img0.startAnimation(animation0);
        img1.startAnimation(animation1);
        img2.startAnimation(animation2);
        img3.startAnimation(animation3);
        img4.startAnimation(animation4);
        img5.startAnimation(animation5);
        img6.startAnimation(animation6);
        img7.startAnimation(animation7);
        img8.startAnimation(animation8);
    }

    /**
     * Runs on the AsyncTask worker thread, since it does blocking HTTP and icon downloads; any
     * ClientProtocolException, IOException or JSONException is swallowed and stops the loop,
     * leaving whatever entries were added so far.
     */
    public void getAdData() {
        String json_url = Constant.main_icon_link;
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(json_url);

        // Add your data

        try {
            // One pair is sent: the package name under pid, which the server uses to decide the
            // reply.
            final List<NameValuePair> nameValuePairs = new ArrayList<>(3);
            //the package name identifies this app to the server
            nameValuePairs.add(new BasicNameValuePair("pid", getApplicationContext().getPackageName()));

            // The pair is sent as a URL-encoded form body in the POST.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            // The whole response body is read as a string and parsed as one JSON object.
            String result = EntityUtils.toString(response.getEntity());

            JSONObject jsonObject = new JSONObject(result);
            // getInt throws JSONException if success is missing, which ends the method with no
            // entries added.
            success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("app_list");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String app_name = jsonObject2.getString("app_name");
                    String package_name = jsonObject2.getString("package_name");
                    String app_icon = jsonObject2.getString("icon_url");

                    // Each icon is downloaded in turn on this thread; if the third of nine fails
                    // with an IOException, the list keeps two entries and the grid stays empty.
                    URL url = new URL(app_icon);

                    Bitmap bitmap;
                    // try-with-resources closes the stream after decoding; decodeStream returns
                    // null for data it cannot decode, and the entry is still added with a null
                    // bitmap.
                    try (InputStream stream = url.openStream()) {
                        bitmap = BitmapFactory.decodeStream(stream);
                    }

                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    adData.setBmp(bitmap);
                    // Entries keep the server's order, which sets their grid positions.
                    arrAdData.add(adData);
                    // Stores a reference to the activity's own list, so AdData.arrAdData and
                    // arrAdData are one list.
                    AdData.setArrAdData(arrAdData);
                }

            }

        } catch (ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Routes a tap on icon add_i to the store prompt for entry i.
     */
    @Override
    public void onClick(View v) {
        // the ad icons are only filled when all nine entries were loaded
        if (arrAdData.size() != 9) {
            return;
        }
        // Each case reads the entry at the icon's index; the size check above makes indices 0 to 8
        // valid.
        switch (v.getId()) {
            case R.id.add_0:
                goToPlaystore(arrAdData.get(0).getApp_name(), arrAdData.get(0).getPackage_name());
                break;
            case R.id.add_1:
                goToPlaystore(arrAdData.get(1).getApp_name(), arrAdData.get(1).getPackage_name());
                break;
            case R.id.add_2:
                goToPlaystore(arrAdData.get(2).getApp_name(), arrAdData.get(2).getPackage_name());
                break;
            case R.id.add_3:
                goToPlaystore(arrAdData.get(3).getApp_name(), arrAdData.get(3).getPackage_name());
                break;
            case R.id.add_4:
                goToPlaystore(arrAdData.get(4).getApp_name(), arrAdData.get(4).getPackage_name());
                break;
            case R.id.add_5:
                goToPlaystore(arrAdData.get(5).getApp_name(), arrAdData.get(5).getPackage_name());
                break;
            case R.id.add_6:
                goToPlaystore(arrAdData.get(6).getApp_name(), arrAdData.get(6).getPackage_name());
                break;
            case R.id.add_7:
                goToPlaystore(arrAdData.get(7).getApp_name(), arrAdData.get(7).getPackage_name());
                break;
            case R.id.add_8:
                goToPlaystore(arrAdData.get(8).getApp_name(), arrAdData.get(8).getPackage_name());
                break;

            default:
                break;
        }
    }

    /**
     * Lifecycle hooks that only call the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * One promoted app from the server: display name, package used for the store link, icon URL,
     * and the decoded icon; strings start empty and the bitmap null.
     */
    public static class AdData {
        String app_name = "", package_name = "", app_icon = "";
        Bitmap bmp;

        public Bitmap getBmp() {
            return bmp;
        }

        public void setBmp(Bitmap bmp) {
            this.bmp = bmp;
        }

        /**
         * Class-wide list, replaced by setArrAdData with the activity's list after each entry is
         * added.
         */
        public static ArrayList<AdData> arrAdData = new ArrayList<>();

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public static ArrayList<AdData> getArrAdData() {
            return arrAdData;
        }

        /**
         * Assigns the reference without copying, so later additions to the passed list are visible
         * here too.
         */
        public static void setArrAdData(ArrayList<AdData> arrAdData) {
            AdData.arrAdData = arrAdData;
        }
    }

//=============================================AdDataFetch==========================================

    private class AdDataFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Network work runs here so the main thread is not blocked by the HTTP request and icon
         * downloads.
         */
        @Override
        protected Void doInBackground(Void... arg0) {

            getAdData();
            return null;
        }

        /**
         * Runs on the main thread after doInBackground returns, so showAd can touch the views and
         * sees the finished list.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            showAd();

        }
    }
}

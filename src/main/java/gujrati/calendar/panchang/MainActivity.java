/*
 * Drives the home screen of a Gujarati calendar app. onCreate binds the views and reads bundled
 * JSON assets to show today's panchang fields, the current choghadiya, any active panchak or
 * vichudo range and a random suvichar, then starts a clock that updates every second. Taps on four
 * entries and the back button go through a shared interstitial held in AppLinks.interstitialAd: a
 * delayed step shows it behind a loading dialog, then the target screen or the exit dialog
 * follows. pendingAd and pendingAdDelay let onStop hold that step back and onStart post it again.
 * The choghadiya entry instead loads a rewarded ad on demand. A flexible in-app update is checked
 * at start, and a snackbar offers to install it once it has downloaded.
 */
package gujrati.calendar.panchang;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import gujrati.calendar.panchang.panchak.PanchakActivity;
import gujrati.calendar.panchang.panchak.VarsadNakshtroActivity;
import gujrati.calendar.panchang.panchak.VichudoActivity;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.LoadingDialog;
import common.ViewIds;
import utils.AppLinks;

/**
 * The lifecycle methods assume onCreate has run. onDestroy uses handler, appUpdateManager and
 * adView, which onCreate assigns, and onStart and onStop use mainHandler and loadingDialog.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static flag written by the interstitial callbacks of the four gated card taps. It is set to
     * true once an ad is on screen and back to false when that ad is closed; nothing in this class
     * reads it.
     */
    public static boolean adDismissed;
    /**
     * Opened in a custom tab by the games button through openUrl. It is public and static, so
     * other code can read or reassign it.
     */
    public static String gamezopUrl = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";
    /**
     * Rebuilt on every back press. The button handlers and the interstitial callbacks show or
     * dismiss whichever instance was built last.
     */
    AlertDialog exitDialog;

    /**
     * One dialog instance is reused for every ad wait. It is shown under the tag loadingDialog for
     * taps and under rewardAdDialog for the rewarded load, and it is dismissed before the ad
     * appears.
     */
    private LoadingDialog loadingDialog;
    /**
     * Separate from handler: onStop removes only pendingAd from this one, while onDestroy clears
     * all callbacks of handler and not of this one.
     */
    private Handler mainHandler;
    /** A tap's ad step while it waits: onStop holds it back and onStart posts it again. */
    private Runnable pendingAd;
    /**
     * Delay of the most recent tap's ad step, assigned inline where the step is posted: 2000 ms
     * for the back press and 2500 ms for the card taps. onStart reposts with the full value, so a
     * step held back by onStop waits the whole delay again after the user returns.
     */
    private long pendingAdDelay;
    /**
     * Drives the once-a-second clock started in onCreate. onDestroy removes all of its callbacks,
     * which ends the self-reposting loop.
     */
    private Handler handler;
    /**
     * The home-screen banner built in onCreate and destroyed in onDestroy. The exit dialog's
     * banner in onBackPressed is a separate local that shares this name.
     */
    private BaseAdView adView;
    /**
     * Created in onCreate before checkForAppUpdate, which needs it. The snackbar's install action
     * also uses it, and onDestroy uses it to unregister installListener.
     */
    private AppUpdateManager appUpdateManager;

    /**
     * Holds one random entry picked by showSuvichar; the share button reads its text back.
     */
    private TextView suvicharText;
    /**
     * Tap targets wired in onCreate: the calendar card opens CalendarStartActivity behind the
     * interstitial, the more-apps card opens a store prompt, and the share card sends a store
     * link.
     */
    CardView calendarCard, moreAppsCard, shareAppCard;
    /**
     * Filled once by loadDayInfo from today's entry. The exception is clockText, which the handler
     * loop rewrites every second.
     */
    TextView dateText,clockText, fullDayText, monthNameText, tithiText, sunriseText, sunsetText, moonriseText, moonsetText, rashiText;
    /**
     * Assigned from each livedate read while scanning the current month. After loadDayInfo it
     * therefore holds the last entry of that month, not necessarily today's.
     */
    String liveDate;
    /**
     * This text view is itself the tap target for VarsadNakshtroActivity, just as vichudoLayout
     * and panchakLayout open VichudoActivity and PanchakActivity.
     */
    private TextView varsadNakshtroText;
    private LinearLayout vichudoLayout;
    private LinearLayout panchakLayout;
    private ImageView shareImage;
    /**
     * Set to the name of the day or night slot that contains the current time. If no slot matches,
     * it keeps its layout text.
     */
    private TextView choghadiyaText;
    private ImageView bannerImage;
    /**
     * Tapping it opens the rewarded-ad prompt that leads to ChogadhiyaActivity.
     */
    private LinearLayout choghadiyaLayout;
    /**
     * Replaced on every tap of choghadiyaLayout. Its buttons dismiss whatever instance the field
     * holds when they are clicked.
     */
    private AlertDialog rewardDialog;

    // The update flow result is not used
    private ActivityResultLauncher<IntentSenderRequest> updateLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
                // Returns from the update flow need no handling here, because download progress
                // arrives through installListener instead.
                @Override
                public void onActivityResult(ActivityResult result) {
                }
            });

    /**
     * Method reference built at construction. It is kept as a field so that onDestroy can
     * unregister the same instance that checkForAppUpdate registered.
     */
    private InstallStateUpdatedListener installListener = MainActivity.this::onInstallStateChanged;

    /**
     * Asks the update manager for update info asynchronously. The flow starts through
     * updateLauncher only when an update is available and the flexible type is allowed; the
     * download then runs in the background while the app stays usable.
     */
    private void checkForAppUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // setAllowAssetPackDeletion(true) lets the update remove asset packs if the
                    // device runs short of storage during install.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).setAllowAssetPackDeletion(true).build());
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed update check is ignored
            }
        });
        // Registered right away, independent of the info result, so any later install state
        // reaches onInstallStateChanged; onDestroy unregisters it.
        appUpdateManager.registerListener(installListener);
    }

    /**
     * Set by loadPanchak either to the active range or to the fixed Gujarati fallback text.
     */
    private TextView panchakText;

    /**
     * Scans the panchak list from its bundled asset for the first range that strictly contains the
     * current moment and shows it, or the fallback text if none does. Any exception, from a null
     * asset string to a badly formed entry, is caught and printed, and the text is left as it was.
     * The method is called only from onCreate, so the text is not refreshed while the screen stays
     * open.
     */
    private void loadPanchak() {
        String json = readPanchakJson();
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray panchakList = obj.getJSONArray("panchakList");
            // The pattern has no space before the AM/PM marker, and hh is the 1–12 hour. Locale.US
            // makes AM and PM parse whatever the device language is.
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mma", Locale.US);
            // Taken once before the loop, so every entry is compared with the same instant.
            Date currentDate = new Date();
            boolean found = false;

            for (int i = 0; i < panchakList.length(); i++) {
                JSONObject panchakObj = panchakList.getJSONObject(i);
                String startDate = panchakObj.getString("start");
                String endDate = panchakObj.getString("end");


                // Each value must hold a date, a time and a marker separated by single spaces, so
                // "dd/MM/yyyy 10:30 PM" splits into three parts. Fewer parts throw
                // ArrayIndexOutOfBoundsException, which ends the whole scan in the catch.
                String[] startParts = startDate.split(" ");
                String startPartDate = startParts[0];
                String startPartTime = startParts[1];
                String startPartAmPm = startParts[2];
                String[] endParts = endDate.split(" ");
                String endPartDate = endParts[0];
                String endPartTime = endParts[1];
                String endPartAmPm = endParts[2];
                System.out.println("CHECKSTART_DATE === " + startPartDate + " --- " + startPartTime + " == " + startPartAmPm);
                // The time and marker are rejoined without a space to fit the pattern, so "10:30"
                // and "PM" become "10:30PM".
                Date start = formatter.parse(startPartDate + " " + startPartTime + startPartAmPm);
                Date end = formatter.parse(endPartDate + " " + endPartTime + endPartAmPm);

                // The display text puts the date on its own line above the time. Only the first
                // startPartDate.length() characters are bold, which is the 10-character date for a
                // dd/MM/yyyy value.
                SpannableString startSpannable1 = new SpannableString( startPartDate + "\n"+startPartTime + " "+startPartAmPm) ;
                startSpannable1.setSpan( new StyleSpan(Typeface.BOLD), 0 , startPartDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) ;

                SpannableString endSpannable2 = new SpannableString( endPartDate + "\n"+endPartTime + " "+endPartAmPm) ;
                endSpannable2.setSpan( new StyleSpan(Typeface.BOLD), 0 , endPartDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) ;

                // Both ends are exclusive, so at exactly the start or end instant the entry does
                // not count. The first matching entry wins and break stops the scan, which means
                // later overlapping ranges are ignored.
                if (currentDate.after(start) && currentDate.before(end)) {
                    found = true;
                    // Append the spans correctly
                    CharSequence finalText = TextUtils.concat(startSpannable1, " થી \n",endSpannable2," સુધી");
                    // TextUtils.concat keeps the bold spans of both parts, which plain String
                    // concatenation would drop. The Gujarati joining words sit between the two
                    // ranges and after the second.
                    panchakText.setText(finalText);
                    break;
                } else {
                    // found becomes true only just before break. After the loop it is therefore
                    // true exactly when a match ended the scan.
                    found = false;
                }
            }

            // Reached only when the loop ran without an exception. An empty list also lands here
            // and shows the fallback.
            if (!found) {
                panchakText.setText("આજે નથી");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set by loadVichudo either to the active range or to the fixed Gujarati fallback text.
     */
    private TextView vichudoText;

    /**
     * Runs the same lookup as loadPanchak on the vichudo asset and writes the result to
     * vichudoText. It uses the same formats, exclusive bounds, first-match rule and catch-all, and
     * it is likewise called only from onCreate.
     */
    private void loadVichudo() {
        String json = readVichudoJson();
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray vichudoList = obj.getJSONArray("vichudoList");

            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mma", Locale.US);
            Date currentDate = new Date();
            boolean found = false;

            for (int i = 0; i < vichudoList.length(); i++) {
                JSONObject vichudoObj = vichudoList.getJSONObject(i);
                String startDate = vichudoObj.getString("start");
                String endDate = vichudoObj.getString("end");


                // Like the panchak entries, each value must split into exactly date, time and
                // marker; otherwise an index exception ends the scan.
                String[] startParts = startDate.split(" ");
                String startPartDate = startParts[0];
                String startPartTime = startParts[1];
                String startPartAmPm = startParts[2];
                String[] endParts = endDate.split(" ");
                String endPartDate = endParts[0];
                String endPartTime = endParts[1];
                String endPartAmPm = endParts[2];
                Date start = formatter.parse(startPartDate + " " + startPartTime + startPartAmPm);
                Date end = formatter.parse(endPartDate + " " + endPartTime + endPartAmPm);


                SpannableString startSpannable1 = new SpannableString( startPartDate + "\n"+startPartTime + " "+startPartAmPm) ;
                startSpannable1.setSpan( new StyleSpan(Typeface.BOLD), 0 , startPartDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) ;

                SpannableString endSpannable2 = new SpannableString( endPartDate + "\n"+endPartTime + " "+endPartAmPm) ;
                endSpannable2.setSpan( new StyleSpan(Typeface.BOLD), 0 , endPartDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) ;

                // The check is strict containment: a range starting at the very instant of the
                // call does not count yet.
                if (currentDate.after(start) && currentDate.before(end)) {
                    found = true;
                    // Append the spans correctly
                    CharSequence finalText = TextUtils.concat(startSpannable1, " થી \n",endSpannable2," સુધી");
                    vichudoText.setText(finalText);
                    break;
                }else {
                    found = false;
                }
            }

            if (!found) {
                vichudoText.setText("આજે નથી");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reacts only to the DOWNLOADED status, when the flexible update is ready to install;
     * downloading, installing and other states pass through without effect.
     */
    private void onInstallStateChanged(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            long bytesDownloaded = state.bytesDownloaded();
            long totalSizeBytes = state.totalBytesToDownload();
            showUpdateSnackbar();
        }
    }

    /**
     * Builds a fresh exit dialog with its own banner on every press. If a shared interstitial is
     * ready, a loading dialog shows for 2000 ms, then the ad, and the exit dialog appears after
     * the ad closes or fails to show. With no ad ready, the dialog appears at once. Leaving
     * happens only through the yes button.
     */
    @Override
    public void onBackPressed() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure to exit ?");
        builder.setView(view);
        // Not cancelable, so back presses and outside taps cannot close it; only its two buttons
        // do.
        builder.setCancelable(false);
        exitDialog = builder.create();

        // The buttons delegate to onExitConfirmed and onExitCancelled, which dismiss the dialog
        // held in exitDialog.
        view.findViewById(ViewIds.btn_exit_yes).setOnClickListener(view1 -> onExitConfirmed(view1));
        view.findViewById(ViewIds.btn_exit_no).setOnClickListener(view1 -> onExitCancelled(view1));

        LinearLayout adContainer = view.findViewById(ViewIds.exit_ad_container);

        BaseAdView adView = new AdView(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdUnitId(getString(R.string.exit_banner_ad_id));
        adView.setAdSize(AdSize.BANNER);
        adContainer.addView(adView);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The placeholder is hidden only when the banner loads; after a failed load it
                // stays visible.
                view.findViewById(ViewIds.exit_ad_placeholder).setVisibility(View.GONE);
            }
        });
        // The shared interstitial lives in AppLinks. A null value means none has loaded yet or the
        // last one was already used.
        if (AppLinks.interstitialAd != null) {
            loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
            // Assigning pendingAd inside the call records the step, so onStop can cancel it and
            // onStart can repost it. The step clears pendingAd first, so once it runs neither hook
            // touches it again.
            mainHandler.postDelayed(pendingAd = new Runnable() {
                @Override
                public void run() {
                    pendingAd = null;
                    loadingDialog.dismiss();
                    AppLinks.interstitialAd.show(MainActivity.this);
                    // In every outcome the exit dialog follows the ad, so the user still confirms
                    // before leaving.
                    AppLinks.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            exitDialog.show();
                            // A new interstitial is requested after a dismissal or a failed
                            // show, so the next back press never tries the same ad again.
                            AppLinks.loadInterstitialAd(MainActivity.this);
                        }

                        // A failed show discards the shared ad so no later press tries it, shows
                        // the dialog and requests a fresh ad.
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            exitDialog.show();
                            AppLinks.interstitialAd = null;
                            AppLinks.loadInterstitialAd(MainActivity.this);

                        }

                        // Clearing the shared ad as soon as it is on screen sends any later tap
                        // down the no-ad path until AppLinks.interstitialAd is set again.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad showed the full screen content.
                            AppLinks.interstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                }
            }, pendingAdDelay = 2000);
        } else {
            // With no ad ready, the dialog appears without the loading delay.
            exitDialog.show();
        }
    }


    /**
     * Closes the dialog, then runs the default back handling that this class overrides, which
     * normally finishes the activity.
     */
    private void onExitConfirmed(View view) {
        exitDialog.dismiss();
        super.onBackPressed();
    }

    /**
     * Only closes the dialog; the activity stays open.
     */
    private void onExitCancelled(View view) {
        exitDialog.dismiss();
    }

    /**
     * Resumes an ad step that onStop held back: the loading dialog shows again and the step is
     * reposted with its full delay. For example, a calendar tap left after 1 s waits another 2500
     * ms on return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (pendingAd != null) {
            loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
            mainHandler.postDelayed(pendingAd, pendingAdDelay);
        }
    }

    /** The dialog goes before the state is saved, so it is never dismissed or restored later. */
    @Override
    protected void onStop() {
        super.onStop();
        if (pendingAd != null) {
            // removeCallbacks with the same Runnable object drops only that step. pendingAd stays
            // non-null, so onStart knows to repost it.
            mainHandler.removeCallbacks(pendingAd);
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Clearing every callback of handler stops the clock loop. installListener is unregistered and
     * the home banner is destroyed before the superclass call.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        appUpdateManager.unregisterListener(installListener);
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Last values read by loadDayInfo's scan. Like liveDate, they end up holding the month's final
     * entry, while the text views receive the values of today's entry at the moment it matches.
     */
    String sunrise, fullDay, monthName, tithi;

    /**
     * Finds the month whose month_no equals checkMonth, then the entry whose livedate equals
     * checkDate, and fills the panchang views and the current choghadiya from that entry. Only
     * JSON and parse errors are caught, and they are rethrown unchecked, so a bad asset stops
     * onCreate. If no entry matches, the views keep their layout text.
     */
    private void loadDayInfo(int checkMonth,String checkDate,String currentTime) {
        String json = readDayInfoJson();
        try {
            JSONObject obj = new JSONObject(json);

            // A missing dayList key quietly skips everything, unlike a malformed file, which
            // throws.
            if (obj.has("dayList")) {
                JSONArray dayList = obj.getJSONArray("dayList");

                for (int i = 0; i < dayList.length(); i++) {
                    JSONObject monthObj = dayList.getJSONObject(i);
                    // month_no is stored as a string. parseInt throws NumberFormatException on a
                    // non-numeric value, and the catch below does not cover that exception.
                    int monthNo = Integer.parseInt(monthObj.getString("month_no"));

                    if (checkMonth == monthNo) {

                        // getJSONArray throws JSONException when the key is missing, and the catch
                        // turns that into a RuntimeException.
                        JSONArray detailsArray = monthObj.getJSONArray("detais");

                        for (int j = 0; j < detailsArray.length(); j++) {
                            JSONObject details = detailsArray.getJSONObject(j);

                             // Every entry of the month overwrites these fields, whether or not
                             // its date matches.
                             liveDate = details.getString("livedate");
                             sunrise = details.getString("suryoday");
                             fullDay = details.getString("fullday");
                             monthName = details.getString("monthName");
                             tithi = details.getString("tithi");
                            // Every key is required on every entry of the month, not only today's,
                            // because getString throws when a key is missing.
                            String sunsetTimes = details.getString("suryast");
                            String moonriseTime = details.getString("chandroday");
                            String moonsetTime = details.getString("chandrast");
                            String rashiAshi = details.getString("chandraashi_latter");
                            // Keeps only the text before the first comma, so "10:15 PM, 11:50 PM"
                            // becomes "10:15 PM"; a value without a comma is shown as it is.
                            if (moonriseTime.contains(",")) {
                                String[] monData = moonriseTime.split(",");
                                moonriseTime = monData[0];
                            }
                            // checkDate comes from onCreate in dd-MM-yyyy form, so livedate must
                            // match it character for character.
                            if (checkDate.equals(liveDate)) {
                                // Uses Locale.US, like the currentTime format in onCreate, so the
                                // asset's AM/PM markers parse whatever the device locale.
                                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);

                                // Slots are parsed with only hour, minute and marker, so start,
                                // end and now all fall on the same default day and compare by
                                // clock time alone. For example, now 11:15 AM lies between 10:30
                                // AM and 12:00 PM (noon) and matches. A slot whose end is past
                                // midnight parses to an end earlier than its start and cannot
                                // match.
                                JSONArray dayChoghadiyaList = details.getJSONArray("day_choghdiya");
                                for (int k = 0; k < dayChoghadiyaList.length(); k++) {
                                    JSONObject choghadiya = dayChoghadiyaList.getJSONObject(k);
                                    String name = choghadiya.getString("name");
                                    String startTime = choghadiya.getString("start_time");
                                    String endTime = choghadiya.getString("end_time");

                                    // Parse the time strings into Date objects
                                    Date start = sdf.parse(startTime);
                                    Date end = sdf.parse(endTime);
                                    Date now = sdf.parse(currentTime);

                                    System.out.println("CHECK_DAY_TIMES ==== "+start.toString() +" == "+end.toString() + " == "+now.toString());

                                    // Check if the current time is within the range

                                    if (now.after(start) && now.before(end)) {
                                        System.out.println("Current Choghadiya is "+name);
                                        // Every matching slot writes its name, so with overlaps
                                        // the last match wins.
                                        choghadiyaText.setText(name);
                                    }


                                }

                                // The night loop runs after the day loop, so a night match
                                // replaces any day match in choghadiyaText.
                                JSONArray nightChoghadiya = details.getJSONArray("night_choghdiya");
                                for (int k = 0; k < nightChoghadiya.length(); k++) {
                                    JSONObject choghadiya = nightChoghadiya.getJSONObject(k);
                                    String name = choghadiya.getString("name");
                                    String startTime = choghadiya.getString("start_time");
                                    String endTime = choghadiya.getString("end_time");

                                    // Parse the time strings into Date objects
                                    Date start = sdf.parse(startTime);
                                    Date end = sdf.parse(endTime);
                                    Date now = sdf.parse(currentTime);

                                    System.out.println("CHECK_NIGHT_TIMES ==== "+start.toString() +" == "+end.toString() + " == "+now.toString());

                                    // Check if the current time is within the range

                                    if (now.after(start) && now.before(end)) {
                                        choghadiyaText.setText(name);
                                        System.out.println("Current Choghadiya is Night" +name);
                                    }


                                }

                                // The views are set only inside the date match; a checkDate with
                                // no matching entry leaves them unchanged.
                                dateText.setText(liveDate);
                                fullDayText.setText(fullDay);
                                monthNameText.setText(monthName);
                                tithiText.setText(tithi);
                                sunriseText.setText(sunrise);
                                sunsetText.setText(sunsetTimes);
                                moonriseText.setText(moonriseTime);
                                moonsetText.setText(moonsetTime);
                                // The text is a fixed Gujarati prefix followed by the
                                // chandraashi_latter value.
                                rashiText.setText("આજે જન્મેલા બાળકો ની રાશિ " + rashiAshi);

                            }
                        }
                    }
                }
            }
        } catch (JSONException | ParseException e) {
            throw new RuntimeException(e);
        }


    }

    /**
     * Parses the suvichar asset and puts a randomly chosen string from suvicharList into
     * suvicharText. Each pass of the loop picks again, and the last pick stays shown. A JSON error
     * is printed and leaves the text unchanged; an empty list skips the loop.
     */
    private void showSuvichar() {
        try {
            JSONObject obj = new JSONObject(readSuvicharJson());
            if (obj.has("suvicharList")) {
                JSONArray suvicharList = obj.getJSONArray("suvicharList");
                for (int i = 0; i < suvicharList.length(); i++) {
                    // nextInt(length) yields an index from 0 to length − 1, for example 0 to 9 for
                    // ten entries. A new Random is created for every pick.
                    String suvicharfortoday = suvicharList.getString(new Random().nextInt(suvicharList.length()));
                    suvicharText.setText(suvicharfortoday);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the asset with a single read into a buffer sized by available() and decodes it as
     * UTF-8. On IOException it prints the trace and returns null.
     */
    private String readSuvicharJson() {
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("suvichar.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Opens url in a Custom Tab and is static, so it needs only a Context. When the package named
     * in packageName is installed and enabled, the tab is pinned to it; otherwise the system
     * chooses the default browser.
     */
    public static void openUrl(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();

        // Prefer Chrome for the custom tab when it is installed and enabled
        String packageName = "com.android.chrome";
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent. An
            // installed but disabled package leaves the intent unpinned.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (info.enabled) {
                customTabsIntent.intent.setPackage(packageName);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Chrome is missing; the default browser is used
        }
        customTabsIntent.launchUrl(context, Uri.parse(url));

    }

    /**
     * Shown once the flexible update has downloaded. LENGTH_INDEFINITE keeps it on screen until it
     * is dismissed or its action is tapped, and the action asks the update manager to complete the
     * install, which restarts the app.
     */
    private void showUpdateSnackbar() {


        Snackbar snackbar = Snackbar.make(
                findViewById(android.R.id.content),
                "New app is ready!",
                Snackbar.LENGTH_INDEFINITE

        );
        snackbar.setAction("INSTALL", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.show();

    }


    /**
     * Order matters here. appUpdateManager exists before checkForAppUpdate; views are found before
     * loadDayInfo, loadPanchak, loadVichudo and showSuvichar write to them; and loadingDialog and
     * mainHandler are set before any click handler can run. The panchang values are computed once
     * here, and only the clock refreshes afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        checkForAppUpdate();
        LinearLayout bannerAdContainer = findViewById(ViewIds.banner_ad_container);
        TextView loadingAdText = findViewById(ViewIds.loading_ad_text);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        bannerAdContainer.addView(adView);
        adView.loadAd(adRequest);

        // The loading text is hidden whether the banner loads or fails, so it does not stay up
        // after either result.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                loadingAdText.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loadingAdText.setVisibility(View.GONE);
            }
        });
        loadingDialog = new LoadingDialog(this);
        mainHandler = new Handler(Looper.getMainLooper());
        suvicharText = findViewById(ViewIds.suvichar_text);
        calendarCard = findViewById(ViewIds.calendar_card);
        moreAppsCard = findViewById(ViewIds.more_apps_card);
        shareAppCard = findViewById(ViewIds.share_app_card);
        shareImage = findViewById(ViewIds.share_image);


        dateText = findViewById(ViewIds.date_text);
        clockText = findViewById(ViewIds.clock_text);
        fullDayText = findViewById(ViewIds.full_day_text);
        monthNameText = findViewById(ViewIds.month_name_text);
        tithiText = findViewById(ViewIds.tithi_text);
        sunriseText = findViewById(ViewIds.sunrise_text);
        sunsetText = findViewById(ViewIds.sunset_text);
        moonriseText = findViewById(ViewIds.moonrise_text);
        moonsetText = findViewById(ViewIds.moonset_text);
        rashiText = findViewById(ViewIds.rashi_text);
        panchakText = findViewById(ViewIds.panchak_text);
        vichudoText = findViewById(ViewIds.vichudo_text);
        vichudoLayout = findViewById(ViewIds.vichudo_layout);
        panchakLayout = findViewById(ViewIds.panchak_layout);
        varsadNakshtroText = findViewById(ViewIds.varsad_nakshtro_text);
        choghadiyaText = findViewById(ViewIds.choghadiya_text);
        bannerImage = findViewById(ViewIds.banner_image);
        choghadiyaLayout = findViewById(ViewIds.choghadiya_layout);

        // Glide loads the bundled banner drawable into bannerImage off the main thread, with the
        // request tied to this activity's lifecycle.
        Glide.with(this)
                .load(R.drawable.main_banner)
                .into(bannerImage);

        // Each tap builds a new non-cancelable prompt. The rewarded ad is requested only after the
        // user agrees, not ahead of time.
        choghadiyaLayout.setOnClickListener(view -> {
            View view1=LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_reward_ad, null,false);
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle("ચોઘડિયા");
            builder.setMessage("ચોઘડિયા જોવા માટે પહેલા જાહેરાત જોવી પડશે");
            builder.setView(view1);
            rewardDialog = builder.create();
            rewardDialog.setCancelable(false);
            rewardDialog.show();
            AppCompatButton noThanks = view1.findViewById(ViewIds.btn_no_thanks);
            AppCompatButton watchAdBtn = view1.findViewById(ViewIds.btn_watch_ad);
            watchAdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The prompt closes before the load starts, and the loading dialog covers the
                    // wait. It is dismissed with dismissAllowingStateLoss so that a result
                    // arriving after the state is saved does not throw.
                    rewardDialog.dismiss();
                    loadingDialog.show(getSupportFragmentManager(), "rewardAdDialog");
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    RewardedAd.load(MainActivity.this, getString(R.string.rewarded_ad_id), adRequest1, new RewardedAdLoadCallback() {

                                // A failed load still opens ChogadhiyaActivity, so the screen
                                // stays reachable without an ad.
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    loadingDialog.dismissAllowingStateLoss();
                                    Intent intent = new Intent(MainActivity.this, ChogadhiyaActivity.class);
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                    loadingDialog.dismissAllowingStateLoss();
                                    // Opening ChogadhiyaActivity is tied to the ad closing or
                                    // failing to show, handled by the callback set below, not to
                                    // the reward.
                                    rewardedAd.show(MainActivity.this, new OnUserEarnedRewardListener() {
                                            @Override
                                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                                            }

                                    });
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            Intent intent = new Intent(MainActivity.this, ChogadhiyaActivity.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            super.onAdFailedToShowFullScreenContent(adError);
                                            Intent intent = new Intent(MainActivity.this, ChogadhiyaActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                }

                            }
                    );
                }
            });
            noThanks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rewardDialog.dismiss();
                }
            });

        });


        suvicharText.setSelected(true);
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Html.fromHtml turns any markup in the displayed text into plain text before it
                // is shared.
                String SuvicharText = Html.fromHtml(suvicharText.getText().toString()).toString();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The shared text wraps the suvichar in asterisks, then adds a fixed line and
                // AppLinks.appLink.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "*" + SuvicharText + "* \n\n\n" + "\uD83D\uDC47 \uD83D\uDC47 વધુ વાંચો \uD83D\uDC47 \uD83D\uDC47 \n" + AppLinks.appLink);
                shareIntent.setType("text/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "send"));
            }
        });

        // Follows the back-press pattern with a 2500 ms wait. If a shared interstitial is ready,
        // the loading dialog covers the delay, the ad shows, and CalendarStartActivity opens after
        // the ad closes or fails to show. With no ad ready, the screen opens at once.
        calendarCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppLinks.interstitialAd != null) {
                    loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
                    mainHandler.postDelayed(pendingAd = new Runnable() {
                        @Override
                        public void run() {
                            pendingAd = null;
                            loadingDialog.dismiss();
                            AppLinks.interstitialAd.show(MainActivity.this);
                            AppLinks.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // adDismissed goes back to false when the ad closes, before
                                    // the reload request and the screen change.
                                    adDismissed = false;
                                    AppLinks.loadInterstitialAd(MainActivity.this);

                                    Intent intent = new Intent(MainActivity.this, CalendarStartActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    // A failed show discards the ad, asks for a new one and
                                    // continues to the screen as if no ad had been shown.
                                    AppLinks.interstitialAd = null;
                                    AppLinks.loadInterstitialAd(MainActivity.this);


                                    Intent intent = new Intent(MainActivity.this, CalendarStartActivity.class);
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad showed the full screen content.
                                    adDismissed = true;
                                    AppLinks.interstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    }, pendingAdDelay = 2500);
                } else {
                    Intent intent = new Intent(MainActivity.this, CalendarStartActivity.class);
                    startActivity(intent);
                }

            }
        });

        // Asks for confirmation first. The positive button opens a publisher search in the store
        // app, with NO_HISTORY so the store activity is not kept in the history stack once the
        // user leaves it.
        moreAppsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this );
                builder.setMessage("If Enjoy playing this app, you choose Our other more application," + "if download our Other app Then go to Store." + "Thanks for your Support!");
                builder.setPositiveButton("More App Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("market://search?q=pub: Sample Studio");
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // setPackage targets the store app directly instead of offering a chooser.
                        goToMarket.setPackage("com.android.vending");
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        startActivity(goToMarket);
                    }
                });

                builder.setNegativeButton("No,Thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        });

        // Sends a fixed Gujarati invitation plus a store listing link built from this app's
        // package name, so the link follows the package the app is installed under.
        shareAppCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "*તમારા મિત્રો ને પણ શેર કરો ગુજરાતી કેલેન્ડર - પંચાંગ*" + "\n\nદરેક ગુજરાતીના મોબાઈલમાં આ એપ્લિકેશન તો હોવી જ જોઈએ. \n" +
                        "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                shareIntent.setType("text/html");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "send"));

            }
        });
        findViewById(ViewIds.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PrivacyActivity.class);
                startActivity(intent);
            }
        });
        findViewById(ViewIds.play_games).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl(MainActivity.this, gamezopUrl);
            }
        });
        // One Calendar instant feeds both the date and the time, so the two agree. Calendar.MONTH
        // is zero-based: for example, March gives 2, so checkMonth is 3, matching the 1-based
        // month_no in the asset.
        Calendar calendar = Calendar.getInstance();
        int checkMonth = calendar.get(Calendar.MONTH)+1;
        // Uses Locale.US, so the output matches "livedate" in the asset, with two-digit day and
        // month in ASCII digits separated by hyphens.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String checkDate = simpleDateFormat.format(calendar.getTime());
        // The time uses the same hh:mm a pattern and locale as loadDayInfo's parser, so
        // currentTime parses back to the minute.
        SimpleDateFormat sdfCurrentTime = new SimpleDateFormat("hh:mm a", Locale.US);
        String currentTime = sdfCurrentTime.format(calendar.getTime());
        loadDayInfo(checkMonth,checkDate,currentTime);
        handler = new Handler(getMainLooper());
        // The first run comes after 3 ms, then each run re-posts itself 1000 ms later. Locale.US
        // fixes the clock's AM/PM text regardless of device locale, like currentTime above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
                String currentTime = sdf.format(new Date());
                clockText.setText(currentTime);
                handler.postDelayed(this, 1000);
            }
        },3);

        System.out.println("CHECK_CURRUNT_MONTH === " + checkMonth);
        // These run after the views are bound; each reads its asset and sets its text once.
        loadPanchak();
        loadVichudo();
        showSuvichar();

        // Same ad-gated pattern and 2500 ms wait as the calendar card, leading to PanchakActivity.
        panchakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppLinks.interstitialAd != null) {
                    loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
                    mainHandler.postDelayed(pendingAd = new Runnable() {
                        @Override
                        public void run() {
                            pendingAd = null;
                            loadingDialog.dismiss();
                            AppLinks.interstitialAd.show(MainActivity.this);
                            AppLinks.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    adDismissed = false;
                                    AppLinks.loadInterstitialAd(MainActivity.this);

                                    Intent intent = new Intent(MainActivity.this, PanchakActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    AppLinks.interstitialAd = null;
                                    AppLinks.loadInterstitialAd(MainActivity.this);


                                    Intent intent = new Intent(MainActivity.this, PanchakActivity.class);
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad showed the full screen content.
                                    adDismissed = true;
                                    AppLinks.interstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    }, pendingAdDelay = 2500);
                } else {
                    Intent intent = new Intent(MainActivity.this, PanchakActivity.class);
                    startActivity(intent);
                }

            }
        });
        // Same ad-gated pattern and 2500 ms wait as the calendar card, leading to VichudoActivity.
        vichudoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppLinks.interstitialAd != null) {
                    loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
                    mainHandler.postDelayed(pendingAd = new Runnable() {
                        @Override
                        public void run() {
                            pendingAd = null;
                            loadingDialog.dismiss();
                            AppLinks.interstitialAd.show(MainActivity.this);
                            AppLinks.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    adDismissed = false;
                                    AppLinks.loadInterstitialAd(MainActivity.this);

                                    Intent intent = new Intent(MainActivity.this, VichudoActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    AppLinks.interstitialAd = null;
                                    AppLinks.loadInterstitialAd(MainActivity.this);


                                    Intent intent = new Intent(MainActivity.this, VichudoActivity.class);
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad showed the full screen content.
                                    adDismissed = true;
                                    AppLinks.interstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    }, pendingAdDelay = 2500);
                } else {
                    Intent intent = new Intent(MainActivity.this, VichudoActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Same ad-gated pattern and 2500 ms wait as the calendar card, leading to
        // VarsadNakshtroActivity.
        varsadNakshtroText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppLinks.interstitialAd != null) {
                    loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
                    mainHandler.postDelayed(pendingAd = new Runnable() {
                        @Override
                        public void run() {
                            pendingAd = null;
                            loadingDialog.dismiss();
                            AppLinks.interstitialAd.show(MainActivity.this);
                            AppLinks.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    adDismissed = false;
                                    AppLinks.loadInterstitialAd(MainActivity.this);

                                    Intent intent = new Intent(MainActivity.this, VarsadNakshtroActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    AppLinks.interstitialAd = null;
                                    AppLinks.loadInterstitialAd(MainActivity.this);


                                    Intent intent = new Intent(MainActivity.this, VarsadNakshtroActivity.class);
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad showed the full screen content.
                                    adDismissed = true;
                                    AppLinks.interstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    }, pendingAdDelay = 2500);
                } else {
                    Intent intent = new Intent(MainActivity.this, VarsadNakshtroActivity.class);
                    startActivity(intent);
                }
            }
        });


    }


    /**
     * Reads the panchak asset the same way as readSuvicharJson. A null return on IOException ends
     * up in loadPanchak's catch-all.
     */
    public String readPanchakJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("panchak_2025.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Reads the vichudo asset the same way as readSuvicharJson. A null return on IOException ends
     * up in loadVichudo's catch-all.
     */
    public String readVichudoJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("vichudo_2025.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Reads the day information asset the same way as readSuvicharJson and returns null on
     * IOException.
     */
    public String readDayInfoJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("day_information_2025.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }



}

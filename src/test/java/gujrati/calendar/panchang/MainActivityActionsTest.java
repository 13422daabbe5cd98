/*
 * Drives the main screen's taps and what each one opens, with an interstitial held in the static
 * AppLinks.interstitialAd. With an ad held, a tap shows a dialog tagged loadingDialog for 2.5
 * seconds and then shows the ad. The target screen opens only when the ad is dismissed.
 * leaveAndReturnWhileTheAdWaits checks that this wait starts over when the screen is stopped and
 * resumed; IntroActivityTest reuses it. Other tests cover the choghadiya rewarded-ad prompt,
 * sharing through a chooser, the store, privacy and games links, and the exit dialog. A final test
 * drives an in-app update through a fake update manager injected by reflection.
 */
package gujrati.calendar.panchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import gujrati.calendar.panchang.panchak.PanchakActivity;
import gujrati.calendar.panchang.panchak.VarsadNakshtroActivity;
import gujrati.calendar.panchang.panchak.VichudoActivity;
import utils.AppLinks;

@RunWith(RobolectricTestRunner.class)
public class MainActivityActionsTest {

    @After
    public void dropHeldAd() {
        // The held ad is static, so clearing it after each test keeps one test's ad from being
        // shown in the next.
        AppLinks.interstitialAd = null;
    }

    private static Intent nextIntent(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Sharing goes through a chooser; the text is read from the intent the chooser wraps in
     * EXTRA_INTENT.
     */
    private static String sharedText(Activity activity) {
        Intent chooser = nextIntent(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void rowsAndCardsOpenTheirScreens() {
        MainActivity activity = MainActivityTest.start();
        Idle.now();
        activity.findViewById(R.id.calendar_card).performClick();
        assertEquals(CalendarStartActivity.class.getName(), Idle.started(activity));
        activity.findViewById(R.id.panchak_layout).performClick();
        assertEquals(PanchakActivity.class.getName(), Idle.started(activity));
        activity.findViewById(R.id.vichudo_layout).performClick();
        assertEquals(VichudoActivity.class.getName(), Idle.started(activity));
        activity.findViewById(R.id.varsad_nakshtro_text).performClick();
        assertEquals(VarsadNakshtroActivity.class.getName(), Idle.started(activity));
    }

    /** An interstitial that a test holds: it records what the screen does with it. */
    static class HeldAd extends InterstitialAd {
        /**
         * Stays null until show() is called, which lets tests prove the ad has not been shown yet.
         */
        Activity shownOn;
        /**
         * Keeps the callback the screen registered, so a test can fire the showed and dismissed
         * events itself.
         */
        FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
            // Only records the activity; no ad appears, and the test plays the rest of the ad's
            // lifecycle through callback.
            shownOn = activity;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    @Test
    public void aHeldInterstitialShowsAfterTheLoadingDialogAndThenTheScreenOpens() {
        MainActivity activity = MainActivityTest.start();
        HeldAd ad = new HeldAd();
        AppLinks.interstitialAd = ad;
        activity.findViewById(R.id.calendar_card).performClick();
        Idle.now();
        // Once posted work has run, the loading dialog is up and nothing has been started yet.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
        assertNull(Idle.started(activity));
        // After 2500 ms the dialog is gone and the ad has been shown on this same activity.
        Idle.forMillis(2500);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
        assertEquals(activity, ad.shownOn);
        // When the ad reports it is showing, adDismissed becomes true and the static ad is
        // cleared, so the same ad cannot be shown twice.
        ad.callback.onAdShowedFullScreenContent();
        assertTrue(MainActivity.adDismissed);
        assertNull(AppLinks.interstitialAd);
        // Dismissal sets adDismissed back to false, and only then does the calendar screen open.
        ad.callback.onAdDismissedFullScreenContent();
        assertFalse(MainActivity.adDismissed);
        assertEquals(CalendarStartActivity.class.getName(), Idle.started(activity));
    }

    /**
     * Holds an ad, taps, and leaves the screen while the loading dialog waits: nothing shows
     * while the screen is away, and on its return the dialog waits again before the ad shows.
     */
    static HeldAd leaveAndReturnWhileTheAdWaits(ActivityController<? extends FragmentActivity> screen, int tapped) {
        // The ad is held before the tap so the tap takes the loading-dialog path.
        HeldAd ad = new HeldAd();
        AppLinks.interstitialAd = ad;
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        screen.get().findViewById(tapped).performClick();
        Idle.now();
        // The screen stops right after the tap, while the dialog is still waiting.
        screen.pause().stop();
        // Running out the full wait while stopped must neither show the ad nor leave the dialog
        // behind.
        Idle.forMillis(2500);
        assertNull(ad.shownOn);
        assertNull(fragments.findFragmentByTag("loadingDialog"));
        // On return the dialog comes back and a second 2500 ms wait runs before the ad shows on
        // the returned screen.
        screen.start().resume();
        Idle.now();
        assertNotNull(fragments.findFragmentByTag("loadingDialog"));
        assertNull(ad.shownOn);
        Idle.forMillis(2500);
        assertNull(fragments.findFragmentByTag("loadingDialog"));
        assertEquals(screen.get(), ad.shownOn);
        // The ad is returned so the caller can fire dismissal and check its own target screen.
        return ad;
    }

    @Test
    public void aCardTappedJustBeforeLeavingShowsItsAdOnReturn() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        leaveAndReturnWhileTheAdWaits(screen, R.id.calendar_card).callback.onAdDismissedFullScreenContent();
        assertEquals(CalendarStartActivity.class.getName(), Idle.started(screen.get()));
    }

    @Test
    public void choghadiyaPromptClosesOrOpensTheListAfterTheRewardedAd() {
        MainActivity activity = MainActivityTest.start();
        activity.findViewById(R.id.choghadiya_layout).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // "No thanks" closes the prompt and opens nothing.
        prompt.findViewById(R.id.btn_no_thanks).performClick();
        assertFalse(prompt.isShowing());
        assertNull(Idle.started(activity));

        activity.findViewById(R.id.choghadiya_layout).performClick();
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_watch_ad).performClick();
        assertFalse(prompt.isShowing());
        // Watching the ad closes the prompt and commits a rewardAdDialog fragment; true means a
        // transaction was pending.
        assertTrue(activity.getSupportFragmentManager().executePendingTransactions());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("rewardAdDialog"));
        Idle.now();
        // After posted work runs, the reward dialog is gone and the choghadiya list has opened.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("rewardAdDialog"));
        assertEquals(ChogadhiyaActivity.class.getName(), Idle.started(activity));

        // The ad's answer may come after the user has left the screen.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.choghadiya_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch_ad).performClick();
        // Here the screen stops before the ad's answer arrives; the reward dialog must still be
        // removed and not stay on the stopped screen.
        screen.pause().stop();
        Idle.now();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("rewardAdDialog"));
    }

    @Test
    public void sharesTheQuoteAndTheApp() {
        MainActivity activity = MainActivityTest.start();
        String quote = ((TextView) activity.findViewById(R.id.suvichar_text)).getText().toString();
        CalendarStartActivityTest.assertWordOn(activity, R.id.share_label, R.id.share_image, "શેર");
        Idle.tap(activity.findViewById(R.id.share_label));
        String text = sharedText(activity);
        // The quote is shared wrapped in asterisks at the start, and the text ends with the app
        // link.
        assertTrue(text.startsWith("*" + quote + "*"));
        assertTrue(text.endsWith(AppLinks.appLink));
        activity.findViewById(R.id.share_app_card).performClick();
        // Sharing the app ends with the store listing URL for this package.
        assertTrue(sharedText(activity).endsWith("https://play.google.com/store/apps/details?id=gujrati.calendar.panchang"));
    }

    @Test
    public void moreAppsPrivacyAndGamesOpenTheirPages() {
        MainActivity activity = MainActivityTest.start();
        activity.findViewById(R.id.more_apps_card).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // More apps asks first; only the positive button starts the store search, which targets
        // the store package directly.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.now();
        Intent store = nextIntent(activity);
        assertEquals(Uri.parse("market://search?q=pub: Sample Studio"), store.getData());
        assertEquals("com.android.vending", store.getPackage());

        activity.findViewById(R.id.privacy_policy).performClick();
        Intent privacy = nextIntent(activity);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy screen is built from the very intent the main screen started, and its text
        // is then checked.
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        String shown = ((TextView) page.findViewById(R.id.privacy_text)).getText().toString();
        assertTrue(shown.contains("introduction slides"));

        activity.findViewById(R.id.play_games).performClick();
        Intent games = nextIntent(activity);
        assertEquals(Intent.ACTION_VIEW, games.getAction());
        // Games open as a plain VIEW intent on MainActivity.gamezopUrl.
        assertEquals(Uri.parse(MainActivity.gamezopUrl), games.getData());
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity activity = MainActivityTest.start();
        // Back opens exitDialog instead of finishing. "No" closes it and keeps the screen; "yes"
        // closes it and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.findViewById(R.id.btn_exit_no).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.btn_exit_yes).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDownloadedUpdateOffersInstall() throws Exception {
        MainActivity activity = MainActivityTest.start();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(activity);
        // The fake reports an update with version code 2 as available.
        updates.setUpdateAvailable(2);
        // The update manager field and checkForAppUpdate are private, so reflection swaps in the
        // fake and runs the check.
        Field manager = MainActivity.class.getDeclaredField("appUpdateManager");
        manager.setAccessible(true);
        manager.set(activity, updates);
        Method check = MainActivity.class.getDeclaredMethod("checkForAppUpdate");
        check.setAccessible(true);
        check.invoke(activity);
        Idle.now();
        // The check started an update flow, which the fake shows as its confirmation dialog.
        assertTrue(updates.isConfirmationDialogVisible());
        // The fake plays accept, download start and download complete in that order. The screen
        // then shows a snackbar with an INSTALL action in its content view.
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        Idle.now();
        View content = activity.findViewById(android.R.id.content);
        TextView message = content.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("New app is ready!", message.getText().toString());
        TextView install = content.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("INSTALL", install.getText().toString());
        install.performClick();
        // Tapping INSTALL starts the install, which the fake reports by making its install splash
        // visible.
        assertTrue(updates.isInstallSplashScreenVisible());
    }
}

/*
 * Drives the calendar start screen under Robolectric: month paging in its ViewFlipper, arrow words
 * over the arrow images, icons opening the other screens, the house ad, sharing and rating.
 * assertMonthShown ties three checks to one month index: the displayed child, five views'
 * backgrounds, and the last AppLinks log message. Tests begin at the clock's month and step
 * relative to it.
 */
package gujrati.calendar.panchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import utils.AppLinks;

@RunWith(RobolectricTestRunner.class)
public class CalendarStartActivityTest {
    /**
     * Expected background per month index, 0 for January as Calendar.MONTH counts; the order is
     * the screen's own pairing of months to images, not the image numbering.
     */
    private static final int[] backgrounds = {R.drawable.bgImg1, R.drawable.bgImg2, R.drawable.bgImg10, R.drawable.bgImg4, R.drawable.bgImg7, R.drawable.bgImg11, R.drawable.bgImg6, R.drawable.bgImg3, R.drawable.bgImg9, R.drawable.bgImg12, R.drawable.bgImg5, R.drawable.bgImg13};
    /**
     * Same values, in the same order, as the EventNames constants.
     */
    private static final String[] events = {"january", "february", "march", "april", "may", "june", "july", "august", "september", "october", "november", "december"};

    private static CalendarStartActivity start() {
        return Robolectric.buildActivity(CalendarStartActivity.class).setup().get();
    }

    private static int shownMonth(Activity activity) {
        return ((ViewFlipper) activity.findViewById(R.id.flipper)).getDisplayedChild();
    }

    private static void assertMonthShown(Activity activity, int month) {
        assertEquals(month, shownMonth(activity));
        for (int id : new int[]{R.id.left_button, R.id.right_button, R.id.footer_button, R.id.container_layout, R.id.bottom_layout}) {
            assertEquals(backgrounds[month], shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId());
        }
        // AppLinks.logEvent writes through Log.i with tag AppLinks, so the last such entry is the
        // event for the page most recently shown.
        assertEquals(events[month], ShadowLog.getLogsForTag("AppLinks").get(ShadowLog.getLogsForTag("AppLinks").size() - 1).msg);
    }

    @Test
    public void opensOnTheCurrentMonthAndWrapsAroundTheYear() {
        CalendarStartActivity activity = start();
        assertEquals(12, ((ViewFlipper) activity.findViewById(R.id.flipper)).getChildCount());
        assertMonthShown(activity, Calendar.getInstance().get(Calendar.MONTH));
        // Steps forward from the run date's month, so the wrap is tested from December however far
        // away that is.
        while (shownMonth(activity) != 11) {
            activity.findViewById(R.id.next_image).performClick();
        }
        assertMonthShown(activity, 11);
        activity.findViewById(R.id.next_image).performClick();
        assertMonthShown(activity, 0);
        activity.findViewById(R.id.previous_image).performClick();
        assertMonthShown(activity, 11);
    }

    @Test
    public void arrowWordsLieOnTheArrowsAndPassTheirTapsThrough() {
        CalendarStartActivity activity = start();
        int month = shownMonth(activity);
        assertWordOn(activity, R.id.next_label, R.id.next_image, "›\nઆગળ");
        assertWordOn(activity, R.id.previous_label, R.id.previous_image, "‹\nપાછળ");
        // The tap enters at the window root over the label's centre; the month changes only if the
        // label lets the touch reach the arrow beneath it. Example: month 11 moves to (11 + 1) %
        // 12 = 0.
        Idle.tap(activity.findViewById(R.id.next_label));
        assertMonthShown(activity, (month + 1) % 12);
        Idle.tap(activity.findViewById(R.id.previous_label));
        Idle.tap(activity.findViewById(R.id.previous_label));
        // Two steps back from month + 1 land on month - 1, written as (month + 11) % 12 to stay
        // non-negative: month 0 gives 11.
        assertMonthShown(activity, (month + 11) % 12);
    }

    static void assertWordOn(Activity activity, int labelId, int controlId, String word) {
        Idle.now();
        TextView label = activity.findViewById(labelId);
        assertEquals(word, label.getText().toString());
        // Scrolling the label into view first makes both visible rectangles real on-screen areas,
        // so comparing them is meaningful.
        label.requestRectangleOnScreen(new Rect(0, 0, label.getWidth(), label.getHeight()), true);
        Idle.now();
        Rect shown = new Rect(), control = new Rect();
        assertTrue(label.getGlobalVisibleRect(shown));
        assertTrue(activity.findViewById(controlId).getGlobalVisibleRect(control));
        assertEquals(control, shown);
    }

    @Test
    public void dayInfoAndHolidayIconsOpenOnTheShownMonth() {
        CalendarStartActivity activity = start();
        while (shownMonth(activity) != 1) {
            activity.findViewById(R.id.next_image).performClick();
        }
        activity.findViewById(R.id.day_info_image).performClick();
        Intent dayInfo = shadowOf(activity).getNextStartedActivity();
        DayInfoDetailActivity days = Robolectric.buildActivity(DayInfoDetailActivity.class, dayInfo).setup().get();
        RecyclerView list = days.findViewById(R.id.month_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Drawable names are one-based: month index 1 expects month_bg_2, as index 11 expects
        // month_bg_12 in DayScreensTest.
        assertEquals(R.drawable.month_bg_2, shadowOf(days.findViewById(R.id.next_button).getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.holiday_image).performClick();
        Intent holidays = shadowOf(activity).getNextStartedActivity();
        GujaratiHolidayActivity holidayScreen = Robolectric.buildActivity(GujaratiHolidayActivity.class, holidays).setup().get();
        assertEquals(R.drawable.themeBg1, shadowOf(holidayScreen.findViewById(R.id.headerLayout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void houseAdReplacesTheFailedBannerAndOpensThePromoApp() {
        CalendarStartActivity activity = start();
        Idle.now();
        // After the looper idles, the shimmer placeholder is gone and the container holds exactly
        // one view, the house ad.
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_layout).getVisibility());
        LinearLayout ads = activity.findViewById(R.id.ad_container);
        assertEquals(1, ads.getChildCount());
        assertEquals("Baby Month Photo Frame", ((TextView) ads.findViewById(R.id.ad_title)).getText().toString());
        ads.findViewById(R.id.ad_install_button).performClick();
        // The install button opens AppLinks.promoAppLink through the started intent's data.
        assertEquals(Uri.parse(AppLinks.promoAppLink), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void choghadiyaIconOpensTheBannerScreenWithItsPromo() {
        CalendarStartActivity activity = start();
        activity.findViewById(R.id.choghadiya_image).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GujaratiChoghadiya.class.getName(), intent.getComponent().getClassName());
        GujaratiChoghadiya screen = Robolectric.buildActivity(GujaratiChoghadiya.class, intent).setup().get();
        Idle.now();
        // The choghadiya screen carries its own promo, separate from the start screen's house ad,
        // and its button opens a different store page.
        assertEquals(View.GONE, screen.findViewById(R.id.ad_placeholder_text).getVisibility());
        assertEquals("Happy Birthdy Photo Editor", ((TextView) screen.findViewById(R.id.banner_title)).getText().toString());
        screen.findViewById(R.id.banner_button).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=happybirthday.aibirthdaycake.aibirthdayphoto.frame"),
                shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void anIconTappedJustBeforeLeavingShowsItsAdOnReturn() {
        ActivityController<CalendarStartActivity> screen = Robolectric.buildActivity(CalendarStartActivity.class).setup();
        try {
            MainActivityActionsTest.leaveAndReturnWhileTheAdWaits(screen, R.id.choghadiya_image).callback.onAdDismissedFullScreenContent();
        } finally {
            // interstitialAd is static, so it is cleared even when the call fails, to keep a held
            // ad from reaching later tests.
            AppLinks.interstitialAd = null;
        }
        // The check runs after the ad is dismissed, the point at which the tapped icon's screen is
        // expected to have started.
        assertEquals(GujaratiChoghadiya.class.getName(), Idle.started(screen.get()));
    }

    @Test
    public void sharesTheAppAndAsksBeforeRating() {
        CalendarStartActivity activity = start();
        activity.findViewById(R.id.share_image).performClick();
        // Sharing goes through a chooser, so the text to share sits in the intent carried as
        // EXTRA_INTENT; it must include the app's store page address.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=gujrati.calendar.panchang"));
        activity.findViewById(R.id.rate_image).performClick();
        // Rating first shows a confirmation dialog; its positive button leads to the market URI
        // once the looper has run what the click posted.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.now();
        assertEquals(Uri.parse("market://details?id=gujrati.calendar.panchang"), shadowOf(activity).getNextStartedActivity().getData());
    }
}

/*
 * Tests the first-run intro flow under Robolectric. The launcher intent resolves to the intro
 * screen, whose pager walks three slides with matching dots. Its skip or start control opens the
 * main screen and stores INTRO = 1 in the PREFS preferences. Once that flag is set, a later launch
 * goes straight to the main screen and the intro finishes. launch() finds the activity through the
 * manifest rather than by class, so every test that uses it also checks which screen is the
 * launcher entry. Ads are covered twice: a held interstitial tapped just before the screen leaves,
 * and a failed native ad load that hides the shimmer placeholder.
 */
package gujrati.calendar.panchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import utils.AppLinks;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /** Starts the app as its host does: the manifest's launcher intent names the activity. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The query is the launcher's own one, ACTION_MAIN with CATEGORY_LAUNCHER limited to this
        // package, so the match is whatever the manifest declares as the entry screen.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        // The cast is unchecked because the class comes from a manifest name; it must extend
        // Activity for buildActivity to accept it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // The launcher intent is passed on so the activity sees the same intent a real start would
        // give. setup() runs create, start, resume and visible, so any forwarding to the main
        // screen has already happened on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Both results of leaving the intro are checked together: the next started activity is
     * MainActivity, and the INTRO flag was written.
     */
    private static void assertOpensMain(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Reading with a default of 0 makes an unwritten flag fail, since only a stored 1 passes.
        assertEquals(1, activity.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getInt("INTRO", 0));
    }

    @Test
    public void launcherStartsIntroOnItsFirstSlide() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof IntroActivity);
        ViewPager pager = activity.findViewById(R.id.introPager);
        assertEquals(0, pager.getCurrentItem());
        TextView title = pager.getChildAt(0).findViewById(R.id.slideTitle);
        assertEquals("ગુજરાતી કેલેન્ડર 2025", title.getText().toString());
        // The dots row holds one child per slide, so 3 also fixes the slide count.
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.dotsLayout)).getChildCount());
    }

    /**
     * Dots are TextViews, and their text colour marks which slide is current.
     */
    private static int dotColour(Activity activity, int index) {
        return ((TextView) ((LinearLayout) activity.findViewById(R.id.dotsLayout)).getChildAt(index)).getCurrentTextColor();
    }

    @Test
    public void nextWalksTheSlidesAndStartOpensMainOnce() throws Exception {
        Activity activity = launch();
        View next = activity.findViewById(R.id.nextButton);
        TextView label = activity.findViewById(R.id.nextLabel);
        int active = activity.getColor(R.color.dotActive);
        // One tap moves from slide 0 to slide 1; dot 1 turns active and dot 0 inactive.
        next.performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.introPager)).getCurrentItem());
        assertEquals(active, dotColour(activity, 1));
        assertEquals(activity.getColor(R.color.dotInactive), dotColour(activity, 0));
        assertEquals("NEXT", label.getText().toString());
        next.performClick();
        assertEquals(active, dotColour(activity, 2));
        // On the last slide the label reads START and the next button is made invisible, so only
        // the label can move on.
        assertEquals("START", label.getText().toString());
        assertEquals(View.INVISIBLE, next.getVisibility());
        // Reaching the last slide must not open anything by itself; only the tap on the label
        // does.
        assertNull(Idle.started(activity));
        label.performClick();
        assertOpensMain(activity);
        // The intro finishes itself after opening the main screen, so it is not left beneath it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipFromTheFirstSlideOpensMain() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.skipButton).performClick();
        assertOpensMain(activity);
    }

    @Test
    public void skipJustBeforeLeavingShowsTheAdOnReturn() {
        ActivityController<IntroActivity> screen = Robolectric.buildActivity(IntroActivity.class).setup();
        try {
            // The shared helper holds an ad, taps skip and sends the screen away and back. Only
            // the ad's dismissal callback, fired here, lets the main screen open.
            MainActivityActionsTest.leaveAndReturnWhileTheAdWaits(screen, R.id.skipButton).callback.onAdDismissedFullScreenContent();
        } finally {
            // The held ad lives in a static field, so it is cleared in finally even when the
            // helper's assertions fail.
            AppLinks.interstitialAd = null;
        }
        assertOpensMain(screen.get());
    }

    @Test
    public void laterLaunchGoesStraightToMain() throws Exception {
        // commit() writes synchronously, so the flag is stored before launch() reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putInt("INTRO", 1).commit();
        Activity activity = launch();
        assertOpensMain(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adFailureStopsAndHidesTheShimmer() throws Exception {
        IntroActivity activity = (IntroActivity) launch();
        // The ad loader reports no fill through a callback posted on the main looper. The test
        // therefore waits until the shimmer is GONE before checking that it also stopped and no ad
        // view was added.
        Idle.until(() -> activity.shimmerLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.shimmerLayout.getVisibility());
        assertFalse(activity.shimmerLayout.isShimmerStarted());
        assertEquals(0, activity.adContainer.getChildCount());
    }
}

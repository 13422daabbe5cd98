package gujrati.calendar.panchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /** Starts the app as its host does: the manifest's launcher intent names the activity. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertOpensMain(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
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
        assertEquals(3, ((android.widget.LinearLayout) activity.findViewById(R.id.dotsLayout)).getChildCount());
    }
}

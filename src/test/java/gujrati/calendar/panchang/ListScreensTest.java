/*
 * Checks that the list screens show their bundled JSON assets. Each test reads the same asset the
 * screen reads and compares the adapter count and the first row's texts with it, so the expected
 * values come from the asset instead of fixed numbers. The holiday screen also takes a theme
 * index, applied to its header, title and month titles, and when the banner ad gets no fill it
 * shows a fallback image that links to the promo app. The three span screens share one row layout,
 * checked through assertListsAsset with each screen's title, row label, asset name and list key.
 */
package gujrati.calendar.panchang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gujrati.calendar.panchang.panchak.PanchakActivity;
import gujrati.calendar.panchang.panchak.VarsadNakshtroActivity;
import gujrati.calendar.panchang.panchak.VichudoActivity;
import utils.AppLinks;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void holidayScreenListsEveryMonthInTheHandedTheme() throws Exception {
        // The index is set before the screen is built, so its creation already sees 4. The asserts
        // expect themeBg4 on the header, the title and each month title.
        GujaratiHolidayActivity.setThemeIndex(4);
        GujaratiHolidayActivity activity = Robolectric.buildActivity(GujaratiHolidayActivity.class).setup().get();
        assertEquals(R.drawable.themeBg4, shadowOf(activity.findViewById(R.id.headerLayout).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.themeBg4, shadowOf(activity.findViewById(R.id.titleText).getBackground()).getCreatedFromResId());
        JSONArray months = new JSONObject(AssetText.read(activity, "holidayList.json")).getJSONArray("holidayList");
        RecyclerView list = activity.findViewById(R.id.holidayRecycler);
        assertEquals(months.length(), list.getAdapter().getItemCount());
        // Child 0 is the first row bound during setup's layout pass, which shows the first month
        // in the asset.
        View january = list.getChildAt(0);
        assertEquals(months.getJSONObject(0).getString("month_name"), text(january, R.id.row_title));
        assertEquals(R.drawable.themeBg4, shadowOf(january.findViewById(R.id.row_title).getBackground()).getCreatedFromResId());
        JSONArray holidays = months.getJSONObject(0).getJSONArray("detail");
        LinearLayout rows = january.findViewById(R.id.holidays_layout);
        assertEquals(holidays.length(), rows.getChildCount());
        JSONObject first = holidays.getJSONObject(0);
        // The time column joins the date and the day with a comma and a space, so date "14" and
        // day "X" give "14, X".
        assertEquals(first.getString("date") + ", " + first.getString("day"), text(rows.getChildAt(0), R.id.row_time));
        assertEquals(first.getString("s_detail"), text(rows.getChildAt(0), R.id.row_name));
        assertEquals(first.getString("f_detail"), text(rows.getChildAt(0), R.id.row_detail));

        // The banner load answers no fill; once posted work has run, the fallback image must be
        // showing.
        Idle.now();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerFallback).getVisibility());
        activity.findViewById(R.id.bannerFallbackImage).performClick();
        // Tapping the fallback starts an intent whose data is the promo app link.
        assertEquals(Uri.parse(AppLinks.promoAppLink), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Title and row label are separate parameters because they can differ: the rain nakshatra
     * screen uses one title and a shorter row label. Start and end are shown after fixed prefixes.
     */
    private static void assertListsAsset(Class<? extends Activity> type, String title, String label, String asset, String key) throws Exception {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals(title, text(root, R.id.titleText));
        JSONArray spans = new JSONObject(AssetText.read(activity, asset)).getJSONArray(key);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(spans.length(), list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        JSONObject first = spans.getJSONObject(0);
        assertEquals(label, text(row, R.id.row_label));
        assertEquals("શરૂ: " + first.getString("start"), text(row, R.id.row_start));
        assertEquals("સમાપ્ત: " + first.getString("end"), text(row, R.id.row_end));
        // optString returns "" when the first entry has no name, so the row must then show empty
        // text.
        assertEquals(first.optString("name"), text(row, R.id.row_name));
        // The status view is shown only when the entry has a status key, and is GONE otherwise.
        assertEquals(first.has("status") ? View.VISIBLE : View.GONE, row.findViewById(R.id.row_status).getVisibility());
    }

    @Test
    public void spanScreensListTheirAssetsUnderTheirTitles() throws Exception {
        assertListsAsset(PanchakActivity.class, "પંચક", "પંચક", "panchak_2025.json", "panchakList");
        assertListsAsset(VichudoActivity.class, "વિંછુડો", "વિંછુડો", "vichudo_2025.json", "vichudoList");
        assertListsAsset(VarsadNakshtroActivity.class, "વરસાદ ના નક્ષત્રો", "નક્ષત્ર", "varsad_nakshtra.json", "VarsadNakshtraList");
    }
}

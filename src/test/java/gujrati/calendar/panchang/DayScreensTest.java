/*
 * Tests the choghadiya screen after a date is picked, ChoghadiyaAdapter's marking of the running
 * slot, and the day information screen's month paging, fixed list and ad fallback. pick drives the
 * real date dialog and idles the looper so the lists are filled before checks run. dayInfo sets
 * the static starting month before the activity is built.
 */
package gujrati.calendar.panchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import adapter.ChoghadiyaAdapter;
import model.ChoghadiyaItem;
import utils.AppLinks;

@RunWith(RobolectricTestRunner.class)
public class DayScreensTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ChogadhiyaActivity pick(int year, int month, int day) {
        ChogadhiyaActivity activity = Robolectric.buildActivity(ChogadhiyaActivity.class).setup().get();
        activity.findViewById(R.id.date_picker_layout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so Calendar.MARCH with 20 means 20 March.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.now();
        return activity;
    }

    @Test
    public void aPickedDateFillsBothListsAndTheLabels() {
        ChogadhiyaActivity activity = pick(2025, Calendar.MARCH, 20);
        View screen = activity.getWindow().getDecorView();
        assertEquals("સૂર્યોદય - 06:45 AM", text(screen, R.id.sunrise_text));
        assertEquals("ચંદ્રોદય - 06:51 PM", text(screen, R.id.moonrise_text));
        RecyclerView day = activity.findViewById(R.id.day_choghadiya_list);
        RecyclerView night = activity.findViewById(R.id.night_choghadiya_list);
        assertEquals(8, day.getAdapter().getItemCount());
        assertEquals(8, night.getAdapter().getItemCount());
        View first = day.getLayoutManager().findViewByPosition(0);
        assertEquals("શુભ", text(first, R.id.row_name));
        // The first day slot opens at the sunrise time shown above, 06:45 AM.
        assertEquals("06:45 AM - 08:16 AM", text(first, R.id.row_time));
        assertEquals("અમૃત", text(night.getLayoutManager().findViewByPosition(0), R.id.row_name));
    }

    @Test
    public void aDateTheAssetLacksLeavesTheListsEmpty() {
        // A date missing from the asset must leave both lists empty rather than fail.
        ChogadhiyaActivity activity = pick(2025, Calendar.MARCH, 21);
        assertTrue(activity.dayItems.isEmpty());
        assertTrue(activity.nightItems.isEmpty());
    }

    @Test
    public void todaysListMarksTheSlotHoldingTheCurrentTime() {
        ArrayList items = new ArrayList();
        items.add(new ChoghadiyaItem(1, "અમૃત", "12:00 AM", "11:59 PM", "", "#2E7D32", ""));
        // A slot whose start equals its end can never satisfy the strict comparison, so this one
        // is never marked; the first slot covers every minute except its two bounds.
        items.add(new ChoghadiyaItem(1, "રોગ", "11:59 PM", "11:59 PM", "", "#C62828", ""));
        // A zone where the clock reads noon now, so no run falls on the first slot's excluded bounds.
        TimeZone saved = TimeZone.getDefault();
        // 43200000 ms is twelve hours and 86400000 ms is a day, so the offset is noon minus the
        // UTC time of day. Example: at 05:00 UTC the offset is +7 h and local time reads 12:00; at
        // 20:00 UTC it is −8 h.
        TimeZone.setDefault(new SimpleTimeZone((int) (43200000L - System.currentTimeMillis() % 86400000L), "noon"));
        try {
            marksOnlyTodaysRunningSlot(items);
        } finally {
            // The default zone is global, so it is put back even when an assertion fails.
            TimeZone.setDefault(saved);
        }
    }

    private static void marksOnlyTodaysRunningSlot(ArrayList items) {
        // flag 0 runs the same items and must mark nothing, showing that the marker needs both the
        // flag and the time.
        for (int flag : new int[]{1, 0}) {
            RecyclerView.Adapter adapter = new ChoghadiyaAdapter(RuntimeEnvironment.getApplication(), items, flag);
            FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
            for (int i = 0; i < 2; i++) {
                // Rows are created and bound directly, without a RecyclerView; the FrameLayout
                // only supplies layout parameters for inflation.
                RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 0);
                adapter.bindViewHolder(row, i);
                boolean marked = row.itemView.findViewById(R.id.row_now).getVisibility() == View.VISIBLE;
                assertEquals(flag == 1 && i == 0, marked);
            }
        }
    }

    private static DayInfoDetailActivity dayInfo(int month) {
        DayInfoDetailActivity.setCurrentMonth(month);
        return Robolectric.buildActivity(DayInfoDetailActivity.class).setup().get();
    }

    private static String firstRow(DayInfoDetailActivity activity) {
        RecyclerView list = activity.findViewById(R.id.month_list);
        return text(list.getChildAt(0), R.id.row_title);
    }

    @Test
    public void dayScreenShowsTheHandedMonthAndWrapsAtTheYearEnd() {
        DayInfoDetailActivity activity = dayInfo(11);
        assertEquals("01 | 01 ડિસેમ્બર 2025, સોમવાર", firstRow(activity));
        assertEquals(R.drawable.month_bg_12, shadowOf(activity.findViewById(R.id.month_list).getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.next_button).performClick();
        Idle.now();
        // Next from December wraps to January of the same data year, 2025, not to the following
        // year.
        assertEquals("01 | 01 જાન્યુઆરી 2025, બુધવાર", firstRow(activity));
        assertEquals(R.drawable.month_bg_1, shadowOf(activity.findViewById(R.id.prev_button).getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.prev_button).performClick();
        Idle.now();
        assertEquals("01 | 01 ડિસેમ્બર 2025, સોમવાર", firstRow(activity));
    }

    @Test
    public void dayScreenRefusesTouchScrollingAndPromotesAfterTheBannerFails() {
        DayInfoDetailActivity activity = dayInfo(0);
        RecyclerView list = activity.findViewById(R.id.month_list);
        // The list's layout manager reports that it cannot scroll vertically.
        assertFalse(list.getLayoutManager().canScrollVertically());
        Idle.now();
        // After idling, the custom ad layout is shown in place of the banner, and its image opens
        // the promo link.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.custom_ad_layout).getVisibility());
        activity.findViewById(R.id.custom_ad_image).performClick();
        assertEquals(Uri.parse(AppLinks.promoAppLink), shadowOf(activity).getNextStartedActivity().getData());
    }
}

/*
 * Checks what the main screen shows. The private loadDayInfo, reached by reflection, fills the
 * day's fields and running choghadiya from the assets for a given date and time. Panchak and
 * vichudo show their "not today" text when now is outside every window. A quote comes from
 * suvichar.json, a clock ticks and stops once the screen is destroyed, and a banner image loads.
 * start() is shared with MainActivityActionsTest. The locale test reruns loadDayInfo under the
 * Korean default locale to show that reading times from the assets does not depend on the device
 * locale.
 */
package gujrati.calendar.panchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDayAndItsRunningChoghadiyaFromTheAsset() throws Exception {
        MainActivity activity = start();
        // loadDayInfo takes an int, a date as dd-MM-yyyy and a time as hh:mm a. The same call with
        // a later time selects a different choghadiya slot.
        Method loadDayInfo = MainActivity.class.getDeclaredMethod("loadDayInfo", int.class, String.class, String.class);
        loadDayInfo.setAccessible(true);
        loadDayInfo.invoke(activity, 3, "20-03-2025", "10:00 AM");
        assertEquals("20-03-2025", text(activity, R.id.date_text));
        assertEquals("ગુરુવાર", text(activity, R.id.full_day_text));
        assertEquals("ફાગણ", text(activity, R.id.month_name_text));
        assertEquals("છઠ", text(activity, R.id.tithi_text));
        assertEquals("06:45 AM", text(activity, R.id.sunrise_text));
        assertEquals("06:51 PM", text(activity, R.id.sunset_text));
        assertEquals("12:41 AM", text(activity, R.id.moonrise_text));
        assertEquals("11:26 AM", text(activity, R.id.moonset_text));
        assertEquals("આજે જન્મેલા બાળકો ની રાશિ વૃશ્ચિક (ન, ય)", text(activity, R.id.rashi_text));
        // 09:46 AM - 11:17 AM is ઉદ્વેગ on that day.
        assertEquals("ઉદ્વેગ", text(activity, R.id.choghadiya_text));
        // At 09:00 PM on the same date the running slot is a night one, so the text changes.
        loadDayInfo.invoke(activity, 3, "20-03-2025", "09:00 PM");
        assertEquals("ચલ", text(activity, R.id.choghadiya_text));
    }

    @Test
    public void panchakAndVichudoAreCheckedAgainstTheCurrentMoment() throws Exception {
        MainActivity activity = start();
        // The sample windows all lie in 2025; today's moment is in none of them.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US);
        Date now = new Date();
        for (String[] asset : new String[][]{{"panchak_2025.json", "panchakList"}, {"vichudo_2025.json", "vichudoList"}}) {
            JSONArray list = new JSONObject(AssetText.read(activity, asset[0])).getJSONArray(asset[1]);
            for (int i = 0; i < list.length(); i++) {
                // Each window must start at or after now, or end at or before now. Now then falls
                // in none of them, which is the condition the expected "not today" text needs.
                assertTrue(!now.after(format.parse(list.getJSONObject(i).getString("start")))
                        || !now.before(format.parse(list.getJSONObject(i).getString("end"))));
            }
        }
        assertEquals("આજે નથી", text(activity, R.id.panchak_text));
        assertEquals("આજે નથી", text(activity, R.id.vichudo_text));
    }

    @Test
    public void showsAQuoteTheBannerAndATickingClock() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        JSONArray quotes = new JSONObject(AssetText.read(activity, "suvichar.json")).getJSONArray("suvicharList");
        String quote = text(activity, R.id.suvichar_text);
        boolean found = false;
        for (int i = 0; i < quotes.length(); i++) {
            // |= keeps found true once any entry matches, whatever the later entries are.
            found |= quotes.getString(i).equals(quote);
        }
        // The quote is the failure message, so a mismatch shows which text was on screen.
        assertTrue(quote, found);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_ad_text).getVisibility());
        Idle.forMillis(1100);
        // After 1100 ms the clock shows two-digit hours and minutes followed by AM or PM.
        assertTrue(text(activity, R.id.clock_text).matches("\\d\\d:\\d\\d (AM|PM)"));
        ImageView banner = activity.findViewById(R.id.banner_image);
        Idle.until(() -> banner.getDrawable() != null);
        assertNotNull(banner.getDrawable());
        // A closed screen's clock stops.
        screen.pause().stop().destroy();
        ((TextView) activity.findViewById(R.id.clock_text)).setText("");
        // The text is cleared after destroy and the same time is advanced again. If it stays
        // empty, no tick wrote to it.
        Idle.forMillis(1100);
        assertEquals("", text(activity, R.id.clock_text));
    }

    @Test
    public void readsTheAssetsTimesWhateverTheDeviceLocale() throws Exception {
        Locale deviceLocale = Locale.getDefault();
        // A non-Latin locale is set before the screen is created, so both its setup and
        // loadDayInfo run under it.
        Locale.setDefault(Locale.KOREA);
        try {
            MainActivity activity = start();
            Method loadDayInfo = MainActivity.class.getDeclaredMethod("loadDayInfo", int.class, String.class, String.class);
            loadDayInfo.setAccessible(true);
            loadDayInfo.invoke(activity, 3, "20-03-2025", "10:00 AM");
            assertEquals("ઉદ્વેગ", text(activity, R.id.choghadiya_text));
        } finally {
            // The default locale is restored in finally so later tests run under the device locale
            // even if an assertion fails.
            Locale.setDefault(deviceLocale);
        }
    }
}

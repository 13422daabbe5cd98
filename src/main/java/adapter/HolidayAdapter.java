/*
 * Builds one card per holiday month. The header takes the month name and, when themeIndex is in
 * range, a theme drawable. The card's inner LinearLayout is refilled with one inflated
 * item_holiday row per DayDetail. A card's row count varies, so these inner rows are built on
 * every bind rather than cached in the ViewHolder.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import gujrati.calendar.panchang.R;
import common.ViewIds;

import utils.DayDetail;
import utils.MonthData;

/**
 * One row per month: its name on a header in the theme's colour, then each of its holidays.
 */
public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.ViewHolder> {
    /**
     * Twelve header drawables picked by themeIndex; an index outside 0 to 11 leaves the header's
     * layout background as it is.
     */
    private static final int[] themes = {R.drawable.themeBg0, R.drawable.themeBg1, R.drawable.themeBg2, R.drawable.themeBg3, R.drawable.themeBg4, R.drawable.themeBg5, R.drawable.themeBg6, R.drawable.themeBg7, R.drawable.themeBg8, R.drawable.themeBg9, R.drawable.themeBg10, R.drawable.themeBg11};
    private final Context context;
    /**
     * Raw list whose elements must be utils.MonthData, the holiday form, not model.MonthData.
     */
    private final ArrayList months;
    private final int themeIndex;

    public HolidayAdapter(Context context, ArrayList months, int themeIndex) {
        this.context = context;
        this.months = months;
        this.themeIndex = themeIndex;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_holiday_month, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MonthData month = (MonthData) months.get(position);
        holder.title.setText(month.monthName);
        if (themeIndex >= 0 && themeIndex < themes.length) {
            holder.title.setBackgroundResource(themes[themeIndex]);
        }
        // Clears rows left by the month this holder showed before; without it a recycled card
        // would append its holidays after another month's.
        holder.holidays.removeAllViews();
        for (DayDetail holiday : month.details) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_holiday, holder.holidays, false);
            ((TextView) row.findViewById(ViewIds.row_time)).setText(holiday.date + ", " + holiday.day);
            ((TextView) row.findViewById(ViewIds.row_name)).setText(holiday.shortDetail);
            ((TextView) row.findViewById(ViewIds.row_detail)).setText(holiday.fullDetail);
            holder.holidays.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout holidays;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(ViewIds.row_title);
            holidays = view.findViewById(ViewIds.holidays_layout);
        }
    }
}

/*
 * Lists the days of one month out of a list of months. The selected index picks a model.MonthData,
 * and both the item count and each bound row read its days through days(). setSelectedMonth swaps
 * the index and redraws everything, so callers page months through it rather than by changing the
 * list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import gujrati.calendar.panchang.R;
import common.ViewIds;

import model.DayData;
import model.MonthData;

/**
 * Shows the days of the selected month, one row per day with its panchang details. The month
 * changes only through setSelectedMonth.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList months;
    /**
     * Zero-based index into months; it may point past the list, which days() turns into an empty
     * month.
     */
    private int selectedMonth;

    public MonthAdapter(Context context, ArrayList months, int selectedMonth) {
        this.context = context;
        this.months = months;
        this.selectedMonth = selectedMonth;
    }

    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
        // A whole new set of rows, possibly with a different count, follows, so a full refresh is
        // used rather than item-level change notices.
        notifyDataSetChanged();
    }

    /**
     * The selected month's days, or none while that month is not loaded.
     */
    private ArrayList<DayData> days() {
        if (selectedMonth < 0 || selectedMonth >= months.size()) {
            return new ArrayList<>();
        }
        return ((MonthData) months.get(selectedMonth)).days;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_month_day, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position comes from the count days() gave for the same selection, so it stays in range
        // while the list is not changed without a refresh.
        DayData day = days().get(position);
        // For example, date 01, fullDate 01 ડિસેમ્બર 2025 and fullDay સોમવાર give 01 | 01 ડિસેમ્બર
        // 2025, સોમવાર.
        holder.title.setText(day.date + " | " + day.fullDate + ", " + day.fullDay);
        holder.tithi.setText(day.monthName + " " + day.paksh + " " + day.tithi + " (વિ. સં. " + day.vikramSavant + ")");
        holder.detail.setText(day.detail);
        holder.nakshtra.setText("નક્ષત્ર: " + day.nakshtra + "  યોગ: " + day.yog + "  રાશિ: " + day.chandraashiLatter);
        holder.sun.setText("સૂર્યોદય: " + day.suryoday + "  સૂર્યાસ્ત: " + day.suryast);
        holder.moon.setText("ચંદ્રોદય: " + day.chandroday + "  ચંદ્રાસ્ત: " + day.chandrast);
    }

    @Override
    public int getItemCount() {
        return days().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, tithi, detail, nakshtra, sun, moon;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(ViewIds.row_title);
            tithi = view.findViewById(ViewIds.row_tithi);
            detail = view.findViewById(ViewIds.row_detail);
            nakshtra = view.findViewById(ViewIds.row_nakshtra);
            sun = view.findViewById(ViewIds.row_sun);
            moon = view.findViewById(ViewIds.row_moon);
        }
    }
}

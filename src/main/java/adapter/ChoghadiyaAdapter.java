/*
 * Turns a list of ChoghadiyaItem into coloured rows: the ViewHolder caches five text views from
 * item_choghadiya, and onBindViewHolder fills them from the item at each position. The now marker
 * needs two things at once: the flag given at construction, and holdsNow's test of the current
 * clock against the slot's start and end text.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import gujrati.calendar.panchang.R;
import common.ViewIds;

import model.ChoghadiyaItem;

/**
 * One row per choghadiya slot, coloured by the slot's colour. When the list is today's (flag 1),
 * the slot that holds the current time is marked.
 */
public class ChoghadiyaAdapter extends RecyclerView.Adapter<ChoghadiyaAdapter.ViewHolder> {
    private final Context context;
    /**
     * Raw list; every element must be a ChoghadiyaItem, because onBindViewHolder casts it without
     * a check.
     */
    private final ArrayList items;
    private final int flag;

    public ChoghadiyaAdapter(Context context, ArrayList items, int flag) {
        this.context = context;
        this.items = items;
        this.flag = flag;
    }

    /**
     * Compares times as MainActivity.loadDayInfo does: all on one day, both bounds excluded, so a
     * slot crossing midnight never holds the current time.
     */
    private static boolean holdsNow(ChoghadiyaItem item) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
        try {
            // Formatting and then reparsing keeps only hour, minute and AM/PM, so seconds and the
            // date drop out: 07:00:45 becomes 07:00 AM on the same base day the slot times parse
            // to.
            Date now = sdf.parse(sdf.format(new Date()));
            return now.after(sdf.parse(item.startTime)) && now.before(sdf.parse(item.endTime));
        } catch (ParseException e) {
            return false;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choghadiya, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChoghadiyaItem item = (ChoghadiyaItem) items.get(position);
        // The colour text must be a form Color.parseColor accepts, such as "#2E7D32"; anything
        // else throws here during binding.
        holder.itemView.setBackgroundColor(Color.parseColor(item.color));
        holder.name.setText(item.name);
        holder.time.setText(item.startTime + " - " + item.endTime);
        holder.vera.setText(item.vera);
        holder.kaal.setText(item.kaal);
        // Set both ways on every bind, because holders are reused and a marked row could otherwise
        // keep its marker on another slot.
        holder.now.setVisibility(flag == 1 && holdsNow(item) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, time, vera, kaal, now;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(ViewIds.row_name);
            time = view.findViewById(ViewIds.row_time);
            vera = view.findViewById(ViewIds.row_vera);
            kaal = view.findViewById(ViewIds.row_kaal);
            now = view.findViewById(ViewIds.row_now);
        }
    }
}

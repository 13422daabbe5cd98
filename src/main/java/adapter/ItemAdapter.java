/*
 * Fills a five-field row per TimeSpanItem, with the label given at construction repeated on every
 * row. show sets a text and hides its view when that text is empty, so a missing name or status
 * takes up no space. Start and end always show, each after a fixed Gujarati prefix.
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

import model.TimeSpanItem;

/**
 * One row per span: the list's label, the span's name, start, end and status; a blank name or
 * status is hidden.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private final Context context;
    /**
     * Raw list; each element must be a TimeSpanItem for the cast when binding.
     */
    private final ArrayList items;
    private final String label;

    public ItemAdapter(Context context, ArrayList items, String label) {
        this.context = context;
        this.items = items;
        this.label = label;
    }

    /**
     * Only an empty string hides the view: a string of spaces stays visible, and a null text fails
     * at isEmpty.
     */
    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_span, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TimeSpanItem item = (TimeSpanItem) items.get(position);
        holder.label.setText(label);
        show(holder.name, item.name);
        // Concatenation turns a null start into the text null rather than failing, unlike name and
        // status.
        holder.start.setText("શરૂ: " + item.start);
        holder.end.setText("સમાપ્ત: " + item.end);
        show(holder.status, item.status);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label, name, start, end, status;

        ViewHolder(View view) {
            super(view);
            label = view.findViewById(ViewIds.row_label);
            name = view.findViewById(ViewIds.row_name);
            start = view.findViewById(ViewIds.row_start);
            end = view.findViewById(ViewIds.row_end);
            status = view.findViewById(ViewIds.row_status);
        }
    }
}

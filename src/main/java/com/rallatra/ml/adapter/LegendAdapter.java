/*
 * Binds a list of legend entries, each an icon and a label, into a RecyclerView.
 * onCreateViewHolder and onBindViewHolder hand off to the typed create and bind helpers, so the
 * inner holder is the only holder type this adapter makes.
 */
package com.rallatra.ml.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallatra.ml.R;
import com.rallatra.ml.model.Legend;

import java.util.ArrayList;

public class LegendAdapter extends RecyclerView.Adapter {

    private ArrayList<Legend> legends;

    public LegendAdapter(ArrayList<Legend> legends) {
        this.legends = legends;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns this adapter's own ViewHolder.
        bindLegendViewHolder((ViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createLegendViewHolder(viewGroup, i);
    }

    public ViewHolder createLegendViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored, and the row layout's root must be a LinearLayout or
        // the cast throws ClassCastException.
        LinearLayout container = (LinearLayout) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.legend_list_row, viewGroup, false);
        return new ViewHolder(container);
    }

    public void bindLegendViewHolder(ViewHolder viewHolder, int i) {
        // Entries are read by index on each bind, so the list must still hold getItemCount entries
        // whenever a bind runs.
        viewHolder.icon.setImageResource(legends.get(i).getIconResource());
        viewHolder.title.setText(legends.get(i).getLabel());
    }

    @Override
    public int getItemCount() {
        return legends.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;

        private ViewHolder(LinearLayout container) {
            super(container);
            this.icon = container.findViewById(R.id.icon_iv);
            this.title = container.findViewById(R.id.title_tv);
        }
    }
}

/*
 * Lists season names, one plain text row each, inflating a fresh row on every getView call. A
 * selected position can be stored, and storing it tells the attached view to redraw its rows.
 */
package com.rallatra.ml.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallatra.ml.R;
import com.rallatra.ml.view.CheckableRelativeLayout;

import java.util.ArrayList;

public class SeasonsAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> seasons;
    /**
     * Defaults to 0 until setSelectedPosition is called.
     */
    private int selectedPosition;

    public SeasonsAdapter(Context context, ArrayList<String> seasons) {
        this.context = context;
        this.seasons = seasons;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // notifyDataSetChanged makes the attached AdapterView request its rows again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return seasons.size();
    }

    @Override
    public Object getItem(int position) {
        return seasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and are not tied to the season strings.
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String season = seasons.get(position);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.seasons_list_item, parent, false);

        CheckableRelativeLayout container = view.findViewById(R.id.container_rl);
        TextView seasonTitle = view.findViewById(R.id.title_tv);
        seasonTitle.setText(season);

        return view;
    }
}

/*
 * Supplies an AdapterView with one row per live stream, each row showing a numbered channel name.
 * The list is held by reference, so changes to it appear once the hosting view asks for rows
 * again.
 */
package com.rallatra.ml.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallatra.ml.R;
import com.rallatra.ml.model.pojo.Media.LiveStream;

import java.util.ArrayList;
import java.util.Locale;

public class EpisodesAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<LiveStream> streams;

    public EpisodesAdapter(Context context, ArrayList<LiveStream> streams) {
        this.context = context;
        this.streams = streams;
    }

    @Override
    public int getCount() {
        return streams.size();
    }

    @Override
    public Object getItem(int position) {
        return streams.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row, and convertView is not reused.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.episodes_list_item, parent, false);

        TextView epTitle = view.findViewById(R.id.title_tv);
        // Numbers are one-based and zero-padded to at least two digits, with English digits on any
        // device locale: position 0 with channel "News" gives "01. News", and position 119 gives
        // "120. " followed by the name.
        epTitle.setText(String.format(Locale.ENGLISH, "%02d. %s", position + 1, streams.get(position).getChannel_name()));

        ViewHolder holder = new ViewHolder(epTitle);
        view.setTag(holder);

        return view;
    }

    private class ViewHolder {

        private TextView label;

        ViewHolder(TextView label) {
            this.label = label;
        }
    }
}

/*
 * Turns a list of strings into menu rows for an AdapterView, inflating a new row for each position
 * and putting the string in its title.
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

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

    private final ArrayList<String> items;
    private final Context context;

    public MenuAdapter(ArrayList<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names the same item only while the list order is unchanged.
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and each call inflates afresh, which the lint suppression above
        // allows.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.menu_list_item, parent, false);

        TextView title = view.findViewById(R.id.title_tv);
        title.setText(items.get(position));

        return view;
    }
}

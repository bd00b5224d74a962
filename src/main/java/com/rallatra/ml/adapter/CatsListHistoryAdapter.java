/*
 * Builds a fixed menu of category rows (live TV, movies and series, each with a favorites row,
 * plus settings) and highlights the selected one. getCount and getView both read
 * SecurityUtil.isImBuild(), so the row count and the position remapping always agree.
 * setSelectedIndex stores the index and triggers a rebind. On that rebind, getView gives the
 * matching row the focus drawable and white text, and gives every other row the normal drawable
 * and grey text. The stored index is compared with the remapped category number, not with the raw
 * list position.
 */
package com.rallatra.ml.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatra.ml.R;
import com.rallatra.ml.SecurityUtil;

public class CatsListHistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts at 0, so the live TV row is highlighted until setSelectedIndex is called. In the
     * six-row layout, list position 2 is highlighted only when this holds 3, because getView
     * compares it after remapping.
     */
    private int selectedIndex = 0;


    public CatsListHistoryAdapter(Context context) {
        this.context = context;
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        // Six rows when isImBuild() is true (no series row), seven otherwise. getView remaps
        // positions so each row still lands on a known category.
        if (SecurityUtil.isImBuild()) {
            return 6;
        } else {
            return 7;
        }
    }

    @Override
    public Object getItem(int i) {
        // Items carry no data of their own: both the item and its id are just the position, boxed
        // here as an Integer.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // No convertView reuse: every call inflates a fresh row, which is why the ViewHolder lint
        // warning is suppressed. With at most seven rows, the cost stays bounded.
        View divider = LayoutInflater.from(context)
                .inflate(R.layout.category_selection_divider_item, viewGroup, false);
        ViewGroup rootBorder =  divider.findViewById(R.id.root_img);
        ImageView logo =  divider.findViewById(R.id.category_logo);
        TextView name =  divider.findViewById(R.id.name);

        // This build has one entry fewer, so positions from 2 on shift by one
        if (SecurityUtil.isImBuild() && i >= 2) {
            i++;
        }

        // Each branch tests a distinct value, so their order does not matter. A value outside 0 to
        // 6 matches none of them and leaves the layout's default text and image. In the six-row
        // layout, position 5 becomes 6 and shows settings.
        if (i == 0) {
            name.setText(context.getString(R.string.live_tv));
            if (selectedIndex == i) {
                logo.setImageResource(R.drawable.img_live_tv_focus);
                name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                logo.setImageResource(R.drawable.img_live_tv_normal);
                name.setTextColor(context.getResources().getColor(R.color.default_text_grey));
            }
        } else if (i == 3) {
            name.setText(context.getString(R.string.live_tv_favorites));
            if (selectedIndex == i) {
                logo.setImageResource(R.drawable.img_live_tv_favorites_focus);
                name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                logo.setImageResource(R.drawable.img_live_tv_favorites_normal);
                name.setTextColor(context.getResources().getColor(R.color.default_text_grey));
            }
        } else if (i == 1) {
            name.setText(context.getString(R.string.movies));
            if (selectedIndex == i) {
                logo.setImageResource(R.drawable.img_movies_focus);
                name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                logo.setImageResource(R.drawable.img_movies_normal);
                name.setTextColor(context.getResources().getColor(R.color.default_text_grey));
            }
        } else if (i == 4) {
            name.setText(context.getString(R.string.movies_favorites));
            if (selectedIndex == i) {
                logo.setImageResource(R.drawable.ic_favorite_normal);
                name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                logo.setImageResource(R.drawable.img_movies_favorites_normal);
                name.setTextColor(context.getResources().getColor(R.color.default_text_grey));
            }
        } else if (i == 2) {
            name.setText(context.getString(R.string.series));
            if (selectedIndex == i) {
                logo.setImageResource(R.drawable.img_series_focus);
                name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                logo.setImageResource(R.drawable.img_series_normal);
                name.setTextColor(context.getResources().getColor(R.color.default_text_grey));
            }
        } else if (i == 5) {
            name.setText(context.getString(R.string.series_favorites));
            if (selectedIndex == i) {
                logo.setImageResource(R.drawable.img_series_favorites_focus);
                name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                logo.setImageResource(R.drawable.img_series_favorites_normal);
                name.setTextColor(context.getResources().getColor(R.color.default_text_grey));
            }
        } else if (i == 6) {
            name.setText(context.getString(R.string.settings));
            if (selectedIndex == i) {
                logo.setImageResource(R.drawable.img_settings_focus);
                name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                logo.setImageResource(R.drawable.img_settings_normal);
                name.setTextColor(context.getResources().getColor(R.color.default_text_grey));
            }
        }

        return divider;
    }

    public void setSelectedIndex(int selectedIndex) {
        // The new index is logged at error level and not range-checked. A value that matches no
        // category simply highlights no row.
        Log.e("item selected", String.valueOf(selectedIndex));

        this.selectedIndex = selectedIndex;
        // This makes the list call getView again for its visible rows, so the highlight moves
        // without the caller refreshing anything.
        notifyDataSetChanged();
    }
}

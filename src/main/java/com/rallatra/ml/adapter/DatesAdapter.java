/*
 * Shows one row per EpgDate with its day name and day number. It adds a "today" label to the row
 * whose full date string equals the current date. The current date is formatted as yyyy-MM-dd in
 * the device's default time zone.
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
import com.rallatra.ml.model.pojo.EpgDate;
import com.rallatra.ml.view.CheckableLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatesAdapter extends BaseAdapter {

    private Context context;
    private List<EpgDate> dates;


    public DatesAdapter(List<EpgDate> dates, Context context) {
        this.dates = dates;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int i) {
        return dates.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Today's string is rebuilt on every bind, so a list rebound after midnight labels the new
        // day. The match is plain string equality, so getFullDate must use the same zero-padded
        // yyyy-MM-dd shape, or no row is ever labelled.
        Date date = new Date();
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
        EpgDate epgDate = dates.get(i);
        // A fresh row is inflated on every call. A today label set on one row therefore never
        // carries over to another, and there is no branch that clears it.
        View rootDate = LayoutInflater.from(context)
                .inflate(R.layout.epg_dates_list_item, viewGroup, false);

        CheckableLinearLayout epgDateRootLayout =  rootDate.findViewById(R.id.epg_date_root);
        TextView dayText =  rootDate.findViewById(R.id.day_text);
        TextView dayNumberText =  rootDate.findViewById(R.id.day_number_text);
        dayText.setText(epgDate.getDay());
        dayNumberText.setText(epgDate.getDayNumber());
        if (epgDate.getFullDate().equals(currentDate)) {
            TextView currentDayLabel = rootDate.findViewById(R.id.current_day_label);
            currentDayLabel.setText(R.string.today);
        }

        return rootDate;
    }
}

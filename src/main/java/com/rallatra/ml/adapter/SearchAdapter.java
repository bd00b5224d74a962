/*
 * Shows search results from a key-sorted map, one row per entry, with the key as the row's name.
 * The constructor copies the keys into an array once, and every position lookup goes through that
 * array into the map, so the map's keys must stay as they were while the adapter is in use. Each
 * row shows whether the stream is a favorite, whether it is video on demand or live, and its logo
 * loaded by Picasso.
 */
package com.rallatra.ml.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatra.ml.R;
import com.rallatra.ml.model.ChannelsProvider;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.squareup.picasso.Picasso;

import java.util.SortedMap;

public class SearchAdapter extends BaseAdapter {

    private SortedMap<String, LiveStream> streams;
    /**
     * Keys in the map's sorted order, so position n stands for keys[n].
     */
    private Object[] keys;
    private Context context;

    public SearchAdapter(SortedMap<String, LiveStream> categoriesAsStreams, Context context) {
        this.streams = categoriesAsStreams;
        keys = this.streams.keySet().toArray();
        this.context = context;
    }

    public LiveStream getStreamAt(int position) {
        // A negative position, such as an AdapterView's invalid position of -1, gives null, while
        // a position at or past the key count throws ArrayIndexOutOfBoundsException.
        if (position >= 0) {
            LiveStream stream = streams.get(keys[position].toString());
            if (stream != null) {
                return stream;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return streams.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View row = inflater.inflate(R.layout.search_list_item, parent, false);

        TextView name = row.findViewById(R.id.name_tv);
        ImageView logo = row.findViewById(R.id.thumbnail_iv);
        ImageView type = row.findViewById(R.id.type_iv);
        ImageView favorites = row.findViewById(R.id.favorite_iv);
        ViewGroup container = row.findViewById(R.id.container_rl);

        name.setText(String.format("%s", keys[position].toString()));

        LiveStream stream = streams.get(keys[position].toString());

        // The type is compared case-insensitively, so "VOD" counts too, and the favorite check is
        // keyed by channel id together with this flag.
        boolean isVod = (stream.getType().equalsIgnoreCase("vod"));
        if (ChannelsProvider.isFavorite(context, stream.getChannel_id(), isVod)) {
            favorites.setImageResource(R.drawable.ml_heart);
        } else {
            favorites.setImageResource(R.drawable.ml_heart_empty);
        }
        if (stream.getType().equalsIgnoreCase("vod")) {
            type.setImageResource(R.drawable.ml_movies);
        } else {
            type.setImageResource(R.drawable.ml_tv_features);
        }
        // A null or empty logo URL skips Picasso and shows the placeholder at once; Picasso shows
        // the same placeholder while loading and on error.
        if (stream.getChannel_logo() != null && !stream.getChannel_logo().equals("")) {
            // set logo image
            Picasso.with(context).load(stream.getChannel_logo())
                    .resize((int) dpToPx(75), (int) dpToPx(75))
                    .centerInside()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .noFade()
                    .into(logo);
        } else {
            logo.setImageResource(R.drawable.placeholder);
        }

        return row;
    }

    private float dpToPx(float dp) {
        // Scales by density relative to 160 dpi: at 480 dpi, 75 dp gives 75 × 3 = 225 px, which
        // the caller truncates to an int.
        float px = dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
        return px;
    }
}

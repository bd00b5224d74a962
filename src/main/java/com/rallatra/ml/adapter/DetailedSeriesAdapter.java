/*
 * Binds Series entries into rows showing a number, name, placeholder poster, rating and favorite
 * star. A row click passes the series to the SeriesDataListener. Rows are reused through a view
 * holder stored in the row's tag. Ratings come only from series info already attached to each
 * Series; no request is made here. updateSeries swaps the list and the rating visibility flag
 * together and then rebinds.
 */
package com.rallatra.ml.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.R;
import com.rallatra.ml.SecurityUtil;
import com.rallatra.ml.model.ChannelsProvider;
import com.rallatra.ml.model.EpgService;
import com.rallatra.ml.model.SeriesDataListener;
import com.rallatra.ml.model.pojo.Media.Series;

import java.util.ArrayList;
import java.util.Locale;

public class DetailedSeriesAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Series> seriesList;
    private SeriesDataListener listener;
    private EpgService epgService;
    private ApplicationClass app;
    /**
     * Controls only whether the rating bar is visible; the rating value is set either way.
     */
    private boolean showRatings;

    public DetailedSeriesAdapter(Context context, ArrayList<Series> seriesList,
                                 SeriesDataListener listener, boolean showRatings) {
        this.context = context;
        this.seriesList = seriesList;
        this.listener = listener;
        app = ApplicationClass.from(context);
        epgService = app.getEpgService();
        this.showRatings = showRatings;
    }

    public void updateSeries(ArrayList<Series> series, boolean showRatings) {
        this.seriesList = series;
        this.showRatings = showRatings;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return seriesList.size();
    }

    public Series getSeries(int i) {
        return seriesList.get(i);
    }

    @Override
    public Object getItem(int i) {
        return getSeries(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the series display number, not the position. Two entries with the same number
        // share an id.
        return seriesList.get(i).getDisplayNumber();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Series series = seriesList.get(i);
        // Only new rows are inflated. A recycled row keeps its holder and old content, so every
        // view below is set again on each bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.detailed_series_list_item,
                                                        viewGroup, false);
            ViewGroup root =  view.findViewById(R.id.root);
            TextView numberText =  view.findViewById(R.id.number_text);
            TextView nameText =  view.findViewById(R.id.name_text);
            ImageView favoriteIcon =  view.findViewById(R.id.favorite_icon);
            ImageView logo =  view.findViewById(R.id.logo);
            RatingBar ratingBar =  view.findViewById(R.id.rating_bar);

            DetailedChannelViewHolder holder = new DetailedChannelViewHolder(root, numberText, nameText,
                    logo,  favoriteIcon, ratingBar);

            view.setTag(holder);

            if (SecurityUtil.isImBuild()) {
                root.getLayoutParams().width = 900;
            }
        }

        DetailedChannelViewHolder viewHolder = (DetailedChannelViewHolder) view.getTag();
        viewHolder.nameText.setText(series.getName());
        viewHolder.nameText.setSelected(true);
        Integer number = series.getDisplayNumber();
        // Same padding as the channel list: 5 becomes "05." and 150 stays "150.".
        String numberString = (number > 99) ?
                String.valueOf(number) : String.format(Locale.ENGLISH, "%02d", number);
        viewHolder.numberText.setText(numberString + ".");
        // The poster is always the placeholder; no image is loaded for series.
        viewHolder.poster.setImageResource(R.drawable.img_no_poster_large);

        // A new listener is set on each bind, so a recycled row reports the series it now shows.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSeriesData(series);
            }
        });
        viewHolder.ratingBar.setVisibility(showRatings ? View.VISIBLE : View.INVISIBLE);
        // Ratings are halved to fit the star bar, so "8.4" becomes 4.2. An empty or unparsable
        // value gives 0.
        if (series.getSeriesInfo() != null && series.getSeriesInfo().getRating() != null
                && !series.getSeriesInfo().getRating().equals("")) {
            try {
                viewHolder.ratingBar.setRating(Float.parseFloat(series.getSeriesInfo().getRating()) / 2);
            } catch (Exception ex) {
                viewHolder.ratingBar.setRating(0F);
            }
        } else {
            viewHolder.ratingBar.setRating(0F);
        }
        // Parses the same value again. A valid rating is set to the same number; for an empty one
        // the parse throws, the exception is swallowed, and the 0 set above stays.
        bindRating(series, viewHolder.ratingBar);

        // The lookup uses the flag true, the same value the channel adapter passes for vod
        // streams.
        if (ChannelsProvider.isFavorite(context, series.getId(), true)) {
            viewHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_focus);
        } else {
            viewHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_normal);
        }
        return view;
    }

    private void bindRating(Series series, RatingBar ratingBar) {
        if (series.getSeriesInfo() != null && series.getSeriesInfo().getRating() != null) {
            try {
                ratingBar.setRating(Float.parseFloat(series.getSeriesInfo().getRating()) / 2);
            } catch (Exception ex) {
            }
        }
    }


    private class DetailedChannelViewHolder {
        ViewGroup root;
        TextView numberText;
        TextView nameText;
        /**
         * Holds the view found as R.id.logo.
         */
        public ImageView poster;
        ImageView favoriteIcon;
        RatingBar ratingBar;

        private DetailedChannelViewHolder(ViewGroup root, TextView numberText, TextView nameText,
                                          ImageView logo, ImageView favoriteIcon,
                                          RatingBar ratingBar) {
            this.root = root;
            this.numberText = numberText;
            this.nameText = nameText;
            this.poster = logo;
            this.favoriteIcon = favoriteIcon;
            this.ratingBar = ratingBar;
        }
    }
}

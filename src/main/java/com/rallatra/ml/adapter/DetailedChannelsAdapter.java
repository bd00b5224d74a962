/*
 * Binds LiveStream entries into rows showing a number, name, logo and favorite star. Streams of
 * type vod or series show a rating bar; other streams show the current programme, its time span
 * and a progress bar. getView reuses rows through a view holder, resets the programme area, and
 * then calls loadEpg. loadEpg either binds EPG already cached on the stream through bindEpg, or
 * requests data from EpgService. That request runs on an io thread, delivers on the main thread,
 * and stores its result back on the LiveStream. The adapter-wide isVod flag picks which request is
 * made and is what row clicks report to the ChannelDataListener.
 */
package com.rallatra.ml.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.R;
import com.rallatra.ml.SecurityUtil;
import com.rallatra.ml.model.ChannelDataListener;
import com.rallatra.ml.model.ChannelsProvider;
import com.rallatra.ml.model.EpgService;
import com.rallatra.ml.model.pojo.FullEpg;
import com.rallatra.ml.model.pojo.FullEpgCollection;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.model.pojo.VodInfo.VodInfo;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DetailedChannelsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Every bind that misses the cache replaces this with a new CompositeDisposable, so it only
     * ever holds the most recent request's subscription.
     */
    private CompositeDisposable disposables;
    private ArrayList<LiveStream> streams;
    private ChannelDataListener listener;
    private EpgService epgService;
    private ApplicationClass app;
    private boolean showEpg;
    /**
     * Applies to the whole adapter. It picks the VOD info request over the EPG request in loadEpg,
     * is sent with every click, and stops bindEpg from writing "No EPG available".
     */
    private boolean isVod;
    /**
     * These two calendars are shared by all rows and reused on every bind. bindEpg runs only on
     * the main thread, because results are observed there, so binds never overlap.
     */
    private Calendar startCalendar = Calendar.getInstance(Locale.ENGLISH);
    private Calendar endCalendar = Calendar.getInstance(Locale.ENGLISH);

    public DetailedChannelsAdapter(Context context, ArrayList<LiveStream> streams,
                                   ChannelDataListener listener, boolean isVod, boolean showEpg) {
        this.context = context;
        this.streams = streams;
        this.listener = listener;
        app = ApplicationClass.from(context);
        this.showEpg = showEpg;
        epgService = app.getEpgService();
        this.isVod = isVod;
    }

    /**
     * Cached EPG lives on the LiveStream objects themselves. Streams that appear again in the new
     * list therefore keep their data and bind straight from the cache.
     */
    public void updateStreams(ArrayList<LiveStream> liveStreams, boolean isVod, boolean showEpg) {
        this.streams = liveStreams;
        this.isVod = isVod;
        this.showEpg = showEpg;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return streams.size();
    }

    public LiveStream getStream(int i) {
        return streams.get(i);
    }

    @Override
    public Object getItem(int i) {
        return getStream(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the channel display number, not the position. Two streams with the same
        // display number share an id.
        return streams.get(i).getChannel_displayNumber();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final LiveStream stream = streams.get(i);
        // Only new rows are inflated and given a holder. A recycled row keeps its holder and its
        // previous content, so every view below must be set on every pass.
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.detailed_channels_list_item, viewGroup, false);
            ViewGroup root =  view.findViewById(R.id.root);
            TextView numberText =  view.findViewById(R.id.number_text);
            TextView nameText =  view.findViewById(R.id.name_text);
            ImageView logo =  view.findViewById(R.id.logo);
            TextView epgTitle =  view.findViewById(R.id.epg_title);
            TextView epgTime =  view.findViewById(R.id.epg_time);
            RoundCornerProgressBar progressBar =  view.findViewById(R.id.progress_bar);
            ImageView favoriteIcon =  view.findViewById(R.id.favorite_icon);
            RatingBar ratingBar =  view.findViewById(R.id.rating_bar);

            DetailedChannelViewHolder holder = new DetailedChannelViewHolder(root, numberText, nameText, logo,
                    epgTitle, epgTime, progressBar, favoriteIcon, ratingBar);

            view.setTag(holder);

            // This width is applied only when a row is inflated. It persists because rows are
            // reused within the same build.
            if (SecurityUtil.isImBuild()) {
                root.getLayoutParams().width = 900;
            }
        }

        DetailedChannelViewHolder viewHolder = (DetailedChannelViewHolder) view.getTag();
        viewHolder.nameText.setText(stream.getChannel_name());
        viewHolder.nameText.setSelected(true);
        Integer number = stream.getChannel_displayNumber();
        // Numbers up to 99 are zero-padded to two digits: 7 becomes "07." and 123 stays "123.".
        String numberString = number > 99 ?
                String.valueOf(number) : String.format(Locale.ENGLISH, "%02d", number);
        viewHolder.numberText.setText(numberString + ".");

        // A null or empty logo URL shows the placeholder at once. Otherwise Picasso loads the
        // image scaled into a 75 dp square, with the same placeholder used while loading and on
        // error.
        if (stream.getChannel_logo() != null && !stream.getChannel_logo().equals("")) {
            Picasso.with(context).load(stream.getChannel_logo())
                    .resize((int) dpToPx(75), (int) dpToPx(75)).centerInside()
                    .placeholder(R.drawable.img_no_poster_large).error(R.drawable.img_no_poster_large)
                    .noFade().into(viewHolder.logo);
        } else {
            viewHolder.logo.setImageResource(R.drawable.img_no_poster_large);
        }
        // A new listener is set on each bind, so a recycled row reports the stream it currently
        // shows. The isVod it sends is the adapter field: the local isVod declared further down is
        // not yet in scope here.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("@@@@", "isVod =>> " + isVod);
                listener.onChannelData(stream, isVod);
            }
        });
        // The title is reset to a loading state centred vertically. removeRule exists only from
        // API 17, so on older devices an ALIGN_PARENT_TOP left by an earlier bindEpg stays set.
        viewHolder.epgTitle.setText("Loading EPG...");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.epgTitle.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        viewHolder.epgTitle.setLayoutParams(layoutParams);
        viewHolder.epgTime.setText("");
        // Type is matched ignoring case. Ratings are halved to fit the star bar, so "7.6" becomes
        // 3.8; an empty or unparsable value gives 0.
        if (stream.getType().equalsIgnoreCase("vod")
                || stream.getType().equalsIgnoreCase("series")) {
            viewHolder.epgTitle.setText("");
            viewHolder.progressBar.setVisibility(View.INVISIBLE);
            viewHolder.ratingBar.setVisibility(View.VISIBLE);
            if (stream.getInfo() != null && stream.getInfo().getRating() != null && !stream.getInfo().getRating().equals("")) {
                try {
                    viewHolder.ratingBar.setRating(Float.parseFloat(stream.getInfo().getRating()) / 2);
                } catch (Exception ex) {
                    viewHolder.ratingBar.setRating(0F);
                }
            } else {
                viewHolder.ratingBar.setRating(0F);
            }
        } else {
            // Only this branch makes the favorite icon visible; the vod/series branch leaves its
            // visibility as the layout or a previous bind set it.
            viewHolder.favoriteIcon.setVisibility(View.VISIBLE);
            viewHolder.ratingBar.setVisibility(View.INVISIBLE);
            // Width and colour in the branch below are reapplied on every bind in that build. The
            // bar is then emptied until loadEpg fills it.
            viewHolder.progressBar.setVisibility(View.VISIBLE); // a recycled film row hid it
            if (SecurityUtil.isImBuild()) {
                viewHolder.progressBar.getLayoutParams().width = 100;
                viewHolder.progressBar.setProgressColor(context.getResources().getColor(R.color.colorPrimary));
            }
            viewHolder.progressBar.setProgress(0F);
        }
        loadEpg(stream, viewHolder.epgTitle, viewHolder.epgTime, viewHolder.progressBar,
                viewHolder.ratingBar);
        // Only the "vod" type counts here, so series rows look up favorites with false.
        final boolean isVod = stream.getType().equalsIgnoreCase("vod");
        if (ChannelsProvider.isFavorite(context, stream.getChannel_id(), isVod)) {
            viewHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_focus);
        } else {
            viewHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_normal);
        }
        return view;
    }

    /**
     * Cached data is bound at once. Otherwise one request is issued, and its result is written
     * back onto the stream so later binds take the cached path. The row's title is tagged with the
     * stream it shows, so a result that arrives after the row was recycled leaves the row alone.
     */
    private void loadEpg(final LiveStream stream, final TextView epgTitle, final TextView epgTime,
                         final RoundCornerProgressBar bar, final RatingBar ratingBar) {
        epgTitle.setTag(stream);
        // A cache hit needs both the requested flag and a collection. The VOD path sets
        // vodInfoRequested and info, which this check does not read, so each bind of a stream
        // without a cached EPG collection issues a new request.
        if (stream.isEpgRequested() && stream.getEpgCollection() != null) {
            bindEpg(stream, epgTitle, epgTime, bar);
        } else {
            disposables = new CompositeDisposable();
            if (isVod) {
                disposables.add(epgService.getVodInfo(app.getUsername(), app.getPassword(),
                        "get_vod_info", stream.getChannel_id())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new DisposableObserver<VodInfo>() {
                            @Override
                            public void onNext(VodInfo vodInfo) {
                                applyVodInfo(vodInfo);
                            }

                            public void applyVodInfo(VodInfo vodInfo) {
                                // The result is stored on the stream even if the row has since
                                // been recycled. The next bind of this stream then reads the
                                // rating from getInfo in getView.
                                stream.setVodInfoRequested(true);
                                stream.setInfo(vodInfo.getInfo());
                                // The rating bar is touched only if the row still shows this
                                // stream. A parse failure leaves whatever rating is already there.
                                if (epgTitle.getTag() == stream && stream.getInfo() != null && stream.getInfo().getRating() != null) {
                                    try {
                                        ratingBar.setRating(Float.parseFloat(stream.getInfo().getRating()) / 2);
                                    } catch (Exception ex) {
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            } else {
                disposables.add(epgService.getFullEpg(app.getUsername(), app.getPassword(),
                        "get_simple_data_table", stream.getChannel_id())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new DisposableObserver<FullEpgCollection>() {
                            @Override
                            public void onNext(FullEpgCollection epgCollection) {
                                applyEpgCollection(epgCollection);
                            }

                            public void applyEpgCollection(FullEpgCollection epgCollection) {
                                String channelName = stream.getChannel_name();
                                stream.setEpgRequested(true);
                                stream.setEpgCollection(epgCollection);

                                if (epgTitle.getTag() == stream) bindEpg(stream, epgTitle, epgTime, bar);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Nothing is cached on failure, so the next bind of this stream
                                // sends the request again.
                                throwable.printStackTrace();
                                if (epgTitle.getTag() == stream) epgTitle.setText("No EPG available");
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            }
        }
    }

    /**
     * Shows the first entry from getFromNowEpgListings. The no-EPG state is used both when the
     * collection has no listings and when none of them runs from now on. In VOD mode, the title
     * and time are left untouched in that state.
     */
    private void bindEpg(LiveStream stream, TextView epgTitle, TextView epgTime,
                         RoundCornerProgressBar bar) {
        if (stream.getEpgCollection().getEpg_listings().size() > 0) {
            ArrayList<FullEpg> fullEpgList = stream.getEpgCollection().getFromNowEpgListings();
            if (fullEpgList.size() > 0) {
                FullEpg fullEpg = fullEpgList.get(0);
                String programTitle = fullEpg.getTitle();
                if (SecurityUtil.isImBuild()) {
                    // In that build, a 25-character title keeps its first 17 characters plus
                    // "...", giving 20. Elsewhere, titles over 30 characters keep 30 plus "...",
                    // giving 33.
                    if ((programTitle.length() > 20)) {
                        programTitle = programTitle.substring(0, 17) + "...";
                    }
                } else {
                    if ((programTitle.length() > 30)) {
                        programTitle = programTitle.substring(0, 30) + "...";
                    }
                }
                epgTitle.setText(programTitle);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) epgTitle.getLayoutParams();
                // Moves the title up to make room for the time line. The CENTER_VERTICAL rule set
                // in getView is not removed here.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                epgTitle.setLayoutParams(layoutParams);
                // The EPG timestamps are in seconds and are turned into milliseconds here.
                long startMillis = fullEpg.getStart_timestamp() * 1000L;
                long endMillis = fullEpg.getStop_timestamp() * 1000L;
                long nowMillis = new Date().getTime();

                startCalendar.setTimeInMillis(startMillis);
                // Times use a 12-hour clock with an AM/PM marker, in the calendar's default time
                // zone.
                String epgStart = DateFormat.format("hh:mm a", startCalendar).toString();
                endCalendar.setTimeInMillis(endMillis);
                String epgEnd = DateFormat.format("hh:mm a", endCalendar).toString();
                epgTime.setText(epgStart + " - " + epgEnd);
                // For a programme from 20:00 to 21:00, max is 3,600,000 ms; at 20:15 progress is
                // 900,000, a quarter full. If the first listing has not started yet, the progress
                // value is negative.
                bar.setMax(endMillis - startMillis);
                bar.setProgress(nowMillis - startMillis);
            } else {
                if (!isVod) {
                    epgTitle.setText("No EPG available");
                    epgTime.setText("");
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) epgTitle.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                epgTitle.setLayoutParams(layoutParams);
                // Empties the bar so a recycled row shows no stale progress.
                bar.setProgress(0);
            }
        } else {
            if (!isVod) {
                epgTitle.setText("No EPG available");
                epgTime.setText("");
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) epgTitle.getLayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            epgTitle.setLayoutParams(layoutParams);
            bar.setProgress(0);
        }
    }

    /**
     * Scales by densityDpi over 160; for example, 75 dp at 320 dpi gives 150 px.
     */
    private float dpToPx(float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Caches the row's views in the row's tag so a recycled row skips the findViewById lookups.
     */
    private class DetailedChannelViewHolder {
        ViewGroup root;
        TextView numberText;
        TextView nameText;
        ImageView logo;
        ImageView favoriteIcon;
        TextView epgTitle;
        TextView epgTime;
        RoundCornerProgressBar progressBar;
        RatingBar ratingBar;

        private DetailedChannelViewHolder(ViewGroup root, TextView numberText, TextView nameText,
                                          ImageView logo, TextView epgTitle, TextView epgTime,
                                          RoundCornerProgressBar progressBar,
                                          ImageView favoriteIcon, RatingBar ratingBar) {
            this.root = root;
            this.numberText = numberText;
            this.nameText = nameText;
            this.logo = logo;
            this.epgTitle = epgTitle;
            this.epgTime = epgTime;
            this.progressBar = progressBar;


            this.favoriteIcon = favoriteIcon;
            this.ratingBar = ratingBar;
        }
    }
}

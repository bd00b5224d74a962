/*
 * Lists the player's audio or subtitle tracks, plus an entry with no track groups that stands for
 * switching them off, and marks the selected entry with a check icon. The selection is kept as a
 * format id string, with "-1" for the off entry. A click reports the track group index, the group
 * array and the renderer index to the listener, stores the new id and redraws the list.
 * setTrackType switches the labels between audio and subtitle wording.
 */
package com.rallatra.ml.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.rallatra.ml.R;
import com.rallatra.ml.model.pojo.ExoTrackClass;

import java.util.ArrayList;
import java.util.UUID;

public class SubtitleAudioExoAdapter extends BaseAdapter {

    private Context context;
    private DataListener listener;
    private ArrayList<ExoTrackClass> tracks;
    /**
     * Id of the first format in the selected group, or "-1" when the off entry is selected.
     */
    private String selectedTrackId;
    private TrackType trackType;

    public SubtitleAudioExoAdapter(Context context, DataListener listener, ArrayList<ExoTrackClass> tracks, String selectedTrackId, TrackType trackType) {
        this.context = context;
        this.listener = listener;
        this.selectedTrackId = selectedTrackId;
        this.tracks = tracks;
        this.trackType = trackType;
    }

    public void setTrackType(TrackType trackType) {
        // Labels change only when rows are next drawn, because this does not trigger a refresh.
        this.trackType = trackType;
    }

    /**
     * Refills the list object passed to the constructor in place, so the caller's reference also
     * sees the new contents, and then redraws.
     */
    public void updateTracks(ArrayList<ExoTrackClass> tracks) {
        this.tracks.clear();
        this.tracks.addAll(tracks);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // id derived from the first format's id, or "-1" for the disable entry
        return UUID.nameUUIDFromBytes(tracks.get(position).getTrackGroups() == null ? "-1".getBytes() : String.valueOf(tracks.get(position).getTrackGroups().get(0).getFormat(0).id).getBytes()).getMostSignificantBits();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ExoTrackClass track = tracks.get(position);
        // An entry without track groups is the off entry; otherwise the group at the track's own
        // group index is the one shown.
        final TrackGroup trackGroup = track.getTrackGroups() == null ? null : track.getTrackGroups().get(track.getTrackGroupIndex());

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.subtitle_audio_list_item, parent, false);

            ViewGroup groupContainer = convertView.findViewById(R.id.container_rl);
            ImageView icon = convertView.findViewById(R.id.icon_iv);
            TextView label = convertView.findViewById(R.id.label_tv);

            SubtitleAudioViewHolder holder = new SubtitleAudioViewHolder(groupContainer, icon, label);
            convertView.setTag(holder);
        }

        SubtitleAudioViewHolder holder = (SubtitleAudioViewHolder) convertView.getTag();

        if (trackGroup == null) {
            // Subtitle labels use the position as is (position 2 shows "SUB 2"), while audio
            // labels add one (position 0 shows "Audio 1").
            holder.label.setText("Disable");
        } else if (trackType == TrackType.subtitle) {
            holder.label.setText("SUB " + (position + 1 - 1));
        } else {
            holder.label.setText("Audio " + (position + 1));
        }

        // A format may have no id, so selectedTrackId may be null: the ids are compared null-safely.
        if (trackGroup == null && "-1".equals(selectedTrackId)) {
            holder.icon.setImageResource(R.drawable.ml_check);
        } else if (trackGroup != null && TextUtils.equals(selectedTrackId, trackGroup.getFormat(0).id)) {
            holder.icon.setImageResource(R.drawable.ml_check);
        } else {
            // Rows that are not selected get a gradient drawable in place of the check.
            holder.icon.setImageResource(R.drawable.smoke_gradient);
        }

        holder.groupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is called before the stored id changes, and notifyDataSetChanged
                // afterwards moves the check mark to this row.
                if (trackGroup == null) {
                    // Minus one for both indices and a null group array tell the listener to
                    // switch the tracks off.
                    listener.onTrackSelected(-1, null, -1);
                    setSelectedTrackId("-1");
                } else {
                    listener.onTrackSelected(track.getTrackGroupIndex(), track.getTrackGroups(), track.getRendererIndex());
                    setSelectedTrackId(trackGroup.getFormat(0).id);
                }

                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public void setSelectedTrackId(String selectedTrackId) {
        // Only stores the id, so callers outside the click path must call notifyDataSetChanged to
        // move the check mark.
        this.selectedTrackId = selectedTrackId;
    }

    public interface DataListener {

        void onTrackSelected(int groupIndex, TrackGroupArray tracks, int rendererIndex);
    }

    private class SubtitleAudioViewHolder {

        private final ViewGroup groupContainer;
        private final ImageView icon;
        private final TextView label;

        private SubtitleAudioViewHolder(ViewGroup groupContainer, ImageView icon, TextView label) {
            this.groupContainer = groupContainer;
            this.icon = icon;
            this.label = label;
        }
    }

    public enum TrackType {
        audio,
        subtitle
    }
}

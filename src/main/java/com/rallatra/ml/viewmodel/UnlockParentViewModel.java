/*
 * Starts playback of the channel given at construction through the supplied ChannelsViewModel,
 * then asks the listener to dismiss.
 */
package com.rallatra.ml.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;

import com.rallatra.ml.model.pojo.Media.LiveStream;

public class UnlockParentViewModel extends BaseObservable {
    private Context context;
    private DataListener listener;
    private ChannelsViewModel channelsViewModel;
    private LiveStream channel;

    public UnlockParentViewModel(Context context, DataListener listener,ChannelsViewModel channelsViewModel,LiveStream channel) {
        this.context = context;
        this.listener = listener;
        this.channelsViewModel = channelsViewModel;
        this.channel = channel;
    }


    public void unlock() {
        // Playback is started before dismiss is called, using the channel and view model captured
        // at construction.
        channelsViewModel.startPlayback(channel,false,true);
        listener.dismiss();
    }

    public interface DataListener {
        void dismiss();
    }
}

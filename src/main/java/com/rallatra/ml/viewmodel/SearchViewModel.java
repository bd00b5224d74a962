/*
 * Builds a case-insensitively sorted map of every stream in the loaded media catalogue, keyed by
 * channel name, and answers prefix searches on it. getAllLiveStreams reads ApplicationClass's
 * media result, which must already be loaded, and filterByPrefix works on the map it returns.
 */
package com.rallatra.ml.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;

import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.model.pojo.Media.BouquetLiveStreamResult;
import com.rallatra.ml.model.pojo.Media.BouquetVodResult;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.model.pojo.Media.VodSubBouquet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class SearchViewModel extends BaseObservable {


    private Context context;

    public SearchViewModel(Context context) {
        this.context = context;
    }


    /**
     * Streams from all live bouquets and from all VOD sub-bouquets go into one list. When there
     * are none, the method returns null rather than an empty map, so a caller must check before
     * calling filterByPrefix.
     */
    public TreeMap<String, LiveStream> getAllLiveStreams() {

        ApplicationClass application = ApplicationClass.from(context);
        Map<String, LiveStream> liveStreamMap = new HashMap<>();
        List<LiveStream> liveStreams = new ArrayList<>();
        for (BouquetLiveStreamResult result : application.getMediaResult().getBouquetLiveStreamsResults()) {
            liveStreams.addAll(result.getLiveStreams());
        }

        for(BouquetVodResult result: ApplicationClass.from(context).getMediaResult().getBouquetVodResults()){
            for(VodSubBouquet subBouquet: result.getVodSubBouquets()){
                liveStreams.addAll(subBouquet.getLiveStreams());
            }
        }


        if (liveStreams.size() > 0) {
            for (LiveStream liveStream : liveStreams) {
                // Keyed by exact channel name, so when several streams share a name, only the last
                // one added stays.
                liveStreamMap.put(liveStream.getChannel_name(), liveStream);
            }
            TreeMap<String, LiveStream> sortedMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            // The case-insensitive comparator then merges names that differ only in case, such as
            // "News" and "NEWS". Which stream remains depends on HashMap iteration order.
            sortedMap.putAll(liveStreamMap);
            return sortedMap;
        } else {
            return null;
        }
    }

    public SortedMap<String, LiveStream> filterByPrefix(TreeMap<String, LiveStream> streamMap, String prefix) {
        // Follows the map's case-insensitive order. Prefix "bb" covers names from "bb" up to, but
        // not including, "bb" plus Character.MAX_VALUE, so "BBC One" matches. The result is a view
        // backed by streamMap.
        return streamMap.subMap(prefix, prefix + Character.MAX_VALUE);
    }
}

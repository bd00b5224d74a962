/*
 * Keeps the user's favorite and recently watched stream ids in SharedPreferences as
 * comma-separated strings, with separate live and VOD stores chosen by the isVod flag. Each public
 * call reads the stored string, parses it to an Integer array, edits a list copy and writes it
 * back joined by commas. getFavoriteStreams and getRecentStreams turn ids into LiveStream objects.
 * They do this by flattening the media result from ApplicationClass, either its live bouquets or
 * every VOD sub-bouquet, and matching on channel id. The bouquet getters return the first result's
 * bouquet.
 */
package com.rallatra.ml.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.model.pojo.Media.Bouquet;
import com.rallatra.ml.model.pojo.Media.BouquetLiveStreamResult;
import com.rallatra.ml.model.pojo.Media.BouquetVodResult;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.model.pojo.Media.VodSubBouquet;

import java.util.ArrayList;
import java.util.Arrays;

public class ChannelsProvider {
    /**
     * Holds the last favorites array read by isFavorite or written by saveFavoriteIds; being
     * static, it is shared by all callers.
     */
    private static Integer[] cachedChannelIds;

    public static void addToRecent(Context ctx, int streamId, boolean isVod) {
        Integer[] recentChannels = readRecentIds(ctx, isVod);
        ArrayList<Integer> recentChannelsList = new ArrayList<>(Arrays.asList(recentChannels));

        // An id already in the list stays where it is, so watching it again does not move it to
        // the front.
        if (recentChannelsList.contains(streamId))
            return;

        //keep at most 9 recently viewed channels
        while (recentChannelsList.size() >= 9)
            recentChannelsList.remove(recentChannelsList.size() - 1);

        // The newest id goes first. With nine stored, e.g. [9,8,7,6,5,4,3,2,1], adding 10 first
        // drops 1 and then gives [10,9,...,2], still nine long.
        recentChannelsList.add(0, streamId);
        saveRecentIds(ctx, recentChannelsList.toArray(new Integer[recentChannelsList.size()]), isVod);
    }

    /**
     * Returns streams in stored recency order, and ids with no matching stream in the current
     * media result are skipped.
     */
    public static ArrayList<LiveStream> getRecentStreams(Context ctx, boolean isVod) {
        ArrayList<LiveStream> recentStreams = new ArrayList<>();

        Integer[] recentIds = readRecentIds(ctx, isVod);
        ArrayList<Integer> recentIdsList = new ArrayList<>(Arrays.asList(recentIds));
        ArrayList<LiveStream> allStreams = new ArrayList<>();
        ArrayList<BouquetLiveStreamResult> channelsBouquet = ApplicationClass.from(ctx).getMediaResult().getBouquetLiveStreamsResults();
        // Live ids are looked up among all live bouquets and VOD ids among the sub-bouquets of
        // every VOD result, so the two stores never mix.
        if (!isVod) {
            for (BouquetLiveStreamResult channelBouquet :
                    channelsBouquet) {
                allStreams.addAll(channelBouquet.getLiveStreams());
            }
        } else {
            for (BouquetVodResult vodResults : ApplicationClass.from(ctx).getMediaResult().getBouquetVodResults()) {
                for (VodSubBouquet sub :
                        vodResults.getVodSubBouquets()) {
                    allStreams.addAll(sub.getLiveStreams());
                }

            }
        }
        for (int i = 0; i < recentIdsList.size(); i++) {
            // findStreamById returns the first match, so if two bouquets carry the same channel id
            // the earlier bouquet wins.
            LiveStream s = findStreamById(recentIdsList.get(i), allStreams);
            if (s != null) {
                recentStreams.add(s);
            }
        }
        return recentStreams;
    }

    public static boolean isFavorite(Context ctx, int streamId, boolean isVod) {
        // Rereads preferences on every call instead of trusting the cached array, and refreshes
        // that cache as a side effect.
        cachedChannelIds = readFavoriteIds(ctx, isVod);
        return new ArrayList<>(Arrays.asList(cachedChannelIds)).contains(streamId);
    }

    public static void addFavorite(Context ctx, int streamId, boolean isVod) {
        Integer[] favoriteChannels = readFavoriteIds(ctx, isVod);
        ArrayList<Integer> favoriteChannelsList = new ArrayList<>(Arrays.asList(favoriteChannels));

        if (favoriteChannelsList.contains(streamId))
            return;

        // Favorites are appended at the end, so the stored order is the order in which they were
        // added.
        favoriteChannelsList.add(streamId);

        saveFavoriteIds(ctx, favoriteChannelsList.toArray(new Integer[favoriteChannelsList.size()]), isVod);
    }

    public static void removeFavorite(Context ctx, int streamId, boolean isVod) {
        Integer[] favoriteChannels = readFavoriteIds(ctx, isVod);
        ArrayList<Integer> favoriteChannelsList = new ArrayList<>(Arrays.asList(favoriteChannels));

        if (!favoriteChannelsList.contains(streamId))
            return;

        // The cast selects List.remove(Object); passing the raw int would remove by index instead.
        favoriteChannelsList.remove((Integer) streamId);
        saveFavoriteIds(ctx, favoriteChannelsList.toArray(new Integer[favoriteChannelsList.size()]), isVod);
    }

    public static ArrayList<LiveStream> getFavoriteStreams(Context ctx, boolean isVod) {
        ArrayList<LiveStream> favoriteStreams = new ArrayList<>();

        Integer[] favoriteIds = readFavoriteIds(ctx, isVod);
        ArrayList<Integer> favoriteIdsList = new ArrayList<>(Arrays.asList(favoriteIds));
        ArrayList<LiveStream> allStreams = new ArrayList<>();
        ArrayList<BouquetLiveStreamResult> channelsBouquet = ApplicationClass.from(ctx).getMediaResult().getBouquetLiveStreamsResults();
        if (!isVod) {
            for (BouquetLiveStreamResult channelBouquet :
                    channelsBouquet) {
                allStreams.addAll(channelBouquet.getLiveStreams());
            }
        } else {
            for (BouquetVodResult vodResults : ApplicationClass.from(ctx).getMediaResult().getBouquetVodResults()) {
                for (VodSubBouquet sub :
                        vodResults.getVodSubBouquets()) {
                    allStreams.addAll(sub.getLiveStreams());
                }

            }
        }
        // The result follows the media result's order, not the favorites order. The contains check
        // skips a stream already added, as judged by LiveStream.equals, when it appears in several
        // bouquets.
        for (LiveStream ch :
                allStreams) {
            if (favoriteIdsList.contains(ch.getChannel_id()) && !favoriteStreams.contains(ch))
                favoriteStreams.add(ch);
        }
        return favoriteStreams;
    }

    /**
     * Reads the live or VOD favorites string and parses it. Pieces that fail Integer.parseInt are
     * dropped, and index counts only the good ones, so "4,x,9" yields [4, 9].
     */
    private static Integer[] readFavoriteIds(Context ctx, boolean isVod) {

        String storedChannels;
        if (!isVod) {
            SharedPreferences preferences = ctx.getSharedPreferences(
                    "FAVORITE_LIVE_CHANNELS_PREFS",
                    Context.MODE_PRIVATE);
            storedChannels = preferences.getString(
                    "FAVORITE_LIVE_CHANNELS_KEY",
                    "");
        } else {
            SharedPreferences preferences = ctx.getSharedPreferences(
                    "FAVORITE_VOD_CHANNELS_PREFS",
                    Context.MODE_PRIVATE);
            storedChannels = preferences.getString(
                    "FAVORITE_VOD_CHANNELS_KEY",
                    "");
        }
        //noinspection ConstantConditions
        String[] channelIds = storedChannels.split(",");

        Integer[] ids = new Integer[channelIds.length];
        int index = 0;
        for (String id :
                channelIds) {
            try {
                ids[index] = Integer.parseInt(id);
                index++;
            } catch (Exception e) {
                //do nothing
            }
        }

        // Trims the array to the parsed count so that no null slots remain.
        Integer[] favoriteIds = new Integer[index];
        System.arraycopy(ids, 0, favoriteIds, 0, index);

        return favoriteIds;
    }

    private static void saveFavoriteIds(Context ctx, Integer[] ids, boolean isVod) {
        StringBuilder storedIds = new StringBuilder();
        // Joins with commas and no trailing one, e.g. [4, 9] becomes "4,9"; an empty array skips
        // the loop and stores the builder's empty text.
        if (ids.length > 0) {
            for (int i = 0; i < ids.length - 1; i++) {
                storedIds.append(ids[i]);
                storedIds.append(",");
            }
            storedIds.append(ids[ids.length - 1]);
        }

        if (!isVod) {
            SharedPreferences preferences = ctx.getSharedPreferences(
                    "FAVORITE_LIVE_CHANNELS_PREFS",
                    Context.MODE_PRIVATE);

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after sees the new value.
            preferences.edit()
                    .putString("FAVORITE_LIVE_CHANNELS_KEY", storedIds.toString())
                    .apply();
        } else {
            SharedPreferences preferences = ctx.getSharedPreferences(
                    "FAVORITE_VOD_CHANNELS_PREFS",
                    Context.MODE_PRIVATE);

            preferences.edit()
                    .putString("FAVORITE_VOD_CHANNELS_KEY",storedIds.toString())
                    .apply();
        }
        // Keeps the cache in step with what was just written.
        cachedChannelIds = ids;
    }

    /**
     * Parses the same way as readFavoriteIds, but over the recent-channel stores.
     */
    private static Integer[] readRecentIds(Context ctx, boolean isVod) {
        String storedChannels;
        if (!isVod) {
            SharedPreferences preferences = ctx.getSharedPreferences(
                    "RECENTLY_LIVE_CHANNELS_PREFS",
                    Context.MODE_PRIVATE);
            storedChannels = preferences.getString(
                    "RECENTLY_LIVE_CHANNELS_KEY",
                    "");
        } else {
            SharedPreferences preferences = ctx.getSharedPreferences(
                    "RECENTLY_VOD_CHANNELS_PREFS",
                    Context.MODE_PRIVATE);
            storedChannels = preferences.getString(
                    "RECENTLY_VOD_CHANNELS_KEY",
                    "");
        }

        String[] channelIds = storedChannels.split(",");

        Integer[] ids = new Integer[channelIds.length];
        int index = 0;
        for (String id :
                channelIds) {
            try {
                ids[index] = Integer.parseInt(id);
                index++;
            } catch (Exception e) {
                //do nothing
            }
        }

        Integer[] recentIds = new Integer[index];
        System.arraycopy(ids, 0, recentIds, 0, index);

        return recentIds;
    }

    /**
     * Joins the ids with commas, newest first, into the live or VOD recent store.
     */
    private static void saveRecentIds(Context ctx, Integer[] ids, boolean isVod) {
        StringBuilder storedIds = new StringBuilder();
        if (ids.length > 0) {
            for (int i = 0; i < ids.length - 1; i++) {
                storedIds.append(ids[i]);
                storedIds.append(",");
            }
        }
        storedIds.append(ids[ids.length - 1]);

        if (!isVod) {
            SharedPreferences preferences = ctx.getSharedPreferences(
                    "RECENTLY_LIVE_CHANNELS_PREFS",
                    Context.MODE_PRIVATE);

            preferences.edit()
                    .putString("RECENTLY_LIVE_CHANNELS_KEY", storedIds.toString())
                    .apply();
        } else {
            SharedPreferences preferences = ctx.getSharedPreferences(
                    "RECENTLY_VOD_CHANNELS_PREFS",
                    Context.MODE_PRIVATE);

            preferences.edit()
                    .putString("RECENTLY_VOD_CHANNELS_KEY", storedIds.toString())
                    .apply();
        }
    }


    public static Bouquet getSubStreamBouquet(Context ctx) {
        // Returns the bouquet of the first sub-stream result only; later results are ignored.
        return ApplicationClass.from(ctx).getMediaResult().getBouquetSubStreamResults().get(0).getBouquet();
    }

    public static Bouquet getVodBouquet(Context ctx) {
        // Applies the same first-result rule to the VOD results.
        return ApplicationClass.from(ctx).getMediaResult().getBouquetVodResults().get(0).getBouquet();
    }

    public static Bouquet getSeriesBouquet(Context ctx) {
        return ApplicationClass.from(ctx).getMediaResult().getBouquetSeriesResults().get(0).getBouquet();
    }

    /**
     * Scans the list by channel id; null means that no stream in the list has that id.
     */
    private static LiveStream findStreamById(int id, ArrayList<LiveStream> streams) {
        for (LiveStream s :
                streams) {
            if (s.getChannel_id() == id) {
                return s;
            }
        }

        return null;//no stream found
    }
}

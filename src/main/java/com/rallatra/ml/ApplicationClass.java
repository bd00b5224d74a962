/*
 * Application subclass that lazily builds two service clients from string resources, keeps the
 * login result in a static field, and reshapes a loaded MediaResult by adding "All" entries.
 * organizeBouquets changes the passed MediaResult in place and then stores it, so getMediaResult
 * returns null until organizeBouquets has run. getUsername and getPassword read the static
 * logInResult, which must be set before they are called. Whether the combined stream lists are
 * sorted by channel name depends on SecurityUtil.isDtBuild.
 */
package com.rallatra.ml;

import android.app.Application;
import android.content.Context;

import com.rallatra.ml.model.EpgService;
import com.rallatra.ml.model.MyServerService;
import com.rallatra.ml.model.pojo.LogInResult;
import com.rallatra.ml.model.pojo.Media.Bouquet;
import com.rallatra.ml.model.pojo.Media.BouquetLiveStreamResult;
import com.rallatra.ml.model.pojo.Media.BouquetSubStreamResult;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.model.pojo.Media.LiveSubBouquet;
import com.rallatra.ml.model.pojo.Media.MediaResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ApplicationClass extends Application {
    private MyServerService myServerService;
    private EpgService epgService;
    /**
     * Static and shared with SecurityUtil, which reads the decryption key from it; it stays null
     * until assigned.
     */
    public static LogInResult logInResult;
    private MediaResult mediaResult;

    /**
     * The cast throws ClassCastException if the application object is not an ApplicationClass.
     */
    public static ApplicationClass from(Context context) {
        return (ApplicationClass) context.getApplicationContext();
    }

    public MyServerService getMyServerService() {
        if (myServerService == null) {
            // Built on the first call from the my_url string resource, then cached and reused by
            // later calls.
            myServerService = MyServerService.Factory.create(getString(R.string.my_url));
        }
        return myServerService;
    }

    public EpgService getEpgService() {
        if (epgService == null) {
            // Cached the same way, but built from the hostUrl string resource.
            epgService = EpgService.EpgFactory.create(getString(R.string.hostUrl));
        }
        return epgService;
    }

    public String getUsername() {
        // Throws NullPointerException when logInResult has not been set yet.
        return logInResult.getU();
    }

    public String getPassword() {
        return logInResult.getP();
    }

    // Adds an "All" bouquet holding every live stream, and an "All" sub-bouquet to each bouquet with several sub-bouquets
    public void organizeBouquets(MediaResult mediaResult) {
        // Collects every stream of every sub-bouquet of every bouquet and keeps duplicates. For
        // example, bouquet A with sub-bouquets of 2 and 3 streams plus bouquet B with 1 stream
        // gives 6 entries.
        ArrayList<LiveStream> allLiveStreams = new ArrayList<>();
        for (BouquetSubStreamResult bouquetSubStreamResult : mediaResult.getBouquetSubStreamResults()) {
            for (LiveSubBouquet liveSubBouquet : bouquetSubStreamResult.getLiveSubBouquets()) {
                allLiveStreams.addAll(liveSubBouquet.getLiveStreams());
            }
        }
        BouquetLiveStreamResult bouquetLiveStreamResult = new BouquetLiveStreamResult();
        Bouquet bouquet = new Bouquet();
        bouquet.setId(0);
        bouquet.setName("All");
        bouquetLiveStreamResult.setBouquet(bouquet);
        bouquetLiveStreamResult.setLiveStreams(allLiveStreams);
        // Inserted at index 0 so the new bouquet with id 0 comes first. The same list object is
        // stored here, so the later sort and numbering still show through this entry.
        mediaResult.getBouquetLiveStreamsResults().add(0, bouquetLiveStreamResult);
        LiveSubBouquet liveSubBouquet = new LiveSubBouquet();
        // Only dt builds sort by channel name; other builds keep the flattening order. compareTo
        // throws NullPointerException if a channel name is null.
        if (SecurityUtil.isDtBuild()) {
            Collections.sort(allLiveStreams, new Comparator<LiveStream>() {

                public int compare(LiveStream o1, LiveStream o2) {
                    return compareByChannelName(o1, o2);
                }

                public int compareByChannelName(LiveStream lhs, LiveStream rhs) {
                    return lhs.getChannel_name().compareTo(rhs.getChannel_name());
                }
            });
        }
        // Numbers are 1-based and follow the final list order, so the 6 streams above get 1 to 6.
        // The list holds the same LiveStream objects as the sub-bouquets, so the numbers are seen
        // there too.
        int displayNumber = 1;
        for (LiveStream liveStream : allLiveStreams) {
            liveStream.setChannel_displayNumber(displayNumber);
            displayNumber++;
        }
        // The "All" sub-bouquet reuses the very list and Bouquet object of the "All" bouquet.
        // Changing one changes the other.
        liveSubBouquet.setLiveStreams(allLiveStreams);
        liveSubBouquet.setName("All");
        liveSubBouquet.setId(0);
        ArrayList<LiveSubBouquet> liveSubBouquets = new ArrayList<>();
        liveSubBouquets.add(liveSubBouquet);
        BouquetSubStreamResult bouquetSubStreamResult = new BouquetSubStreamResult();
        bouquetSubStreamResult.setLiveSubBouquets(liveSubBouquets);
        bouquetSubStreamResult.setBouquet(bouquet);
        // Runs before the new "All" result is added, so that result gets no merged entry of its
        // own.
        for (BouquetSubStreamResult loadedSubStreamResult : mediaResult.getBouquetSubStreamResults()) {
            ArrayList<LiveSubBouquet> loadedSubBouquets = loadedSubStreamResult.getLiveSubBouquets();
            // The size is read again on each pass. Inserting at index 0 when i is 0 moves every
            // original entry one place on, so the original first sub-bouquet is visited again at i
            // = 1 and the last original one is still reached.
            for (int i = 0; i < loadedSubBouquets.size(); i++) {
                LiveSubBouquet subBouquet = loadedSubBouquets.get(i);
                // Only results with more than one sub-bouquet get a merged entry. For example,
                // sub-bouquets of 3 and 4 streams give a merged entry of 7 streams, and the list
                // grows to 3.
                if (loadedSubStreamResult.getLiveSubBouquets().size() > 1 && i == 0) {
                    LiveSubBouquet mergedLiveSubBouquet = new LiveSubBouquet();
                    ArrayList<LiveStream> subBouquetStreams = new ArrayList<>();
                    for (LiveSubBouquet sub : loadedSubStreamResult.getLiveSubBouquets()) {
                        subBouquetStreams.addAll(sub.getLiveStreams());
                    }
                    // The merged list is sorted by channel name on every build, not only dt
                    // builds.
                    Collections.sort(subBouquetStreams, new Comparator<LiveStream>() {
                        @Override
                        public int compare(LiveStream o1, LiveStream o2) {
                            return compareByChannelName(o1, o2);
                        }

                        public int compareByChannelName(LiveStream lhs, LiveStream rhs) {
                            return lhs.getChannel_name().compareTo(rhs.getChannel_name());
                        }
                    });
                    mergedLiveSubBouquet.setLiveStreams(subBouquetStreams);
                    // The name comes from the "all" string resource, unlike the literal "All" used
                    // for the top-level entries.
                    mergedLiveSubBouquet.setName(getString(R.string.all));
                    mergedLiveSubBouquet.setId(0);
                    loadedSubStreamResult.getLiveSubBouquets().add(0, mergedLiveSubBouquet);
                }
                // On dt builds, each sub-bouquet's own stream list is sorted in place.
                if (SecurityUtil.isDtBuild()) {
                    Collections.sort(subBouquet.getLiveStreams(), new Comparator<LiveStream>() {
                        @Override
                        public int compare(LiveStream o1, LiveStream o2) {
                            return compareByChannelName(o1, o2);
                        }

                        public int compareByChannelName(LiveStream lhs, LiveStream rhs) {
                            return lhs.getChannel_name().compareTo(rhs.getChannel_name());
                        }
                    });
                }
            }
        }
        // Adding it at index 0 makes the "All" result first, matching the "All" bouquet placed
        // first in the live-stream results.
        mediaResult.getBouquetSubStreamResults().add(0, bouquetSubStreamResult);
        // Kept so that later getMediaResult calls return this reorganized result.
        this.mediaResult = mediaResult;
    }

    public MediaResult getMediaResult() {
        return mediaResult;
    }

    // Last dot-separated part of the version name, e.g. "ml"
    public static String getBuildSuffix() {
        String versionName = "1.66.ml";
        // The dot is escaped because split takes a regex, and a bare "." would match every
        // character.
        String[] parts = versionName.split("\\.");
        return parts[parts.length - 1];
    }
}

/*
 * Tests the catalogue model and ChannelsProvider against the real ApplicationClass that
 * Robolectric creates. organizedMedia builds a small catalogue with two live bouquets and one VOD
 * sub-bouquet, then runs organizeBouquets on it. The favourite and recent tests call
 * organizedMedia first, because their assertions need the saved ids resolved to streams from that
 * catalogue. The last test stores a DES key in the static logInResult and checks that LiveStream
 * returns decrypted text.
 */
package com.rallatra.ml;

import android.util.Base64;

import com.rallatra.ml.model.ChannelsProvider;
import com.rallatra.ml.model.pojo.LogInResult;
import com.rallatra.ml.model.pojo.Media.BouquetLiveStreamResult;
import com.rallatra.ml.model.pojo.Media.BouquetSubStreamResult;
import com.rallatra.ml.model.pojo.Media.BouquetVodResult;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.model.pojo.Media.LiveSubBouquet;
import com.rallatra.ml.model.pojo.Media.MediaResult;
import com.rallatra.ml.model.pojo.Media.VodSubBouquet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The runner creates the application and provides android.util.Base64, which encrypt relies on.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreModelTest {
    private ApplicationClass app;

    @Before
    public void setUp() {
        // Assumes the manifest's application class is ApplicationClass, or this cast throws.
        app = (ApplicationClass) RuntimeEnvironment.getApplication();
    }

    /**
     * A live stream with only its id and name set, enough for the lookups and sorting under test.
     */
    private static LiveStream stream(int id, String name) {
        LiveStream s = new LiveStream();
        s.setChannel_id(id);
        s.setChannel_name(name);
        return s;
    }

    /**
     * Copies the streams into a mutable ArrayList, since Arrays.asList gives a fixed-size list.
     */
    private static LiveSubBouquet sub(int id, LiveStream... streams) {
        LiveSubBouquet b = new LiveSubBouquet(id, "sub" + id);
        b.setLiveStreams(new ArrayList<>(Arrays.asList(streams)));
        return b;
    }

    private static BouquetSubStreamResult bouquet(LiveSubBouquet... subs) {
        BouquetSubStreamResult r = new BouquetSubStreamResult();
        // Mutable, because organizeBouquets inserts a merged All sub-bouquet at the front of this
        // list.
        r.setLiveSubBouquets(new ArrayList<>(Arrays.asList(subs)));
        return r;
    }

    /**
     * Live bouquet one has sub 1 (Zeta id 1, Alpha id 2) and sub 2 (Mid id 3), and bouquet two has
     * sub 3 (Solo id 4). Film one reuses id 1, so the tests can check that live and VOD lookups
     * stay apart.
     */
    private MediaResult organizedMedia() {
        MediaResult media = new MediaResult();
        media.getBouquetSubStreamResults().add(bouquet(sub(1, stream(1, "Zeta"), stream(2, "Alpha")), sub(2, stream(3, "Mid"))));
        media.getBouquetSubStreamResults().add(bouquet(sub(3, stream(4, "Solo"))));
        BouquetVodResult vod = new BouquetVodResult();
        VodSubBouquet films = new VodSubBouquet();
        films.getLiveStreams().addAll(Arrays.asList(stream(1, "Film one"), stream(50, "Film two")));
        vod.getVodSubBouquets().add(films);
        media.getBouquetVodResults().add(vod);
        app.organizeBouquets(media);
        return media;
    }

    @Test
    public void organizeBouquets_addsAllBouquetAndSortedMergedSubBouquet() {
        MediaResult media = organizedMedia();

        // A new All bouquet is inserted at index 0, and its streams carry display numbers 1 to 4
        // in list order.
        BouquetLiveStreamResult all = media.getBouquetLiveStreamsResults().get(0);
        assertEquals("All", all.getBouquet().getName(app));
        List<Integer> numbers = new ArrayList<>();
        for (LiveStream s : all.getLiveStreams()) numbers.add(s.getChannel_displayNumber());
        assertEquals(Arrays.asList(1, 2, 3, 4), numbers);
        // A matching sub-bouquet entry for All is inserted at index 0, which moves the two
        // original bouquets to 1 and 2.
        assertEquals("All", media.getBouquetSubStreamResults().get(0).getLiveSubBouquets().get(0).getName(app));

        // The bouquet with two subs gains an All sub in front, with its three streams sorted by
        // name. The bouquet with a single sub is left at size 1.
        ArrayList<LiveSubBouquet> subs = media.getBouquetSubStreamResults().get(1).getLiveSubBouquets();
        assertEquals(3, subs.size());
        assertEquals(app.getString(R.string.all), subs.get(0).getName(app));
        List<String> names = new ArrayList<>();
        for (LiveStream s : subs.get(0).getLiveStreams()) names.add(s.getChannel_name());
        assertEquals(Arrays.asList("Alpha", "Mid", "Zeta"), names);
        assertEquals(1, media.getBouquetSubStreamResults().get(2).getLiveSubBouquets().size());
    }

    @Test
    public void favorites_addOnceRemoveAndKeepLiveAndVodApart() {
        // The ids below must resolve against this catalogue, so it is built first.
        organizedMedia();
        ChannelsProvider.addFavorite(app, 1, false);
        // Adding id 1 twice must store it only once.
        ChannelsProvider.addFavorite(app, 1, false);
        ChannelsProvider.addFavorite(app, 4, false);
        ChannelsProvider.addFavorite(app, 50, true);
        // Id 99 has no stream, so it never appears among the resolved favourites.
        ChannelsProvider.addFavorite(app, 99, false);

        assertTrue(ChannelsProvider.isFavorite(app, 1, false));
        assertFalse(ChannelsProvider.isFavorite(app, 1, true));
        ArrayList<LiveStream> live = ChannelsProvider.getFavoriteStreams(app, false);
        // Two live favourites remain: ids 1 and 4. Film one shares id 1 but was never added as
        // VOD, so it is not counted.
        assertEquals(2, live.size());
        assertEquals("Film two", ChannelsProvider.getFavoriteStreams(app, true).get(0).getChannel_name());

        ChannelsProvider.removeFavorite(app, 1, false);
        assertFalse(ChannelsProvider.isFavorite(app, 1, false));
        assertEquals(1, ChannelsProvider.getFavoriteStreams(app, false).size());
    }

    @Test
    public void recent_keepsNineNewestFirst() {
        MediaResult media = organizedMedia();
        // Channels 10 to 19 are appended to the All bouquet's list, so the recent ids resolve to
        // streams.
        ArrayList<LiveStream> extra = media.getBouquetLiveStreamsResults().get(0).getLiveStreams();
        for (int id = 10; id < 20; id++) extra.add(stream(id, "Ch" + id));
        for (int id = 10; id < 20; id++) ChannelsProvider.addToRecent(app, id, false);
        // Re-adding 17 must leave the order unchanged. After ten adds and this repeat, the list
        // reads 19 down to 11, and id 10, the oldest, is dropped.
        ChannelsProvider.addToRecent(app, 17, false);
        // A VOD entry goes to its own list, so the live list stays at nine.
        ChannelsProvider.addToRecent(app, 50, true);

        ArrayList<LiveStream> recent = ChannelsProvider.getRecentStreams(app, false);
        assertEquals(9, recent.size());
        assertEquals(19, (int) recent.get(0).getChannel_id());
        assertEquals(11, (int) recent.get(8).getChannel_id());
        assertEquals(1, ChannelsProvider.getRecentStreams(app, true).size());
    }

    /**
     * Encrypts with the provider's default transformation for "DES", which is ECB with PKCS5
     * padding in the standard JCE. The UTF-8 text is encrypted and the result Base64-encoded with
     * DEFAULT flags, which add line breaks, so the decoding side must accept them.
     */
    private static String encrypt(byte[] key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF8")), Base64.DEFAULT);
    }

    @Test
    public void decryptStream_turnsDesFieldsIntoTextAndLeavesInvalidOnes() throws Exception {
        // DES needs an 8-byte key, and Cipher.init rejects any other length.
        byte[] key = "8bytekey".getBytes("UTF8");
        // Called at the start and at the end so that no other test sees a SecurityUtil state left
        // by this one.
        SecurityUtil.clearKey(app);
        // logInResult is static and shared by the whole process. The Base64 key stored in it is
        // the one the getters must decrypt with.
        ApplicationClass.logInResult = new LogInResult();
        ApplicationClass.logInResult.setKey(Base64.encodeToString(key, Base64.DEFAULT));

        // Name, logo and play url are passed encrypted. The getters below must return the
        // plaintext.
        LiveStream s = new LiveStream(7, encrypt(key, "News"), encrypt(key, "http://h/logo.png"),
                encrypt(key, "http://h/7.m3u8"), false, "live");
        assertEquals("News", s.getChannel_name());
        assertEquals("http://h/logo.png", s.getChannel_logo());
        assertEquals("http://h/7.m3u8", s.getPlayURL());
        int number = s.getChannel_displayNumber();
        s.setParent_locked(true); // locking keeps the stream's number and decrypted fields
        assertEquals(number, (int) s.getChannel_displayNumber());
        assertEquals("http://h/7.m3u8", s.getPlayURL());

        // Text that is not valid ciphertext must come back unchanged instead of throwing.
        LiveStream plain = new LiveStream(8, "not encrypted", null, null, false, "live");
        assertEquals("not encrypted", plain.getChannel_name());
        SecurityUtil.clearKey(app);
    }
}

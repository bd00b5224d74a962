package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.SecurityUtil;
import com.rallatra.ml.model.EpgService;
import com.rallatra.ml.model.MyServerService;
import com.rallatra.ml.model.pojo.FullEpg;
import com.rallatra.ml.model.pojo.LogInResult;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.model.pojo.Media.MediaResult;
import com.rallatra.ml.model.pojo.Media.Series;
import com.rallatra.ml.model.pojo.VodInfo.Info;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app's own Retrofit services against the backend stand-in; the tests begin behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {
    private static final String MAC = "00:1A:79:12:34:56";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(18080);
    }

    /** As a login would: the server's key and EPG credentials; decryptStream's cached key is dropped first. */
    @Before
    public void logIn() {
        SecurityUtil.clearKey(app());
        LogInResult logInResult = new LogInResult();
        logInResult.setKey(StandInServer.key());
        logInResult.setU("user");
        logInResult.setP("pass");
        ApplicationClass.logInResult = logInResult;
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    private static ApplicationClass app() {
        return (ApplicationClass) RuntimeEnvironment.getApplication();
    }

    @Test
    public void mediaLoadsAndOrganizesDecrypted() {
        MediaResult media = app().getMyServerService().getMedia(MAC).blockingFirst();
        app().organizeBouquets(media);
        List<LiveStream> all = app().getMediaResult().getBouquetLiveStreamsResults().get(0).getLiveStreams();
        assertEquals(8, all.size());
        assertEquals("Globe 24", all.get(0).getChannel_name());
        assertEquals("http://localhost:18080/hls/101/master.m3u8", all.get(0).getPlayURL());
        assertEquals("http://localhost:18080/logo/101.png", all.get(0).getChannel_logo());
        assertTrue(all.get(7).getParent_locked());
        // the News bouquet's three sub-bouquets get a merged one in front
        assertEquals(4, media.getBouquetSubStreamResults().get(1).getLiveSubBouquets().size());
        LiveStream film = media.getBouquetVodResults().get(0).getVodSubBouquets().get(0).getLiveStreams().get(0);
        assertEquals("The Quiet Harbour", film.getChannel_name());
        assertEquals("vod", film.getType());
        Series series = media.getBouquetSeriesResults().get(0).getSeriesSubBouquets().get(0).getSeries().get(0);
        assertEquals(2, series.getSeasons().size());
        assertEquals("Harbour Lights S2E1 Return", series.getSeasons().get(1).getLiveStreams().get(0).getChannel_name());
    }

    @Test
    public void epgListsChannelProgrammesAndNothingForUnknownId() {
        EpgService epg = app().getEpgService();
        List<FullEpg> fromNow = epg.getFullEpg(app().getUsername(), app().getPassword(), "get_simple_data_table", 103)
                .blockingFirst().getFromNowEpgListings();
        assertEquals("1", fromNow.get(0).getNow_playing());
        assertTrue(fromNow.get(0).getDescription().startsWith(fromNow.get(0).getTitle() + " on City Channel"));
        assertTrue(fromNow.size() > 10);
        assertTrue(epg.getFullEpg(app().getUsername(), app().getPassword(), "get_simple_data_table", 999)
                .blockingFirst().getEpg_listings().isEmpty());
    }

    @Test
    public void vodInfoForFilm() {
        Info info = app().getEpgService().getVodInfo(app().getUsername(), app().getPassword(), "get_vod_info", 202)
                .blockingFirst().getInfo();
        assertEquals("6.8", info.getRating());
        assertEquals("Mara Keller", info.getDirector());
        assertEquals("http://localhost:18080/logo/202.png", info.getMovie_image());
    }

    @Test
    public void updateCheckBothWays() {
        MyServerService service = app().getMyServerService();
        String clientName = "n" + ApplicationClass.getBuildSuffix();
        StandInServer.setVersion(67);
        assertTrue(service.checkForUpdate("66", clientName).blockingFirst().isUpdateExist());
        assertEquals("http://localhost:18080/apk/IpTvAppUpdate.apk", service.checkForUpdate("66", clientName).blockingFirst().getApkUrl());
        StandInServer.setVersion(66);
        assertFalse(service.checkForUpdate("66", clientName).blockingFirst().isUpdateExist());
        StandInServer.setVersion(null);
    }

    @Test
    public void loginRefused() {
        LogInResult result = app().getMyServerService().logIn(MAC, "android", "s1", "s2", "s3", MAC).blockingFirst();
        assertFalse(result.isOk());
        assertEquals("This device is not activated", result.getValue());
        assertNull(result.getKey());
    }

    @Test
    public void activationRefused() {
        assertFalse(app().getMyServerService().activate("123456", MAC, "android", "dt").blockingFirst().isOk());
    }
}

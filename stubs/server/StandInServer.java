/*
 * Stands in for the app's backend: the server behind R.string.my_url (MyServerService) and
 * R.string.hostUrl (EpgService's player_api.php), http://localhost:<port>/ on the loopback only.
 * Every answer is computed from stubs/server/data/server.json and catalogue.json (plain text, read
 * relative to the working directory); LiveStream names, logos and play URLs go out DES-encrypted with
 * the data's key and Base64-encoded, as SecurityUtil.decryptStream reads them. android_login and
 * activate_device always refuse. It also serves the HLS playlists, logo images and update apk its
 * URLs name.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StandInServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();
    private static final List<Map<String, String>> LOGS = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final Pattern HLS = Pattern.compile("/hls/(\\d+)/(master|video|audio_([a-z]+)|subs_([a-z]+))(?:_(\\d+)\\.(ts|vtt)|\\.m3u8)");
    private static final Pattern LOGO = Pattern.compile("/logo/(\\d+)\\.png");
    private static volatile Integer version;
    private static volatile Boolean forced;

    private final HttpServer http;
    private final String base;
    private final JsonNode conf = read("server.json"), cat = read("catalogue.json");
    private final Map<Integer, ObjectNode> streams = new LinkedHashMap<>();
    private final Set<Integer> logos = new HashSet<>();

    private StandInServer(int port) throws IOException {
        for (JsonNode b : cat.get("live")) {
            logos.add(id(b));
            for (JsonNode s : b.get("subBouquets"))
                for (JsonNode c : s.get("channels"))
                    put(c, "live", 0).put("bouquetId", id(b)).put("bouquetName", b.get("name").asText()).put("subName", s.get("name").asText());
        }
        for (JsonNode b : cat.get("vod"))
            for (JsonNode s : b.get("subBouquets"))
                for (JsonNode f : s.get("films")) put(f, "vod", f.at("/info/duration_secs").asInt());
        for (JsonNode b : cat.get("series"))
            for (JsonNode s : b.get("subBouquets"))
                for (JsonNode se : s.get("series")) {
                    logos.add(id(se));
                    for (JsonNode sn : se.get("seasons"))
                        for (JsonNode e : sn.get("episodes")) put(e, "series", se.get("episodeSeconds").asInt());
                }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the port, or returns the one already running there. */
    public static synchronized StandInServer start(int port) throws IOException {
        StandInServer s = RUNNING.get(port);
        if (s == null) RUNNING.put(port, s = new StandInServer(port));
        return s;
    }

    public void stop() {
        synchronized (StandInServer.class) {
            http.stop(0);
            RUNNING.values().remove(this);
        }
    }

    /** The DES key the server encrypts stream fields with, Base64-encoded as a login would hand it out. */
    public static String key() {
        return read("server.json").get("key").asText();
    }

    /** The submitLog calls received, each as its query parameters. */
    public static List<Map<String, String>> logs() {
        return LOGS;
    }

    /** Overrides the data's latest app version; null goes back to the data's. */
    public static void setVersion(Integer latest) {
        version = latest;
    }

    /** Overrides the data's forceUpdate; null goes back to the data's. */
    public static void setForced(Boolean force) {
        forced = force;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in on " + start(18080).base);
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String p = x.getRequestURI().getPath();
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            Object json = null;
            switch (p) {
                case "/getMediaWithSub": json = media(); break;
                case "/android_login": json = m("ok", false, "value", conf.at("/refusals/login").asText()); break;
                case "/activate_device": json = m("ok", false, "value", conf.at("/refusals/activation").asText()); break;
                case "/apkupdate_client_changelog": json = update(q.get("clientVer")); break;
                case "/getWhatsNew": json = m("ok", true, "value", conf.at("/update/whatsNew").asText()); break;
                case "/submitLog": LOGS.add(q); json = "ok"; break;
                case "/getchannels": json = channels(); break;
                case "/getchanneltypes": json = categories(); break;
                case "/player_api.php": json = playerApi(q); break;
            }
            Matcher h = HLS.matcher(p), l = LOGO.matcher(p);
            if (json != null) send(x, 200, "application/json", JSON.writeValueAsBytes(json));
            else if (h.matches() && streams.containsKey(Integer.parseInt(h.group(1)))) hls(x, streams.get(Integer.parseInt(h.group(1))), h);
            else if (l.matches() && (streams.containsKey(Integer.parseInt(l.group(1))) || logos.contains(Integer.parseInt(l.group(1)))))
                send(x, 200, "image/png", png(Integer.parseInt(l.group(1))));
            else if (p.equals("/apk/IpTvAppUpdate.apk")) send(x, 200, "application/vnd.android.package-archive", apk());
            else send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> media() {
        List<Object> live = new ArrayList<>(), sub = new ArrayList<>(), vod = new ArrayList<>(), series = new ArrayList<>();
        for (JsonNode b : cat.get("live")) {
            List<Object> all = new ArrayList<>(), subs = new ArrayList<>();
            for (JsonNode s : b.get("subBouquets")) {
                List<Object> list = streams(s.get("channels"));
                all.addAll(list);
                subs.add(m("id", id(s), "name", s.get("name").asText(), "liveStreams", list));
            }
            live.add(m("bouquet", bouquet(b), "liveStreams", all));
            sub.add(m("bouquet", bouquet(b), "liveSubBouquets", subs));
        }
        for (JsonNode b : cat.get("vod")) {
            List<Object> subs = new ArrayList<>();
            for (JsonNode s : b.get("subBouquets"))
                subs.add(m("id", id(s), "name", s.get("name").asText(), "liveStreams", streams(s.get("films"))));
            vod.add(m("bouquet", bouquet(b), "vodSubBouquets", subs));
        }
        int number = 1;
        for (JsonNode b : cat.get("series")) {
            List<Object> subs = new ArrayList<>();
            for (JsonNode s : b.get("subBouquets")) {
                List<Object> list = new ArrayList<>();
                for (JsonNode se : s.get("series")) {
                    List<Object> seasons = new ArrayList<>();
                    for (JsonNode sn : se.get("seasons"))
                        seasons.add(m("seasonId", id(sn), "liveStreams", streams(sn.get("episodes"))));
                    ObjectNode info = ((ObjectNode) se.get("info").deepCopy()).put("cover", base + "logo/" + id(se) + ".png");
                    list.add(m("id", id(se), "name", se.get("name").asText(), "displayNumber", number++, "seasons", seasons, "seriesInfo", info));
                }
                subs.add(m("id", id(s), "name", s.get("name").asText(), "series", list));
            }
            series.add(m("bouquet", bouquet(b), "seriesSubBouquets", subs));
        }
        return m("bouquetLiveStreamsResults", live, "bouquetSubStreamResults", sub, "bouquetVodResults", vod, "bouquetSeriesResults", series);
    }

    private List<Object> streams(JsonNode list) {
        List<Object> out = new ArrayList<>();
        for (JsonNode n : list)
            out.add(m("channel_id", id(n), "channel_name", encrypt(n.get("name").asText()),
                    "channel_logo", encrypt(base + "logo/" + id(n) + ".png"), "playURL", encrypt(base + "hls/" + id(n) + "/master.m3u8"),
                    "parent_locked", n.path("parent_locked").asBoolean(false), "type", n.get("type").asText()));
        return out;
    }

    private Map<String, Object> update(String clientVer) {
        int latest = version != null ? version : conf.at("/update/version").asInt();
        boolean newer;
        try {
            newer = latest > Integer.parseInt(clientVer);
        } catch (NumberFormatException e) {
            newer = true;
        }
        return m("updateExist", newer, "apkUrl", base + "apk/IpTvAppUpdate.apk",
                "forceUpdate", forced != null ? forced : conf.at("/update/forceUpdate").asBoolean(), "whatsNew", conf.at("/update/whatsNew").asText());
    }

    private List<Object> channels() {
        List<Object> out = new ArrayList<>();
        for (ObjectNode c : streams.values())
            if (c.get("type").asText().equals("live"))
                out.add(m("channel_id", id(c), "channel_name", c.get("name").asText(), "channel_description", c.get("subName").asText(),
                        "channel_type", c.get("bouquetName").asText(), "channel_type_id", c.get("bouquetId").asInt(),
                        "channel_logo", base + "logo/" + id(c) + ".png", "playURL", base + "hls/" + id(c) + "/master.m3u8",
                        "sortOrder", out.size() + 1, "displayNumber", out.size() + 1, "parent_locked", c.path("parent_locked").asBoolean(false)));
        return out;
    }

    private List<Object> categories() {
        List<Object> out = new ArrayList<>();
        for (JsonNode b : cat.get("live"))
            out.add(m("id", id(b), "channelType", (out.size() + 1) + "-" + b.get("name").asText(), "logoLink", base + "logo/" + id(b) + ".png"));
        return out;
    }

    private Object playerApi(Map<String, String> q) {
        String action = String.valueOf(q.get("action"));
        ObjectNode s = streams.get(number(action.equals("get_vod_info") ? q.get("vod_id") : q.get("stream_id")));
        if (action.equals("get_vod_info")) {
            if (s == null || !s.get("type").asText().equals("vod")) return m("info", m());
            int secs = s.at("/info/duration_secs").asInt();
            return m("info", ((ObjectNode) s.get("info").deepCopy()).put("duration_secs", String.valueOf(secs)).put("movie_image", base + "logo/" + id(s) + ".png")
                    .put("duration", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60)));
        }
        List<Object> epg = epg(s);
        if (action.equals("get_simple_data_table")) return m("epg_listings", epg);
        if (!action.equals("get_short_epg")) return null;
        List<Object> next = new ArrayList<>();
        for (Object e : epg)
            if (next.size() < 4 && Long.parseLong((String) ((Map<?, ?>) e).get("stop_timestamp")) * 1000 > System.currentTimeMillis()) next.add(e);
        return m("epg_listings", next);
    }

    /** Programmes of 1 to 2 hours from yesterday's midnight to the end of the day after tomorrow, cycling the channel's shows; each day's last one ends at midnight. */
    private List<Object> epg(ObjectNode c) {
        List<Object> out = new ArrayList<>();
        if (c == null || !c.has("shows")) return out;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.add(Calendar.DATE, -1);
        long t = day.getTimeInMillis() / 1000, first = t, end = t + 4 * 86400, now = System.currentTimeMillis() / 1000;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonNode shows = c.get("shows");
        for (int i = 0; t < end; i++) {
            long stop = Math.min(t + 1800 * (2 + (i + id(c)) % 3), first + ((t - first) / 86400 + 1) * 86400);
            String title = shows.get(i % shows.size()).asText(), start = f.format(new Date(t * 1000)), to = f.format(new Date(stop * 1000));
            out.add(m("id", String.valueOf(id(c) * 1000 + i), "epg_id", String.valueOf(id(c)), "title", base64(title), "lang", "en",
                    "start", start, "end", to, "description", base64(title + " on " + c.get("name").asText() + ", " + start.substring(11, 16) + " to " + to.substring(11, 16)),
                    "channel_id", String.valueOf(id(c)), "start_timestamp", String.valueOf(t), "stop_timestamp", String.valueOf(stop),
                    "now_playing", t <= now && now < stop ? "1" : "0", "has_archive", "0"));
            t = stop;
        }
        return out;
    }

    /** The master playlist, the media playlists it names (video, audio_<lang>, subs_<lang>) and their segments. */
    private void hls(HttpExchange x, ObjectNode s, Matcher h) throws IOException {
        String name = h.group(2), lang = h.group(3) != null ? h.group(3) : h.group(4), ext = h.group(6);
        boolean subs = h.group(4) != null;
        if (lang != null && !languages(subs ? "subtitles" : "audio").contains(lang) || name.equals("master") && ext != null
                || ext != null && ext.equals("vtt") != subs) {
            send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int seg = conf.get("segmentSeconds").asInt(), seconds = s.get("seconds").asInt();
        if ("ts".equals(ext)) {
            byte[] packet = new byte[188];
            Arrays.fill(packet, (byte) 0xFF);
            packet[0] = 0x47;
            packet[1] = 0x1F;
            packet[3] = 0x10;
            send(x, 200, "video/mp2t", packet);
            return;
        }
        if ("vtt".equals(ext)) {
            send(x, 200, "text/vtt", (String.format("WEBVTT\n\n00:00.000 --> %02d:%02d.000\n", seg / 60, seg % 60) + s.get("name").asText() + " [" + lang + "]\n").getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        if (name.equals("master")) {
            for (String type : new String[]{"audio", "subtitles"})
                for (JsonNode r : conf.get(type))
                    b.append("#EXT-X-MEDIA:TYPE=").append(type.toUpperCase()).append(",GROUP-ID=\"").append(type.equals("audio") ? "aud" : "subs")
                            .append("\",NAME=\"").append(r.get("name").asText()).append("\",LANGUAGE=\"").append(r.get("lang").asText())
                            .append("\",DEFAULT=").append(r == conf.get(type).get(0) && type.equals("audio") ? "YES" : "NO")
                            .append(",AUTOSELECT=YES,URI=\"").append(type.equals("audio") ? "audio_" : "subs_").append(r.get("lang").asText()).append(".m3u8\"\n");
            b.append("#EXT-X-STREAM-INF:BANDWIDTH=1500000,RESOLUTION=1280x720,CODECS=\"avc1.64001f,mp4a.40.2\",AUDIO=\"aud\",SUBTITLES=\"subs\"\nvideo.m3u8\n");
        } else {
            long first = seconds == 0 ? System.currentTimeMillis() / 1000 / seg - 5 : 0;
            int count = seconds == 0 ? 5 : (seconds + seg - 1) / seg;
            b.append("#EXT-X-TARGETDURATION:").append(seg).append("\n#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
            if (seconds > 0) b.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (int i = 0; i < count; i++)
                b.append("#EXTINF:").append(seconds > 0 && i == count - 1 ? seconds - seg * i : seg).append(".0,\n")
                        .append(name).append('_').append(first + i).append(name.startsWith("subs") ? ".vtt\n" : ".ts\n");
            if (seconds > 0) b.append("#EXT-X-ENDLIST\n");
        }
        send(x, 200, "application/vnd.apple.mpegurl", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private List<String> languages(String type) {
        List<String> out = new ArrayList<>();
        for (JsonNode r : conf.get(type)) out.add(r.get("lang").asText());
        return out;
    }

    /** A 64x64 square of one colour, picked from the id. */
    private static byte[] png(int id) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(id * 0.618f % 1, 0.6f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The update package: a zip naming the version and what is new. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/update.txt"));
            zip.write(((version != null ? version : conf.at("/update/version").asInt()) + "\n" + conf.at("/update/whatsNew").asText()).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(conf.get("key").asText()), "DES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private ObjectNode put(JsonNode n, String type, int seconds) {
        streams.put(id(n), ((ObjectNode) n).put("type", type).put("seconds", seconds));
        return (ObjectNode) n;
    }

    private static Map<String, Object> bouquet(JsonNode b) {
        return m("id", id(b), "name", b.get("name").asText());
    }

    private static int id(JsonNode n) {
        return n.get("id").asInt();
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        return q;
    }

    private static JsonNode read(String name) {
        try {
            return JSON.readTree(new File("stubs/server/data/" + name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        x.getResponseBody().write(body);
        x.close();
    }
}

/*
 * Stand-in for the school portal server: the one host behind UrlRes.HOME_URL, HOME2_URL,
 * HOME_NEWS_URL, HOME_wyy_URL and HOME3_URL. A JDK HttpServer on 127.0.0.1 (free port) that
 * answers the app's endpoints from a copy of stubs/portal/data.json kept in memory
 * (PortalData does the work); it serves generated PNG images and an APK file as well.
 * Run alone: java portal.PortalServer [data.json]   (prints the URL, runs until killed)
 */
package portal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.cordova.jingmao.UrlRes;

/**
 * Every request, whatever its method, has its query string and then its form body decoded into one
 * map, so a body key overrides a query key of the same name, and the exact request path picks a
 * handler from a table filled once in the constructor. An unknown path gets a 404 and a
 * RuntimeException from a handler gets a 500, both as PortalData.fail JSON. Images are built on
 * each request as one-colour 48x48 PNGs whose colour is the low 24 bits of the name's hashCode,
 * and only for names PortalData accepts. The version answer is given url() plus DOWNLOAD_PATH, and
 * that path plus PortalData.apkFile() serves a zip that holds only that file name.
 */
public class PortalServer {
    /** HOME3_URL is HOME_URL + this path + "?path=". */
    static final String IMAGE_PATH = "/portal/public/getImg";
    static final String DOWNLOAD_PATH = "/download/";

    private final HttpServer server;
    private final Map<String, Function<Map<String, String>, Reply>> routes = new HashMap<>();

    private PortalServer(PortalData data) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        routes.put(UrlRes.LoginController, data::login);
        routes.put(UrlRes.Exit_Out, data::logout);
        routes.put(UrlRes.User_Msg, data::userMsg);
        routes.put(UrlRes.Relieve_Registration_Id, data::relieve);
        routes.put(UrlRes.getNewVersionInfo, p -> data.newVersion(p, url() + DOWNLOAD_PATH));
        routes.put(UrlRes.Service_APP_List, data::serviceApps);
        routes.put(UrlRes.My_Collection, data::collections);
        routes.put(UrlRes.APP_Click_Number, data::appClick);
        routes.put(UrlRes.Four_Modules, data::moduleVisit);
        routes.put(UrlRes.findLoginTypeList_url, data::config);
        routes.put(UrlRes.notifys_url, data::notifys);
        routes.put(UrlRes.getOaworkflow, data::oaNotices);
        routes.put(UrlRes.announcementModuleList, data::announcementModules);
        routes.put(UrlRes.announcementList, data::announcements);
        routes.put(UrlRes.getBacklogUrl, data::backlog);
        routes.put(UrlRes.todoMsg, data::backlogUnread);
        routes.put(UrlRes.markBackLogAsReadUrl, data::markBacklogRead);
        routes.put(UrlRes.updateBackLogstateUrl, data::updateBacklogState);
        routes.put(UrlRes.System_Msg_List, data::systemMessages);
        routes.put(UrlRes.Query_countUnreadMessagesForCurrentUser, data::systemUnread);
        routes.put(UrlRes.searchMessageById, data::systemMessage);
        routes.put(UrlRes.classInfoUrl, data::courses);
        routes.put(UrlRes.getWeekDayByCurrentTimeUrl, data::week);
        routes.put(UrlRes.getBalanceUrl, data::balance);
        routes.put(IMAGE_PATH, p -> image(data.isImage(p.get("path")), p.get("path")));
        routes.put(UrlRes.getImgByOpenIdUrl, p -> image(data.userByAes(p.get("sercretName")) != null, p.get("sercretName")));
        String apk = data.apkFile();
        routes.put(DOWNLOAD_PATH + apk, p -> new Reply(200, "application/vnd.android.package-archive", apk(apk)));
        server.createContext("/", this::handle);
    }

    /** Starts on a free port with an in-memory copy of the data file (the file is never written). */
    public static PortalServer start(String dataJsonPath) {
        try {
            PortalServer s = new PortalServer(new PortalData(dataJsonPath));
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        PortalServer s = start(args.length > 0 ? args[0] : "stubs/portal/data.json");
        System.out.println(s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> params = new HashMap<>();
            readForm(ex.getRequestURI().getRawQuery(), params);
            readForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            Function<Map<String, String>, Reply> route = routes.get(ex.getRequestURI().getPath());
            reply = route != null ? route.apply(params)
                    : Reply.json(404, PortalData.fail("没有这个接口: " + ex.getRequestURI().getPath()));
        } catch (RuntimeException e) {
            reply = Reply.json(500, PortalData.fail(e.toString()));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Adds the pairs of a query string or an application/x-www-form-urlencoded body (UTF-8). */
    private static void readForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static Reply image(boolean known, String name) {
        if (!known) {
            return Reply.json(404, PortalData.fail("图片不存在"));
        }
        return new Reply(200, "image/png", png(name.hashCode() & 0xffffff));
    }

    /** A 48x48 PNG of one colour (RGB, 8 bits, no filter). */
    static byte[] png(int rgb) {
        int side = 48;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < side; y++) {
            pixels.write(0);
            for (int x = 0; x < side; x++) {
                pixels.write(rgb >> 16);
                pixels.write(rgb >> 8);
                pixels.write(rgb);
            }
        }
        try {
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                pixels.writeTo(z);
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buf);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(side);
            h.writeInt(side);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return buf.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** The download behind portalVersionDownloadAdress: a small zip (an APK is a zip) naming the file. */
    private static byte[] apk(String fileName) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(buf)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(fileName.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return buf.toByteArray();
    }

    /** One HTTP answer: status, content type and body. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            String text = JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect);
            return new Reply(status, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(Object value) {
            return json(200, value);
        }
    }
}

/*
 * Stands in for the app's API server (the host that RetrofitHelper and UrlCreator name): a small
 * HTTP server on 127.0.0.1 that answers every endpoint the app calls, with its state in memory
 * (Store), seeded from apiserver/seed.json. Point the app at it with the system property
 * api.base.url = getBaseUrl().
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    private static final Object EMPTY = new Object();

    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService pool;
    private volatile String heldPath;
    private volatile CountDownLatch held = new CountDownLatch(0);

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "apiserver");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last 5-digit code "sent" by SMS to the phone number (confirmation or password reset), or null. */
    public String getLastSmsCode(String phoneNumber) {
        return store.lastSmsCode(phoneNumber);
    }

    /** Publishes a new version of the app, as the store's release would. */
    public void publishAndroidAppVersion(int versionCode) {
        store.androidAppVersion = versionCode;
    }

    /** Holds the answers to the path (such as "account/token") until release(), as a slow server would. */
    public void hold(String path) {
        held = new CountDownLatch(1);
        heldPath = path.toLowerCase(Locale.ROOT);
    }

    public void release() {
        held.countDown();
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(apiServer.getBaseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            // "//Play/Video?..." parses with "Play" as the authority.
            String path = (uri.getAuthority() == null ? "" : "/" + uri.getAuthority()) + uri.getPath();
            path = path.replaceAll("^/+|/+$", "");
            String key = path.toLowerCase(Locale.ROOT);
            // AccountHelper parses error bodies as a list; RetrofitHelper.requestApi as one object.
            boolean errorList = key.startsWith("account/") || key.startsWith("user/") && !key.equals("user/getownerinfobyid");
            try {
                if (key.equals(heldPath)) held.await();
                Map<String, String> params = params(exchange, uri);
                if (media(exchange, key, params)) return;
                Object result = route(exchange.getRequestMethod(), key, path, params,
                        exchange.getRequestHeaders().getFirst("Authorization"));
                if (result == EMPTY) {
                    exchange.sendResponseHeaders(200, -1); // no body: Content-Length 0
                } else {
                    sendJson(exchange, 200, gson.toJsonTree(result));
                }
            } catch (Store.ApiException e) {
                sendJson(exchange, e.status, e.body != null ? e.body : errorList ? e.errors : e.errors.get(0));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt(); // stopped while holding: no answer
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject error = new JsonObject();
            error.addProperty("code", "ServerError");
            error.addProperty("message", "خطای سرور");
            sendJson(exchange, 500, error);
        } finally {
            exchange.close();
        }
    }

    private Object route(String m, String key, String path, Map<String, String> q, String authorization) {
        switch (key) {
            case "account/token":
                on(m, "POST", null);
                return store.token(q);
            case "account/register":
                on(m, "POST", null);
                store.register(q);
                return EMPTY;
            case "account/confirmphonenumber":
                on(m, "POST", null);
                store.confirmPhoneNumber(q.get("PhoneNumber"), q.get("Token"));
                return EMPTY;
            case "account/resendphonenumberconfirmationcodesms":
                on(m, "POST", null);
                store.resendConfirmationSms(q.get("PhoneNumber"));
                return EMPTY;
            case "account/sendpasswordresettokensms":
                on(m, "POST", null);
                store.sendPasswordResetTokenSms(q.get("PhoneNumber"));
                return EMPTY;
            case "account/resetpassword":
                on(m, "POST", null);
                store.resetPassword(q.get("PhoneNumber"), q.get("Token"), q.get("Password"));
                return EMPTY;
            case "user/checkuserexistindb":
                return on(m, "GET", store.userExists(q.get("phoneNumber")));
            case "category/getgradesandcourses":
                return on(m, "GET", store.grades(Boolean.parseBoolean(q.get("includeCourses"))));
            case "video/checkexistsfullinfovideo":
                return on(m, "GET", store.videoExists(q.get("videoId")));
            case "application/getandroidappversion":
                return on(m, "GET", store.androidAppVersion);
            default:
                break;
        }
        String user = store.authenticate(authorization);
        long offset = q.containsKey("offset") ? Store.toLong(q.get("offset")) : 0;
        long limit = q.containsKey("limit") ? Store.toLong(q.get("limit")) : 10;
        Long gradeId = Store.toLong(q.get("gradeId"));
        String videoId = q.get("videoId");
        switch (key) {
            case "account/changepassword":
                on(m, "POST", null);
                store.changePassword(user, q.get("CurrentPassword"), q.get("NewPassword"));
                return EMPTY;
            case "user/getuserprofile":
                return on(m, "GET", store.profile(user));
            case "user/updateuserprofile":
                on(m, "PUT", null);
                store.updateProfile(user, q);
                return EMPTY;
            case "user/setgrade":
                on(m, "POST", null);
                store.setGrade(user, q.get("id"));
                return EMPTY;
            case "user/getownerinfobyid":
                return on(m, "GET", store.ownerInfo(q.get("id")));
            case "category/getcoursesbygradeid":
                return on(m, "GET", store.courses(gradeId));
            case "province/getprovinces":
                return on(m, "GET", store.provinces());
            case "city/getcites":
                return on(m, "GET", store.cities(Store.toLong(q.get("provinceId"))));
            case "promotion/getmainpromotions":
                return on(m, "GET", store.promotions(gradeId));
            case "promotion/getpromotionbyterm":
                return on(m, "GET", store.promotionByTerm(user, q.get("term")));
            case "advertisement/gethomeimageadvertisement":
                return on(m, "GET", store.advertisement("homeImage", gradeId));
            case "advertisement/gethomevideoadvertisement":
                return on(m, "GET", store.advertisement("homeVideo", gradeId));
            case "advertisement/getimageovervideoadvertisement":
                return on(m, "GET", store.advertisement("imageOverVideo", gradeId));
            case "video/getfeaturedvideos":
                return on(m, "GET", store.featuredGroups(user, gradeId,
                        q.containsKey("eachCollectionCount") ? Store.toLong(q.get("eachCollectionCount")).intValue() : 8));
            case "video/getfullinfovideo":
                return on(m, "GET", store.video(user, videoId));
            case "video/similars":
                return on(m, "GET", store.similars(user, q.get("id"), offset, limit));
            case "video/search":
                return on(m, "GET", store.search(user, q.get("term"), offset, limit));
            case "video/getwishedtoseevideos":
                return on(m, "GET", store.wishList(user, offset, limit));
            case "video/addtowishlist":
            case "video/removewishlistbyvideoid":
                on(m, "POST", null);
                store.setWished(user, videoId, key.equals("video/addtowishlist"));
                return EMPTY;
            case "video/like":
                on(m, "POST", null);
                store.like(user, videoId);
                return EMPTY;
            case "video/getteachervideos":
                return on(m, "GET", store.teacherVideos(user, q.get("teacherId"), offset, limit));
            case "video/getvideobycourseid":
                return on(m, "GET", store.courseVideos(user, Store.toLong(q.get("courseid")), offset, limit));
            case "video/addtohistory":
                on(m, "POST", null);
                store.addToHistory(user, videoId);
                return EMPTY;
            case "video/getvideosisaw":
                return on(m, "GET", store.history(user, offset, limit));
            case "video/getvideoseries":
                return on(m, "GET", store.series(user, q.get("groupName")));
            case "video/getvideostatstics":
                return on(m, "GET", store.statistics(user, videoId));
            case "comment/getvideocomments":
                return on(m, "GET", store.comments(videoId));
            case "comment/addcomment":
                on(m, "POST", null);
                store.addComment(user, videoId, q.get("CommentText"));
                return EMPTY;
            case "feedback/addfeedback":
                on(m, "POST", null);
                store.addFeedback(user, q.get("Description"));
                return EMPTY;
            case "festival/isfestival":
                return on(m, "GET", store.festival);
            case "festival/getfestivalvideos":
                return on(m, "GET", store.festivalResult(user));
            case "festival/getfestivalvideosbyid":
                return on(m, "GET", store.festivalPage(user, gradeId == null ? 0 : gradeId, offset, limit));
            default:
                if (key.startsWith("video/") && key.indexOf('/', 6) < 0) {
                    return on(m, "GET", store.collectionPage(user, path.substring(6), gradeId, offset, limit));
                }
                throw new Store.ApiException(404, "NotFound", "آدرس یافت نشد: " + path);
        }
    }

    /** Returns result when the request method is the expected one; 405 otherwise. */
    private static Object on(String method, String expected, Object result) {
        if (!method.equals(expected)) throw new Store.ApiException(405, "MethodNotAllowed", "روش درخواست مجاز نیست");
        return result;
    }

    private boolean media(HttpExchange exchange, String key, Map<String, String> q) throws IOException {
        switch (key) {
            case "video/getvideothumbnail":
                sendPng(exchange, Media.png(q.get("videoId"), 320, 180));
                return true;
            case "advertisement/getadvertisementimagefile":
                sendPng(exchange, Media.png(q.get("advertisementId"), 640, 240));
                return true;
            case "promotion/getpromotionthumbnail":
                sendPng(exchange, Media.png(q.get("promotionId"), 640, 320));
                return true;
            case "category/getcategoryicon":
                sendPng(exchange, Media.png(q.get("categoryId"), 96, 96));
                return true;
            case "user/getuserprofilepicture":
                sendPng(exchange, Media.png(q.get("userId"), 128, 128));
                return true;
            case "play/video":
                playVideo(exchange, q.get("videoId"));
                return true;
            default:
                return false;
        }
    }

    private void playVideo(HttpExchange exchange, String videoId) throws IOException {
        if (!store.videoExists(videoId)) throw new Store.ApiException(404, "NotFound", "ویدیو یافت نشد");
        byte[] data = Media.video(videoId);
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", "video/mp4");
        headers.set("Accept-Ranges", "bytes");
        long[] range = Media.range(exchange.getRequestHeaders().getFirst("Range"), data.length);
        if (range != null && range[0] < 0) {
            headers.set("Content-Range", "bytes */" + data.length);
            exchange.sendResponseHeaders(416, -1);
            return;
        }
        int start = range == null ? 0 : (int) range[0];
        int length = range == null ? data.length : (int) (range[1] - range[0] + 1);
        if (range != null) headers.set("Content-Range", "bytes " + start + "-" + (start + length - 1) + "/" + data.length);
        if (exchange.getRequestMethod().equals("HEAD")) {
            headers.set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(range == null ? 200 : 206, -1);
            return;
        }
        exchange.sendResponseHeaders(range == null ? 200 : 206, length);
        exchange.getResponseBody().write(data, start, length);
    }

    private static void sendPng(HttpExchange exchange, byte[] png) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        exchange.getResponseBody().write(png);
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** Query parameters and url-encoded form fields, names matched case-insensitively. */
    private static Map<String, String> params(HttpExchange exchange, URI uri) throws IOException {
        Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        decode(uri.getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            decode(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void decode(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}

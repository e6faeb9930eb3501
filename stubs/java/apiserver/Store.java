/*
 * Stands in for the app's API server: the in-memory state and the rules behind ApiServer's
 * endpoints (accounts, tokens, SMS codes, content, per-user lists), seeded from apiserver/seed.json.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Store {
    static final long TOKEN_SECONDS = 3600;
    static final String CLIENT_ID = "android";
    static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /** An error answer: the status and its {code,message} list (or a whole body, for the OAuth errors). */
    static class ApiException extends RuntimeException {
        final int status;
        final JsonArray errors = new JsonArray();
        JsonObject body;

        ApiException(int status, String code, String message) {
            super(code + ": " + message);
            this.status = status;
            add(code, message);
        }

        ApiException add(String code, String message) {
            JsonObject e = new JsonObject();
            e.addProperty("code", code);
            e.addProperty("message", message);
            errors.add(e);
            return this;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, JsonObject> grades = new LinkedHashMap<>();
    private final Map<Long, JsonObject> courses = new LinkedHashMap<>();
    private final Map<Long, JsonObject> provinces = new LinkedHashMap<>();
    private final Map<Long, JsonObject> cities = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> promotions = new ArrayList<>();
    private final List<JsonObject> advertisements = new ArrayList<>();
    private final List<JsonObject> featuredCollections = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<String, String> confirmCodes = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, String[]> accessTokens = new HashMap<>(); // token -> {userId, expiresAtMillis}
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, LinkedList<String>> wishLists = new HashMap<>();
    private final Map<String, LinkedList<String>> histories = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    final boolean festival;
    volatile int androidAppVersion;

    Store() {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                Store.class.getResourceAsStream("/apiserver/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        festival = seed.get("festival").getAsBoolean();
        androidAppVersion = seed.get("latestAndroidAppVersion").getAsInt();
        for (JsonElement g : seed.getAsJsonArray("grades")) {
            JsonObject grade = g.getAsJsonObject();
            grades.put(grade.get("id").getAsLong(), grade);
            for (JsonElement c : grade.getAsJsonArray("courses")) {
                c.getAsJsonObject().add("parentId", grade.get("id"));
                courses.put(c.getAsJsonObject().get("id").getAsLong(), c.getAsJsonObject());
            }
        }
        for (JsonElement p : seed.getAsJsonArray("provinces")) {
            JsonObject province = p.getAsJsonObject();
            provinces.put(province.get("id").getAsLong(), province);
            for (JsonElement c : province.getAsJsonArray("cities")) {
                c.getAsJsonObject().add("provinceId", province.get("id"));
                cities.put(c.getAsJsonObject().get("id").getAsLong(), c.getAsJsonObject());
            }
        }
        for (JsonElement u : seed.getAsJsonArray("users")) users.put(str(u.getAsJsonObject(), "id"), u.getAsJsonObject());
        for (JsonElement v : seed.getAsJsonArray("videos")) videos.put(str(v.getAsJsonObject(), "id"), v.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("comments")) comments.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("promotions")) promotions.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("advertisements")) advertisements.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("featuredCollections")) featuredCollections.add(e.getAsJsonObject());
    }

    // ---- accounts and tokens ----

    synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    synchronized boolean userExists(String phone) {
        return byPhone(phone) != null;
    }

    synchronized void register(Map<String, String> f) {
        String phone = f.get("PhoneNumber");
        ApiException errors = null;
        if (phone == null || !phone.matches("9[0-9]{9}")) {
            errors = new ApiException(400, "Model.PhoneNumber", "شماره تلفن همراه معتبر نیست");
        } else if (byPhone(phone) != null) {
            errors = new ApiException(400, "Model.PhoneNumber", "این شماره تلفن قبلا ثبت شده است");
        }
        if (!validPassword(f.get("Password"))) {
            String message = "رمز عبور باید ۶ تا ۳۲ نویسه باشد";
            errors = errors == null ? new ApiException(400, "Model.Password", message) : errors.add("Model.Password", message);
        }
        if (errors != null) throw errors;
        JsonObject user = new JsonObject();
        user.addProperty("id", UUID.randomUUID().toString());
        user.addProperty("firstName", f.get("FirstName"));
        user.addProperty("lastName", f.get("LastName"));
        user.addProperty("type", "TEACHER".equals(f.get("UserType")) ? "TEACHER" : "STUDENT");
        user.addProperty("phoneNumber", phone);
        user.addProperty("password", f.get("Password"));
        user.addProperty("confirmed", false);
        Long gradeId = toLong(f.get("GradeId"));
        if (gradeId != null && grades.containsKey(gradeId)) user.addProperty("gradeId", gradeId);
        users.put(str(user, "id"), user);
        sendSms(phone, confirmCodes);
    }

    synchronized void confirmPhoneNumber(String phone, String token) {
        JsonObject user = existing(phone);
        if (token == null || !token.equals(confirmCodes.get(phone))) {
            throw new ApiException(400, "Token", "کد تایید نادرست است");
        }
        confirmCodes.remove(phone);
        user.addProperty("confirmed", true);
    }

    synchronized void resendConfirmationSms(String phone) {
        JsonObject user = existing(phone);
        if (user.get("confirmed").getAsBoolean()) {
            throw new ApiException(400, "PhoneNumberIsAlreadyConfirmed", "این شماره تلفن قبلا تایید شده است");
        }
        sendSms(phone, confirmCodes);
    }

    synchronized void sendPasswordResetTokenSms(String phone) {
        existing(phone);
        sendSms(phone, resetCodes);
    }

    synchronized void resetPassword(String phone, String token, String password) {
        JsonObject user = existing(phone);
        if (token == null || !token.equals(resetCodes.get(phone))) {
            throw new ApiException(400, "0", "کد بازیابی رمز عبور نامعتبر است");
        }
        if (!validPassword(password)) throw new ApiException(400, "Model.Password", "رمز عبور باید ۶ تا ۳۲ نویسه باشد");
        resetCodes.remove(phone);
        user.addProperty("password", password);
        user.addProperty("confirmed", true);
    }

    synchronized void changePassword(String userId, String current, String password) {
        JsonObject user = users.get(userId);
        if (!str(user, "password").equals(current)) {
            throw new ApiException(400, "Model.CurrentPassword", "رمز عبور فعلی نادرست است");
        }
        if (!validPassword(password)) throw new ApiException(400, "Model.NewPassword", "رمز عبور باید ۶ تا ۳۲ نویسه باشد");
        user.addProperty("password", password);
    }

    /** account/token: the password grant fails with one {error,error_description}, the refresh grant with a list. */
    synchronized JsonObject token(Map<String, String> f) {
        String grantType = f.get("grant_type");
        boolean client = CLIENT_ID.equals(f.get("client_id")) && CLIENT_SECRET.equals(f.get("client_secret"));
        if ("refresh_token".equals(grantType)) {
            if (!client) throw new ApiException(400, "invalid_client", "برنامه مجاز نیست");
            String userId = refreshTokens.get(f.get("refresh_token"));
            if (userId == null) throw new ApiException(400, "invalid_grant", "نشست شما منقضی شده است؛ دوباره وارد شوید");
            return issueToken(userId, f.get("refresh_token"));
        }
        if (!"password".equals(grantType)) throw oauthError("unsupported_grant_type", "نوع درخواست پشتیبانی نمی‌شود");
        if (!client) throw oauthError("invalid_client", "برنامه مجاز نیست");
        JsonObject user = byPhone(f.get("username"));
        if (user == null || !str(user, "password").equals(f.get("password"))) {
            throw oauthError("PhoneNumberOrPasswordIsNotValid", "شماره تلفن یا رمز عبور نادرست است");
        }
        if (!user.get("confirmed").getAsBoolean()) {
            throw oauthError("PhoneNumberIsNotConfirmed", "شماره تلفن شما هنوز تایید نشده است");
        }
        return issueToken(str(user, "id"), null);
    }

    /** The user id of a valid "Bearer <token>" header; 401 otherwise. */
    synchronized String authenticate(String authorization) {
        String[] parts = authorization == null ? new String[0] : authorization.trim().split("\\s+");
        String[] session = parts.length == 2 && parts[0].equalsIgnoreCase("bearer") ? accessTokens.get(parts[1]) : null;
        if (session != null && Long.parseLong(session[1]) < System.currentTimeMillis()) {
            accessTokens.remove(parts[1]);
            session = null;
        }
        if (session == null) throw new ApiException(401, "Unauthorized", "برای ادامه دوباره وارد شوید");
        return session[0];
    }

    // ---- profile ----

    synchronized JsonObject profile(String userId) {
        return userJson(users.get(userId));
    }

    synchronized void updateProfile(String userId, Map<String, String> f) {
        JsonObject user = users.get(userId);
        String gender = f.get("Gender");
        if (gender != null && !gender.equals("MALE") && !gender.equals("FEMALE")) {
            throw new ApiException(400, "Model.Gender", "جنسیت نامعتبر است");
        }
        String email = f.get("Email");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiException(400, "Model.Email", "نشانی ایمیل نامعتبر است");
        }
        Long provinceId = toLong(f.get("Province.Id"));
        Long cityId = toLong(f.get("City.Id"));
        Long gradeId = toLong(f.get("Grade.Id"));
        if (provinceId != null && !provinces.containsKey(provinceId)) throw new ApiException(400, "Model.Province", "استان یافت نشد");
        if (cityId != null && !cities.containsKey(cityId)) throw new ApiException(400, "Model.City", "شهر یافت نشد");
        if (gradeId != null && !grades.containsKey(gradeId)) throw new ApiException(400, "Model.Grade", "پایه یافت نشد");
        Integer age = null;
        if (f.get("Age") != null) {
            try {
                age = Integer.valueOf(f.get("Age"));
            } catch (NumberFormatException e) {
                throw new ApiException(400, "Model.Age", "سن نامعتبر است");
            }
        }
        String[][] fields = {{"FirstName", "firstName"}, {"LastName", "lastName"}, {"Gender", "gender"},
                {"Email", "email"}, {"Address", "address"}, {"Description", "description"}};
        for (String[] field : fields) {
            if (f.get(field[0]) != null) user.addProperty(field[1], f.get(field[0]));
        }
        if (age != null) user.addProperty("age", age);
        if (provinceId != null) user.addProperty("provinceId", provinceId);
        if (cityId != null) user.addProperty("cityId", cityId);
        if (gradeId != null) user.addProperty("gradeId", gradeId);
    }

    synchronized void setGrade(String userId, String id) {
        Long gradeId = toLong(id);
        if (gradeId == null || !grades.containsKey(gradeId)) throw new ApiException(400, "Model.Grade", "پایه یافت نشد");
        users.get(userId).addProperty("gradeId", gradeId);
    }

    synchronized JsonObject ownerInfo(String id) {
        JsonObject user = users.get(id);
        if (user == null) throw new ApiException(404, "NotFound", "کاربر یافت نشد");
        JsonObject detail = new JsonObject();
        detail.addProperty("id", id);
        detail.addProperty("fullName", fullName(user));
        if (user.has("description")) detail.add("description", user.get("description"));
        return detail;
    }

    // ---- categories, places, promotions, advertisements ----

    synchronized JsonArray grades(boolean includeCourses) {
        JsonArray list = new JsonArray();
        for (JsonObject grade : grades.values()) {
            JsonObject json = gradeJson(grade);
            if (includeCourses) json.add("childCategories", courses(grade.get("id").getAsLong()));
            list.add(json);
        }
        return list;
    }

    synchronized JsonArray courses(Long gradeId) {
        JsonArray list = new JsonArray();
        for (JsonObject course : courses.values()) {
            if (gradeId == null || course.get("parentId").getAsLong() == gradeId) list.add(copy(course, "id", "name", "color", "parentId"));
        }
        return list;
    }

    synchronized JsonArray provinces() {
        JsonArray list = new JsonArray();
        for (JsonObject province : provinces.values()) list.add(copy(province, "id", "name"));
        return list;
    }

    synchronized JsonArray cities(Long provinceId) {
        JsonArray list = new JsonArray();
        for (JsonObject city : cities.values()) {
            if (provinceId == null || city.get("provinceId").getAsLong() == provinceId) list.add(copy(city, "id", "name", "provinceId"));
        }
        return list;
    }

    synchronized JsonArray promotions(Long gradeId) {
        JsonArray list = new JsonArray();
        for (JsonObject promotion : promotions) {
            if (gradeId == null || promotion.get("gradeId").getAsLong() == gradeId) list.add(copy(promotion, "id", "title", "term"));
        }
        return list;
    }

    /** The first promotion with that term, with the videos of its grade whose title, description or attributes hold the term. */
    synchronized JsonObject promotionByTerm(String userId, String term) {
        for (JsonObject promotion : promotions) {
            if (!str(promotion, "term").equals(term)) continue;
            JsonObject result = copy(promotion, "id", "title", "term");
            JsonArray list = new JsonArray();
            for (JsonObject video : videos.values()) {
                if (hasGrade(video, promotion.get("gradeId").getAsLong()) && matches(video, term, true)) list.add(videoJson(video, userId));
            }
            result.add("videos", list);
            return result;
        }
        throw new ApiException(404, "NotFound", "تبلیغی با این عنوان یافت نشد");
    }

    synchronized JsonObject advertisement(String kind, Long gradeId) {
        for (JsonObject ad : advertisements) {
            if (str(ad, "kind").equals(kind) && (gradeId == null || !ad.has("gradeId") || ad.get("gradeId").getAsLong() == gradeId)) {
                return copy(ad, "id", "url");
            }
        }
        throw new ApiException(404, "NotFound", "تبلیغی یافت نشد");
    }

    // ---- videos ----

    synchronized JsonArray featuredGroups(String userId, Long gradeId, int eachCollectionCount) {
        JsonArray groups = new JsonArray();
        for (JsonObject collection : featuredCollections) {
            List<JsonObject> list = collection(str(collection, "methodName"), gradeId);
            if (list.isEmpty()) continue;
            JsonObject group = copy(collection, "collectionTitle", "methodName");
            group.add("videos", page(list, 0, eachCollectionCount, userId).get("videos"));
            group.addProperty("hasMoreVideosInCollection", list.size() > eachCollectionCount);
            groups.add(group);
        }
        return groups;
    }

    synchronized JsonObject collectionPage(String userId, String methodName, Long gradeId, long offset, long limit) {
        for (JsonObject collection : featuredCollections) {
            if (str(collection, "methodName").equalsIgnoreCase(methodName)) {
                return page(collection(str(collection, "methodName"), gradeId), offset, limit, userId);
            }
        }
        throw new ApiException(404, "NotFound", "این فهرست وجود ندارد");
    }

    synchronized boolean videoExists(String videoId) {
        return videoId != null && videos.containsKey(videoId);
    }

    synchronized JsonObject video(String userId, String videoId) {
        return videoJson(existingVideo(videoId), userId);
    }

    /** Videos sharing a course with the given one first, then those sharing a grade. */
    synchronized JsonObject similars(String userId, String videoId, long offset, long limit) {
        JsonObject video = existingVideo(videoId);
        List<JsonObject> sameCourse = new ArrayList<>();
        List<JsonObject> sameGrade = new ArrayList<>();
        for (JsonObject other : videos.values()) {
            if (other == video) continue;
            if (shares(video, other, "courseIds")) sameCourse.add(other);
            else if (shares(video, other, "gradeIds")) sameGrade.add(other);
        }
        sameCourse.addAll(sameGrade);
        return page(sameCourse, offset, limit, userId);
    }

    synchronized JsonObject search(String userId, String term, long offset, long limit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : videos.values()) {
            if (matches(video, term == null ? "" : term.trim(), false)) list.add(video);
        }
        return page(list, offset, limit, userId);
    }

    synchronized JsonObject teacherVideos(String userId, String teacherId, long offset, long limit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : videos.values()) {
            if (str(video, "ownerId").equals(teacherId)) list.add(video);
        }
        list.sort(newestFirst());
        return page(list, offset, limit, userId);
    }

    synchronized JsonObject courseVideos(String userId, Long courseId, long offset, long limit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : videos.values()) {
            if (courseId == null || contains(video.getAsJsonArray("courseIds"), courseId)) list.add(video);
        }
        list.sort(newestFirst());
        return page(list, offset, limit, userId);
    }

    synchronized JsonArray series(String userId, String groupName) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : videos.values()) {
            if (groupName != null && groupName.equals(str(video, "groupName"))) list.add(video);
        }
        list.sort(Comparator.comparingInt(v -> v.get("orderInGroup").getAsInt()));
        JsonArray array = new JsonArray();
        for (JsonObject video : list) array.add(videoJson(video, userId));
        return array;
    }

    synchronized void setWished(String userId, String videoId, boolean wished) {
        existingVideo(videoId);
        LinkedList<String> list = userList(wishLists, userId);
        list.remove(videoId);
        if (wished) list.addFirst(videoId);
    }

    synchronized JsonObject wishList(String userId, long offset, long limit) {
        return page(videosOf(userList(wishLists, userId)), offset, limit, userId);
    }

    synchronized void like(String userId, String videoId) {
        JsonObject video = existingVideo(videoId);
        if (userSet(userId).add(videoId)) increment(video, "likeCount");
    }

    synchronized void addToHistory(String userId, String videoId) {
        JsonObject video = existingVideo(videoId);
        LinkedList<String> list = userList(histories, userId);
        list.remove(videoId);
        list.addFirst(videoId);
        increment(video, "visitCount");
    }

    synchronized JsonObject history(String userId, long offset, long limit) {
        return page(videosOf(userList(histories, userId)), offset, limit, userId);
    }

    synchronized JsonObject statistics(String userId, String videoId) {
        JsonObject video = existingVideo(videoId);
        JsonObject stats = copy(video, "likeCount", "visitCount", "shareCount", "downloadCount");
        stats.addProperty("videoId", videoId);
        stats.addProperty("isLikedByCurrentUser", userSet(userId).contains(videoId));
        stats.addProperty("isWishedToSeeByCurrentUser", userList(wishLists, userId).contains(videoId));
        return stats;
    }

    synchronized JsonArray comments(String videoId) {
        existingVideo(videoId);
        JsonArray list = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i);
            if (!str(comment, "videoId").equals(videoId)) continue;
            JsonObject json = copy(comment, "id", "commentText", "answerText", "videoId", "createdAt");
            json.add("user", userJson(users.get(str(comment, "userId"))));
            list.add(json);
        }
        return list;
    }

    synchronized void addComment(String userId, String videoId, String text) {
        existingVideo(videoId);
        if (text == null || text.trim().isEmpty()) throw new ApiException(400, "Model.CommentText", "متن دیدگاه خالی است");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", UUID.randomUUID().toString());
        comment.addProperty("videoId", videoId);
        comment.addProperty("userId", userId);
        comment.addProperty("commentText", text);
        comment.addProperty("createdAt", System.currentTimeMillis());
        comments.add(comment);
    }

    synchronized void addFeedback(String userId, String description) {
        if (description == null || description.trim().isEmpty()) {
            throw new ApiException(400, "Model.Description", "متن پیشنهاد خالی است");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userId", userId);
        feedback.addProperty("description", description);
        feedback.addProperty("createdAt", System.currentTimeMillis());
        feedbacks.add(feedback);
    }

    /** {gradesAndVideos:[{gradeId,gradeName,videos}]} for the grades that have festival videos. */
    synchronized JsonObject festivalResult(String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject grade : grades.values()) {
            List<JsonObject> festivalVideos = festivalVideos(grade.get("id").getAsLong());
            if (festivalVideos.isEmpty()) continue;
            JsonObject item = new JsonObject();
            item.add("gradeId", grade.get("id"));
            item.add("gradeName", grade.get("name"));
            item.add("videos", page(festivalVideos, 0, festivalVideos.size(), userId).get("videos"));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("gradesAndVideos", list);
        return result;
    }

    synchronized JsonObject festivalPage(String userId, long gradeId, long offset, long limit) {
        return page(festivalVideos(gradeId), offset, limit, userId);
    }

    // ---- helpers ----

    private List<JsonObject> collection(String methodName, Long gradeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : videos.values()) {
            if (gradeId == null || hasGrade(video, gradeId)) list.add(video);
        }
        switch (methodName) {
            case "GetMostVisitedVideos":
                list.sort(Comparator.comparingLong((JsonObject v) -> v.get("visitCount").getAsLong()).reversed());
                break;
            case "GetMostLikedVideos":
                list.sort(Comparator.comparingLong((JsonObject v) -> v.get("likeCount").getAsLong()).reversed());
                break;
            default:
                list.sort(newestFirst());
        }
        return list;
    }

    private List<JsonObject> festivalVideos(long gradeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : videos.values()) {
            if (bool(video, "isFestival") && hasGrade(video, gradeId)) list.add(video);
        }
        list.sort(newestFirst());
        return list;
    }

    private JsonObject page(List<JsonObject> list, long offset, long limit, String userId) {
        if (offset < 0 || limit < 0) throw new ApiException(400, "Paging", "offset و limit نباید منفی باشند");
        JsonArray items = new JsonArray();
        for (long i = offset; i < list.size() && i < offset + limit; i++) items.add(videoJson(list.get((int) i), userId));
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", list.size());
        page.add("videos", items);
        return page;
    }

    private JsonObject videoJson(JsonObject video, String userId) {
        JsonObject json = copy(video, "id", "shortId", "title", "description", "visitCount", "groupName",
                "createDateTimeTicks", "attributes");
        json.addProperty("orderInGroup", video.has("orderInGroup") ? video.get("orderInGroup").getAsInt() : 0);
        json.addProperty("persianRelativeDateString", relativeDate(video.get("createDateTimeTicks").getAsLong()));
        json.add("owner", userJson(users.get(str(video, "ownerId"))));
        JsonArray gradeList = new JsonArray();
        for (JsonElement id : video.getAsJsonArray("gradeIds")) gradeList.add(gradeJson(grades.get(id.getAsLong())));
        json.add("grades", gradeList);
        JsonArray courseList = new JsonArray();
        for (JsonElement id : video.getAsJsonArray("courseIds")) {
            courseList.add(copy(courses.get(id.getAsLong()), "id", "name", "color", "parentId"));
        }
        json.add("courses", courseList);
        json.addProperty("isAddedToWishList", userId != null && userList(wishLists, userId).contains(str(video, "id")));
        json.addProperty("isFestival", bool(video, "isFestival"));
        return json;
    }

    private JsonObject userJson(JsonObject user) {
        JsonObject json = copy(user, "id", "firstName", "lastName", "gender", "type", "age", "phoneNumber", "email",
                "address", "description");
        json.addProperty("fullName", fullName(user));
        if (user.has("provinceId")) json.add("province", copy(provinces.get(user.get("provinceId").getAsLong()), "id", "name"));
        if (user.has("cityId")) json.add("city", copy(cities.get(user.get("cityId").getAsLong()), "id", "name"));
        if (user.has("gradeId")) json.add("grade", gradeJson(grades.get(user.get("gradeId").getAsLong())));
        return json;
    }

    private static JsonObject gradeJson(JsonObject grade) {
        return copy(grade, "id", "name", "color");
    }

    private static String fullName(JsonObject user) {
        return ((user.has("firstName") ? str(user, "firstName") : "") + " "
                + (user.has("lastName") ? str(user, "lastName") : "")).trim();
    }

    private JsonObject issueToken(String userId, String refreshToken) {
        String accessToken = newSecret();
        accessTokens.put(accessToken, new String[]{userId, String.valueOf(System.currentTimeMillis() + TOKEN_SECONDS * 1000)});
        if (refreshToken == null) {
            refreshToken = newSecret();
            refreshTokens.put(refreshToken, userId);
        }
        JsonObject token = new JsonObject();
        token.addProperty("access_token", accessToken);
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", TOKEN_SECONDS);
        token.addProperty("refresh_token", refreshToken);
        return token;
    }

    private static ApiException oauthError(String error, String description) {
        ApiException e = new ApiException(400, error, description);
        e.body = new JsonObject();
        e.body.addProperty("error", error);
        e.body.addProperty("error_description", description);
        return e;
    }

    private void sendSms(String phone, Map<String, String> codes) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        codes.put(phone, code);
        lastSms.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
    }

    private String newSecret() {
        return UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (str(user, "phoneNumber").equals(phone)) return user;
        }
        return null;
    }

    private JsonObject existing(String phone) {
        JsonObject user = byPhone(phone);
        if (user == null) throw new ApiException(400, "Model.PhoneNumber", "کاربری با این شماره تلفن یافت نشد");
        return user;
    }

    private JsonObject existingVideo(String videoId) {
        JsonObject video = videoId == null ? null : videos.get(videoId);
        if (video == null) throw new ApiException(404, "NotFound", "ویدیو یافت نشد");
        return video;
    }

    private List<JsonObject> videosOf(List<String> ids) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) list.add(videos.get(id));
        return list;
    }

    private LinkedList<String> userList(Map<String, LinkedList<String>> lists, String userId) {
        LinkedList<String> list = lists.get(userId);
        if (list == null) lists.put(userId, list = new LinkedList<>());
        return list;
    }

    private Set<String> userSet(String userId) {
        Set<String> set = likes.get(userId);
        if (set == null) likes.put(userId, set = new HashSet<>());
        return set;
    }

    private static boolean matches(JsonObject video, String term, boolean withAttributes) {
        String text = str(video, "title") + "\n" + str(video, "description") + (withAttributes ? "\n" + video.get("attributes") : "");
        return text.toLowerCase().contains(term.toLowerCase());
    }

    private static boolean hasGrade(JsonObject video, long gradeId) {
        return contains(video.getAsJsonArray("gradeIds"), gradeId);
    }

    private static boolean shares(JsonObject a, JsonObject b, String key) {
        for (JsonElement id : a.getAsJsonArray(key)) {
            if (contains(b.getAsJsonArray(key), id.getAsLong())) return true;
        }
        return false;
    }

    private static boolean contains(JsonArray ids, long id) {
        for (JsonElement e : ids) {
            if (e.getAsLong() == id) return true;
        }
        return false;
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparingLong((JsonObject v) -> v.get("createDateTimeTicks").getAsLong()).reversed();
    }

    private static void increment(JsonObject object, String key) {
        object.addProperty(key, object.get(key).getAsLong() + 1);
    }

    private static boolean validPassword(String password) {
        return password != null && password.matches("[\\x21-\\x7E]{6,32}");
    }

    private static String relativeDate(long millis) {
        long days = (System.currentTimeMillis() - millis) / 86400000L;
        String text = days < 1 ? "امروز" : days < 30 ? days + " روز پیش" : days < 365 ? days / 30 + " ماه پیش" : days / 365 + " سال پیش";
        StringBuilder persian = new StringBuilder();
        for (char c : text.toCharArray()) persian.append(c >= '0' && c <= '9' ? (char) ('۰' + c - '0') : c);
        return persian.toString();
    }

    static JsonObject copy(JsonObject source, String... keys) {
        JsonObject json = new JsonObject();
        for (String key : keys) {
            if (source.has(key) && !source.get(key).isJsonNull()) json.add(key, source.get(key));
        }
        return json;
    }

    static String str(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static boolean bool(JsonObject object, String key) {
        return object.has(key) && object.get(key).getAsBoolean();
    }

    static Long toLong(String value) {
        try {
            return value == null || value.isEmpty() ? null : Long.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ApiException(400, "Model", "عدد نامعتبر: " + value);
        }
    }
}

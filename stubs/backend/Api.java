/*
 * Stand-in part of the app's backend (see BackendServer): the JSON paths of network/NetworkURL,
 * doing their work on an in-memory state seeded from seed.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Every JSON path of the backend. Each takes the request's "data" object and answers the
 * result_data object of the envelope: status 1 with api_data on success, status 0 with a message
 * on a refusal. All state of the JSON paths lives in this object; BackendServer calls it under
 * one lock.
 */
final class Api {

    static final String SUBSCRIBER = "subscriber";
    static final String ADMINISTRATOR = "administrator";

    /** booking_status of a booking. */
    static final int WAITING = 0, APPROVED = 1, CANCELLED = 2;
    /** payment_status of a booking: 1 pending (nothing paid), 5 denied or cancelled by the administrator. */
    static final int PAYMENT_PENDING = 1, PAYMENT_CANCELLED_BY_ADMIN = 5;

    static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.ENGLISH);
    static final DateTimeFormatter ISO_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.ENGLISH);
    private static final DateTimeFormatter[] DATE_INPUTS = {
            ISO_DATE, APP_DATE,
            DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("EEE dd MMM yyyy", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("dd MMMM, yyyy", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH)
    };
    private static final DateTimeFormatter[] TIME_INPUTS = {
            TIME, DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)
    };

    /**
     * A request as the paths see it: the "data" object, the base URL for links, the parts, and the
     * account whose live session the data carries (null when none; handle sets it).
     */
    static final class Request {
        final JsonObject data;
        final String base;
        final List<Multipart.Part> parts;
        Account account;

        Request(JsonObject data, String base, List<Multipart.Part> parts) {
            this.data = data;
            this.base = base;
            this.parts = parts;
        }
    }

    static final class Account {
        int id;
        String role, username, firstName, lastName, email, mobile, password;
        Integer imageId;
        String deviceToken = "";

        String fullName() {
            return (nz(firstName) + " " + nz(lastName)).trim();
        }
    }

    static final class Booking {
        int id;
        int userId;
        int propertyId;
        LocalDate from, to;
        LocalTime start, end;
        String price;
        String extraServices = "";
        String additionalCharges = "";
        String address = "", zipcode = "";
        String couponCode;
        int couponPercent;
        String originalPrice;
        int packageId, subPackageId;
        int status = WAITING;
        int paymentStatus = PAYMENT_PENDING;
        String statusMessage = "";
        LocalDate created;
        LocalDateTime createdAt;
        /** The review's rating and text, given by the booking's user; null until reviewed. */
        Double rating;
        String review;

        LocalDateTime startAt() {
            return Api.startAt(from, start);
        }

        LocalDateTime endAt() {
            return Api.endAt(from, to, start, end);
        }

        /** Pending and approved bookings hold their slot. */
        boolean holdsSlot() {
            return status == WAITING || status == APPROVED;
        }
    }

    static final class Notice {
        int userId;
        int propertyId;
        String message;
        LocalDate date;
    }

    /** A query that a subscriber sent from Ask a query, kept for the administrator. */
    static final class Ticket {
        int id;
        int userId;
        String title, content;
    }

    static final class Upload {
        int id;
        String fileName;
        String contentType;
        byte[] content;
    }

    private final JsonObject seed;
    final Map<String, String> imageColours = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> services = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> properties = new LinkedHashMap<>();
    private final Map<Integer, List<Double>> ratings = new LinkedHashMap<>();
    private final Map<String, Integer> coupons = new LinkedHashMap<>();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** Session token -> account id; login adds one, logout removes it. */
    private final Map<String, Integer> sessions = new LinkedHashMap<>();
    private final Map<Integer, Booking> bookings = new LinkedHashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Ticket> tickets = new ArrayList<>();
    final Map<Integer, Upload> uploads = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1, nextBookingId = 1001, nextUploadId = 1;
    /** The administrator who signed in last with a device token; their token goes in other_data. */
    private Integer lastAdminSignIn;

    Api() {
        seed = loadSeed();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            imageColours.put(e.getKey(), e.getValue().getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.put(c.get("category_id").getAsInt(), c);
        }
        for (JsonElement e : seed.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            services.put(s.get("service_id").getAsInt(), s);
        }
        for (JsonElement e : seed.getAsJsonArray("properties")) {
            JsonObject p = e.getAsJsonObject();
            int id = p.get("property_id").getAsInt();
            properties.put(id, p);
            List<Double> list = new ArrayList<>();
            for (JsonElement r : p.getAsJsonArray("ratings")) {
                list.add(r.getAsDouble());
            }
            ratings.put(id, list);
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            coupons.put(c.get("coupon_code").getAsString().toUpperCase(Locale.ROOT), c.get("percent_off").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Account a = new Account();
            a.id = u.get("user_id").getAsInt();
            a.role = u.get("user_role").getAsString();
            a.username = u.get("username").getAsString();
            a.firstName = u.get("first_name").getAsString();
            a.lastName = u.get("last_name").getAsString();
            a.email = u.get("user_email").getAsString();
            a.mobile = u.get("user_mobile_number").getAsString();
            a.password = u.get("password").getAsString();
            accounts.put(a.id, a);
            nextUserId = Math.max(nextUserId, a.id + 1);
        }
    }

    /** seed.json from the class path (stubs/ is a resource root), else from stubs/backend/. */
    private static JsonObject loadSeed() {
        try (InputStream in = Api.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Path file = Paths.get("stubs", "backend", "seed.json");
            return new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend: cannot read seed.json", e);
        }
    }

    // ------------------------------------------------------------------ dispatch

    /** The path names this class answers, as the last segment of the request path. */
    static final Set<String> PATHS = new HashSet<>(Arrays.asList(
            "register", "login", "forgetPassword", "updateProfile", "uploadImage", "logout",
            "getAllCategories", "getProperty", "getSingleProperty", "getSinglePropertyByCategory",
            "getServices", "AddBooking", "getAllBookingDetail", "getBookingDetail",
            "setBookingStatus", "cancelBooking", "addReview", "getNotificationList", "getReport",
            "getAllFAQ", "getAllQueries", "CreateTicket"));

    JsonObject handle(String path, Request r) {
        r.account = signedIn(r.data);
        // A call that sends user_id or user_token must send a live pair.
        if (r.account == null && (r.data.has("user_id") || r.data.has("user_token"))) {
            return fail("Your session has expired or the user token is invalid. Please login again.");
        }
        switch (path) {
            case "register": return register(r);
            case "login": return login(r);
            case "forgetPassword": return forgetPassword(r);
            case "updateProfile": return updateProfile(r);
            case "uploadImage": return uploadImage(r);
            case "logout": return logout(r);
            case "getAllCategories": return getAllCategories(r);
            case "getProperty": return getProperty(r);
            case "getSingleProperty": return getSingleProperty(r);
            case "getSinglePropertyByCategory": return getSinglePropertyByCategory(r);
            case "getServices": return getServices(r);
            case "AddBooking": return addBooking(r);
            case "getAllBookingDetail": return getAllBookingDetail(r);
            case "getBookingDetail": return getBookingDetail(r);
            case "setBookingStatus": return setBookingStatus(r);
            case "cancelBooking": return cancelBooking(r);
            case "addReview": return addReview(r);
            case "getNotificationList": return getNotificationList(r);
            case "getReport": return getReport(r);
            case "getAllFAQ": return getAllFAQ();
            case "getAllQueries": return getAllQueries();
            case "CreateTicket": return createTicket(r);
            default: return fail("Unknown path " + path);
        }
    }

    // ------------------------------------------------------------------ accounts

    private JsonObject register(Request r) {
        String email = str(r.data, "user_email").trim();
        String password = str(r.data, "password");
        if (email.isEmpty() || password.isEmpty()) {
            return fail("Email address and password are required.");
        }
        if (accountByLogin(email) != null) {
            return fail("The email address " + email + " is already registered.");
        }
        Account a = new Account();
        a.id = nextUserId++;
        // The role the app sends (the user type picked at sign-up); a subscriber when none is sent.
        a.role = ADMINISTRATOR.equalsIgnoreCase(str(r.data, "user_role")) ? ADMINISTRATOR : SUBSCRIBER;
        a.username = email;
        a.email = email;
        a.firstName = str(r.data, "first_name").trim();
        a.lastName = str(r.data, "last_name").trim();
        a.mobile = str(r.data, "user_mobile_number").trim();
        a.password = password;
        accounts.put(a.id, a);
        return ok("Registration successful. Please login with " + email + ".", new JsonObject());
    }

    private JsonObject login(Request r) {
        String login = str(r.data, "username").trim();
        Account a = accountByLogin(login);
        if (a == null) {
            return fail("No account found for " + login + ".");
        }
        if (!a.password.equals(str(r.data, "password"))) {
            return fail("The password is incorrect.");
        }
        String deviceToken = str(r.data, "device_token");
        if (!deviceToken.isEmpty()) {
            a.deviceToken = deviceToken;
            if (isAdmin(a)) {
                lastAdminSignIn = a.id;
            }
        }
        String token = newToken();
        sessions.put(token, a.id);
        return ok("Login successful.", accountJson(a, token, r.base));
    }

    private JsonObject logout(Request r) {
        Account a = r.account;
        if (a == null) {
            return fail("Please login again.");
        }
        sessions.remove(str(r.data, "user_token"));
        return ok("You have been logged out.", new JsonObject());
    }

    private JsonObject forgetPassword(Request r) {
        String email = str(r.data, "user_email").trim();
        Account a = accountByLogin(email);
        if (a == null) {
            return fail("No account found for " + email + ".");
        }
        return ok("A link to reset your password has been sent to " + a.email + ".", new JsonObject());
    }

    private JsonObject updateProfile(Request r) {
        Account a = r.account;
        if (a == null) {
            return fail("Please login again.");
        }
        String email = str(r.data, "user_email").trim();
        if (!email.isEmpty()) {
            Account other = accountByLogin(email);
            if (other != null && other.id != a.id) {
                return fail("The email address " + email + " is already registered.");
            }
        }
        Integer imageId = intOrNull(r.data, "user_image");
        if (imageId != null && imageId != 0 && !uploads.containsKey(imageId)) {
            return fail("Image " + imageId + " was not uploaded.");
        }
        if (r.data.has("first_name")) a.firstName = str(r.data, "first_name").trim();
        if (r.data.has("last_name")) a.lastName = str(r.data, "last_name").trim();
        if (!email.isEmpty()) {
            if (a.username.equalsIgnoreCase(a.email)) {
                a.username = email;
            }
            a.email = email;
        }
        if (r.data.has("user_mobile_number")) a.mobile = str(r.data, "user_mobile_number").trim();
        if (imageId != null && imageId != 0) {
            a.imageId = imageId;
        }
        return ok("Your profile has been updated.", accountJson(a, str(r.data, "user_token"), r.base));
    }

    /**
     * Keeps the file part (image1, or the first part with a file name) and answers its id and URL.
     */
    private JsonObject uploadImage(Request r) {
        Multipart.Part file = null;
        for (Multipart.Part p : r.parts) {
            if ("image1".equals(p.name) || (file == null && p.fileName != null)) {
                file = p;
            }
        }
        if (file == null || file.content.length == 0) {
            return fail("No image was received.");
        }
        Upload u = new Upload();
        u.id = nextUploadId++;
        u.fileName = file.fileName == null ? "image" : file.fileName;
        u.contentType = file.contentType;
        u.content = file.content;
        uploads.put(u.id, u);
        JsonObject data = new JsonObject();
        data.addProperty("user_image_id", u.id);
        return ok("Image uploaded.", data);
    }

    private JsonObject accountJson(Account a, String token, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", a.id);
        o.addProperty("user_role", a.role);
        o.addProperty("username", a.username);
        o.addProperty("user_full_name", a.fullName());
        o.addProperty("first_name", a.firstName);
        o.addProperty("last_name", a.lastName);
        o.addProperty("user_email", a.email);
        o.addProperty("user_mobile_number", a.mobile);
        o.addProperty("user_image", a.imageId == null ? "" : uploadUrl(uploads.get(a.imageId), base));
        o.addProperty("user_token", token);
        o.addProperty("user_fcm", a.deviceToken);
        return o;
    }

    private Account accountByLogin(String login) {
        for (Account a : accounts.values()) {
            if (a.email.equalsIgnoreCase(login) || a.username.equalsIgnoreCase(login)) {
                return a;
            }
        }
        return null;
    }

    /** The account whose live session token the data carries with its user_id, or null. */
    private Account signedIn(JsonObject data) {
        Integer userId = intOrNull(data, "user_id");
        Integer owner = sessions.get(str(data, "user_token"));
        if (userId == null || owner == null || !owner.equals(userId)) {
            return null;
        }
        return accounts.get(owner);
    }

    private static boolean isAdmin(Account a) {
        return a != null && ADMINISTRATOR.equalsIgnoreCase(a.role);
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ categories and properties

    private JsonObject getAllCategories(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : categories.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("category_id", c.get("category_id").getAsInt());
            o.addProperty("category_name", c.get("category_name").getAsString());
            o.addProperty("category_image", imageUrl(c.get("category_image").getAsString(), r.base));
            o.addProperty("is_hourly_based", c.get("is_hourly_based").getAsInt());
            list.add(o);
        }
        JsonObject result = ok("Categories found.", list);
        JsonObject other = new JsonObject();
        other.addProperty("admin_fcm", adminPushToken());
        result.add("other_data", other);
        return result;
    }

    /** The push token of the administrator who signed in last, else of any administrator. */
    private String adminPushToken() {
        if (lastAdminSignIn != null) {
            return accounts.get(lastAdminSignIn).deviceToken;
        }
        for (Account a : accounts.values()) {
            if (isAdmin(a) && !a.deviceToken.isEmpty()) {
                return a.deviceToken;
            }
        }
        return "";
    }

    /**
     * Filters: title (category name, or part of the property name), date and time ([from, to]),
     * price (checked X rows: price from the lowest X up to the highest X + 10), facilities
     * (service ids the property must all have) and rating (lowest average). A property whose slot
     * is held by a pending or approved booking is left out.
     */
    private JsonObject getProperty(Request r) {
        String title = null;
        String[] dates = null, times = null;
        Double priceMin = null, priceMax = null;
        Set<Integer> facilities = new HashSet<>();
        Double minRating = null;
        JsonArray filters = r.data.has("filter") && r.data.get("filter").isJsonArray() ? r.data.getAsJsonArray("filter") : new JsonArray();
        for (JsonElement e : filters) {
            if (!e.isJsonObject()) continue;
            JsonObject f = e.getAsJsonObject();
            String name = str(f, "filter_name");
            JsonElement value = f.get("value");
            if (value == null || value.isJsonNull()) continue;
            switch (name.toLowerCase(Locale.ROOT)) {
                case "title":
                    title = value.isJsonPrimitive() ? value.getAsString().trim() : null;
                    break;
                case "date":
                    dates = pair(value);
                    break;
                case "time":
                    times = pair(value);
                    break;
                case "price":
                    if (value.isJsonArray()) {
                        for (JsonElement row : value.getAsJsonArray()) {
                            Double x = row.isJsonObject() ? number(str(row.getAsJsonObject(), "service_name")) : number(row.getAsString());
                            if (x == null) continue;
                            priceMin = priceMin == null ? x : Math.min(priceMin, x);
                            priceMax = priceMax == null ? x : Math.max(priceMax, x);
                        }
                    }
                    break;
                case "facilities":
                    if (value.isJsonArray()) {
                        for (JsonElement row : value.getAsJsonArray()) {
                            Integer id = row.isJsonObject() ? intOrNull(row.getAsJsonObject(), "service_id") : number(row.getAsString()) == null ? null : number(row.getAsString()).intValue();
                            if (id != null) facilities.add(id);
                        }
                    }
                    break;
                case "rating":
                    minRating = value.isJsonPrimitive() ? number(value.getAsString()) : null;
                    break;
                default:
                    break;
            }
        }
        LocalDateTime[] slot = slot(dates == null ? null : dates[0], dates == null ? null : dates[1],
                times == null ? null : times[0], times == null ? null : times[1]);
        JsonArray list = new JsonArray();
        for (JsonObject p : properties.values()) {
            int id = p.get("property_id").getAsInt();
            JsonObject category = categories.get(p.get("category_id").getAsInt());
            if (title != null && !title.isEmpty()
                    && !category.get("category_name").getAsString().equalsIgnoreCase(title)
                    && !p.get("property_name").getAsString().toLowerCase(Locale.ROOT).contains(title.toLowerCase(Locale.ROOT))) {
                continue;
            }
            double price = p.get("property_price").getAsDouble();
            if (priceMin != null && (price < priceMin || price >= priceMax + 10)) {
                continue;
            }
            if (!facilities.isEmpty() && !serviceIdsOf(p).containsAll(facilities)) {
                continue;
            }
            if (minRating != null && averageRating(id) < minRating) {
                continue;
            }
            if (slot != null && !isFree(id, slot[0], slot[1])) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("property_id", String.valueOf(id));
            o.addProperty("property_name", p.get("property_name").getAsString());
            o.addProperty("property_address", p.get("property_address").getAsString());
            o.addProperty("property_price", money(price));
            o.addProperty("property_image", imageUrl(p.get("property_image").getAsString(), r.base));
            o.addProperty("property_avg_rating", ratingText(id));
            o.addProperty("property_owner_number", p.get("property_owner_number").getAsString());
            o.addProperty("is_hourly_based", category.get("is_hourly_based").getAsInt());
            list.add(o);
        }
        if (list.size() == 0) {
            return fail("No space is available for the selected search.");
        }
        return ok(list.size() + " space(s) found.", list);
    }

    /** One property. */
    private JsonObject getSingleProperty(Request r) {
        Integer id = intOrNull(r.data, "property_id");
        JsonObject p = id == null ? null : properties.get(id);
        if (p == null) {
            return fail("Property not found.");
        }
        return ok("Property found.", propertyDetail(p, r.base));
    }

    /** The first property of the category. */
    private JsonObject getSinglePropertyByCategory(Request r) {
        Integer categoryId = intOrNull(r.data, "category_id");
        if (categoryId != null) {
            for (JsonObject p : properties.values()) {
                if (p.get("category_id").getAsInt() == categoryId) {
                    return ok("Property found.", propertyDetail(p, r.base));
                }
            }
        }
        return fail("No property found for this category.");
    }

    private JsonObject propertyDetail(JsonObject p, String base) {
        int id = p.get("property_id").getAsInt();
        JsonObject category = categories.get(p.get("category_id").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("property_id", id);
        o.addProperty("property_name", p.get("property_name").getAsString());
        o.addProperty("property_desc", p.get("property_desc").getAsString());
        o.addProperty("property_image", imageUrl(p.get("property_image").getAsString(), base));
        o.addProperty("property_price", money(p.get("property_price").getAsDouble()));
        o.addProperty("property_owner_number", p.get("property_owner_number").getAsString());
        o.addProperty("property_address", p.get("property_address").getAsString());
        o.addProperty("property_avg_rating", ratingText(id));
        o.addProperty("is_hourly_based", category.get("is_hourly_based").getAsInt());
        o.add("property_normal_service", servicesJson(p.getAsJsonArray("normal_services"), base));
        o.add("property_extra_service", servicesJson(p.getAsJsonArray("extra_services"), base));
        JsonArray gallery = new JsonArray();
        for (JsonElement g : p.getAsJsonArray("property_gallery")) {
            gallery.add(imageUrl(g.getAsString(), base));
        }
        o.add("property_gallery", gallery);
        o.addProperty("property_360_image", imageUrl(p.get("property_360_image").getAsString(), base));
        JsonArray packages = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("packages")) {
            JsonObject pk = e.getAsJsonObject();
            JsonObject po = new JsonObject();
            po.addProperty("main_package_id", String.valueOf(pk.get("main_package_id").getAsInt()));
            po.addProperty("main_package_name", pk.get("main_package_name").getAsString());
            JsonArray subs = new JsonArray();
            for (JsonElement sp : pk.getAsJsonArray("sub_packages")) {
                subs.add(subPackageJson(sp.getAsJsonObject(), p));
            }
            po.add("sub_packages", subs);
            packages.add(po);
        }
        o.add("packages", packages);
        o.add("additional_charges", p.getAsJsonArray("additional_charges"));
        return o;
    }

    /**
     * A sub-package with its figures worked out: total = price + security_and_cleaning, vat on
     * the total, sub_total = total + vat, grand_total = sub_total + cott + insurance + caution fee.
     */
    private JsonObject subPackageJson(JsonObject sp, JsonObject property) {
        double price = sp.get("price").getAsDouble();
        double security = sp.get("security_and_cleaning").getAsDouble();
        double total = price + security;
        double vat = total * sp.get("vat_percent").getAsDouble() / 100.0;
        double subTotal = total + vat;
        double cott = sp.get("cott").getAsDouble();
        double insurance = sp.get("public_liability_insurance").getAsDouble();
        double caution = sp.get("caution_fee_refundable").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("sub_package_id", String.valueOf(sp.get("sub_package_id").getAsInt()));
        o.addProperty("sub_package_name", sp.get("sub_package_name").getAsString());
        o.addProperty("capacity", sp.get("capacity").getAsString());
        o.addProperty("price", money(price));
        o.addProperty("security_and_cleaning", (int) Math.round(security));
        o.addProperty("total", money(total));
        o.addProperty("vat", money(vat));
        o.addProperty("sub_total", money(subTotal));
        o.addProperty("cott", money(cott));
        o.addProperty("public_liability_insurance", money(insurance));
        o.addProperty("caution_fee_refundable", money(caution));
        o.addProperty("grand_total", money(subTotal + cott + insurance + caution));
        JsonArray included = new JsonArray();
        for (JsonElement s : sp.getAsJsonArray("included_services")) {
            JsonObject io = new JsonObject();
            io.addProperty("service_name", services.get(s.getAsInt()).get("service_name").getAsString());
            included.add(io);
        }
        o.add("included_services", included);
        o.addProperty("proName", property.get("property_name").getAsString());
        return o;
    }

    private JsonObject serviceJson(JsonObject s, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("service_id", s.get("service_id").getAsInt());
        o.addProperty("service_name", s.get("service_name").getAsString());
        o.addProperty("service_slug", s.get("service_slug").getAsString());
        o.addProperty("service_image", imageUrl(s.get("service_image").getAsString(), base));
        o.addProperty("service_price", s.get("service_price").getAsDouble());
        o.addProperty("service_qty", s.get("service_qty").getAsInt());
        return o;
    }

    /** serviceJson of each service id. */
    private JsonArray servicesJson(JsonArray ids, String base) {
        JsonArray list = new JsonArray();
        for (JsonElement s : ids) {
            list.add(serviceJson(services.get(s.getAsInt()), base));
        }
        return list;
    }

    private Set<Integer> serviceIdsOf(JsonObject p) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement s : p.getAsJsonArray("normal_services")) ids.add(s.getAsInt());
        for (JsonElement s : p.getAsJsonArray("extra_services")) ids.add(s.getAsInt());
        return ids;
    }

    /** The services of a category (the facilities the search can filter by). */
    private JsonObject getServices(Request r) {
        Integer categoryId = intOrNull(r.data, "category_id");
        JsonArray list = new JsonArray();
        if (categoryId != null) {
            for (JsonObject s : services.values()) {
                if (s.get("category_id").getAsInt() == categoryId) {
                    list.add(serviceJson(s, r.base));
                }
            }
        }
        if (list.size() == 0) {
            return fail("No services found for this category.");
        }
        return ok("Services found.", list);
    }

    private double averageRating(int propertyId) {
        List<Double> list = ratings.get(propertyId);
        if (list == null || list.isEmpty()) return 0;
        double sum = 0;
        for (double d : list) sum += d;
        return sum / list.size();
    }

    private String ratingText(int propertyId) {
        return BigDecimal.valueOf(averageRating(propertyId)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    // ------------------------------------------------------------------ bookings

    /**
     * Stores a booking waiting for approval. Reads property_id, from_date, to_date, start_time,
     * end_time, booking_price, extra_services ("id[price*qty],..."), additional_charges
     * ("id-amount,..."), customer_address, customer_zipcode, coupon_code and package_detail
     * ("packageId-subPackageId").
     */
    private JsonObject addBooking(Request r) {
        Account a = r.account;
        if (a == null) {
            return fail("Please login to book a space.");
        }
        Integer propertyId = intOrNull(r.data, "property_id");
        JsonObject p = propertyId == null ? null : properties.get(propertyId);
        if (p == null) {
            return fail("Property not found.");
        }
        LocalDate from = parseDate(str(r.data, "from_date"));
        LocalDate to = parseDate(str(r.data, "to_date"));
        if (from == null) {
            return fail("Please select the booking dates.");
        }
        if (to == null) to = from;
        LocalTime start = parseTime(str(r.data, "start_time"));
        LocalTime end = parseTime(str(r.data, "end_time"));
        if (!isFree(propertyId, startAt(from, start), endAt(from, to, start, end))) {
            return fail(p.get("property_name").getAsString() + " is already booked for the selected time.");
        }
        String price = str(r.data, "booking_price");
        Double priceValue = number(price);
        Booking b = new Booking();
        String coupon = str(r.data, "coupon_code").trim();
        if (!coupon.isEmpty()) {
            Integer off = coupons.get(coupon.toUpperCase(Locale.ROOT));
            if (off == null) {
                return fail("The coupon code " + coupon + " is not valid.");
            }
            b.couponCode = coupon.toUpperCase(Locale.ROOT);
            b.couponPercent = off;
            if (priceValue != null) {
                b.originalPrice = money(priceValue);
                priceValue = priceValue * (100 - off) / 100.0;
            }
        }
        b.id = nextBookingId++;
        b.userId = a.id;
        b.propertyId = propertyId;
        b.from = from;
        b.to = to;
        b.start = start;
        b.end = end;
        b.price = priceValue == null ? price : money(priceValue);
        b.extraServices = str(r.data, "extra_services");
        b.additionalCharges = str(r.data, "additional_charges");
        b.address = str(r.data, "customer_address");
        b.zipcode = str(r.data, "customer_zipcode");
        String[] pkg = str(r.data, "package_detail").split("-");
        if (pkg.length == 2) {
            Double pk = number(pkg[0]), sp = number(pkg[1]);
            b.packageId = pk == null ? 0 : pk.intValue();
            b.subPackageId = sp == null ? 0 : sp.intValue();
        }
        b.createdAt = LocalDateTime.now();
        b.created = b.createdAt.toLocalDate();
        bookings.put(b.id, b);
        JsonObject data = new JsonObject();
        data.addProperty("booking_id", String.valueOf(b.id));
        return ok("Your booking request has been sent and is waiting for the administrator's approval.", data);
    }

    /**
     * request_status 3: the caller's bookings made on booking_date (yyyy-MM-dd; all of them without
     * it); 1: bookings waiting for approval; 2: approved bookings (1 and 2 for administrators).
     * Pages of limit (default 10), page from 1; total_page is given in other_data.
     */
    private JsonObject getAllBookingDetail(Request r) {
        Account a = r.account;
        if (a == null) {
            return fail("Please login again.");
        }
        int status = intOr(r.data, "request_status", 3);
        int limit = Math.max(1, intOr(r.data, "limit", 10));
        int page = Math.max(1, intOr(r.data, "page", 1));
        List<Booking> list = new ArrayList<>();
        if (status == 1 || status == 2) {
            if (!isAdmin(a)) {
                return fail("Only an administrator can see booking requests.");
            }
            for (Booking b : bookings.values()) {
                if ((status == 1 && b.status == WAITING) || (status == 2 && b.status == APPROVED)) {
                    list.add(b);
                }
            }
        } else {
            LocalDate day = parseDate(str(r.data, "booking_date"));
            for (Booking b : bookings.values()) {
                if (b.userId == a.id && (day == null || b.created.equals(day))) {
                    list.add(b);
                }
            }
        }
        list.sort(Comparator.comparing((Booking b) -> b.createdAt).reversed().thenComparing(b -> -b.id));
        int totalPage = (list.size() + limit - 1) / limit;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
            rows.add(bookingRow(list.get(i), r.base));
        }
        JsonObject result = rows.size() == 0 ? fail("No booking found.") : ok(list.size() + " booking(s) found.", rows);
        JsonObject other = new JsonObject();
        other.addProperty("total_page", totalPage);
        result.add("other_data", other);
        return result;
    }

    private JsonObject bookingRow(Booking b, String base) {
        JsonObject p = properties.get(b.propertyId);
        JsonObject category = categories.get(p.get("category_id").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("booking_id", String.valueOf(b.id));
        o.addProperty("property_id", String.valueOf(b.propertyId));
        o.addProperty("category_slug", category.get("category_slug").getAsString());
        o.addProperty("property_name", p.get("property_name").getAsString());
        o.addProperty("property_image", imageUrl(p.get("property_image").getAsString(), base));
        o.addProperty("property_avg_rating", ratingText(b.propertyId));
        o.addProperty("booking_date_from", b.from.format(APP_DATE));
        o.addProperty("booking_date_to", b.to.format(APP_DATE));
        o.addProperty("booking_price_currency", "$");
        o.addProperty("booking_price", b.price);
        o.addProperty("booking_status", b.status);
        o.addProperty("booking_date", b.created.format(APP_DATE));
        o.addProperty("complete_status", isComplete(b) ? 1 : 0);
        o.add("booking_transaction_history", new JsonArray());
        o.addProperty("payment_status", b.paymentStatus);
        o.addProperty("is_hourly_based", category.get("is_hourly_based").getAsInt());
        o.addProperty("start_time", b.start.format(TIME));
        o.addProperty("end_time", b.end.format(TIME));
        o.addProperty("booking_status_message", b.statusMessage);
        return o;
    }

    /** An approved booking whose time is over. */
    private static boolean isComplete(Booking b) {
        return b.status == APPROVED && b.endAt().isBefore(LocalDateTime.now());
    }

    /** The full detail of a booking, for its user or an administrator. */
    private JsonObject getBookingDetail(Request r) {
        Account a = r.account;
        if (a == null) {
            return fail("Please login again.");
        }
        Booking b = bookingOf(r.data);
        if (b == null || !isUserOrAdmin(a, b)) {
            return fail("Booking not found.");
        }
        return ok("Booking found.", bookingDetail(b, r.base));
    }

    /** The booking the data names by booking_id, or null. */
    private Booking bookingOf(JsonObject data) {
        Integer id = intOrNull(data, "booking_id");
        return id == null ? null : bookings.get(id);
    }

    /** The account is the booking's user or an administrator. */
    private static boolean isUserOrAdmin(Account a, Booking b) {
        return b.userId == a.id || isAdmin(a);
    }

    /**
     * The booking's row (see bookingRow) with booking_status as text, and the keys only the detail
     * has.
     */
    private JsonObject bookingDetail(Booking b, String base) {
        JsonObject p = properties.get(b.propertyId);
        Account customer = accounts.get(b.userId);
        JsonObject o = bookingRow(b, base);
        o.addProperty("booking_status", String.valueOf(b.status));
        o.addProperty("property_desc", p.get("property_desc").getAsString());
        o.addProperty("property_owner_number", p.get("property_owner_number").getAsString());
        o.addProperty("property_address", p.get("property_address").getAsString());
        o.addProperty("booking_transaction_id", "");
        o.addProperty("customer_name", customer.fullName());
        o.addProperty("customer_phone", customer.mobile);
        o.addProperty("customer_email", customer.email);
        // Extra services from "id[price*qty],...": the service with the price and quantity booked.
        JsonArray extra = new JsonArray();
        for (String entry : b.extraServices.split(",")) {
            entry = entry.trim();
            int open = entry.indexOf('['), star = entry.indexOf('*'), close = entry.indexOf(']');
            if (open <= 0 || star < open || close < star) continue;
            Double sid = number(entry.substring(0, open));
            Double price = number(entry.substring(open + 1, star));
            Double qty = number(entry.substring(star + 1, close));
            JsonObject svc = sid == null ? null : services.get(sid.intValue());
            if (svc == null) continue;
            JsonObject so = serviceJson(svc, base);
            if (price != null) so.addProperty("service_price", price);
            int q = qty == null ? 1 : qty.intValue();
            so.addProperty("selected_qty", q);
            so.addProperty("service_qty", q);
            extra.add(so);
        }
        o.add("extra_services", extra);
        o.add("property_normal_service", servicesJson(p.getAsJsonArray("normal_services"), base));
        // The payment page can be opened for an approved booking that is not paid.
        o.addProperty("payment_action", b.status == APPROVED && b.paymentStatus == PAYMENT_PENDING ? 1 : 0);
        JsonObject pkg = subPackageOf(p, b.packageId, b.subPackageId);
        if (pkg != null) {
            o.add("package_detail", pkg);
        }
        if (b.couponCode != null) {
            JsonObject c = new JsonObject();
            c.addProperty("coupon_code", b.couponCode);
            c.addProperty("coupon_off", String.valueOf(b.couponPercent));
            c.addProperty("original_price", b.originalPrice);
            o.add("apply_coupon", c);
        }
        // Additional charges from "id-amount,...", described from the property's charges.
        JsonArray charges = new JsonArray();
        for (String entry : b.additionalCharges.split(",")) {
            int dash = entry.indexOf('-');
            if (dash <= 0) continue;
            Double cid = number(entry.substring(0, dash)), amount = number(entry.substring(dash + 1));
            if (cid == null) continue;
            for (JsonElement e : p.getAsJsonArray("additional_charges")) {
                JsonObject ch = e.getAsJsonObject();
                if (ch.get("additional_charges_id").getAsInt() == cid.intValue()) {
                    JsonObject co = ch.deepCopy();
                    if (amount != null) co.addProperty("additional_charges_amount", amount);
                    charges.add(co);
                }
            }
        }
        o.add("additional_charges", charges);
        return o;
    }

    private JsonObject subPackageOf(JsonObject p, int packageId, int subPackageId) {
        for (JsonElement e : p.getAsJsonArray("packages")) {
            JsonObject pk = e.getAsJsonObject();
            if (packageId != 0 && pk.get("main_package_id").getAsInt() != packageId) continue;
            for (JsonElement sp : pk.getAsJsonArray("sub_packages")) {
                if (sp.getAsJsonObject().get("sub_package_id").getAsInt() == subPackageId) {
                    return subPackageJson(sp.getAsJsonObject(), p);
                }
            }
        }
        return null;
    }

    /** The administrator approves (booking_status 1) or denies (2) a waiting booking. */
    private JsonObject setBookingStatus(Request r) {
        Account a = r.account;
        if (!isAdmin(a)) {
            return fail("Only an administrator can approve or deny a booking.");
        }
        Booking b = bookingOf(r.data);
        if (b == null) {
            return fail("Booking not found.");
        }
        int decision = intOr(r.data, "booking_status", -1);
        if (decision != APPROVED && decision != CANCELLED) {
            return fail("booking_status must be 1 (approve) or 2 (deny).");
        }
        if (b.status != WAITING) {
            return fail("Booking " + b.id + " has already been " + (b.status == APPROVED ? "approved." : "cancelled."));
        }
        String message = str(r.data, "booking_status_message").trim();
        b.status = decision;
        b.statusMessage = message;
        if (decision == CANCELLED) {
            b.paymentStatus = PAYMENT_CANCELLED_BY_ADMIN;
        }
        notify(b, (decision == APPROVED ? "has been approved." : "has been denied.")
                + (message.isEmpty() ? "" : " " + message));
        return ok(decision == APPROVED ? "Booking approved." : "Booking denied.", new JsonObject());
    }

    /** Cancels a waiting or approved booking, by an administrator or the booking's user. */
    private JsonObject cancelBooking(Request r) {
        Account a = r.account;
        if (a == null) {
            return fail("Please login again.");
        }
        Booking b = bookingOf(r.data);
        if (b == null || !isUserOrAdmin(a, b)) {
            return fail("Booking not found.");
        }
        if (b.status == CANCELLED) {
            return fail("Booking " + b.id + " is already cancelled.");
        }
        b.status = CANCELLED;
        if (isAdmin(a) && b.userId != a.id) {
            b.paymentStatus = PAYMENT_CANCELLED_BY_ADMIN;
            b.statusMessage = "Cancelled by the administrator.";
            notify(b, "has been cancelled by the administrator.");
        } else {
            b.statusMessage = "Cancelled by you.";
        }
        return ok("Booking " + b.id + " has been cancelled.", new JsonObject());
    }

    /** A notice to the booking's user: "Your booking of P from A to B " and the outcome. */
    private void notify(Booking b, String outcome) {
        Notice n = new Notice();
        n.userId = b.userId;
        n.propertyId = b.propertyId;
        n.message = "Your booking of " + propertyName(b.propertyId) + " from " + b.from.format(APP_DATE)
                + " to " + b.to.format(APP_DATE) + " " + outcome;
        n.date = LocalDate.now();
        notices.add(n);
    }

    /**
     * A rating and text for one of the caller's bookings, named with its property; the property's
     * average follows.
     */
    private JsonObject addReview(Request r) {
        Account a = r.account;
        if (a == null) {
            return fail("Please login again.");
        }
        Booking b = bookingOf(r.data);
        if (b == null || b.userId != a.id) {
            Integer id = intOrNull(r.data, "booking_id");
            return fail("Booking " + (id == null ? "" : id + " ") + "not found.");
        }
        Integer propertyId = intOrNull(r.data, "property_id");
        if (propertyId == null || propertyId != b.propertyId) {
            return fail("Booking " + b.id + " is not a booking of property " + propertyId + ".");
        }
        if (b.rating != null) {
            return fail("You have already reviewed this booking.");
        }
        Double rating = number(str(r.data, "property_rating"));
        if (rating == null || rating < 0 || rating > 5) {
            return fail("The rating must be between 0 and 5.");
        }
        b.rating = rating;
        b.review = str(r.data, "property_review").trim();
        ratings.get(b.propertyId).add(rating);
        return ok("Thank you for your review. " + propertyName(b.propertyId)
                + " is now rated " + ratingText(b.propertyId) + ".", new JsonArray());
    }

    private JsonObject getNotificationList(Request r) {
        Account a = r.account;
        if (a == null) {
            return fail("Please login again.");
        }
        JsonArray list = new JsonArray();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.userId != a.id) continue;
            JsonObject p = properties.get(n.propertyId);
            JsonObject o = new JsonObject();
            o.addProperty("property_name", p.get("property_name").getAsString());
            o.addProperty("property_image", imageUrl(p.get("property_image").getAsString(), r.base));
            o.addProperty("notification_msg", n.message);
            o.addProperty("notification_date", n.date.format(APP_DATE));
            list.add(o);
        }
        if (list.size() == 0) {
            return fail("No notification found.");
        }
        return ok(list.size() + " notification(s) found.", list);
    }

    /**
     * For administrators: daily = the bookings made today; weekly = each day's share (Monday first)
     * of the bookings made this week; monthly = each month's share of the bookings made this year,
     * in percent. Denied and cancelled bookings are left out; a period without bookings is an
     * empty list.
     */
    private JsonObject getReport(Request r) {
        Account a = r.account;
        if (!isAdmin(a)) {
            return fail("Only an administrator can see the report.");
        }
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        JsonArray daily = new JsonArray();
        int[] perDay = new int[7];
        int[] perMonth = new int[12];
        for (Booking b : bookings.values()) {
            if (b.status == CANCELLED) continue;
            if (b.created.equals(today)) {
                JsonObject p = properties.get(b.propertyId);
                JsonObject o = new JsonObject();
                o.addProperty("property_name", p.get("property_name").getAsString());
                o.addProperty("property_image", imageUrl(p.get("property_image").getAsString(), r.base));
                o.addProperty("booking_date_from", b.from.format(APP_DATE));
                o.addProperty("booking_date_to", b.to.format(APP_DATE));
                o.addProperty("booking_price_currency", "$");
                o.addProperty("booking_price", b.price);
                daily.add(o);
            }
            if (!b.created.isBefore(monday) && b.created.isBefore(monday.plusDays(7))) {
                perDay[b.created.getDayOfWeek().getValue() - 1]++;
            }
            if (b.created.getYear() == today.getYear()) {
                perMonth[b.created.getMonthValue() - 1]++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("daily", daily);
        data.add("weekly", percentages(perDay));
        data.add("monthly", percentages(perMonth));
        return ok("Report for " + today.format(APP_DATE) + ".", data);
    }

    /** Each count's share of their sum, in percent; an empty list when the sum is 0. */
    private static JsonArray percentages(int[] counts) {
        int whole = Arrays.stream(counts).sum();
        JsonArray list = new JsonArray();
        if (whole == 0) return list;
        for (int count : counts) {
            JsonObject o = new JsonObject();
            o.addProperty("percentage", BigDecimal.valueOf(count * 100.0 / whole)
                    .setScale(2, RoundingMode.HALF_UP).toPlainString());
            list.add(o);
        }
        return list;
    }

    // ------------------------------------------------------------------ FAQs, queries, tickets

    private JsonObject getAllFAQ() {
        JsonArray list = seed.getAsJsonArray("faqs");
        return list.size() == 0 ? fail("No FAQ found.") : ok(list.size() + " FAQ(s) found.", list);
    }

    private JsonObject getAllQueries() {
        JsonArray list = seed.getAsJsonArray("queries");
        return list.size() == 0 ? fail("No query found.") : ok(list.size() + " query(s) found.", list);
    }

    private JsonObject createTicket(Request r) {
        Account a = r.account;
        if (a == null) {
            return fail("Please login again.");
        }
        Ticket t = new Ticket();
        t.id = tickets.size() + 1;
        t.userId = a.id;
        t.title = str(r.data, "ticket_title");
        t.content = str(r.data, "ticket_content");
        tickets.add(t);
        return ok("Your query \"" + t.title + "\" has been sent as ticket #" + t.id + ". We will get back to you soon.",
                new JsonObject());
    }

    // ------------------------------------------------------------------ payment page data

    /** The booking a payment page link names, if the link's user may see it; else null. */
    Booking bookingForPayment(Map<String, String> query) {
        Double id = number(query.get("booking_id"));
        Booking b = id == null ? null : bookings.get(id.intValue());
        if (b == null) return null;
        if (query.containsKey("user_id") || query.containsKey("user_token")) {
            JsonObject d = new JsonObject();
            d.addProperty("user_id", nz(query.get("user_id")));
            d.addProperty("user_token", nz(query.get("user_token")));
            Account a = signedIn(d);
            if (a == null || !isUserOrAdmin(a, b)) return null;
        }
        return b;
    }

    String propertyName(int propertyId) {
        return properties.get(propertyId).get("property_name").getAsString();
    }

    // ------------------------------------------------------------------ slots

    /** The [start, end) of a slot from its dates and times, or null when there is no from date. */
    static LocalDateTime[] slot(String from, String to, String start, String end) {
        LocalDate f = parseDate(from);
        if (f == null) return null;
        LocalDate t = parseDate(to);
        if (t == null) t = f;
        LocalTime s = parseTime(start), e = parseTime(end);
        return new LocalDateTime[]{startAt(f, s), endAt(f, t, s, e)};
    }

    static LocalDateTime startAt(LocalDate from, LocalTime start) {
        return from.atTime(start);
    }

    /**
     * The slot ends at to + end; when that is not after the start (no hours given, e.g. one day
     * with 00:00:00 to 00:00:00) it runs to the end of the from date.
     */
    static LocalDateTime endAt(LocalDate from, LocalDate to, LocalTime start, LocalTime end) {
        LocalDateTime e = to.atTime(end);
        return e.isAfter(startAt(from, start)) ? e : from.plusDays(1).atStartOfDay();
    }

    /** No pending or approved booking of the property overlaps [start, end). */
    private boolean isFree(int propertyId, LocalDateTime start, LocalDateTime end) {
        for (Booking b : bookings.values()) {
            if (b.propertyId != propertyId || !b.holdsSlot()) continue;
            if (b.startAt().isBefore(end) && start.isBefore(b.endAt())) {
                return false;
            }
        }
        return true;
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject ok(String message, JsonElement apiData) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", message);
        o.add("api_data", apiData);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", message);
        return o;
    }

    String imageUrl(String name, String base) {
        return base + "images/" + name;
    }

    static String uploadUrl(Upload u, String base) {
        String ext = "";
        int dot = u.fileName.lastIndexOf('.');
        if (dot >= 0) ext = u.fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        return base + "uploads/" + u.id + ext;
    }

    static String money(double value) {
        BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    /** A member as text ("" when absent or null), whatever JSON type it has. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Integer intOrNull(JsonObject o, String key) {
        Double d = number(str(o, key));
        return d == null ? null : d.intValue();
    }

    static int intOr(JsonObject o, String key, int fallback) {
        Integer i = intOrNull(o, key);
        return i == null ? fallback : i;
    }

    static Double number(String s) {
        if (s == null) return null;
        try {
            return Double.valueOf(s.trim().replace("$", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The first two entries of a [from, to] array value, or null. */
    private static String[] pair(JsonElement value) {
        if (!value.isJsonArray() || value.getAsJsonArray().size() == 0) return null;
        JsonArray a = value.getAsJsonArray();
        String first = a.get(0).isJsonNull() ? "" : a.get(0).getAsString();
        String second = a.size() > 1 && !a.get(1).isJsonNull() ? a.get(1).getAsString() : first;
        return new String[]{first, second};
    }

    static LocalDate parseDate(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        for (DateTimeFormatter f : DATE_INPUTS) {
            try {
                return LocalDate.parse(s.trim(), f);
            } catch (DateTimeParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** A time of day; empty or unreadable text is midnight. */
    static LocalTime parseTime(String s) {
        if (s == null || s.trim().isEmpty()) return LocalTime.MIDNIGHT;
        for (DateTimeFormatter f : TIME_INPUTS) {
            try {
                return LocalTime.parse(s.trim().toUpperCase(Locale.ROOT), f);
            } catch (DateTimeParseException ignored) {
                // next pattern
            }
        }
        return LocalTime.MIDNIGHT;
    }
}

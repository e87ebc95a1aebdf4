/*
 * Gives named, typed access to settings kept through the SharedPrefsHelper singleton: push topics,
 * tokens, the server-sync flag, the notification switch, the login flag and the user as JSON.
 * Topics, server status, notifications, login and user go to the private store, and the two tokens
 * go to the public one. logout clears only the public store, so the private entries stay.
 */
package com.evmemex.traincol.utils;

import com.evmemex.traincol.model.User;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;

public class SharedPrefsUtil {

    interface Other {
        String USER = "USER";
        String NOTIFICATIONS = "NOTIFICATIONS";
    }

    private interface FCM {
        String TOPICS = "Topics";
        String TOKEN = "Token";
        String ADMIN_TOKEN = "Admin_Token";
        String TOKEN_SERVER_STATUS = "TokenServerStatus";
    }

    public static String getFCMTopics() {
        // Topics are kept as a JSON array string; "[]" is returned when none were stored.
        return SharedPrefsHelper.getInstance().get(false, FCM.TOPICS, "[]");
    }

    public static void setFCMTopics(JSONArray topics) {
        SharedPrefsHelper.getInstance().save(false, FCM.TOPICS, topics.toString());
    }

    public static String getFCMToken() {
        return SharedPrefsHelper.getInstance().get(FCM.TOKEN, "");
    }

    public static void setFCMToken(String fcmToken) {
        SharedPrefsHelper.getInstance().save(FCM.TOKEN, fcmToken);
    }

    public static String getAdminFCMToken() {
        return SharedPrefsHelper.getInstance().get(FCM.ADMIN_TOKEN, "");
    }

    public static void setAdminFCMToken(String adminFCMToken) {
        SharedPrefsHelper.getInstance().save(FCM.ADMIN_TOKEN, adminFCMToken);
    }

    public static boolean isTokenSavedServer() {
        return SharedPrefsHelper.getInstance().get(false, FCM.TOKEN_SERVER_STATUS, false);
    }

    public static void setTokenSavedServer(boolean status) {
        SharedPrefsHelper.getInstance().save(false, FCM.TOKEN_SERVER_STATUS, status);
    }

    public static void changeNotificationsEnabled() {
        // Notifications default to on, so the first toggle stores false.
        setNotificationsEnabled(!isNotificationsEnabled());
    }

    public static boolean isNotificationsEnabled() {
        return SharedPrefsHelper.getInstance().get(false, Other.NOTIFICATIONS, true);
    }

    private static void setNotificationsEnabled(boolean enabled) {
        SharedPrefsHelper.getInstance().save(false, Other.NOTIFICATIONS, enabled);
    }

    public static boolean isLoggedIn() {
        // The login flag is kept in the private store under the key "false".
        return SharedPrefsHelper.getInstance().get(false, "false", false);
    }

    public static void setLogedin(boolean logedin) {
        SharedPrefsHelper.getInstance().save(false, "false", logedin);
    }

    public static User getUser() {
        User user;
        String userSaved = SharedPrefsHelper.getInstance().get(false, Other.USER, "");
        try {
            user = new Gson().fromJson(userSaved, User.class);
        } catch (JsonSyntaxException e) {
            AppLog.loge(false, "SharedPrefs getUser: ", e);
            user = null;
        }
        // A parse failure or a null result from Gson ends in a new User, so callers never receive
        // null.
        if (user == null)
            user = new User();
        return user;
    }

    public static void setUser(User user) {
        // A null user leaves the stored one unchanged.
        if (user != null) {
            SharedPrefsHelper.getInstance().save(false, Other.USER, new Gson().toJson(user));
        }
    }

    public static void logout() {
        SharedPrefsHelper.getInstance().deleteAll();
    }
}

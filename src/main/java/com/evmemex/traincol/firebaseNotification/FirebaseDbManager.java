/*
 * Builds Firebase Realtime Database references for the app's user tree and writes
 * FirebaseChatModel objects and unread flags into it. Every path starts at the "user" child of the
 * root: new users sit under new_users as user_<id>, while each user's details and chat entries sit
 * under user/<userId> in user_detail and chat. The static getters chain onto one another and share
 * one lazily fetched FirebaseDatabase, and the instance methods just call setValue on the
 * resulting references.
 */
package com.evmemex.traincol.firebaseNotification;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseDbManager {

    private static String USER = "user_";
    private static String NEW_USER = "new_users";
    private static String CHAT = "chat";
    private static String RANDOM_CHAT="";
    private static final String USER_TYPE = "user";
    private static String USER_DETAIL="user_detail";


    private static FirebaseDatabase database;
    private static FirebaseDbManager instance;

    public static FirebaseDbManager getInstance() {
        if (null == instance) instance = new FirebaseDbManager();
        return instance;
    }

    public static FirebaseDatabase getDatabase() {
        if (null == database) database = FirebaseDatabase.getInstance();
        return database;
    }

    public static DatabaseReference getUserTypeNode() {
        return getDatabase().getReference().child(USER_TYPE);
    }


    public static DatabaseReference getAllNewUserNode() {
        return getUserTypeNode().child(NEW_USER);
    }

    public static DatabaseReference getSingleUserNode(String userId) {
        return getAllNewUserNode().child(USER + userId);
    }
    public static DatabaseReference getUserDetail(String userId) {
        return getUserTypeNode().child(userId);
    }
    public static DatabaseReference getUserDetailNode(String userId) {
        return getUserDetail(userId).child(USER_DETAIL);
    }
    public static DatabaseReference getChatNode(String userId) {
        return getUserDetail(userId).child(CHAT);
    }

    public static DatabaseReference getRandomChatNode(String userId) {
        // The key is the prefix plus the current time in milliseconds, so two chat writes for one
        // user in the same millisecond land on the same key and the later one overwrites the
        // earlier.
        return getChatNode(userId).child(RANDOM_CHAT+System.currentTimeMillis());
    }


    public void insertUserDetal(String userId, FirebaseChatModel firebaseChatModel) {
        getUserDetailNode(userId).setValue(firebaseChatModel);
    }
    public void insertChatNode(String userId, FirebaseChatModel firebaseChatModel) {
        getRandomChatNode(userId).setValue(firebaseChatModel);
    }

    public void insertNewUser(FirebaseChatModel firebaseChatModel) {
        getSingleUserNode(firebaseChatModel.getUserID()).setValue(firebaseChatModel);
    }

    /**
     * Both unread flags live on the new_users entry for the user, not under user/<userId>.
     */
    public void updateUnreadStatus(String userId, boolean bStatus) {
        getSingleUserNode(userId).child("msg_unread_status").setValue(bStatus);
    }

    public void updateAdminUnreadStatus(String userId, boolean bStatus) {
        getSingleUserNode(userId).child("admin_message_unread_status").setValue(bStatus);
    }
}

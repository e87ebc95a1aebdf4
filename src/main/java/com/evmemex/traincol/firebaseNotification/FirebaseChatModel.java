package com.evmemex.traincol.firebaseNotification;

import com.evmemex.traincol.enumeration.MessageType;

import java.io.Serializable;

/**
 * One record of the Firebase chat tree. The same model serves a chat message (msg), a user entry
 * under new_users (last_msg and the two unread flags, whose names are the child keys that
 * FirebaseDbManager writes) and the counterpart handed to ChatActivity in an intent.
 */
public class FirebaseChatModel implements Serializable {

    private String userID;
    private String userName;
    private String userToken;
    private String userProfile;
    private String msg;
    private String last_msg;
    /**
     * ServerValue.TIMESTAMP when written; the database hands back the epoch millis it filled in.
     */
    private Object timeStamp;
    /**
     * Set on the user entry when the administrator wrote last; the subscriber clears it.
     */
    private boolean msg_unread_status;
    /**
     * Set on the user entry when the subscriber wrote last; the administrator clears it.
     */
    private boolean admin_message_unread_status;
    /**
     * Null when written; ChatActivity sets it after reading a message, to pick its row.
     */
    private MessageType messageType;

    public FirebaseChatModel() {
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLast_msg() {
        return last_msg;
    }

    public void setLast_msg(String last_msg) {
        this.last_msg = last_msg;
    }

    public Object getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Object timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isMsg_unread_status() {
        return msg_unread_status;
    }

    public void setMsg_unread_status(boolean msg_unread_status) {
        this.msg_unread_status = msg_unread_status;
    }

    public boolean isAdmin_message_unread_status() {
        return admin_message_unread_status;
    }

    public void setAdmin_message_unread_status(boolean admin_message_unread_status) {
        this.admin_message_unread_status = admin_message_unread_status;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }
}

/*
 * Robolectric tests of the chat between a subscriber and the administrator, the administrator's
 * list of chat users, and push handling in NotificationListener. Separate devices are simulated by
 * newDevice, which clears the Firebase instance-id preferences so that a new push token is made,
 * and drops the database listeners of the earlier screens; the tests then sign in as subscriber or
 * administrator in turn. Each message is checked three ways: as ChatAdapter rows through messages,
 * as Realtime Database nodes read back by node, and as pushes that BackendServer records per
 * token. The per-user entry under user/new_users holds the last message and the two unread flags,
 * and assertEntry waits for these to settle.
 */
package com.evmemex.traincol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evmemex.traincol.activity.ChatActivity;
import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.admin.UserListActivity;
import com.evmemex.traincol.adapter.ChatAdapter;
import com.evmemex.traincol.firebaseNotification.FirebaseChatModel;
import com.evmemex.traincol.firebaseNotification.NotificationListener;
import com.evmemex.traincol.model.NotificationModel;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utils.DateTimeUtil;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** The chat, the administrator's user list and pushes. */
public class ChatJobsTest extends AppTestBase {

    @Test
    public void subscriberAndAdministratorChat() {
        // The administrator's device comes first, so its token exists before the subscriber's Home
        // fetches it.
        adminDevice();
        String adminToken = SharedPrefsUtil.getFCMToken();
        String email = registerSubscriber("Sam");
        HomeActivity home = subscriberDevice(email, adminToken);
        String id = String.valueOf(SharedPrefsUtil.getUser().getUserId());
        String subToken = SharedPrefsUtil.getFCMToken();

        ActivityController<ChatActivity> subChat = openChat(home);
        ChatActivity chat = subChat.get();
        assertTrue(texts(chat.findViewById(R.id.toolBar)).contains(chat.getString(R.string.chat)));
        // Before any message, the chat shows its empty-state text.
        waitUntil(() -> chat.findViewById(R.id.txtError).getVisibility() == View.VISIBLE);
        String hello = "Hello admin, I am " + id;
        send(chat, hello);
        waitUntil(() -> messages(chat).equals(Arrays.asList("SENDER " + hello)));
        // The first message hides the empty-state text.
        assertEquals(View.GONE, chat.findViewById(R.id.txtError).getVisibility());
        // the node key: the lower id string first, so both sides meet at user/1-<id>/chat
        Map<String, Object> stored = only(node("user/1-" + id + "/chat"));
        assertEquals(hello, stored.get("msg"));
        assertTrue(texts(chat.findViewById(R.id.recyclerview)).contains(
                AppHelper.getInstance().getFormattedTime((Long) stored.get("timeStamp"))));
        // A subscriber's message marks the entry unread for the administrator only.
        assertEntry(id, hello, true, false);
        waitUntil(() -> pushed(adminToken, hello, "user_msg"));
        // Destroying the screen ends its listening before the next device takes over.
        subChat.pause().stop().destroy();

        // the administrator opens it from the user list
        UserListActivity users = fromDrawer(adminDevice(), R.string.chat);
        // The administrator's row is found by the last message's text.
        row(users.findViewById(R.id.recyclerview), hello).performClick();
        ActivityController<ChatActivity> adminChat = open(users);
        ChatActivity adminScreen = adminChat.get();
        waitUntil(() -> messages(adminScreen).equals(Arrays.asList("RECEIVER " + hello)));
        assertTrue(texts(adminScreen.findViewById(R.id.toolBar)).contains("Sam Tester"));
        // Opening the chat clears the administrator's unread flag.
        assertEntry(id, hello, false, false);
        String reply = "Hello Sam " + id;
        send(adminScreen, reply);
        waitUntil(() -> messages(adminScreen).equals(Arrays.asList("RECEIVER " + hello, "SENDER " + reply)));
        // The reply marks the entry unread for the subscriber, while last_msg still holds the
        // subscriber's message.
        assertEntry(id, hello, false, true);
        waitUntil(() -> pushed(subToken, reply, "admin_msg"));
        adminChat.pause().stop().destroy();

        // the subscriber's device again: the answer lights the drawer's chat mark, the chat clears it
        dropFirebaseListeners();
        HomeActivity back = signIn(email, PASSWORD);
        waitForMark(back, View.VISIBLE);
        ChatActivity again = openChat(back).get();
        // SENDER and RECEIVER are relative to the viewer, so the same two messages swap types on
        // this side.
        waitUntil(() -> messages(again).equals(Arrays.asList("SENDER " + hello, "RECEIVER " + reply)));
        assertEntry(id, hello, false, false);
        waitForMark(back, View.GONE);
    }

    @Test
    public void returningToTheChatShowsEachMessageOnceAndAnUnusedChatLeavesNoUserRow() {
        HomeActivity home = signIn(registerSubscriber("Rex"), PASSWORD);
        String id = String.valueOf(SharedPrefsUtil.getUser().getUserId());
        ActivityController<ChatActivity> chat = openChat(home);
        send(chat.get(), "first");
        send(chat.get(), "second");
        List<String> both = Arrays.asList("SENDER first", "SENDER second");
        waitUntil(() -> messages(chat.get()).equals(both));
        // Pausing and resuming must not add the messages a second time.
        chat.pause().resume();
        idle();
        assertEquals(both, messages(chat.get()));
        chat.pause().stop().destroy();
        // the chat left no listener behind on its node
        assertEquals(0, listenersOn("user/1-" + id + "/chat"));

        // another subscriber opens the chat and goes back without writing
        openChat(signIn(registerSubscriber("Quinn"), PASSWORD)).pause().stop().destroy();
        UserListActivity users = fromDrawer(adminDevice(), R.string.chat);
        RecyclerView list = users.findViewById(R.id.recyclerview);
        // Waits for Rex's row, so the list has loaded before every row is checked.
        row(list, "second");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // A short idle lets the row scrolled into view be bound before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtName);
            // Every row has a name, so Quinn's unused chat has added no empty row.
            assertTrue("row " + i + " has no name", name.getText().length() > 0);
        }
    }

    @Test
    public void administratorListsChatUsersAndOpensOne() {
        HomeActivity home = signIn(registerSubscriber("Una"), PASSWORD);
        String id = String.valueOf(SharedPrefsUtil.getUser().getUserId());
        String token = SharedPrefsUtil.getFCMToken();
        ActivityController<ChatActivity> chat = openChat(home);
        String question = "Is parking free? " + id;
        send(chat.get(), question);
        waitUntil(() -> messages(chat.get()).size() == 1);
        chat.pause().stop().destroy();
        // The entry's timeStamp is the time the row should show, in DateTimeUtil's date-time
        // format.
        long time = (Long) node("user/new_users/user_" + id).get("timeStamp");

        UserListActivity users = fromDrawer(adminDevice(), R.string.chat);
        RecyclerView list = users.findViewById(R.id.recyclerview);
        View row = row(list, question);
        assertTrue(texts(row).containsAll(Arrays.asList("Una Tester", DateTimeUtil.getFormattedDateTime(time))));
        TextView message = row.findViewById(R.id.txt_message);
        // Red marks a message the administrator has not read.
        assertEquals(ContextCompat.getColor(users, R.color.colorRedText), message.getCurrentTextColor());

        row.performClick();
        Intent intent = shadowOf(users).peekNextStartedActivity();
        FirebaseChatModel other = (FirebaseChatModel) intent.getSerializableExtra("firebase_chat_model");
        // The intent carries the subscriber's id, name and push token.
        assertEquals(Arrays.asList(id, "Una Tester", token), Arrays.asList(other.getUserID(), other.getUserName(), other.getUserToken()));
        open(users);
        // the chat clears the administrator's flag, and the live list turns the message black
        waitUntil(() -> ((TextView) row(list, question).findViewById(R.id.txt_message)).getCurrentTextColor()
                == ContextCompat.getColor(users, R.color.colorBlackText));
    }

    @Test
    public void pushesBecomeNotificationsThatOpenHomeAndNewTokenIsKept() {
        // This push carries a notification block, so its title and body come from the notification
        // fields.
        Intent withBlock = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra(FirebaseMessagingService.EXTRA_FROM, "sender")
                .putExtra(FirebaseMessagingService.EXTRA_TITLE, "Booking approved")
                .putExtra(FirebaseMessagingService.EXTRA_BODY, "See you on Monday");
        Robolectric.buildService(NotificationListener.class, withBlock).create().startCommand(0, 1);
        // This push has only data extras, so title and body are read from the data payload.
        Intent dataOnly = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("title", "Admin").putExtra("body", "Your room is ready")
                .putExtra("notification_type", "admin_msg");
        Robolectric.buildService(NotificationListener.class, dataOnly).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            shown.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            Intent opens = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
            assertTrue(opens.getSerializableExtra("") instanceof NotificationModel);
        }
        // Sorting makes the check independent of the order in which the notifications were posted.
        shown.sort(null);
        assertEquals(Arrays.asList("Admin: Your room is ready", "Booking approved: See you on Monday"), shown);

        // a new token is kept and announced to Home, which listens while it is started
        HomeActivity home = signIn(registerSubscriber("Tom"), PASSWORD);
        // Home is registered on EventBus while it is started, so it can receive the new-token
        // event.
        assertTrue(EventBus.getDefault().isRegistered(home));
        // nanoTime gives a token that no earlier run has stored.
        String token = "token-" + System.nanoTime();
        Robolectric.buildService(NotificationListener.class).create().get().onNewToken(token);
        assertEquals(token, SharedPrefsUtil.getFCMToken());
    }

    // ------------------------------------------------------------------ helpers

    /** The administrator signs in on a device of its own; its Home. */
    static HomeActivity adminDevice() {
        // The administrator's Home on a new device.
        newDevice();
        return signInAsAdmin();
    }

    /** The subscriber signs in on a device of its own; Home keeps the administrator's push token. */
    static HomeActivity subscriberDevice(String email, String adminToken) {
        // Home fetches the administrator's token asynchronously, so this waits until
        // SharedPrefsUtil holds it.
        newDevice();
        HomeActivity home = signIn(email, PASSWORD);
        waitUntil(() -> adminToken.equals(SharedPrefsUtil.getAdminFCMToken()));
        return home;
    }

    /**
     * Another device: the Firebase stand-in's instance id makes a new token, and the screens of
     * the device before no longer listen here.
     */
    static void newDevice() {
        // commit rather than apply, so the instance id is already gone when the next sign-in reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE)
                .edit().clear().commit();
        dropFirebaseListeners();
    }

    /** Waits, drawing frames, until the drawer's chat row shows or hides its unread mark. */
    static void waitForMark(HomeActivity home, int visibility) {
        // Each check idles the main looper for 20 ms so the drawer can redraw.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return drawerRow(home, home.getString(R.string.chat)).findViewById(R.id.ic_notification).getVisibility() == visibility;
        });
    }

    static ActivityController<ChatActivity> openChat(HomeActivity home) {
        // The drawer row starts the chat; open then builds the activity from that intent.
        drawerRow(home, home.getString(R.string.chat)).performClick();
        return open(home);
    }

    /** The chat that the given screen started, with its controller, so that it can be left. */
    static ActivityController<ChatActivity> open(android.app.Activity from) {
        // getNextStartedActivity consumes the intent, so each started chat can be opened only
        // once.
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    static void send(ChatActivity chat, String text) {
        // a message's key is the time in ms: let the clock move on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        // The text is typed into the message box and sent by the send icon.
        type(chat, R.id.edtMsg, text);
        chat.findViewById(R.id.imgSend).performClick();
    }

    /** The chat's rows, in order, as "SENDER text" or "RECEIVER text". */
    static List<String> messages(ChatActivity chat) {
        // Reads the adapter's items rather than the views, so rows that are off screen count too.
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.recyclerview)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(adapter.getItem(i).getMessageType() + " " + adapter.getItem(i).getMsg());
        }
        return out;
    }

    static boolean pushed(String token, String body, String type) {
        // A push matches when its notification body equals the given text and its top-level
        // notification_type equals the given type.
        return BackendServer.pushesFor(token).stream().anyMatch(p -> body.equals(p.getAsJsonObject("notification").get("body").getAsString())
                && type.equals(p.get("notification_type").getAsString()));
    }

    static void assertEntry(String id, String lastMessage, boolean adminUnread, boolean userUnread) {
        // The entry is written asynchronously, so this waits for it; Boolean.valueOf(...).equals
        // treats a missing flag as a mismatch.
        waitUntil(() -> {
            Map<String, Object> entry = node("user/new_users/user_" + id);
            return lastMessage.equals(entry.get("last_msg")) && Boolean.valueOf(adminUnread).equals(entry.get("admin_message_unread_status"))
                    && Boolean.valueOf(userUnread).equals(entry.get("msg_unread_status"));
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> only(Map<String, Object> node) {
        // The node must have exactly one child; that child's value is returned as a map.
        assertEquals(1, node.size());
        return (Map<String, Object>) node.values().iterator().next();
    }

    /** The Firebase stand-in's node at the path, read as the app reads it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> node(String path) {
        // One-element arrays let the listener hand its result out of the anonymous class.
        Object[] value = new Object[1];
        boolean[] read = new boolean[1];
        Query ref = FirebaseDatabase.getInstance().getReference().child(path);
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                read[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        ref.addValueEventListener(listener);
        waitUntil(() -> read[0]);
        // The listener is removed after the first read, so it is not counted by listenersOn.
        ref.removeEventListener(listener);
        return (Map<String, Object>) value[0];
    }
}

/*
 * Runs a one-to-one chat screen backed by a Firebase Realtime Database node shared by the two
 * participants. onCreate reads the other party from the intent, marks the conversation read and
 * builds the message list. onResume attaches two listeners to the node: one appends each message
 * to the shared list oldest first, and one shows an empty-state label. onPause removes both
 * listeners. Sending writes the message, updates per-user unread flags depending on whether the
 * current user is a subscriber, and triggers a push notification; the static
 * AppController.isChatScreen flag, set in onCreate and onStart and cleared in onPause and onStop,
 * is read when messages arrive.
 */
package com.evmemex.traincol.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.AppController;
import com.evmemex.traincol.R;
import com.evmemex.traincol.adapter.ChatAdapter;
import com.evmemex.traincol.enumeration.MessageType;
import com.evmemex.traincol.firebaseNotification.FirebaseChatModel;
import com.evmemex.traincol.firebaseNotification.FirebaseDbManager;
import com.evmemex.traincol.listener.BottomReachedListener;
import com.evmemex.traincol.listener.KeyboardVisibilityEventListener;
import com.evmemex.traincol.model.User;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChatActivity extends ToolBarActivity implements KeyboardVisibilityEventListener, BottomReachedListener {
    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;
    @BindView(R.id.imgToolbarNotification)
    AppCompatImageView imgToolbarNotification;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Points at whatever list setChatAdapter last received; initUI passes allMmessagesList, so
     * both fields refer to the same list object.
     */
    private List<FirebaseChatModel> messagesList = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.imgSend)
    AppCompatImageView imgSend;
    @BindView(R.id.txtNoUser)
    AppCompatTextView txtNoUser;
    /**
     * Id of the other participant, copied from the intent model in onCreate; together with
     * mCurrent_user_id it forms the chat node key in compareUid.
     */
    private String send_to_user_id;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private ChatAdapter adapter;
    @BindView(R.id.txtHeaderDate)
    AppCompatTextView txtHeaderDate;
    /**
     * Read from the stored user when the activity object is constructed, which happens before
     * onCreate runs.
     */
    private String mCurrent_user_id = String.valueOf(SharedPrefsUtil.getUser().getUserId());
    @BindView(R.id.edtMsg)
    AppCompatEditText edtMsg;
    private FirebaseChatModel sendToUserDetail;
    @BindView(R.id.txtError)
    AppCompatTextView txtError;
    /**
     * Holds messages in arrival order; loadAllMessages empties it on each resume and onChildAdded
     * appends to it.
     */
    private List<FirebaseChatModel> allMmessagesList = new ArrayList<>();
    /**
     * Set by the adapter through onBottomReached and read only in the update branch of
     * setChatAdapter.
     */
    private boolean isAtBottom = true;
    private ValueEventListener emptyStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        AppController.isChatScreen = true;
        // The intent must carry a FirebaseChatModel under the "firebase_chat_model" key; the rest
        // of the screen depends on its user id and name.
        sendToUserDetail = (FirebaseChatModel) getIntent().getExtras().getSerializable("firebase_chat_model");

        send_to_user_id = sendToUserDetail.getUserID();
        // Marks the conversation read as soon as it opens; updateReadStatus decides which flag is
        // cleared.
        updateReadStatus();
        initUI();
        // Keyboard visibility is taken from the IME window insets on every inset change, and
        // onVisibilityChanged scrolls to the newest message when the keyboard is shown.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((view, insets) -> {
            onVisibilityChanged(insets.isVisible(WindowInsets.Type.ime()));
            return view.onApplyWindowInsets(insets);
        });
    }

    private void initUI() {

        setHomeIcon(R.drawable.ic_back_white);

        imgToolbarNotification.setVisibility(View.GONE);
        // Subscribers see a generic chat title; any other user type sees the name of the person
        // they are chatting with.
        if (SharedPrefsUtil.getUser().getUserType().equalsIgnoreCase("subscriber")) {
            setToolbarTitle(getString(R.string.chat));
        } else {
            setToolbarTitle(sendToUserDetail.getUserName());
        }
        setChatAdapter(allMmessagesList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * The first call creates the layout manager, the adapter, the date-header scroll listener and
     * the bottom callback, then jumps to the last item. Later calls hand the adapter the new list
     * and scroll to the end after a 100 ms delay, but only if the user was at the bottom.
     */
    private void setChatAdapter(List<FirebaseChatModel> messagesList) {
        this.messagesList = messagesList;
        if (adapter == null) {
            recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            adapter = new ChatAdapter(messagesList);
            recyclerview.setAdapter(adapter);
            recyclerview.addOnScrollListener(new RecyclerViewScrollChange(txtHeaderDate));
            adapter.setBottomReachedListener(this);
            if (messagesList.size() > 0)
                recyclerview.scrollToPosition(messagesList.size() - 1);
        } else {
            adapter.setItems(messagesList);
            if (messagesList.size() > 0 && isAtBottom) {
                new android.os.Handler().postDelayed(() -> recyclerview.scrollToPosition(messagesList.size() - 1), 100);
            }

        }
    }

    /**
     * Receives one callback per message under the chat node, in timeStamp order. Only onChildAdded
     * changes state; the other callbacks just log.
     */
    private ChildEventListener eventListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            // The first delivered message ends the loading state that loadAllMessages started.
            hideProgressDialog();
            txtError.setVisibility(View.GONE);
            FirebaseChatModel model = dataSnapshot.getValue(FirebaseChatModel.class);
            if (model == null)
                return;

            // A message whose sender id matches the signed-in user's id is shown as sent; every
            // other message is shown as received.
            model.setMessageType(model.getUserID().equalsIgnoreCase(String.valueOf(SharedPrefsUtil.getUser().getUserId())) ? MessageType.SENDER : MessageType.RECEIVER);
            // Runs once per delivered message, so each arrival while the screen is open writes the
            // read flag again.
            updateReadStatus();
            allMmessagesList.add(model);
            // The adapter was created from allMmessagesList in initUI, and no setItems call
            // follows the add.
            adapter.notifyDataSetChanged();
            recyclerview.scrollToPosition(allMmessagesList.size() - 1);


            // When a message from the other participant arrives while the chat screen flag is set,
            // every notification of the app is cancelled, not only this chat's.
            if (AppController.isChatScreen && model.getUserID().equalsIgnoreCase(sendToUserDetail.getUserID())) {
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }

        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            DebugLog.e("onChildChanged...." + s);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            DebugLog.e("onChildRemoved........");
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            DebugLog.e("onChildMoved...." + s);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            DebugLog.e("onCancelled");
        }
    };

    @OnClick(R.id.imgSend)
    public void onViewClicked() {

        // Empty input is ignored, but whitespace-only text is not empty and is still sent.
        if (edtMsg.getText().toString().isEmpty()) {
            return;
        }

        insertUserNode();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppController.isChatScreen = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppController.isChatScreen = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The listeners attached here are detached in onPause, so messages arrive only while the
        // screen is resumed.
        loadAllMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppController.isChatScreen = false;
        // Removal uses the same listener instances and the same nodes as in loadAllMessages.
        // Changing either leaves the listener attached.
        FirebaseDbManager.getChatNode(compareUid()).orderByChild("timeStamp").removeEventListener(eventListener);
        FirebaseDbManager.getChatNode(compareUid()).removeEventListener(emptyStateListener);
    }

    /**
     * Builds the message from the stored user profile and the input text. ServerValue.TIMESTAMP is
     * replaced by the server's time on write, and that value is the timeStamp field
     * loadAllMessages orders by.
     */
    private void insertUserNode() {
        FirebaseChatModel firebaseChatModel = new FirebaseChatModel();
        firebaseChatModel.setMsg(edtMsg.getText().toString());
        firebaseChatModel.setUserID(String.valueOf(SharedPrefsUtil.getUser().getUserId()));
        firebaseChatModel.setUserName(SharedPrefsUtil.getUser().getUserFullName());
        firebaseChatModel.setUserProfile(SharedPrefsUtil.getUser().getUserImage());
        firebaseChatModel.setUserToken(SharedPrefsUtil.getUser().getUserFCMToken());
        firebaseChatModel.setTimeStamp(ServerValue.TIMESTAMP);

        FirebaseDbManager.getInstance().insertChatNode(compareUid(), firebaseChatModel);
        // A subscriber also writes their own entry in the user list, with the last message and the
        // admin unread flag set. Any other user instead updates the recipient's unread flags.
        if (SharedPrefsUtil.getUser().getUserType().equalsIgnoreCase("subscriber")) {
            FirebaseChatModel firebaseUserModel = new FirebaseChatModel();
            firebaseUserModel.setUserID(String.valueOf(SharedPrefsUtil.getUser().getUserId()));
            firebaseUserModel.setUserName(SharedPrefsUtil.getUser().getUserFullName());
            firebaseUserModel.setUserToken(SharedPrefsUtil.getUser().getUserFCMToken());
            firebaseUserModel.setUserProfile(SharedPrefsUtil.getUser().getUserImage());
            firebaseUserModel.setTimeStamp(ServerValue.TIMESTAMP);
            firebaseUserModel.setLast_msg(edtMsg.getText().toString());
            firebaseUserModel.setMsg_unread_status(false);
            firebaseUserModel.setAdmin_message_unread_status(true);

            FirebaseDbManager.getInstance().insertNewUser(firebaseUserModel);
        } else {
            // Sets the recipient's unread flag and clears the admin unread flag stored under that
            // user id.
            FirebaseDbManager.getInstance().updateUnreadStatus(send_to_user_id, true);
            FirebaseDbManager.getInstance().updateAdminUnreadStatus(send_to_user_id, false);
        }

        // The text is read again here before the next line clears the input, so these two lines
        // must stay in this order.
        sendPushNotification(firebaseChatModel, sendToUserDetail, edtMsg.getText().toString());
        edtMsg.setText("");

    }

    /**
     * For a regular user, clears that user's own unread flag; otherwise clears the admin unread
     * flag stored under the other participant's id. The two User.isUser() checks must agree so
     * that the id and the flag match.
     */
    private void updateReadStatus() {
        String userId;
        if (User.isUser()) {
            userId = mCurrent_user_id;
        } else {
            userId = send_to_user_id;
        }
        if (User.isUser()) {
            FirebaseDbManager.getInstance().updateUnreadStatus(userId, false);
        } else {
            FirebaseDbManager.getInstance().updateAdminUnreadStatus(userId, false);
        }
    }

    // Chat node key: both user ids joined in sorted order, so both sides share one node
    private String compareUid() {
        // Compares as strings, not numbers: for ids "9" and "10" both sides get "10-9", because
        // "1" sorts before "9".
        if (mCurrent_user_id.compareTo(send_to_user_id) < 0) {
            return mCurrent_user_id + "-" + send_to_user_id;
        } else {
            return send_to_user_id + "-" + mCurrent_user_id;
        }
    }


    /**
     * Returns 0 instead of throwing for null or non-numeric text; for example "abc" gives 0.
     */
    private static long convertLong(String data) {
        try {
            return Long.parseLong(data);
        } catch (Exception ex) {
            return 0L;
        }

    }

    /**
     * Shows progress and attaches the empty-state listener, then clears the list and attaches the
     * child listener. The progress is hidden by the first child, by an empty snapshot, or by a
     * cancel.
     */
    public void loadAllMessages() {
        showProgressDialog();
        emptyStateListener = FirebaseDbManager.getChatNode(compareUid()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A null value means the chat node has no messages yet, so the error label serves
                // as the empty state.
                if (snapshot.getValue() == null) {
                    hideProgressDialog();
                    txtError.setVisibility(View.VISIBLE);
                } else {
                    txtError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                hideProgressDialog();
                txtError.setVisibility(View.GONE);
            }
        });
        // Ordering by timeStamp makes onChildAdded receive messages oldest first. On every resume
        // it delivers all of them again, so the list starts empty.
        allMmessagesList.clear();
        adapter.notifyDataSetChanged();
        FirebaseDbManager.getChatNode(compareUid()).orderByChild("timeStamp").addChildEventListener(eventListener);
    }


    @Override
    public void onBottomReached(boolean isAtBottom) {
        this.isAtBottom = isAtBottom;
    }

    /**
     * Shows the date of the first visible message in a floating header while the list scrolls, and
     * hides the header 3 seconds after scrolling stops.
     */
    public class RecyclerViewScrollChange extends RecyclerView.OnScrollListener {
        TextView txtHeaderDate;

        RecyclerViewScrollChange(TextView txtHeaderDate) {
            super();
            this.txtHeaderDate = txtHeaderDate;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                // Each change to the idle state posts its own delayed hide.
                new Handler().postDelayed(() -> {
                    if (txtHeaderDate != null) {
                        txtHeaderDate.setVisibility(View.GONE);
                    }

                }, 3000);


            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int pos = Objects.requireNonNull((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            final FirebaseChatModel chatDetailModel = adapter.getItem(pos);

            if (chatDetailModel == null)
                return;

            // Formats the first visible message's time: the value is turned into text and parsed
            // back into a long before formatting.
            txtHeaderDate.setText(AppHelper.getInstance().getFormattedDate(AppHelper.parseLong(String.valueOf(chatDetailModel.getTimeStamp()))));
            txtHeaderDate.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            if (messagesList != null) {
                recyclerview.scrollToPosition(messagesList.size() - 1);
            }
        }
    }
}

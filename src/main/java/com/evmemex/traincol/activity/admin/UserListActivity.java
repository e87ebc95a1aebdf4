/*
 * Shows the users who have a chat entry in a Firebase node and opens a chat with the one tapped.
 * getAllUsers keeps a value listener on that node from onCreate until onDestroy, and each change
 * rebuilds the rows given to the generic adapter. Each row shows a name, the last message and its
 * time, with the message in red while the admin has not read it.
 */
package com.evmemex.traincol.activity.admin;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;
import com.evmemex.traincol.activity.ToolBarActivity;
import com.evmemex.traincol.adapter.UserHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.firebaseNotification.FirebaseChatModel;
import com.evmemex.traincol.firebaseNotification.FirebaseDbManager;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utils.DateTimeUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends ToolBarActivity {
    private GenericAdapter<FirebaseChatModel, UserHolder> adapter;
    private List<FirebaseChatModel> allUsers = new ArrayList<>();
    /**
     * Kept so that onDestroy can detach the same listener that getAllUsers attached.
     */
    private ValueEventListener usersListener;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.imgToolbarNotification)
    AppCompatImageView imgToolbarNotification;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.txtError)
    AppCompatTextView txtError;
    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already filled when the base class's onCreate runs.
        setContentView(R.layout.activity_user_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // setAdapter runs before initUI so that the adapter exists before the listener can deliver
        // data.
        setAdapter();
        initUI();
    }

    private void initUI() {
        setHomeIcon(R.drawable.ic_back_white);
        imgToolbarNotification.setVisibility(View.GONE);
        setToolbarTitle("User");

        // Hidden again by onDataChange or onCancelled.
        showProgressDialog();
        getAllUsers();
    }

    private void setAdapter() {
        adapter = new GenericAdapter<FirebaseChatModel, UserHolder>(R.layout.row_user_list, UserHolder.class, allUsers) {
            @Override
            public void setViewHolderData(final UserHolder viewHolder,final  FirebaseChatModel data,final  int positon) {
                viewHolder.txtName.setText(data.getUserName());
                viewHolder.txt_message.setText(data.getLast_msg());
                // timeStamp is stored as text and is turned into a long by AppHelper.parseLong
                // before formatting.
                viewHolder.txt_time.setText(DateTimeUtil.getFormattedDateTime(AppHelper.parseLong(data.getTimeStamp())));
                AppHelper.getInstance().loadImageUrl(getApplicationContext(), data.getUserProfile(), R.drawable.ic_placeholder, viewHolder.imgProfile);

                // Red marks a last message the admin has not read yet, and black marks the rest.
                // Both branches set a color because holders are reused.
                if(data.isAdmin_message_unread_status()){
                    viewHolder.txt_message.setTextColor(ContextCompat.getColor(UserListActivity.this, R.color.colorRedText));
                }else {
                    viewHolder.txt_message.setTextColor(ContextCompat.getColor(UserListActivity.this, R.color.colorBlackText));
                }
                viewHolder.itemView.setOnClickListener(view -> {
                    // The chat screen gets a new model with only the id, name, token, profile and
                    // last message. The unread flag and the time stamp are not passed on.
                    FirebaseChatModel model=new FirebaseChatModel();
                    model.setUserID(data.getUserID());
                    model.setUserName(data.getUserName());
                    model.setUserToken(data.getUserToken());
                    model.setUserProfile(data.getUserProfile());
                    model.setLast_msg(data.getLast_msg());
                    openChatActivity(model);
                });
            }

            // Left empty because the whole node arrives in one snapshot, so there is nothing to
            // page.
            @Override
            public void loadMore() {

            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            // Home is the back arrow set in initUI, so it closes this screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops callbacks from touching this activity's views after it is
        // destroyed.
        FirebaseDbManager.getAllNewUserNode().removeEventListener(usersListener);
    }

    public void getAllUsers(){
        // addValueEventListener keeps listening until onDestroy, so this runs again on every change
        // under the node and rebuilds the whole list each time.
        usersListener = FirebaseDbManager.getAllNewUserNode().addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                hideProgressDialog();
                List<FirebaseChatModel> users = new ArrayList<>();
                // A null value means the node is empty or absent, so the list is hidden and
                // txtError is shown.
                if(dataSnapshot.getValue() != null){
                    txtError.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    for (DataSnapshot userSnapshot: dataSnapshot.getChildren())
                    {
                        FirebaseChatModel model =userSnapshot.getValue(FirebaseChatModel.class);
                        // Null children are skipped, and so are entries with no user id: a
                        // subscriber who opened the chat and wrote nothing leaves only a read flag.
                        if(model==null || model.getUserID()==null){
                            continue;
                        }
                        users.add(model);
                    }
                    // When every child was skipped, the adapter keeps the rows it showed before.
                    if(users.size()>0){
                        // allUsers gets its own copy, while the adapter gets users.
                        allUsers = new ArrayList<>(users);
                        adapter.setList(users);
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    txtError.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCancelled(DatabaseError firebaseError){
                // Called when the read is refused or fails. The list is left as it was.
                hideProgressDialog();
                showSnackBar(recyclerview, getString(R.string.users_could_not_be_loaded));
            }
        });
    }
}

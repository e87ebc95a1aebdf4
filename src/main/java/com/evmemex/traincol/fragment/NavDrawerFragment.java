package com.evmemex.traincol.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.adapter.NavDrawerAdapter;
import com.evmemex.traincol.enumeration.NavigationItemUser;
import com.evmemex.traincol.firebaseNotification.FirebaseChatModel;
import com.evmemex.traincol.firebaseNotification.FirebaseDbManager;
import com.evmemex.traincol.listener.iNavigationItemClick;
import com.evmemex.traincol.model.NavigationModel;
import com.evmemex.traincol.model.User;
import com.evmemex.traincol.utils.SharedPrefsHelper;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer menu. The rows depend on the stored user's role: a subscriber gets Home, Booking History,
 * FAQs, Ask Query, Chat and Logout; any other role gets Request, List Your Property, Booked Spaces,
 * Report, Chat and Logout in the same slots (the same NavigationItemUser values, which the host
 * maps to each role's screens). A tapped row is handed to the callback; the header opens the
 * profile. While the view lives, the chat's unread flag that ChatActivity keeps in Firebase for the
 * signed-in side is saved as message_unread_status, which the chat row's mark shows.
 */
public class NavDrawerFragment extends BaseFragment {

    @BindView(R.id.rvNavigation)
    RecyclerView rvNavigation;

    iNavigationItemClick callBack;
    private NavDrawerAdapter adapter;
    private List<NavigationModel> navigationList = new ArrayList<>();
    private Query unreadNode;
    /**
     * A subscriber has unread messages while its own msg_unread_status (a leaf, no children) is
     * true; an administrator while any user entry has admin_message_unread_status true.
     */
    private final ValueEventListener unreadListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            boolean unread = Boolean.TRUE.equals(snapshot.getValue());
            for (DataSnapshot entry : snapshot.getChildren()) {
                FirebaseChatModel model = entry.getValue(FirebaseChatModel.class);
                unread |= model != null && model.isAdmin_message_unread_status();
            }
            SharedPrefsHelper.getInstance().save("message_unread_status", unread);
            notifyDataSetChanged();
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    public void setCallBack(iNavigationItemClick callBack) {
        this.callBack = callBack;
    }

    public NavDrawerFragment() {
        // Required empty public constructor
    }

    /**
     * The callback must be set, because a row tap calls it without a null check.
     */
    public static NavDrawerFragment newInstance(iNavigationItemClick iNavigationItemClick) {
        NavDrawerFragment fragment = new NavDrawerFragment();
        fragment.setCallBack(iNavigationItemClick);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nav_drawer, container, false);
        ButterKnife.bind(this, root);
        setNavigationList();
        setAdapter();
        unreadNode = User.isUser()
                ? FirebaseDbManager.getSingleUserNode(String.valueOf(SharedPrefsUtil.getUser().getUserId())).child("msg_unread_status")
                : FirebaseDbManager.getAllNewUserNode();
        unreadNode.addValueEventListener(unreadListener);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unreadNode.removeEventListener(unreadListener);
    }

    /**
     * Rebinds every row, so the chat row's unread mark follows the stored flag. Before the view is
     * created there is nothing to refresh.
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setNavigationList() {
        navigationList.clear();
        if (User.isUser()) {
            addItem(NavigationItemUser.HOME, getString(R.string.home), android.R.drawable.ic_menu_search);
            addItem(NavigationItemUser.BOOKING, getString(R.string.booking_history), android.R.drawable.ic_menu_agenda);
            addItem(NavigationItemUser.FAQs, getString(R.string.faqs), android.R.drawable.ic_menu_help);
            addItem(NavigationItemUser.ASK_QUERY, getString(R.string.ask_query), android.R.drawable.ic_menu_edit);
        } else {
            addItem(NavigationItemUser.HOME, getString(R.string.request), android.R.drawable.ic_menu_today);
            addItem(NavigationItemUser.BOOKING, getString(R.string.list_your_property), android.R.drawable.ic_menu_sort_by_size);
            addItem(NavigationItemUser.FAQs, getString(R.string.booked_spaces), android.R.drawable.ic_menu_my_calendar);
            addItem(NavigationItemUser.ASK_QUERY, getString(R.string.report), android.R.drawable.ic_menu_info_details);
        }
        // The adapter finds the chat row by this label to show the unread mark on it.
        addItem(NavigationItemUser.CHAT, getString(R.string.chat), android.R.drawable.sym_action_chat);
        addItem(NavigationItemUser.LOGOUT, getString(R.string.nav_drawer_logout), android.R.drawable.ic_lock_power_off);
    }

    /**
     * The header above the rows opens the signed-in user's profile.
     */
    @OnClick(R.id.txtNavHeader)
    void onHeaderClicked() {
        appNavigationActivity.openUserProfileActivity();
    }

    private void addItem(NavigationItemUser navigationItemUser, String itemText, int drawable) {
        NavigationModel model = new NavigationModel();
        model.setNavigationItemUser(navigationItemUser);
        model.setItemText(itemText);
        model.setDrawable(drawable);
        navigationList.add(model);
    }

    private void setAdapter() {
        adapter = new NavDrawerAdapter(getContext(), navigationList);
        adapter.setCallback((view, position) -> callBack.onNavigationItemSelect(adapter.getItems(position)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvNavigation.setLayoutManager(layoutManager);
        rvNavigation.setAdapter(adapter);
    }
}

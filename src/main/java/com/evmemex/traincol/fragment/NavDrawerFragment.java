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
import com.evmemex.traincol.listener.iNavigationItemClick;
import com.evmemex.traincol.model.NavigationModel;
import com.evmemex.traincol.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer menu. The rows depend on the stored user's role: a subscriber gets Home, Booking History,
 * FAQs, Ask Query, Chat and Logout; any other role gets Request, List Your Property, Booked Spaces,
 * Report, Chat and Logout in the same slots (the same NavigationItemUser values, which the host
 * maps to each role's screens). A tapped row is handed to the callback; the header opens the
 * profile.
 */
public class NavDrawerFragment extends BaseFragment {

    @BindView(R.id.rvNavigation)
    RecyclerView rvNavigation;

    iNavigationItemClick callBack;
    private NavDrawerAdapter adapter;
    private List<NavigationModel> navigationList = new ArrayList<>();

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
        return root;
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

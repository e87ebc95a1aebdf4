/*
 * Hosts the signed-in main screen: a navigation drawer beside a content container whose starting
 * screen, title and menu targets depend on the stored user's type. onCreate loads the saved user,
 * sets the title, builds the drawer fragment and its listeners, then opens the home or request
 * fragment. Drawer taps arrive in onNavigationItemSelect, which branches on the item and then on
 * whether the type is "subscriber". Logout goes from a confirmation dialog to the logout request,
 * and clears stored login state only when the server accepts. EventBus registration is tied to
 * onStart and onStop.
 */
package com.evmemex.traincol.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;
import com.evmemex.traincol.enumeration.FragmentState;
import com.evmemex.traincol.firebaseNotification.FirebaseChatModel;
import com.evmemex.traincol.fragment.NavDrawerFragment;
import com.evmemex.traincol.listener.iDrawerHelper;
import com.evmemex.traincol.listener.iNavigationItemClick;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.NavigationModel;
import com.evmemex.traincol.model.NotificationModel;
import com.evmemex.traincol.model.Profile.GetProfileRequestData;
import com.evmemex.traincol.model.Profile.LogoutResponse;
import com.evmemex.traincol.model.User;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.SharedPrefsHelper;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the drawer's item-click target (iNavigationItemClick), as the drawer controller handed
 * to other screens (iDrawerHelper), and as a drawer listener so it can refresh the menu when the
 * drawer opens.
 */
public class HomeActivity extends ToolBarActivity implements iNavigationItemClick, iDrawerHelper, DrawerLayout.DrawerListener {

    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;
    @BindView(R.id.imgToolbarNotification)
    public AppCompatImageView imgToolbarNotification;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.fragment_nav_container)
    FrameLayout fragmentNavContainer;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Set in setNavigationDrawer and replaced on each rebuild; it stays null until then, which
     * onDrawerOpened checks.
     */
    NavDrawerFragment navigationFragment;
    /**
     * Kept so a later rebuild can detach the previous toggle before adding a new one.
     */
    private ActionBarDrawerToggle toggle;
    /**
     * Read once in onCreate and never reloaded, so every user-type check in this activity uses the
     * user stored at creation.
     */
    private User user;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // The layout is set and the views bound before super.onCreate, so the bound fields are
        // already filled when the superclass method runs.
        setContentView( R.layout.activity_home );
        ButterKnife.bind( this );
        super.onCreate( savedInstanceState );
        // The stored user must exist, because getUserType() is called on it with no null check.
        // The type test ignores case, and any value other than "subscriber" takes the request
        // branch.
        user = SharedPrefsUtil.getUser();

        iniUI();
        setNavigationDrawer();

        if(user.getUserType().equalsIgnoreCase("subscriber"))
            openHomeFragment( FragmentState.REPLACE );
        else
            openRequestFragment( FragmentState.REPLACE );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        return super.onCreateOptionsMenu( menu );
    }

    private void iniUI() {
        setHomeIcon( R.drawable.ic_menu );
        if(user.getUserType().equalsIgnoreCase("subscriber"))
            setToolbarTitle( getString( R.string.home ) );
        else
            setToolbarTitle( getString( R.string.request ) );

    }


    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        switch (item.getItemId()){
            case android.R.id.home:
                openDrawer();
                return true;
            default:
                return super.onOptionsItemSelected( item );
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, for example back from a screen opened from the drawer,
        // starts with the drawer shut.
        closeDrawer();
    }

    @Override
    public void onBackPressed() {
        hideKeyBoard();
        getSupportFragmentManager().findFragmentById( R.id.fragment_container );
        // With two or more back-stack entries, one is popped. With zero or one, the activity
        // finishes, so the last remaining fragment is never popped away.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * This method is used to set navigation drawer
     */
    private void setNavigationDrawer() {
        navigationFragment = NavDrawerFragment.newInstance(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace( R.id.fragment_nav_container, navigationFragment );
        fragmentTransaction.commit();
        // A rebuild (see CHAT) replaces the listeners of the one before.
        if (toggle != null)
            drawerLayout.removeDrawerListener( toggle );
        // Removing a listener that was never added has no effect. Doing this before adding means
        // repeated calls leave exactly one copy of this activity and one toggle attached.
        drawerLayout.removeDrawerListener( this );
        toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolBar, R.string.app_name, R.string.app_name ) {
            // This override stands in for the toggle's own slide handling and hides the soft
            // keyboard as soon as the drawer starts to move.
            @Override
            public void onDrawerSlide( View drawerView, float slideOffset ) {
                hideKeyBoard();
            }
        };
        drawerLayout.addDrawerListener( toggle );
        drawerLayout.addDrawerListener( this );
    }

    @Override
    public void onDrawerOpened( View drawerView ) {
        // Guards the window before setNavigationDrawer has created the fragment. Afterwards the
        // menu is refreshed on every open, so it shows the current state.
        if (navigationFragment == null) return;
        navigationFragment.notifyDataSetChanged();
    }

    @Override
    public void onDrawerClosed( View drawerView ) {

    }

    @Override
    public void onDrawerSlide( View drawerView, float slideOffset ) {

    }

    @Override
    public void onDrawerStateChanged( int newState ) {

    }

    @Override
    public void openDrawer() {
        drawerLayout.openDrawer( GravityCompat.START );
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawer( GravityCompat.START );
    }

    @Override
    public void lockDrawer() {
        drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_LOCKED_CLOSED );
    }

    @Override
    public void unlockDrawer() {
        drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_UNLOCKED );
    }

    @Override
    public void onNavigationItemSelect( NavigationModel navigationModel ) {
        // The close is posted 200 ms later on the current thread's looper. The switch below
        // therefore starts the next screen first, and the drawer closes afterwards.
        new Handler().postDelayed( () -> {
            closeDrawer();
        }, 200 );
        // Every case except LOGOUT picks its target by user type. For example, a non-subscriber
        // tapping BOOKING opens the list-your-property screen.
        switch (navigationModel.getNavigationItemUser()) {
            case HOME:
                if(user.getUserType().equalsIgnoreCase("subscriber")) {
                    setToolbarTitle( getString( R.string.home ) );
                    openHomeFragment( FragmentState.REPLACE );
                }else{
                    setToolbarTitle( getString( R.string.request ) );
                    openRequestFragment( FragmentState.REPLACE );
                }
                break;
            case BOOKING:

                if(user.getUserType().equalsIgnoreCase("subscriber"))
                 openBookingHistoryActivity();
                else
                openListYourPropertyActivity();
                break;
            case FAQs:
                if(user.getUserType().equalsIgnoreCase("subscriber"))
                  openFaqsActivity();
                else
                openBookedSpaceActivity();
                break;
            case ASK_QUERY:
                if(user.getUserType().equalsIgnoreCase("subscriber")) {
                    openAskQueryActivity();
                }else
                    {
                    openReportActivity();
                }
                break;

            case CHAT:
                // The unread-message flag is cleared before the chat screen opens. The drawer is
                // then rebuilt below, with a new fragment and fresh listeners.
                SharedPrefsHelper.getInstance().save( "message_unread_status", false );
                if(user.getUserType().equalsIgnoreCase("subscriber")) {
                    // The chat partner is assembled from fixed id, name and profile values plus
                    // the admin FCM token kept in preferences.
                    FirebaseChatModel firebaseChatModel = new FirebaseChatModel();
                    firebaseChatModel.setUserID("1");
                    firebaseChatModel.setUserName("traincol-admin");
                    firebaseChatModel.setUserToken(SharedPrefsUtil.getAdminFCMToken());
                    firebaseChatModel.setUserProfile("abcd");
                    openChatActivity(firebaseChatModel);
                }else {
                    openUserListActivity();
                }
                setNavigationDrawer();
                break;
            case LOGOUT:
                openLogoutDialog();
                break;
        }
    }

    private void openLogoutDialog() {
        // A declined dialog does nothing. A confirmed one continues only when a network is
        // available, and then shows progress before sending the request.
        openDialog( getString( R.string.are_you_sure_you_want_to_logout ), getString( R.string.yes ), getString( R.string.no ), isConfrimed -> {
            if (!isConfrimed)
                return;
            if (isNetworkAvailable( txtTitleToolbar )) {
                showProgressDialog();
                callLogoutApi();
            }
        } );
    }

    private void callLogoutApi() {
        // Both callbacks hide the progress dialog first. Stored login state is cleared and the
        // auth screen opened only when the HTTP code is 200 and the status is 1. Any other result
        // only shows the server's message.
        NetworkCall.getInstance( this ).postLogout( getLogoutParam(), new IResponseCallback<BaseModel<BaseDataModel<LogoutResponse>>>() {
            @Override
            public void onSuccess( BaseModel<BaseDataModel<LogoutResponse>> response ) {
                hideProgressDialog();
                if (response.getCode() == 200) {
                    if (response.getResultData().getStatus() == 1) {
                             SharedPrefsUtil.setLogedin(false);
                             SharedPrefsUtil.logout();
                             openAuthActivity();
                     } else {
                        showSnackBar( txtTitleToolbar, response.getResultData().getMessage() );
                    }
                } else {
                    showSnackBar( txtTitleToolbar, response.getResultData().getMessage() );
                }
            }

            @Override
            public void onError( String errorMessage, int errorCode ) {
                hideProgressDialog();
                DebugLog.d( errorMessage );
                showSnackBar( txtTitleToolbar, errorMessage );
            }
        } );
    }

    /**
     * Builds the logout request from the id and token of the user stored right now, which is read
     * fresh here rather than taken from the cached field.
     */
    private BaseRequestModel<GetProfileRequestData> getLogoutParam() {

        GetProfileRequestData requestData = new GetProfileRequestData();
        requestData.setUserId( SharedPrefsUtil.getUser().getUserId() );
        requestData.setUserToken( SharedPrefsUtil.getUser().getUserToken() );

        BaseRequestModel<GetProfileRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData( requestData );

        return baseRequestModel;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the register in onStart, so events arrive only while the activity is
        // visible. EventBus throws if a subscriber is registered a second time without
        // unregistering.
        EventBus.getDefault().unregister( this );
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register( this );
    }

    /**
     * Delivered on the main thread, so UI work done here needs no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateReceive( NotificationModel model ){
        getSupportFragmentManager().findFragmentById( R.id.fragment_container );

    }

}

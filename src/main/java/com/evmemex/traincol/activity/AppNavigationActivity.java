/*
 * Base activity that gathers the app's screen navigation in one place. Each open method builds an
 * Intent or a dialog fragment, attaches the data the target needs as extras or factory arguments,
 * and starts it from this activity. Launchers that expect an answer use startActivityForResult, so
 * the caller's onActivityResult receives the code passed in. Fragment switches first clear the
 * whole back stack, then go through fragmentChange into the shared fragment container. One
 * progress dialog is created on first use and kept in a field, so later show and hide calls reuse
 * it.
 */
package com.evmemex.traincol.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evmemex.traincol.R;
import com.evmemex.traincol.activity.admin.BookedSpaceActivity;
import com.evmemex.traincol.activity.admin.ListYourPropertyActivity;
import com.evmemex.traincol.activity.admin.ReportActivity;
import com.evmemex.traincol.activity.admin.RequestDetailActivity;
import com.evmemex.traincol.activity.admin.RequestFragment;
import com.evmemex.traincol.activity.admin.UserListActivity;
import com.evmemex.traincol.activity.user.AskQueryActivity;
import com.evmemex.traincol.activity.user.AvailablePropertyActivity;
import com.evmemex.traincol.activity.user.BookingHistoryActivity;
import com.evmemex.traincol.activity.user.FaqsActivity;
import com.evmemex.traincol.activity.user.PropertyDetailsActivity;
import com.evmemex.traincol.activity.user.ReviewActivity;
import com.evmemex.traincol.activity.user.SelectServicesActivity;
import com.evmemex.traincol.constant.AppConstant;
import com.evmemex.traincol.dialog.AddressDialog;
import com.evmemex.traincol.dialog.AvailabilityDateDialog;
import com.evmemex.traincol.dialog.PaymentWebviewDialog;
import com.evmemex.traincol.dialog.QuantityDialog;
import com.evmemex.traincol.dialog.RatingFilterDialog;
import com.evmemex.traincol.dialog.Rotate360ImageDialog;
import com.evmemex.traincol.dialog.ViewGalleryDialog;
import com.evmemex.traincol.enumeration.FragmentState;
import com.evmemex.traincol.enumeration.Screen;
import com.evmemex.traincol.firebaseNotification.FirebaseChatModel;
import com.evmemex.traincol.fragment.HomeFragment;
import com.evmemex.traincol.listener.iAddressCallback;
import com.evmemex.traincol.listener.iMultipleItemClick;
import com.evmemex.traincol.listener.iQuantityCallback;
import com.evmemex.traincol.listener.iRangDateClick;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.model.Booking.BookingPackagesModel;
import com.evmemex.traincol.model.Booking.ExtraService;
import com.evmemex.traincol.model.GetServices.GetServicesResponseData;
import com.evmemex.traincol.model.Property.PropertyDetailResponseData;
import com.evmemex.traincol.model.Property.PropertyListRequest;
import com.evmemex.traincol.model.Property.SubPackage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppNavigationActivity extends BaseActivity {

    /**
     * Created lazily by showProgressDialog and kept for the activity's lifetime; it stays null
     * until the first show, so calling hideProgressDialog before any show does nothing.
     */
    private ProgressDialog dialog;

    public void showProgressDialog() {
        if (dialog == null) {
            // ProgressDialog.show displays an indeterminate dialog at once with no title or
            // message; the progressbar layout then replaces its content, and the transparent
            // window background removes the default frame so only that layout is visible.
            dialog = ProgressDialog.show(AppNavigationActivity.this, null, null, true);
            dialog.setContentView(R.layout.progressbar);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            // Later calls reuse the dismissed instance instead of building a new one, so the
            // layout and background set above stay in place.
            dialog.show();
        }
    }

    public void hideProgressDialog() {
        if (dialog != null) {
            // Dismissing keeps the instance in the field, so the next showProgressDialog can show
            // it again.
            dialog.dismiss();
        }
    }

    public void openHomeActivity(Screen screen) {
        // The Screen enum goes under 'screen' as a Serializable extra, and this activity finishes
        // so Back from home does not return here.
        startActivity(new Intent(this, HomeActivity.class).putExtra("screen", screen));
        finish();
    }

    public void openSplashActivity() {
        startActivity(new Intent(AppNavigationActivity.this, SplashActivity.class));
        finish();
    }

    public void openAuthActivity() {
        startActivity(new Intent(this, AuthActivity.class));
        finish();
    }

    public void openLoginActivity() {
        // NEW_TASK with CLEAR_TASK makes login the root of a fresh task and clears the existing
        // task, so no explicit finish is needed here.
        startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public void openRegistrationActivity() {
        startActivity(new Intent(this, RegistrationActivity.class));
    }

    public void openForgotPassworddActivity() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    public void openResetPasswordActivity() {
        startActivity(new Intent(this, ResetPasswordActivity.class));
    }

    public void openSelectServicesActivity(String screenName, ArrayList<ExtraService> extraServicesList, PropertyDetailResponseData propertyDetailResponseData, int resultCode) {
        // resultCode is used as the request code, so the caller's onActivityResult gets it back to
        // tell this launch apart; the screen name, service list and property details travel as the
        // 'screen', 'service_list' and 'Add_booking' extras.
        startActivityForResult(new Intent(this, SelectServicesActivity.class).putExtra("screen", screenName).putExtra("service_list", extraServicesList).putExtra("Add_booking", propertyDetailResponseData), resultCode);
    }

    public void openPropertyDetailsActivity(Screen screen, AllBookingHistoryResponseData dataItem, int resultCode) {
        // Same pattern as above: the booking item goes under 'booking_data' and the Screen enum
        // under 'screen', the same keys the review and request-detail launchers use.
        startActivityForResult(new Intent(this, PropertyDetailsActivity.class).putExtra("screen", screen).putExtra("booking_data", dataItem), resultCode);
    }

    public void openBookingHistoryActivity() {
        startActivity(new Intent(this, BookingHistoryActivity.class));
    }

    public void openAvailablePropertyActivity(List<PropertyListRequest.FilterData> list, String categoryId) {
        // The List is cast to Serializable to fit putExtra, so callers must pass a serializable
        // implementation such as ArrayList, or the cast throws ClassCastException; the request
        // code is fixed to PROPERTY_DETAIL_CODE rather than supplied by the caller.
        startActivityForResult(new Intent(this, AvailablePropertyActivity.class).putExtra("list", (Serializable) list).putExtra("categoryID", categoryId), AppConstant.PROPERTY_DETAIL_CODE);
    }

    public void openAskQueryActivity() {
        startActivity(new Intent(this, AskQueryActivity.class));
    }

    public void openFaqsActivity() {
        startActivity(new Intent(this, FaqsActivity.class));
    }

    public void openReviewActivity(AllBookingHistoryResponseData BookingHistoryResponseData) {
        startActivity(new Intent(this, ReviewActivity.class).putExtra("booking_data", BookingHistoryResponseData));
    }

    public void openNotificationActivity() {
        startActivity(new Intent(this, NotificationActivity.class));
    }

    public void openUserProfileActivity() {
        startActivity(new Intent(this, UserProfileActivity.class));
    }

    public void openHomeFragment(FragmentState fragmentState) {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack entry.
        // The pop is queued before the new transaction, so HomeFragment ends up as the only entry
        // and Back from it shows no older fragment.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentChange(HomeFragment.newInstance(), fragmentState);
    }

    public void openAddressDialog(iAddressCallback iAddressCallback, String selectedAddress) {
        // The callback and the current address go to the dialog factory, and the dialog's simple
        // class name serves as its fragment tag.
        AddressDialog.newInstance(iAddressCallback, selectedAddress).show(getSupportFragmentManager(), AddressDialog.class.getSimpleName());
    }

    public void openQuantityDialog(iQuantityCallback callback) {
        QuantityDialog.newInstance(callback)
                .show(getSupportFragmentManager(), QuantityDialog.class.getSimpleName());
    }

    public void openAvailabilityDateDialog(iRangDateClick callback) {
        AvailabilityDateDialog.newInstance(callback)
                .show(getSupportFragmentManager(), AvailabilityDateDialog.class.getSimpleName());
    }

    public void openARatingFilterDialog(iMultipleItemClick callback, String filterFor, ArrayList<GetServicesResponseData> dataList, String serviceID) {
        // filterFor, the service list and serviceID are passed unchanged to the dialog factory,
        // together with the callback that receives the selection.
        RatingFilterDialog.newInstance(callback, filterFor, dataList, serviceID)
                .show(getSupportFragmentManager(), AvailabilityDateDialog.class.getSimpleName());
    }

    public void openRequestFragment(FragmentState fragmentState) {
        // Same clear-then-add sequence as openHomeFragment, leaving RequestFragment as the single
        // back stack entry.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentChange(RequestFragment.newInstance(), fragmentState);
    }

    public void openRequestDetailActivity(AllBookingHistoryResponseData dataItem, Screen screen) {
        startActivity(new Intent(this, RequestDetailActivity.class).putExtra("booking_data", dataItem).putExtra("screen", screen));
    }

    public void openChatActivity(FirebaseChatModel firebaseChatModel) {
        startActivity(new Intent(this, ChatActivity.class).putExtra("firebase_chat_model", firebaseChatModel));
    }

    public void openUserListActivity() {
        startActivity(new Intent(this, UserListActivity.class));
    }

    public void openBookedSpaceActivity() {
        startActivity(new Intent(this, BookedSpaceActivity.class));
    }

    public void openListYourPropertyActivity() {
        startActivity(new Intent(this, ListYourPropertyActivity.class));
    }

    public void openReportActivity() {
        startActivity(new Intent(this, ReportActivity.class));
    }

    public void openPackageDetailActivity(SubPackage subPackage, int resultCode, String mainPackageID, BookingPackagesModel packagesModel) {
        // The caller's resultCode again serves as the request code; the sub-package, its parent
        // package ID and the full package model are sent as three separate extras.
        startActivityForResult(new Intent(this, PackageDetailActivity.class)
                .putExtra("sub_packages", subPackage)
                .putExtra("main_package_id", mainPackageID)
                .putExtra("packages_list", packagesModel), resultCode);
    }

    public void openPaymentWebviewDialog(String url, String tokenId, String type) {
        // Overload without a click listener; the version below also forwards a
        // View.OnClickListener to the payment dialog.
        PaymentWebviewDialog.newInstance(url, tokenId, type)
                .show(getSupportFragmentManager(), PaymentWebviewDialog.class.getSimpleName());
    }

    public void openPaymentWebviewDialog(String url, String tokenId, String type, View.OnClickListener cancelListener) {
        PaymentWebviewDialog.newInstance(url, tokenId, type, cancelListener)
                .show(getSupportFragmentManager(), PaymentWebviewDialog.class.getSimpleName());
    }

    public void openViewGalleryDialog(PropertyDetailResponseData data) {
        // Like the other dialog launchers, this shows a new instance tagged with its simple class
        // name, so the fragment manager can find it by that tag.
        ViewGalleryDialog.newInstance(data)
                .show(getSupportFragmentManager(), ViewGalleryDialog.class.getSimpleName());
    }

    public void openRotate360ImageDialog(String url, String header) {
        Rotate360ImageDialog.newInstance(url, header)
                .show(getSupportFragmentManager(), Rotate360ImageDialog.class.getSimpleName());
    }
}

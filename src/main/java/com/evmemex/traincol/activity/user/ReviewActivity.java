/*
 * Shows a screen where the user rates and reviews a property from a past booking, then submits it
 * through NetworkCall.postAddReview. The booking arrives as a Serializable extra and supplies the
 * booking and property ids, while the user id and token come from SharedPrefsUtil. Tapping submit
 * checks the network, shows a progress dialog and sends the request. Both callbacks hide the
 * dialog, then either show a confirmation dialog that closes the screen or show the server or
 * error message in a snackbar.
 */
package com.evmemex.traincol.activity.user;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.activity.ToolBarActivity;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.model.Review.AddReviewResponseData;
import com.evmemex.traincol.model.Review.ReviewRequestData;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public class ReviewActivity extends ToolBarActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;
    @BindView(R.id.imgToolbarNotification)
    AppCompatImageView imgToolbarNotification;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ratingbarReviews)
    RatingBar ratingbarReviews;
    @BindView(R.id.edtDes)
    AppCompatEditText edtDes;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    /**
     * Set once in onCreate, and read only when the request is built.
     */
    private AllBookingHistoryResponseData bookingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already populated when the base class's onCreate runs.
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // Precondition: the launching intent must carry extras with an
        // AllBookingHistoryResponseData under "booking_data".
        bookingData = (AllBookingHistoryResponseData) getIntent().getExtras().getSerializable("booking_data");
        iniUI();
    }

    private void iniUI() {
        setHomeIcon(R.drawable.ic_back_white);
        setToolbarTitle(getResources().getString(R.string.review));
        imgToolbarNotification.setVisibility(View.GONE);
    }

    /**
     * Nothing is sent and no dialog appears unless isNetworkAvailable returns true.
     */
    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        if (isNetworkAvailable(ratingbarReviews)) {
            showProgressDialog();
            callReviewApi();
        }
    }

    public void callReviewApi() {
        NetworkCall.getInstance(this)
                .postAddReview(getAddReviewParam(), new IResponseCallback<BaseModel<BaseDataModel<List<AddReviewResponseData>>>>() {
                    @Override
                    public void onSuccess(BaseModel<BaseDataModel<List<AddReviewResponseData>>> model) {
                        hideProgressDialog();
                        // Success needs both code 200 and status 1. For example, code 200 with
                        // status 0 shows the server's message in a snackbar and keeps the screen
                        // open.
                        if (model.getCode() == 200) {
                            if (model.getResultData().getStatus() == 1) {
                                // The screen closes only if the dialog reports confirmed as true;
                                // otherwise the user stays on the review form.
                                openDialog(model.getResultData().getMessage(), confirmed -> {
                                    if (confirmed)
                                        finish();
                                });
                            } else {
                                showSnackBar(txtTitleToolbar, model.getResultData().getMessage());
                            }
                        } else {
                            // Even for a non-200 code, the message is read from the result data,
                            // so that object must be present.
                            showSnackBar(txtTitleToolbar, model.getResultData().getMessage());
                        }
                    }

                    @Override
                    public void onError(String error, int code) {
                        // Failures are logged and shown to the user; the form keeps its input, so
                        // the user can resubmit.
                        hideProgressDialog();
                        DebugLog.d(error);
                        showSnackBar(txtTitleToolbar, error);
                    }
                });
    }

    /**
     * Builds the request body from the current form state. The text is trimmed, so input made only
     * of spaces is sent as an empty string. The rating is a float from the RatingBar widened to
     * double, so 3.5 stars is sent as 3.5.
     */
    private BaseRequestModel<ReviewRequestData> getAddReviewParam() {
        ReviewRequestData data = new ReviewRequestData();
        data.setUserId(SharedPrefsUtil.getUser().getUserId());
        data.setUserToken(SharedPrefsUtil.getUser().getUserToken());
        data.setBookingId(Integer.valueOf(bookingData.getBooking_id()));
        data.setPropertyId(Integer.valueOf(bookingData.getProperty_id()));
        data.setPropertyReview(edtDes.getText().toString().trim());
        data.setPropertyRating((double) ratingbarReviews.getRating());

        BaseRequestModel<ReviewRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(data);
        return baseRequestModel;
    }

    /**
     * The toolbar's home (back) icon set in iniUI closes the screen; other items go to the base
     * class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}

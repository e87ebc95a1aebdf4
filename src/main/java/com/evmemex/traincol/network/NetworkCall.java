/*
 * Gives every screen one shared way to reach the server: getInstance yields a NetworkCall, and
 * each public method asks the Retrofit-made ApiService for a fresh Call and hands it to enqueue
 * with the screen's callback. enqueue is the single place where outcomes are sorted into onSuccess
 * or onError, so all wrappers report errors the same way. The static instance is the only shared
 * state; getInstance must be called before any wrapper. It swaps the instance for a new one when
 * the configured base URL changes, while a caller already holding the old instance keeps talking
 * to the old URL.
 */
package com.evmemex.traincol.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evmemex.traincol.model.AskQuery.AskQueryReplyRequestData;
import com.evmemex.traincol.model.AskQuery.AskQueryResponseData;
import com.evmemex.traincol.model.Base.BaseDataAllBookingDetailModel;
import com.evmemex.traincol.model.Base.BaseDataAllCategoryModel;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AddBookingRequestData;
import com.evmemex.traincol.model.Booking.AllBookingHistoryRequestData;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.model.Booking.BookingApproveDenyRequestData;
import com.evmemex.traincol.model.Booking.BookingDetailsRequestData;
import com.evmemex.traincol.model.Booking.BookingDetailsresponseData;
import com.evmemex.traincol.model.Booking.CancelBookingRequestData;
import com.evmemex.traincol.model.Category.AllCategoryResponseData;
import com.evmemex.traincol.model.Category.CategoryRequestData;
import com.evmemex.traincol.model.FAQ.FAQResponseData;
import com.evmemex.traincol.model.ForgotPAssword.ForgotPasswordRequestData;
import com.evmemex.traincol.model.ForgotPAssword.ForgotPasswordResponseData;
import com.evmemex.traincol.model.GetServices.GetServicesRequestData;
import com.evmemex.traincol.model.GetServices.GetServicesResponseData;
import com.evmemex.traincol.model.Login.LoginRequestData;
import com.evmemex.traincol.model.Login.LoginResponseData;
import com.evmemex.traincol.model.Notification.NotificationResponseData;
import com.evmemex.traincol.model.Profile.GetProfileRequestData;
import com.evmemex.traincol.model.Profile.LogoutResponse;
import com.evmemex.traincol.model.Profile.UpdateProfileRequestData;
import com.evmemex.traincol.model.Property.PropertyDetailResponseData;
import com.evmemex.traincol.model.Property.PropertyDetailsRequestData;
import com.evmemex.traincol.model.Property.PropertyListRequest;
import com.evmemex.traincol.model.Property.PropertyListResponseData;
import com.evmemex.traincol.model.Report.ReportResponseData;
import com.evmemex.traincol.model.Review.AddReviewResponseData;
import com.evmemex.traincol.model.Review.ReviewRequestData;
import com.evmemex.traincol.model.SignUp.SignUpRequestData;
import com.evmemex.traincol.model.SignUp.SignupResponseData;
import com.evmemex.traincol.model.UploadImage.UploadImageResponseData;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit and its ApiService, shared by every screen. Each method enqueues its call and
 * answers the callback on the main thread: onSuccess with the decoded body on a 2xx reply,
 * onError with the reply's message and HTTP code otherwise, and onError with code 0 when the
 * call fails without a reply (no connection, unreadable body).
 * <p>
 * The base URL is the system property "traincol.base_url" (default NetworkURL.ROOT_URL). It is
 * read whenever getInstance is called, and the Retrofit is rebuilt when it has changed.
 */
public class NetworkCall {

    /**
     * A change to this property takes effect at the next getInstance call only. Instances fetched
     * earlier and kept in a field keep their old ApiService.
     */
    public static final String BASE_URL_PROPERTY = "traincol.base_url";

    /**
     * Read and replaced only inside the synchronized getInstance, so two screens asking at once
     * cannot build two clients for the same URL.
     */
    private static NetworkCall instance;

    /**
     * The URL this client was built with. getInstance compares it with the current setting to
     * decide whether to rebuild.
     */
    private String baseUrl;
    /**
     * Made once per instance by Retrofit. Each wrapper calls one of its methods to get a new,
     * unexecuted Call, because a Retrofit Call can be enqueued only once.
     */
    private ApiService apiService;

    private NetworkCall(String baseUrl) {
        // Stored first so the equality check in getInstance has something to compare against.
        this.baseUrl = baseUrl;
        // Retrofit picks its Android platform only on Dalvik; this executor does what that
        // platform's does (post to the main looper), so replies land there wherever the app runs.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /** The setting, else NetworkURL.ROOT_URL; the payment page lies under it too. */
    public static String getBaseUrl() {
        // The default is used only when the property is unset, not when it is set to some other
        // text.
        return System.getProperty(BASE_URL_PROPERTY, NetworkURL.ROOT_URL);
    }

    /**
     * The context is not kept; every screen passes its own.
     */
    public static synchronized NetworkCall getInstance(Context context) {
        String url = getBaseUrl();
        // The null test comes first, so the equals call never runs on a missing instance. For
        // example, with no property set the first call builds a client for ROOT_URL and later
        // calls return that same object. After System.setProperty(BASE_URL_PROPERTY, another URL),
        // the next call builds a new one. Setting ROOT_URL back builds yet another.
        if (instance == null || !instance.baseUrl.equals(url)) {
            // Replacing the instance does not cancel calls already enqueued on the old one; their
            // replies still reach their callbacks.
            instance = new NetworkCall(url);
        }
        return instance;
    }

    /**
     * Runs the call and hands the outcome to the callback.
     */
    private <T> void enqueue(Call<T> call, final IResponseCallback<T> callback) {
        // The network work runs off the main thread, and the Callback methods below run through
        // the callbackExecutor set in the constructor, so screens may touch views directly in
        // onSuccess and onError.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful means a code from 200 to 299. For 204 or 205 Retrofit gives a null
                // body, so onSuccess can receive null and callers must check before reading the
                // envelope.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // message() is the HTTP status text, not the reply's body. A 401 therefore
                    // reaches the screen as ("Unauthorized", 401), and any error text the server
                    // put in the body is never read here.
                    callback.onError(response.message(), response.code());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Code 0 can never be an HTTP status, so callers can tell "no usable reply" apart
                // from a server refusal. t.getMessage() may be null, so callers showing it should
                // allow for that.
                callback.onError(t.getMessage(), 0);
            }
        });
    }

    /**
     * Each wrapper below only pairs one ApiService method with enqueue. The callback's type must
     * match that method's Call type, so changing a reply model means changing both places.
     */
    public void postLoginApi(BaseRequestModel<LoginRequestData> request, IResponseCallback<BaseModel<BaseDataModel<LoginResponseData>>> callback) {
        enqueue(apiService.postLoginApi(request), callback);
    }

    public void postSignupApi(BaseRequestModel<SignUpRequestData> request, IResponseCallback<BaseModel<BaseDataModel<SignupResponseData>>> callback) {
        enqueue(apiService.postSignupApi(request), callback);
    }

    /**
     * The wrapper and the service method have different names, so a search for one will not find
     * the other.
     */
    public void postForgotPasswordpApi(BaseRequestModel<ForgotPasswordRequestData> request, IResponseCallback<BaseModel<BaseDataModel<ForgotPasswordResponseData>>> callback) {
        enqueue(apiService.postForgotPwdApi(request), callback);
    }

    /**
     * Profile updates decode into the same LoginResponseData shape as sign-in.
     */
    public void postUpdateProfile(BaseRequestModel<UpdateProfileRequestData> request, IResponseCallback<BaseModel<BaseDataModel<LoginResponseData>>> callback) {
        enqueue(apiService.postUpdateProfile(request), callback);
    }

    /**
     * file may be null; Retrofit then leaves that part out.
     */
    public void postUploadImage(MultipartBody.Part file, HashMap<String, RequestBody> map, IResponseCallback<BaseModel<BaseDataModel<UploadImageResponseData>>> callback) {
        enqueue(apiService.postUploadImage(file, map), callback);
    }

    public void postLogout(BaseRequestModel<GetProfileRequestData> request, IResponseCallback<BaseModel<BaseDataModel<LogoutResponse>>> callback) {
        enqueue(apiService.postLogout(request), callback);
    }

    /**
     * The raw BaseRequestModel lets callers send an envelope without typed data. The reply uses
     * BaseDataAllCategoryModel, not BaseDataModel.
     */
    public void postAllCategoryListApi(BaseRequestModel request, IResponseCallback<BaseModel<BaseDataAllCategoryModel<List<AllCategoryResponseData>>>> callback) {
        enqueue(apiService.postAllCategoryListApi(request), callback);
    }

    public void postPropertyListApi(BaseRequestModel<PropertyListRequest> request, IResponseCallback<BaseModel<BaseDataModel<List<PropertyListResponseData>>>> callback) {
        enqueue(apiService.postPropertyListApi(request), callback);
    }

    public void postPropertyDetailsApi(BaseRequestModel<PropertyDetailsRequestData> request, IResponseCallback<BaseModel<BaseDataModel<PropertyDetailResponseData>>> callback) {
        enqueue(apiService.postPropertyDetailsApi(request), callback);
    }

    /**
     * Category details decode into PropertyDetailResponseData, the same type as property details.
     */
    public void postCategoryDetailsApi(BaseRequestModel<CategoryRequestData> request, IResponseCallback<BaseModel<BaseDataModel<PropertyDetailResponseData>>> callback) {
        enqueue(apiService.postCategoryDetailsApi(request), callback);
    }

    public void postServicesListApi(BaseRequestModel<GetServicesRequestData> request, IResponseCallback<BaseModel<BaseDataModel<List<GetServicesResponseData>>>> callback) {
        enqueue(apiService.postServicesListApi(request), callback);
    }

    /**
     * The raw BaseDataModel gives the caller only the envelope, with no typed payload. The same
     * holds for approve/deny, cancel and createTicket.
     */
    public void postAddBooking(BaseRequestModel<AddBookingRequestData> request, IResponseCallback<BaseModel<BaseDataModel>> callback) {
        enqueue(apiService.postAddBooking(request), callback);
    }

    /**
     * Booking history uses its own BaseDataAllBookingDetailModel wrapper, unlike the other list
     * calls.
     */
    public void postBookingHistoryApi(BaseRequestModel<AllBookingHistoryRequestData> request, IResponseCallback<BaseModel<BaseDataAllBookingDetailModel<List<AllBookingHistoryResponseData>>>> callback) {
        enqueue(apiService.postBookingHistoryApi(request), callback);
    }

    public void postBookingApproveDeny(BaseRequestModel<BookingApproveDenyRequestData> request, IResponseCallback<BaseModel<BaseDataModel>> callback) {
        enqueue(apiService.postBookingApproveDeny(request), callback);
    }

    public void postBookingDetailsApi(BaseRequestModel<BookingDetailsRequestData> request, IResponseCallback<BaseModel<BaseDataModel<BookingDetailsresponseData>>> callback) {
        enqueue(apiService.postBookingDetailsApi(request), callback);
    }

    public void postCancelBookingApi(BaseRequestModel<CancelBookingRequestData> request, IResponseCallback<BaseModel<BaseDataModel>> callback) {
        enqueue(apiService.postCancelBookingApi(request), callback);
    }

    public void postNotificationApi(BaseRequestModel<GetProfileRequestData> request, IResponseCallback<BaseModel<BaseDataModel<List<NotificationResponseData>>>> callback) {
        enqueue(apiService.postNotificationApi(request), callback);
    }

    public void postReportApi(BaseRequestModel<GetProfileRequestData> request, IResponseCallback<BaseModel<BaseDataModel<ReportResponseData>>> callback) {
        enqueue(apiService.postReportApi(request), callback);
    }

    public void postAddReview(BaseRequestModel<ReviewRequestData> request, IResponseCallback<BaseModel<BaseDataModel<List<AddReviewResponseData>>>> callback) {
        enqueue(apiService.postAddReview(request), callback);
    }

    /**
     * The wrapper is named post while the service method is named get, and both take a raw request
     * envelope.
     */
    public void postFAQList(BaseRequestModel request, IResponseCallback<BaseModel<BaseDataModel<List<FAQResponseData>>>> callback) {
        enqueue(apiService.getFAQList(request), callback);
    }

    public void getAllQueriesList(BaseRequestModel request, IResponseCallback<BaseModel<BaseDataModel<List<AskQueryResponseData>>>> callback) {
        enqueue(apiService.getAllQueriesList(request), callback);
    }

    /**
     * The ticket is built from AskQueryReplyRequestData, the same type name used for query
     * replies.
     */
    public void createTicket(BaseRequestModel<AskQueryReplyRequestData> request, IResponseCallback<BaseModel<BaseDataModel>> callback) {
        enqueue(apiService.createTicket(request), callback);
    }
}

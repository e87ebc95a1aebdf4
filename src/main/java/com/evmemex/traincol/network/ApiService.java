/*
 * Retrofit interface that declares each backend call. Every method is a POST to a path constant
 * from NetworkURL, resolved against the base URL. All methods except postUploadImage send a
 * BaseRequestModel as the JSON body. Each reply is parsed as a BaseModel that wraps a data wrapper
 * (BaseDataModel, BaseDataAllBookingDetailModel or BaseDataAllCategoryModel), which in turn wraps
 * the typed payload. Each method returns a Call, so nothing is sent until the caller runs execute
 * or enqueue, and a Call can run only once unless cloned.
 */
package com.evmemex.traincol.network;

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
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {

    /**
     * The generic types decide how Gson parses the reply, so changing a type argument here changes
     * the expected JSON shape for that call.
     */
    @POST(NetworkURL.REGISTER)
    Call<BaseModel<BaseDataModel<SignupResponseData>>> postSignupApi(@Body BaseRequestModel<SignUpRequestData> signUpRequestData);

    @POST(NetworkURL.LOGIN)
    Call<BaseModel<BaseDataModel<LoginResponseData>>> postLoginApi(@Body BaseRequestModel<LoginRequestData> loginRequestData);

    @POST(NetworkURL.FORGOT_PASSWORD)
    Call<BaseModel<BaseDataModel<ForgotPasswordResponseData>>> postForgotPwdApi(@Body BaseRequestModel<ForgotPasswordRequestData> forgotPasswordRequestData);

    /**
     * The updated profile is parsed as LoginResponseData, the same payload type that the login
     * call returns.
     */
    @POST(NetworkURL.UPDATE_PROFILE)
    Call<BaseModel<BaseDataModel<LoginResponseData>>> postUpdateProfile(@Body BaseRequestModel<UpdateProfileRequestData> updateProfileRequestData);

    @POST(NetworkURL.PROPERTY_LIST)
    Call<BaseModel<BaseDataModel<List<PropertyListResponseData>>>> postPropertyListApi(@Body BaseRequestModel<PropertyListRequest> propertyListRequest);

    /**
     * This call and postCategoryDetailsApi both yield a PropertyDetailResponseData, but they take
     * different request types.
     */
    @POST(NetworkURL.PROPERTY_DETAILS)
    Call<BaseModel<BaseDataModel<PropertyDetailResponseData>>> postPropertyDetailsApi(@Body BaseRequestModel<PropertyDetailsRequestData> propertyDetailsRequestData);

    @POST(NetworkURL.CATEGORY_DETAIL)
    Call<BaseModel<BaseDataModel<PropertyDetailResponseData>>> postCategoryDetailsApi(@Body BaseRequestModel<CategoryRequestData> categoryRequestData);

    /**
     * The payload is a list of empty AddReviewResponseData objects, so only the list's size
     * carries information.
     */
    @POST(NetworkURL.ADD_REVIEW)
    Call<BaseModel<BaseDataModel<List<AddReviewResponseData>>>> postAddReview(@Body BaseRequestModel<ReviewRequestData> reviewRequestData);

    /**
     * Uses BaseDataAllBookingDetailModel instead of BaseDataModel as the inner wrapper around the
     * list of bookings.
     */
    @POST(NetworkURL.ALL_BOOKING)
    Call<BaseModel<BaseDataAllBookingDetailModel<List<AllBookingHistoryResponseData>>>> postBookingHistoryApi(@Body BaseRequestModel<AllBookingHistoryRequestData> allBookingHistoryRequestData);

    /**
     * GetProfileRequestData is reused as the body here and also for the notification and report
     * calls.
     */
    @POST(NetworkURL.LOGOUT)
    Call<BaseModel<BaseDataModel<LogoutResponse>>> postLogout(@Body BaseRequestModel<GetProfileRequestData> getProfileRequestData);

    @POST(NetworkURL.GET_SERVICES)
    Call<BaseModel<BaseDataModel<List<GetServicesResponseData>>>> postServicesListApi(@Body BaseRequestModel<GetServicesRequestData> getServicesRequestData);

    /**
     * Declares a raw BaseDataModel with no type argument, so no payload type is declared for this
     * reply; the cancel, status, ticket and reply calls do the same.
     */
    @POST(NetworkURL.ADD_BOOKING)
    Call<BaseModel<BaseDataModel>> postAddBooking(@Body BaseRequestModel<AddBookingRequestData> addBookingRequestData);

    @POST(NetworkURL.CANCEL_BOOKING)
    Call<BaseModel<BaseDataModel>> postCancelBookingApi(@Body BaseRequestModel<CancelBookingRequestData> cancelBookingRequestData);

    @POST(NetworkURL.NOTIFICATION)
    Call<BaseModel<BaseDataModel<List<NotificationResponseData>>>> postNotificationApi(@Body BaseRequestModel<GetProfileRequestData> getProfileRequestData);

    @POST(NetworkURL.REPORT)
    Call<BaseModel<BaseDataModel<ReportResponseData>>> postReportApi(@Body BaseRequestModel<GetProfileRequestData> getProfileRequestDataBaseRequestModel);

    @POST(NetworkURL.BOOKING_STATUS)
    Call<BaseModel<BaseDataModel>> postBookingApproveDeny(@Body BaseRequestModel<BookingApproveDenyRequestData> bookingApproveDenyRequestData);

    @POST(NetworkURL.BOOKING_DETAILS)
    Call<BaseModel<BaseDataModel<BookingDetailsresponseData>>> postBookingDetailsApi(@Body BaseRequestModel<BookingDetailsRequestData> bookingDetailsRequestData);

    /**
     * Both the request body and the wrapper are typed differently from most calls: the body is a
     * raw BaseRequestModel and the inner wrapper is BaseDataAllCategoryModel.
     */
    @POST(NetworkURL.ALL_CATEGORIES)
    Call<BaseModel<BaseDataAllCategoryModel<List<AllCategoryResponseData>>>> postAllCategoryListApi(@Body BaseRequestModel categoryRequestData);

    /**
     * A multipart form that sends the file as one part, plus one text part for each map entry.
     * Each map key becomes that part's form field name.
     */
    @POST(NetworkURL.UPLOAD_IMAGE)
    @Multipart
    Call<BaseModel<BaseDataModel<UploadImageResponseData>>> postUploadImage(@Part MultipartBody.Part file, @PartMap HashMap<String, RequestBody> imgPath);

    @POST(NetworkURL.CREATE_TICKET)
    Call<BaseModel<BaseDataModel>> createTicket(@Body BaseRequestModel<AskQueryReplyRequestData> askQueryReplyRequestData);

    @POST(NetworkURL.ADD_REPLY_TICKET)
    Call<BaseModel<BaseDataModel>> postReplyQuery(@Body BaseRequestModel<AskQueryReplyRequestData> askQueryReplyRequestData);

    /**
     * Takes a raw BaseRequestModel with no type argument, as getAllQueriesList does.
     */
    @POST(NetworkURL.ALL_FAQ)
    Call<BaseModel<BaseDataModel<List<FAQResponseData>>>> getFAQList(@Body BaseRequestModel baseRequestModel);

    @POST(NetworkURL.ALL_QUERIES)
    Call<BaseModel<BaseDataModel<List<AskQueryResponseData>>>> getAllQueriesList(@Body BaseRequestModel baseRequestModel);
}

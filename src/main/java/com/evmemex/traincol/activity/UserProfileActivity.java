/*
 * Shows the stored user's profile in editable fields and sends changes to the server, optionally
 * with a new picture. Tapping the picture checks storage and camera permissions, requesting them
 * if needed, then opens the picker; the chosen bitmap is saved to a file and previewed. On submit,
 * a picked file is uploaded first and its returned image id is kept in uploadImgId; only then is
 * the form validated and the profile update sent. Without a file the update is sent directly. A
 * successful update rewrites the stored user and closes the screen.
 */
package com.evmemex.traincol.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.imagepicker.ImagePicker;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Login.LoginResponseData;
import com.evmemex.traincol.model.Profile.UpdateProfileRequestData;
import com.evmemex.traincol.model.UploadImage.UploadImageResponseData;
import com.evmemex.traincol.model.User;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.network.Perameter;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.evmemex.traincol.utils.Validators;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserProfileActivity extends ToolBarActivity {
    /**
     * Both codes equal 1 but cannot collide, since activity results and permission results arrive
     * through separate callbacks.
     */
    private static final int PICK_IMAGE = 1;
    private static final int STORAGE_PERMISSION_CODE = 1;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    @BindView(R.id.edtEmailAddress)
    EditText edtEmailAddress;
    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.edtMobileNumber)
    EditText edtMobileNumber;
    @BindView(R.id.edtUsername)
    EditText edtUserName;
    @BindView(R.id.img_profile)
    CircleImageView imgProfile;
    @BindView(R.id.imgToolbarNotification)
    AppCompatImageView imgToolbarNotification;

    /**
     * Set only when a picked image was saved; a non-null value makes submit upload the file before
     * updating the profile.
     */
    File profileImageFile;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;
    @BindView(R.id.txtToolbaRight)
    AppCompatTextView txtToolbaRight;
    /**
     * Zero means no image was uploaded on this screen; a non-zero id is sent with the update and
     * decides whether the stored picture is taken from the response.
     */
    private Integer uploadImgId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content view and bindings come before super.onCreate because ToolBarActivity.setToolBar
        // looks up the toolbar in this layout.
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI() {
        setHomeIcon(R.drawable.ic_back_white);
        setToolbarTitle(getResources().getString(R.string.profile));
        // This is the subclass's bound field, which hides the base class's public field of the
        // same name.
        this.imgToolbarNotification.setVisibility(View.GONE);
        // The toolbar's right-hand text opens the reset-password screen for the stored user.
        this.txtToolbaRight.setText(R.string.btn_reset_password);
        this.txtToolbaRight.setVisibility(View.VISIBLE);
        this.txtToolbaRight.setOnClickListener(view -> openResetPasswordActivity());
        // Relies on a stored user being present; the fields are filled from it once, so later
        // edits live only in the views.
        User user = SharedPrefsUtil.getUser();
        AppHelper.getInstance().loadImageUrl(getApplicationContext(), user.getUserImage(), R.drawable.ic_placeholder, this.imgProfile);
        this.edtUserName.setText(user.getUserFullName());
        this.edtFirstName.setText(user.getFirstName());
        this.edtLastName.setText(user.getLastName());
        this.edtEmailAddress.setText(user.getUserEmail());
        this.edtMobileNumber.setText(user.getUserMobileNumber());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes directly instead of going through onBackPressed, so the keyboard
        // hiding and the back-stack check there are skipped.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker turns the result into a bitmap; a null bitmap leaves any earlier file and
        // preview unchanged.
        if (requestCode == PICK_IMAGE) {
            Bitmap imageBitmap = ImagePicker.getImageFromResult(this, resultCode, data);
            if (imageBitmap != null) {
                // The saved file is kept, not the bitmap, because submit uploads it as a multipart
                // file part.
                this.profileImageFile = AppHelper.saveToInternalStorage(this, imageBitmap);
                AppHelper.getInstance().loadImageUrl(getApplicationContext(), this.profileImageFile.getAbsolutePath(), R.drawable.ic_placeholder, this.imgProfile);
            }
        }
    }

    private void pickImage() {
        // Replaces the process-wide StrictMode VM policy with one that has no checks enabled,
        // before the picker intent is launched.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        startActivityForResult(ImagePicker.getPickImageIntent(this), PICK_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // The picker opens only when all three permissions requested below are granted.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                showSnackBar(this.imgProfile, getString(R.string.to_upload_profile_pic_you_have_to_allow_storage_permission));
            } else {
                pickImage();
            }
        }
    }

    private boolean isReadStorageAllowed() {
        // Returns true only when all three are already granted. Otherwise it requests them and
        // returns false; the answer arrives in onRequestPermissionsResult, which opens the picker
        // itself.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, STORAGE_PERMISSION_CODE);
        return false;
    }

    public void callUploadImage(File file) {
        HashMap<String, RequestBody> map = new HashMap<>();
        // Every upload carries a plain-text part under Perameter.secret_key beside the image part.
        map.put(Perameter.secret_key, RequestBody.create(MediaType.parse("text/plain"), "YOUR_SECRET_KEY"));
        MultipartBody.Part image = null;
        // With a null file the request is still sent, just without an image part.
        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            image = MultipartBody.Part.createFormData(Perameter.image1, file.getName(), requestFile);
        }
        NetworkCall.getInstance(this).postUploadImage(image, map, new IResponseCallback<BaseModel<BaseDataModel<UploadImageResponseData>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel<UploadImageResponseData>> baseModel) {
                UserProfileActivity.this.hideProgressDialog();
                // Success needs both code 200 and a result status of 1; any other combination
                // shows the server's message on the submit button.
                if (baseModel.getCode() == 200) {
                    if (baseModel.getResultData().getStatus() == 1) {
                        // The id is stored before validation, so a failed check leaves it set; the
                        // next submit uploads again, because profileImageFile is still set, and
                        // overwrites it.
                        UserProfileActivity.this.uploadImgId = baseModel.getResultData().getApiData().getUserImageId();
                        // Validation runs only now, after the upload. The progress dialog was
                        // hidden above, so it is shown again for the update call.
                        if (UserProfileActivity.this.isValidate() && UserProfileActivity.this.isNetworkAvailable(UserProfileActivity.this.btnSubmit)) {
                            UserProfileActivity.this.showProgressDialog();
                            UserProfileActivity.this.callUpdatePRofile();
                            return;
                        }
                        return;
                    }
                    UserProfileActivity.this.showSnackBar(UserProfileActivity.this.btnSubmit, baseModel.getResultData().getMessage());
                    return;
                }
                UserProfileActivity.this.showSnackBar(UserProfileActivity.this.btnSubmit, baseModel.getResultData().getMessage());
            }

            @Override
            public void onError(String message, int code) {
                // Any upload failure hides the dialog and shows the message; the profile update is
                // not attempted.
                UserProfileActivity.this.hideProgressDialog();
                UserProfileActivity.this.showSnackBar(UserProfileActivity.this.btnSubmit, message);
            }
        });
    }

    /**
     * On success this rebuilds the stored user and closes the screen. On error it shows the error in
     * a snack bar.
     */
    public void callUpdatePRofile() {
        NetworkCall.getInstance(this).postUpdateProfile(getUpdatePRofileParam(), new IResponseCallback<BaseModel<BaseDataModel<LoginResponseData>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel<LoginResponseData>> baseModel) {
                UserProfileActivity.this.hideProgressDialog();
                if (baseModel.getCode() == 200) {
                    if (baseModel.getResultData().getStatus() == 1) {
                        // The stored user is rebuilt from the response fields rather than edited
                        // in place.
                        User user = new User();
                        user.setUserId(baseModel.getResultData().getApiData().getUserId());
                        user.setUserFullName(baseModel.getResultData().getApiData().getUserFullName());
                        user.setUserEmail(baseModel.getResultData().getApiData().getUserEmail());
                        user.setUsername(baseModel.getResultData().getApiData().getUsername());
                        user.setFirstName(baseModel.getResultData().getApiData().getFirstName());
                        user.setLastName(baseModel.getResultData().getApiData().getLastName());
                        user.setUserMobileNumber(baseModel.getResultData().getApiData().getUserMobileNumber());
                        // Token, push token and user type are carried over from the stored user,
                        // not taken from the response.
                        user.setUserToken(SharedPrefsUtil.getUser().getUserToken());
                        user.setUserFCMToken(SharedPrefsUtil.getUser().getUserFCMToken());
                        user.setUserType(SharedPrefsUtil.getUser().getUserType());
                        // With no upload, the response's image is ignored and the stored picture
                        // is kept.
                        if (UserProfileActivity.this.uploadImgId != 0) {
                            user.setUserImage(baseModel.getResultData().getApiData().getUserImage());
                        } else {
                            user.setUserImage(SharedPrefsUtil.getUser().getUserImage());
                        }
                        // The screen closes only after the new user has been stored.
                        SharedPrefsUtil.setUser(user);
                        UserProfileActivity.this.finish();
                        return;
                    }
                    UserProfileActivity.this.showSnackBar(UserProfileActivity.this.txtTitleToolbar, baseModel.getResultData().getMessage());
                    return;
                }
                UserProfileActivity.this.showSnackBar(UserProfileActivity.this.txtTitleToolbar, baseModel.getResultData().getMessage());
            }

            @Override
            public void onError(String message, int code) {
                UserProfileActivity.this.hideProgressDialog();
                DebugLog.d(message);
                showSnackBar(txtTitleToolbar, message);
            }
        });
    }

    /**
     * Checks, in order, username, mobile number, email presence and then email format, showing one
     * snack bar for the first failure only. For example, an empty username with a bad email shows
     * just the username message. First and last name are not checked.
     */
    private boolean isValidate() {
        if (TextUtils.isEmpty(this.edtUserName.getText().toString().trim())) {
            showSnackBar(this.edtUserName, getString(R.string.please_enter_username));
            return false;
        } else if (TextUtils.isEmpty(this.edtMobileNumber.getText().toString().trim())) {
            showSnackBar(this.edtMobileNumber, getString(R.string.please_enter_mobile_number));
            return false;
        } else if (TextUtils.isEmpty(this.edtEmailAddress.getText().toString().trim())) {
            showSnackBar(this.edtEmailAddress, getString(R.string.please_enter_email));
            return false;
        } else if (Validators.isValidEmail(this.edtEmailAddress.getText().toString().trim())) {
            return true;
        } else {
            showSnackBar(this.edtEmailAddress, getString(R.string.please_enter_valid_email));
            return false;
        }
    }

    /**
     * Values are sent as typed, without the trimming isValidate applies. The image id is set only
     * when an upload succeeded; otherwise this method leaves it untouched.
     */
    private BaseRequestModel<UpdateProfileRequestData> getUpdatePRofileParam() {
        UpdateProfileRequestData updateProfileRequestData = new UpdateProfileRequestData();
        updateProfileRequestData.setUserId(SharedPrefsUtil.getUser().getUserId());
        updateProfileRequestData.setUserToken(SharedPrefsUtil.getUser().getUserToken());
        updateProfileRequestData.setFirstName(this.edtFirstName.getText().toString());
        updateProfileRequestData.setLastName(this.edtLastName.getText().toString());
        updateProfileRequestData.setUserMobileNumber(this.edtMobileNumber.getText().toString());
        updateProfileRequestData.setUserEmail(this.edtEmailAddress.getText().toString());
        if (this.uploadImgId != 0) {
            updateProfileRequestData.setUserImage(this.uploadImgId);
        }
        BaseRequestModel<UpdateProfileRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(updateProfileRequestData);
        return baseRequestModel;
    }

    @OnClick({R.id.img_profile, R.id.btnSubmit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.btnSubmit) {
            // When permissions are missing, isReadStorageAllowed requests them, and the picker
            // then opens from onRequestPermissionsResult instead.
            if (id == R.id.img_profile && isReadStorageAllowed()) {
                pickImage();
            }
        } else if (this.profileImageFile == null) {
            // With no picked file, the form is validated before any network work starts.
            if (isValidate() && isNetworkAvailable(this.btnSubmit)) {
                showProgressDialog();
                callUpdatePRofile();
            }
        } else if (isNetworkAvailable(this.imgProfile)) {
            // A new picture is uploaded first; the profile update follows once the upload succeeds
            showProgressDialog();
            callUploadImage(this.profileImageFile);
        }
    }
}

/*
 * Lets the user pick a query from a list the server sends and submit a description with it.
 * Tapping the question text shows a progress dialog and fetches all queries, which appear as
 * bottom-sheet items. Choosing one fills the question text and stores its id in ticketID. Tapping
 * send checks that a query was chosen and a description entered, then posts a createTicket request
 * built from the stored user, the description and the question text. Both network callbacks hide
 * the progress dialog, so onViewClicked shows it before each call.
 */
package com.evmemex.traincol.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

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
import com.evmemex.traincol.genericbottomsheet.GenericBottomModel;
import com.evmemex.traincol.genericbottomsheet.GenericBottomSheetDialog;
import com.evmemex.traincol.model.AskQuery.AskQueryReplyRequestData;
import com.evmemex.traincol.model.AskQuery.AskQueryResponseData;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.FAQ.FAQResponseData;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class AskQueryActivity extends ToolBarActivity {

    @BindView(R.id.imgToolbarNotification)
    AppCompatImageView imgToolbarNotification;
    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.txtQuestion)
    AppCompatTextView txtQuestion;
    @BindView(R.id.edtDes)
    AppCompatEditText edtDes;
    @BindView(R.id.btnSend)
    AppCompatButton btnSend;

    private List<FAQResponseData> queryList = new ArrayList<>();
    /**
     * Id of the chosen query, set only by the bottom-sheet click. A value of 0 means nothing has
     * been chosen, and isValidate rejects it.
     */
    private Integer ticketID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound right after the layout is set, because initUI uses the bound toolbar
        // icon.
        setContentView(R.layout.activity_ask_query);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI() {
        setHomeIcon(R.drawable.ic_back_white);
        setToolbarTitle(getResources().getString(R.string.ask_query));
        imgToolbarNotification.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Turns each query into a GenericBottomModel whose id is the query id as text and whose label
     * is the question; for example, query id 7 becomes "7". The click handler parses that text
     * back into ticketID, so ids must be numeric.
     */
    private void openBottomSheetDialog(String type, List<AskQueryResponseData> list) {
        List<GenericBottomModel> genericList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GenericBottomModel model = new GenericBottomModel();
            model.setId(list.get(i).getQueryId() + "");
            model.setItemText(list.get(i).getQueryQuestion());
            genericList.add(model);
        }
        openBottomSheet(type, genericList, new GenericBottomSheetDialog.RecyclerItemClick() {
            @Override
            public void onItemClick(GenericBottomModel selectModel) {
                txtQuestion.setText(selectModel.getItemText());
                ticketID = Integer.valueOf(selectModel.getId());
            }
        });
    }

    /**
     * Builds an empty request model for the all-queries call.
     */
    private BaseRequestModel getAllFAQListParam() {
        return new BaseRequestModel();
    }

    /**
     * Opens the picker only when the HTTP code is 200 and the body status is 1. Any other code or
     * status shows the server message in a snackbar. A network error is only logged, so the user
     * just sees the progress dialog close.
     */
    public void callAllQueriesApi() {
        NetworkCall.getInstance(this).getAllQueriesList(getAllFAQListParam(), new IResponseCallback<BaseModel<BaseDataModel<List<AskQueryResponseData>>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel<List<AskQueryResponseData>>> response) {
                hideProgressDialog();
                if (response.getCode() == 200) {
                    if (response.getResultData().getStatus() == 1) {
                        openBottomSheetDialog("Query", response.getResultData().getApiData());
                    } else {
                        showSnackBar(txtQuestion, response.getResultData().getMessage());
                    }
                } else {
                    showSnackBar(txtQuestion, response.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String errorMessage, int iStatusCode) {
                hideProgressDialog();
                DebugLog.d(errorMessage);
            }
        });
    }

    /**
     * With code 200 and status 1, the server message appears in a dialog. A non-200 code shows the
     * message in a snackbar. A network error is logged and shown as a snackbar.
     */
    public void callReplyQueriesApi() {
        NetworkCall.getInstance(this).createTicket(getReplyFAQListParam(), new IResponseCallback<BaseModel<BaseDataModel>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel> response) {
                hideProgressDialog();
                if (response.getCode() == 200) {
                    if (response.getResultData().getStatus() == 1) {
                        openDialog(response.getResultData().getMessage());
                    }
                } else {
                    showSnackBar(txtQuestion, response.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String errorMessage, int iStatusCode) {
                hideProgressDialog();
                DebugLog.d(errorMessage);
                showSnackBar(txtQuestion, errorMessage);
            }
        });
    }

    /**
     * Sends the description text as both user_reply and ticket_content, and the displayed question
     * as ticket_title. The user id and token are read from the user stored in shared preferences.
     */
    private BaseRequestModel<AskQueryReplyRequestData> getReplyFAQListParam() {

        AskQueryReplyRequestData requestData = new AskQueryReplyRequestData();
        requestData.setUser_id(SharedPrefsUtil.getUser().getUserId());
        requestData.setUser_token(SharedPrefsUtil.getUser().getUserToken());
        requestData.setUser_reply(edtDes.getText().toString());
        requestData.setTicket_content(edtDes.getText().toString());
        requestData.setTicket_title(txtQuestion.getText().toString());

        BaseRequestModel<AskQueryReplyRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(requestData);
        return baseRequestModel;

    }


    /**
     * Runs the checks in order: first a query must be chosen (ticketID not 0), then the
     * description must be non-blank after trimming. Only the first failure is reported, as a
     * snackbar on the description field.
     */
    private boolean isValidate() {
        if (ticketID == 0) {
            showSnackBar(edtDes, getString(R.string.please_select_query));
            return false;
        } else if (TextUtils.isEmpty(edtDes.getText().toString().trim())) {
            showSnackBar(edtDes, getString(R.string.please_enter_reply));
            return false;
        }
        return true;
    }

    /**
     * Each branch checks the network before showing the progress dialog, because only the API
     * callbacks hide it; with no network, no dialog appears. Send validates the input before it
     * checks the network.
     */
    @OnClick({R.id.txtQuestion, R.id.btnSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtQuestion:
                if (isNetworkAvailable(txtQuestion)) {
                    showProgressDialog();
                    callAllQueriesApi();
                }
                break;

            case R.id.btnSend:
                if (isValidate()) {
                    if (isNetworkAvailable(txtQuestion)) {
                        showProgressDialog();
                        callReplyQueriesApi();
                    }
                }
                break;
        }
    }
}

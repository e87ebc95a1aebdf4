/*
 * Loads the FAQ list once from the server and shows it as an accordion in which one answer is
 * visible at a time. initUI sets up the toolbar and adapter, then requests the list if a network
 * is available. A successful reply is appended to faqList, the list the adapter reads. expandedPos
 * holds the one open row, and each question tap changes it and rebinds every row.
 */
package com.evmemex.traincol.activity.user;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;
import com.evmemex.traincol.activity.ToolBarActivity;
import com.evmemex.traincol.adapter.FaqsHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.FAQ.FAQResponseData;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class FaqsActivity extends ToolBarActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    GenericAdapter<FAQResponseData, FaqsHolder> adapter;

    List<FAQResponseData> faqList = new ArrayList<>();

    /**
     * Position of the one row whose answer is shown; because it starts at 0, the first FAQ is open
     * when the list arrives.
     */
    private int expandedPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_faqs);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI() {
        setHomeIcon(R.drawable.ic_back_white);
        setToolbarTitle(getResources().getString(R.string.faqs));
        imgToolbarNotification.setVisibility(View.GONE);

        setFAQAdapter();

        // Without a network nothing is requested and the list stays empty, since no retry is made
        // here.
        if (isNetworkAvailable(recyclerview)) {
            showProgressDialog();
            callFAQApi();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setFAQAdapter() {
        adapter = new GenericAdapter<FAQResponseData, FaqsHolder>(R.layout.row_faqs, FaqsHolder.class, faqList) {
            @Override
            public void setViewHolderData(FaqsHolder holder, FAQResponseData item, int position) {
                holder.txtAnswer.setText(item.getFaqAnswer());
                holder.txtQuestion.setText(item.getFaqQuestion());
                // Example: tapping the question at position 2 sets expandedPos to 2, and rebinding
                // hides the answer at 0 and shows the one at 2. Tapping 2 again keeps it open,
                // because no path sets expandedPos to a closed value.
                if(expandedPos==position)
                    holder.txtAnswer.setVisibility(View.VISIBLE);
                else
                    holder.txtAnswer.setVisibility(View.GONE);

                holder.txtQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        expandedPos=position;
                        // A full refresh is needed because the previously open row must also be
                        // rebound to hide its answer.
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void loadMore() {

            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);

        recyclerview.setAdapter(adapter);
    }

    /**
     * The request carries no data; an empty BaseRequestModel is sent.
     */
    private BaseRequestModel getAllFAQListParam() {
        return new BaseRequestModel<>();
    }


    public void callFAQApi() {
        NetworkCall.getInstance(this).postFAQList(getAllFAQListParam(), new IResponseCallback<BaseModel<BaseDataModel<List<FAQResponseData>>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel<List<FAQResponseData>>> data) {
                hideProgressDialog();

                if (data.getCode() == 200) {
                    if (data.getResultData().getStatus() == 1) {
                        // Items are appended rather than replaced, so a second successful call
                        // would list each FAQ twice.
                        faqList.addAll(data.getResultData().getApiData());
                        adapter.notifyDataSetChanged();
                    } else {
                       showSnackBar(recyclerview, data.getResultData().getMessage());
                    }
                } else {
                    showSnackBar(recyclerview, data.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String error, int code) {
                // On failure the error is only logged, and the user sees no message.
                hideProgressDialog();
                DebugLog.d(error);
            }
        });
    }
}

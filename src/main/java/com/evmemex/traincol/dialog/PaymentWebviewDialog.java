/*
 * Shows a web page full-screen inside a dialog, with a top bar whose right-hand action appears
 * only for the payment case. A caller builds it with one of the newInstance factories, which store
 * the URL, origin and title in the argument bundle. onCreate reads those values back, onStart
 * stretches the window, and onViewCreated binds the views and runs initUI, which sets up the
 * WebView and loads the URL. Either top-bar button dismisses the dialog and then reports to the
 * optional click listener.
 */
package com.evmemex.traincol.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.constant.AppConstant;

public class PaymentWebviewDialog extends BaseDialog {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.imgTopbarBack)
    AppCompatImageView imgTopbarBack;
    @BindView(R.id.txtTopbarTitle)
    AppCompatTextView txtTopbarTitle;
    @BindView(R.id.txtRightTopbar)
    AppCompatTextView txtRightTopbar;
    @BindView(R.id.llTopbar)
    LinearLayout llTopbar;

    String paymentURL;
    String isfrom;
    String topbarTitle;

    /**
     * The setters keep their values in the arguments too, so that a dialog the system recreates
     * gets them back in onCreate.
     */
    public PaymentWebviewDialog() {
        // Giving the fragment an empty bundle up front means getArguments() in the setters always
        // has a bundle to write into.
        setArguments(new Bundle());
    }

    public void setPaymentURL(String paymentURL) {
        this.paymentURL = paymentURL;
        getArguments().putString("paymentURL", paymentURL);
    }

    public void setIsfrom(String isfrom) {
        this.isfrom = isfrom;
        getArguments().putString("isfrom", isfrom);
    }

    public void setTopbarTitle(String topbarTitle) {
        this.topbarTitle = topbarTitle;
        getArguments().putString("topbarTitle", topbarTitle);
    }

    /**
     * Unlike the three strings, the listener lives only in this field and never in the arguments,
     * and only the four-argument factory sets it.
     */
    private View.OnClickListener onClickListener;

    private void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static PaymentWebviewDialog newInstance(String paymentURL, String isfrom, String topbarTitle, View.OnClickListener onClickListener) {
        PaymentWebviewDialog fragment = new PaymentWebviewDialog();
        fragment.setPaymentURL(paymentURL);
        fragment.setIsfrom(isfrom);
        fragment.setTopbarTitle(topbarTitle);
        fragment.setOnClickListener(onClickListener);
        return fragment;
    }

    /**
     * This factory leaves the click listener null, so both top-bar buttons only close the dialog.
     */
    public static PaymentWebviewDialog newInstance(String paymentURL, String isfrom, String topbarTitle) {
        PaymentWebviewDialog fragment = new PaymentWebviewDialog();
        fragment.setPaymentURL(paymentURL);
        fragment.setIsfrom(isfrom);
        fragment.setTopbarTitle(topbarTitle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentURL = getArguments().getString("paymentURL");
        isfrom = getArguments().getString("isfrom");
        topbarTitle = getArguments().getString("topbarTitle");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both the dialog and its window are checked for null before the window is made white and
        // full-screen.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_payment_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initUI();
    }

    private void initUI() {
        // Only the payment origin forces the top bar and its right-hand action to be visible.
        // Every other origin hides the action and leaves the bar as the layout defines it.
        if (isfrom.equalsIgnoreCase(AppConstant.PAYMENT)) {
            llTopbar.setVisibility(View.VISIBLE);
            txtRightTopbar.setVisibility(View.VISIBLE);
        } else {
            txtRightTopbar.setVisibility(View.GONE);
        }
        // A null or empty title keeps whatever text the layout gives the title view.
        if (topbarTitle != null && !topbarTitle.isEmpty()) {
            txtTopbarTitle.setText(topbarTitle);
        }
        webview.getSettings().setJavaScriptEnabled(true);
        // Returning false lets the WebView load each link and redirect itself, so the page flow
        // stays inside this dialog instead of going to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webview.loadUrl(paymentURL);
    }

    @OnClick({R.id.imgTopbarBack, R.id.txtRightTopbar})
    public void onClick(View view) {
        // Both branches dismiss before notifying. Back passes null and the right action passes its
        // own view, which is how the listener tells the two apart.
        switch (view.getId()) {
            case R.id.imgTopbarBack:
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
                break;
            case R.id.txtRightTopbar:
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                break;
        }
    }
}

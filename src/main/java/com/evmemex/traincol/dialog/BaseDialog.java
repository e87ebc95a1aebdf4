package com.evmemex.traincol.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evmemex.traincol.activity.AppNavigationActivity;
import com.evmemex.traincol.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's dialogs. The host activity is kept when the dialog is attached, so subclasses
 * can reach its progress dialog, network check and snackbar. Each typed reference stays null
 * unless the host is of that type.
 */
public class BaseDialog extends DialogFragment {
    public BaseActivity baseActivity;
    protected AppNavigationActivity appNavigationActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
        if (context instanceof AppNavigationActivity) {
            appNavigationActivity = (AppNavigationActivity) context;
        }
    }

    /**
     * Asks the host activity; without a connection it shows the no-internet snackbar on content.
     */
    public boolean isNetworkAvailable(View content) {
        return baseActivity.isNetworkAvailable(content);
    }

    /**
     * The snackbar is made on the given view, so it shows inside the dialog's window.
     */
    public void showSnackBar(View content, String message) {
        baseActivity.showSnackBar(content, message);
    }

    /**
     * For example, size 3 gives "test 0", "test 1", "test 2". Zero or a negative size gives an
     * empty list.
     */
    public List<String> getDummyList(int size) {
        List<String> dummyList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            dummyList.add("test " + String.valueOf(i));
        }
        return dummyList;
    }
}

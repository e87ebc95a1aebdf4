/*
 * Base for the app's fragments. onAttach keeps typed references to the host activity under each
 * host type it matches, so subclasses can call the host without casting. It also hands out a
 * CompositeDisposable for RxJava subscriptions, made only when first needed. cancelCalls disposes
 * it, and the next getCompositeDisposable call replaces it.
 */
package com.evmemex.traincol.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evmemex.traincol.activity.AppNavigationActivity;
import com.evmemex.traincol.activity.AuthActivity;
import com.evmemex.traincol.activity.BaseActivity;
import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.ToolBarActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {
    public BaseActivity baseActivity;
    protected ToolBarActivity toolbarActivity;
    protected AuthActivity authActivity;
    protected AppNavigationActivity appNavigationActivity;
    protected HomeActivity homeActivity;
    private CompositeDisposable compositeDisposable; //RxJava composite disposable, disposed on call cancel.

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The first two checks are independent, so one host can fill both baseActivity and
        // toolbarActivity. The last three form a chain, so at most one of authActivity,
        // appNavigationActivity and homeActivity is set, and the first match in that order wins;
        // unmatched fields stay null.
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }

        if (context instanceof ToolBarActivity) {
            toolbarActivity = (ToolBarActivity) context;
        }
        if (context instanceof AuthActivity) {
            authActivity = (AuthActivity) context;
        } else if (context instanceof AppNavigationActivity) {
            appNavigationActivity = (AppNavigationActivity) context;
        } else if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    public void showSnackBar(String message) {
        // The host must be an AppNavigationActivity, or this cast throws.
        AppNavigationActivity appNavigationActivity = (AppNavigationActivity) getActivity();
        appNavigationActivity.showSnackBar(getView(), message);
    }

    public List<String> getDummyList(int size) {
        List<String> dummyList = new ArrayList<>();
        // Builds "test 0" up to "test size-1": size 3 gives three entries ending with "test 2",
        // and a size of zero or less gives an empty list.
        for (int i = 0; i < size; i++) {
            dummyList.add("test " + String.valueOf(i));
        }
        return dummyList;
    }

    public CompositeDisposable getCompositeDisposable() {
        if (null == compositeDisposable) {
            compositeDisposable = new CompositeDisposable();
        }
        // A disposed CompositeDisposable disposes anything added to it at once, so after
        // cancelCalls a fresh one is made instead of the old one being reused.
        if (compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }

    public void cancelCalls() {
        // Null when getCompositeDisposable was never called, so there is nothing to dispose.
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
        }
    }
}

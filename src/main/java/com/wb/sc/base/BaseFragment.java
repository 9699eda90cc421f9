/*
 * Ties view setup to the fragment lifecycle. onCreateView inflates the subclass's layout, binds
 * its views with ButterKnife, registers with the default EventBus, and only then calls init, so
 * init can already use bound views. onDestroyView undoes the registration and the binding. The
 * host activity, kept from onAttach, serves the helpers: the progress-dialog calls act only when
 * it is a BaseActivity, and the keyboard call acts only when it has a focused view.
 */
package com.wb.sc.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base fragment: inflates getContentLayout(), binds its views, then calls init(); registered with
 * the event bus while its view exists.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so the helpers below need an attached fragment.
     */
    protected Activity activity;
    protected View rootView;
    /**
     * Kept from onCreateView so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    public abstract int getContentLayout();

    protected abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registering before init means events posted during init already reach the subclass.
        EventBus.getDefault().register(this);
        init();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView; without it the bus would keep delivering to a
        // fragment whose view is gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe
    public void onEvent(Object event) {
    }

    /**
     * Works only after onCreateView has set rootView; before that, rootView is null and this call
     * throws.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void showProgressDialog() {
        // Any other host activity is ignored and no dialog is shown.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog();
        }
    }

    public void dismissProgressDialog() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgressDialog();
        }
    }

    protected void hideSoftKeyboard() {
        // With no focused view there is no window token, so nothing is hidden.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Lets the fragment consume a key before its activity (BaseActivity.topFragment).
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // By default the fragment consumes no key, so the activity handles it.
        return false;
    }
}

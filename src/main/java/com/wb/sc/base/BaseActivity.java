/*
 * Base for screens. onCreate removes the title bar, inflates the subclass layout when
 * getContentLayout is nonzero, binds ButterKnife views and registers with EventBus. It calls
 * init() last, so subclasses can rely on views, activity and inputMethodManager being set there.
 * onDestroy undoes the binding and the EventBus registration. A back press first closes a
 * ProgressDialogTools dialog, then pops the framework fragment back stack, and only then finishes.
 * startActivity ignores calls that come within one second of the last accepted one.
 */
package com.wb.sc.base;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.wb.sc.util.ProgressDialogTools;
import com.wb.sc.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends FragmentActivity {
    protected BaseFragment topFragment = null;
    protected abstract int getContentLayout();
    protected abstract void init();
    public LoadingDialog loadingDialog;
    /**
     * Uses activity, which is set in onCreate, so calling this before onCreate passes null to the
     * dialog factory.
     */
    public void showProgressDialog(){
        loadingDialog=LoadingDialog.getLoadingDialog(activity);
        if(!loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog.show();
        }
    }

    /**
     * Drops the reference after dismissing, so the next show fetches a dialog again.
     */
    public void dismissProgressDialog(){
        if(loadingDialog!=null &&loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog =null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework requires window features to be requested before content is set, which is
        // why this comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getContentLayout() != 0)
            setContentView(getContentLayout());
        unbinder = ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        EventBus.getDefault().register(this);
        activity = this;
        // Posts BackStackChangeEvent only once isFragmentBack has been set by a back press or
        // popBack. Nothing here resets the flag, so afterwards every back-stack change posts it.
        // onFragmentChange runs on every change.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if(isFragmentBack){
                    EventBus.getDefault().post(new BackStackChangeEvent());
                }
                onFragmentChange();
            }
        });
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (ProgressDialogTools.isShowing()) {
            ProgressDialogTools.dismiss();
        } else {
            hideSoftKeyboard();
            int count = fragmentCount();
            // With no fragment entries left, the default behaviour runs and the activity finishes.
            if (count <= 0)
                super.onBackPressed();
            else {
                isFragmentBack = true;
                popBack();
            }
        }
    }

    /**
     * Counts the framework FragmentManager's stack, so fragments added through
     * getSupportFragmentManager are not included.
     */
    public int fragmentCount() {
        return getFragmentManager().getBackStackEntryCount();
    }

    public BaseActivity() {
    }

    protected FragmentActivity activity;
    Unbinder unbinder;
    protected InputMethodManager inputMethodManager;

    @Subscribe
    public void onEvent(Object event) {
    }

    @Override
    public void startActivity(Intent intent) {
        if (isFastDoubleClick()) {
            Logger.i("startActivity() 重复调用");
        } else {
            super.startActivity(intent);
        }
    }

    private long lastClickTime;

    /**
     * Example: lastClickTime 10000 and now 10500 gives timeD 500, which returns true and leaves
     * lastClickTime unchanged, so the window runs from the last accepted call. The first call sees
     * lastClickTime 0, so it passes. A zero or negative gap also passes.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        Logger.d("lastClickTime:" + lastClickTime);
        Logger.d("timeD:" + timeD);
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    protected String getResString(int id) {
        return activity.getResources().getString(id);
    }

    /**
     * popBackStack is asynchronous, so onFragmentChange runs here before the pop is applied, and
     * again from the back-stack listener once it is.
     */
    public void popBack() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            isFragmentBack=true;
            getFragmentManager().popBackStack();
        }
        onFragmentChange();
    }

    private boolean isFragmentBack;

    protected void onFragmentChange() {

    }

    /**
     * Pops every entry, inclusive, leaving the framework back stack empty.
     */
    public void clearPopBackStack() {
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The subclass-set topFragment gets first refusal on key events; returning true stops the
        // default handling.
        if (topFragment != null && topFragment.onKeyDown(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    protected void hideSoftKeyboard() {
        // Needs a focused view to supply the window token; with no focus, the keyboard is left as
        // it is.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    public class BackStackChangeEvent{

    }

}

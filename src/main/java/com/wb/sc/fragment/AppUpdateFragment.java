/*
 * Shows an update prompt with the release description and cancel and upgrade buttons, and reports
 * the user's choice through ActionInterface. onAttach inflates the view once, fills it from
 * updateBean and wires the buttons. onCreateView then hands that prebuilt view to the dialog, and
 * onStart sizes and styles the window and takes over the back key. When the value "1" marks a
 * forced upgrade, the cancel button and its divider are hidden. Every exit path, whether a button
 * or the back key, dismisses the dialog and calls the callback once.
 */
package com.wb.sc.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.entity.ShareBean;
import com.wb.sc.entity.UpdateBean;

/**
 * Update prompt dialog. setUpdateBean and setActionInterface must be called before it is shown,
 * because both are used without null checks; a prompt restored without them closes.
 */
public class AppUpdateFragment extends DialogFragment {
    private View rootView;
    private ShareBean shareBean;
    TextView tvContent;
    TextView tvCancel;
    TextView tvOk;
    /**
     * Receives the outcome; cancelDowload gets whether the upgrade was forced, and dowloadNow gets
     * the download link.
     */
    ActionInterface actionInterface;
    View divider;
    public void setActionInterface(ActionInterface actionInterface) {
        this.actionInterface = actionInterface;
    }

    public interface ActionInterface {
        void cancelDowload(boolean isForceUpdate);

        void dowloadNow(String downUrl);
    }

    UpdateBean updateBean;

    public void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Restored by the framework after its screen was recreated, without the bean: the
        // recreated splash screen checks the version again and shows a new prompt.
        if (updateBean == null) {
            dismiss();
            return;
        }
        // Inflates only on the first attach, so a fragment attached again reuses its view and
        // listeners.
        if (rootView == null) {
            rootView = LayoutInflater.from(activity)
                    .inflate(R.layout.fragment_update, null, false);
            tvContent = (TextView) rootView.findViewById(R.id.tv_content);
            tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
            tvOk = (TextView) rootView.findViewById(R.id.tv_ok);
            divider =  rootView.findViewById(R.id.divider);
            // The "1" literal comes first, so a null flag counts as not forced instead of
            // throwing.
            if ("1".equals(updateBean.getEnforceUpgrade())) {
                tvCancel.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                tvOk.setText("立即升级");
            }
            tvContent.setText(updateBean.getDescription());
            // Lets a long description scroll inside the TextView instead of being cut off.
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            initAction();
        }
    }

    private void initAction() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Always false, because this button is hidden when the upgrade is forced.
                actionInterface.cancelDowload(false);

            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                actionInterface.dowloadNow(updateBean.getDownloadLink());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        android.app.Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width with a height that wraps the content.
        window.setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.animate_dialog);
        // A transparent window background lets the layout's own background shape show.
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.color.transparent);
        window.setBackgroundDrawable(drawable);
        // These calls override the setCanceledOnTouchOutside(true) above, so an outside touch
        // never closes the dialog; it closes only through the buttons or the back key below.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back reports the real forced flag, unlike the cancel button, and returning true
                // consumes the key so the default handling doesn't run. Any other key returns
                // false and passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    actionInterface.cancelDowload("1".equals(updateBean.getEnforceUpgrade()));
                    dialog.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which is why it sits here and not in
        // onStart.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Returns the view built in onAttach instead of inflating with the given inflater.
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rootView stays null when onAttach dismissed early without a bean.
        if (rootView == null) {
            return;
        }
        // Detaches the kept root view from the dialog's container that holds it.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        parent.removeView(rootView);
    }

}

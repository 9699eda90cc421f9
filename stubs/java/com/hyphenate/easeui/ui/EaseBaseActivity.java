/* Stand-in for EaseUI's EaseBaseActivity: a FragmentActivity with the app's
 * showProgressDialog()/dismissProgressDialog(), which show and hide one ProgressDialog. */
package com.hyphenate.easeui.ui;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {

    private ProgressDialog progressDialog;

    public void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}

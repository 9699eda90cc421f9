/*
 * Builds a dialog with no title bar from a fixed layout, with an optional title line, a content
 * message, and cancel and confirm buttons separated by a divider. Callers set text, colors and
 * visible buttons through the setters, then register a DialogClickListener. That listener gets
 * enterListener or cancelListener from the buttons, and cancelListener from any dismissal that
 * goes through the overridden dismiss.
 */
package com.wb.sc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wb.sc.R;

public class NormalDialog extends Dialog {

    private TextView message, cancel, enter, tv_content_message;

    private View iv_divider;

    private DialogClickListener clickListenerInterface;


    public NormalDialog(Context context) {
        // The view lookups in init run inside the constructor, so every setter can be called
        // before show.
        super(context, R.style.edit_dialog);
        init();
    }

    @Override
    public void show() {
        // An empty title hides the title view at show time, and nothing in this class makes it
        // visible again.
        if(TextUtils.isEmpty(message.getText().toString())){
            message.setVisibility(View.GONE);
        }
        super.show();
    }

    private void init() {
        // The platform requires window features to be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        message = (TextView) findViewById(R.id.message_tv);
        cancel = (TextView) findViewById(R.id.cancel_tv);
        enter = (TextView) findViewById(R.id.enter_tv);
        tv_content_message = (TextView) findViewById(R.id.tv_content_message);
        iv_divider= findViewById(R.id.iv_divider);
        cancel.setOnClickListener(new ClickListener());
        enter.setOnClickListener(new ClickListener());
    }

    @Override
    public void setTitle(int id) {
        message.setText(id);
    }

    public void setTitle(String str) {
        message.setText(str);
    }

    public void setEnterText(String str) {
        enter.setText(str);
    }

    public void setContentMsg(String msg) {
        tv_content_message.setText(msg);
    }

    public void setCancelColor(int color) {
        cancel.setTextColor(color);
    }

    public void setEnterText(String str,int color) {
        enter.setText(str);
        enter.setTextColor(color);
    }


    public void hideCancelButton(){
        // Hiding either button also removes the divider, so no separator is left beside the one
        // remaining button.
        cancel.setVisibility(View.GONE);
        iv_divider.setVisibility(View.GONE);
    }

    public void hideConfirmButton(){
        enter.setVisibility(View.GONE);
        iv_divider.setVisibility(View.GONE);
    }

    public  void setClickListener(DialogClickListener clickListener){
        this.clickListenerInterface = clickListener;
    }

    public interface  DialogClickListener{
        void cancelListener();
        void enterListener();
    }

    @Override
    public void dismiss() {
        // setClickListener must have been called before any dismissal, because the listener is
        // used here without a null check.
        super.dismiss();
        // Runs on every other dismissal, such as back press or an outside touch. The button paths
        // below dismiss directly and call their own listener once.
        clickListenerInterface.cancelListener();
    }

    private class ClickListener implements android.view.View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:
                    // The listener runs before the dialog closes.
                    clickListenerInterface.cancelListener();
                    NormalDialog.super.dismiss();
                    break;

                case R.id.enter_tv:
                    clickListenerInterface.enterListener();
                    NormalDialog.super.dismiss();
                    break;
            }
        }

    }

}

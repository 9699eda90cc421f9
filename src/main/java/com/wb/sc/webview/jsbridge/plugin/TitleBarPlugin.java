/*
 * Configures the web page's top bar from the page's request. It sets the title text, picks the
 * right button's visibility, icon and click action by "type", and posts the "back" value through
 * EventBus. A click on the right button posts a redirect, call or share event carrying the
 * request's "data" string.
 */
package com.wb.sc.webview.jsbridge.plugin;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.event.EventCallPhone;
import com.wb.sc.event.EventRedirect;
import com.wb.sc.event.EventShare;
import com.wb.sc.event.EventWebViewBack;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 标题栏处理
 * </p>
 */

public class TitleBarPlugin extends BaseBridgePlugin {
  /**
   * Only the two-argument constructor sets this; doRequest finds all its views here.
   */
  private View topBar;

  /**
   * These fields hold the latest request's values and are read when the right button is clicked.
   */
  private String type="";
  private String data="";
  private String title="";
  private String back="";

  public TitleBarPlugin(Activity activity,View topBar) {
    super(activity);
    this.topBar=topBar;
  }

  public TitleBarPlugin(Activity activity) {
    super(activity);
  }

  @Override
  public String name() {
    return "TitleBarPlugin";
  }

  @Override
  protected void doRequest(JSONObject params, WVJBWebViewClient.WVJBResponseCallback callback) {
    if (params == null) {
      return;
    }
    try {
      // getBoolean throws when the key is missing or not a boolean, so the whole update is
      // skipped, e.g. {"title":"A","type":"phone"} changes nothing.
      final boolean isHiddenRightButton=params.getBoolean("isHiddenRightButton");
      // optString returns "" for missing keys, so an absent title clears the text.
      title=params.optString("title");
      type=params.optString("type");
      data=params.optString("data");
      back=params.optString("back");
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ((TextView) topBar.findViewById(R.id.tvTopTextTitle)).setText(title);
          ImageView btnRight=(ImageView)topBar.findViewById(R.id.ivRight);
          ImageView btnLeft=(ImageView)topBar.findViewById(R.id.ivLeft);
          // An unknown type leaves the button's visibility and icon as they were; "open" shows the
          // add_car icon only when isHiddenRightButton is false.
          if(type.equals("title")){
            btnRight.setVisibility(View.GONE);
          }else if(type.equals("phone")){
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setImageResource(R.drawable.call);
          }else if(type.equals("share")){
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setImageResource(R.drawable.share);
          }else if(type.equals("open")){
            if(!isHiddenRightButton) {
              btnRight.setVisibility(View.VISIBLE);
              if(type.equals("open")){
                btnRight.setImageResource(R.drawable.add_car);
              }
            }
          }
          // The listener is replaced on every request and dispatches on the current type; "title"
          // or an unknown type does nothing on click.
          btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             if(type.equals("open")){
               redirect();
             }else if(type.equals("phone")){
               callphone();
             }else if(type.equals("share")){
               share();
            }
            }
          });
          // Runs after the type branches, so a user who has not entered always gets a hidden right
          // button.
          if(!UserManager.getInstance().isEntered()){
            btnRight.setVisibility(View.GONE);
          }
          // Posted on every request, even when "back" is "".
          EventBus.getDefault().post(new EventWebViewBack(back));
        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  private void redirect(){
    EventBus.getDefault().post(new EventRedirect(data));
  }

  private void callphone(){
    EventBus.getDefault().post(new EventCallPhone(data));
  }

  private void share(){
    EventBus.getDefault().post(new EventShare(data));
  }
}

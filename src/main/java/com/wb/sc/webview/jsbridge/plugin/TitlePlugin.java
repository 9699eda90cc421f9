/*
 * Sets the top bar's title on the UI thread from the page's "title" parameter. Null params are
 * ignored, and a missing title clears the text to "".
 */
package com.wb.sc.webview.jsbridge.plugin;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;

import org.json.JSONObject;

/**
 * <p>
 * 标题栏处理
 * </p>
 */

public class TitlePlugin extends BaseBridgePlugin {
  private View topBar;

  /**
   * The topBar passed here is required, because doRequest looks up the title view inside it.
   */
  public TitlePlugin(Activity activity,View topBar) {
    super(activity);
    this.topBar=topBar;
  }

  public TitlePlugin(Activity activity) {
    super(activity);
  }

  @Override
  public String name() {
    return "TitlePlugin";
  }

  @Override
  protected void doRequest(JSONObject params, WVJBWebViewClient.WVJBResponseCallback callback) {
    if (params == null) {
      return;
    }
    final String title=params.optString("title");
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ((TextView) topBar.findViewById(R.id.tvTopTextTitle)).setText(title);
      }
    });
  }
}

/*
 * Opens a share menu filled from the page's share parameters. ShareResourceManager turns the
 * request JSON into the title, text, URLs, file path, comment, site and venue fields. Each share
 * outcome, whether error, completion or cancel, is shown to the user as a short toast built from
 * the platform name and action.
 */
package com.wb.sc.webview.jsbridge.plugin;

import android.app.Activity;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.wb.sc.util.ShareResourceManager;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * <p>
 * 分享业务
 * </p>
 */

public class SharePlugin extends BaseBridgePlugin {
  WVJBWebViewClient.WVJBResponseCallback callBackFunction;
  JSONObject data;

  public SharePlugin(Activity activity) {
    super(activity);
  }

  @Override
  public String name() {
    return "SharePlugin";
  }

  /**
   * Null data returns at once, without showing a menu and without a reply.
   */
  @Override protected void doRequest(JSONObject data, WVJBWebViewClient.WVJBResponseCallback callBackFunction) {
    if (data == null) {
      return;
    }
    this.data=data;
    this.callBackFunction=callBackFunction;
    showShare();
  }

    // 弹出分享菜单
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // setResource must be called before init so that the getters below read this request's
        // data.
        ShareResourceManager shareResource=ShareResourceManager.getInstace(activity).setResource(data).init();

        oks.disableSSOWhenAuthorize();
        oks.setFilePath(shareResource.getFilePath());
        oks.setTitle(shareResource.getTitle());
        oks.setTitleUrl(shareResource.getTitleUrl());
        oks.setUrl(shareResource.getUrl());
        oks.setText(shareResource.getText());
        oks.setComment(shareResource.getComment());
        oks.setSite(shareResource.getSite());
        oks.setSiteUrl(shareResource.getSiteUrl());
        oks.setVenueName(shareResource.getVenueName());
        oks.setVenueDescription(shareResource.getVenueDescription());

    oks.setSilent(true);

    // 设置分享事件回调
    oks.setCallback(new PlatformActionListener() {

      @Override
      public void onError(Platform platform, int action, Throwable t) {
        String actionName = ShareResourceManager.actionToString(action);
        String tip = platform.getName() + "caught error at " + actionName;
        showToast(tip);
      }

      @Override
      public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        String actionName = ShareResourceManager.actionToString(action);
        String tip = platform.getName() + " completed at " + actionName;
        showToast(tip);
      }

      @Override
      public void onCancel(Platform platform, int action) {
        String actionName = ShareResourceManager.actionToString(action);
        String tip = platform.getName() + " canceled at " + actionName;
        showToast(tip);
      }
    });

      oks.show(activity);
  }

  private  void showToast(String tip){
    Toast.makeText(activity,tip,Toast.LENGTH_SHORT).show();
  }


}

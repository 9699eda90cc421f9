/*
 * Butter Knife binding for the community list screen: the constructor looks up seven views by id
 * in source and stores each in the matching target field, and unbind sets them back to null.
 * findRequiredViewAsType throws if an id is missing or has another view type, so the layout must
 * contain all seven. After unbind the binding holds no target.
 */
package com.wb.sc.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.xlistview.XListView;

public class CommunityFragmentNew_ViewBinding implements Unbinder {
  private CommunityFragmentNew target;

  public CommunityFragmentNew_ViewBinding(CommunityFragmentNew target, View source) {
    this.target = target;

    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.btnTopRight = Utils.findRequiredViewAsType(source, R.id.btnTopRight, "field 'btnTopRight'", Button.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.tvPostForum = Utils.findRequiredViewAsType(source, R.id.tv_post_forum, "field 'tvPostForum'", TextView.class);
    target.ll_tab_fixed = Utils.findRequiredViewAsType(source, R.id.ll_tab_fixed, "field 'll_tab_fixed'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommunityFragmentNew target = this.target;
    // A second unbind finds target already null and throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the fragment.
    this.target = null;

    target.ivLocation = null;
    target.tvCity = null;
    target.btnTopRight = null;
    target.topBar = null;
    target.xListView = null;
    target.tvPostForum = null;
    target.ll_tab_fixed = null;
  }
}

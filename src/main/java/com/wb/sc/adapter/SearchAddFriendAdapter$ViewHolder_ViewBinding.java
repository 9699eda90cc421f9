/*
 * Connects a SearchAddFriendAdapter.ViewHolder to the avatar, name, add button, row container and
 * status label of one search row. The constructor resolves each id with a type check, and unbind()
 * nulls them again; unbind() may be called only once.
 */
package com.wb.sc.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchAddFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAddFriendAdapter.ViewHolder target;

  public SearchAddFriendAdapter$ViewHolder_ViewBinding(SearchAddFriendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The add button must be a Button in item_search_addfriend, because the adapter sets its tag
    // and click listener through this field.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Button.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAddFriendAdapter.ViewHolder target = this.target;
    // A repeated unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.indicator = null;
    target.llUser = null;
    target.tvStatus = null;
  }
}

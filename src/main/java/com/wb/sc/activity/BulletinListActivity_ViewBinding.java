/*
 * Fills BulletinListActivity's view fields with views found by id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the activity's window decor view as the
 * source. Every lookup is required and fails if the id is missing or the view has another type.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.loading.LoadingLayout;
import com.wb.sc.widget.xlistview.XListView;

public class BulletinListActivity_ViewBinding implements Unbinder {
  private BulletinListActivity target;

  public BulletinListActivity_ViewBinding(BulletinListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BulletinListActivity_ViewBinding(BulletinListActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when this lookup fails.
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.btnTopRight = Utils.findRequiredViewAsType(source, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    BulletinListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind fail the null check above.
    this.target = null;

    target.tvTopTextTitle = null;
    target.btnTopRight = null;
    target.ivLeft = null;
    target.xListView = null;
    target.loadingLayout = null;
  }
}

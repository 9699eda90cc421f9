/*
 * Connects the views of a ForumMyFollowActivity to its fields and clears them again. The
 * constructor finds each required view in the source view, casting it to the field's type, and
 * routes clicks on ivLeft to the activity's onViewClicked. unbind then nulls those fields and
 * removes that listener, and it may run only once.
 */
package com.wb.sc.activity.forum.follow;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.indexablerv.IndexableLayout;
import com.wb.sc.widget.loading.LoadingLayout;

public class ForumMyFollowActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ForumMyFollowActivity target;

  /**
   * Keeps the ivLeft view so unbind can still remove its click listener after the activity's own
   * field has been cleared.
   */
  private View view2131755237;

  public ForumMyFollowActivity_ViewBinding(ForumMyFollowActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ForumMyFollowActivity_ViewBinding(final ForumMyFollowActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131755237 = view;
    // ButterKnife's debouncing listener swallows rapid repeat clicks and forwards the rest to
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ForumMyFollowActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivLeft = null;
    target.indexableLayout = null;
    target.swipeRefreshLayout = null;
    target.loadingLayout = null;

    view2131755237.setOnClickListener(null);
    view2131755237 = null;
  }
}

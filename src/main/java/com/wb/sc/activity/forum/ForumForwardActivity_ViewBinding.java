/*
 * Connects ForumForwardActivity's fields to views found in a source view, which by default is the
 * window's decor view. It hooks four debounced click sources, ivLeft, btnTopRight, ll_publish_way
 * and ll_type, to the activity's onViewClicked and passes the tapped view, so the activity can
 * branch on its id. Each lookup throws when its view is missing, so construction must follow
 * setting the layout. unbind clears every field, removes the four listeners, and throws if called
 * a second time.
 */
package com.wb.sc.activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumForwardActivity_ViewBinding implements Unbinder {
  private ForumForwardActivity target;

  /**
   * The four saved views exist only so unbind can remove their listeners; ll_type has no activity
   * field, so llTypeView is its only reference here.
   */
  private View ivLeftView;

  private View btnTopRightView;

  private View llPublishWayView;

  private View llTypeView;

  public ForumForwardActivity_ViewBinding(ForumForwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumForwardActivity_ViewBinding(final ForumForwardActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    // Views that are both fields and click sources are fetched untyped, cast for the field and
    // kept for unbind; a missing view throws with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The listener ignores a click that follows too soon after a handled one, then forwards p0 so
    // the activity's switch sees which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvCharNumber = Utils.findRequiredViewAsType(source, R.id.tv_char_number, "field 'tvCharNumber'", TextView.class);
    target.ivHidden = Utils.findRequiredViewAsType(source, R.id.iv_hidden, "field 'ivHidden'", ImageView.class);
    // tv_title is searched across the whole source view, so this field gets the first match; init
    // separately looks up tv_title inside chapterTitle.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.chapterTitle = Utils.findRequiredView(source, R.id.chapter_title, "field 'chapterTitle'");
    view = Utils.findRequiredView(source, R.id.ll_publish_way, "field 'llPublishWay' and method 'onViewClicked'");
    target.llPublishWay = Utils.castView(view, R.id.ll_publish_way, "field 'llPublishWay'", LinearLayout.class);
    llPublishWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'nineGrid'", NineGridView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.iv_play_forward = Utils.findRequiredViewAsType(source, R.id.iv_play_forward, "field 'iv_play_forward'", ImageView.class);
    // ll_type is bound only for its click, so the message names only the method.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForumForwardActivity target = this.target;
    // The target reference is cleared first, so a repeated unbind throws instead of touching
    // detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivLeft = null;
    target.btnTopRight = null;
    target.etInput = null;
    target.tvCharNumber = null;
    target.ivHidden = null;
    target.tvTitle = null;
    target.chapterTitle = null;
    target.llPublishWay = null;
    target.tv_type = null;
    target.tv_content = null;
    target.ivHead = null;
    target.tvNick = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.nineGrid = null;
    target.tvTag = null;
    target.iv_play_forward = null;

    // Listeners are removed through the views saved at bind time, after the activity's fields have
    // already been nulled.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
    llPublishWayView.setOnClickListener(null);
    llPublishWayView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
  }
}

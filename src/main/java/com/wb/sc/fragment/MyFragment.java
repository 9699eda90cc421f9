/*
 * Builds the user page in init. It inflates one text row per label in ROWS into llRows and gives
 * each row a tap that starts the Intent at the same index of a parallel screens array, then draws
 * the current user from UserManager. A tap on the header opens MoreActivity, the same screen the
 * fourth row opens.
 */
package com.wb.sc.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.activity.CarBindActivity;
import com.wb.sc.activity.FeedbackActivity;
import com.wb.sc.activity.InviteActivity;
import com.wb.sc.activity.MoreActivity;
import com.wb.sc.activity.MyServiceActivity;
import com.wb.sc.activity.OrderActivity;
import com.wb.sc.activity.SystemMessageActivity;
import com.wb.sc.activity.WalletActivity;
import com.wb.sc.activity.forum.AppInstallActivity;
import com.wb.sc.activity.forum.ForumMyActivity;
import com.wb.sc.activity.forum.RangeActivity;
import com.wb.sc.activity.forum.follow.ForumMyFollowActivity;
import com.wb.sc.activity.sysset.AppSetActivity;
import com.wb.sc.activity.sysset.HouseListActivity;
import com.wb.sc.base.BaseFragment;
import com.wb.sc.entity.UserBean;
import com.wb.sc.util.UserManager;

/**
 * The "my" page beside the home page in MainActivity: the signed-in user (a tap opens the personal
 * info) and one row per screen of the user's own.
 */
public class MyFragment extends BaseFragment {
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.ll_rows)
    LinearLayout llRows;

    /**
     * Labels in display order; each index must match the Intent built at the same index in init,
     * so a reordered or added label needs the same change there.
     */
    private static final String[] ROWS = {"我的钱包", "我的订单", "我的服务", "个人信息", "系统设置", "我的房屋",
            "车辆绑定", "系统消息", "意见反馈", "邀请家属", "我的论坛", "我的关注", "屏蔽的人", "活跃度", "安装量统计"};

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void init() {
        // Built fresh on each init; the two ForumMyFollowActivity Intents differ only by the type
        // extra, TYPE_CANCEL or TYPE_BAN, so one screen serves two rows.
        Intent[] screens = {new Intent(activity, WalletActivity.class), new Intent(activity, OrderActivity.class),
                new Intent(activity, MyServiceActivity.class), new Intent(activity, MoreActivity.class),
                new Intent(activity, AppSetActivity.class), new Intent(activity, HouseListActivity.class),
                new Intent(activity, CarBindActivity.class), new Intent(activity, SystemMessageActivity.class),
                new Intent(activity, FeedbackActivity.class), new Intent(activity, InviteActivity.class),
                new Intent(activity, ForumMyActivity.class),
                new Intent(activity, ForumMyFollowActivity.class).putExtra("type", ForumMyFollowActivity.TYPE_CANCEL),
                new Intent(activity, ForumMyFollowActivity.class).putExtra("type", ForumMyFollowActivity.TYPE_BAN),
                new Intent(activity, RangeActivity.class), new Intent(activity, AppInstallActivity.class)};
        // Loops over ROWS, so screens must hold at least as many Intents; with fewer, screens[i]
        // throws ArrayIndexOutOfBoundsException, and an extra Intent gets no row.
        for (int i = 0; i < ROWS.length; i++) {
            // Inflated with llRows as parent for its layout params but not attached; the root of
            // item_my must be a TextView or the cast fails.
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_my, llRows, false);
            row.setText(ROWS[i]);
            // Copied to a final local so the anonymous listener captures this row's Intent.
            final Intent screen = screens[i];
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(screen);
                }
            });
            llRows.addView(row);
        }
        // showUser reads UserManager on each call, so calling it again redraws the header with the
        // current user.
        showUser();
    }

    @OnClick(R.id.ll_user)
    public void onViewClicked() {
        startActivity(new Intent(activity, MoreActivity.class));
    }

    /** Draws the signed-in user: avatar, nick (else name), mobile. */
    public void showUser() {
        UserBean user = UserManager.getUserBean();
        // UserManager.getUserBean() must not return null here. An empty logo path loads the
        // bundled default head; otherwise the URL loads, with the same default as its error
        // fallback.
        if (TextUtils.isEmpty(user.absoluteLogoPath)) {
            Picasso.with(activity).load(R.drawable.default_head).into(ivHead);
        } else {
            Picasso.with(activity).load(user.absoluteLogoPath).error(R.drawable.default_head).into(ivHead);
        }
        // Nick first, name as fallback: a nickName of "" with a name of "A" shows "A".
        tvName.setText(TextUtils.isEmpty(user.nickName) ? user.name : user.nickName);
        tvMobile.setText(user.mobile);
    }
}

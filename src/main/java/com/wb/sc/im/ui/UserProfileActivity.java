/*
 * Shows a chat user's profile screen with a back button that closes it. The IM name comes from the
 * "username" extra and is looked up in ImHelper's contact list. The nick and avatar fall back to
 * the name and the default picture when there is no matching contact or its fields are empty.
 */
package com.wb.sc.im.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.im.ImHelper;

/**
 * A chat user's profile (extra "username", the IM name): nick and avatar as the contacts have them;
 * the name itself and the default avatar for a user they don't know.
 */
public class UserProfileActivity extends EaseBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ((TextView) findViewById(R.id.tvTopTextTitle)).setText(R.string.title_user_profile);
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String username = getIntent().getStringExtra("username");
        // user stays null when the contact list has no entry for this name, and both checks below
        // then use the fallbacks.
        EaseUser user = ImHelper.getInstance().getContactList().get(username);
        TextView nick = (TextView) findViewById(R.id.tv_userinfo_nick);
        // A contact with an empty nickname shows the raw IM name, just as an unknown user does.
        nick.setText(user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : username);
        ImageView avatar = (ImageView) findViewById(R.id.user_head_avatar);
        // An empty avatar URL would give Picasso nothing to load, so it is routed to the default
        // picture here. Picasso shows the same drawable while loading and when the load fails.
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            Picasso.with(this).load(user.getAvatar()).placeholder(R.drawable.em_default_avatar)
                    .error(R.drawable.em_default_avatar).into(avatar);
        } else {
            avatar.setImageResource(R.drawable.em_default_avatar);
        }
    }
}

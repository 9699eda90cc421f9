/*
 * Lists users from a search result so that the current user can send friend requests. Each row
 * shows a display name, an avatar, and either an already-added label or an add button. The
 * button's tag holds the row's IM user name, and a click passes that name to the AddFriendListener
 * set through setAddFriendListener. checkHasFriend decides the added state by scanning the IM
 * contact list each time a row is drawn. The listener must be set before any button is tapped,
 * because the click calls it without a check.
 */
package com.wb.sc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.entity.SearchBean;
import com.wb.sc.im.ImHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchAddFriendAdapter extends BaseAdapter {

    private List<SearchBean.Item> datas = new ArrayList<>();
    private Context context;
    private AddFriendListener addFriendListener;

    public SearchAddFriendAdapter(Context context, List<SearchBean.Item> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setAddFriendListener(AddFriendListener addFriendListener) {
        this.addFriendListener = addFriendListener;
    }

    /**
     * onSend receives the IM user name of the row whose button was tapped.
     */
    public interface AddFriendListener {
        void onSend(String username);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchAddFriendAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_addfriend, parent, false);
            holder = new SearchAddFriendAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchAddFriendAdapter.ViewHolder) convertView.getTag();
        }

        SearchBean.Item item = (SearchBean.Item) getItem(position);
        // The display name falls back in order from nickName to name, mobile, then id. For
        // example, an item with an empty nickName and a non-empty name shows the name.
        if (!TextUtils.isEmpty(item.nickName)) {
            holder.name.setText(item.nickName);
        } else if (!TextUtils.isEmpty(item.name)) {
            holder.name.setText(item.name);
        } else if (!TextUtils.isEmpty(item.mobile)) {
            holder.name.setText(item.mobile);
        } else {
            holder.name.setText(item.id);
        }

        if (!TextUtils.isEmpty(item.absoluteLogoPath)) {
            // Avatars are resized to 70x70. The catch only covers an exception thrown by the load
            // call itself and shows the default avatar instead; image loading that fails later is
            // not caught here.
            try {
                Picasso.with(context).load(item.absoluteLogoPath).resize(70, 70).into(holder.avatar);
            } catch (Exception e) {
                Picasso.with(context).load(R.drawable.em_default_avatar).resize(70, 70).into(holder.avatar);
            }
        } else {
            Picasso.with(context).load(R.drawable.em_default_avatar).resize(70, 70).into(holder.avatar);
        }

        // "已添加" replaces the add button when the user is already a contact. Both views are set in
        // either case, so a recycled row shows exactly one of them.
        if (checkHasFriend(item.imUserName)) {
            holder.tvStatus.setText("已添加");
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.indicator.setVisibility(View.GONE);
        } else {
            holder.tvStatus.setVisibility(View.GONE);
            holder.indicator.setVisibility(View.VISIBLE);
        }

        // The click reads the IM user name back from the button tag, so a null imUserName would
        // make toString throw inside onClick.
        holder.indicator.setTag(item.imUserName);
        holder.indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriendListener.onSend(v.getTag().toString());
            }
        });

        return convertView;
    }


    /**
     * Returns true only when username matches a contact in ImHelper's contact map that is neither
     * one of the four special entries nor on the EMClient blacklist. The method works on a clone
     * of the map when that map is a Hashtable. For any other map, or null, clonedUsers stays null
     * and the result is false. The whole map is also serialized to JSON and logged on every call,
     * which means on every row bind.
     */
    private boolean checkHasFriend(String username) {
        List<String> contactList = new ArrayList<>();
        Map<String, EaseUser> users = ImHelper.getInstance().getContactList();
        Logger.d("通讯录：" + new Gson().toJson(users));
        Map<String, EaseUser> clonedUsers = null;
        if (users instanceof Hashtable<?, ?>) {
            clonedUsers = (Map<String, EaseUser>) ((Hashtable<String, EaseUser>) users).clone();
        }

        contactList.clear();

        if (clonedUsers != null) {
            // 去除黑名单人
            Set<Map.Entry<String, EaseUser>> entries = clonedUsers.entrySet();
            // The blacklist is fetched once per call and then checked with List.contains against
            // each map key.
            List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
            for (Map.Entry<String, EaseUser> entry : entries) {
                // 跳过申请与通知、群组、聊天室和机器人条目
                if (!entry.getKey().equals("item_new_friends")
                        && !entry.getKey().equals("item_groups")
                        && !entry.getKey().equals("item_chatroom")
                        && !entry.getKey().equals("item_robots")) {
                    if (!blackList.contains(entry.getKey())) {
                        EaseUser user = entry.getValue();
                        // Compares the contact's own username, not the map key, with the row's IM
                        // user name and stops at the first match.
                        if (user.getUsername().equals(username)) {
                            return true;
                        }
                    }
                }

            }
        }

        return false;
    }

    /**
     * Holder filled by ButterKnife.bind from the annotated ids; getView stores it in the row tag
     * for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.indicator)
        Button indicator;
        @BindView(R.id.ll_user)
        RelativeLayout llUser;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

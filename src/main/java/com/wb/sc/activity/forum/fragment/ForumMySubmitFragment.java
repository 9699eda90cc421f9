/*
 * Shows the signed-in user's own forum posts in a pull-to-refresh list. Pages are fetched from the
 * server, parsed with Gson into a bean, and its items are fed to the list adapter. Refresh,
 * load-more and incoming forum events all go through getForumMySubmit. Each response replaces the
 * stored bean, whose offset and limit then decide the next page. Tapping a row clears its unread
 * comment count and opens the post detail screen.
 */
package com.wb.sc.activity.forum.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.forum.ForumDetailActivity;
import com.wb.sc.base.BaseFragment;
import com.wb.sc.entity.ForumMySubmitBean;
import com.wb.sc.event.EventForumComment;
import com.wb.sc.event.EventForumRefresh;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.EmojiPanelView.EmojiPanelView;
import com.wb.sc.widget.xlistview.XListView;

import okhttp3.Call;
import okhttp3.MediaType;

public class ForumMySubmitFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.emoji_panel_view)
    EmojiPanelView mEmojiPanelView;
    /**
     * Holds the last parsed page and is overwritten on every response that parses.
     * getForumMySubmit reads it to compute the next offset, and it stays null until the first
     * response arrives.
     */
    ForumMySubmitBean forumMySubmitBean;

    ForumMySubmitListAdapter forumMySubmitListAdapter;

    public static ForumMySubmitFragment newInstance() {
        ForumMySubmitFragment forumMySubmitFragment = new ForumMySubmitFragment();
        return forumMySubmitFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_forum_my_list;
    }

    @Override
    protected void init() {
        // The adapter must exist before initXListView attaches it, and the first page is requested
        // at offset 0.
        forumMySubmitListAdapter = new ForumMySubmitListAdapter(getActivity());
        initXListView();

        getForumMySubmit(true);
    }

    private void initXListView() {
        xListView.addFooterView(new ViewStub(getActivity()));
        xListView.setPullRefreshEnable(true);
        // Load-more starts disabled and is switched on only once a response returns at least one
        // item.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setAdapter(forumMySubmitListAdapter);
        xListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is not a data row, so positions shift down by one: position 1 maps to adapter
        // item 0, and a position equal to getCount() maps to the last item. Anything past that,
        // such as the footer added in initXListView, is ignored.
        if (i - 1 >= 0 && i <= forumMySubmitListAdapter.getCount()) {
            ForumMySubmitBean.Item item = forumMySubmitListAdapter.getItemDataByPosition(i - 1);

            // The unread count is cleared locally before the detail screen opens, so the row no
            // longer shows it when the user returns.
            item.setUnreadCommentCount(0);
            forumMySubmitListAdapter.notifyDataSetChanged();

            Intent intent = new Intent(getActivity(), ForumDetailActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // Both event types force a full reload from offset 0 rather than patching the existing
        // rows.
        if (object instanceof EventForumRefresh) {
            getForumMySubmit(true);
        } else if (object instanceof EventForumComment) {
            getForumMySubmit(true);
        }
    }

    @Override
    public void onRefresh() {
        getForumMySubmit(true);
    }

    @Override
    public void onLoadMore() {
        getForumMySubmit(false);
    }

    public void getForumMySubmit(final boolean isfresh) {
        // A refresh always asks for offset 0. A load-more asks for the offset after the last page:
        // a stored filter with offset 10 and limit 10 gives offset 20, and with no stored page it
        // falls back to 0.
        int position = 0;
        if (!isfresh) {
            if (forumMySubmitBean != null) {
                position = forumMySubmitBean.getListFilter().getOffset() + forumMySubmitBean.getListFilter().getLimit();
            }
        }

        // The page size sent is fixed at 10, while the next offset is built from the limit the
        // server returns in the list filter.
        String urlPath = String.format("/pr/api/v1/users/%s/posts/submit?limit=10&offset=%s", UserManager.getUserBean().id, Integer.valueOf(position));
        HttpUtils.build(getActivity())
                .load(urlPath)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        forumMySubmitBean = new Gson().fromJson(response, ForumMySubmitBean.class);
                        if (forumMySubmitBean == null) {
                            stop();
                            return;
                        }

                        // A refresh replaces the adapter's rows; a load-more appends to them.
                        if (isfresh) {
                            forumMySubmitListAdapter.clearAdd(forumMySubmitBean.getItems());
                        } else {
                            forumMySubmitListAdapter.add(forumMySubmitBean.getItems());
                        }

                        // An empty page turns load-more off, which stops paging until a later
                        // response has items.
                        setPullLoadEnable(forumMySubmitBean.getItems().size() > 0);
                        stop();
                    }
                });


    }

    /**
     * Ends both the refresh and load-more indicators one second later. The view is checked again
     * inside the runnable because unbinding may have set xListView to null in the meantime.
     */
    private void stop() {
        if (xListView != null) {
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (xListView != null) {
                        xListView.stopLoadMore();
                        xListView.stopRefresh();
                        xListView.setRefreshTime("刚刚");
                    }
                }
            }, 1000);
        }
    }

    /**
     * The null check covers calls that arrive after the view binding has been cleared.
     */
    private void setPullLoadEnable(boolean enable) {
        if (xListView != null) {
            xListView.setPullLoadEnable(enable);
        }
    }
}

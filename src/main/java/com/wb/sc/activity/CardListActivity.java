/*
 * Lists the signed-in user's bank cards and lets each one be unbound by swiping its row. The list
 * is requested in onResume, so it loads on first show and again on return from the add-card or
 * identity screens; a successful unbind also triggers a reload. The loading layout switches to its
 * empty state on a failed request, on a body that parses to null, or on an empty list. The add
 * button sends users whose real-name status is not 1 to identity verification and everyone else to
 * adding a card.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.sysset.AddCardActivity;
import com.wb.sc.activity.sysset.IdAuthActivity;
import com.wb.sc.adapter.CardListAdapter;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.BankCardBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.loading.LoadingLayout;

import java.util.ArrayList;

import okhttp3.Call;

public class CardListActivity extends BaseActivity implements SwipeMenuListView.OnMenuItemClickListener{

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.listView)
    SwipeMenuListView listview;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    CardListAdapter cardListAdapter;
    SwipeMenuCreator swipeMenuCreator;

    /**
     * Backing list given to the adapter; swipe-menu positions index into it to find the card
     * number to unbind.
     */
    ArrayList<BankCardBean> dataList=new ArrayList<>();
    @Override
    protected int getContentLayout() {
        return R.layout.activity_card_list;
    }

    @Override
    protected void init() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.add_car);
        tvTopTextTitle.setText("我的银行卡");

        cardListAdapter=new CardListAdapter(this,dataList);
        listview.setAdapter(cardListAdapter);
        // Success shows the list and Empty the empty or error state; the list is assumed to
        // have content until the first load returns.
        loadingLayout.setStatus(LoadingLayout.Success);
        initSwipeMenuCreator();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in init means every return to this screen sends a new request
        // for the card list.
        getBindCardList();
    }

    private void initSwipeMenuCreator() {

        // Each row gets exactly one red 90 dp item titled for unbinding, so index 0 in
        // onMenuItemClick is always that item.
        swipeMenuCreator=new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "unbind" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());


                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(SizeUtils.dp2px(90));
                // set item title
                openItem.setTitle("解绑");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        listview.setMenuCreator(swipeMenuCreator);
        listview.setSwipeDirection(1);
        listview.setOnMenuItemClickListener(this);
    }


    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // unbind
                unBindCard(dataList.get(position).bankCardNo);
                break;
        }
        // Returning false lets the swipe list close the open menu after the click.
        return false;
    }

    public void getBindCardList(){

        // The path embeds the current user's id; for example, id 42 gives
        // /pr/api/v1/users/42/bankCards.
        HttpUtils.build(CardListActivity.this).load(String.format("/pr/api/v1/users/%s/bankCards", UserManager.getUserBean().id))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int requestCode) {
                        super.onError(call, e, requestCode);
                        Logger.d("getBindCardList onError");
                        e.printStackTrace();
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    }

                    @Override
                    public void onResponse(String response, int requestCode) {
                        Logger.d("getBindCardList onResponse："+response);
                        Gson gson=new Gson();
                        // The body is read as a JSON array of cards; Gson returns null for an
                        // empty body, and the branch below handles that as the empty state.
                        ArrayList<BankCardBean> list=gson.fromJson(response,new TypeToken<ArrayList<BankCardBean>>(){}.getType());

                        if(list==null){
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }else{
                            // A non-null but empty array also shows the empty state, and the
                            // adapter still receives the list in this branch.
                            loadingLayout.setStatus(list.size() <= 0?LoadingLayout.Empty:LoadingLayout.Success);
                            cardListAdapter.addAll(list);
                        }
                    }
                });

    }

    public void unBindCard(String cardNo){
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        showProgressDialog();
        HttpUtils.build(CardListActivity.this).load(String.format("/pr/api/v1/users/%s/unbindBankCard", UserManager.getUserBean().id))
                .param("cardNo",cardNo)
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int requestCode) {
                        Logger.d("unBindCard onError");
                        e.printStackTrace();
                        dismissProgressDialog();
                        ToastUtils.showShort("解绑失败");
                    }

                    @Override
                    public void onResponse(String response, int requestCode) {
                        Logger.d("unBindCard onResponse："+response);
                        dismissProgressDialog();
                        ToastUtils.showShort("解绑成功");
                        // After a successful unbind the list is fetched again from the server
                        // rather than the row being removed locally.
                        getBindCardList();
                    }
                });
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // Any status other than 1 routes to identity verification instead of the add-card
                // screen.
                if(UserManager.getUserBean().realNameAuthStatus!=1){
                    Intent intent=new Intent(CardListActivity.this, IdAuthActivity.class);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(this, AddCardActivity.class));
                }

                break;
        }
    }
}

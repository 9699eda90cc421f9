/*
 * Shows the signed-in user's houses in the current community and is where they are added, edited
 * and removed. getHouse runs on every onResume, so the list reloads after returning from
 * CreateHouseActivity. Its parsed response is kept in houseBean and passed to HouseAdapter. The
 * adapter calls back onModifyClick and onDeleteClick with a row position. Editing opens
 * CreateHouseActivity with the row as JSON; deleting asks for confirmation, posts an unbind
 * request and then reloads the list.
 */
package com.wb.sc.activity.sysset;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.adapter.HouseAdapter;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.HouseBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.loading.LoadingLayout;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 我的房屋
 */

public class HouseListActivity extends BaseActivity implements HouseAdapter.HouseManagerClickListener {
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivTopImageTitle)
    ImageView ivTopImageTitle;
    @BindView(R.id.btnTopLeft)
    Button btnTopLeft;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.topBar)
    RelativeLayout topBar;

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Created in init with this activity as its click listener, so row actions come back to
     * onModifyClick and onDeleteClick.
     */
    HouseAdapter houseAdapter;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * The last parsed list response. onDeleteClick indexes into it, so its positions must match
     * what the adapter was last given.
     */
    HouseBean houseBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_house_list;
    }

    @Override
    protected void init() {
        ivLeft.setImageResource(R.drawable.back_new);
        tvTopTextTitle.setText("我的房屋");
        btnTopRight.setText("添加房屋");
        btnTopRight.setVisibility(View.VISIBLE);
        btnTopRight.setTextColor(Color.parseColor("#6EC2C7"));
        houseAdapter = new HouseAdapter(this, this);
        listView.setAdapter(houseAdapter);
        // Success shows the content; Empty is used below when loading fails or the list is
        // empty.
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here covers the first display and the return from CreateHouseActivity, which
        // closes itself after a save.
        getHouse();
    }

    @OnClick({ R.id.ivLeft, R.id.btnTopRight })
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.ivLeft:
            finish();
            break;
        case R.id.btnTopRight:
            Intent intent = new Intent(this, CreateHouseActivity.class);
            // An explicit false selects the add flow, which is also CreateHouseActivity's default.
            intent.putExtra("isModify", false);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    public void onModifyClick(int position) {
        Intent intent = new Intent(this, CreateHouseActivity.class);
        intent.putExtra("isModify", true);
        // The row is passed as JSON in the house extra, which CreateHouseActivity parses back into
        // a HouseBean.Item.
        intent.putExtra("house", new Gson().toJson(houseAdapter.getItem(position)));
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(final int position) {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("是否要删除该房屋？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Takes the item from houseBean rather than the adapter, relying on
                        // houseBean holding the list last loaded; position is final so this
                        // listener can read it.
                        deleteHosue(houseBean.getItem().get(position));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * 我的房屋列表
     */
    public void getHouse() {
        // The user id goes in the path and the community id in the query, both read from
        // UserManager at call time.
        showProgressDialog();
        String url = String.format("/pr/api/v1/users/%s/houses?communityId=%s", UserManager.getUserBean().id,
                UserManager.getUserBean().communityId);
        HttpUtils.build(this)
                .load(url)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        // A failed load shows the Empty state without clearing the adapter.
                        loadingLayout.setStatus(LoadingLayout.Empty);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d(response);
                        houseBean = new Gson().fromJson(response, HouseBean.class);
                        // A body that Gson parses to null, or one with no item list, is treated
                        // like a failed load.
                        if (houseBean != null && houseBean.getItem() != null) {
                            // An empty list is shown with Empty, the same as a failed load.
                            loadingLayout.setStatus(houseBean.getItem().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                            houseAdapter.clearAdd(houseBean.getItem());
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }

                    }
                });
    }

    /**
     * 删除房屋
     */
    private void deleteHosue(HouseBean.Item item) {
        showProgressDialog();
        String url = String.format("/pr/api/v1/users/%s/unbindHouse", UserManager.getUserBean().id);
        HttpUtils.build(this)
                .load(url)
                .param("houseId", item.getId())
                .param("userId", UserManager.getUserBean().id)
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On failure the list is left as it was and no message is shown.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        dismissProgressDialog();
                        // Emptying the adapter before the reload removes the deleted row at once;
                        // the list is then refilled only if getHouse succeeds.
                        houseAdapter.clearAdd(new ArrayList<HouseBean.Item>());
                        getHouse();
                    }
                });
    }
}

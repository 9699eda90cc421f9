/*
 * Community picker. The list is first filled from the communities cached in LoginManager and then
 * refreshed by a GET for the current user's communities; the parsed result replaces that shared
 * cache and the adapter's contents. Tapping a row asks for confirmation, and on confirm the screen
 * returns RESULT_OK with the row index in the "position" extra and closes. The adapter is filled
 * from LoginManager.communityBean.items each time, so the index refers to that list as last
 * loaded.
 */
package com.wb.sc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.adapter.MyCommuAdapter;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.CommunityBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.LoginManager;
import com.wb.sc.util.UserManager;

import okhttp3.Call;

public class MyCommListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private TextView tvTopTextTitle;
    private Button btn_logout;
    private ImageView ivHead;
    ListView listview;
    MyCommuAdapter myCommuAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_community;
    }

    @Override
    protected void init() {


        tvTopTextTitle = (TextView) findViewById(R.id.tvTopTextTitle);


        tvTopTextTitle.setText("小区选择");
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        listview = (ListView) findViewById(R.id.listview);
        listview.setOnItemClickListener(this);
        myCommuAdapter = new MyCommuAdapter(this, R.layout.item_comm);
        // Shows the cached entries at once, so the list is not empty while the request runs.
        // LoginManager.communityBean must be non-null here.
        myCommuAdapter.addAll(LoginManager.communityBean.items);
        listview.setAdapter(myCommuAdapter);

        getAllJoinCommunity();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showSelectDialog(position);
    }

    private void getAllJoinCommunity() {
        showProgressDialog();
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/users/%s/communities", UserManager.getUserBean().id))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d("getAllJoinCommunity onError");
                        e.printStackTrace();
                        // On failure only the progress dialog is hidden, and the list keeps the
                        // cached entries.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d("getAllJoinCommunity onResponse：" + response);
                        Gson gson = new Gson();
                        // The parsed response overwrites the shared cache, so later readers of
                        // LoginManager.communityBean see the new list.
                        LoginManager.communityBean = gson.fromJson(response, CommunityBean.class);
                        // Clearing before addAll stops the rows from appearing twice.
                        myCommuAdapter.clear();
                        myCommuAdapter.addAll(LoginManager.communityBean.items);
                        myCommuAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void showSelectDialog(final int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("温馨提示");
        alertDialog.setMessage("是否切换到所选社区?");
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                // Only the index is returned, so the caller must look it up in the same community
                // list.
                intent.putExtra("position",position);
                activity.setResult(RESULT_OK, intent);
                finish();
            }
        });
        alertDialog.create().show();
    }
}

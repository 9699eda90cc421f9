/*
 * Lets the user pick a car in two steps and returns the choice to the caller. The left indexed
 * list shows the brands from DataModel. Tapping a brand slides in a right panel listing that
 * brand's child models. Tapping a model sends "brand model" back as the activity result and closes
 * the screen. ParamProduct is set on the brand tap and read on the model tap. The panel is closed
 * either by touching the brand list or by pressing back.
 */
package com.wb.sc.activity.carselect;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.DataModel;
import com.wb.sc.widget.indexablerv.IndexableAdapter;
import com.wb.sc.widget.indexablerv.IndexableLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCartypeActivity extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    CarTypeAdapter mAdapter;

    @BindView(R.id.ll_right)
    LinearLayout llRight;

    @BindView(R.id.carList)
    ListView carList;

    CarListAdatpter carListAdatpter;

    /**
     * Name of the most recently tapped brand, later joined with the chosen model name in the
     * result.
     */
    String ParamProduct;
    String ParamCarType;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_carselect_list;
    }

    @Override
    protected void init() {
        ivLeft.setImageResource(R.drawable.back_new);
        tvTopTextTitle.setText("车型选择");
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CarTypeAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        carListAdatpter = new CarListAdatpter(this);
        carList.setAdapter(carListAdatpter);

        // The brands are supplied after the adapter is attached to the indexable layout.
        mAdapter.setDatas(DataModel.getCarEntities());

        indexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        indexableLayout.setCompareMode(1);

        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CarEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CarEntity entity) {
                llRight.setVisibility(View.VISIBLE);
                llRight.setAnimation(AnimationUtils.loadAnimation(SelectCartypeActivity.this, R.anim.car_select_in));
                // Replaces the panel's model list with the tapped brand's children, so models from
                // an earlier brand don't remain.
                carListAdatpter.clearAdd(entity.getChild());
                ParamProduct = entity.getName();

            }
        });

        mAdapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
            @Override
            public void onItemClick(View v, int currentPosition, String indexTitle) {
            }
        });
        indexableLayout.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // While the panel is showing, the touch that hides it is consumed by returning
                // true, so that same touch does not reach the brand list. Once the panel is
                // hidden, touches pass through normally.
                if (llRight.getVisibility() == View.VISIBLE) {
                    llRight.setVisibility(View.GONE);
                    llRight.setAnimation(AnimationUtils.loadAnimation(SelectCartypeActivity.this, R.anim.car_select_out));
                    return true;
                }
                return false;
            }
        });


        carList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: brand "X" and model "Y" give the result extra "car" = "X Y" with
                // RESULT_OK.
                CarEntity.Child model = (CarEntity.Child) carListAdatpter.getItem(i);
                ParamCarType = model.getName();
                Intent intent = new Intent();
                intent.putExtra("car", ParamProduct + " " + ParamCarType);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first; only a second back press, with the panel hidden, leaves
        // the screen.
        if (llRight.getVisibility() == View.VISIBLE) {
            llRight.setVisibility(View.GONE);
            llRight.setAnimation(AnimationUtils.loadAnimation(SelectCartypeActivity.this, R.anim.car_select_out));
        } else {
            super.onBackPressed();
        }
    }


    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        // The toolbar back icon finishes the screen directly, even when the panel is open, and
        // sets no result.
        finish();
    }


    //模拟数据
    private List<UserEntity> initDatas() {
        // Pairs names with phones by index, so the phone array needs at least as many entries as
        // the name array, otherwise get throws IndexOutOfBoundsException.
        List<UserEntity> datas = new ArrayList<>();
        List<String> names = Arrays.asList(getResources().getStringArray(R.array.contact_array));
        List<String> phones = Arrays.asList(getResources().getStringArray(R.array.mobile_array));
        for (int i = 0; i < names.size(); i++) {
            UserEntity contact = new UserEntity(names.get(i), phones.get(i));
            datas.add(contact);
        }
        return datas;
    }
}

/*
 * Lets the user add a house or edit one they already have. init reads the isModify extra and, when
 * editing, fills the form from a HouseBean.Item passed as JSON in the house extra. Three pickers
 * fill in house type, orientation and relation from the fixed arrays; the relation pick stores a
 * 1-based code in ParamRelate. Pressing the create button reads every field into the Param strings
 * and checks them in form order. It then sends either a POST to the community's bindHouse path or
 * a PUT to the house's own path, and closes the screen on success.
 */
package com.wb.sc.activity.sysset;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.HouseBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;

import java.util.Arrays;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 添加房屋
 */
public class CreateHouseActivity extends BaseActivity {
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

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.et_building_number)
    EditText etBuildingNumber;

    @BindView(R.id.et_unit_number)
    EditText etUnitNumber;

    @BindView(R.id.et_floor)
    EditText etFloor;

    @BindView(R.id.et_room_number)
    EditText etRoomNumber;

    @BindView(R.id.et_house_area)
    EditText etHouseArea;

    @BindView(R.id.tv_house_type)
    TextView tvHouseType;

    @BindView(R.id.tv_house_direct)
    TextView tvHouseDirect;

    @BindView(R.id.btn_create)
    Button btnCreate;

    @BindView(R.id.ll_house_type)
    LinearLayout llHouseType;

    @BindView(R.id.ll_house_direct)
    LinearLayout llHouseDirect;

    @BindView(R.id.tv_relate_type)
    TextView tvRelateType;

    @BindView(R.id.ll_relate_type)
    LinearLayout llRelateType;

    /**
     * Working copies of the form values. addHouse and updateHouse refill all seven strings from
     * the views just before validation, so a value set by a picker counts only through the text it
     * puts on screen.
     */
    private String ParamBuildingNumber, ParamUnitNumber, ParamFloor, ParamHouseNumber, ParamHouseType, ParamArea,
            ParamDirect;
    /**
     * Relation code sent as type. 0 means nothing is chosen and fails validation. A pick at index
     * i stores i + 1, so 1 and 2 map to relate[0] and relate[1].
     */
    private int ParamRelate;
    /**
     * The house being edited, parsed from the intent in init. It is set only when isModify is
     * true, and updateHouse needs it for the request path.
     */
    HouseBean.Item item;
    /**
     * Chooses between the add and update flows, both for the labels set in init and for what the
     * create button sends.
     */
    boolean isModify = false;

    /**
     * Labels offered by the house-type picker. The chosen label itself, not its index, ends up in
     * tvHouseType and is sent as houseType.
     */
    private String[] house = { "一室", "一室一厅", "两室一厅", "两室两厅", "三室一厅", "三室两厅", "四室两厅", "其他" };

    /**
     * Orientation labels. As with house, the selected text is what gets sent as orientation.
     */
    private String[] direct = { "朝东", "朝南", "朝西", "朝北", "东南朝向", "东北朝向", "西南朝向", "西北朝向", "南北通透", "东西通透", "其他" };

    /**
     * Order matters: the position in this array plus one is the type code. For example, picking
     * index 1 gives ParamRelate 2.
     */
    private String[] relate = { "租客", "业主" };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_house_add;
    }

    @Override
    protected void init() {
        ivLeft.setImageResource(R.drawable.back_new);
        tvTopTextTitle.setTextColor(getResources().getColor(R.color.textColor_activity_title));

        // Defaults to false, so a missing extra opens the add flow.
        isModify = getIntent().getBooleanExtra("isModify", false);
        if (isModify) {
            tvTopTextTitle.setText("更新房屋");
            btnCreate.setText("确认更新");
            // Expects the house extra to hold JSON for a HouseBean.Item, as
            // HouseListActivity.onModifyClick writes it.
            item = new Gson().fromJson(getIntent().getStringExtra("house"), HouseBean.Item.class);
            etBuildingNumber.setText(item.getBuildingNumber());
            etUnitNumber.setText(item.getUnitNumber());
            etFloor.setText(item.getFloor());
            etRoomNumber.setText(item.getHouseNumber());
            tvHouseType.setText(item.getHouseType());
            etHouseArea.setText(item.getArea());
            tvHouseDirect.setText(item.getOrientation());
            // Only codes 1 and 2 have a label. Any other type leaves ParamRelate at 0 and the
            // relation text blank, so saving is refused until a relation is picked. Example: type
            // 2 shows relate[1] and keeps ParamRelate at 2.
            if (item.getType() == 1 || item.getType() == 2) {
                tvRelateType.setText(relate[item.getType() - 1]);
                ParamRelate = item.getType();
            }
        } else {
            tvTopTextTitle.setText("添加房屋");
            btnCreate.setText("确认添加");
        }
    }

    @OnClick({ R.id.ivLeft, R.id.btn_create, R.id.ll_house_type, R.id.ll_house_direct, R.id.ll_relate_type })
    public void onViewClicked(View view) {
        // Runs for every handled click, so moving from an EditText to a picker or to submit closes
        // the keyboard first.
        hideSoftKeyboard();

        switch (view.getId()) {
        case R.id.ivLeft:
            finish();
            break;
        case R.id.btn_create:
            // The same button submits in both modes; isModify, set in init, picks which request is
            // sent.
            if (isModify) {
                updateHouse();
            } else {
                addHouse();
            }
            break;
        case R.id.ll_house_type:
            showHouseTypeSlelectDialog();
            break;
        case R.id.ll_house_direct:
            showHouseDirectSlelectDialog();
            break;
        case R.id.ll_relate_type:
            showHouseRelateSlelectDialog();
            break;
        default:
            break;
        }
    }

    private void showHouseTypeSlelectDialog() {
        // options1 is the row index in house, because setPicker is given that array as a single
        // column; option2 and options3 are not read.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                ParamHouseType = house[options1];
                tvHouseType.setText(ParamHouseType);
            }
        }).setContentTextSize(20).setDividerColor(Color.LTGRAY)
                .setSelectOptions(Color.TRANSPARENT).setBackgroundId(Color.parseColor("#66000000"))
                .build();
        // A single list gives a one-column picker whose rows follow the array order.
        pickerView.setPicker(Arrays.asList(house));
        pickerView.show();
    }

    private void showHouseDirectSlelectDialog() {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                ParamDirect = direct[options1];
                tvHouseDirect.setText(ParamDirect);
            }
        }).setContentTextSize(20).setDividerColor(Color.LTGRAY)
                .setSelectOptions(Color.TRANSPARENT).setBackgroundId(Color.parseColor("#66000000"))
                .build();
        pickerView.setPicker(Arrays.asList(direct));
        pickerView.show();
    }

    private void showHouseRelateSlelectDialog() {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Stores the code, not the label: row 0 gives 1 and row 1 gives 2.
                ParamRelate = options1 + 1;
                tvRelateType.setText(relate[options1]);
            }
        }).setContentTextSize(20).setDividerColor(Color.LTGRAY)
                .setSelectOptions(Color.TRANSPARENT).setBackgroundId(Color.parseColor("#66000000"))
                .build();
        pickerView.setPicker(Arrays.asList(relate));
        pickerView.show();
    }

    /**
     * Validates the form, then posts a new binding. On success the screen closes; when it was
     * opened from HouseListActivity, that screen's onResume then reloads the list.
     */
    private void addHouse() {
        ParamBuildingNumber = etBuildingNumber.getText().toString();

        ParamUnitNumber = etUnitNumber.getText().toString();

        ParamFloor = etFloor.getText().toString();

        ParamHouseNumber = etRoomNumber.getText().toString();

        // Read back from the TextViews, which hold either a picker choice or, when editing, the
        // stored value from init.
        ParamHouseType = tvHouseType.getText().toString();

        ParamArea = etHouseArea.getText().toString();

        ParamDirect = tvHouseDirect.getText().toString();

        // Checks run in form order and stop at the first empty value, so each press shows at most
        // one message. An unpicked relation is caught by ParamRelate <= 0.
        if (TextUtils.isEmpty(ParamBuildingNumber)) {
            ToastUtils.showShort("请输入楼号");
        } else if (TextUtils.isEmpty(ParamUnitNumber)) {
            ToastUtils.showShort("请输入单元号");
        } else if (TextUtils.isEmpty(ParamFloor)) {
            ToastUtils.showShort("请输入楼层");
        } else if (TextUtils.isEmpty(ParamHouseNumber)) {
            ToastUtils.showShort("请输入房号");
        } else if (TextUtils.isEmpty(ParamHouseType)) {
            ToastUtils.showShort("请选择户型");
        } else if (TextUtils.isEmpty(ParamArea)) {
            ToastUtils.showShort("请输入房屋面积");
        } else if (TextUtils.isEmpty(ParamDirect)) {
            ToastUtils.showShort("请选择房屋朝向");
        } else if (ParamRelate <= 0) {
            ToastUtils.showShort("请选择所属关系");
        } else {
            // The progress dialog is dismissed in both callbacks, so it closes on either outcome
            // of the request.
            showProgressDialog();
            // The community id goes into the path and the user id into the body; type is sent as
            // its decimal text, for example "2".
            HttpUtils.build(CreateHouseActivity.this)
                    .load(String.format("/pr/api/v1/communities/%s/bindHouse", UserManager.getUserBean().communityId))
                    .param("buildingNumber", ParamBuildingNumber)
                    .param("unitNumber", ParamUnitNumber)
                    .param("floor", ParamFloor)
                    .param("houseNumber", ParamHouseNumber)
                    .param("houseType", ParamHouseType)
                    .param("area", ParamArea)
                    .param("orientation", ParamDirect)
                    .param("userId", UserManager.getUserBean().id)
                    .param("type", ParamRelate + "")
                    .postString(new CustomCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            // A non-empty errorMessage is shown in place of the generic failure
                            // text.
                            if (!TextUtils.isEmpty(errorMessage)) {
                                ToastUtils.showShort(errorMessage);
                            } else {
                                ToastUtils.showShort("添加失败");
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissProgressDialog();
                            finish();
                            ToastUtils.showShort("添加成功");
                        }
                    });
        }
    }

    /**
     * Same reading and checks as addHouse, but it sends a PUT with a JSON content type. It depends
     * on item from init, so it is only reached when isModify is true.
     */
    private void updateHouse() {
        ParamBuildingNumber = etBuildingNumber.getText().toString();

        ParamUnitNumber = etUnitNumber.getText().toString();

        ParamFloor = etFloor.getText().toString();

        ParamHouseNumber = etRoomNumber.getText().toString();

        ParamHouseType = tvHouseType.getText().toString();

        ParamArea = etHouseArea.getText().toString();

        ParamDirect = tvHouseDirect.getText().toString();

        if (TextUtils.isEmpty(ParamBuildingNumber)) {
            ToastUtils.showShort("请输入楼号");
        } else if (TextUtils.isEmpty(ParamUnitNumber)) {
            ToastUtils.showShort("请输入单元号");
        } else if (TextUtils.isEmpty(ParamFloor)) {
            ToastUtils.showShort("请输入楼层");
        } else if (TextUtils.isEmpty(ParamHouseNumber)) {
            ToastUtils.showShort("请输入房号");
        } else if (TextUtils.isEmpty(ParamHouseType)) {
            ToastUtils.showShort("请选择户型");
        } else if (TextUtils.isEmpty(ParamArea)) {
            ToastUtils.showShort("请输入房屋面积");
        } else if (TextUtils.isEmpty(ParamDirect)) {
            ToastUtils.showShort("请选择房屋朝向");
        } else if (ParamRelate <= 0) {
            ToastUtils.showShort("请选择所属关系");
        } else {
            showProgressDialog();
            // The path is built from the edited house's id rather than the community id.
            HttpUtils.build(CreateHouseActivity.this)
                    .load(String.format("/pr/api/v1/houses/%s", item.getId()))
                    .param("buildingNumber", ParamBuildingNumber)
                    .param("unitNumber", ParamUnitNumber)
                    .param("floor", ParamFloor)
                    .param("houseNumber", ParamHouseNumber)
                    .param("houseType", ParamHouseType)
                    .param("area", ParamArea)
                    .param("orientation", ParamDirect)
                    .param("userId", UserManager.getUserBean().id)
                    .contentType(MediaType.parse("application/json; charset=utf-8"))
                    .put(new CustomCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            if (!TextUtils.isEmpty(errorMessage)) {
                                ToastUtils.showShort(errorMessage);
                            } else {
                                ToastUtils.showShort("添加失败");
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissProgressDialog();
                            finish();
                            ToastUtils.showShort("更新成功");
                        }
                    });
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}

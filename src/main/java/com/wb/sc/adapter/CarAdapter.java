/*
 * Shows a user's cars row by row (brand, number, bind time) and lets the user unbind one. Tapping
 * a row's unbind text opens a confirm dialog. Its positive button sends an HTTP DELETE for that
 * car's id and reports the outcome to the UnbindCallback the owner set. The adapter keeps the
 * caller's list object as is and never removes the car itself, so the owner must change the list
 * and refresh the view. setUnbindCallback must be called before any delete finishes, because both
 * result handlers call unbindCallback directly.
 */
package com.wb.sc.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.entity.CarBindBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.ProgressDialogTools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CarAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this with the caller's list, so the adapter reads that same list
     * object and the initializer's empty list is discarded.
     */
    private List<CarBindBean.Car> datas = new ArrayList<>();

    public CarAdapter(Context context, List<CarBindBean.Car> datas) {
        this.context = context;
        this.datas = datas;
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder ;
        // A recycled row brings its holder as the tag, so the view lookups run only when a row is
        // first inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_car, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final CarBindBean.Car car = (CarBindBean.Car) getItem(position);

        // Shows the 1-based position with a leading zero: position 0 shows "01", and position 11
        // shows "012".
        holder.tvIndex.setText("0" + (position + 1));
        holder.tvType.setText(car.brand);
        holder.tvCarNumber.setText(car.number);
        holder.tvBindTime.setText(car.createTime);
        // The listener is replaced on every bind, so a recycled row always unbinds the car it now
        // shows, not the car it was first inflated for.
        holder.tvUnbind.setOnClickListener((v) -> {
            showWarningDialog(car);
        });
        return view;
    }

    /**
     * 解绑车辆提示框
     */
    private void showWarningDialog(CarBindBean.Car car) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示")
                .setMessage("是否要解绑该车辆？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteCar(car);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void deleteCar(CarBindBean.Car car) {
        // Both result handlers dismiss this spinner, so it closes whether the request succeeds or
        // fails.
        ProgressDialogTools.showCircleProgress(context, "");
        // Builds the path from the car id (id 42 gives /pr/api/v1/cars/42) and adds the header
        // that headerToken supplies before sending the DELETE.
        HttpUtils.build(context).load(String.format("/pr/api/v1/cars/%s", car.id)).headerToken().delete(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e("deleteCar fail:" + e.getMessage());
                ProgressDialogTools.dismiss();
                unbindCallback.unBindFail(code);
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d("deleteCar success：" + response);
                ProgressDialogTools.dismiss();
                unbindCallback.unBindSuccess();
            }
        });
    }

    /**
     * Package-private and set by the owner through setUnbindCallback; both delete handlers call
     * it.
     */
    UnbindCallback unbindCallback;

    public void setUnbindCallback(UnbindCallback unbindCallback) {
        this.unbindCallback = unbindCallback;
    }

    /**
     * Carries the result of deleteCar back to the owner, because the adapter does not change its
     * list or redraw after a delete.
     */
    public interface UnbindCallback {
        void unBindSuccess();

        void unBindFail(int id);
    }

    /**
     * Holds a row's views; ButterKnife.bind fills them through CarAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.tv_index) TextView tvIndex;
        @BindView(R.id.tv_type) TextView tvType;
        @BindView(R.id.tv_car_number) TextView tvCarNumber;
        @BindView(R.id.tv_bind_time) TextView tvBindTime;
        @BindView(R.id.tv_unbind) TextView tvUnbind;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

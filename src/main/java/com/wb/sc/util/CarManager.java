/*
 * Lazily created singleton that caches the user's bound cars. getCarData fetches them for the
 * current UserManager user's id and stores the result before calling back, and setCarBindBean lets
 * screens replace the cache directly. getSize reads whichever value was stored last.
 */
package com.wb.sc.util;

import android.content.Context;

import com.google.gson.Gson;
import com.wb.sc.entity.CarBindBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;

import okhttp3.Call;

/**
 * The user's bound cars as last fetched (car list, car creation) and the request that refreshes
 * them.
 */
public class CarManager {
    /**
     * The instance is created on the first getInstance call and kept for the process.
     */
    private static CarManager INSTANCE;
    private CarBindBean carBindBean;

    public interface RequestCarCallback {
        void onSuccess(CarBindBean carBindBean);

        void onFail();
    }

    public static CarManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CarManager();
        }
        return INSTANCE;
    }

    public CarBindBean getCarBindBean() {
        return carBindBean;
    }

    /**
     * Replaces the cache outright; getSize and getCarBindBean reflect the new value at once.
     */
    public void setCarBindBean(CarBindBean carBindBean) {
        this.carBindBean = carBindBean;
    }

    /** The number of bound cars (0 before the first fetch). */
    public int getSize() {
        return carBindBean == null || carBindBean.items == null ? 0 : carBindBean.items.size();
    }

    /** GET users/{uid}/cars, stored here, then the callback. */
    public void getCarData(Context context, final RequestCarCallback callback) {
        HttpUtils.build(context)
                .load(String.format("/pr/api/v1/users/%s/cars", UserManager.getUserBean().id))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base CustomCallback handling runs first, then the caller is told the
                        // fetch failed; the cache keeps its old value.
                        super.onError(call, e, id);
                        callback.onFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CarBindBean bean = new Gson().fromJson(response, CarBindBean.class);
                        // An unparsable answer (Gson returns null) or one without items counts as
                        // a failure, and the previous cache is left as it was.
                        if (bean == null || bean.items == null) {
                            callback.onFail();
                            return;
                        }
                        // The bean is stored before onSuccess so the callback can already read it
                        // through getCarBindBean or getSize.
                        carBindBean = bean;
                        callback.onSuccess(bean);
                    }
                });
    }
}

/*
 * Turns an HTTP response into a BannerBean. The body is read once as text, logged under an
 * announcement prefix and parsed by Gson; onResponse and onError are left to subclasses.
 */
package com.wb.sc.http;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.entity.BannerBean;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class BannerCallback extends Callback<BannerBean> {
    @Override
    public BannerBean parseNetworkResponse(Response response, int id) throws Exception {
        String result = response.body().string();
        Logger.d("公告："+result);
        BannerBean shareResultBean = new Gson().fromJson(result, BannerBean.class);
        return shareResultBean;
    }
}

/*
 * Posts a community search to "/pr/api/v1/communities/search" with a SearchCommOption built from
 * course and ids. The raw response string goes to callback.success, and the exception message goes
 * to callback.error. The method returns at once, and results arrive only through the callback.
 */
package com.wb.sc.city;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.wb.sc.entity.SearchCommOption;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.DataCallback;
import com.wb.sc.http.HttpUtils;

import java.util.List;

import okhttp3.Call;

public class CommunityManager {
    public static void getCommunityData(Context context, String course, List<String> ids,DataCallback callback) {

        HttpUtils.build(context).load("/pr/api/v1/communities/search")
                .postString(new CustomCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                       callback.success(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Logger.i("getCommunityData: onError:");
                        // getMessage can be null, so error handlers must accept a null string.
                        callback.error(e.getMessage());
                    }
                }, new SearchCommOption(course, ids));
    }

}

/*
 * Lists the supported credit cards from a bundled JSON asset. init first parses the asset into
 * cardBeanArrayList, then wraps that list in CardSurportAdapter and attaches it to the bound
 * ListView.
 */
package com.wb.sc.fragment;

import android.content.res.AssetManager;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wb.sc.MainApplication;
import com.wb.sc.R;
import com.wb.sc.adapter.CardSurportAdapter;
import com.wb.sc.base.BaseFragment;
import com.wb.sc.entity.SurportCardBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class XinyongkaFragment extends BaseFragment{
    public  static  XinyongkaFragment newInstance(){

        return   new  XinyongkaFragment();
    }
    @BindView(R.id.list)
    ListView list;
    CardSurportAdapter cardSurportAdapter;
    ArrayList<SurportCardBean> cardBeanArrayList = new ArrayList<>();


    @Override
    public int getContentLayout() {
        return R.layout.fragment_surport_list;
    }
    @Override
    protected void init() {
        // This must run first: the parse replaces cardBeanArrayList with a new list object, so an
        // adapter built earlier would keep the empty initial list.
        initCarCity();
        cardSurportAdapter = new CardSurportAdapter(getActivity(),cardBeanArrayList);
        list.setAdapter(cardSurportAdapter);
    }

    /**
     * 从assets中读取支持的信用卡列表
     */
    public void initCarCity() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = MainApplication.getInstance().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("xinyongka.json")));
            String line;
            // Lines are joined without separators. JSON parsing accepts this because line breaks
            // are only whitespace between tokens.
            while ((line = bf.readLine()) != null)
                stringBuilder.append(line);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The TypeToken subclass keeps the generic element type at runtime, and Gson builds an
        // ArrayList for a List target, so the assignment holds. If the read fails before any text
        // arrives, the string is empty and Gson returns null.
        cardBeanArrayList = new Gson().fromJson(stringBuilder.toString(), new TypeToken<List<SurportCardBean>>() {
        }.getType());
    }
}

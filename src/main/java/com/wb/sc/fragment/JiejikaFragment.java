/*
 * Shows a list of cards read from the bundled asset "jiejika.json". init first parses the asset
 * with Gson into cardBeanArrayList and then builds the adapter over that list, so initCarCity must
 * run before the adapter is made.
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

public class JiejikaFragment extends BaseFragment {
    @BindView(R.id.list)
    ListView list;


    public static JiejikaFragment newInstance() {
        return new JiejikaFragment();
    }

    ArrayList<SurportCardBean> cardBeanArrayList = new ArrayList<SurportCardBean>();
    CardSurportAdapter cardSurportAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_surport_list;
    }

    @Override
    protected void init() {

        // Must come before the adapter is built, because initCarCity replaces cardBeanArrayList
        // with a new list; an adapter made earlier would keep the empty initial list.
        initCarCity();
        cardSurportAdapter = new CardSurportAdapter(getActivity(), cardBeanArrayList);
        list.setAdapter(cardSurportAdapter);
    }

    public void initCarCity() {
        StringBuilder builder = new StringBuilder();
        // 读取 assets 中的卡片列表
        try {
            AssetManager am = MainApplication.getInstance().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(am.open("jiejika.json")));
            String line;
            while ((line = bf.readLine()) != null) {

                // Lines are joined without separators, which JSON parsing tolerates.
                builder.append(line);
            }
        } catch (IOException e) {
            // If reading fails, builder holds what was read so far, possibly nothing, and Gson
            // returns null for empty input, which the field then holds.
            e.printStackTrace();
        }

        Gson gson = new Gson();
        // TypeToken keeps the generic List<SurportCardBean> type that erasure would otherwise
        // lose, so each element becomes a SurportCardBean.
        cardBeanArrayList = gson.fromJson(builder.toString(), new TypeToken<List<SurportCardBean>>() {
        }.getType());

    }
}

/*
 * Keeps its own copy of the search results, and each addDatas call replaces the whole copy. Each
 * row shows a POI's title and snippet.
 */
package com.wb.sc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.wb.sc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the community map's search popup: the signed communities' POIs, name and address.
 * addDatas replaces the rows, since the map hands it its whole POI list each time.
 */
public class SearchAleadyEnteredCommunityAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Owned by the adapter, so later changes to the caller's list don't reach the rows.
     */
    private final List<PoiItem> datas = new ArrayList<>();

    public SearchAleadyEnteredCommunityAdapter(Context context) {
        mContext = context;
    }

    public void addDatas(List<PoiItem> items) {
        // Copied before clearing, so a caller's list is taken as it was at the call.
        List<PoiItem> copy = new ArrayList<>(items);
        datas.clear();
        datas.addAll(copy);
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the results, e.g. when the search text is cleared.
        datas.clear();
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_map_search, parent, false);
        }
        PoiItem item = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(item.getSnippet());
        return convertView;
    }
}

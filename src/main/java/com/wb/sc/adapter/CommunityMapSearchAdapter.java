/*
 * Adapts one list to search rows in two modes: map POIs with name and address, or community
 * SiteBeans with name only. sourceType picks the cast done in getView, so the list's elements and
 * the mode have to agree. clearAdd and clearData change the list in place and then redraw the
 * rows.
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
import com.wb.sc.city.SiteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the map screens' search lists: AMap POIs (name and address) or signed communities
 * (SiteBean, name). The rows are the list handed in, so a caller may change it and call
 * notifyDataSetChanged.
 */
public class CommunityMapSearchAdapter extends BaseAdapter {
    public static final int SOURCE_TYPE_POI = 0;
    public static final int SOURCE_TYPE_SITE = 1;

    private final Context mContext;
    /**
     * Raw type, because it holds either PoiItem or SiteBean depending on sourceType.
     */
    private final List mDatas;
    private int sourceType = SOURCE_TYPE_POI;

    public CommunityMapSearchAdapter(Context context, List<?> datas) {
        mContext = context;
        mDatas = datas;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * This does not redraw the list; the caller must switch the data to the matching type before
     * the next getView, or the cast fails.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void clearAdd(List<?> datas) {
        // Copying first keeps things working when the argument is mDatas itself, which clear would
        // otherwise empty before addAll.
        List<?> copy = new ArrayList<>(datas);
        mDatas.clear();
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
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
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView address = (TextView) convertView.findViewById(R.id.tv_address);
        // Both branches set the address visibility, because a recycled row may come from the other
        // mode.
        if (sourceType == SOURCE_TYPE_POI) {
            PoiItem item = (PoiItem) mDatas.get(position);
            name.setText(item.getTitle());
            address.setText(item.getSnippet());
            address.setVisibility(View.VISIBLE);
        } else {
            name.setText(((SiteBean) mDatas.get(position)).getName());
            address.setVisibility(View.GONE);
        }
        return convertView;
    }
}

/*
 * Manages a grid of up to nine local images. It keeps file paths in mList and adds a trailing
 * "add" cell while fewer than nine paths are held. Each cell is inflated fresh and shows either
 * the picture at its path with a delete button or, after the last path, the add icon. Delete taps
 * report the cell's position to the listener set through setDeletClickListener. clearAddAll and
 * addAll ignore a null list.
 */
package com.wb.sc.activity.houserental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.wb.sc.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HouserentalPicGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList = new ArrayList<String>();
    private LayoutInflater inflater;

    public HouserentalPicGridAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    OnDeletClickListener deletClickListener;

    public interface OnDeletClickListener {
        public void delete(int pos);
    }

    public void setDeletClickListener(OnDeletClickListener listener) {
        this.deletClickListener = listener;
    }

    /**
     * 只接受新数据
     *
     * @param list
     */
    public void clearAddAll(List<String> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 往原数据中添加新数据
     *
     * @param list
     */
    public void addAll(List<String> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is the number of paths plus one add cell, capped at nine. With 3 paths it is 4
        // and with 8 paths it is 9; with 9 paths the sum of 10 is over the cap, so only the 9
        // image cells show.
        int count = mList == null ? 1 : mList.size() + 1;
        return count > 9 ? mList.size() : count;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for image cells. The add cell's position equals mList.size(), which is
        // outside the list.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new cell and sets up its visibility
        // from scratch.
        View view =inflater.inflate(R.layout.item_selectpic, parent, false);
        ImageView m_iv = (ImageView) view.findViewById(R.id.pic_iv);
        ImageView delete_iv = (ImageView) view.findViewById(R.id.iv_delete);
        RelativeLayout add_rl=(RelativeLayout) view.findViewById(R.id.rl_add);
        ImageView iv_add=(ImageView) view.findViewById(R.id.iv_add);
        if (position < mList.size()) {
            String path = mList.get(position);
            Picasso.with(mContext).load(new File(path)).into(m_iv);
            m_iv.setVisibility(View.VISIBLE);
            delete_iv.setVisibility(View.VISIBLE);
            iv_add.setVisibility(View.GONE);
            // The position is kept in the tag and read back on click, so the listener gets the
            // cell index, which is also the index into mList.
            delete_iv.setTag(position);
            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, tapping delete does nothing.
                    if (deletClickListener != null) {
                        deletClickListener.delete(Integer.parseInt(view.getTag().toString()));
                    }
                }
            });
        } else {
            m_iv.setVisibility(View.GONE);
            delete_iv.setVisibility(View.GONE);
            iv_add.setVisibility(View.VISIBLE);
        }
        return view;
    }
}

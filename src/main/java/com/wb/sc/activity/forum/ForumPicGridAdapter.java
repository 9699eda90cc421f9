package com.wb.sc.activity.forum;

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

/**
 * 选择照片类
 */
public class ForumPicGridAdapter extends BaseAdapter {

	private List<String> mList = new ArrayList<String>();
	private Context mContext;
	private LayoutInflater inflater;
	OnDeletClickListener deletClickListener;
	private boolean isVideoImage = false;

	public ForumPicGridAdapter(Context context) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(mContext);
	}


	public void setVideoImage(boolean videoImage) {
		isVideoImage = videoImage;
	}

	public interface OnDeletClickListener {
		void delete(int position);
	}

	public void setDeletClickListener(OnDeletClickListener deletClickListener) {
		this.deletClickListener = deletClickListener;
	}

	public void clearAddAll(List<String> mList) {
		if (mList != null) {
			this.mList.clear();
			this.mList.addAll(mList);
			this.notifyDataSetChanged();
		}
	}

	public void add(String path) {
		mList.add(path);
	}

	public void addAll(List<String> mList) {
		if (mList != null) {
			this.mList.addAll(mList);
			this.notifyDataSetChanged();
		}
	}

	public void clear() {
		mList.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (isVideoImage){
			return mList == null  ? 0 : mList.size();
		}

		return mList == null  ? 1 : mList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_selectpic, parent,
				false);
		ImageView pic = (ImageView) view.findViewById(R.id.pic_iv);
		ImageView delete = (ImageView) view.findViewById(R.id.iv_delete);
		RelativeLayout rl_add = (RelativeLayout) view.findViewById(R.id.rl_add);
		ImageView iv_add = (ImageView) view.findViewById(R.id.iv_add);
		if (position <= mList.size() - 1) {
			String path = mList.get(position);
			Picasso.with(mContext).load(new File(path)).into(pic);
			pic.setVisibility(View.VISIBLE);
			delete.setVisibility(View.VISIBLE);
			iv_add.setVisibility(View.GONE);
			delete.setTag(position);
			delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (deletClickListener != null){
						deletClickListener.delete(Integer.parseInt(v.getTag()
								.toString()));
					}
				}
			});
		} else {
			pic.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
			iv_add.setVisibility(isVideoImage? View.GONE:View.VISIBLE);
		}
		return view;
	}

}

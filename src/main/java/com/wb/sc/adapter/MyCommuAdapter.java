/*
 * Lists communities by name and address and shows the logo image only on the row whose id equals
 * the current user's communityId. Rows are read from ArrayAdapter's own storage, which the caller
 * fills through its add methods. The resource id passed in is stored, but every row is inflated
 * from item_comm.
 */
package com.wb.sc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.entity.CommunityBean;
import com.wb.sc.util.UserManager;

public class MyCommuAdapter extends ArrayAdapter<CommunityBean.Items> {
    private int mResourceId;
    private Context mContext;

    LayoutInflater inflater;

    public MyCommuAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        mContext = context;
        mResourceId = textViewResourceId;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommunityBean.Items fruit = getItem(position);
        // Inflates a new row on every call and ignores convertView, so no row view is ever reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comm, null);
        TextView name = (TextView)view.findViewById(R.id.tv_name);
        TextView address =(TextView) view.findViewById(R.id.tv_address);
        ImageView select = (ImageView)view.findViewById(R.id.iv_logo);
        name.setText(fruit.getName());
        address.setText(fruit.getAddress());
        // Requires UserManager to hold a user whose communityId is non-null. Both branches set the
        // visibility, so every row's mark matches its own item.
        if(UserManager.getUserBean().communityId.equals(fruit.id)){
            select.setVisibility(View.VISIBLE);
        }else{
            select.setVisibility(View.GONE);
        }
        return view;
    }
}

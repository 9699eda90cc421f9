/*
 * Shows one centred title in a large TextView built in code; newInstance passes the title in
 * through the arguments bundle.
 */
package com.wb.sc.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TextFragment extends Fragment {
    public static final String BUNDLE_TITLE = "title";

    private String mTitle = "DefaultValue";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bn = getArguments();
        if (bn != null) {
            // The default is replaced only when arguments exist. A bundle without the title key
            // yields null, and the TextView then shows empty text.
            mTitle = bn.getString(BUNDLE_TITLE);
        }
        TextView tv = new TextView(getActivity());
        tv.setText(mTitle);
        tv.setTextSize(30);
        // 10*5 gives 50 raw pixels of padding on each side, not dp; the text size of 30 is in sp.
        tv.setPadding(10*5, 10*5, 10*5, 10*5);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return tv;
    }

    /**
     * 创建带标题参数的实例
     */
    public static TextFragment newInstance(String title) {
        Bundle bn = new Bundle();
        bn.putString(BUNDLE_TITLE, title);
        TextFragment fragment = new TextFragment();
        fragment.setArguments(bn);
        return fragment;
    }
}

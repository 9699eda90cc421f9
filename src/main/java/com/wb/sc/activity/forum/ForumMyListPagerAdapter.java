package com.wb.sc.activity.forum;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wb.sc.activity.forum.fragment.ForumCommentReplyToMeFragment;
import com.wb.sc.activity.forum.fragment.ForumMySubmitFragment;

import java.util.ArrayList;
import java.util.List;

public class ForumMyListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList;

    ForumCommentReplyToMeFragment replyToMeFragment;
    ForumMySubmitFragment mySubmitFragment;

    public ForumMyListPagerAdapter(FragmentManager fm, List<String> titleList) {
        super(fm);
        replyToMeFragment = ForumCommentReplyToMeFragment.newInstance();
        mySubmitFragment = ForumMySubmitFragment.newInstance();
        fragments.add(replyToMeFragment);
        fragments.add(mySubmitFragment);
        this.titleList = titleList;
    }

    public void refresh(int position){
        if (position == 0){
            replyToMeFragment.getForumComment(true);
        }else{
            mySubmitFragment.getForumMySubmit(true);
        }
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }



    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

}

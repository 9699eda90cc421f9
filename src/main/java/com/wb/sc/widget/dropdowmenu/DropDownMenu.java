/*
 * Stacks the tab row, a one-pixel divider and a FrameLayout. setDropDownMenu fills that frame with
 * three layers: the content at index 0, the mask at 1 and the popup frame at 2, so an open popup
 * and the mask are drawn over the content. current_tab_position is the one record of which tab is
 * open, and switchMenu, closeMenu and the tab text setters all key off it. hasSelected decides
 * which color a tab keeps once it is closed. The mask and popup frame exist only after
 * setDropDownMenu has run.
 */
package com.wb.sc.widget.dropdowmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单：一排标签，点击标签在内容上方展开对应的筛选视图，再点一次或点遮罩收起。
 * 内容视图放在 FrameLayout 中。已选中筛选的标签（setCureentTabHasSelected）收起后仍保留选中颜色。
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Used for the open tab, and for closed tabs whose filter has been marked as selected.
     */
    private static final int TEXT_SELECTED = Color.parseColor("#3CBCA3");
    private static final int TEXT_UNSELECTED = Color.parseColor("#666666");

    //顶部标签栏
    private LinearLayout tabMenuView;
    //内容、遮罩和弹出视图的容器
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    //当前展开的标签，-1 为都收起
    private int current_tab_position = -1;
    /**
     * Empty until setup, so setCureentTabHasSelected ignores every index before the tabs exist.
     */
    private boolean[] hasSelected = new boolean[0];

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View underLine = new View(context);
        underLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 初始化：标签文字、每个标签对应的弹出视图（个数相同）和内容视图
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // The sizes must match because switchMenu treats tab index i as popup child index i.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }
        hasSelected = new boolean[tabTexts.size()];
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        // Index 0 places the content below the mask and the popups.
        containerView.addView(contentView, 0);

        maskView = new View(getContext());
        // A translucent grey mask; tapping it closes the menu.
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        containerView.addView(maskView, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // The popup frame wraps its height, so the popup covers the top of the content and the
        // mask dims the rest.
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View popupView : popupViews) {
            popupView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupView.setBackgroundColor(Color.WHITE);
            // Each popup stays hidden until its tab opens, and their order follows tabTexts.
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView);
        }
    }

    private void addTab(String text, final int index) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(TEXT_UNSELECTED);
        tab.setText(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(index);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the row.
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    /**
     * 改变当前展开标签的文字
     */
    public void setTabText(String text) {
        // Only the open tab changes; while the menu is closed the call does nothing.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setText(text);
        }
    }

    /**
     * 改变当前展开标签的文字颜色，如 "#3CBCA3"
     */
    public void setTabTextColor(String color) {
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 记录标签是否选中了筛选条件，选中的标签收起后保持选中颜色
     */
    public void setCureentTabHasSelected(int index, boolean selected) {
        // An index outside the tabs is ignored.
        if (index >= 0 && index < hasSelected.length) {
            hasSelected[index] = selected;
        }
    }

    /**
     * 收起菜单
     */
    public void closeMenu() {
        if (current_tab_position != -1) {
            TextView tab = (TextView) tabMenuView.getChildAt(current_tab_position);
            // Closing restores the color from hasSelected, replacing any color set through
            // setTabTextColor while the tab was open.
            tab.setTextColor(hasSelected[current_tab_position] ? TEXT_SELECTED : TEXT_UNSELECTED);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            // -1 marks that no tab is open.
            current_tab_position = -1;
        }
    }

    /**
     * 菜单是否展开
     */
    public boolean isShowing() {
        return current_tab_position != -1;
    }

    /**
     * 点击标签：展开它的弹出视图，已展开则收起
     */
    private void switchMenu(int index) {
        // A second tap on the open tab closes it.
        if (current_tab_position == index) {
            closeMenu();
            return;
        }
        // The previous tab is closed first, which resets its color before the new tab is marked.
        closeMenu();
        current_tab_position = index;
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            // Only the child whose index matches is shown: for tab 2, child 2 becomes visible and
            // the others are hidden.
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        ((TextView) tabMenuView.getChildAt(index)).setTextColor(TEXT_SELECTED);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    private int dp(float value) {
        // Truncates to whole pixels: at density 1.5, the 44dp tab row becomes 66 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

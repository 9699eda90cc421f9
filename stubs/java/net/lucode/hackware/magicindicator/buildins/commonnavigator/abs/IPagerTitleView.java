/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served: a small
 * working tab strip over a ViewPager.
 * IPagerTitleView: a tab title, told when it is selected or not.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}

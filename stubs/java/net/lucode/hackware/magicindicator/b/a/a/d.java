/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served, under the
 * shortened names the app calls: a small working tab strip over a ViewPager.
 * b.a.a.d = IPagerTitleView: a tab title, told when it is selected or not.
 */
package net.lucode.hackware.magicindicator.b.a.a;

public interface d {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}

/*
 * Serves a caller-supplied list of banner fragments to a pager. The page count is the list size,
 * and each position returns the fragment stored at that index, so the caller fills and owns the
 * list.
 */
package uni.UNI2A0D0ED.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import uni.UNI2A0D0ED.ui.commodity.CommodityDetailBannerFragment;

/**
 * 描述：详情适配器。
 */
public class CommodityBannerAdapter extends FragmentPagerAdapter {
    private List<CommodityDetailBannerFragment> fragments;

    public CommodityBannerAdapter(FragmentManager fm, List<CommodityDetailBannerFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

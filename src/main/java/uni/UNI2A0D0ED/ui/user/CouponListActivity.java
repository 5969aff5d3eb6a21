package uni.UNI2A0D0ED.ui.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.widget.NoScrollViewPager;

/**
 * 我的优惠券：未使用（01）、已使用（02）、已过期三个标签页
 */
public class CouponListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    private final String[] tabTitles = {"未使用", "已使用", "已过期"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initView() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(CouponListFragment.newInstance("01"));
        fragments.add(CouponListFragment.newInstance("02"));
        fragments.add(CouponListFragment.newInstance("03"));
        tabLayout.setViewPager(viewPager, tabTitles, this, fragments);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}

/*
 * Hosts three MyGiftFragment tabs in a NoScrollViewPager driven by a SlidingTabLayout, each
 * fragment built with a different gift type code. It can open on the tab given by the
 * "pagePosition" intent extra. It has no presenter and loads nothing itself.
 */
package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.widget.NoScrollViewPager;

public class MyGiftActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;


    /**
     * Titles pair with fragments by index, so this order must match the add order below.
     */
    private String[] tabTitles = {"未兑换", "已兑换", "已过期"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        // The type codes reach each fragment's presenter as exchangeType; the add order fixes the
        // tab order, 2 then 1 then 3.
        fragments.add(MyGiftFragment.newInstance(2));
        fragments.add(MyGiftFragment.newInstance(1));
        fragments.add(MyGiftFragment.newInstance(3));
        tabLayout.setViewPager(viewPager, tabTitles, this, fragments);

        // The -1 default leaves the first tab selected when the extra is absent; a pagePosition of
        // 2, for example, selects the third tab.
        if (getIntent().getExtras().getInt("pagePosition", -1) >= 0) {
            tabLayout.setCurrentTab(getIntent().getExtras().getInt("pagePosition"));
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void netRequest() {

    }

    @Override
    public Object newP() {
        // Null because this screen uses no presenter.
        return null;
    }
}

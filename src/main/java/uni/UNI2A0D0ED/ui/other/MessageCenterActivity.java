package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.widget.NoScrollViewPager;

/**
 * 消息中心：订单物流、优惠活动、服务通知。Extras: position (tab), promotionId (the promotion
 * message to scroll to).
 */
public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    private final String[] tabTitles = {"订单物流", "优惠活动", "服务通知"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initView() {
        MessageSaleFragment saleFragment = new MessageSaleFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MessageListFragment.newInstance(true));
        fragments.add(saleFragment);
        fragments.add(MessageListFragment.newInstance(false));
        tabLayout.setViewPager(viewPager, tabTitles, this, fragments);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            saleFragment.setPromotionId(extras.getString("promotionId"));
            tabLayout.setCurrentTab(extras.getInt("position", 0));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}

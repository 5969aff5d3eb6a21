package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.blankj.rxbus.RxBus;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.base.BaseFragment;
import uni.UNI2A0D0ED.event.RefreshMessageEvent;
import uni.UNI2A0D0ED.presenter.MessageCenterPresenter;
import uni.UNI2A0D0ED.widget.NoScrollViewPager;

/**
 * 消息中心：订单物流、优惠活动、服务通知，each tab with its unread count; 全部已读 shows while any is
 * unread. Extras: position (tab), promotionId (the promotion message to scroll to).
 */
public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter> {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.allReadTv)
    TextView allReadTv;

    private final String[] tabTitles = {"订单物流", "优惠活动", "服务通知"};
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initView() {
        MessageSaleFragment saleFragment = new MessageSaleFragment();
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
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshMessageEvent>() {
            @Override
            public void onEvent(RefreshMessageEvent event) {
                getPresenter().getUnreadNum();
            }
        });
    }

    @Override
    public void netRequest() {
        getPresenter().getUnreadNum();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // a read that answered while an opened message's page came up refreshed nothing: this screen had stopped
        getPresenter().getUnreadNum();
    }

    /**
     * The unread count of a tab (position 0 to 2), or of all messages (position -1).
     */
    public void setUnreadNum(int position, int num) {
        if (position < 0) {
            allReadTv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        } else if (num > 0) {
            tabLayout.showMsg(position, num);
        } else {
            tabLayout.hideMsg(position);
        }
    }

    /**
     * All messages are read: the tabs already shown load their lists again.
     */
    public void onAllRead() {
        for (Fragment fragment : fragments) {
            if (fragment.getView() != null) {
                ((BaseFragment) fragment).netRequest();
            }
        }
    }

    @OnClick({R.id.allReadTv})
    public void onClick() {
        getPresenter().updateAllRead();
    }

    @Override
    public MessageCenterPresenter newP() {
        return new MessageCenterPresenter();
    }
}

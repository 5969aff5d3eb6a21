package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.MessageLogisticsAdapter;
import uni.UNI2A0D0ED.adapter.MessageNoticeAdapter;
import uni.UNI2A0D0ED.base.BaseLazyFragment;
import uni.UNI2A0D0ED.entity.MessageLogisticsEntity;
import uni.UNI2A0D0ED.presenter.MessageListPresenter;

/**
 * A message-centre tab: order logistics (argument logistics true) or service notices. Tapping a
 * row marks it read and opens its link, if it has one, in-app (as a push of these kinds does).
 */
public class MessageListFragment extends BaseLazyFragment<MessageListPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    private boolean logistics;
    @SuppressWarnings("rawtypes")
    private BaseQuickAdapter adapter;

    public static MessageListFragment newInstance(boolean logistics) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("logistics", logistics);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_gift;
    }

    @Override
    public void initView() {
        logistics = getArguments().getBoolean("logistics");
        adapter = logistics ? new MessageLogisticsAdapter() : new MessageNoticeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data, null));
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefreshing();
                getPresenter().loadData(logistics);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                MessageLogisticsEntity message = (MessageLogisticsEntity) adapter.getItem(position);
                if ("0".equals(message.getReadFlag())) {
                    message.setReadFlag("1");
                    adapter.notifyItemChanged(position);
                    getPresenter().updateReadFlagByUser(message.getId());
                }
                if (!TextUtils.isEmpty(message.getJumpLink())) {
                    Router.newIntent(getActivity()).to(WebActivity.class).putString("url", message.getJumpLink())
                            .putString("title", message.getTitle()).launch();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void netRequest() {
        getPresenter().loadData(logistics);
    }

    @SuppressWarnings("unchecked")
    public void setData(List<?> data) {
        adapter.replaceData(data);
    }

    @Override
    public MessageListPresenter newP() {
        return new MessageListPresenter();
    }
}

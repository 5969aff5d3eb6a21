/*
 * Shows the goods of one promotion in a two-column staggered grid, with pull-to-refresh and
 * load-more paging handed to the presenter. initData reads promotionId from the launching intent
 * and closes the screen with a toast when it is missing. initView wires the adapter, the refresh
 * listener and the click handlers, and netRequest starts the first load. The load-more check reads
 * the presenter's currentPage and lastPage. A tap on an item opens the product detail by
 * shopSpuId, and the cart icon passes the same id to a shared AddCartManager.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.ActivityCommodityListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.manager.AddCartManager;
import uni.UNI2A0D0ED.presenter.ActivityCommodityListPresenter;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * 活动商品列表
 */
public class ActivityCommodityListActivity extends BaseActivity<ActivityCommodityListPresenter> {

    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    /**
     * Created once in the constructor and reused for every add-cart tap, so its state is reset
     * before each add.
     */
    private AddCartManager cartManager;

    /**
     * Set only from the intent extra "promotionId", so it stays null when the intent carries no
     * extras.
     */
    public String promotionId;
    public ActivityCommodityListAdapter commodityAdapter;

    public ActivityCommodityListActivity() {
        cartManager = new AddCartManager();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent().getExtras() != null) {
            promotionId = getIntent().getExtras().getString("promotionId");
        }

        // TextUtils.isEmpty covers both null and "", and either case shows the toast and finishes
        // the screen.
        if (TextUtils.isEmpty(promotionId)) {
            ToastUtils.showShortSafe("参数错误");
            finish();
        }
    }

    @Override
    public void initView() {
        titleTv.setText("活动详情");
        commodityAdapter = new ActivityCommodityListAdapter();
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns on its own.
        // The scroll listener below therefore calls invalidateSpanAssignments on each scroll-state
        // change so the two columns can rebalance.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commodityAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        // Inflated without a parent, and the adapter shows it in place of rows while its data list
        // is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        commodityAdapter.setEmptyView(emptyView);

        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The footer is closed first, so it also closes on the early return when no
                // request is sent.
                refreshLayout.finishLoadmore();
                // Once currentPage has moved past lastPage, no request is made; for example,
                // currentPage 4 with lastPage 3 only shows the toast.
                if (getPresenter().currentPage > getPresenter().lastPage) {
                    ToastUtils.showShortSafe("没有更多了");
                    return;
                }
                // false is the value used for load-more, while refresh and the first load pass
                // true.
                getPresenter().getCommodityList(false);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefreshing();
                getPresenter().getCommodityList(true);
            }
        });

        commodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When enableClick() returns false the tap is dropped before any navigation.
                if (!GlobalRepeatClickUtils.enableClick()) return;
                Bundle bundle = new Bundle();
                // position indexes the adapter's data list, and the id comes from the nested
                // getClientQueryProdResult() object.
                bundle.putString("shopSpuId", commodityAdapter.getData().get(position).getClientQueryProdResult().getShopSpuId());
                startActivity(CommodityDetailActivity.class, bundle);
            }
        });

        commodityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cart icon is handled, and taps on any other child view fall through
                // with no effect.
                switch (view.getId()) {
                    case R.id.addCartImg:
                        // The manager is shared across taps, so detail data is cleared and
                        // detail-page mode is turned off before each addCart.
                        cartManager.clearCommodityDetail();
                        cartManager.setIsDetailPage(false);
                        cartManager.addCart(ActivityCommodityListActivity.this, commodityAdapter.getItem(position).getClientQueryProdResult()
                                .getShopSpuId(), 0);
                        break;
                }
            }
        });
    }

    /**
     * Loads the first page with the same true flag that pull-to-refresh uses.
     */
    @Override
    public void netRequest() {
        //活动详情商品列表
        getPresenter().getCommodityList(true);
    }

    @Override
    public ActivityCommodityListPresenter newP() {
        return new ActivityCommodityListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_refund_list;
    }
}

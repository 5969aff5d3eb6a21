/*
 * Shows the user's after-sale refund requests as a pull-to-refresh list and routes taps on each
 * entry to its detail screen or to a withdraw or re-apply action. Loading and paging are handed to
 * OrderRefundListPresenter: initView gives it the adapter, netRequest and pull-to-refresh ask for
 * the first page, and load-more asks for the next page only while the presenter's page counter has
 * not passed its last page. A RefreshRefundListEvent posted on the shared bus also reloads from
 * the first page, so other screens can make this list current again after they change a refund.
 */
package uni.UNI2A0D0ED.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.OrderRefundListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.entity.OrderRefundEntity;
import uni.UNI2A0D0ED.event.RefreshRefundListEvent;
import uni.UNI2A0D0ED.presenter.OrderRefundListPresenter;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * @Description 订单售后列表
 */
public class OrderRefundListActivity extends BaseActivity<OrderRefundListPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    /**
     * Created in initView and given to the presenter, so the presenter fills it with the rows it
     * loads and the click handlers read the tapped row from it.
     */
    private OrderRefundListAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Subscribes this screen to RefreshRefundListEvent, so any post of that event reloads the
        // list from the first page without the user pulling to refresh.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshRefundListEvent>() {
            @Override
            public void onEvent(RefreshRefundListEvent refreshRefundListEvent) {
                getPresenter().loadData(true);
            }
        });
    }

    @Override
    public void initView() {
        adapter = new OrderRefundListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The adapter must be handed to the presenter before any loadData call, because loading
        // fills this same adapter.
        getPresenter().setListAdapter(adapter);

        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The spinner is closed at once instead of waiting for the response, so a slow or
                // failed request never leaves the header stuck open.
                refreshLayout.finishRefreshing();
                getPresenter().loadData(true);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadmore();
                // Load-more stops once the presenter's pageNum is past lastPage: the spinner has
                // already been closed, the user sees a short "no more" toast, and no request is
                // sent.
                if (getPresenter().pageNum > getPresenter().lastPage) {
                    ToastUtils.showShortSafe("没有更多了");
                    return;
                }
                getPresenter().loadData(false);
            }
        });

        // Shown by the adapter in place of rows whenever the loaded list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null, false);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row and a tap on goDetailTv both open RefundDetailActivity with the
                // same orderRefundId extra.
                Router.newIntent(OrderRefundListActivity.this)
                        .to(RefundDetailActivity.class)
                        .putString("orderRefundId",OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefund().getOrderRefundId())
                        .launch();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.goDetailTv) {
                    Router.newIntent(OrderRefundListActivity.this)
                            .to(RefundDetailActivity.class)
                            .putString("orderRefundId",OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefund().getOrderRefundId())
                            .launch();
                }else if (view.getId() == R.id.cancelTv) {
                    // The cancel button acts on the refund's circulation status: "01" withdraws
                    // the application through the presenter, "03" or "12" starts a new refund
                    // check, and any other status does nothing.
                    if ("01".equals(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefund().getCirculationStatus())) {
                        getPresenter().withdrawApplication(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefund().getOrderRefundId());
                    } else if ("03".equals(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefund().getCirculationStatus())
                            || "12".equals(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefund().getCirculationStatus())) {
                        // Builds an order-item bean from the refund record so checkRefund can be
                        // given the same item shape that order screens use.
                        OrderEntity.OrderItemsAllBean.OmsOrderItemsBean item = new OrderEntity.OrderItemsAllBean.OmsOrderItemsBean();
                        item.setOrderId(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefund().getOrderId());
                        for(int i=0;i<OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefundDetail().size();i++){
                            // Takes prodOrderId from the first detail entry whose promotionType is
                            // not empty and does not contain "2"; if no entry matches, prodOrderId
                            // stays unset on the item.
                            if(!TextUtils.isEmpty(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefundDetail().get(i).getPromotionType())&&!OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefundDetail().get(i).getPromotionType().contains("2")){
                                item.setProdOrderId(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefundDetail().get(i).getProdOrderId());
                                break;
                            }
                        }
                        // The remaining item fields all come from the first detail entry, so this
                        // branch needs at least one entry in getOmsOrderRefundDetail().
                        item.setSkuId(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefundDetail().get(0).getSkuId());
                        item.setImgUrl(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefundDetail().get(0).getImgUrl());
                        item.setSpuName(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefundDetail().get(0).getSpuName());
                        item.setSkuProps(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefundDetail().get(0).getSkuProps());
                        item.setSpuUnit(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefundDetail().get(0).getSpuUnit());
                        item.setTotelAmtAct(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefundDetail().get(0).getTotelAmtAct());
                        item.setBuyQuantity(OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefundDetail().get(0).getBuyQuantity());
                        // Sends the rebuilt item together with the parent order's status, the
                        // first detail entry's shop id and the refund's phone number.
                        getPresenter().checkRefund(item,OrderRefundListActivity.this.adapter.getItem(position).getOmsOrder().getOrderStatus(),OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefundDetail().get(0).getShopId(),OrderRefundListActivity.this.adapter.getItem(position).getOmsOrderRefund().getPhone());
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_refund_list;
    }

    @Override
    public void netRequest() {
        getPresenter().loadData(true);
    }

    @Override
    public OrderRefundListPresenter newP() {
        return new OrderRefundListPresenter();
    }
}

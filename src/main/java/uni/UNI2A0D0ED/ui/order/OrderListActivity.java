/*
 * Shows the user's orders in a tabbed, paged list and sends each order button to the matching
 * action. A tab index picks a status code from tabStatusCodes into orderStatus. Every tab change,
 * pull-to-refresh or RefreshOrderListEvent asks the presenter to reload from the first page with
 * loadData(true), while load-more calls loadData(false). The adapter is built in initView and
 * handed to the presenter through setListAdapter. Later clicks read orders back from the adapter
 * by position. Server work goes through the presenter, and this activity opens the confirm dialogs
 * and the payment, comment and logistics screens.
 */
package uni.UNI2A0D0ED.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.OrderListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.InvoiceEntity;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.entity.TabEntity;
import uni.UNI2A0D0ED.event.RefreshOrderListEvent;
import uni.UNI2A0D0ED.presenter.OrderListPresenter;
import uni.UNI2A0D0ED.ui.other.AdditionalCommentsActivity;
import uni.UNI2A0D0ED.ui.other.LogisticsInformationActivity;
import uni.UNI2A0D0ED.ui.other.NewCommentActivity;
import uni.UNI2A0D0ED.ui.other.PaymentMethodActivity;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;
import uni.UNI2A0D0ED.widget.dialogs.LargePayConfirmDialog;

public class OrderListActivity extends BaseActivity<OrderListPresenter> {

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    /**
     * Tab labels in display order; index i here pairs with index i of tabStatusCodes, so both
     * arrays must keep the same seven entries in the same order.
     */
    private String[] tabTitles = {"全部", "待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();


    private OrderListAdapter adapter;

    //当前选中标签对应的订单状态
    private String orderStatus;
    /**
     * Status code chosen for each tab index; for example, tab 2 selects "03" and tab 0 selects
     * "all".
     */
    private String[] tabStatusCodes = {
            "all",//全部
            "01",//待付款
            "03",//待发货
            "04",//运输中
            "11",//待评价
            "12",//已完成
            "00",//已取消
    };
    /**
     * Tab to open at start, read from the "position" extra; it stays 0, the "all" tab, when the
     * intent carries no extras.
     */
    private int tabPosition;

    /** 删除订单前确认 */
    private void deleteOrder(int position) {
        new XPopup.Builder(this)
                .asCustom(new CommonHintDialog.Builder(this).setMessage("确认删除订单吗？").setNegativeButton("关闭")
                        .setPositiveButton("确认", new CommonHintDialog.ButtonClick() {
                            @Override
                            public void onButtonClick(CommonHintDialog hintDialog) {
                                hintDialog.dismiss();
                                // The order is looked up in the adapter when the user confirms,
                                // using the position captured when delete was tapped.
                                getPresenter().deleteOrder(adapter.getItem(position).getOrderId());
                            }
                        }).create())
                .show();
    }

    /** 去付款 */
    public void continuePay(int position) {
        // The boolean isAgglomerateOrder flag travels as an int extra: true becomes 1 and false
        // becomes 0.
        Router.newIntent(OrderListActivity.this)
                .to(PaymentMethodActivity.class)
                .putInt("isAgglomerateOrder", adapter.getItem(position).isAgglomerateOrder() ? 1 : 0)
                .putString("orderId", adapter.getItem(position).getOrderId())
                .launch();
    }

    /**
     * 支付前的风险确认弹窗，确认后去付款
     */
    public void showLargePayConfirm(int position, String sureRiskMsg) {
        // A null or empty risk message falls back to the built-in warning text; any other text is
        // shown as given.
        String msg = (sureRiskMsg == null || sureRiskMsg.equals("")) ? "为保障您的资金安全，请在支付前务必确认:您正在示例官方新零售APP内进行操作。如非本人自愿购买或受到诱导，请您立即停止支付!" : sureRiskMsg;
        // The first action only closes the dialog; the second closes it and then starts payment
        // for the same list position.
        LargePayConfirmDialog dialog = new LargePayConfirmDialog(this, msg, new LargePayConfirmDialog.ActionClick() {
            @Override
            public void onClick(LargePayConfirmDialog target) {
                target.dismiss();
            }
        }, new LargePayConfirmDialog.ActionClick() {
            @Override
            public void onClick(LargePayConfirmDialog target) {
                target.dismiss();
                continuePay(position);
            }
        });
        // Back press and outside touch are disabled, so the user must choose one of the two
        // buttons to leave the dialog.
        new XPopup.Builder(OrderListActivity.this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tabPosition = bundle.getInt("position", 0);
            tabLayout.setCurrentTab(tabPosition);
        }
        // Example: an extra position of 3 gives orderStatus "04"; without extras the status is
        // "all".
        orderStatus = tabStatusCodes[tabPosition];
        // Any RefreshOrderListEvent posted on the bus reloads the list from the first page while
        // this activity is subscribed.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshOrderListEvent>() {
            @Override
            public void onEvent(RefreshOrderListEvent refreshOrderListEvent) {
                getPresenter().loadData(true);
            }
        });
    }

    @Override
    public void netRequest() {
        getPresenter().loadData(true);
    }

    @Override
    public void initView() {
        //初始化订单状态标签
        for (String title : tabTitles) {
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // orderStatus is updated before the reload, so getOrderStatus() returns the new
                // tab's code from then on; the list also scrolls back to the top.
                orderStatus = tabStatusCodes[position];
                recyclerView.scrollToPosition(0);
                getPresenter().loadData(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        twinklingRefreshLayout.setAutoLoadMore(true);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The load-more indicator is closed at once, before any request. Once pageNum
                // passes lastPage, for example pageNum 4 with lastPage 3, only a "no more" toast
                // is shown; otherwise the next page is requested with loadData(false).
                refreshLayout.finishLoadmore();
                if (getPresenter().pageNum > getPresenter().lastPage) {
                    ToastUtils.showShortSafe("没有更多了");
                } else {
                    getPresenter().loadData(false);
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The refresh indicator is closed right away, and the list reloads from the first
                // page for the current orderStatus.
                refreshLayout.finishRefreshing();
                getPresenter().loadData(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderListAdapter(new OrderListAdapter.CheckRefundClick() {
            @Override
            public void checkRefund(OrderEntity.OrderItemsAllBean.OmsOrderItemsBean item, String orderStatus, String orderType, String refundStatus) {
                // Taps are dropped whenever GlobalRepeatClickUtils.enableClick() returns false;
                // the same check guards the delete and item-button handlers.
                if (!GlobalRepeatClickUtils.enableClick()) return;
                getPresenter().checkRefund(item, orderStatus, orderType, refundStatus);
            }

            @Override
            public void deleteClick(int position) {
                if (!GlobalRepeatClickUtils.enableClick()) return;
                deleteOrder(position);
            }
        });
        recyclerView.setAdapter(adapter);
        // The presenter gets the same adapter instance that the RecyclerView shows.
        getPresenter().setListAdapter(adapter);
        // Inflated without a parent and set as the adapter's empty view, which is shown when the
        // list has no orders.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null, false);
        adapter.setEmptyView(view);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!GlobalRepeatClickUtils.enableClick()) return;
                OrderEntity item = OrderListActivity.this.adapter.getItem(position);
                // This local orderStatus is the tapped order's own status, not the selected tab's
                // field of the same name; every branch below tests it.
                String orderStatus = item.getOrderStatus();
                // The action depends on both the button id and the order's status; a status with
                // no matching case does nothing.
                switch (view.getId()) {
                    case R.id.redBtn:
                        // Red button: status "00" and "06" reuse the order's items, "01" calls
                        // pricePreCheck with the position and order, "04" asks to confirm receipt,
                        // and "05" opens a new comment.
                        switch (orderStatus) {
                            case "00":
                                //再次购买
                                getPresenter().addCartList(OrderListActivity.this.adapter.getItem(position).getOrderItemsAll().getOmsOrderItems());
                                break;
                            case "01":
                                /**  询价 */
                                getPresenter().pricePreCheck(position, OrderListActivity.this.adapter.getItem(position));
                                break;
                            case "04":
                                new XPopup.Builder(OrderListActivity.this)
                                        .asCustom(new CommonHintDialog.Builder(OrderListActivity.this).setMessage("确认收货吗？").setNegativeButton("关闭")
                                                .setPositiveButton("确认", new CommonHintDialog.ButtonClick() {
                                                    @Override
                                                    public void onButtonClick(CommonHintDialog hintDialog) {
                                                        hintDialog.dismiss();
                                                        getPresenter().confirmReceipt(OrderListActivity.this.adapter.getItem(position).getOrderId());
                                                    }
                                                }).create())
                                        .show();
                                break;
                            case "05":
                                Router.newIntent(OrderListActivity.this)
                                        .to(NewCommentActivity.class)
                                        .putString("orderId", OrderListActivity.this.adapter.getItem(position).getOrderId())
                                        .launch();
                                break;
                            case "06":
                                // Only evalStatus "02" or "03" opens a screen; any other value
                                // leaves the tap with no effect.
                                if (OrderListActivity.this.adapter.getItem(position).getEvalStatus().equals("02")) {
                                    //已评价，提交追评
                                    Router.newIntent(OrderListActivity.this)
                                            .to(AdditionalCommentsActivity.class)
                                            .putString("orderId", OrderListActivity.this.adapter.getItem(position).getOrderId())
                                            .launch();
                                } else if (OrderListActivity.this.adapter.getItem(position).getEvalStatus().equals("03")) {
                                    //已追评，查看评价
                                    Router.newIntent(OrderListActivity.this)
                                            .to(CommentDetailActivity.class)
                                            .putString("orderId", OrderListActivity.this.adapter.getItem(position).getOrderId())
                                            .launch();
                                }
                                break;
                        }
                        break;
                    case R.id.grayBtn1:
                        // The first gray button acts only for type "T06" orders in status "04",
                        // opening logistics with the delivery's waybill id.
                        if ("T06".equals(OrderListActivity.this.adapter.getItem(position).getOrderType()) && "04".equals(orderStatus)) {
                            Router.newIntent(OrderListActivity.this)
                                    .to(LogisticsInformationActivity.class)
                                    .putString("orderId", OrderListActivity.this.adapter.getItem(position).getOrderId())
                                    .putString("waybillno", OrderListActivity.this.adapter.getItem(position).getOmsOrderDelivery().getWaybillId())
                                    .launch();
                        }
                        break;
                    case R.id.grayBtn2:
                        // Second gray button: type "T06" orders can only be deleted here, whatever
                        // their status; other types branch on status.
                        if ("T06".equals(OrderListActivity.this.adapter.getItem(position).getOrderType())) {
                            deleteOrder(position);
                        } else {
                            switch (orderStatus) {
                                case "00":
                                    deleteOrder(position);
                                    break;
                                case "01":
                                    // Cancelling needs a confirm in a dialog, and the order id is
                                    // read when the user confirms.
                                    new XPopup.Builder(OrderListActivity.this)
                                            .asCustom(new CommonHintDialog.Builder(OrderListActivity.this).setMessage("确认取消订单吗？").setNegativeButton("关闭")
                                                    .setPositiveButton("确认", new CommonHintDialog.ButtonClick() {
                                                        @Override
                                                        public void onButtonClick(CommonHintDialog hintDialog) {
                                                            hintDialog.dismiss();
                                                            getPresenter().cancelOrder(OrderListActivity.this.adapter.getItem(position).getOrderId());
                                                        }
                                                    }).create())
                                            .show();
                                    break;
                                case "04":
                                    Router.newIntent(OrderListActivity.this)
                                            .to(LogisticsInformationActivity.class)
                                            .putString("orderId", OrderListActivity.this.adapter.getItem(position).getOrderId())
                                            .putString("waybillno", OrderListActivity.this.adapter.getItem(position).getOmsOrderDelivery().getWaybillId())
                                            .launch();
                                    break;
                                case "05":
                                case "06":
                                    //再次购买
                                    getPresenter().addCartList(OrderListActivity.this.adapter.getItem(position).getOrderItemsAll().getOmsOrderItems());
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 103 with RESULT_OK and an extras bundle; any other result is
        // ignored.
        if (103 == requestCode && RESULT_OK == resultCode && data != null && data.getExtras() != null) {
            // The serialized InvoiceEntity is turned into a fastjson JSONObject so the order id
            // can be added as a plain key.
            JSONObject jsonObject = (JSONObject) JSON.toJSON((InvoiceEntity) data.getExtras().getSerializable("invoiceData"));
            int position = data.getExtras().getInt("position");
            // A negative position sends the invoice data without an orderId.
            if (position >= 0) {
                jsonObject.put("orderId", adapter.getItem(position).getOrderId());
            }
            getPresenter().applyOrderInvoice(jsonObject);
        }
    }

    /**
     * Current tab's status code, for example "01" after the second tab is selected.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    @Override
    public OrderListPresenter newP() {
        return new OrderListPresenter();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the tabLayout, recyclerView and twinklingRefreshLayout ids
        // bound to the fields above.
        return R.layout.activity_order_list;
    }

}

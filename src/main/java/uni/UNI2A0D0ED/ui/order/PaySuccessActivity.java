/*
 * Shows the result screen after an order is paid: the paid amount, an optional payment-state text,
 * and a two-column grid of recommended products. initView reads the intent extras and wires the
 * grid to PaySuccessPresenter, and netRequest then asks the presenter for recommendations and for
 * a promotion lookup. The presenter calls back into setRecommendList and showPromotionDialog. The
 * presenter's active flag is cleared whenever this screen is left or covered and set again in
 * onResume, which also resumes a pending aggregated-order detail load.
 */
package uni.UNI2A0D0ED.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.CommodityGridAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.CommodityEntity;
import uni.UNI2A0D0ED.entity.InsertSelectiveEntity;
import uni.UNI2A0D0ED.manager.AddCartManager;
import uni.UNI2A0D0ED.presenter.PaySuccessPresenter;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.other.WebActivity;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.StatusBarUtil;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

/**
 * @Description 支付成功
 */
public class PaySuccessActivity extends BaseActivity<PaySuccessPresenter> {

    @BindView(R.id.payAmountTv)
    TextView payAmountTv;
    @BindView(R.id.paymentStateTv)
    TextView paymentStateTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recommendLayout)
    LinearLayout recommendLayout;
    @BindView(R.id.noRecommendLayout)
    LinearLayout noRecommendLayout;

    private CommodityGridAdapter adapter;
    /**
     * Amount read from the "orderAmount" extra; it is shown in the header and passed on to
     * insertSelective.
     */
    private double orderAmount;

    /**
     * Public fields read from the intent; orderId is used for the order-detail button and for the
     * detail request made when no promotion applies.
     */
    public String orderId,createId;

    private AddCartManager addCartManager = new AddCartManager();

    /**
     * Returns early while GlobalRepeatClickUtils.enableClick() is false, so quick repeated taps
     * open the product page only once.
     */
    private void toDetailActivity(int position) {
        if (!GlobalRepeatClickUtils.enableClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shopSpuId", adapter.getData().get(position).getShopSpuId());
        startActivity(CommodityDetailActivity.class, bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private boolean recommendEnabled;

    @Override
    public void initView() {
        // The recommendation section is on when the "SP_OPEN_RECOMMEND" preference is missing; the
        // result decides both the visible layout here and the request in netRequest.
        recommendEnabled = SPUtils.getInstance().getBoolean("SP_OPEN_RECOMMEND", true);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // getExtras() is read without a null check, so this screen must always be started with a
        // Bundle that holds these keys.
        orderAmount = getIntent().getExtras().getDouble("orderAmount");
        orderId = getIntent().getExtras().getString("orderId");
        createId = getIntent().getExtras().getString("createId","");
        getIntent().getExtras().getInt("isAgglomerateOrder");
        // A non-empty "paymentState" extra replaces the default state text; netRequest also checks
        // this extra to decide whether to call insertSelective.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("paymentState", ""))) {
            paymentStateTv.setText(getIntent().getExtras().getString("paymentState", ""));
        }
        // Zero is shown as "¥0.00" directly; any other amount is passed through
        // DoubleUtils.changeDoubleToTwoString before the "¥" prefix is added.
        payAmountTv.setText("¥" + (orderAmount == 0 ? "0.00" : DoubleUtils.changeDoubleToTwoString(orderAmount)));
        adapter = new CommodityGridAdapter();
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between columns by itself,
        // so the scroll listener below asks it to recompute column assignments when scrolling
        // settles.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments(); //重新计算瀑布流各列的分配
            }
        });


        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null, false);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The presenter is marked inactive before the product page opens; onResume sets it
                // active again when the user comes back.
                getPresenter().active = false;
                toDetailActivity(position);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.addCartImg) {
                    getPresenter().active = false;
                    // The shared AddCartManager has its detail state cleared and is told the
                    // request comes from a list rather than a detail page before adding the tapped
                    // product.
                    addCartManager.clearCommodityDetail();
                    addCartManager.setIsDetailPage(false);
                    addCartManager.addCart(PaySuccessActivity.this, PaySuccessActivity.this.adapter.getItem(position).getShopSpuId(), 0);
                }
            }
        });

        // The presenter gets the grid adapter before netRequest runs, so loaded recommendations
        // have somewhere to go.
        getPresenter().setAdapters(adapter);

        if (recommendEnabled) {
            recommendLayout.setVisibility(View.VISIBLE);
            noRecommendLayout.setVisibility(View.GONE);
        } else {
            recommendLayout.setVisibility(View.GONE);
            noRecommendLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void netRequest() {
        // Recommendations are requested only when the section is on. insertSelective runs only
        // when no paymentState extra was passed, so a screen opened with an explicit state shows
        // no promotion dialog.
        if (recommendEnabled) {
            getPresenter().getCommodityList();
        }
        if (TextUtils.isEmpty(getIntent().getExtras().getString("paymentState", "")))
            getPresenter().insertSelective(orderAmount);
    }

    @Override
    public PaySuccessPresenter newP() {
        return new PaySuccessPresenter();
    }

    @OnClick({R.id.backToMainTv, R.id.checkOrderTv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Returns to MainActivity with "toMain" set and FLAG_ACTIVITY_CLEAR_TOP, so the
            // screens stacked above MainActivity are closed.
            case R.id.backToMainTv:
                getPresenter().active = false;
                Router.newIntent(PaySuccessActivity.this)
                        .to(MainActivity.class)
                        .putBoolean("toMain", true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .launch();
                break;
            // Opens the paid order's detail with status "03"; this screen is finished explicitly
            // so that Back does not return to it.
            case R.id.checkOrderTv:
                getPresenter().active = false;
                Router.newIntent(PaySuccessActivity.this)
                        .to(OrderDetailActivity.class)
                        .putString("orderId", orderId)
                        .putString("orderStatus", "03")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putBoolean("toOrderDetail", true)
                        .launch();
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().active = true;
        // On each return, if the presenter holds an order detail but the aggregated-order detail
        // has not loaded yet, that load is started again.
        if (getPresenter().orderDetail != null && !getPresenter().agglomerateLoaded) {
            getPresenter().getAgglomerateDetail(getPresenter().orderDetail);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenter().active = false;
    }

    public void setRecommendList(List<CommodityEntity> list) {
        // An empty or null list hides the recommendation section and shows the placeholder;
        // otherwise the rows replace whatever the grid held before.
        if (ListUtil.isEmpty(list)) {
            recommendLayout.setVisibility(View.GONE);
            noRecommendLayout.setVisibility(View.VISIBLE);
        } else {
            adapter.replaceData(list);
        }
    }

    public void showPromotionDialog(InsertSelectiveEntity entity) {
        // A positive count shows a dialog offering that many free lottery draws, whose confirm
        // button opens a web page for the entity's promotionId; with no draws the presenter loads
        // the order detail for orderId instead.
        if (entity.getCount() > 0) {
            new XPopup.Builder(this).asCustom(new CommonHintDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("恭喜您获得" + entity.getCount() + "次免费抽奖机会，\n" + "快去抽奖吧！")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定", new CommonHintDialog.ButtonClick() {
                        @Override
                        public void onButtonClick(CommonHintDialog dialog) {
                            Router.newIntent(PaySuccessActivity.this)
                                    .to(WebActivity.class)
                                    .putString("url", "https://app.mall.example/blindBoxNew?flag=1&promotionId=" + entity.getPromotionId())
                                    .putBoolean("isShowTitle", false)
                                    .launch();
                            dialog.dismiss();
                        }
                    }).create()).show();
        } else {
            getPresenter().getDetailData(orderId);
        }
    }
}

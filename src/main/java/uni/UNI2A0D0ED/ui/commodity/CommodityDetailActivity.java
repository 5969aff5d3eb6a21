/*
 * Shows one product's detail page: a video and image banner, price and specification, an HTML
 * description in a web view, promotions, coupons, open group-buy teams and the first two comments.
 * initData takes the product id from a deep link or the intent extras, and netRequest asks the
 * presenter for data; public setters such as setDetail, setPromotion and setCouponInfo then update
 * the views. setDetail picks a default SKU and routes it through setLimitTimeProds or
 * dealNoSpecificationActivity, which reset the buttons and promotion panels and may start the
 * single countdown kept by timerHandler and countdownRunnable. AddCartManager shares the SKU and
 * promotion flags, and its tag callback reruns this routing through resetPageDetail.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSONArray;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.ActivityListAdapter;
import uni.UNI2A0D0ED.adapter.AgglomerateProdAdapter;
import uni.UNI2A0D0ED.adapter.CommodityBannerAdapter;
import uni.UNI2A0D0ED.adapter.DetailCommentAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.CommodityCouponLoginedEntity;
import uni.UNI2A0D0ED.entity.CommodityDetailEntity;
import uni.UNI2A0D0ED.entity.CommodityLimitNumberEntry;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.entity.DetailCommentEntity;
import uni.UNI2A0D0ED.entity.PromotionEntity;
import uni.UNI2A0D0ED.entity.ShareInfoEntity;
import uni.UNI2A0D0ED.entity.StockItemEntity;
import uni.UNI2A0D0ED.entity.TabEntity;
import uni.UNI2A0D0ED.event.RefreshCartEvent;
import uni.UNI2A0D0ED.event.RefreshCouponListEvent;
import uni.UNI2A0D0ED.event.RefreshOrderListEvent;
import uni.UNI2A0D0ED.interfaces.ReceiveCouponInterface;
import uni.UNI2A0D0ED.manager.AddCartManager;
import uni.UNI2A0D0ED.presenter.CommodityDetailPresenter;
import uni.UNI2A0D0ED.ui.home.CartActivity;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.ui.order.OrderDetailActivity;
import uni.UNI2A0D0ED.ui.other.WebActivity;
import uni.UNI2A0D0ED.utils.ConvertUtils;
import uni.UNI2A0D0ED.utils.CustomerServiceUtil;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.OnViewGlobalLayoutListener;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ShareUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.CustomWebView;
import uni.UNI2A0D0ED.widget.WebViewUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;
import uni.UNI2A0D0ED.widget.dialogs.JoinAgglomerateDialog;
import uni.UNI2A0D0ED.widget.popupwindow.CouponListPopupWindow;

/**
 * 商品详情页
 */
public class CommodityDetailActivity extends BaseActivity<CommodityDetailPresenter> {
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.webView)
    CustomWebView webView;
    @BindView(R.id.bannerPager)
    ViewPager bannerPager;
    @BindView(R.id.picPageNumView)
    CardView picPageNumView;
    @BindView(R.id.totalPageTv)
    TextView totalPageTv;
    @BindView(R.id.currentPageTv)
    TextView currentPageTv;
    @BindView(R.id.favoriteImg)
    ImageView favoriteImg;
    @BindView(R.id.shareImg)
    ImageView shareImg;
    /**
     * Visible from initView until setDetail runs, so it covers the page while the first detail
     * response is still pending.
     */
    @BindView(R.id.hintImg)
    ConstraintLayout hintImg;
    @BindView(R.id.spuNameTv)
    TextView spuNameTv;
    @BindView(R.id.tagTv)
    TextView tagTv;
    @BindView(R.id.salePriceTv)
    TextView salePriceTv;
    @BindView(R.id.specificationTv)
    TextView specificationTv;
    @BindView(R.id.detailTv)
    TextView detailTv;
    @BindView(R.id.activityRecyclerView)
    RecyclerView activityRecyclerView;
    @BindView(R.id.listPriceTv)
    TextView listPriceTv;
    @BindView(R.id.serviceLayout)
    LinearLayout serviceLayout;
    @BindView(R.id.cartLayout)
    ConstraintLayout cartLayout;
    @BindView(R.id.cartNumTv)
    TextView cartNumTv;
    @BindView(R.id.addCartTv)
    TextView addCartTv;
    @BindView(R.id.confirmTv)
    TextView confirmTv;
    @BindView(R.id.commentTv)
    TextView commentTv;
    @BindView(R.id.couponLayout)
    LinearLayout couponLayout;
    @BindView(R.id.limitTimeProdLayout)
    LinearLayout limitTimeProdLayout;
    @BindView(R.id.priceMartTv)
    TextView priceMartTv;
    @BindView(R.id.promotionRuleTv)
    TextView promotionRuleTv;
    @BindView(R.id.limitSalePriceTv)
    TextView limitSalePriceTv;
    @BindView(R.id.limitTimeTv)
    TextView limitTimeTv;
    @BindView(R.id.limitListPriceTv)
    TextView limitListPriceTv;
    @BindView(R.id.couponInfoTv)
    TextView couponInfoTv;
    @BindView(R.id.commentsRecyclerView)
    RecyclerView commentsRecyclerView;
    @BindView(R.id.moreCommentTv)
    TextView moreCommentTv;
    @BindView(R.id.agglomerateProdLayout)
    CardView agglomerateProdLayout;
    @BindView(R.id.agglomerateProdRecyclerView)
    RecyclerView agglomerateProdRecyclerView;
    @BindView(R.id.agglomerateRuleTv)
    TextView agglomerateRuleTv;
    @BindView(R.id.agglomerateRuleLayout)
    CardView agglomerateRuleLayout;
    @BindView(R.id.untilLimitTv)
    TextView untilLimitTv;

    /**
     * The SKU the page currently shows. setDetail fills its stock, prices, specification string
     * and skuId, and the cart and buy actions pass its shop-SKU id to AddCartManager.
     */
    private StockItemEntity stockItem = new StockItemEntity();//当前规格
    /**
     * The order here fixes the tab positions 0, 1 and 2 that both the tab listener and
     * scrollListener map to the product, detail and comment sections.
     */
    private String[] tabTitles = new String[]{"商品", "详情", "评论"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Banner items in display order: every .mp4 entry first, then the remaining images. Its size
     * drives the page counter and decides whether the banner wraps around.
     */
    private List<CommodityDetailEntity.ImagesBean> videoImages;
    /**
     * One fragment per banner page; with two or more items it also holds a copy of the last item
     * at index 0 and a copy of the first item at the end, for wrap-around scrolling.
     */
    private List<CommodityDetailBannerFragment> bannerFragments;
    private CommodityBannerAdapter bannerAdapter;
    private int stockNum;//规格库存
    private double salePrice;//销售价格
    private double listPrice;//市场价格
    /**
     * Index of the selected banner page, counting the two wrap copies, so the real items sit at 1
     * to size-2 when the banner wraps.
     */
    private int bannerPosition = 0;
    /**
     * Subtracted from each item's index before the index is handed to a banner fragment.
     */
    private int bannerOffset = 0;
    /**
     * Set by setCouponInfo and setUseCouponToBuy; together with the two activity flags it decides
     * whether the buy button reads "领券购买" or "立即购买".
     */
    private boolean hasCoupon = false;//是否有优惠券
    /**
     * Set when a promotion of type "4" arrives or when a limited-time discount is already running
     * for the shown SKU; resetPageDetail clears it before the panels are rebuilt.
     */
    private boolean hasTimeActivity = false;
    /**
     * Set once a group-buy panel is shown; while set, the coupon row stays hidden and the buy
     * button keeps the group-buy label.
     */
    private boolean hasAgglomerate = false;//是否有拼团
    private String shopSpuId;
    private ActivityListAdapter activityAdapter;
    private DetailCommentAdapter commentAdapter;
    private AgglomerateProdAdapter agglomerateAdapter;
    /**
     * Group-buy data of the SKU whose panel was set up last. The rule dialog, the join handler and
     * the "查看我的团" branch of the buy button read it, so those actions assume a group-buy panel has
     * been shown.
     */
    private CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean agglomerateProd;
    private List<CouponInfoEntity> coupons;//优惠券
    private AddCartManager addCartManager = new AddCartManager();
    private CommodityDetailEntity detailEntity;
    private String spuId;
    private String shopSkuId;
    private String activityType;//活动类型
    private String promotionId;//活动ID
    /**
     * Index of the SKU chosen in the specification tags; setDetail starts it at the default SKU
     * and the tag callback overwrites it.
     */
    public int selectedPosition = 0;
    /**
     * Runs countdownRunnable on the main thread; onDestroy clears and nulls it, and the runnable
     * checks for null before posting again.
     */
    private Handler timerHandler;
    /**
     * Selects the countdown label: 1 counts down to the start of a discount, any other value
     * counts down to its end.
     */
    private int timerType;
    /**
     * Countdown length in milliseconds, counted from the first tick of the current run rather than
     * from the latest tick.
     */
    private long timerMillis;

    /**
     * Works out which product to show and wires the event subscriptions before initView and
     * netRequest run. A deep link must carry enable=true and a non-empty shopSpuId, otherwise the
     * activity sends the user to the main screen and closes itself.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // An ACTION_VIEW intent with data means the page was opened from a link, so the product id
        // comes from the URI query rather than the extras.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null) {
            Logger.d(getIntent().getData().toString());
            if (getIntent().getData().getBooleanQueryParameter("enable", false) && !TextUtils.isEmpty(getIntent().getData().getQueryParameter("shopSpuId"))) {
                shopSpuId = getIntent().getData().getQueryParameter("shopSpuId");
            } else {
                // CLEAR_TOP together with the toMain flag brings back an existing main screen
                // instead of stacking a new one, and finish() plus return skip the rest of the
                // setup.
                Router.newIntent(CommodityDetailActivity.this).to(MainActivity.class)
                        .putBoolean("toMain", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
                finish();
                return;
            }
        } else {
            // A normal in-app launch is expected to put shopSpuId in the extras.
            shopSpuId = getIntent().getExtras().getString("shopSpuId");
        }
        // Optional extras: each is copied only when non-empty, so a missing key leaves the field
        // null. shopSkuId later steers getDefaultPosition and activityType decides in
        // setLimitTimeProds whether group-buy is checked first.
        if (getIntent().getExtras() != null) {
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("spuId"))) {
                spuId = getIntent().getExtras().getString("spuId");
            }
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("activityType"))) {
                activityType = getIntent().getExtras().getString("activityType");
            }
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("promotionId"))) {
                promotionId = getIntent().getExtras().getString("promotionId");
            }
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("shopSkuId"))) {
                shopSkuId = getIntent().getExtras().getString("shopSkuId");
            }

            Logger.d(spuId + "  " + activityType + "  " + promotionId + "  " + shopSkuId);
        }
        // activityType is passed on as it stands, null included, because AddCartManager takes it
        // from here and not from the intent.
        addCartManager.setActivityType(activityType);

        // The stock item's shop-SKU id is seeded with shopSpuId; the cart and buy actions later
        // read it back from stockItem.
        stockItem.setShopSkuId(shopSpuId);
        getPresenter().setShopSpuId(shopSpuId);
        // A cart change elsewhere refreshes the badge, but only while a login token exists, since
        // the cart request needs one.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshCartEvent>() {
            @Override
            public void onEvent(RefreshCartEvent refreshCartEvent) {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
                    getPresenter().getCartList();
                }
            }
        });
        // After an order change the detail is reloaded once the delay carried by the event has
        // passed, so stock and group-buy state shown here catch up with the new order.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshOrderListEvent>() {
            @Override
            public void onEvent(RefreshOrderListEvent refreshOrderListEvent) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPresenter().getDetailData(false);
                    }
                }, refreshOrderListEvent.getDelayTime());
            }
        });
        // Picking a specification in AddCartManager's tag list rebuilds prices, promotion panels
        // and coupon availability for that SKU, then records the chosen index.
        addCartManager.setTagSelectListener(new AddCartManager.TagSelectListener() {
            @Override
            public void onTagSelect(int position, StockItemEntity stockItem) {
                resetPageDetail(position, stockItem);
                selectedPosition = position;
            }
        });
        // The handler has to exist before setDetail runs, because setDetail and startLimitTimer
        // use it without a null check.
        timerHandler = new Handler();
    }

    /**
     * Builds the tabs, scroll tracking and the three lists. setOnScrollChangeListener on a View is
     * an API 23 call, which is why the method carries the RequiresApi annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // The purchase limit label stays hidden until setLimitEntry receives at least one entry.
        limitNumber.setVisibility(View.GONE);
        hintImg.setVisibility(View.VISIBLE);
        // Each tab gets a TabEntity built from the title, with 0 passed for both of the other
        // constructor arguments.
        for (String tabTitle : tabTitles) {
            tabEntities.add(new TabEntity(tabTitle, 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 scrolls to the top; tabs 1 and 2 scroll to the top edge of the detail and
                // comment headers, so the jump lands exactly on the boundaries scrollListener
                // uses.
                switch (position) {
                    case 0:
                        scrollView.scrollTo(0, 0);
                        break;
                    case 1:
                        // The scroll listener is swapped for the empty one during the jump so the
                        // programmatic scroll does not drive the tab highlight, then the tracking
                        // listener is put back.
                        scrollView.setOnScrollChangeListener(emptyScrollListener);
                        scrollView.scrollTo(0, detailTv.getTop());
                        scrollView.setOnScrollChangeListener(scrollListener);
                        break;
                    case 2:
                        scrollView.setOnScrollChangeListener(emptyScrollListener);
                        scrollView.scrollTo(0, commentTv.getTop());
                        scrollView.setOnScrollChangeListener(scrollListener);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // From here on, manual scrolling keeps the tab highlight in step with the visible section.
        scrollView.setOnScrollChangeListener(scrollListener);
        //顶部设置划线
        listPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Lists the promotions passed to setPromotion; tapping a row opens a page that depends on
        // its promotion type.
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        activityAdapter = new ActivityListAdapter();
        activityRecyclerView.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without a promotion type are ignored, as are types other than 1, 2, 4 and 6
                // in the switch below.
                if (activityAdapter.getItem(position) == null || TextUtils.isEmpty(activityAdapter.getItem(position).getPromotionType())) {
                    return;
                }
                // Types "1" and "2" share one native screen keyed by the product's spuId, while
                // types "4" and "6" open a web page for that promotion id with the title bar
                // hidden.
                switch (activityAdapter.getItem(position).getPromotionType()) {
                    case "1":
                    case "2":
                        Router.newIntent(CommodityDetailActivity.this)
                                .to(ReducedWithGiftActivity.class)
                                .putString("spuId", detailEntity.getSpuBase().getSpuId())
                                .launch();
                        break;
                    case "4"://限时折扣
                        Router.newIntent(CommodityDetailActivity.this)
                                .to(WebActivity.class)
                                .putString("url", "https://app.shop.example/activity?promotionId=" + activityAdapter.getItem(position).getPromotionId() + "&flag=true")
                                .putBoolean("isShowTitle", false)
                                .launch();
                        break;
                    case "6"://拼团
                        Router.newIntent(CommodityDetailActivity.this)
                                .to(WebActivity.class)
                                .putString("url", "https://app.shop.example/collageActivity?promotionId=" + activityAdapter.getItem(position).getPromotionId() + "&flag=true")
                                .putBoolean("isShowTitle", false)
                                .launch();
                        break;
                }

            }
        });
        commentsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new DetailCommentAdapter();
        commentsRecyclerView.setAdapter(commentAdapter);
        // The no-data layout shows in place of the comment list whenever setCommentList supplies
        // an empty list.
        View noDataView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null, false);
        commentAdapter.setEmptyView(noDataView);

        agglomerateProdLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnViewGlobalLayoutListener(agglomerateProdLayout, ConvertUtils.dp2px(150.0F)));
        // Lists the open group-buy teams that setLimitTimeProds and dealNoSpecificationActivity
        // load into the adapter.
        agglomerateProdRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        agglomerateAdapter = new AgglomerateProdAdapter();
        agglomerateProdRecyclerView.setAdapter(agglomerateAdapter);
        agglomerateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the confirm button inside a team row reacts; a join needs a login, and
                // without a token the user is sent to the login screen with request code 10001.
                if (view.getId() == R.id.confirmBtn) {
                    //参与拼团
                    if (TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
                        ToastUtils.showShortSafe("请先登录");
                        Router.newIntent(CommodityDetailActivity.this)
                                .to(LoginActivity.class)
                                .putInt("requestCode", 10001)
                                .putBoolean("isToMain", false)
                                .launch();
                        return;
                    }
                    // Status "08" stops the join with a notice before any dialog opens.
                    if ("08".equals(agglomerateProd.getPromotionStatus())) {//拼团人数过多
                        ToastUtils.showShortSafe("拼团人数过多，请小休一会再来");
                        return;
                    }
                    // elapsedSeconds * 1000 is how long the shared countdown has run, the same
                    // value the team rows receive through setPastTime on every tick.
                    new XPopup.Builder(CommodityDetailActivity.this).moveUpToKeyboard(false)
                            .asCustom(new JoinAgglomerateDialog(CommodityDetailActivity.this, detailEntity.getSpuBase().getSpuId(),
                                    agglomerateAdapter.getItem(position),
                                    elapsedSeconds * 1000, "参与拼团", "立即参团", new JoinAgglomerateDialog.ConfirmClick() {
                                @Override
                                public void onConfirmClick(JoinAgglomerateDialog dialog, int type) {
                                    dialog.dismiss();
                                    // The team's agglomerate id and creator id are stored on
                                    // AddCartManager before addCart, so code 3 runs with the team
                                    // the user confirmed.
                                    addCartManager.setAgglomerateId(agglomerateAdapter.getItem(position).getAgglomerateId());
                                    addCartManager.setAgglomerateCreateId(agglomerateAdapter.getItem(position).getCreateId());
                                    addCartManager.addCart(CommodityDetailActivity.this, stockItem.getShopSkuId(), 3);
                                }
                            }))
                            .show();
                }
            }
        });
    }

    /**
     * The detail and the comment list load for every visitor; favorite state and the cart badge
     * load only when a login token exists.
     */
    @Override
    public void netRequest() {
        getPresenter().getDetailData(true);
        getPresenter().getUserEvaluateList();
        if (!TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
            getPresenter().checkFavorite();
            getPresenter().getCartList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_detail;
    }

    @BindView(R.id.soldOutTv)
    TextView soldOutTv;
    @BindView(R.id.favoriteLayout)
    LinearLayout favoriteLayout;

    /**
     * Takes a freshly loaded product detail and rebuilds the page: sold-out state, banner, default
     * SKU, prices, promotion panels and the HTML description, then asks the presenter which
     * coupons apply. It runs again on every reload, including the one a finished countdown
     * triggers.
     */
    public void setDetail(CommodityDetailEntity detail) {
        hintImg.setVisibility(View.GONE);
        // State "2" shows the sold-out banner, dims the add-to-cart and buy labels to translucent
        // white and makes them and the share icon non-clickable; every other state restores them.
        if ("2".equals(detail.getSpuBase().getState())) {
            soldOutTv.setVisibility(View.VISIBLE);
            addCartTv.setTextColor(Color.parseColor("#4DFFFFFF"));
            addCartTv.setClickable(false);
            confirmTv.setTextColor(Color.parseColor("#4DFFFFFF"));
            confirmTv.setClickable(false);
            shareImg.setClickable(false);
        } else {
            soldOutTv.setVisibility(View.GONE);
            addCartTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            addCartTv.setClickable(true);
            confirmTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            confirmTv.setClickable(true);
            shareImg.setClickable(true);
        }
        // Any countdown from an earlier load is stopped and elapsedSeconds set to 0, so the
        // startLimitTimer call that follows really starts a new run instead of keeping the old
        // one.
        timerHandler.removeCallbacksAndMessages(null);
        elapsedSeconds = 0;
        if (agglomerateAdapter != null) {
            // Clears the adapter's countdownFinished flag for the new run.
            agglomerateAdapter.countdownFinished = false;
        }
        detailEntity = detail;
        // AddCartManager gets the new entity before any panel code runs, because the panel code
        // calls its setters.
        addCartManager.setCommodityDetailData(detailEntity);
        spuNameTv.setText(detail.getSpuBase().getSpuName());
        tagTv.setText(detail.getSpuBase().getSpuTags());
        remakeBanner(detail);
        // Products with specifications use the SKU at the default position in both skuCodes and
        // clientSkuList, so the two lists are read at the same index; otherwise the single default
        // client SKU is used.
        if (!ListUtil.isEmpty(detail.getClientSkuCodeResult().getSkuCodes())
                && !ListUtil.isEmpty(detail.getClientSkuCodeResult().getClientSkuList())) {
            int defaultPosition = getDefaultPosition(detail);
            stockNum = detail.getClientSkuCodeResult().getClientSkuList().get(defaultPosition).getStockDetail().getStorageNum();
            stockItem.setStockNum(stockNum);
            salePrice = detail.getClientSkuCodeResult().getSkuCodes().get(defaultPosition).getSkuPrice().getFixedPrice().getSalePrice();
            stockItem.setPrice(salePrice);
            listPrice = detail.getClientSkuCodeResult().getSkuCodes().get(defaultPosition).getSkuPrice().getFixedPrice().getListPrice();
            stockItem.setListPrice(listPrice);
            // The specification text appends the storage reduction when it is not 1: prop name
            // "500ml" with reduction 6 gives "500ml*6", with reduction 1 just "500ml".
            StringBuilder ruleStr = new StringBuilder(detail.getClientSkuCodeResult().getSkuCodes().get(defaultPosition).getSkuPropName());
            if (detail.getClientSkuCodeResult().getSkuCodes().get(defaultPosition).getSkuReduceStorage() != 1) {
                ruleStr.append("*" + detail.getClientSkuCodeResult().getSkuCodes().get(defaultPosition).getSkuReduceStorage());
            }
            stockItem.setStockStr(ruleStr.toString());
            /*限时折扣*/
            setLimitTimeProds(defaultPosition);
            selectedPosition = defaultPosition;
            // AddCartManager's selected index is kept in step with the page so its tag list opens
            // on the same SKU.
            addCartManager.selectedSkuIndex=defaultPosition;
            stockItem.setSkuId(detail.getClientSkuCodeResult().getClientSkuList().get(defaultPosition).getEcProdShopSku().getSkuId());


        } else {
            // Without specifications the unit of the product stands in for the specification text.
            stockNum = detail.getClientSkuCodeResult().getDefaultClientSku().getStockDetail().getStorageNum();
            stockItem.setStockNum(stockNum);
            stockItem.setStockStr(detail.getSpuBase().getSpuUnit());
            salePrice = detail.getClientSkuCodeResult().getDefaultClientSku().getSkuPrice().getFixedPrice().getSalePrice();
            stockItem.setPrice(salePrice);
            listPrice = detail.getClientSkuCodeResult().getDefaultClientSku().getSkuPrice().getFixedPrice().getListPrice();
            stockItem.setListPrice(listPrice);
            stockItem.setSkuId(detail.getClientSkuCodeResult().getDefaultClientSku().getEcProdShopSku().getSkuId());
            /*限时折扣*/
            dealNoSpecificationActivity();
        }
        // The struck-through list price is hidden here; the panel code above sets its visibility
        // as well and ends with it hidden.
        listPriceTv.setVisibility(View.GONE);
        salePriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(stockItem.getPrice()));
        listPriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(stockItem.getListPrice()));
        specificationTv.setText(detail.getSpuBase().getSpuName() + "," + stockItem.getStockStr());

        /*webView*/
        webView.setActivity(this);
        // Both page callbacks are empty; the listener is still set on every call.
        webView.setPageProgressListener(new CustomWebView.PageProgressListener() {

            @Override
            public void onPageStart() {

            }

            @Override
            public void onPageFinish() {

            }

        });
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // Builds the full HTML once just for the log; the loaded page builds it again below.
        Log.e("html", getHtmlData(detail.getSpuDetail().getSpuContent()));
        //设置垂直方向滚动条是否显示
        webView.setVerticalScrollBarEnabled(true);
        //设置水平方向滚动条是否显示
        webView.setHorizontalScrollBarEnabled(true);
        // Exposes a JSBridge under the name JSInterface to the page's scripts; onDestroy removes
        // it under the same name.
        webView.addJavascriptInterface(new JSBridge(this, webView), "JSInterface");
        // The description is loaded as an inline document with no base URL, wrapped by getHtmlData
        // in a fixed head.
        webView.loadDataWithBaseURL(null, getHtmlData(detail.getSpuDetail().getSpuContent()), "text/html", "utf-8", null);
        // Overwrites the price and specification text set above, now reading the prices from
        // clientSkuList and the specification from skuCodes at the default position; this branch
        // indexes skuCodes as well, so both lists are expected to have that position.
        if (!ListUtil.isEmpty(detail.getClientSkuCodeResult().getClientSkuList())) {
            salePriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(detail.getClientSkuCodeResult().getClientSkuList().get(getDefaultPosition(detail)).getSkuPrice().getFixedPrice().getSalePrice()));
            listPriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(detail.getClientSkuCodeResult().getClientSkuList().get(getDefaultPosition(detail)).getSkuPrice().getFixedPrice().getListPrice()));
            String reduceNum = detail.getClientSkuCodeResult().getSkuCodes().get(getDefaultPosition(detail)).getSkuReduceStorage() == 1 ? ""
                    : ("*" + detail.getClientSkuCodeResult().getSkuCodes().get(getDefaultPosition(detail)).getSkuReduceStorage());
            /*没有选中就选中第一个*/
            specificationTv.setText(detail.getSpuBase().getSpuName() + "," + detail.getClientSkuCodeResult().getSkuCodes().get(getDefaultPosition(detail)).getSkuPropName() + reduceNum);

        } else {
            salePriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(detail.getClientSkuCodeResult().getDefaultClientSku().getSkuPrice().getFixedPrice().getSalePrice()));
            listPriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(detail.getClientSkuCodeResult().getDefaultClientSku().getSkuPrice().getFixedPrice().getListPrice()));
            specificationTv.setText(detail.getSpuBase().getSpuName() + "," + detail.getSpuBase().getSpuUnit());
        }
        // Coupon availability is first checked for a quantity of 1 and the default SKU's skuId.
        getPresenter().isAvailableCouponBySkuCondition(1, stockItem.getSkuId(), detail.getSpuBase().getSpuId());
    }

    /**
     * Maps the scroll offset to a tab: above the detail header's top it is tab 0, from there to
     * the comment header's top it is tab 1, and anything further down is tab 2.
     */
    private View.OnScrollChangeListener scrollListener = new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY >= 0 && scrollY < detailTv.getTop()) {
                tabLayout.setCurrentTab(0);
            } else if (scrollY >= detailTv.getTop() && scrollY < commentTv.getTop()) {
                tabLayout.setCurrentTab(1);
            } else {
                tabLayout.setCurrentTab(2);
            }
        }
    };
    /**
     * Used only while a tab click scrolls the page, so that scroll does not move the tab
     * highlight.
     */
    private View.OnScrollChangeListener emptyScrollListener = new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        }
    };
    @BindView(R.id.tv_limit_number)
    TextView limitNumber;


    /**
     * One handler for every bottom-bar and section action, selected by view id. The addCart codes
     * sent from here are 0 for the specification row, 1 for add-to-cart and 2 for buy; the join
     * dialog sends 3.
     */
    @OnClick({R.id.shareImg, R.id.couponLayout, R.id.agglomerateRuleLayout, R.id.favoriteLayout, R.id.cartLayout,
            R.id.serviceLayout, R.id.moreCommentTv, R.id.specificationLayout, R.id.addCartTv, R.id.confirmTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.favoriteLayout:// 点亮星星;
                // Toggling the favorite needs a login; without a token the login screen opens with
                // request code 10001 and isToMain false.
                if (TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
                    ToastUtils.showShortSafe("请先登录");
                    Router.newIntent(this)
                            .to(LoginActivity.class)
                            .putInt("requestCode", 10001)
                            .putBoolean("isToMain", false)
                            .launch();
                    return;
                }
                // skuIndex holds the last state setFavorite received: 0 saves the favorite, 1
                // deletes it, and any other value does nothing.
                if (getPresenter().skuIndex == 0) {
                    getPresenter().saveFavorite();
                } else if (getPresenter().skuIndex == 1) {
                    getPresenter().deleteFavorite();
                }
                break;
            case R.id.shareImg://分享
                // The share image is the first image of the first client SKU, else the first image
                // of the default SKU; with neither, no image is set.
                ShareInfoEntity shareInfo = new ShareInfoEntity();
                shareInfo.setUrl("https://app.shop.example/goodsDetail?shopSpuId=" + detailEntity.getSpuBase().getShopSpuId() + "&spuId=" + detailEntity.getSpuBase().getSpuId());
                shareInfo.setTitle(detailEntity.getSpuBase().getSpuName());
                if (!ListUtil.isEmpty(detailEntity.getClientSkuCodeResult().getClientSkuList())
                        && !ListUtil.isEmpty(detailEntity.getClientSkuCodeResult().getClientSkuList().get(0).getSkuImages())) {
                    shareInfo.setImgurl(detailEntity.getClientSkuCodeResult().getClientSkuList().get(0).getSkuImages().get(0).getImgUrl());
                } else if (detailEntity.getClientSkuCodeResult().getDefaultClientSku() != null && !ListUtil.isEmpty(detailEntity.getClientSkuCodeResult().getDefaultClientSku().getSkuImages())) {
                    shareInfo.setImgurl(detailEntity.getClientSkuCodeResult().getDefaultClientSku().getSkuImages().get(0).getImgUrl());
                }
                ShareUtil.showShareDialog(CommodityDetailActivity.this, shareInfo);
                break;
            // The dialog shows the raw rule text of the current group-buy, while agglomerateRuleTv
            // shows the same text with the literal "\n" pairs removed.
            case R.id.agglomerateRuleLayout://拼团规则
                new XPopup.Builder(CommodityDetailActivity.this).moveUpToKeyboard(false)
                        .asCustom(new CommonHintDialog.Builder(CommodityDetailActivity.this)
                                .setTitle("拼团规则")
                                .setMessage(agglomerateProd.getPromotionRuledesc())
                                .setNegativeBtnShow(false)
                                .setPositiveButton("确定")
                                .setContentGravity(Gravity.START)
                                .setContentTextColor(Color.parseColor("#994D00"))
                                .create())
                        .show();
                break;
            case R.id.addCartTv://加入购物车
                addCartManager.addCart(this, stockItem.getShopSkuId(), 1);
                break;
            case R.id.confirmTv:
                // The label doubles as the mode: once the page shows "查看我的团", the button leads to
                // the user's own team instead of buying.
                if (confirmTv.getText().toString().contains("查看我的团")) {
                    // A team that is no longer valid opens its order by orderId; a valid one asks
                    // the presenter for the team detail with the current product and SKU.
                    if (!agglomerateProd.isValid()) {
                        Router.newIntent(this)
                                .to(OrderDetailActivity.class)
                                .putString("orderId", agglomerateProd.getOrderId())
                                .launch();
                    } else {
                        //查看我的团
                        getPresenter().getAgglomerateDetail(agglomerateProd, detailEntity, stockItem);
                    }
                } else {
                    addCartManager.addCart(this, stockItem.getShopSkuId(), 2);
                }
                break;
            case R.id.cartLayout://购物车
                // Opening the cart needs a login; without a token the login screen opens with
                // request code 10001.
                if (TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
                    ToastUtils.showShortSafe("请先登录");
                    Router.newIntent(this)
                            .to(LoginActivity.class)
                            .putInt("requestCode", 10001)
                            .putBoolean("isToMain", false)
                            .launch();
                } else {
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
                        Router.newIntent(this).to(CartActivity.class).launch();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isToMain", false);
                        bundle.putInt("requestCode", 10001);
                        startActivity(LoginActivity.class, bundle);
                    }
                }
                break;
            case R.id.specificationLayout://规格事件

                // Code 0 lets AddCartManager show its specification picker without adding
                // anything; a pick comes back through the tag listener.
                addCartManager.addCart(this, stockItem.getShopSkuId(), 0);
                break;
            case R.id.moreCommentTv://跟多评论
                // The full comment list is keyed by shopSpuId, the same id this page was opened
                // with.
                Router.newIntent(this)
                        .to(CommentListActivity.class)
                        .putString("shopSpuId", shopSpuId)
                        .launch();
                break;
            case R.id.couponLayout://优惠券列表
                // Shows the coupons stored by the last coupon setter; receiving one needs a login
                // and goes to the presenter by coupon id.
                new XPopup.Builder(this).enableDrag(false)
                        .moveUpToKeyboard(false).asCustom(new CouponListPopupWindow(this, coupons,
                        new ReceiveCouponInterface() {
                            @Override
                            public void onReceiveClick(String couponId) {
                                if (TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
                                    ToastUtils.showShortSafe("请先登录");
                                    Router.newIntent(CommodityDetailActivity.this)
                                            .to(LoginActivity.class)
                                            .putInt("requestCode", 10001)
                                            .putBoolean("isToMain", false)
                                            .launch();
                                    return;
                                } else {
                                    getPresenter().receiveByCoupon(couponId);
                                }
                            }
                        })).show();
                break;
            case R.id.serviceLayout://服务热线
                // Customer service is only opened for logged-in users.
                if (TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
                    ToastUtils.showShortSafe("请先登录");
                    Router.newIntent(this)
                            .to(LoginActivity.class)
                            .putInt("requestCode", 10001)
                            .putBoolean("isToMain", false)
                            .launch();
                    return;
                }
                CustomerServiceUtil.openServicePage(CommodityDetailActivity.this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The JS interface is removed before the web view is destroyed, and pending countdown
        // ticks are dropped so none runs after the activity is gone.
        webView.removeJavascriptInterface("JSInterface");
        WebViewUtils.destroy(webView);
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            // Nulling the handler makes countdownRunnable stop reposting itself if a tick is still
            // in flight.
            timerHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The limited-time panel shows a live countdown and price, so coming back to the page
        // reloads the detail while that panel is visible.
        if (limitTimeProdLayout.getVisibility() == View.VISIBLE) {
            getPresenter().getDetailData(false);
        }
    }

    @Override
    public CommodityDetailPresenter newP() {
        return new CommodityDetailPresenter();
    }

    /**
     * Turns stored description markup into a full HTML document. It first turns the two-character
     * sequence "\/" into "/", then unescapes &amp;, &lt; and &gt; in that order, so
     * "&amp;lt;p&amp;gt;" becomes "&lt;p&gt;" and then "<p>".
     */
    private String getHtmlData(String bodyHTML) {
        Log.e("xutils", "" + bodyHTML);

        String tmp = bodyHTML.replaceAll("\\\\/", "/");
        tmp = tmp.replaceAll("&amp;", "&");
        tmp = tmp.replaceAll("&lt;", "<");
        tmp = tmp.replaceAll("&gt;", ">");
        String head = getHead();
        String html = head + "<body>" + tmp + "</body></html>";
        return html;
    }

    /**
     * The fixed head sets UTF-8, a device-width viewport with zoom off, and CSS that stretches
     * figures, images, iframes and videos to full width with auto height and blocks horizontal
     * overflow.
     */
    private String getHead() {
        return "<!DOCTYPE html><html>" +
                "<head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                "<style>figure,img,iframe,video{width:100% !important; height:auto !important; display:block;margin:auto !important;}body,html{padding:0; margin:0; overflow-x:hidden;}*{max-width:100%; box-sizing:border-box; word-wrap:break-word;}</style>" +
                "</head>";
    }

    /**
     * Builds the banner pages from the detail images, with videos first. It removes the video
     * entries from the entity's own image list, so after a call that list holds only images, and
     * imagesJson, handed to every page, lists only those images.
     */
    private void remakeBanner(CommodityDetailEntity detail) {
        videoImages = new ArrayList<>();
        bannerFragments = new ArrayList<>();
        List<CommodityDetailEntity.ImagesBean> images = new ArrayList<>();
        if (!ListUtil.isEmpty(detail.getImages())) {
            // 视频排在图片前面
            for (int i = 0; i < detail.getImages().size(); i++) {
                // The index steps back after each removal so the entry that slides into the
                // removed slot is checked too.
                if (detail.getImages().get(i).getImgUrl().endsWith(".mp4")) {
                    videoImages.add(detail.getImages().get(i));
                    detail.getImages().remove(i);
                    i--;
                }
            }
            videoImages.addAll(detail.getImages());
            images.addAll(detail.getImages());
        }
        // Serialised with fastjson from the image-only list, so video entries never appear in it.
        String imagesJson = JSONArray.toJSONString(images);
        if (videoImages.size() > 1) {
            // 首尾各多加一页，用于循环滚动
            for (int i = -1; i < videoImages.size() + 1; i++) {
                // With N items the pages are [item N-1, item 0 … item N-1, item 0]: for N = 3 that
                // is [v2, v0, v1, v2, v0], five pages in all, and each copy gets the index of the
                // item it mirrors.
                if (i == -1) {
                    int isVideo = videoImages.get(videoImages.size() - 1).getImgUrl().endsWith(".mp4") ? 1 : 0;
                    bannerFragments.add(CommodityDetailBannerFragment.newInstance(isVideo, videoImages.get(videoImages.size() - 1).getImgUrl(),
                            videoImages.size() - 1 - bannerOffset, imagesJson));
                } else if (i == videoImages.size()) {
                    int isVideo = videoImages.get(0).getImgUrl().endsWith(".mp4") ? 1 : 0;
                    bannerFragments.add(CommodityDetailBannerFragment.newInstance(isVideo, videoImages.get(0).getImgUrl(), 0 - bannerOffset, imagesJson));
                } else {
                    int isVideo = videoImages.get(i).getImgUrl().endsWith(".mp4") ? 1 : 0;
                    bannerFragments.add(CommodityDetailBannerFragment.newInstance(isVideo, videoImages.get(i).getImgUrl(), i - bannerOffset, imagesJson));
                }
            }
            picPageNumView.setVisibility(View.VISIBLE);
            totalPageTv.setText("" + videoImages.size());
            currentPageTv.setText("1");
        } else if (videoImages.size() == 1) {
            // A single item gets one page with no wrap copies, and the page counter is hidden.
            int isVideo = videoImages.get(0).getImgUrl().endsWith(".mp4") ? 1 : 0;
            bannerFragments.add(CommodityDetailBannerFragment.newInstance(isVideo, videoImages.get(0).getImgUrl(), 0 - bannerOffset, imagesJson));
            picPageNumView.setVisibility(View.GONE);
        }
        bannerAdapter = new CommodityBannerAdapter(getSupportFragmentManager(), bannerFragments);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        bannerPager.setOffscreenPageLimit(3);
        bannerPager.setAdapter(bannerAdapter);
        // With wrap copies the first real item sits at index 1, so the pager starts there.
        if (videoImages.size() > 1) {
            bannerPager.setCurrentItem(1);
        }
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                // Once a swipe settles on a wrap copy, the pager jumps without animation to the
                // real page it mirrors: index 0 goes to size-2 and the last index goes to 1. For
                // five pages, landing on 4 jumps to 1.
                if (bannerPosition == 0) {
                    bannerPager.setCurrentItem(bannerFragments.size() - 2, false);
                } else if (bannerPosition == bannerFragments.size() - 1) {
                    bannerPager.setCurrentItem(1, false);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Leaving a page stops its video and the newly selected page runs
                // setPlayerProgress, so at most one video plays.
                bannerFragments.get(bannerPosition).stopPlayVideo();
                bannerFragments.get(position).setPlayerProgress();
                bannerPosition = position;
                // A real page's index equals its 1-based number, so the counter shows it directly;
                // the two wrap copies show N and 1, the numbers of the items they mirror.
                currentPageTv.setText("" + position);
                if (position == bannerFragments.size() - 1) {
                    currentPageTv.setText("1");
                } else if (position == 0) {
                    currentPageTv.setText("" + videoImages.size());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * Updates the cart badge: 0 hides it, 1 to 99 shows the number and anything above shows "99+",
     * so 120 reads "99+".
     */
    public void setCartNum(int totalNumber) {
        if (totalNumber != 0) {
            cartNumTv.setVisibility(View.VISIBLE);
            if (totalNumber > 99) {
                cartNumTv.setText("99+");
            } else {
                cartNumTv.setText("" + totalNumber);
            }
        } else {
            cartNumTv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the promotion list. An empty or null list returns at once and leaves both the list and
     * hasTimeActivity as they were; any type "4" entry sets hasTimeActivity, which keeps the
     * coupon label off the buy button.
     */
    public void setPromotion(List<PromotionEntity> promotion) {
        if (ListUtil.isEmpty(promotion)) {
            return;
        }
        for (int i = 0; i < promotion.size(); i++) {
            if ("4".equals(promotion.get(i).getPromotionType())) {
                hasTimeActivity = true;
            }
        }
        activityAdapter.replaceData(promotion);
    }

    /**
     * Stores a non-empty coupon list, shows the first coupon's name and posts the list on the bus
     * to listeners of RefreshCouponListEvent. The coupon row stays hidden while a group-buy is
     * shown, and the buy button switches to "领券购买" only if no group-buy or limited-time activity
     * is active; an empty list changes nothing.
     */
    public void setCouponInfo(List<CouponInfoEntity> data) {
        if (!ListUtil.isEmpty(data)) {
            //优惠券购买的文案
            hasCoupon = true;
            if (!hasAgglomerate) {
                couponLayout.setVisibility(View.VISIBLE);
            } else {
                couponLayout.setVisibility(View.GONE);
            }
            couponInfoTv.setText(data.get(0).getCouponName());
            this.coupons = data;
            BusProvider.getBus().post(new RefreshCouponListEvent(this.coupons));
            if (!hasAgglomerate && !hasTimeActivity) {
                confirmTv.setText("领券购买");
            }
            addCartManager.setHasCoupon(hasCoupon);
        }
    }

    /**
     * Same display steps as setCouponInfo for the logged-in result, but it leaves hasCoupon alone
     * and instead asks the presenter again whether a coupon applies to the current quantity and
     * SKU.
     */
    public void setCouponInfoLogined(CommodityCouponLoginedEntity commodityCouponLoginedEntity) {
        if (!ListUtil.isEmpty(commodityCouponLoginedEntity.getDataList())) {
            if (!hasAgglomerate) {
                couponLayout.setVisibility(View.VISIBLE);
            } else {
                couponLayout.setVisibility(View.GONE);
            }
            couponInfoTv.setText(commodityCouponLoginedEntity.getDataList().get(0).getCouponName());
            this.coupons = commodityCouponLoginedEntity.getDataList();
            BusProvider.getBus().post(new RefreshCouponListEvent(this.coupons));
            getPresenter().isAvailableCouponBySkuCondition(addCartManager.selectedNum, stockItem.getSkuId(), detailEntity.getSpuBase().getSpuId());
        }
    }

    /**
     * Records whether buying with a coupon is on and mirrors it into AddCartManager; the buy label
     * only follows it while neither a group-buy nor a limited-time activity is active.
     */
    public void setUseCouponToBuy(boolean isChecked) {
        hasCoupon = isChecked;
        if (!hasAgglomerate && !hasTimeActivity) {
            if (isChecked) {
                confirmTv.setText("领券购买");
            } else {
                confirmTv.setText("立即购买");
            }
        }
        addCartManager.setHasCoupon(hasCoupon);
        addCartManager.resetIsShowUseCouponText(hasCoupon);
    }

    /**
     * Keeps the presenter's skuIndex in step with the icon, so the next tap on the favorite layout
     * performs the opposite action.
     */
    public void setFavorite(boolean isFavorite) {
        if (isFavorite) {
            getPresenter().skuIndex = 1;
            favoriteImg.setImageResource(R.mipmap.img_favorite_selected);
        } else {
            getPresenter().skuIndex = 0;
            favoriteImg.setImageResource(R.mipmap.img_favorite_not_selected);
        }
    }

    /**
     * Shows at most two comments; with more than two, the first two are shown along with the link
     * to the full list.
     */
    public void setCommentList(List<DetailCommentEntity> dataList) {
        if (dataList.size() > 2) {
            moreCommentTv.setVisibility(View.VISIBLE);
            List<DetailCommentEntity> list = new ArrayList<>();
            list.add(dataList.get(0));
            list.add(dataList.get(1));
            commentAdapter.replaceData(list);
        } else {
            moreCommentTv.setVisibility(View.GONE);
            commentAdapter.replaceData(dataList);
        }
    }

    //规格点击之后重置页面的详情
    private void resetPageDetail(int position, StockItemEntity stockItemResult) {
        // Runs when a specification tag is picked. Prices and specification text come from the
        // picked stock item, then both activity flags are cleared so the panel code can set them
        // again for the new SKU, and coupon availability is rechecked for the selected quantity.
        salePriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(stockItemResult.getPrice()));
        listPriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(stockItemResult.getListPrice()));
        specificationTv.setText(detailEntity.getSpuBase().getSpuName() + "," + stockItemResult.getStockStr());

        hasAgglomerate = false;
        addCartManager.setHasAgglomerate(false);
        hasTimeActivity = false;
        addCartManager.setHasTimeActivity(false);
        if (!ListUtil.isEmpty(detailEntity.getClientSkuCodeResult().getClientSkuList())) {
            setLimitTimeProds(position);
        } else {
            dealNoSpecificationActivity();
        }
        getPresenter().isAvailableCouponBySkuCondition(addCartManager.selectedNum, stockItemResult.getSkuId(), detailEntity.getSpuBase().getSpuId());

    }

    /**
     * Returns the index in clientSkuList whose shopSkuId equals the shopSkuId from the extras, or
     * 0 if there is none, if no id was passed, or if either SKU list is empty. With ids [A, B, C]
     * and shopSkuId B it returns 1.
     */
    private int getDefaultPosition(CommodityDetailEntity detail) {
        /*选中默认的skuId*/
        int skuPosition = 0;
        if (!ListUtil.isEmpty(detail.getClientSkuCodeResult().getSkuCodes())
                && !ListUtil.isEmpty(detail.getClientSkuCodeResult().getClientSkuList())) {
            /*选中默认的skuId*/
            if (TextUtils.isEmpty(shopSkuId)) {
                skuPosition = 0;
            } else {
                for (int i = 0; i < detail.getClientSkuCodeResult().getClientSkuList().size(); i++) {
                    if (shopSkuId.equals(detail.getClientSkuCodeResult().getClientSkuList().get(i).getShopSkuId())) {
                        skuPosition = i;
                        break;
                    }
                }
            }
        }


        return skuPosition;
    }

    /**
     * Panel logic for a product without specifications, reading the default client SKU. It first
     * resets the buttons and hides every promotion panel, then shows a limited-time discount if
     * one exists, otherwise a group-buy.
     */
    private void dealNoSpecificationActivity() {
        limitListPriceTv.setVisibility(View.GONE);
        addCartTv.setText("加入购物车");
        // The coupon label is chosen from the flags as they stand before this SKU's promotion is
        // examined; the branches below may replace it.
        if (hasCoupon && !hasAgglomerate && !hasTimeActivity) {
            confirmTv.setText("领券购买");
        } else {
            confirmTv.setText("立即购买");
        }
        listPriceTv.setVisibility(View.VISIBLE);
        limitTimeProdLayout.setVisibility(View.GONE);
        agglomerateRuleLayout.setVisibility(View.GONE);
        {/*优惠券*/
            if (hasCoupon && !ListUtil.isEmpty(coupons)) {
                couponLayout.setVisibility(View.VISIBLE);
            }
        }
        agglomerateProdLayout.setVisibility(View.GONE);
        listPriceTv.setVisibility(View.GONE);
        {/*限时折扣*/
            // A limited-time discount takes precedence: the group-buy data of the same SKU is only
            // read when it has no discount.
            if (detailEntity.getClientSkuCodeResult().getDefaultClientSku().getLimitTimeProdVo() != null) {
                limitTimeProdLayout.setVisibility(View.VISIBLE);
                CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.LimitTimeProdVoBean limitTimeProdVo =
                        detailEntity.getClientSkuCodeResult().getDefaultClientSku().getLimitTimeProdVo();
                promotionRuleTv.setText(limitTimeProdVo.getLimiTimePromotion().getPromotionRule());
                limitSalePriceTv.setText(DoubleUtils.changeDoubleToTwoString(limitTimeProdVo.getSalePrice()));
                priceMartTv.setVisibility(View.VISIBLE);
                int startCountDownSec = limitTimeProdVo.getStartCountDownSec();
                int endCountDownSec = limitTimeProdVo.getEndCountDownSec();
                // startCountDownSec > 0 means the discount has not begun: the price description
                // replaces the price and the timer counts to the start. With start 0 and end 3600
                // the timer counts an hour to the end and the buy button reads "立即购买"; if neither
                // holds, the panel is hidden again.
                if (startCountDownSec > 0) {
                    priceMartTv.setVisibility(View.GONE);
                    limitSalePriceTv.setText(limitTimeProdVo.getLimiTimePromotion().getPriceDesc());
                    startLimitTimer(startCountDownSec * 1000L, 1);
                } else if (startCountDownSec == 0 && endCountDownSec > 0) {
                    startLimitTimer(endCountDownSec * 1000L, 2);
                    hasTimeActivity = true;
                    addCartManager.setHasTimeActivity(true);
                    confirmTv.setText("立即购买");
                } else {
                    limitTimeProdLayout.setVisibility(View.GONE);
                }
            } else if (detailEntity.getClientSkuCodeResult().getDefaultClientSku().getAgglomerateProdVo() != null) {
                // Reads the group-buy of the default SKU; an end time of 0 or less returns early
                // and leaves the page in the reset state with no group-buy panel.
                agglomerateProd = detailEntity.getClientSkuCodeResult().getDefaultClientSku().getAgglomerateProdVo();
                if (agglomerateProd.getEndTime() <= 0) {
                    return;
                }
                agglomerateProdLayout.setVisibility(View.VISIBLE);
                hasAgglomerate = true;
                addCartManager.setHasAgglomerate(true);
                listPriceTv.setVisibility(View.GONE);
                couponLayout.setVisibility(View.GONE);
                limitTimeProdLayout.setVisibility(View.VISIBLE);
                // The add-to-cart button becomes buying at the product price without the group,
                // and the buy button opens a new team, or shows "查看我的团" when isCreatGroup is "1".
                addCartTv.setText("原价购买\n¥" + DoubleUtils.changeDoubleToTwoString(agglomerateProd.getProdPrice()));
                if ("1".equals(agglomerateProd.getIsCreatGroup())) {
                    confirmTv.setText("查看我的团");
                } else {
                    confirmTv.setText("立即开团");
                }
                promotionRuleTv.setText(agglomerateProd.getAgglomerateNum() + "人拼团");
                limitSalePriceTv.setText(DoubleUtils.changeDoubleToTwoString(agglomerateProd.getSalePrice()));
                limitListPriceTv.setVisibility(View.VISIBLE);
                limitListPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                limitListPriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(agglomerateProd.getProdPrice()));
                // The end time counts as seconds here, so 90 starts a 90 000 ms countdown.
                startLimitTimer(agglomerateProd.getEndTime() * 1000L, 2);
                if (!ListUtil.isEmpty(agglomerateProd.getOrderAgglomerateRespVos())) {
                    // The team list only shows when the group-buy has open teams.
                    agglomerateProdLayout.setVisibility(View.VISIBLE);
                    agglomerateAdapter.replaceData(agglomerateProd.getOrderAgglomerateRespVos());
                } else {
                    agglomerateProdLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(agglomerateProd.getPromotionRuledesc())) {
                    agglomerateRuleLayout.setVisibility(View.VISIBLE);
                    // The regex matches a literal backslash followed by n, not a line break, so
                    // "rule A\nrule B" stored with those two characters becomes "rule Arule B" in
                    // the card.
                    String[] strings = agglomerateProd.getPromotionRuledesc().split("\\\\n");
                    StringBuilder builder = new StringBuilder("");
                    for (String s : strings) {
                        builder.append(s);
                    }
                    agglomerateRuleTv.setText(builder.toString());
                } else {
                    agglomerateRuleLayout.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Panel logic for products with specifications, for the SKU at position in clientSkuList. It
     * resets the buttons and hides every promotion panel, then shows either a limited-time
     * discount or a group-buy panel with its countdown. Only the default SKU with activityType "6"
     * checks group-buy alone; every other case prefers a discount over a group-buy.
     */
    private void setLimitTimeProds(int position) {
        limitListPriceTv.setVisibility(View.GONE);
        addCartTv.setText("加入购物车");
        if (hasCoupon && !hasAgglomerate && !hasTimeActivity) {
            confirmTv.setText("领券购买");
        } else {
            confirmTv.setText("立即购买");
        }
        listPriceTv.setVisibility(View.VISIBLE);
        limitTimeProdLayout.setVisibility(View.GONE);
        agglomerateRuleLayout.setVisibility(View.GONE);
        {/*优惠券*/
            if (hasCoupon && !ListUtil.isEmpty(coupons)) {
                couponLayout.setVisibility(View.VISIBLE);
            }
        }
        agglomerateProdLayout.setVisibility(View.GONE);
        /*限时折扣*/
        listPriceTv.setVisibility(View.GONE);
        /*如果是默认的skuId*/
        if (position == getDefaultPosition(detailEntity)) {

            // Opened from a group-buy activity: on the default SKU only its group-buy is shown,
            // even if the SKU also has a limited-time discount.
            if ("6".equals(activityType)) {
                if (!ListUtil.isEmpty(detailEntity.getClientSkuCodeResult().getClientSkuList())
                        && detailEntity.getClientSkuCodeResult().getClientSkuList().get(position).getAgglomerateProdVo() != null) {
                    agglomerateProd = detailEntity.getClientSkuCodeResult().getClientSkuList().get(position).getAgglomerateProdVo();
                    // A group-buy with no end time left returns early and keeps the reset panels.
                    if (agglomerateProd.getEndTime() <= 0) {
                        return;
                    }
                    agglomerateProdLayout.setVisibility(View.VISIBLE);
                    hasAgglomerate = true;
                    addCartManager.setHasAgglomerate(true);
                    listPriceTv.setVisibility(View.GONE);
                    couponLayout.setVisibility(View.GONE);
                    limitTimeProdLayout.setVisibility(View.VISIBLE);
                    addCartTv.setText("原价购买\n¥" + DoubleUtils.changeDoubleToTwoString(agglomerateProd.getProdPrice()));
                    if ("1".equals(agglomerateProd.getIsCreatGroup())) {
                        confirmTv.setText("查看我的团");
                    } else {
                        confirmTv.setText("立即开团");
                    }
                    promotionRuleTv.setText(agglomerateProd.getAgglomerateNum() + "人拼团");
                    limitSalePriceTv.setText(DoubleUtils.changeDoubleToTwoString(agglomerateProd.getSalePrice()));
                    limitListPriceTv.setVisibility(View.VISIBLE);
                    limitListPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    limitListPriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(agglomerateProd.getProdPrice()));
                    startLimitTimer(agglomerateProd.getEndTime() * 1000L, 2);
                    if (!ListUtil.isEmpty(agglomerateProd.getOrderAgglomerateRespVos())) {
                        agglomerateProdLayout.setVisibility(View.VISIBLE);
                        agglomerateAdapter.replaceData(agglomerateProd.getOrderAgglomerateRespVos());
                    } else {
                        agglomerateProdLayout.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(agglomerateProd.getPromotionRuledesc())) {
                        agglomerateRuleLayout.setVisibility(View.VISIBLE);
                        // Same literal "\n" removal as for products without specifications.
                        String[] strings = agglomerateProd.getPromotionRuledesc().split("\\\\n");
                        StringBuilder builder = new StringBuilder("");
                        for (String s : strings) {
                            builder.append(s);
                        }
                        agglomerateRuleTv.setText(builder.toString());
                    } else {
                        agglomerateRuleLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any other entry on the default SKU: the limited-time discount is checked first,
                // and its start and end seconds choose the countdown the same way as in
                // dealNoSpecificationActivity.
                if (!ListUtil.isEmpty(detailEntity.getClientSkuCodeResult().getClientSkuList())
                        && detailEntity.getClientSkuCodeResult().getClientSkuList().get(position).getLimitTimeProdVo() != null) {
                    limitTimeProdLayout.setVisibility(View.VISIBLE);
                    CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.LimitTimeProdVoBean limitTimeProdVo =
                            detailEntity.getClientSkuCodeResult().getClientSkuList().get(position).getLimitTimeProdVo();
                    promotionRuleTv.setText(limitTimeProdVo.getLimiTimePromotion().getPromotionRule());
                    priceMartTv.setVisibility(View.VISIBLE);
                    limitSalePriceTv.setText(DoubleUtils.changeDoubleToTwoString(limitTimeProdVo.getSalePrice()));
                    int startCountDownSec = limitTimeProdVo.getStartCountDownSec();
                    int endCountDownSec = limitTimeProdVo.getEndCountDownSec();
                    if (startCountDownSec > 0) {
                        priceMartTv.setVisibility(View.GONE);
                        limitSalePriceTv.setText(limitTimeProdVo.getLimiTimePromotion().getPriceDesc());
                        startLimitTimer(startCountDownSec * 1000L, 1);
                    } else if (startCountDownSec == 0 && endCountDownSec > 0) {
                        startLimitTimer(endCountDownSec * 1000L, 2);
                        hasTimeActivity = true;
                        addCartManager.setHasTimeActivity(true);
                        confirmTv.setText("立即购买");
                    } else {
                        limitTimeProdLayout.setVisibility(View.GONE);
                    }
                } else if (!ListUtil.isEmpty(detailEntity.getClientSkuCodeResult().getClientSkuList())
                        && detailEntity.getClientSkuCodeResult().getClientSkuList().get(position).getAgglomerateProdVo() != null) {
                    // Without a discount, the SKU's group-buy panel is built with the same steps
                    // as the activity "6" branch.
                    agglomerateProd = detailEntity.getClientSkuCodeResult().getClientSkuList().get(position).getAgglomerateProdVo();
                    if (agglomerateProd.getEndTime() <= 0) {
                        return;
                    }
                    agglomerateProdLayout.setVisibility(View.VISIBLE);
                    hasAgglomerate = true;
                    addCartManager.setHasAgglomerate(true);
                    listPriceTv.setVisibility(View.GONE);
                    couponLayout.setVisibility(View.GONE);
                    limitTimeProdLayout.setVisibility(View.VISIBLE);
                    addCartTv.setText("原价购买\n¥" + DoubleUtils.changeDoubleToTwoString(agglomerateProd.getProdPrice()));
                    if ("1".equals(agglomerateProd.getIsCreatGroup())) {
                        confirmTv.setText("查看我的团");
                    } else {
                        confirmTv.setText("立即开团");
                    }
                    promotionRuleTv.setText(agglomerateProd.getAgglomerateNum() + "人拼团");
                    limitSalePriceTv.setText(DoubleUtils.changeDoubleToTwoString(agglomerateProd.getSalePrice()));
                    limitListPriceTv.setVisibility(View.VISIBLE);
                    limitListPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    limitListPriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(agglomerateProd.getProdPrice()));
                    startLimitTimer(agglomerateProd.getEndTime() * 1000L, 2);
                    if (!ListUtil.isEmpty(agglomerateProd.getOrderAgglomerateRespVos())) {
                        agglomerateProdLayout.setVisibility(View.VISIBLE);
                        agglomerateAdapter.replaceData(agglomerateProd.getOrderAgglomerateRespVos());
                    } else {
                        agglomerateProdLayout.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(agglomerateProd.getPromotionRuledesc())) {
                        agglomerateRuleLayout.setVisibility(View.VISIBLE);
                        String[] strings = agglomerateProd.getPromotionRuledesc().split("\\\\n");
                        StringBuilder builder = new StringBuilder("");
                        for (String s : strings) {
                            builder.append(s);
                        }
                        agglomerateRuleTv.setText(builder.toString());
                    } else {
                        agglomerateRuleLayout.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // A non-default SKU follows the same precedence as the default SKU outside activity
            // "6": discount first, then group-buy.
            if (!ListUtil.isEmpty(detailEntity.getClientSkuCodeResult().getClientSkuList())
                    && detailEntity.getClientSkuCodeResult().getClientSkuList().get(position).getLimitTimeProdVo() != null) {
                limitTimeProdLayout.setVisibility(View.VISIBLE);
                CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.LimitTimeProdVoBean limitTimeProdVo =
                        detailEntity.getClientSkuCodeResult().getClientSkuList().get(position).getLimitTimeProdVo();
                promotionRuleTv.setText(limitTimeProdVo.getLimiTimePromotion().getPromotionRule());
                limitSalePriceTv.setText(DoubleUtils.changeDoubleToTwoString(limitTimeProdVo.getSalePrice()));
                priceMartTv.setVisibility(View.VISIBLE);
                int startCountDownSec = limitTimeProdVo.getStartCountDownSec();
                int endCountDownSec = limitTimeProdVo.getEndCountDownSec();
                if (startCountDownSec > 0) {
                    priceMartTv.setVisibility(View.GONE);
                    limitSalePriceTv.setText(limitTimeProdVo.getLimiTimePromotion().getPriceDesc());
                    startLimitTimer(startCountDownSec * 1000L, 1);
                } else if (startCountDownSec == 0 && endCountDownSec > 0) {
                    startLimitTimer(endCountDownSec * 1000L, 2);
                    hasTimeActivity = true;
                    addCartManager.setHasTimeActivity(true);
                    confirmTv.setText("立即购买");
                } else {
                    limitTimeProdLayout.setVisibility(View.GONE);
                }
            } else if (!ListUtil.isEmpty(detailEntity.getClientSkuCodeResult().getClientSkuList())
                    && detailEntity.getClientSkuCodeResult().getClientSkuList().get(position).getAgglomerateProdVo() != null) {
                // A group-buy whose end time is 0 or less leaves the page in the reset state.
                agglomerateProd = detailEntity.getClientSkuCodeResult().getClientSkuList().get(position).getAgglomerateProdVo();
                if (agglomerateProd.getEndTime() <= 0) {
                    return;
                }
                agglomerateProdLayout.setVisibility(View.VISIBLE);
                hasAgglomerate = true;
                addCartManager.setHasAgglomerate(true);
                listPriceTv.setVisibility(View.GONE);
                couponLayout.setVisibility(View.GONE);
                limitTimeProdLayout.setVisibility(View.VISIBLE);
                addCartTv.setText("原价购买\n¥" + DoubleUtils.changeDoubleToTwoString(agglomerateProd.getProdPrice()));
                if ("1".equals(agglomerateProd.getIsCreatGroup())) {
                    confirmTv.setText("查看我的团");
                } else {
                    confirmTv.setText("立即开团");
                }
                promotionRuleTv.setText(agglomerateProd.getAgglomerateNum() + "人拼团");
                limitSalePriceTv.setText(DoubleUtils.changeDoubleToTwoString(agglomerateProd.getSalePrice()));
                limitListPriceTv.setVisibility(View.VISIBLE);
                limitListPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                limitListPriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(agglomerateProd.getProdPrice()));
                startLimitTimer(agglomerateProd.getEndTime() * 1000L, 2);
                if (!ListUtil.isEmpty(agglomerateProd.getOrderAgglomerateRespVos())) {
                    agglomerateProdLayout.setVisibility(View.VISIBLE);
                    agglomerateAdapter.replaceData(agglomerateProd.getOrderAgglomerateRespVos());
                } else {
                    agglomerateProdLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(agglomerateProd.getPromotionRuledesc())) {
                    agglomerateRuleLayout.setVisibility(View.VISIBLE);
                    String[] strings = agglomerateProd.getPromotionRuledesc().split("\\\\n");
                    StringBuilder builder = new StringBuilder("");
                    for (String s : strings) {
                        builder.append(s);
                    }
                    agglomerateRuleTv.setText(builder.toString());
                } else {
                    agglomerateRuleLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Seconds the running countdown has ticked; 0 means no run is active, which is what lets
     * startLimitTimer begin a new run.
     */
    private int elapsedSeconds = 0;

    // 启动倒计时
    private void startLimitTimer(long totalSeconds, int type) {
        // The value it receives is a count of milliseconds, as every caller multiplies seconds by
        // 1000. If a run is already ticking, only the target and type change and the tick keeps
        // its elapsed count, so the remaining time is measured from the older start.
        timerType = type;
        timerMillis = totalSeconds;
        if (elapsedSeconds == 0) {
            timerHandler.removeCallbacksAndMessages(null);
            // The first tick is posted at once rather than after a second, so the label fills in
            // without waiting.
            timerHandler.post(countdownRunnable);
        }
    }

    /**
     * One countdown tick: it counts up elapsedSeconds, shows the time left for the current type,
     * pushes the elapsed time to the group-buy rows and either schedules the next tick a second
     * later or, when under a second is left, stops and reloads the detail.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            // With timerMillis 5000 the first tick leaves 4000, the fourth 1000, and the fifth
            // leaves 0, which ends the run about four seconds after it started.
            long remainingMillis = timerMillis - (elapsedSeconds * 1000); // 剩余毫秒数
            // 更新UI
            if (timerType == 1) {
                // The label is the day part followed directly by hours, minutes and seconds joined
                // with colons, each part formatted by ConvertUtils.
                limitTimeTv.setText("距开始还有" +
                        ConvertUtils.millisecondsConvertToDay(remainingMillis) +
                        ConvertUtils.millisecondsConvertToHour(remainingMillis) + ":" +
                        ConvertUtils.millisecondsConvertToMinute(remainingMillis) + ":" +
                        ConvertUtils.millisecondsConvertToSecond(remainingMillis));
            } else {
                limitTimeTv.setText("距结束还有" +
                        ConvertUtils.millisecondsConvertToDay(remainingMillis) +
                        ConvertUtils.millisecondsConvertToHour(remainingMillis) + ":" +
                        ConvertUtils.millisecondsConvertToMinute(remainingMillis) + ":" +
                        ConvertUtils.millisecondsConvertToSecond(remainingMillis));
            }

            // The team rows get the same elapsed time on every tick, so their own countdowns move
            // with this one.
            agglomerateAdapter.setPastTime(elapsedSeconds * 1000);
            agglomerateAdapter.notifyDataSetChanged();
            // 继续倒计时直到时间用完
            if (remainingMillis < 1000) {
                // The run ends here: elapsedSeconds returns to 0 and a full reload lets setDetail
                // show the next phase, such as the end countdown after a discount has started.
                timerHandler.removeCallbacksAndMessages(null);
                elapsedSeconds = 0;
                getPresenter().getDetailData(true);
            } else {
                // The null check stops the loop once onDestroy has cleared the handler.
                if (timerHandler != null) {
                    timerHandler.postDelayed(this, 1000);
                }

            }
        }
    };

    /**
     * Shows the purchase limit from the first entry and passes the whole list on to
     * AddCartManager, even when it is null or empty.
     */
    public void setLimitEntry(List<CommodityLimitNumberEntry> limitEntries) {
        if (limitEntries != null && !limitEntries.isEmpty()) {
            CommodityLimitNumberEntry limitEntry = limitEntries.get(0);
            limitNumber.setVisibility(View.VISIBLE);
            // The fallback unit is used until detailEntity and its SPU base are present, so the
            // label may show it when this arrives before setDetail.
            String spuUnit = "瓶";
            if (detailEntity != null) {
                CommodityDetailEntity.SpuBaseBean spuBase = detailEntity.getSpuBase();
                if (spuBase != null) {
                    spuUnit = spuBase.getSpuUnit();
                }

            }
            // A remaining buy count of 0 or less shows the limit as reached and gives the buy
            // button the disabled background; otherwise the label reads the count with the unit,
            // e.g. "(限购3瓶)".
            if (limitEntry.getUseBuyNum().intValue() <=
                    0) {
                limitNumber.setText("(商品已限购)");
                confirmTv.setBackgroundResource(R.drawable.bg_commodity_detail_btn_right_disable);
            } else {
                limitNumber.setText("(限购" + limitEntry.getUseBuyNum() + spuUnit + ")");
            }
        } else {
            limitNumber.setVisibility(View.GONE);
        }
        addCartManager.setLimitData(limitEntries);

    }
}

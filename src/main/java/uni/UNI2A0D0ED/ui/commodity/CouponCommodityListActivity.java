/*
 * Shows the products linked to a coupon, whose couponInfoId comes from the launching intent. They
 * appear in a two-column staggered grid or a single-column list, with sort headers,
 * pull-to-refresh and load-more. Both adapters exist for the whole screen, and the toggle only
 * swaps which one the RecyclerView shows. Sort taps write a code into the presenter's sortType,
 * scroll to the top and call getCommodityList(true). Refresh also passes true, while load-more
 * passes false. Item taps open the detail screen with a shopSpuId, and the add-cart icon hands
 * that shopSpuId to AddCartManager.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.CouponCommodityGridAdapter;
import uni.UNI2A0D0ED.adapter.CouponCommodityListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.manager.AddCartManager;
import uni.UNI2A0D0ED.presenter.CouponCommodityListPresenter;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class CouponCommodityListActivity extends BaseActivity<CouponCommodityListPresenter> {
    @BindView(R.id.typeChangeImg)
    ImageView typeChangeImg;
    @BindView(R.id.saleTriangleImg)
    ImageView saleTriangleImg;
    @BindView(R.id.priceTriangleImg)
    ImageView priceTriangleImg;
    @BindView(R.id.newerTriangleImg)
    ImageView newerTriangleImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    /**
     * The view-mode toggle reuses these two adapter instances instead of creating new ones.
     */
    public CouponCommodityListAdapter listAdapter;
    public CouponCommodityGridAdapter gridAdapter;
    /**
     * Starts at 0 because initView first attaches gridAdapter with a two-column staggered layout.
     */
    private int viewType = 0;//0网格，1列表
    /**
     * One manager instance serves add-cart taps coming from both adapters.
     */
    private AddCartManager addCartManager = new AddCartManager();
    /**
     * Filled in initData from the launching intent's extras.
     */
    public  String couponInfoId;
    @OnClick({R.id.newerLayout, R.id.normalTv, R.id.saleLayout, R.id.priceLayout, R.id.typeChangeImg})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.typeChangeImg:
                // Each tap flips viewType, attaches the matching adapter and replaces the layout
                // manager. The background is white for the list and backgroundGray for the grid.
                if(viewType == 0) {
                    viewType = 1;
                    typeChangeImg.setImageResource(R.mipmap.img_type_grid);
                    recyclerView.setAdapter(listAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    twinklingRefreshLayout.setBackgroundResource(R.color.white);
                }else {
                    viewType = 0;
                    typeChangeImg.setImageResource(R.mipmap.img_type_list);
                    recyclerView.setAdapter(gridAdapter);
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                            StaggeredGridLayoutManager.VERTICAL));
                    twinklingRefreshLayout.setBackgroundResource(R.color.backgroundGray);
                }
                break;
            // This header toggles sortType between 3 and 8. From any other code, the first tap
            // gives 3 with the down arrow, and a second tap gives 8 with the up arrow. A third tap
            // gives 3 again, because 8 is not 3. Only the active header's triangle stays visible.
            case R.id.newerLayout:
                saleTriangleImg.setVisibility(View.GONE);
                priceTriangleImg.setVisibility(View.GONE);
                newerTriangleImg.setVisibility(View.VISIBLE);
                if(getPresenter().sortType != 3){
                    newerTriangleImg.setImageResource(R.mipmap.icon_triangle_down);
                    getPresenter().sortType = 3;
                }else {
                    newerTriangleImg.setImageResource(R.mipmap.icon_triangle_up);
                    getPresenter().sortType = 8;
                }
                // Scrolling to position 0 before reloading means the new result set is shown from
                // its top rather than at the old offset.
                recyclerView.scrollToPosition(0);
                getPresenter().getCommodityList(true);
                break;
            // Plain ordering always sets code 7 and hides all three triangles. Repeated taps do
            // not toggle anything.
            case R.id.normalTv:
                getPresenter().sortType = 7;
                saleTriangleImg.setVisibility(View.GONE);
                priceTriangleImg.setVisibility(View.GONE);
                newerTriangleImg.setVisibility(View.GONE);
                recyclerView.scrollToPosition(0);
                getPresenter().getCommodityList(true);
                break;
            case R.id.saleLayout:
                saleTriangleImg.setVisibility(View.VISIBLE);
                priceTriangleImg.setVisibility(View.GONE);
                newerTriangleImg.setVisibility(View.GONE);
                // Follows the same toggle pattern: 5 with the down arrow, then 4 with the up
                // arrow.
                if(getPresenter().sortType != 5){
                    saleTriangleImg.setImageResource(R.mipmap.icon_triangle_down);
                    getPresenter().sortType = 5;
                }else {
                    saleTriangleImg.setImageResource(R.mipmap.icon_triangle_up);
                    getPresenter().sortType = 4;
                }
                recyclerView.scrollToPosition(0);
                getPresenter().getCommodityList(true);
                break;
            case R.id.priceLayout:
                saleTriangleImg.setVisibility(View.GONE);
                priceTriangleImg.setVisibility(View.VISIBLE);
                newerTriangleImg.setVisibility(View.GONE);
                // Follows the same toggle pattern: 2 with the down arrow, then 1 with the up
                // arrow.
                if(getPresenter().sortType != 2){
                    priceTriangleImg.setImageResource(R.mipmap.icon_triangle_down);
                    getPresenter().sortType = 2;
                }else {
                    priceTriangleImg.setImageResource(R.mipmap.icon_triangle_up);
                    getPresenter().sortType = 1;
                }
                recyclerView.scrollToPosition(0);
                getPresenter().getCommodityList(true);
                break;
        }
    }
    /**
     * Returns without navigating when enableClick() reports false. Otherwise it takes the
     * shopSpuId of the item at position in listAdapter and passes it to CommodityDetailActivity
     * under the key "shopSpuId".
     */
    private void toDetailActivity(int position){
        if(!GlobalRepeatClickUtils.enableClick()){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shopSpuId", listAdapter.getItem(position)
                .getClientQueryProdResult().getShopSpuId());
        startActivity(CommodityDetailActivity.class, bundle);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // getExtras() returns null when the intent carries no extras, and this line would then
        // throw. The caller must therefore supply couponInfoId in the extras.
        couponInfoId = getIntent().getExtras().getString("couponInfoId");
    }

    @Override
    public void initView() {
        listAdapter = new CouponCommodityListAdapter();
        gridAdapter = new CouponCommodityGridAdapter();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items on its own to close gaps.
        // Instead, the listener below calls invalidateSpanAssignments on every scroll-state change
        // so that spans are recomputed.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(gridAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        // Two separate inflations are needed because a View can have only one parent, and each
        // adapter places its empty view in its own hierarchy.
        View listViewEmpty = LayoutInflater.from(this).inflate(R.layout.layout_no_data,null);
        View gridViewEmpty = LayoutInflater.from(this).inflate(R.layout.layout_no_data,null);
        listAdapter.setEmptyView(listViewEmpty);
        gridAdapter.setEmptyView(gridViewEmpty);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The load-more indicator is finished immediately rather than after the request
                // completes. Loading stops once pageNum exceeds lastPage: with pageNum 4 and
                // lastPage 3, a short toast is shown and nothing is requested. With pageNum 3, the
                // next page is fetched.
                refreshLayout.finishLoadmore();
                if(getPresenter().pageNum > getPresenter().lastPage){
                    ToastUtils.showShortSafe("没有更多了");
                }else {
                    getPresenter(). getCommodityList(false);
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh likewise ends its indicator at once and then reloads with true.
                refreshLayout.finishRefreshing();
                getPresenter(). getCommodityList(true);
            }
        });
        // Both adapters send item taps to toDetailActivity with the tapped position.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            toDetailActivity(position);
        });
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the addCartImg child reacts. The manager's detail state is cleared and marked
            // as not the detail page before addCart receives the item's shopSpuId and 0.
            if(view.getId() == R.id.addCartImg){
                addCartManager.clearCommodityDetail();
                addCartManager.setIsDetailPage(false);
                addCartManager.addCart(CouponCommodityListActivity.this,listAdapter.getItem(position)
                        .getClientQueryProdResult().getShopSpuId(),0);
            }
        });
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            toDetailActivity(position);
        });
        gridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.addCartImg){
                addCartManager.clearCommodityDetail();
                addCartManager.setIsDetailPage(false);
                addCartManager.addCart(CouponCommodityListActivity.this,gridAdapter.getItem(position)
                        .getClientQueryProdResult().getShopSpuId(),0);
            }
        });

    }

    @Override
    public void netRequest() {
        // The first load passes true, the same value as pull-to-refresh and re-sorting.
        getPresenter().getCommodityList(true);
    }

    @Override
    public CouponCommodityListPresenter newP() {
        // This is the presenter whose sortType, pageNum and lastPage fields this activity reads
        // and writes through getPresenter().
        return new CouponCommodityListPresenter();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that the view binding requires, or binding throws.
        return R.layout.activity_coupon_commodity_list;
    }
}

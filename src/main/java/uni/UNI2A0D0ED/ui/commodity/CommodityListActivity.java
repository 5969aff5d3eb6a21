/*
 * Shows a searchable, sortable product listing that can switch between a two-column staggered grid
 * and a single-column list. Launch extras can set the presenter's keyword and category, and
 * netRequest then asks for the first load. Search, the sort headers and pull-to-refresh call the
 * presenter's getCommodityList with true, and only load-more calls it with false. Both adapters
 * are created once in initView and handed to the presenter through setAdapters. Switching the
 * layout swaps the adapter and layout manager on the RecyclerView without fetching again. Tapping
 * an item opens the detail screen, and tapping its cart icon goes through one shared
 * AddCartManager.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.CommodityGridAdapter;
import uni.UNI2A0D0ED.adapter.CommodityListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.manager.AddCartManager;
import uni.UNI2A0D0ED.presenter.CommodityListPresenter;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class CommodityListActivity extends BaseActivity<CommodityListPresenter> {
    @BindView(R.id.searchEdt)
    EditText searchEdt;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.typeChangeImg)
    ImageView typeChangeImg;
    @BindView(R.id.normalTv)
    TextView normalTv;
    @BindView(R.id.saleTv)
    TextView saleTv;
    @BindView(R.id.saleTriangleImg)
    ImageView saleTriangleImg;
    @BindView(R.id.saleLayout)
    LinearLayout saleLayout;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.priceTriangleImg)
    ImageView priceTriangleImg;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.newerTv)
    TextView newerTv;
    @BindView(R.id.newerTriangleImg)
    ImageView newerTriangleImg;
    @BindView(R.id.newerLayout)
    LinearLayout newerLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    /**
     * onClick flips this and must keep it in step with the adapter currently set on recyclerView,
     * since the branch taken on the next tap depends only on this value.
     */
    private int layoutType = 0;//0 网格 1列表
    private CommodityGridAdapter commodityGridAdapter;
    private CommodityListAdapter commodityListAdapter;
    /**
     * One manager serves every cart tap in both layouts, so each tap resets its state before
     * adding.
     */
    private AddCartManager addCartManager = new AddCartManager();

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_list;
    }

    @Override
    public CommodityListPresenter newP() {
        return new CommodityListPresenter();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        //搜索商品
        Bundle bundle = getIntent().getExtras();
        // A missing bundle, or an empty or missing value, leaves the presenter's defaults
        // untouched.
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("keyword"))) {
                String keyWord = bundle.getString("keyword");
                getPresenter().setKeyWord(keyWord);
                // The keyword is also shown in the search box, so a later search action starts
                // from the launch text.
                searchEdt.setText(keyWord);
            }
            if (!TextUtils.isEmpty(bundle.getString("saleCatId"))) {
                String saleCatId = bundle.getString("saleCatId");
                // The category id is written straight onto the presenter's field and no view shows
                // it.
                getPresenter().saleCatId = saleCatId;
            }
        }
    }

    @Override
    public void initView() {
        commodityListAdapter = new CommodityListAdapter();
        commodityGridAdapter = new CommodityGridAdapter();

        //解决瀑布流图片item错位
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between columns to close gaps by
        // itself. The scroll listener below makes it recompute span assignments instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE); //设置间隙策略
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commodityGridAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The current manager is read on each event because typeChangeImg can replace it
                // with a LinearLayoutManager, and then nothing is done.
                RecyclerView.LayoutManager current = recyclerView.getLayoutManager();
                if (current instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) current).invalidateSpanAssignments();
                }
            }
        });

        // Two separate empty views are inflated because one View can have only one parent, and
        // each adapter attaches its own.
        View emptyListView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        View emptyGridView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        commodityListAdapter.setEmptyView(emptyListView);
        commodityGridAdapter.setEmptyView(emptyGridView);

        twinklingRefreshLayout.setAutoLoadMore(true);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // 刷新
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The spinner is closed at once, before the request, so the refresh indicator
                // never waits on the network.
                refreshLayout.finishRefreshing();
                getPresenter().getCommodityList(true);
            }

            // 加载更多
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadmore();
                // Example: with pageNum 4 and lastPage 3 only the toast shows and no request is
                // made. With pageNum equal to lastPage, one more page is still requested.
                if (getPresenter().pageNum > getPresenter().lastPage) {
                    ToastUtils.showShortSafe("没有更多了");
                } else {
                    getPresenter().getCommodityList(false);
                }
            }
        });

        // Returns true only for the search action, so other editor actions keep their default
        // handling. Trimmed empty input shows a prompt and leaves the previous keyword and results
        // in place.
        searchEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(searchEdt.getText().toString().trim())) {
                    ToastUtils.showShortSafe("请输入关键字");
                } else {
                    getPresenter().setKeyWord(searchEdt.getText().toString().trim());
                    getPresenter().getCommodityList(true);
                }
                return true;
            }
            return false;
        });

        // Item taps in either layout go through toDetailActivity by adapter position.
        commodityListAdapter.setOnItemClickListener((adapter, view, position) -> toDetailActivity(position));
        commodityListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //加入购物车
            switch (view.getId()) {
                case R.id.addCartImg:
                    // Clearing the stored detail and marking this as not the detail page stops
                    // state from an earlier tap from carrying into this add.
                    addCartManager.clearCommodityDetail();
                    addCartManager.setIsDetailPage(false);
                    addCartManager.addCart(CommodityListActivity.this, commodityListAdapter.getItem(position).getShopSpuId(), 0);
                    break;
            }
        });
        commodityGridAdapter.setOnItemClickListener((adapter, view, position) -> toDetailActivity(position));
        commodityGridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //加入购物车
            switch (view.getId()) {
                case R.id.addCartImg:
                    addCartManager.clearCommodityDetail();
                    addCartManager.setIsDetailPage(false);
                    addCartManager.addCart(CommodityListActivity.this, commodityGridAdapter.getItem(position).getShopSpuId(), 0);
                    break;
            }
        });

        // Must run after both adapters exist, because the presenter receives the instances
        // themselves.
        getPresenter().setAdapters(commodityGridAdapter, commodityListAdapter);
    }

    @Override
    public void netRequest() {
        // The first load of the screen is always a fresh one.
        getPresenter().getCommodityList(true);
    }

    @OnClick({R.id.clearImg, R.id.typeChangeImg, R.id.normalTv, R.id.saleLayout, R.id.priceLayout, R.id.newerLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearImg:
                searchEdt.setText("");
                break;
            case R.id.typeChangeImg:
                // The adapter is swapped before the manager. No fetch follows, so both adapters
                // must already hold the same data for the switch to look seamless.
                if (layoutType == 0) {
                    layoutType = 1;
                    typeChangeImg.setImageResource(R.mipmap.img_type_grid);
                    recyclerView.setAdapter(commodityListAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    twinklingRefreshLayout.setBackgroundResource(R.color.white);
                } else {
                    layoutType = 0;
                    typeChangeImg.setImageResource(R.mipmap.img_type_list);
                    recyclerView.setAdapter(commodityGridAdapter);
                    // A new grid manager is built with the same gap strategy as in initView, so
                    // the scroll listener's span invalidation still applies after switching back.
                    StaggeredGridLayoutManager gridManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    gridManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE); //设置间隙策略
                    recyclerView.setLayoutManager(gridManager);
                    twinklingRefreshLayout.setBackgroundResource(R.color.backgroundGray);
                }
                break;
            case R.id.normalTv:
                // Resets to code 7 and hides every arrow, whatever sort was active before.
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
                // Each header toggles between its own two codes. From 7, the first tap gives 5
                // with a down arrow, the next gives 4 with an up arrow, and the next gives 5 again
                // because 4 is not 5.
                if (getPresenter().sortType != 5) {
                    saleTriangleImg.setImageResource(R.mipmap.icon_triangle_down);
                    getPresenter().sortType = 5;
                } else {
                    saleTriangleImg.setImageResource(R.mipmap.icon_triangle_up);
                    getPresenter().sortType = 4;
                }
                // Scrolling to the top before the fresh load means the reloaded first page is what
                // the user sees.
                recyclerView.scrollToPosition(0);
                getPresenter().getCommodityList(true);
                break;
            case R.id.priceLayout:
                saleTriangleImg.setVisibility(View.GONE);
                priceTriangleImg.setVisibility(View.VISIBLE);
                newerTriangleImg.setVisibility(View.GONE);
                if (getPresenter().sortType != 2) {
                    priceTriangleImg.setImageResource(R.mipmap.icon_triangle_down);
                    getPresenter().sortType = 2;
                } else {
                    priceTriangleImg.setImageResource(R.mipmap.icon_triangle_up);
                    getPresenter().sortType = 1;
                }
                recyclerView.scrollToPosition(0);
                getPresenter().getCommodityList(true);
                break;
            case R.id.newerLayout:
                saleTriangleImg.setVisibility(View.GONE);
                priceTriangleImg.setVisibility(View.GONE);
                newerTriangleImg.setVisibility(View.VISIBLE);
                if (getPresenter().sortType != 3) {
                    newerTriangleImg.setImageResource(R.mipmap.icon_triangle_down);
                    getPresenter().sortType = 3;
                } else {
                    newerTriangleImg.setImageResource(R.mipmap.icon_triangle_up);
                    getPresenter().sortType = 8;
                }
                recyclerView.scrollToPosition(0);
                getPresenter().getCommodityList(true);
                break;
        }
    }


    private void toDetailActivity(int position) {
        // Rapid repeat taps are dropped here, so only one detail screen opens.
        if (!GlobalRepeatClickUtils.enableClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The detail screen receives only the item's shopSpuId under the key "shopSpuId".
        bundle.putString("shopSpuId", commodityListAdapter.getData().get(position).getShopSpuId());
        startActivity(CommodityDetailActivity.class, bundle);

    }

}

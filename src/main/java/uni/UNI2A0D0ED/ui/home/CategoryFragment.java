/*
 * A three-column category browser: a horizontal first-level list, a vertical second-level list and
 * a commodity list with pull-down and pull-up paging. The presenter's loadData answer arrives in
 * setData, which selects index 0 and calls setSecondLevelData. That method either loads the
 * first-level category's commodities directly or fills the second-level list and calls
 * selectSecondLevel, which requests page one; pages come back through setCommodityList.
 * firstLevelPosition and secondLevelPosition are shared by every handler, and the presenter's
 * pageNum and totalPage decide whether a pull loads another page or moves to the next or previous
 * sub-category.
 */
package uni.UNI2A0D0ED.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.CategoryFirstLevelAdapter;
import uni.UNI2A0D0ED.adapter.CategorySecondLevelAdapter;
import uni.UNI2A0D0ED.adapter.CommodityListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.base.BaseLazyFragment;
import uni.UNI2A0D0ED.entity.CategoryEntity;
import uni.UNI2A0D0ED.entity.CommodityEntity;
import uni.UNI2A0D0ED.manager.AddCartManager;
import uni.UNI2A0D0ED.presenter.CategoryPresenter;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.ui.commodity.SearchActivity;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.CategoryRefreshFooterView;
import uni.UNI2A0D0ED.widget.CategoryRefreshHeaderView;

public class CategoryFragment extends BaseLazyFragment<CategoryPresenter> {

    @BindView(R.id.firstLevelRecyclerView)
    RecyclerView firstLevelRecyclerView;
    @BindView(R.id.secondLevelRecyclerView)
    RecyclerView secondLevelRecyclerView;
    @BindView(R.id.thirdLevelRecyclerView)
    RecyclerView thirdLevelRecyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.hintImg)
    ConstraintLayout hintImg;
    @BindView(R.id.secondLevelLayout)
    LinearLayout secondLevelLayout;
    private CategoryFirstLevelAdapter firstLevelAdapter;
    private CategorySecondLevelAdapter secondLevelAdapter;
    private CommodityListAdapter commodityAdapter;
    /**
     * Index into firstLevelAdapter's data of the selected top category; the refresh handlers read
     * it to decide which category to page.
     */
    public int firstLevelPosition = 0;
    /**
     * Index into secondLevelAdapter's data; it means something only while the selected top
     * category has children, and callers reset it to 0 before setSecondLevelData.
     */
    public int secondLevelPosition = 0;
    private AddCartManager addCartManager = new AddCartManager();
    /**
     * Kept as fields so selectSecondLevel and setCommodityList can rewrite their text to name the
     * neighbouring sub-categories.
     */
    private CategoryRefreshHeaderView headerView;
    private CategoryRefreshFooterView footerView;

    @Override
    public CategoryPresenter newP() {
        return new CategoryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        headerView = new CategoryRefreshHeaderView(getActivity());
        footerView = new CategoryRefreshFooterView(getActivity());
        firstLevelRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        secondLevelRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        thirdLevelRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        firstLevelAdapter = new CategoryFirstLevelAdapter();
        firstLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Deselect the old item before selecting the new one, so tapping the current item
                // leaves it selected.
                firstLevelAdapter.getItem(firstLevelPosition).setSelected(false);
                firstLevelAdapter.getItem(position).setSelected(true);
                firstLevelAdapter.notifyDataSetChanged();
                firstLevelPosition = position;
                // Reset to 0 before setSecondLevelData, which selects secondLevelPosition;
                // resetSecondListSelect clears selected flags left on the new category's children
                // from an earlier visit.
                secondLevelPosition = 0;
                resetSecondListSelect(position);
                setSecondLevelData();
            }
        });
        secondLevelAdapter = new CategorySecondLevelAdapter();
        secondLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectSecondLevel(position);
            }
        });
        commodityAdapter = new CommodityListAdapter();
        commodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are dropped when GlobalRepeatClickUtils.enableClick returns false, so rapid
                // taps do not open the detail page twice.
                if (!GlobalRepeatClickUtils.enableClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("shopSpuId", commodityAdapter.getItem(position).getShopSpuId());
                startActivity(CommodityDetailActivity.class, bundle);
            }
        });
        commodityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.addCartImg:
                        // The single shared addCartManager is cleared and marked as not on a
                        // detail page before each add, so state from a previous item does not
                        // carry over.
                        addCartManager.clearCommodityDetail();
                        addCartManager.setIsDetailPage(false);
                        addCartManager.addCart((BaseActivity) getActivity(), commodityAdapter.getItem(position).getShopSpuId(), 0);
                        break;
                    default:
                        break;
                }
            }
        });
        firstLevelRecyclerView.setAdapter(firstLevelAdapter);
        secondLevelRecyclerView.setAdapter(secondLevelAdapter);
        thirdLevelRecyclerView.setAdapter(commodityAdapter);
        // Shown by the adapter whenever the commodity list has no items.
        View commodityEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data, null, false);
        commodityAdapter.setEmptyView(commodityEmptyView);
        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setBottomView(footerView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The footer is closed at once; any request below answers later through
                // setCommodityList.
                refreshLayout.finishLoadmore();
                if (ListUtil.isEmpty(firstLevelAdapter.getData()))
                    return;
                // A top category without children pages only itself; when pageNum has passed
                // totalPage a toast says it is already the last page.
                if (ListUtil.isEmpty(firstLevelAdapter.getData().get(firstLevelPosition).getChildrens())) {
                    if (getP().pageNum > getP().totalPage) {
                        ToastUtils.showShort("已经是最后一页了");
                    } else {
                        getCommodityList(firstLevelAdapter.getData().get(firstLevelPosition), false);
                    }
                } else {
                    // On the last sub-category there is nothing to move to, so the pull either
                    // loads another page or shows the last-page toast.
                    if (secondLevelPosition == secondLevelAdapter.getData().size() - 1) {
                        if (getP().pageNum > getP().totalPage) {
                            ToastUtils.showShort("已经是最后一页了");
                        } else {
                            getCommodityList(secondLevelAdapter.getData().get(secondLevelPosition), false);
                        }
                    } else {
                        // last page of this sub-category reached: move on to the next one
                        if (getP().pageNum > getP().totalPage) {
                            // pageNum goes back to 1 before switching. Example with three
                            // sub-categories: at index 0 with pageNum 3 and totalPage 2, a pull up
                            // calls selectSecondLevel(1), which starts that sub-category from page
                            // one.
                            getP().pageNum = 1;
                            thirdLevelRecyclerView.scrollTo(0, 0);
                            selectSecondLevel(secondLevelPosition + 1);
                        } else {
                            getCommodityList(secondLevelAdapter.getData().get(secondLevelPosition), false);
                        }
                    }
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefreshing();
                // Every pull down restarts paging at page 1, whichever branch follows.
                getP().pageNum = 1;
                if (ListUtil.isEmpty(firstLevelAdapter.getData()))
                    return;
                if (ListUtil.isEmpty(firstLevelAdapter.getData().get(firstLevelPosition).getChildrens())) {
                    getCommodityList(firstLevelAdapter.getData().get(firstLevelPosition), true);
                } else {
                    // On the first sub-category a pull down reloads it; elsewhere it moves back
                    // one. Example: from index 2 it selects index 1.
                    if (secondLevelPosition == 0) {
                        selectSecondLevel(0);
                    } else {
                        thirdLevelRecyclerView.scrollTo(0, 0);
                        selectSecondLevel(secondLevelPosition - 1);
                    }
                }
            }
        });
    }

    /**
     * Passes the adapter to the presenter, which fills it; isRefresh is forwarded unchanged.
     */
    private void getCommodityList(CategoryEntity categoryEntity, boolean isRefresh) {
        getP().getCommodityList(categoryEntity, commodityAdapter, isRefresh);
    }

    /**
     * 重置二级分类选中状态
     */
    private void resetSecondListSelect(int position) {
        // The children are the same entity objects later handed to secondLevelAdapter, so their
        // selected flags persist between visits unless cleared here.
        if (!ListUtil.isEmpty(firstLevelAdapter.getItem(position).getChildrens())) {
            for (int i = 0; i < firstLevelAdapter.getItem(position).getChildrens().size(); i++) {
                firstLevelAdapter.getItem(position).getChildrens().get(i).setSelected(false);
            }
        }
    }

    /**
     * position must be a valid index into secondLevelAdapter's data, or List.get throws. The old
     * index is deselected first, so passing the current index keeps it selected.
     */
    private void selectSecondLevel(int position) {
        secondLevelAdapter.getData().get(secondLevelPosition).setSelected(false);
        secondLevelAdapter.getData().get(position).setSelected(true);
        secondLevelAdapter.notifyDataSetChanged();
        secondLevelPosition = position;
        thirdLevelRecyclerView.scrollToPosition(0);
        // Both pulls are enabled, then pull down is turned off again at index 0 because there is
        // no previous sub-category.
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setEnableLoadmore(true);
        if (secondLevelPosition > 0) {
            // The header names the previous sub-category. Example with children A, B, C and
            // position 1: the header names A and the footer names C.
            headerView.setLoadTv("向下拉继续浏览 " + secondLevelAdapter.getItem(secondLevelPosition - 1).getCatName());
        } else {
            twinklingRefreshLayout.setEnableRefresh(false);
        }
        // On the last sub-category the footer text is left for setCommodityList to set.
        if (secondLevelPosition < secondLevelAdapter.getData().size() - 1) {
            footerView.setLoadTv("向上拉继续浏览 " + secondLevelAdapter.getItem(secondLevelPosition + 1).getCatName());
        }
        // Each selection starts a new list for that sub-category with isRefresh true.
        getCommodityList(secondLevelAdapter.getData().get(position), true);
    }

    private void setSecondLevelData() {
        // Without children the second column is hidden and both pulls are disabled, so the
        // commodity list shows only what this single request returns.
        if (ListUtil.isEmpty(firstLevelAdapter.getData().get(firstLevelPosition).getChildrens())) {
            secondLevelLayout.setVisibility(View.GONE);
            twinklingRefreshLayout.setEnableRefresh(false);
            twinklingRefreshLayout.setEnableLoadmore(false);
            getCommodityList(firstLevelAdapter.getData().get(firstLevelPosition), true);
        } else {
            secondLevelLayout.setVisibility(View.VISIBLE);
            // The first child is marked selected before the list reaches the adapter;
            // selectSecondLevel then selects secondLevelPosition, which callers have reset to 0.
            firstLevelAdapter.getData().get(firstLevelPosition).getChildrens().get(0).setSelected(true);
            secondLevelAdapter.replaceData(firstLevelAdapter.getData().get(firstLevelPosition).getChildrens());
            selectSecondLevel(secondLevelPosition);
        }
    }

    @Override
    public void netRequest() {
        loadData();
    }

    public void loadData() {
        getP().loadData();
    }

    /**
     * When ListUtil reports the list empty, this returns before touching any adapter, so hintImg
     * stays visible and the earlier data remains.
     */
    public void setData(List<CategoryEntity> categoryEntityList) {
        if (!ListUtil.isEmpty(categoryEntityList))
            hintImg.setVisibility(View.GONE);
        else
            return;
        firstLevelAdapter.replaceData(categoryEntityList);
        firstLevelAdapter.getItem(0).setSelected(true);
        firstLevelAdapter.notifyDataSetChanged();
        firstLevelPosition = 0;
        secondLevelPosition = 0;
        resetSecondListSelect(0);
        // Both backing lists are emptied so the following setSecondLevelData and the commodity
        // request start from empty lists.
        secondLevelAdapter.getData().clear();
        commodityAdapter.getData().clear();
        setSecondLevelData();
    }

    public void setCommodityList(List<CommodityEntity> entityList) {
        // The footer text depends on whether pages remain and whether a next sub-category exists.
        // Example: at index 0 of 3 with pageNum 3 and totalPage 2, it names sub-category 1; on the
        // last one it reads "already the last page".
        if (secondLevelPosition < secondLevelAdapter.getData().size() - 1) {
            if (getP().pageNum <= getP().totalPage) {
                footerView.setLoadTv("向上拉加载更多");
            } else {
                footerView.setLoadTv("向上拉继续浏览 " + secondLevelAdapter.getItem(secondLevelPosition + 1).getCatName());
            }
        } else {
            if (getP().pageNum <= getP().totalPage) {
                footerView.setLoadTv("向上拉加载更多");
            } else {
                footerView.setLoadTv("已经是最后一页了 ");
            }
        }
        // Each page is appended, so the list grows across load-more pulls.
        commodityAdapter.addData(entityList);
    }

    /**
     * A tap on the search bar opens SearchActivity through the Router.
     */
    @OnClick({R.id.searchBarLayout})
    public void onViewClicked(View viewClick) {
        if (viewClick.getId() == R.id.searchBarLayout) {
            Router.newIntent(getActivity()).to(SearchActivity.class).launch();
        }
    }
}

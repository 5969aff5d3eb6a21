package uni.UNI2A0D0ED.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.CartInvalidFooterAdapter;
import uni.UNI2A0D0ED.adapter.CartSwipeRecyclerAdapter;
import uni.UNI2A0D0ED.adapter.CommodityGridAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.CartEntity;
import uni.UNI2A0D0ED.entity.CommodityEntity;
import uni.UNI2A0D0ED.entity.CommodityLimitNumberEntry;
import uni.UNI2A0D0ED.entity.StockItemEntity;
import uni.UNI2A0D0ED.event.RefreshCartEvent;
import uni.UNI2A0D0ED.presenter.CartActivityPresenter;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.ui.commodity.ConfirmOrderActivity;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * 购物车：可购商品（选择、数量、收藏、删除）、失效商品、合计与结算；空购物车时显示推荐商品。
 * topText switches between checkout and manage (delete the selected) modes.
 */
public class CartActivity extends BaseActivity<CartActivityPresenter> {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.topText)
    TextView topText;
    @BindView(R.id.swipeRecyclerView)
    RecyclerView swipeRecyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.checkAllChk)
    CheckBox checkAllChk;
    @BindView(R.id.totalPriceTv)
    TextView totalPriceTv;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.noRecommendEmptyLayout)
    LinearLayout noRecommendEmptyLayout;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.confirmTv)
    TextView confirmTv;

    private final CartSwipeRecyclerAdapter cartAdapter = new CartSwipeRecyclerAdapter();
    private final CartInvalidFooterAdapter invalidAdapter = new CartInvalidFooterAdapter();
    private final CommodityGridAdapter recommendAdapter = new CommodityGridAdapter();
    /** How many more of each product (spuNum) this user may buy. */
    private final Map<String, Integer> limits = new HashMap<>();
    private boolean manageMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    public void initView() {
        titleTv.setText("购物车");
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRecyclerView.setAdapter(new ConcatAdapter(cartAdapter, invalidAdapter));
        RecyclerView recommendRecyclerView = findViewById(R.id.recommendRecyclerView);
        recommendRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recommendRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> Router.newIntent(this)
                .to(CommodityDetailActivity.class)
                .putString("shopSpuId", recommendAdapter.getItem(position).getShopSpuId()).launch());
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefreshing();
                getPresenter().getCartList();
            }
        });
        cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onItemAction(view.getId(), position);
            }
        });
        checkAllChk.setOnClickListener(v -> {
            for (CartEntity.ShopListBean.DetailListBean item : cartAdapter.getData()) {
                item.setChecked(checkAllChk.isChecked());
            }
            cartAdapter.notifyDataSetChanged();
            updateTotal();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshCartEvent>() {
            @Override
            public void onEvent(RefreshCartEvent event) {
                getPresenter().getCartList(event.isShowLoading());
            }
        });
    }

    @Override
    public void netRequest() {
        getPresenter().getCartList();
    }

    private void onItemAction(int id, int position) {
        CartEntity.ShopListBean.DetailListBean item = cartAdapter.getItem(position);
        if (id == R.id.selectionLayout) {
            item.setChecked(!item.isChecked());
            cartAdapter.notifyItemChanged(position);
            updateTotal();
        } else if (id == R.id.minusTv) {
            if (item.getSkuQunity() > 1) {
                getPresenter().updateNum(item.getSkuQunity() - 1, item.getShopSkuId());
            }
        } else if (id == R.id.addTv) {
            int num = item.getSkuQunity() + 1;
            Integer limit = limits.get(item.getSpuNum());
            if (num > item.getSkuStorage()) {
                ToastUtils.showShortSafe("库存不足");
            } else if (cartAdapter.isLimitActivity(item) && num > item.getPromotionVo().getMaxbuyquantity()) {
                ToastUtils.showShortSafe("限购" + item.getPromotionVo().getMaxbuyquantity() + "件");
            } else if (limit != null && num > limit) {
                ToastUtils.showShortSafe("限购" + limit + "件");
            } else {
                getPresenter().updateNum(num, item.getShopSkuId());
            }
        } else if (id == R.id.likeImg) {
            if ("1".equals(item.getDeleteFlag())) {
                getPresenter().deleteFavorite(position, item.getShopSpuId());
            } else {
                getPresenter().saveFavorite(position, item.getShopSpuId());
            }
        } else if (id == R.id.deleteImg) {
            getPresenter().deleteCommodity(item.getShopSkuId());
        }
    }

    /**
     * Shows the cart: items still for sale in the list, the others (state "1" to "3") below it.
     * An empty cart shows the empty view and loads recommendations.
     */
    public void setData(CartEntity cart) {
        List<String> checked = new ArrayList<>();
        for (CartEntity.ShopListBean.DetailListBean item : cartAdapter.getData()) {
            if (item.isChecked()) {
                checked.add(item.getShopSkuId());
            }
        }
        List<CartEntity.ShopListBean.DetailListBean> valid = new ArrayList<>();
        List<CartEntity.ShopListBean.DetailListBean> invalid = new ArrayList<>();
        if (cart != null && cart.getShopList() != null) {
            for (CartEntity.ShopListBean shop : cart.getShopList()) {
                if (shop.getDetailList() == null) {
                    continue;
                }
                for (CartEntity.ShopListBean.DetailListBean item : shop.getDetailList()) {
                    if (TextUtils.isEmpty(item.getState()) || "0".equals(item.getState())) {
                        item.setChecked(checked.contains(item.getShopSkuId()));
                        valid.add(item);
                    } else {
                        invalid.add(item);
                    }
                }
            }
        }
        cartAdapter.replaceData(valid);
        invalidAdapter.replaceData(invalid);
        boolean empty = valid.isEmpty() && invalid.isEmpty();
        noRecommendEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            getPresenter().getCommodityList();
        }
        updateTotal();
    }

    public void setCommodityList(List<CommodityEntity> list) {
        recommendAdapter.replaceData(list == null ? new ArrayList<>() : list);
    }

    public void setItemFavorite(int position, boolean favorite) {
        cartAdapter.getItem(position).setDeleteFlag(favorite ? "1" : "0");
        cartAdapter.notifyItemChanged(position);
    }

    public void setLimitSku(List<CommodityLimitNumberEntry> limitList) {
        limits.clear();
        if (limitList != null) {
            for (CommodityLimitNumberEntry entry : limitList) {
                if (entry.getResNumber() != null) {
                    limits.put(entry.getSpuNum(), entry.getResNumber());
                }
            }
        }
    }

    private List<CartEntity.ShopListBean.DetailListBean> selected() {
        List<CartEntity.ShopListBean.DetailListBean> selected = new ArrayList<>();
        for (CartEntity.ShopListBean.DetailListBean item : cartAdapter.getData()) {
            if (item.isChecked()) {
                selected.add(item);
            }
        }
        return selected;
    }

    private static double priceOf(CartEntity.ShopListBean.DetailListBean item) {
        return item.getPromotionVo() != null && item.getPromotionVo().getSalePrice() > 0
                ? item.getPromotionVo().getSalePrice() : item.getRealPrice();
    }

    private void updateTotal() {
        double total = 0;
        List<CartEntity.ShopListBean.DetailListBean> selected = selected();
        for (CartEntity.ShopListBean.DetailListBean item : selected) {
            total = DoubleUtils.add(total, DoubleUtils.mul(item.getSkuQunity(), priceOf(item)));
        }
        totalPriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(total));
        checkAllChk.setChecked(!cartAdapter.getData().isEmpty() && selected.size() == cartAdapter.getData().size());
        confirmTv.setText(manageMode ? "删除" : "结算(" + selected.size() + ")");
        priceLayout.setVisibility(manageMode ? View.INVISIBLE : View.VISIBLE);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backImg) {
            finish();
        } else if (id == R.id.topText) {
            manageMode = !manageMode;
            topText.setText(manageMode ? "完成" : "管理");
            updateTotal();
        } else if (id == R.id.buyNowTv) {
            Router.newIntent(this).to(MainActivity.class).putBoolean("toMain", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
        } else if (id == R.id.confirmTv) {
            List<CartEntity.ShopListBean.DetailListBean> selected = selected();
            if (ListUtil.isEmpty(selected)) {
                ToastUtils.showShortSafe(manageMode ? "请选择要删除的商品" : "请选择要结算的商品");
            } else if (manageMode) {
                StringBuilder ids = new StringBuilder();
                for (CartEntity.ShopListBean.DetailListBean item : selected) {
                    ids.append(ids.length() == 0 ? "" : ",").append(item.getShopSkuId());
                }
                getPresenter().deleteCommodity(ids.toString());
            } else {
                checkout(selected);
            }
        }
    }

    private void checkout(List<CartEntity.ShopListBean.DetailListBean> selected) {
        List<StockItemEntity> items = new ArrayList<>();
        for (CartEntity.ShopListBean.DetailListBean item : selected) {
            StockItemEntity stockItem = new StockItemEntity();
            stockItem.setShopSkuId(item.getShopSkuId());
            stockItem.setSkuId(item.getSkuId());
            stockItem.setCommodityName(item.getSpuName());
            stockItem.setCommodityImg(item.getImgUrl());
            stockItem.setSkuUnit(item.getSkuUnit());
            stockItem.setSelectNum(item.getSkuQunity());
            stockItem.setSkuStorageNum(item.getSkuStorage());
            stockItem.setPrice(priceOf(item));
            items.add(stockItem);
        }
        Router.newIntent(this)
                .to(ConfirmOrderActivity.class)
                .putString("itemJsonArrayString", JSON.toJSONString(items))
                .putBoolean("whetherShopping", true)
                .putBoolean("agglomerateOrder", false)
                .launch();
    }

    @Override
    public CartActivityPresenter newP() {
        return new CartActivityPresenter();
    }
}

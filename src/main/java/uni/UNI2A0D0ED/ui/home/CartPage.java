/*
 * Drives the cart screen's views and state for both hosts. The constructor wires two lists: the
 * cart rows, followed by the unavailable rows in one ConcatAdapter, and a two-column
 * recommendation grid. It also wires pull-to-refresh, row clicks and select-all. The host forwards
 * server results into setData, setCommodityList, setItemFavorite and setLimitSku, and forwards
 * clicks into onClick, while requests go out through Actions. Row selection survives reloads by
 * shop sku id. updateTotal recomputes the total, the select-all box and the confirm label after
 * every change.
 */
package uni.UNI2A0D0ED.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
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

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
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
import uni.UNI2A0D0ED.manager.AddCartManager;
import uni.UNI2A0D0ED.ui.commodity.ActivityCommodityListActivity;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.ui.commodity.ConfirmOrderActivity;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.EditTextDialog;

/**
 * 购物车：可购商品（选择、数量、收藏、删除、参与的活动）、失效商品、合计与结算；空购物车时显示推荐商品（可加入购物车）。
 * topText switches between checkout and manage (delete the selected) modes.
 * The page's logic, shared by CartActivity and the cart tab CartFragment; their presenters do the requests.
 */
public class CartPage {

    /** The requests of CartActivityPresenter and CartFragmentPresenter. */
    public interface Actions {
        void getCartList();

        void getCommodityList();

        void updateNum(int num, String shopSkuId);

        void saveFavorite(int position, String shopSpuId);

        void deleteFavorite(int position, String shopSpuId);

        void deleteCommodity(String shopSkuIds);
    }

    private final Activity activity;
    private final Actions actions;
    private final TextView topText;
    private final CheckBox checkAllChk;
    private final TextView totalPriceTv;
    private final LinearLayout priceLayout;
    private final LinearLayout noRecommendEmptyLayout;
    private final LinearLayout bottomLayout;
    private final TextView confirmTv;

    /**
     * Rows still for sale. Only these can be selected, totalled and checked out.
     */
    private final CartSwipeRecyclerAdapter cartAdapter = new CartSwipeRecyclerAdapter();
    /**
     * Unavailable rows shown below the valid ones. They are never selected or counted.
     */
    private final CartInvalidFooterAdapter invalidAdapter = new CartInvalidFooterAdapter();
    private final CommodityGridAdapter recommendAdapter = new CommodityGridAdapter();
    private final AddCartManager addCartManager = new AddCartManager();
    /**
     * Kept in a field so the input callback can dismiss its own dialog. Each tap on a quantity
     * replaces it with a new dialog.
     */
    private EditTextDialog numDialog;
    /** How many more of each product (spuNum) this user may buy. */
    private final Map<String, Integer> limits = new HashMap<>();
    /**
     * false means checkout mode and true means delete mode. It changes the confirm label and hides
     * the price while deleting.
     */
    private boolean manageMode;

    public CartPage(Activity activity, View root, Actions actions) {
        this.activity = activity;
        this.actions = actions;
        ((TextView) root.findViewById(R.id.titleTv)).setText("购物车");
        topText = root.findViewById(R.id.topText);
        TwinklingRefreshLayout twinklingRefreshLayout = root.findViewById(R.id.twinklingRefreshLayout);
        checkAllChk = root.findViewById(R.id.checkAllChk);
        totalPriceTv = root.findViewById(R.id.totalPriceTv);
        priceLayout = root.findViewById(R.id.priceLayout);
        noRecommendEmptyLayout = root.findViewById(R.id.noRecommendEmptyLayout);
        bottomLayout = root.findViewById(R.id.bottomLayout);
        confirmTv = root.findViewById(R.id.confirmTv);
        RecyclerView swipeRecyclerView = root.findViewById(R.id.swipeRecyclerView);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Both adapters share one RecyclerView, so the unavailable rows scroll after the last
        // valid row like a footer.
        swipeRecyclerView.setAdapter(new ConcatAdapter(cartAdapter, invalidAdapter));
        RecyclerView recommendRecyclerView = root.findViewById(R.id.recommendRecyclerView);
        recommendRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recommendRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> Router.newIntent(activity)
                .to(CommodityDetailActivity.class)
                .putString("shopSpuId", recommendAdapter.getItem(position).getShopSpuId()).launch());
        recommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.addCartImg) {
                // The manager is a single field reused for every tap, so it is reset and marked as
                // not on a detail page before each add.
                addCartManager.clearCommodityDetail();
                addCartManager.setIsDetailPage(false);
                addCartManager.addCart((BaseActivity) activity, recommendAdapter.getItem(position).getShopSpuId(), 0);
            }
        });
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The pull indicator closes right away instead of when the reload returns.
                refreshLayout.finishRefreshing();
                actions.getCartList();
            }
        });
        cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onItemAction(view.getId(), position);
            }
        });
        // Select-all copies the box's new state to every valid row. For example, ticking it with 3
        // rows selects all 3, and the total becomes their sum.
        checkAllChk.setOnClickListener(v -> {
            for (CartEntity.ShopListBean.DetailListBean item : cartAdapter.getData()) {
                item.setChecked(checkAllChk.isChecked());
            }
            cartAdapter.notifyDataSetChanged();
            updateTotal();
        });
    }

    private void onItemAction(int id, int position) {
        CartEntity.ShopListBean.DetailListBean item = cartAdapter.getItem(position);
        if (id == R.id.selectionLayout) {
            item.setChecked(!item.isChecked());
            cartAdapter.notifyItemChanged(position);
            updateTotal();
        } else if (id == R.id.minusTv) {
            // Minus does nothing at quantity 1, so a row never drops below one; removing it goes
            // through the delete button.
            if (item.getSkuQunity() > 1) {
                actions.updateNum(item.getSkuQunity() - 1, item.getShopSkuId());
            }
        } else if (id == R.id.addTv) {
            // Plus goes through the same stock and limit checks as a typed number.
            updateNum(item, item.getSkuQunity() + 1);
        } else if (id == R.id.goodsNumTv) {
            // The dialog receives the row's stock. Empty or non-numeric input is counted as 0 and
            // rejected with a toast.
            numDialog = new EditTextDialog(activity, item.getSkuStorage(), text -> {
                int num;
                try {
                    num = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    num = 0;
                }
                if (num < 1) {
                    ToastUtils.showShortSafe("商品选择数量不正确");
                } else if (updateNum(item, num)) {
                    // After a refusal the dialog stays open so the user can correct the number.
                    numDialog.dismiss();
                }
            });
            numDialog.show();
            numDialog.setTitle("修改数量");
            numDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The current quantity is pre-filled after show, once the dialog's views exist.
            numDialog.setContent(item.getSkuQunity() + "");
        } else if (id == R.id.promotionLayout) {
            Router.newIntent(activity).to(ActivityCommodityListActivity.class)
                    .putString("promotionId", item.getPromotionVo().getPromotionId()).launch();
        } else if (id == R.id.likeImg) {
            // A deleteFlag of 1 marks the product as favourited, so the tap removes it; any other
            // value adds it. setItemFavorite writes the flag back after the request.
            if ("1".equals(item.getDeleteFlag())) {
                actions.deleteFavorite(position, item.getShopSpuId());
            } else {
                actions.saveFavorite(position, item.getShopSpuId());
            }
        } else if (id == R.id.deleteImg) {
            actions.deleteCommodity(item.getShopSkuId());
        }
    }

    /**
     * Asks for num of the row unless its stock or a purchase limit refuses it; false if refused.
     */
    private boolean updateNum(CartEntity.ShopListBean.DetailListBean item, int num) {
        // This is the remaining per-user count from setLimitSku, keyed by spuNum. It is null when
        // no limit is known for the product.
        Integer limit = limits.get(item.getSpuNum());
        // Checks run in order: stock, then promotion limit, then per-user limit, and only the
        // first failure's toast is shown. For example, with stock 10, promotion max 3 and a limit
        // of 5, asking for 4 passes the stock check but fails with 限购3件.
        if (num > item.getSkuStorage()) {
            ToastUtils.showShortSafe("库存不足");
        } else if (cartAdapter.isLimitActivity(item) && num > item.getPromotionVo().getMaxbuyquantity()) {
            ToastUtils.showShortSafe("限购" + item.getPromotionVo().getMaxbuyquantity() + "件");
        } else if (limit != null && num > limit) {
            ToastUtils.showShortSafe("限购" + limit + "件");
        } else {
            actions.updateNum(num, item.getShopSkuId());
            return true;
        }
        return false;
    }

    /**
     * Shows the cart: items still for sale in the list, the others (state "1" to "3") below it.
     * An empty cart shows the empty view and loads recommendations.
     */
    public void setData(CartEntity cart) {
        // The selection is saved by shop sku id before the new data replaces the rows, so a reload
        // keeps ticked rows ticked.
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
                    // An empty or 0 state counts as still for sale; any other state goes to the
                    // unavailable list.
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
        // The cart counts as empty only when neither list has a row. Only then is the bottom bar
        // hidden and recommendations fetched.
        boolean empty = valid.isEmpty() && invalid.isEmpty();
        noRecommendEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            actions.getCommodityList();
        }
        // The total is recomputed from the new rows, so rows that dropped out stop counting.
        updateTotal();
    }

    public void setCommodityList(List<CommodityEntity> list) {
        // A null list clears the grid instead of being handed to the adapter.
        recommendAdapter.replaceData(list == null ? new ArrayList<>() : list);
    }

    public void setItemFavorite(int position, boolean favorite) {
        // This mirrors the flag test in onItemAction: true writes 1 and false writes 0.
        cartAdapter.getItem(position).setDeleteFlag(favorite ? "1" : "0");
        cartAdapter.notifyItemChanged(position);
    }

    public void setLimitSku(List<CommodityLimitNumberEntry> limitList) {
        // Each call replaces all limits. Entries without a remaining number are dropped, so
        // updateNum applies no per-user limit to those products.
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
        // A promotion sale price above 0 wins. A missing promotion, or a promotion price of 0,
        // falls back to realPrice. The same price feeds both the total and checkout.
        return item.getPromotionVo() != null && item.getPromotionVo().getSalePrice() > 0
                ? item.getPromotionVo().getSalePrice() : item.getRealPrice();
    }

    private void updateTotal() {
        double total = 0;
        List<CartEntity.ShopListBean.DetailListBean> selected = selected();
        for (CartEntity.ShopListBean.DetailListBean item : selected) {
            // For example, 2 × 9.9 plus 1 × 0.2 gives 20.0, which is then formatted by
            // changeDoubleToTwoString after the ¥ sign.
            total = DoubleUtils.add(total, DoubleUtils.mul(item.getSkuQunity(), priceOf(item)));
        }
        totalPriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(total));
        // Select-all shows ticked only when there is at least one valid row and every row is
        // selected, so an empty cart leaves it unticked.
        checkAllChk.setChecked(!cartAdapter.getData().isEmpty() && selected.size() == cartAdapter.getData().size());
        confirmTv.setText(manageMode ? "删除" : "结算(" + selected.size() + ")");
        priceLayout.setVisibility(manageMode ? View.INVISIBLE : View.VISIBLE);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backImg) {
            activity.finish();
        } else if (id == R.id.topText) {
            manageMode = !manageMode;
            topText.setText(manageMode ? "完成" : "管理");
            updateTotal();
        } else if (id == R.id.buyNowTv) {
            // Opens MainActivity with toMain and CLEAR_TOP, so screens above an existing
            // MainActivity are closed.
            Router.newIntent(activity).to(MainActivity.class).putBoolean("toMain", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
        } else if (id == R.id.confirmTv) {
            List<CartEntity.ShopListBean.DetailListBean> selected = selected();
            if (ListUtil.isEmpty(selected)) {
                ToastUtils.showShortSafe(manageMode ? "请选择要删除的商品" : "请选择要结算的商品");
            } else if (manageMode) {
                StringBuilder ids = new StringBuilder();
                for (CartEntity.ShopListBean.DetailListBean item : selected) {
                    // Joins the ids with commas, for example a,b,c, into one delete request.
                    ids.append(ids.length() == 0 ? "" : ",").append(item.getShopSkuId());
                }
                actions.deleteCommodity(ids.toString());
            } else {
                checkout(selected);
            }
        }
    }

    /**
     * Each selected row becomes a StockItemEntity with its quantity, stock and effective price.
     * The list goes to ConfirmOrderActivity as a JSON string, with whetherShopping true and
     * agglomerateOrder false.
     */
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
        Router.newIntent(activity)
                .to(ConfirmOrderActivity.class)
                .putString("itemJsonArrayString", JSON.toJSONString(items))
                .putBoolean("whetherShopping", true)
                .putBoolean("agglomerateOrder", false)
                .launch();
    }
}

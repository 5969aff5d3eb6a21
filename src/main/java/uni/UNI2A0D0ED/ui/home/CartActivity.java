/*
 * Hosts the cart as a standalone screen. It inflates activity_cart and hands its window's views
 * and its presenter to a CartPage. It then forwards the presenter's results and the layout's
 * clicks to that page. The first load starts in netRequest, and later reloads come from
 * RefreshCartEvent on the bus.
 */
package uni.UNI2A0D0ED.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.blankj.rxbus.RxBus;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.CartEntity;
import uni.UNI2A0D0ED.entity.CommodityEntity;
import uni.UNI2A0D0ED.entity.CommodityLimitNumberEntry;
import uni.UNI2A0D0ED.event.RefreshCartEvent;
import uni.UNI2A0D0ED.presenter.CartActivityPresenter;

/**
 * 购物车 as its own screen; the page's logic is CartPage, shared with the cart tab CartFragment.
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

    private CartPage page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    public void initView() {
        // The decor view is the root, so CartPage can find every view of the layout by id. The
        // presenter is passed as CartPage.Actions, so page requests go back through it.
        page = new CartPage(this, getWindow().getDecorView(), getPresenter());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any RefreshCartEvent, for example from re-buying an order, reloads the list. Whether
        // loading is shown is read from the event.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshCartEvent>() {
            @Override
            public void onEvent(RefreshCartEvent event) {
                getPresenter().getCartList(event.isShowLoading());
            }
        });
    }

    @Override
    public void netRequest() {
        // The first load uses the presenter's no-argument getCartList.
        getPresenter().getCartList();
    }

    /**
     * The presenter calls these view methods, and each only delegates to the page, so behaviour
     * changes belong in CartPage.
     */
    public void setData(CartEntity cart) {
        page.setData(cart);
    }

    public void setCommodityList(List<CommodityEntity> list) {
        page.setCommodityList(list);
    }

    public void setItemFavorite(int position, boolean favorite) {
        page.setItemFavorite(position, favorite);
    }

    public void setLimitSku(List<CommodityLimitNumberEntry> limitList) {
        page.setLimitSku(limitList);
    }

    /**
     * CartPage.onClick handles the clicks; a tap on backImg finishes this activity there.
     */
    public void onClick(View view) {
        page.onClick(view);
    }

    @Override
    public CartActivityPresenter newP() {
        return new CartActivityPresenter();
    }
}

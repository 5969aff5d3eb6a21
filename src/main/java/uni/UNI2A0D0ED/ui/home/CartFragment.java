/*
 * Shows the cart inside MainActivity as a lazily loaded fragment. It uses the same layout as
 * CartActivity, hides the back button, and builds a CartPage on its own root view with its
 * presenter as the page's actions. The presenter's results and the clicks are forwarded to that
 * page, and RefreshCartEvent on the bus triggers reloads.
 */
package uni.UNI2A0D0ED.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.blankj.rxbus.RxBus;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseLazyFragment;
import uni.UNI2A0D0ED.entity.CartEntity;
import uni.UNI2A0D0ED.entity.CommodityEntity;
import uni.UNI2A0D0ED.entity.CommodityLimitNumberEntry;
import uni.UNI2A0D0ED.event.RefreshCartEvent;
import uni.UNI2A0D0ED.presenter.CartFragmentPresenter;

/**
 * MainActivity's 购物车 tab: the same page as CartActivity (CartPage), without the back button.
 */
public class CartFragment extends BaseLazyFragment<CartFragmentPresenter> {

    TextView titleTv;
    ImageView backImg;
    TextView topText;
    RecyclerView swipeRecyclerView;
    TwinklingRefreshLayout twinklingRefreshLayout;
    CheckBox checkAllChk;
    TextView totalPriceTv;
    LinearLayout priceLayout;
    LinearLayout noRecommendEmptyLayout;
    LinearLayout bottomLayout;
    TextView confirmTv;

    private CartPage page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    public void initView() {
        // The back arrow is hidden because CartPage's back handling calls finish on the host
        // activity, which here would close MainActivity.
        backImg.setVisibility(View.GONE);
        // getView() is the fragment's inflated layout, so the page looks up views within the
        // fragment and not the whole activity.
        page = new CartPage(getActivity(), getView(), getPresenter());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With this fragment as the subscriber, cart changes made on other screens also reload the
        // tab.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshCartEvent>() {
            @Override
            public void onEvent(RefreshCartEvent event) {
                getPresenter().getCartList(event.isShowLoading());
            }
        });
    }

    @Override
    public void netRequest() {
        // The first load uses the presenter's no-argument getCartList, the same as CartActivity.
        getPresenter().getCartList();
    }

    /**
     * The presenter calls these methods, and each only delegates to the page, so behaviour changes
     * belong in CartPage.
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

    public void onClick(View view) {
        page.onClick(view);
    }

    @Override
    public CartFragmentPresenter newP() {
        return new CartFragmentPresenter();
    }
}

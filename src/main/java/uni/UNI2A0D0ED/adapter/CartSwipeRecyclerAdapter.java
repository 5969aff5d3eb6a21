/*
 * Binds cart entries to swipeable rows showing the image, the chosen spec, the stock, the price,
 * the quantity with plus and minus controls, a like icon and any promotion. Every bind scrolls a
 * swiped-open row shut, and tapping the row body opens the product detail screen. Quantity,
 * delete, like, selection and promotion taps are only registered here for the adapter's
 * child-click listener, which handles them.
 */
package uni.UNI2A0D0ED.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CartEntity;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.widget.CartItemHorizontalScrollView;

public class CartSwipeRecyclerAdapter extends BaseQuickAdapter<CartEntity.ShopListBean.DetailListBean, BaseViewHolder> {
    public CartSwipeRecyclerAdapter() {
        super(R.layout.item_cart, new ArrayList<CartEntity.ShopListBean.DetailListBean>());
    }

    /**
     * Promotion type "4" is the limited-time kind, which also caps quantity by its maximum
     * purchase count.
     */
    public boolean isLimitActivity(CartEntity.ShopListBean.DetailListBean item) {
        return item.getPromotionVo() != null && "4".equals(item.getPromotionVo().getPromotionType());
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CartEntity.ShopListBean.DetailListBean item) {

        CartItemHorizontalScrollView scrollView = helper.getView(R.id.horizontalScrollView);
        // A recycled holder may still be swiped open; scrollTo after smoothScrollTo puts it back
        // at 0 at once.
        if (scrollView.getScrollX() > 0) {
            scrollView.smoothScrollTo(0, 0);
            scrollView.scrollTo(0, 0);
        }

        scrollView.setClickEvent(new CartItemHorizontalScrollView.ClickEvent() {

            @Override
            public void onClick() {
                // Repeated taps within the debounce window are dropped, so one tap opens only one
                // detail screen.
                if (!GlobalRepeatClickUtils.enableClick()) {
                    return;
                }
                // The cast needs the adapter's context to be an Activity.
                Router.newIntent((Activity) mContext).to(CommodityDetailActivity.class)
                        .putString("shopSpuId", item.getShopSpuId()).launch();
            }
        });

        helper.setText(R.id.titleTv, item.getSpuName());
        helper.setText(R.id.goodsNumTv, item.getSkuQunity() + "");
        ImageView goodsImg = helper.getView(R.id.goodsImg);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ILFactory.getLoader().loadNet(goodsImg, item.getImgUrl(), null);
        } else {
            goodsImg.setImageResource(R.mipmap.img_logo_big);
        }
        //已选择
        String size = item.getSkuPropNames().equals("默认") ? item.getSkuUnit() : item.getSkuReduceStorage() > 1 ? item.getSkuPropNames() + "*" + item.getSkuReduceStorage() : item.getSkuPropNames();
        helper.setText(R.id.specificationTv, "已选择：" + size);
        //剩余
        helper.setText(R.id.skuStorageTv, "剩余：" + item.getSkuStorage());
        // A promotion price is used only when it is above 0; otherwise the real price is shown.
        if (item.getPromotionVo() != null && item.getPromotionVo().getSalePrice() > 0) {
            helper.setText(R.id.priceTv, DoubleUtils.changeDoubleToTwoString(item.getPromotionVo().getSalePrice()));
        } else {
            helper.setText(R.id.priceTv, DoubleUtils.changeDoubleToTwoString(item.getRealPrice()));
        }

        // The bottom spacer shows only on the last row.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.bottomView).setVisibility(View.GONE);
        }

        if (item.isChecked()) {
            ((ImageView) helper.getView(R.id.selectImg)).setImageResource(R.mipmap.img_checkbox_selected);
        } else {
            ((ImageView) helper.getView(R.id.selectImg)).setImageResource(R.mipmap.img_checkbox_unselected);
        }
        ((TextView) helper.getView(R.id.minusTv)).setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
        ((TextView) helper.getView(R.id.addTv)).setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
        // Both buttons are reset to black first because holders are recycled. The minus and add
        // buttons are then greyed independently.
        if (item.getSkuQunity() == 1) {
            ((TextView) helper.getView(R.id.minusTv)).setTextColor(ContextCompat.getColor(mContext, R.color.textGray));
        }
        // The add button greys when quantity reaches stock, or under a limited-time promotion when
        // quantity reaches its maximum purchase count.
        if (item.getSkuQunity() == item.getSkuStorage()) {
            ((TextView) helper.getView(R.id.addTv)).setTextColor(ContextCompat.getColor(mContext, R.color.textGray));
        } else if (isLimitActivity(item) && item.getSkuQunity() == item.getPromotionVo().getMaxbuyquantity()) {
            ((TextView) helper.getView(R.id.addTv)).setTextColor(ContextCompat.getColor(mContext, R.color.textGray));
        }

        ImageView likeImg = helper.getView(R.id.likeImg);
        // A deleteFlag of "1" selects the liked icon; any other value shows the not-liked one.
        if ("1".equals(item.getDeleteFlag())) {
            likeImg.setImageResource(R.mipmap.img_cart_like);
        } else {
            likeImg.setImageResource(R.mipmap.img_cart_not_like);
        }
        //参与的活动
        if (item.getPromotionVo() != null) {
            // Only type "4" gets the "限时购：" prefix; other promotions show only their name.
            helper.getView(R.id.promotionLayout).setVisibility(View.VISIBLE);
            if ("4".equals(item.getPromotionVo().getPromotionType())) {
                helper.setText(R.id.promotionTypeTv, "限时购：");
            } else {
                helper.setText(R.id.promotionTypeTv, "");
            }
            helper.setText(R.id.promotionNameTv, item.getPromotionVo().getPromotionName());
        } else {
            helper.getView(R.id.promotionLayout).setVisibility(View.GONE);
        }

        //已选择的数量
        helper.addOnClickListener(R.id.goodsNumTv);
        //修改数量
        helper.addOnClickListener(R.id.minusTv);
        // Child clicks reach the listener set on the adapter, which handles quantity changes; this
        // method changes no data.
        helper.addOnClickListener(R.id.addTv);
        //删除商品
        helper.addOnClickListener(R.id.deleteImg);
        //喜欢
        helper.addOnClickListener(R.id.likeImg);
        //选择商品
        helper.addOnClickListener(R.id.selectionLayout);
        //活动
        helper.addOnClickListener(R.id.promotionLayout);
    }
}

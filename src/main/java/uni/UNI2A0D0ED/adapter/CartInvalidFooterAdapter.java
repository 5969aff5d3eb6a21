/*
 * Binds cart entries that can no longer be bought to footer rows showing the image, remaining
 * stock, name and a reason chosen by state. States "1", "2" and "3" give low stock, taken off sale
 * and expired; any other state leaves statusTv unchanged.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CartEntity;

public class CartInvalidFooterAdapter extends BaseQuickAdapter<CartEntity.ShopListBean.DetailListBean, BaseViewHolder> {

    public CartInvalidFooterAdapter() {
        super(R.layout.item_cart_invalid, new ArrayList<CartEntity.ShopListBean.DetailListBean>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CartEntity.ShopListBean.DetailListBean item) {
        //商品主图
        ImageView imageView = helper.getView(R.id.commodityImg);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ILFactory.getLoader().loadNet(imageView, item.getImgUrl(), null);
        } else {
            imageView.setImageResource(R.mipmap.img_logo_big);
        }
        //实际库存
        helper.setText(R.id.storageTv, "剩余：" + item.getSkuStorage());
        //商品名称
        helper.setText(R.id.titleTv, item.getSpuName());
        //状态
        if ("1".equals(item.getState())) {
            helper.setText(R.id.statusTv, "商品库存不足");
        } else if ("2".equals(item.getState())) {
            helper.setText(R.id.statusTv, "该商品已下架");
        } else if ("3".equals(item.getState())) {
            helper.setText(R.id.statusTv, "该商品已过期");
        }
    }
}

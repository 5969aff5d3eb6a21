/*
 * Binds the SKU rows shown on the order confirmation screen: image, name, price to two decimals,
 * spec, quantity, a per-person purchase limit tag and a group-buy tag. The group-buy flag is given
 * once in the constructor and applies to every row alike.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.OrderSkuInfoEntity;
import uni.UNI2A0D0ED.utils.DoubleUtils;

public class OrderConfirmAdapter extends
    BaseQuickAdapter<OrderSkuInfoEntity.ShopSkusBean.SkusBean, BaseViewHolder> {
  /**
   * When true, every row shows the group-buy tag.
   */
  private boolean agglomerateOrder;

  public OrderConfirmAdapter(boolean agglomerateOrder) {
    super(R.layout.item_order_list_item, new ArrayList<>());
    this.agglomerateOrder = agglomerateOrder;
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder,
                         OrderSkuInfoEntity.ShopSkusBean.SkusBean bean) {

    ImageView commodityImg = holder.getView(R.id.commodityImg);
    // An empty URL or a ".mp4" video URL shows the bundled logo instead of being passed to the
    // image loader.
    if (TextUtils.isEmpty(bean.getImgUrl()) || bean.getImgUrl().endsWith(".mp4")) {
      commodityImg.setImageResource(R.mipmap.img_logo_big);
    } else {
      ILFactory.getLoader().loadNet(commodityImg, bean.getImgUrl(), null);
    }

    // The seven-day tag is always shown in this screen.
    holder.setVisible(R.id.seven_day_tv, true);
    holder.setText(R.id.spuNameTv, bean.getSpuNmae());
    holder.setText(R.id.priceTv, DoubleUtils.changeDoubleToTwoString(
         bean.getSalePrice()));
    // A stock reduction above 1 is appended to the spec, e.g. a reduction of 3 gives "spec*3".
    // Values of 0 or 1 show the spec alone.
    if (bean.getSkuReduceStorage() > 1) {
      holder.setText(R.id.spuUnitTv, bean.getSkuProp() + "*" + bean.getSkuReduceStorage());
    } else {
      holder.setText(R.id.spuUnitTv, bean.getSkuProp());
    }
    holder.setText(R.id.numTv, "x" + bean.getBuyNum());
    // The limit tag appears only when limit info exists and its maximum is non-zero.
    if (bean.getLimitTimeProdVo() != null && bean.getLimitTimeProdVo().getMaxbuyquantity() != 0) {
      holder.getView(R.id.limitProdsTv).setVisibility(View.VISIBLE);
      holder.setText(R.id.limitProdsTv, "每人限购" + bean.getLimitTimeProdVo().getMaxbuyquantity() +
          "件");
    } else {
      holder.getView(R.id.limitProdsTv).setVisibility(View.GONE);
    }

    if (agglomerateOrder) {
      holder.getView(R.id.agglomerateOrderTv).setVisibility(View.VISIBLE);
    } else {
      holder.getView(R.id.agglomerateOrderTv).setVisibility(View.GONE);
    }
  }
}

/*
 * Shows promotions as a three-level nested list: each promotion row holds its preferential offers,
 * and each offer holds its products. On each level, convert builds a fresh child adapter and
 * LinearLayoutManager over that level's list, and hides the child RecyclerView when the list is
 * empty. Product rows show an image, name, specification label and quantity.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.PromotionEntity;
import uni.UNI2A0D0ED.utils.ListUtil;

public class ReducedWithGiftAdapter extends BaseQuickAdapter<PromotionEntity, BaseViewHolder> {

    public ReducedWithGiftAdapter() {
        super(R.layout.item_reduced_with_gift_list, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PromotionEntity item) {
        holder.setText(R.id.activityTagTv, item.getPromotionTypeStr());
        holder.setText(R.id.activityTitleTv, item.getPromotionName());
        // A new adapter is built on every bind, so a recycled row never keeps the offers of the
        // previous promotion.
        if (!ListUtil.isEmpty(item.getPreferentialInfo())) {
            holder.getView(R.id.preferentialRecyclerView).setVisibility(View.VISIBLE);
            ReducedProductsAdapter reducedProductsAdapter = new ReducedProductsAdapter(item.getPreferentialInfo());
            RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.preferentialRecyclerView);
            // A LinearLayoutManager built from only a context lays items out vertically.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(reducedProductsAdapter);
        } else {
            holder.getView(R.id.preferentialRecyclerView).setVisibility(View.GONE);
        }
        // Only the last promotion row shows the bottom view; with two promotions, only position 1
        // shows it.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            holder.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bottomView).setVisibility(View.GONE);
        }
    }

    /**
     * Middle level: binds the description of one offer and nests its products; the offer list is
     * passed straight in as this adapter's data.
     */
    private class ReducedProductsAdapter extends BaseQuickAdapter<PromotionEntity.PreferentialInfoBean, BaseViewHolder> {

        public ReducedProductsAdapter(@Nullable List<PromotionEntity.PreferentialInfoBean> data) {
            super(R.layout.item_reduced_products_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, PromotionEntity.PreferentialInfoBean item) {
            holder.setText(R.id.describeTv, item.getDescribe());
            if (!ListUtil.isEmpty(item.getProducts())) {
                holder.getView(R.id.productsRecyclerView).setVisibility(View.VISIBLE);
                ReducedProductsItemAdapter reducedProductsItemAdapter = new ReducedProductsItemAdapter(item.getProducts());
                RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.productsRecyclerView);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(reducedProductsItemAdapter);
            } else {
                holder.getView(R.id.productsRecyclerView).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Innermost level: one product per row.
     */
    private class ReducedProductsItemAdapter extends BaseQuickAdapter<PromotionEntity.PreferentialInfoBean.ProductsBean, BaseViewHolder> {

        public ReducedProductsItemAdapter(@Nullable List<PromotionEntity.PreferentialInfoBean.ProductsBean> data) {
            super(R.layout.item_reduced_products_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, PromotionEntity.PreferentialInfoBean.ProductsBean item) {
            ImageView productsImg = (ImageView) holder.getView(R.id.productsImg);
            // Without an image URL, the bundled logo is set instead, which also replaces any
            // picture left over from a recycled row.
            if (!TextUtils.isEmpty(item.getProdImgUrl())) {
                ILFactory.getLoader().loadNet(productsImg, item.getProdImgUrl(), null);
            } else {
                productsImg.setImageResource(R.mipmap.img_logo_big);
            }
            holder.setText(R.id.productsNameTv, item.getProdName());
            holder.setText(R.id.spuUnitTv, "赠品规格：" + item.getProdSpecs());
            // The quantity gets an x prefix, so a quantity of 2 reads x2; the line above prefixes
            // the specification with a fixed label.
            holder.setText(R.id.spuNumTv, "x" + item.getEnsalequantity());
        }
    }
}

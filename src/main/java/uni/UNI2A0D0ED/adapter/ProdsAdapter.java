/*
 * Binds product rows for a calculated order amount: the first picture, the product name and the
 * sale quantity. picUrl must hold at least one entry, because the first one is read without a size
 * check.
 */
package uni.UNI2A0D0ED.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CalculatedOrderAmountEntity;

public class ProdsAdapter extends BaseQuickAdapter<CalculatedOrderAmountEntity.ProdsBean, BaseViewHolder> {
    public ProdsAdapter() {
        super(R.layout.item_prods, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CalculatedOrderAmountEntity.ProdsBean item) {
        ImageView imageView = helper.getView(R.id.imageView);
        ILFactory.getLoader().loadNet(imageView, item.getPicUrl().get(0), null);

        helper.setText(R.id.prodNameTv, item.getProdName());
        // Concatenating with an empty string passes text; an int alone would be taken as a string
        // resource id.
        helper.setText(R.id.prodNumTv, item.getEnsalequantity() + "");
    }
}

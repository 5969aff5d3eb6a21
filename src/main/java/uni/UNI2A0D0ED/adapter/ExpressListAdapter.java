/*
 * Shows one row per shipment from item_express_list: waybill number, carrier, a horizontal strip
 * of item pictures and a vertical tracking list. On each bind the two nested RecyclerViews get a
 * fresh layout manager and a fresh inner adapter over the entity's lists. ExpressOrderItemAdapter
 * handles the pictures and ExpressTrackDetailAdapter the track steps. Taps on the copy icon go to
 * the outer adapter's item-child click listener.
 */
package uni.UNI2A0D0ED.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import uni.UNI2A0D0ED.entity.ExpressEntity;
import uni.UNI2A0D0ED.utils.ListUtil;

public class ExpressListAdapter extends BaseQuickAdapter<ExpressEntity, BaseViewHolder> {

    public ExpressListAdapter() {
        super(R.layout.item_express_list, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExpressEntity item) {
        helper.setText(R.id.expressNumTv, item.getWaybillNo());
        helper.setText(R.id.expressCompanyTv, item.getExpressCompany());

        if (!ListUtil.isEmpty(item.getOmsOrderItems())) {
            helper.getView(R.id.picsRecyclerView).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = helper.getView(R.id.picsRecyclerView);
            // A new layout manager and adapter are set on every bind, replacing whatever a
            // recycled row held for an earlier shipment.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(new ExpressOrderItemAdapter(item.getOmsOrderItems()));
        } else {
            helper.getView(R.id.picsRecyclerView).setVisibility(View.GONE);
        }

        if (!ListUtil.isEmpty(item.getTrackDetail())) {
            helper.getView(R.id.trackRecyclerView).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = helper.getView(R.id.trackRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new ExpressTrackDetailAdapter(item.getTrackDetail()));
        } else {
            helper.getView(R.id.trackRecyclerView).setVisibility(View.GONE);
        }

        // Copy-icon taps reach whichever item-child click listener the host registers on this
        // adapter.
        helper.addOnClickListener(R.id.copyImg);
    }

    /**
     * Inner adapter for one shipment's item pictures, backed directly by the entity's list.
     */
    private class ExpressOrderItemAdapter extends BaseQuickAdapter<ExpressEntity.OmsOrderItemsBean, BaseViewHolder> {

        public ExpressOrderItemAdapter(@Nullable List<ExpressEntity.OmsOrderItemsBean> data) {
            super(R.layout.item_express_order, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ExpressEntity.OmsOrderItemsBean item) {
            ImageView img = helper.getView(R.id.picImg);
            // An empty or null URL shows the logo image instead, which also replaces any picture a
            // recycled holder kept.
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                ILFactory.getLoader().loadNet(img, item.getImgUrl(), null);
            } else {
                img.setImageResource(R.mipmap.img_logo_big);
            }
        }
    }

    /**
     * Inner adapter for tracking steps, shown in list order.
     */
    private class ExpressTrackDetailAdapter extends BaseQuickAdapter<ExpressEntity.TrackDetailBean, BaseViewHolder> {

        public ExpressTrackDetailAdapter(@Nullable List<ExpressEntity.TrackDetailBean> data) {
            super(R.layout.item_express_track, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ExpressEntity.TrackDetailBean item) {
            helper.setText(R.id.logisticTv, item.getLogistic());
            helper.setText(R.id.timeTv, item.getDate());

            // The first step is drawn darker (#333333) than the rest (#666666), setting the entry
            // at the top of the list apart.
            if (helper.getAdapterPosition() == 0) {
                ((TextView) helper.getView(R.id.logisticTv)).setTextColor(Color.parseColor("#333333"));
            } else {
                ((TextView) helper.getView(R.id.logisticTv)).setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}

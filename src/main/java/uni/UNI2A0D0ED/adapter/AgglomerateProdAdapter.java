/*
 * Binds open group-buy orders to rows showing the organiser's avatar and nickname, how many people
 * are still needed, and a countdown. The owner advances the countdown by calling setPastTime and
 * then refreshing the rows. The first row found expired posts a RefreshOrderListEvent on the bus,
 * and countdownFinished stops any further posts.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.csdn.roundview.RoundImageView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CommodityDetailEntity;
import uni.UNI2A0D0ED.event.RefreshOrderListEvent;
import uni.UNI2A0D0ED.utils.ConvertUtils;

public class AgglomerateProdAdapter extends BaseQuickAdapter<CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean, BaseViewHolder> {

    /**
     * Milliseconds elapsed, subtracted from every row's end time; it stays 0 until setPastTime is
     * called.
     */
    private long pastTime = 0;
    /**
     * Public so the owner can reset it and let a later expiry post the refresh event again.
     */
    public boolean countdownFinished = false;

    public AgglomerateProdAdapter() {
        super(R.layout.item_agglomerate_prod, new ArrayList<CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean item) {
        AppCompatImageView portraitImg = (RoundImageView) helper.getView(R.id.portraitImg);
        if (!TextUtils.isEmpty(item.getMemberPic())) {
            ILFactory.getLoader().loadNet(portraitImg, item.getMemberPic(), null);
        } else {
            portraitImg.setImageResource(R.mipmap.img_new_me_user_head);
        }
        helper.setText(R.id.userNameTv, item.getMemberNickName());
        helper.setText(R.id.activityUserNumTv, "差" + item.getLackNum() + "人可拼成");
        helper.setText(R.id.activityTimeTv, "剩余" + ConvertUtils.millisecondsConvertToHour(item.getEndCountDownSec() * 1000 - pastTime) + ":"
                + ConvertUtils.millisecondsConvertToMinute(item.getEndCountDownSec() * 1000 - pastTime) + ":"
                + ConvertUtils.millisecondsConvertToSecond(item.getEndCountDownSec() * 1000 - pastTime));
        // Remaining time is endCountDownSec * 1000 - pastTime. Example: 3661 seconds with pastTime
        // 1000 leaves 3,660,000 ms, which ConvertUtils splits into hours, minutes and seconds.
        if (item.getEndCountDownSec() * 1000 - pastTime <= 0) {
            helper.setText(R.id.activityTimeTv, "剩余00:00:00");
            // The event is posted once for the whole adapter, not once per expired row.
            if (!countdownFinished) {
                BusProvider.getBus().post(new RefreshOrderListEvent(1));
                countdownFinished = true;
            }
        } else {
            helper.setText(R.id.activityTimeTv, "剩余" + ConvertUtils.millisecondsConvertToHour(item.getEndCountDownSec() * 1000 - pastTime) + ":"
                    + ConvertUtils.millisecondsConvertToMinute(item.getEndCountDownSec() * 1000 - pastTime) + ":"
                    + ConvertUtils.millisecondsConvertToSecond(item.getEndCountDownSec() * 1000 - pastTime));
        }
        helper.addOnClickListener(R.id.confirmBtn);
    }

    public void setPastTime(long pastTime) {
        this.pastTime = pastTime;
    }
}

/*
 * Bottom sheet with three share actions (the Wx share, Pyq share and copy-link rows). Each
 * forwards to an OnShareClick listener and then closes the popup. When built with a group-buy bean
 * whose remaining seconds are positive, it also shows how many users are still lacking and a
 * countdown updated every second, closing itself when the countdown ends. The timer is started in
 * onCreate and cancelled in onDismiss.
 */
package uni.UNI2A0D0ED.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CommodityDetailEntity;
import uni.UNI2A0D0ED.utils.ConvertUtils;

/**
 * 分享菜单弹框
 */
@SuppressLint("ViewConstructor")
public class SharePopupWindow extends BottomPopupView implements View.OnClickListener {

    private LinearLayout shareToWxLayout;
    private LinearLayout shareToPyqLayout;
    private LinearLayout copyLinkLayout;

    /**
     * Null when the two-argument constructor is used. In that case the group-buy block and the
     * countdown are skipped.
     */
    private CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean agglomerateBean;


    private LinearLayout agglomerateLayout;

    private TextView agglomerateUserNumTv;
    private TextView countDownTv;

    /**
     * Non-null only between onCreate starting a countdown and onDismiss cancelling it.
     */
    private CountDownTimer countDownTimer;

    private OnShareClick shareClickListener;


    public SharePopupWindow(@NonNull Context context, OnShareClick shareClickListener) {
        super(context);
        this.shareClickListener = shareClickListener;
    }

    public SharePopupWindow(@NonNull Context context, CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean agglomerateBean, OnShareClick shareClickListener) {
        super(context);
        this.shareClickListener = shareClickListener;
        this.agglomerateBean = agglomerateBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share;
    }

    private void initView() {
        shareToWxLayout = findViewById(R.id.shareToWxLayout);
        shareToPyqLayout = findViewById(R.id.shareToPyqLayout);
        copyLinkLayout = findViewById(R.id.copyLinkLayout);

        agglomerateLayout = findViewById(R.id.agglomerateLayout);
        agglomerateUserNumTv = findViewById(R.id.agglomerateUserNumTv);
        countDownTv = findViewById(R.id.countDownTv);

        shareToWxLayout.setOnClickListener(this);
        shareToPyqLayout.setOnClickListener(this);
        copyLinkLayout.setOnClickListener(this);

        // A bean with zero or negative remaining seconds is treated as expired. The block keeps
        // the visibility the layout gives it, and no timer starts.
        if (agglomerateBean != null && agglomerateBean.getEndCountDownSec() > 0) {
            agglomerateLayout.setVisibility(View.VISIBLE);
            // Appending an empty string turns the count into text. That makes setText take a
            // CharSequence rather than treat a number as a string resource id.
            agglomerateUserNumTv.setText(agglomerateBean.getLackNum() + "");

            // Converts the seconds to milliseconds and ticks every 1000 ms. For 90 seconds, the
            // timer runs 90000 ms and the first tick sees about 90000 ms left.
            countDownTimer = new CountDownTimer(agglomerateBean.getEndCountDownSec() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The hours, minutes and seconds of the remaining time come from ConvertUtils
                    // and are joined with colons.
                    String time = ConvertUtils.millisecondsConvertToHour(millisUntilFinished) + ":"
                            + ConvertUtils.millisecondsConvertToMinute(millisUntilFinished) + ":"
                            + ConvertUtils.millisecondsConvertToSecond(millisUntilFinished);
                    countDownTv.setText("仅剩" + time);
                }

                @Override
                public void onFinish() {
                    // Closing on expiry also runs onDismiss, which cancels and clears the finished
                    // timer.
                    dismiss();
                }
            }.start();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    public void onClick(View view) {
        // Each share row calls its listener method first and dismisses afterwards. A tap on any
        // other view falls to default and leaves the popup open.
        switch (view.getId()) {
            //复制分享链接
            case R.id.copyLinkLayout:
                shareClickListener.onCopyLink();
                dismiss();
                break;
            //分享朋友圈
            case R.id.shareToPyqLayout:
                shareClickListener.onPyqShare();
                dismiss();
                break;
            //分享微信好友
            case R.id.shareToWxLayout:
                shareClickListener.onWxShare();
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Cancelling here stops ticks once the popup is gone, whether it closed by a share tap, by
        // the countdown ending, or in any other way.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public interface OnShareClick {
        void onWxShare();

        void onPyqShare();

        void onCopyLink();
    }
}

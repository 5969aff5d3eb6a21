/*
 * Shows a centered popup for one new-user coupon: the amount, a usage line chosen by the threshold
 * type, a confirm button that hands the dialog to the caller's callback, and a close image that
 * only dismisses.
 */
package uni.UNI2A0D0ED.widget.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.utils.CommonUtils;

public class NewUserCouponDialog extends CenterPopupView {

    private CouponInfoEntity coupon;

    private ConfirmClick confirmClick;

    private TextView confirmTv;
    private TextView descriptionTv;
    private TextView amountTv;
    private ImageView closeImg;

    public NewUserCouponDialog(@NonNull Context context, CouponInfoEntity couponInfoEntity, ConfirmClick confirmClick) {
        super(context);
        this.coupon = couponInfoEntity;
        this.confirmClick = confirmClick;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at 76% of the screen width, e.g. 820 px on a 1080 px screen after
        // truncation.
        return (int) (CommonUtils.getScreenWidth() * 0.76);
    }

    @Override
    protected void j() {
        super.j();
        confirmTv = (TextView) findViewById(R.id.confirmTv);
        descriptionTv = (TextView) findViewById(R.id.descriptionTv);
        amountTv = (TextView) findViewById(R.id.amountTv);
        closeImg = (ImageView) findViewById(R.id.closeImg);

        // Drops a trailing .0 from the number's text so whole values read as integers: 10.0 gives
        // 10, while 10.5 stays as it is.
        String amount = "" + coupon.getDeductionAmount();
        if (amount.endsWith(".0")) {
            amount = amount.substring(0, amount.length() - 2);
        }

        String minusCondition = "" + coupon.getFullMinusCondition();
        if (minusCondition.endsWith(".0")) {
            minusCondition = minusCondition.substring(0, minusCondition.length() - 2);
        }

        amountTv.setText(amount + "元优惠券");
        // Threshold "1" shows the no-minimum text and "2" builds a spend-and-save line from both
        // trimmed values, e.g. condition 100.0 and amount 20.0 give 满100元减20元; any other value
        // leaves the layout's description unchanged.
        if ("1".equals(coupon.getApplicableThreshold())){
            descriptionTv.setText("全场无门槛使用");
        }else if ("2".equals(coupon.getApplicableThreshold())){
            descriptionTv.setText("满" + minusCondition + "元减" + amount + "元");
        }

        confirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm click does not dismiss the dialog; the callback gets the dialog and
                // decides whether to close it.
                confirmClick.onConfirmClick(NewUserCouponDialog.this);
            }
        });

        closeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_new_user_coupon;
    }

    public interface ConfirmClick {
        void onConfirmClick(NewUserCouponDialog newUserCouponDialog);
    }
}

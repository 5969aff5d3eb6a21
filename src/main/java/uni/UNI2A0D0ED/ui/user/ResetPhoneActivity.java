/*
 * Changes a phone number in two steps: the user enters a number and taps send to request an SMS
 * code, then enters the code and taps confirm to call the presenter's changePhone. Both steps
 * require a trimmed phone number that is non-empty and passes CommonUtils.isPhone; confirm also
 * requires a non-empty code. Sending starts a 90-second countdown on the send button, which stays
 * unclickable until the countdown ends. The timer is created in initData and cancelled in
 * onDestroy.
 */
package uni.UNI2A0D0ED.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.presenter.ResetPhonePresenter;
import uni.UNI2A0D0ED.risk.overlayrisk.annotation.OverlayRiskProtected;
import uni.UNI2A0D0ED.risk.windowsecure.annotation.SecureWindow;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

@OverlayRiskProtected
@SecureWindow
public class ResetPhoneActivity extends BaseActivity<ResetPhonePresenter> {


    @BindView(R.id.inputPhoneEdt)
    EditText inputPhoneEdt;
    @BindView(R.id.inputVerifyEdt)
    EditText inputVerifyEdt;
    @BindView(R.id.sendVerifyTv)
    TextView sendVerifyTv;

    /**
     * 90 * 1000L is 90000 ms; the L makes the product a long.
     */
    private long countDownMillis = 90 * 1000L;
    private CountDownTimer countDownTimer;

    @Override
    public void initData(Bundle savedInstance) {
        // Ticks every 1000 ms. The timer is built once and restarted by each send, and each
        // start() counts a full 90 seconds from that moment.
        countDownTimer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 89500 ms left shows as 89秒.
                sendVerifyTv.setText(millisUntilFinished / 1000 + "秒");
                sendVerifyTv.setTextColor(ContextCompat.getColor(ResetPhoneActivity.this, R.color.tabUnSelect));
            }

            @Override
            public void onFinish() {
                // This is the only place that makes the send button clickable again after a send.
                sendVerifyTv.setClickable(true);
                sendVerifyTv.setTextColor(ContextCompat.getColor(ResetPhoneActivity.this, R.color.loginGetVerify));
                sendVerifyTv.setText("发送验证码");
            }
        };
    }

    @Override
    public void initView() {
    }

    @Override
    public void netRequest() {
    }

    @Override
    public ResetPhonePresenter newP() {
        return new ResetPhonePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_phone;
    }

    @OnClick({R.id.sendVerifyTv, R.id.confirmTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendVerifyTv:
                if (TextUtils.isEmpty(inputPhoneEdt.getText().toString().trim())) {
                    ToastUtils.showShortSafe("请输入手机号");
                    return;
                }
                if (!CommonUtils.isPhone(inputPhoneEdt.getText().toString().trim())) {
                    ToastUtils.showShortSafe("请输入正确手机号");
                    return;
                }
                // The timer starts and the button locks before the request is made, so the lock
                // holds whatever the outcome of the SMS request.
                countDownTimer.start();
                sendVerifyTv.setClickable(false);
                getPresenter().getVerifySMS(inputPhoneEdt.getText().toString().trim());
                break;
            case R.id.confirmTv:
                if (TextUtils.isEmpty(inputPhoneEdt.getText().toString().trim())) {
                    ToastUtils.showShortSafe("请输入手机号");
                    return;
                }
                if (!CommonUtils.isPhone(inputPhoneEdt.getText().toString().trim())) {
                    ToastUtils.showShortSafe("请输入正确手机号");
                    return;
                }
                // The phone number is checked again because it may have changed after the code was
                // sent; the code itself is only checked for being non-empty.
                if (TextUtils.isEmpty(inputVerifyEdt.getText().toString().trim())) {
                    ToastUtils.showShortSafe("请输入验证码");
                    return;
                }
                getPresenter().changePhone(inputPhoneEdt.getText().toString().trim(), inputVerifyEdt.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // destroyed; the null check covers a timer that was never created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}

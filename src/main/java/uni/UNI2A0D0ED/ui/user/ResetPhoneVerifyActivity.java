/*
 * Verifies a phone number with an SMS code, either to reset the phone (verifyType 0) or to log in
 * (verifyType 1). initData reads every parameter from the launching intent's extras, fills the
 * number label, starts the resend countdown and hooks up the code layout. When code entry
 * completes, the code goes to the presenter together with the label's current text. The 90-second
 * timer and the countDownTv click form a loop: ticking makes the label unclickable, finishing
 * re-enables it, and a click runs the presenter's pre-send check and restarts the timer. For login
 * only, a stored preference gates a one-time location permission flow that records the last known
 * coordinates as strings.
 */
package uni.UNI2A0D0ED.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.UserInfoEntity;
import uni.UNI2A0D0ED.presenter.ResetPhoneVerifyPresenter;
import uni.UNI2A0D0ED.risk.overlayrisk.annotation.OverlayRiskProtected;
import uni.UNI2A0D0ED.risk.windowsecure.annotation.SecureWindow;
import uni.UNI2A0D0ED.utils.CheckPermissionUtils;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.widget.InputVerifyCodeLayout;
import uni.UNI2A0D0ED.widget.popupwindow.CheckPermissionPopup;

@OverlayRiskProtected
@SecureWindow
public class ResetPhoneVerifyActivity extends BaseActivity<ResetPhoneVerifyPresenter> {

    /**
     * Its text is what gets sent with the code, so whichever of userInfo or phoneNum set it last
     * decides the number verified.
     */
    @BindView(R.id.phoneNumTv)
    TextView phoneNumTv;
    @BindView(R.id.inputCodeLayout)
    InputVerifyCodeLayout inputCodeLayout;
    /**
     * Acts as the resend button: its click is wired to onClick, and the timer toggles its
     * clickable state.
     */
    @BindView(R.id.countDownTv)
    TextView countDownTv;
    /**
     * Optional; when the extras carry it, its phone number gets a pre-send check and becomes the
     * label text.
     */
    private UserInfoEntity userInfo;
    /**
     * 0 手机重置验证，1 登录验证
     */
    public int verifyType = 0;
    public int requestCode;
    /**
     * When non-empty it overwrites the label after the userInfo branch and starts the timer, but
     * triggers no pre-send check itself.
     */
    public String phoneNum;
    public boolean isToMain;

    @Override
    public void initView() {

    }

    /**
     * Only used by the login call, which runs when verifyType is 1; null if the extra is missing.
     */
    private String secret;
    public LocationListener locationListener;
    public LocationManager locationManager;
    /**
     * Stay null until a last known location is found; filled by string concatenation of the double
     * values.
     */
    public String longitude;
    public String latitude;

    /**
     * Requested together; the follow-up check returns early only when both are denied.
     */
    protected String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @Override
    @SuppressLint("CheckResult")
    public void initData(Bundle bundle) {
        // Requires the activity to be started with extras; getExtras() returning null would throw
        // here.
        secret = getIntent().getExtras().getString("secret");
        userInfo = (UserInfoEntity) getIntent().getExtras()
                .getSerializable("userInfo");
        verifyType = getIntent().getExtras().getInt("verifyType", 0);
        requestCode = getIntent().getExtras().getInt("requestCode", 0);
        phoneNum = getIntent().getExtras().getString("phoneNum", "");
        isToMain = getIntent().getExtras().getBoolean("isToMain", true);

        inputCodeLayout.setOnInputListener(new InputVerifyCodeLayout.OnInputListener() {
            @Override
            public void onSuccess(String code) {
                // Any verifyType other than 0 or 1 ignores the completed code.
                if (verifyType == 0) {
                    getPresenter().verifySmsCode(
                            phoneNumTv.getText().toString(),
                            code);
                } else if (verifyType == 1) {
                    getPresenter().login(phoneNumTv.getText().toString(),
                            code, secret);
                }
            }

            @Override
            public void onInput() {

            }
        });
        // With both userInfo and phoneNum present, start() is called twice; the second call resets
        // the end time to 90 seconds from then, and the label ends up showing phoneNum.
        if (userInfo != null) {
            getPresenter().beforeSendSmsCheck(verifyType,
                    userInfo.getMemberPhone());
            phoneNumTv.setText(userInfo.getMemberPhone());
            countDownTimer.start();
        }
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneNumTv.setText(phoneNum);
            countDownTimer.start();
        }
        // Once the flag is stored as true, the permission flow does not run again; it is stored on
        // declining the popup or on any permission result.
        if (verifyType == 1 &&
                !SPUtils.getInstance().getBoolean("SP_PERMISSION_RESET_LOCATION", false)) {
            // Without the permission, an explanation popup comes first and only its positive
            // button requests it; with it already granted, the request goes out directly and the
            // location read follows.
            if (!CheckPermissionUtils.isLocationPermissionGranted(ResetPhoneVerifyActivity.this)) {
                CheckPermissionUtils.showCheckLocationPermissionPopup(this, new CheckPermissionPopup.ClickEvent() {
                    @Override
                    public void onNegativeClick(CheckPermissionPopup checkPermissionPopup) {
                        checkPermissionPopup.dismiss();
                        SPUtils.getInstance().put("SP_PERMISSION_RESET_LOCATION", true);
                    }

                    @Override
                    public void onPositiveClick(CheckPermissionPopup checkPermissionPopup) {
                        checkPermissionPopup.dismiss();
                        requestLocationPermission();
                    }
                });
            } else {
                requestLocationPermission();
            }
        }
    }

    private void requestLocationPermission() {
        getRxPermissions().request(locationPermissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Written before the result is checked, so a denial also stops future prompts.
                SPUtils.getInstance().put("SP_PERMISSION_RESET_LOCATION", true);
                if (aBoolean) {
                    // 步骤一：获取 LocationManager 手机系统服务
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // Guards the platform location calls, which need at least one of the two
                    // permissions.
                    if (ContextCompat.checkSelfPermission(ResetPhoneVerifyActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                            &&
                            ContextCompat.checkSelfPermission(ResetPhoneVerifyActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // 步骤二：从可用的位置提供器中，基于使用标准，选择一个用户的位置提供器
                    Criteria criteria = new Criteria();
                    // 粗略精度
                    criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                    // 无海拔需求
                    criteria.setAltitudeRequired(false);
                    // 无方位需求
                    criteria.setBearingRequired(false);
                    // 允许产生资费
                    criteria.setCostAllowed(true);
                    // 低功耗
                    criteria.setPowerRequirement(Criteria.POWER_LOW);
                    // With enabledOnly set to true this may return null when no enabled provider
                    // matches; the next line then skips the lookup.
                    String provider = locationManager.getBestProvider(criteria, true);
                    // 步骤三：获取上一次的位置，可能为null ,实际上得到的是Location类的引用，包括经度，纬度，速度，方位等
                    Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);
                    // 步骤五：处理返回的location
                    if (location != null) {
                        // 不为空,记录地理位置经纬度
                        Logger.d(location.getLatitude() + "    " + location.getLongitude());
                        // For example, a latitude of 31.25 becomes the string "31.25".
                        latitude = location.getLatitude() + "";
                        longitude = location.getLongitude() + "";
                    } else {
                        Logger.d("没有获取到GPS信息");
                    }
                    // 步骤四：监视地理位置变化
                    locationListener = new LocationListener() {
                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {
                        }

                        @Override
                        public void onProviderEnabled(String provider) {

                        }

                        @Override
                        public void onProviderDisabled(String provider) {

                        }

                        @Override
                        public void onLocationChanged(Location location) {

                        }
                    };
                    // 四个参数的含义分别是 位置提供器、监听位置变化的时间间隔(毫秒)、监听位置变化的距离(米)、位置监听器（LocationListener）
                    // 当监听到位置变化的时候，调用LocationListener中onLocationChanged方法
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 1, locationListener);
                }
            }
        });

    }

    /**
     * 90000 ms in total with a tick every 1000 ms; as a field initializer it exists before
     * initData starts it, and start() on a running timer resets its end time.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(90000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            //正在读秒
            countDownTv.setClickable(false);
            // Integer division truncates, so 45300 ms left shows 45.
            countDownTv.setText(millisUntilFinished / 1000 + "秒后重新获取验证码");
            countDownTv.setTextColor(getResources().getColor(R.color.textGray));

        }

        @Override
        public void onFinish() {
            //读秒完成
            countDownTv.setClickable(true);
            // The label reads "get verification code" in its clickable resend state.
            countDownTv.setText("获取验证码");
            countDownTv.setTextColor(Color.parseColor("#0F67EB"));

        }
    };

    /**
     * Reached only while the label is clickable, that is after the countdown finished; it checks
     * the number currently shown, then the restarted timer locks the label again.
     */
    @OnClick(R.id.countDownTv)
    public void onClick() {
        getPresenter().beforeSendSmsCheck(verifyType,
                phoneNumTv.getText().toString());
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so no later tick writes into the view of a destroyed screen.
        countDownTimer.cancel();
        /**退出页面后的、把监听消除**/
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            // Nulled so the service and listener are not kept by the activity.
            locationManager = null;
            locationListener = null;
        }
    }

    @Override
    public ResetPhoneVerifyPresenter newP() {
        // Supplies the presenter that the verify, login and pre-send calls on this screen go to.
        return new ResetPhoneVerifyPresenter();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the three bound view IDs.
        return R.layout.activity_reset_phone_verify;
    }

    @Override
    public void netRequest() {

    }
}

/*
 * Collects a phone number and an SMS code, and submits them with the random_id from the launching
 * intent through the presenter's verifyPhone. Typing in either field enables or disables the
 * submit button. The code button checks the number, starts a 90-second countdown that keeps the
 * button disabled, and asks the presenter to check before sending. On first open the screen may
 * offer a location permission prompt once, recorded in a preference flag; if permission is granted
 * it reads the last known position into latitude and longitude and registers for GPS updates.
 * onDestroy marks the presenter inactive, stops the countdown and unregisters the location
 * listener.
 */
package uni.UNI2A0D0ED.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.presenter.BindPhonePresenter;
import uni.UNI2A0D0ED.risk.overlayrisk.annotation.OverlayRiskProtected;
import uni.UNI2A0D0ED.risk.windowsecure.annotation.SecureWindow;
import uni.UNI2A0D0ED.ui.other.WebActivity;
import uni.UNI2A0D0ED.utils.CheckPermissionUtils;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.popupwindow.CheckPermissionPopup;

/**
 * description: 绑定手机号界面
 */

@OverlayRiskProtected
@SecureWindow
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> {

    @BindView(R.id.userNameEdt)
    EditText userNameEdt;
    @BindView(R.id.passwordEdt)
    EditText passwordEdt;
    @BindView(R.id.getVerifyTv)
    TextView getVerifyTv;
    @BindView(R.id.agreeProtocolCbx)
    CheckBox agreeProtocolCbx;
    @BindView(R.id.loginTv)
    TextView loginTv;

    /**
     * Passed unchanged to verifyPhone; empty when the intent has none.
     */
    private String randomId;
    /**
     * Defaults to 0 when absent from the intent; toMain below defaults to true.
     */
    public int requestCode;
    public boolean toMain;
    private String privacyUrl = "http://docs.example/word/privacy-v1.3.html";
    public LocationManager locationManager;
    public LocationListener locationListener;
    /**
     * Both stay null unless a last known location was found after permission was granted; they
     * hold the coordinates as decimal strings.
     */
    public String longitude;
    public String latitude;
    /**
     * Requested together; the callback checks each one separately, so either is enough to read a
     * location.
     */
    protected String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData(Bundle bundle) {
        randomId = getIntent().getExtras().getString("random_id", "");
        requestCode = getIntent().getExtras().getInt("requestCode", 0);
        toMain = getIntent().getExtras().getBoolean("isToMain", true);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        userNameEdt.addTextChangedListener(inputWatcher);
        passwordEdt.addTextChangedListener(inputWatcher);
        // The flag is stored after any answer, whether the popup is declined or the system request
        // finishes, so this block runs only until the first decision; once the flag is set, later
        // visits read no location even if permission was granted.
        if (!SPUtils.getInstance().getBoolean("SP_PERMISSION_BIND_LOCATION", false)) {
            if (!CheckPermissionUtils.isLocationPermissionGranted(BindPhoneActivity.this)) {
                // Without permission an explanatory popup comes first: declining records the flag
                // and stops, and accepting goes on to the system request. With permission already
                // granted the request is made directly, which leads straight to reading the
                // location.
                CheckPermissionUtils.showCheckLocationPermissionPopup(BindPhoneActivity.this,
                        new CheckPermissionPopup.ClickEvent() {
                            @Override
                            public void onNegativeClick(CheckPermissionPopup checkPermissionPopup) {
                                checkPermissionPopup.dismiss();
                                SPUtils.getInstance().put("SP_PERMISSION_BIND_LOCATION", true);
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

    @Override
    public void netRequest() {

    }

    @OnClick({R.id.loginTv, R.id.getVerifyTv, R.id.openProtocolTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginTv:
                clickLogin();
                break;
            case R.id.getVerifyTv:
                // The same phone checks as in clickLogin: an empty or malformed number gets a
                // toast before anything starts.
                if (TextUtils.isEmpty(userNameEdt.getText().toString().trim())) {
                    ToastUtils.showShort("请输入账号！");
                    return;
                }
                if (!CommonUtils.isPhone(userNameEdt.getText().toString().trim())) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                // The countdown starts and the button is disabled before the presenter call,
                // whatever its outcome; onFinish enables the button again after 90 seconds.
                verifyTimer.start();
                getVerifyTv.setClickable(false);
                getPresenter().beforeSendSmsCheck(userNameEdt.getText().toString().trim());
                break;
            case R.id.openProtocolTv:
                // Opens the privacy agreement page in WebActivity; clickLogin requires its
                // checkbox to be ticked.
                Router.newIntent(this)
                        .to(WebActivity.class)
                        .putString("url", privacyUrl)
                        .putString("title", "用户隐私协议")
                        .launch();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's active flag, stops the countdown so its callbacks stop updating
        // the button, and unregisters the GPS listener when both the manager and the listener were
        // created.
        getPresenter().active = false;
        verifyTimer.cancel();
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public BindPhonePresenter newP() {
        return new BindPhonePresenter();
    }

    /**
     * Runs on every edit to either field and enables the submit button only when both fields have
     * text left after trimming; e.g. a code of only spaces keeps the button gray and unclickable.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (userNameEdt.getText().toString().trim().length() > 0
                    && passwordEdt.getText().toString().trim().length() > 0) {
                loginTv.setBackgroundResource(R.drawable.bg_red_round);
                loginTv.setClickable(true);
            } else {
                loginTv.setBackgroundResource(R.drawable.bg_login_btn_disable);
                loginTv.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The checks run in order and stop at the first failure: phone empty, phone malformed, code
     * empty, agreement unchecked. Only when all pass are the trimmed phone, the code and randomId
     * sent.
     */
    private void clickLogin() {
        if (TextUtils.isEmpty(userNameEdt.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号！");
            return;
        }
        if (!CommonUtils.isPhone(userNameEdt.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(passwordEdt.getText().toString().trim())) {
            ToastUtils.showShort("请输入验证码！");
            return;
        }
        if (!agreeProtocolCbx.isChecked()) {
            ToastUtils.showShortSafe("请仔细阅读并同意《用户隐私协议》");
            return;
        }
        getPresenter().verifyPhone(userNameEdt.getText().toString().trim(), passwordEdt.getText().toString().trim(), randomId);
    }

    private CountDownTimer verifyTimer = new CountDownTimer(90000, 1000) {//参数分别为总时长（毫秒），每次变化的时长（毫秒）
        @Override
        public void onTick(long millisUntilFinished) {//毫秒
            // The label shows whole seconds left by integer division, e.g. 45800 ms left shows 45.
            getVerifyTv.setText("重新获取（" + millisUntilFinished / 1000 + "）");
            getVerifyTv.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.textGray));
        }

        @Override
        public void onFinish() {
            // Restores the label, the color and the clickability that were changed when the
            // countdown started.
            getVerifyTv.setText("获取验证码");
            getVerifyTv.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.loginGetVerify));
            getVerifyTv.setClickable(true);
        }
    };

    //需要手动开启的权限组
    private void requestLocationPermission() {
        getRxPermissions().request(locationPermissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Stored for either result, so initView does not offer the popup again.
                        SPUtils.getInstance().put("SP_PERMISSION_BIND_LOCATION", true);
                        if (aBoolean) {//允许权限
                            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            // Each permission is checked on its own; the location calls below need
                            // at least one of them.
                            if (ContextCompat.checkSelfPermission(BindPhoneActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(BindPhoneActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                Criteria criteria = new Criteria();
                                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                                criteria.setAltitudeRequired(false);// 无法获取海拔
                                criteria.setBearingRequired(false);//无法获取方向
                                criteria.setCostAllowed(true);
                                criteria.setPowerRequirement(Criteria.POWER_LOW); //消耗电量级别
                                // Only enabled providers are considered; with none, provider is
                                // null and no last location is read.
                                String provider = locationManager.getBestProvider(criteria, true); //匹配最合适的位置提供者
                                // The last known location can be null, e.g. on a device without a
                                // recent fix, which leaves latitude and longitude unchanged.
                                Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);
                                if (location != null) {
                                    Logger.d(location.getLatitude() + "    " + location.getLongitude());
                                    latitude = location.getLatitude() + "";
                                    longitude = location.getLongitude() + "";
                                } else {
                                    Logger.d("没有获取到GPS信息");
                                }
                                locationListener = new LocationListener() {
                                    @Override
                                    public void onLocationChanged(Location location) {

                                    }

                                    @Override
                                    public void onStatusChanged(String s, int i, Bundle bundle) {

                                    }

                                    @Override
                                    public void onProviderEnabled(String s) {

                                    }

                                    @Override
                                    public void onProviderDisabled(String s) {

                                    }
                                };
                                // Registers for GPS provider updates at most every 2000 ms or 1 m
                                // of movement; onDestroy removes this registration.
                                locationManager.requestLocationUpdates("gps", 2000, 1, locationListener); // 监听位置改变
                            }
                        }
                    }
                });
    }

}

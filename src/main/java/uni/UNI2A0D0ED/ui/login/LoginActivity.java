package uni.UNI2A0D0ED.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.event.WXLoginEvent;
import uni.UNI2A0D0ED.presenter.LoginPresenter;
import uni.UNI2A0D0ED.risk.overlayrisk.annotation.OverlayRiskProtected;
import uni.UNI2A0D0ED.risk.windowsecure.annotation.SecureWindow;
import uni.UNI2A0D0ED.ui.other.WebActivity;
import uni.UNI2A0D0ED.utils.CheckPermissionUtils;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConstantUtils;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.popupwindow.CheckPermissionPopup;

/**
 * description: 登录界面（短信验证码登录、微信登录）
 */
@OverlayRiskProtected
@SecureWindow
public class LoginActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.userNameEdt)
    EditText userNameEdt;
    @BindView(R.id.agreeProtocolCbx)
    CheckBox agreeProtocolCbx;

    public String longitude;
    public String latitude;
    /** Back to the main screen after login (default), or just finish with a result. */
    public boolean isToMain = true;
    /** 10001: the caller waits for result 20002. */
    public int requestCode;
    private IWXAPI wxApi;
    public LocationManager locationManager;
    public LocationListener locationListener;
    protected String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        wxApi = WXAPIFactory.createWXAPI(this, ConstantUtils.appId, true);
        wxApi.registerApp(ConstantUtils.appId);
        userNameEdt.setText(SPUtils.getInstance().getString("SP_KEY_USER_NAME"));
        // As on the bind and verify screens: the location prompt appears at most once.
        if (!SPUtils.getInstance().getBoolean("SP_PERMISSION_LOGIN_LOCATION", false)) {
            if (!CheckPermissionUtils.isLocationPermissionGranted(this)) {
                CheckPermissionUtils.showCheckLocationPermissionPopup(this, new CheckPermissionPopup.ClickEvent() {
                    @Override
                    public void onNegativeClick(CheckPermissionPopup checkPermissionPopup) {
                        checkPermissionPopup.dismiss();
                        SPUtils.getInstance().put("SP_PERMISSION_LOGIN_LOCATION", true);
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

    @SuppressLint({"CheckResult", "MissingPermission"})
    private void requestLocationPermission() {
        getRxPermissions().request(locationPermissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                SPUtils.getInstance().put("SP_PERMISSION_LOGIN_LOCATION", true);
                if (aBoolean) {
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                    criteria.setCostAllowed(true);
                    criteria.setPowerRequirement(Criteria.POWER_LOW);
                    String provider = locationManager.getBestProvider(criteria, true);
                    Location location = provider != null ? locationManager.getLastKnownLocation(provider) : null;
                    if (location != null) {
                        latitude = location.getLatitude() + "";
                        longitude = location.getLongitude() + "";
                    }
                    locationListener = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {

                        }
                    };
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 1, locationListener);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the verify or bind screen logged in without going to the main screen: hand the result to the caller
        if (resultCode == 20002) {
            setResult(20002);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent().getExtras() != null) {
            requestCode = getIntent().getExtras().getInt("requestCode", 0);
            isToMain = getIntent().getExtras().getBoolean("isToMain", true);
        }
        BusProvider.getBus().subscribe(this, new RxBus.Callback<WXLoginEvent>() {
            @Override
            public void onEvent(WXLoginEvent event) {
                getPresenter().getWxAccessToken(event.getCode());
            }
        });
    }

    @Override
    public void netRequest() {
        getPresenter().saveInstallInfo(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @OnClick({R.id.getVerifyTv, R.id.wxLoginTv, R.id.openProtocolTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getVerifyTv:
                String phone = userNameEdt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                } else if (CommonUtils.isPhone(phone) && checkAgree()) {
                    getPresenter().beforeSendSmsCheck(phone);
                }
                break;
            case R.id.wxLoginTv:
                if (!checkAgree()) {
                    return;
                }
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.showShortSafe("手机未安装微信");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "login";
                wxApi.sendReq(req);
                break;
            case R.id.openProtocolTv:
                Router.newIntent(this).to(WebActivity.class)
                        .putString("url", "http://docs.example/word/privacy-v1.3.html")
                        .putString("title", "用户隐私协议")
                        .launch();
                break;
            default:
                break;
        }
    }

    private boolean checkAgree() {
        if (!agreeProtocolCbx.isChecked()) {
            ToastUtils.showShort("请先阅读并同意用户协议");
            return false;
        }
        return true;
    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }
}

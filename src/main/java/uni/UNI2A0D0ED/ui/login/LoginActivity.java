package uni.UNI2A0D0ED.ui.login;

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

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.event.WXLoginEvent;
import uni.UNI2A0D0ED.presenter.LoginPresenter;
import uni.UNI2A0D0ED.ui.other.WebActivity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConstantUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * description: 登录界面（短信验证码登录、微信登录）
 */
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        wxApi = WXAPIFactory.createWXAPI(this, ConstantUtils.appId, true);
        wxApi.registerApp(ConstantUtils.appId);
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

package uni.UNI2A0D0ED.ui.user;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;

/**
 * 关于我们：应用名与版本
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.versionTv)
    TextView versionTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            versionTv.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            versionTv.setText("");
        }
    }

    @OnClick({R.id.backImg})
    public void onClick() {
        finish();
    }
}

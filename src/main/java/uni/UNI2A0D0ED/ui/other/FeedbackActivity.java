/*
 * Collects a feedback text and an optional phone number and submits them through the presenter's
 * saveSuggest. The same screen can also open the feedback history list. Non-empty trimmed content
 * is required; a phone number is checked only when one is given. The content and phone text are
 * read through public getters.
 */
package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.presenter.FeedbackPresenter;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> {

    @BindView(R.id.contentEdt)
    EditText contentEdt;
    @BindView(R.id.telephoneEdt)
    EditText telephoneEdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void netRequest() {

    }

    @OnClick({R.id.feedbackTv, R.id.confirmTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedbackTv://反馈历史
                Router.newIntent(this).to(FeedbackHistoryActivity.class).launch();
                break;
            case R.id.confirmTv://提交
                // The content check runs before the repeat-click gate, so an empty form always
                // shows its toast.
                if (TextUtils.isEmpty(getContentStr())) {
                    ToastUtils.showShortSafe("请填写反馈内容");
                    return;
                }
                // Phone validation and submission run only when
                // GlobalRepeatClickUtils.enableClick() returns true; otherwise the tap is silently
                // dropped.
                if (GlobalRepeatClickUtils.enableClick()) {
                    // An empty phone is allowed; a non-empty one must pass CommonUtils.isPhone.
                    if (!TextUtils.isEmpty(getPhoneStr()) && !CommonUtils.isPhone(getPhoneStr())) {
                        ToastUtils.showShortSafe("手机号格式不正确");
                        return;
                    }
                    getPresenter().saveSuggest();
                }
                break;
        }
    }

    /**
     * Trimming means whitespace-only content counts as empty in the submit check.
     */
    public String getContentStr() {
        return contentEdt.getText().toString().trim();
    }

    public String getPhoneStr() {
        return telephoneEdt.getText().toString().trim();
    }

    @Override
    public FeedbackPresenter newP() {
        return new FeedbackPresenter();
    }


}

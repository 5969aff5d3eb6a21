/*
 * Builds and submits create or update requests for an invoice from the input widgets of
 * EditInvoiceActivity. Both requests need the user object cached by SPUtils under "SP_USER_INFO".
 * When that object is absent, getUserInfo fetches it, stores it, and then calls the same method
 * again: type 0 for create, type 1 for edit. Text inputs are trimmed and stripped of all spaces.
 * Invoice type "1" adds a tax number plus up to four optional bank and company fields. On success
 * the activity is given RESULT_OK and closed.
 */
package uni.UNI2A0D0ED.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.UserInfoEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.EditInvoiceActivity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * 新建或修改发票
 */
public class EditInvoicePresenter extends XPresent<EditInvoiceActivity> {

    /**
     * 新建发票的网络请求
     */
    public void addNewInvoice(){
        //若没有获取到用户信息
        UserInfoEntity userInfoEntity = SPUtils.getObject(getV(), UserInfoEntity.class, "SP_USER_INFO");
        // With no cached user there is no memberId to send, so the request is deferred to
        // getUserInfo. That method calls this method again once the user is stored.
        if(userInfoEntity == null){
            getUserInfo(0);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("email", getV().emailEdt.getText().toString().trim().replaceAll(" ", "")); //邮箱地址
        map.put("invoiceTitle", getV().invoiceTitleEdt.getText().toString().trim().replaceAll(" ", ""));
        //是否为默认发票
        map.put("isDefault", getV().defaultSwitch.isChecked() ? "1" : "0");
        // The view's invoiceType is sent as is and also selects the extra fields below.
        map.put("invoiceType", getV().invoiceType);
        map.put("userId", userInfoEntity.getMemberId());
        // For type "1" the tax number is always sent, even when empty. The bank and company fields
        // that follow are sent only if filled in.
        if("1".equals(getV().invoiceType)){ //若是增票
            map.put("itins", getV().taxNumEdt.getText().toString().trim().replaceAll(" ", ""));
            // An empty optional input omits its key entirely rather than sending an empty string.
            if(!CommonUtils.isEdtEmpty(getV().bankNameEdt)){
                map.put("bank", getV().bankNameEdt.getText().toString().trim().replaceAll(" ", ""));
            }
            if(!CommonUtils.isEdtEmpty(getV().bankAccountEdt)){
                map.put("accno", getV().bankAccountEdt.getText().toString().trim().replaceAll(" ", ""));
            }
            if(!CommonUtils.isEdtEmpty(getV().companyAddressEdt)){
                map.put("companyAddress", getV().companyAddressEdt.getText().toString().trim().replaceAll(" ", ""));
            }
            if(!CommonUtils.isEdtEmpty(getV().companyPhoneEdt)){
                map.put("telephone", getV().companyPhoneEdt.getText().toString().trim().replaceAll(" ", ""));
            }
        }
        Api.getApiService().addNewInvoice(map)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV()) {
                    @Override
                    protected void onResult(BaseResponse obj) {
                        ToastUtils.showShortSafe(obj.getMsg());
                        // RESULT_OK tells the screen that started this activity that the invoice
                        // was saved.
                        getV().setResult(Activity.RESULT_OK);
                        getV().finish();
                    }
                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }

    /**
     * Same flow as addNewInvoice, but it also sends the id of the view's invoice, which must be
     * non-null, and calls the edit endpoint.
     */
    public void editInvoice(){
        //若没有获取到用户信息
        UserInfoEntity userInfoEntity = SPUtils.getObject(getV(), UserInfoEntity.class, "SP_USER_INFO");
        if(userInfoEntity == null){
            getUserInfo(1);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("email", getV().emailEdt.getText().toString().trim().replaceAll(" ", "")); //邮箱地址
        map.put("invoiceTitle", getV().invoiceTitleEdt.getText().toString().trim().replaceAll(" ", ""));
        //是否为默认发票
        map.put("isDefault", getV().defaultSwitch.isChecked() ? "1" : "0");
        map.put("invoiceType", getV().invoiceType);

        // This id selects which existing invoice the server updates.
        map.put("id", getV().invoice.getId());
        map.put("userId", userInfoEntity.getMemberId());
        if("1".equals(getV().invoiceType)){ //若是增票
            map.put("itins", getV().taxNumEdt.getText().toString().trim().replaceAll(" ", ""));
            if(!CommonUtils.isEdtEmpty(getV().bankNameEdt)){
                map.put("bank", getV().bankNameEdt.getText().toString().trim().replaceAll(" ", ""));
            }
            if(!CommonUtils.isEdtEmpty(getV().bankAccountEdt)){
                map.put("accno", getV().bankAccountEdt.getText().toString().trim().replaceAll(" ", ""));
            }
            if(!CommonUtils.isEdtEmpty(getV().companyAddressEdt)){
                map.put("companyAddress", getV().companyAddressEdt.getText().toString().trim().replaceAll(" ", ""));
            }
            if(!CommonUtils.isEdtEmpty(getV().companyPhoneEdt)){
                map.put("telephone", getV().companyPhoneEdt.getText().toString().trim().replaceAll(" ", ""));
            }
        }
        Api.getApiService().editInvoice(map)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV()) {
                    @Override
                    protected void onResult(BaseResponse obj) {
                        ToastUtils.showShortSafe(obj.getMsg());
                        getV().setResult(Activity.RESULT_OK);
                        getV().finish();
                    }
                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }


    //获取用户信息
    private void getUserInfo(final int type){
        // Without a login token no fetch is tried, so the pending create or edit ends here with a
        // message to log in again.
        if(TextUtils.isEmpty(SPUtils.getInstance().getToken())){
            ToastUtils.showShortSafe("用户信息获取失败，请重新登录");
            return;
        }
        Api.getApiService().getUserInfo()
                .compose(XApi.<BaseResponse<UserInfoEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<UserInfoEntity>>getScheduler())
                .compose(getV().<BaseResponse<UserInfoEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<UserInfoEntity>>((BaseActivity) getV()) {
                    @Override
                    protected void onResult(BaseResponse<UserInfoEntity> obj) {
                        // The user is stored only when it has a non-empty memberId. Storing it
                        // before the second call lets that call's cache lookup find it instead of
                        // fetching again.
                        if(obj.getData() != null && !TextUtils.isEmpty(obj.getData().getMemberId())){
                            SPUtils.putObject(getV(), obj.getData(), "SP_USER_INFO");
                            // The type passed in by the caller decides which flow resumes. Any
                            // value other than 0 or 1 just stores the user.
                            if(type == 0){ //新建,就获取完用户信息继续新建流程
                                addNewInvoice();
                            }else if(type == 1){ //修改,就获取完用户信息继续修改流程
                                editInvoice();
                            }
                        }else{
                            ToastUtils.showShortSafe("获取用户信息失败，请重新登录");
                        }
                    }
                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }
}

/*
 * Receives the WeChat SDK's payment callback intents: the API object built with the app id decodes
 * each one and calls onReq or onResp. A pay response is posted on the event bus as a WXPayEvent
 * carrying only its errCode. Every response closes the activity.
 */
package uni.UNI2A0D0ED.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import uni.UNI2A0D0ED.event.WXPayEvent;
import uni.UNI2A0D0ED.utils.ConstantUtils;

/**
 * WeChat's pay result callback: hands the result code on as a WXPayEvent (PaymentMethodActivity listens) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ConstantUtils.appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced, so a repeat launch of this activity handles the newest
        // result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Other response types post nothing. Listeners read the outcome from errCode alone.
            BusProvider.getBus().post(new WXPayEvent(resp.errCode));
        }
        finish();
    }
}

/*
 * Receives the WeChat SDK's callback intents: the API object built with the app id decodes each
 * intent and calls onReq or onResp on this activity. A sign-in response is posted on the event bus
 * as a WXLoginEvent with its code and url. Every response ends the activity.
 */
package uni.UNI2A0D0ED.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import uni.UNI2A0D0ED.event.WXLoginEvent;
import uni.UNI2A0D0ED.utils.ConstantUtils;

/**
 * WeChat's sign-in result callback: hands the auth code on as a WXLoginEvent (LoginActivity listens) and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // setIntent keeps getIntent in step with the newest callback before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The type check is what makes the cast to SendAuth.Resp hold. Other response types
            // post nothing.
            BusProvider.getBus().post(new WXLoginEvent(((SendAuth.Resp) resp).code, ((SendAuth.Resp) resp).url));
        }
        finish();
    }
}

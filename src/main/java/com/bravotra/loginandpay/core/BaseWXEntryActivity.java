/*
 * Receives WeChat SDK responses through a subclass that the app declares. onCreate hands the
 * launching intent to the WeChat API held by LoginEntry, and that API calls back onResp. Pay
 * results are posted as true or false on the WeChatLiveBusPayCode LiveEventBus channel. Every
 * other response type is posted unchanged on the default EventBus for the login flow, and then the
 * activity finishes.
 */
package com.bravotra.loginandpay.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.util.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调activity，处理微信支付和登录的回调
 * 注意：用户使用时，需要继承该类
 */
public abstract class BaseWXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs LoginEntry.init to have run with WeChat enabled, since the wechatHelper is created
        // only then.
        LoginEntry.getInstance().getWechatHelper().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is the only value that posts true.
            if (baseResp.errCode == 0) {
                LiveEventBus.get("WeChatLiveBusPayCode").post(true);
            } else if (baseResp.errCode != -2) {
                LiveEventBus.get("WeChatLiveBusPayCode").post(false);
            } else {
                // -2 reports failure too, and only it also shows the pay-cancel toast.
                LiveEventBus.get("WeChatLiveBusPayCode").post(false);
                ToastUtil.show(R.string.loginlib_pay_cancel);
            }
        } else {//登录回调
            EventBus.getDefault().post(baseResp);
        }

        // Runs for every response, so this screen never outlives one callback.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
}

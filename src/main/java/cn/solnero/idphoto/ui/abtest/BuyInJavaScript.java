/*
 * Bridges page script on a pay page to native code: each @JavascriptInterface method is called
 * from the page, and most of them turn the call into a Message with an EnBuyMsg code and send it
 * to the Handler supplied by the hosting screen, which acts on it on that Handler's thread.
 * fdAppAddServeChoice and fdAppGetPhotoBase64 instead write to or read from the shared EditFlow
 * directly, and the photo data is returned to script synchronously.
 */
package cn.solnero.idphoto.ui.abtest;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.ui.edit.EditFlow;

import com.solnero.common.network.NetWorkUtil;

public class BuyInJavaScript {
    private static final String TAG = "BuyInJavaScript";

    /**
     * The Handler's owner must handle each EnBuyMsg code; messages are only sent here, not
     * processed.
     */
    private Handler mHandler;
    private WebView mWebView;
    private Activity mActivity;

    public BuyInJavaScript(Activity activity, Handler handler, WebView view) {
        this.mHandler = handler;
        this.mWebView = view;
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void multipleBg() {
    }

    @JavascriptInterface
    public void singleBg() {
    }

    @JavascriptInterface
    public void fdAppCloseActivity() {
        Log.e(TAG, "fdAppCloseActivity");
        Message msg = new Message();
        msg.what = EnBuyMsg.MSG_FINISH_ACTIVITY;
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void fdAppPrivacy(String useCntryCHN) {
        Log.e(TAG, "fdAppPrivacy");
        Message msg = new Message();
        // TextUtils.equals is null-safe, so only the string 1 selects MSG_Privacy and anything
        // else, null included, sends MSG_User.
        if (TextUtils.equals("1", useCntryCHN)) {
            msg.what = EnBuyMsg.MSG_Privacy;
        } else {
            msg.what = EnBuyMsg.MSG_User;
        }
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void fdAppAddServeChoice(String isAddServe) {
        Log.e(TAG, "fdAppAddServeChoice");
        // Only 1 sets EditFlow's ZZFW flag; any other value clears it.
        if (TextUtils.equals("1", isAddServe)) {
            EditFlow.getInstance().setZZFW(true);
        } else {
            EditFlow.getInstance().setZZFW(false);
        }
    }

    @JavascriptInterface
    public String fdAppGetPhotoBase64() {
        Log.e(TAG, "fdAppGetPhotoBase64");
        return EditFlow.getInstance().getAbDataForH5();
    }

    @JavascriptInterface
    public void fdAppNativePay(String str) {

        Log.e(TAG, "fdAppNativePay");

        // Without a network the pay request is dropped and only a toast is shown.
        if (!NetWorkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.show("请检查网络");
            return;
        }

        Message msg = new Message();
        msg.what = EnBuyMsg.MSG_REQUEST_PAY;
        try {
            // The page's payment string is handed on unchanged as msg.obj for the Handler.
            msg.obj = str;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
        }

    }

    @JavascriptInterface
    public void fdAppNeedEdit() {
        Log.e(TAG, "fdAppNeedEdit");
        Message msg = new Message();
        msg.what = EnBuyMsg.MSG_Edit;
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void fdonActivityClose() {
        Log.e(TAG, "fdAppCloseActivity");
        Message msg = new Message();
        msg.what = EnBuyMsg.MSG_FINISH_DIALOG;
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void fdEndLoading() {
        Log.e(TAG, "fdEndLoading");
        Message msg = new Message();
        msg.what = EnBuyMsg.MSG_Callback;
        mHandler.sendMessage(msg);
    }

    /**
     * Message codes shared with the Handler's owner; each value must stay distinct so the receiver
     * can tell them apart.
     */
    public interface EnBuyMsg {
        int MSG_FINISH_ACTIVITY = 1111;
        int MSG_REQUEST_PAY = 2222;
        int MSG_Edit = 5555;
        int MSG_Privacy = 3333;
        int MSG_User = 4444;
        int MSG_FINISH_DIALOG = 6666;
        int MSG_Callback = 7777;
    }


}

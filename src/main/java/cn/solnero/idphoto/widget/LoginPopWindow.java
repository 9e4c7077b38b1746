/*
 * PopupWindow that shows the login layout just above a given view. The layout is measured once in
 * the constructor, before it is ever shown, so showUp can use its natural height to place the
 * popup.
 */
package cn.solnero.idphoto.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.solnero.idphoto.R;

public class LoginPopWindow extends PopupWindow {

    private int mPopupWidth;
    private int mPopupHeight;
    private Context mContext;

    public LoginPopWindow(Context context) {
        super(context);

        this.mContext = context;
        View anchor = LayoutInflater.from(context).inflate(R.layout.layout_login_pop, null);

        setBackgroundDrawable(null);        //pop背景
        setFocusable(true);             //设置此参数获得焦点，否则无法点击
        setTouchable(true);             //设置此参数获得事件
        setOutsideTouchable(true);      //设置点击外部时popupwindow消失

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.login_pop_animation);
        setContentView(anchor);

        // The popup hasn't been laid out yet, so without this measure call getMeasuredHeight would
        // return 0.
        anchor.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        mPopupHeight = anchor.getMeasuredHeight();
        mPopupWidth = anchor.getMeasuredWidth();
    }

    /**
     * Puts the popup's left edge one view width left of the view and its bottom on the view's top,
     * then adds x and y. For example, a view at (300, 800) that is 100 px wide, with a 200 px tall
     * popup and x = y = 0, gives (200, 600).
     */
    public void showUp(View view,int x,int y) {
        int[] arr = new int[2];
        view.getLocationOnScreen(arr);

        //1.anchor需要显示pop的控件
        //3.x,y是相对于（1+2）的偏移，所以可能需要通过anchor的宽高进而计算偏移
        showAtLocation(view, Gravity.NO_GRAVITY,
                arr[0] - view.getWidth() + x,
                arr[1] - mPopupHeight + y);
    }
}

/*
 * Selectable payment option inside a PayRadioGroup. A click hands the option to its parent group,
 * which tags every option and calls updateRadioImageState to redraw its check image and, if set,
 * its background.
 */
package cn.solnero.idphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.solnero.idphoto.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PayRadioWrapper extends RelativeLayout {

  private int selectedImg = -1;
  private int normalImg = -1;
  private int selectedBg = -1;
  private int normalBg = -1;

  private ImageView radioImage;
  public PayRadioWrapper(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        ((PayRadioGroup)v.getParent()).onRadioWrapperClicked(PayRadioWrapper.this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    try{
      // The last child is taken as the check image; with no children getChildAt(-1) returns null,
      // and a failed cast is caught, both leaving radioImage null.
      radioImage = (ImageView) getChildAt(getChildCount() - 1);
    }catch (Exception e) {
         e.printStackTrace();
    }
  }

  /**
   * The tag must already hold "0" or "1", because a null tag makes parseInt throw. The -1 values
   * mean unset: default drawables are used unless both images are set, and the background changes
   * only when both backgrounds are set.
   */
  public void updateRadioImageState(){
    if(radioImage!=null){
      int isSelect = Integer.parseInt((String) getTag());
      if(normalImg == -1 || selectedImg == -1){
        radioImage.setImageResource(1 == isSelect ? R.drawable.btn_xuanzhong : R.drawable.btn_weixuanzhong);
      }else{
        radioImage.setImageResource(1 == isSelect ? selectedImg : normalImg);
      }
    }
    if(normalBg == -1 || selectedBg == -1){
        return;
    }
    setBackgroundResource(1 == Integer.parseInt((String) getTag()) ? selectedBg : normalBg);
  }

  public void setSlcImg(int normal,int select){
    this.normalImg = normal;
    this.selectedImg = select;
  }


  public void setSlcBg(int normal,int select){
    this.normalBg = normal;
    this.selectedBg = select;
  }
}

/*
 * Shows a retention dialog with three subscription price cards and a pay-method group, and passes
 * the chosen order to a listener supplied by the caller. A Builder carries that listener into the
 * fragment through its arguments bundle, and mBuilder reads it back. Tapping a card updates
 * curPriceIdx and every card's checked state and height. Tapping pay maps curPriceIdx to a package
 * id, price and SKU, checks that WeChat is present for pay type 1, calls onPayNow and dismisses.
 */
package cn.solnero.idphoto.ui.dialog;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseDialogFragment;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.DialogVipStayBinding;
import cn.solnero.idphoto.model.http.lp.utils.WeChatPayUtil;
import cn.solnero.idphoto.ui.abtest.ABTestViewModel;
import cn.solnero.idphoto.utils.SystemUtils;
import cn.solnero.idphoto.widget.PriceCard;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 挽留会员弹窗
 */
public class VipStayDialog extends BaseDialogFragment<DialogVipStayBinding, ABTestViewModel> {
    
    /**
     * Receives the pay type from payGroup and the package id, price and SKU resolved from the
     * selected card.
     */
    public interface OnClickListener {
        void onPayNow(int payType, int packageId, float orderPrice, String sku);
    }
    
    public static class Builder implements Parcelable {
        private OnClickListener onClickListener;
        
        public Builder() {
        }
        
        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }
        
        /**
         * Stores this builder under the "builder" key, the same key that onCreate and
         * onViewCreated read back.
         */
        public VipStayDialog build() {
            VipStayDialog dialog = new VipStayDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("builder", this);
            dialog.setArguments(bundle);
            return dialog;
        }
        
        protected Builder(Parcel in) {
        }
        
        /**
         * Writes no fields, and the Parcel constructor reads none, so the parcel form carries no
         * data.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }
            
            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
        
        public void readFromParcel(Parcel source) {
        }
    }
    
    private int mPayType;
    private int mPackageid;
    private float mOrderprice;
    private String mSku;
    private Builder mBuilder;
    private PriceCard[] priceList;
    /**
     * Index into priceList of the selected card, compared against each card's parsed tag.
     */
    private int curPriceIdx;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mBuilder = getArguments().getParcelable("builder");
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() == null) {
            return;
        }
        
        if (getArguments() != null) {
            mBuilder = getArguments().getParcelable("builder");
        }
        
        // Starts with index 2 selected, so paying without touching a card resolves to package 707.
        curPriceIdx = 2;
        
        getViewDataBinding().closeBtn.setOnClickListener(v -> {
            VipStayDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        
        // The whole order path runs only when isFastClick returns true; otherwise only the click
        // is tracked.
        getViewDataBinding().payButton.setOnClickListener(v -> {
            if (SystemUtils.isFastClick()) {
                getViewModel().setIsLoading(true);
                mPayType = getViewDataBinding().payGroup.getPayType();
                
                // Index 0 keeps these defaults, and indexes 1 and 2 overwrite them; for example,
                // curPriceIdx 1 yields package 706, price 58 and the quarterly SKU.
                mPackageid = 705;
                mOrderprice = 35;
                mSku = "包月";
                
                if (1 == curPriceIdx) {
                    mPackageid = 706;
                    mOrderprice = 58;
                    mSku = "包季";
                } else if (2 == curPriceIdx) {
                    mPackageid = 707;
                    mOrderprice = 88;
                    mSku = "包年";
                }
                
                // 判断是否安装微信
                if (1 == mPayType && !WeChatPayUtil.isWeixinInstalled(getActivity())) {
                    ToastUtil.show("微信未安装或支付版本不支持!");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // 发起支付
                if (mBuilder.onClickListener != null) {
                    mBuilder.onClickListener.onPayNow(mPayType, mPackageid, mOrderprice, mSku);
                }
                //关闭对话框
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        
        // The array order must match the card tags, because a card's tag, parsed as an integer, is
        // used directly as its index.
        priceList = new PriceCard[]{getViewDataBinding().cardPrice1, getViewDataBinding().cardPrice3,
                getViewDataBinding().cardPrice12};
        
        
        for (PriceCard cardView : priceList) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tag must be an integer string from "0" to "2"; a missing or non-numeric
                    // tag makes parseInt throw.
                    curPriceIdx = Integer.parseInt((String) v.getTag());
                    // Tapping the card that is already checked only tracks the click.
                    if (priceList[curPriceIdx].isChecked()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    
                    for (PriceCard c : priceList) {
                        int itemTag = Integer.parseInt((String) c.getTag());
                        c.setChecked(curPriceIdx == itemTag ? true : false);
                        // The selected card gets the dp_105 height and the others dp_100, so the
                        // chosen plan stands taller.
                        c.getLayoutParams().height =
                                getContext().getResources()
                                        .getDimensionPixelSize(curPriceIdx == itemTag ? R.dimen.dp_105 : R.dimen.dp_100);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            
        }
        
    }
    
    @Override
    protected boolean getCanceledOnTouchOutside() {
        // Tapping outside does not dismiss, so the dialog closes only through the close button or
        // after paying.
        return false;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip_stay;
    }
    
}

/*
 * Binds each order row to its photo size, order number, time, price, background colours, thumbnail
 * and payment state, and turns taps into calls on the OnClickListener the host sets. The size is
 * found in the catalogue passed to setIDSizes by matching the order's photo spec, or is built on
 * the spot for custom-size print orders. The cancel button opens a bottom sheet whose delete entry
 * opens a centred dialog that can pay for or cancel the order, while the row's pay button pays
 * directly. The overdue flag is written to a field by the button tap and read later by the dialog,
 * so the dialog relies on the tap that opened it.
 */
package cn.solnero.idphoto.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseMultipleBindingAdapter;
import cn.solnero.idphoto.databinding.OrderRecycleviewItemBinding;
import cn.solnero.idphoto.model.http.lp.utils.TimeStampUtil;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.order.OrderInfo;
import cn.solnero.idphoto.utils.FormatUtil;
import cn.solnero.idphoto.utils.MyBitmapUtils;
import cn.solnero.idphoto.utils.SystemUtils;
import cn.solnero.idphoto.utils.UserManager;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are treated as OrderInfo.OrderlistBean even though the type parameter is Object.
 */
public class OrderListRecyclerViewAdapter extends BaseMultipleBindingAdapter<Object> {
    private final Context mContext;
    private OnClickListener onClickListener;
    /**
     * The cancel and pay buttons set this just before they act, and the delete dialog's handlers
     * read it afterwards. It is true when the order is flagged overdue or is at least 20 minutes
     * old.
     */
    private boolean isOverdue;
    /**
     * Size catalogue that getIDSizeBySpec searches; only setIDSizes fills it.
     */
    private final List<IDSize> mIDSizes = new ArrayList<>();

    /**
     * Call this before rows are bound: when true, paid orders show their shipping state instead of
     * the plain paid label.
     */
    public void setPrintPage(boolean printPage) {
        isPrintPage = printPage;
    }

    private boolean isPrintPage = false;

    /**
     * Host callbacks; onPay gets isDialog false from the row button and true from the delete
     * dialog.
     */
    public interface OnClickListener {
        void onOrderCancel(String orderNo, float amount, boolean isOverdue, IDSize idSize);

        void onPay(String orderNo, float amount, boolean isOverdue, boolean isDialog, IDSize idSize, boolean isVipCharge);

        void onClick(int position);
    }

    public OrderListRecyclerViewAdapter(Context context) {
        mContext = context;
    }


    public void setOnCheckAndClickListener(OnClickListener onCheckAndClickListener) {
        onClickListener = onCheckAndClickListener;
    }

    /**
     * Appends rather than replaces, so repeated calls keep earlier entries and getIDSizeBySpec
     * returns the first match. A null list is ignored.
     */
    public void setIDSizes(List<IDSize> list) {
        if (list != null)
            mIDSizes.addAll(list);
    }

    /**
     * Every view type uses the same row layout.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.order_recycleview_item;
    }


    /**
     * Any exception here, such as a wrong item type, is logged
     * and leaves the remaining views of this row unchanged.
     */
    @Override
    public void bind(ViewDataBinding viewDataBinding, Object o, int position) {
        OrderRecycleviewItemBinding binding = (OrderRecycleviewItemBinding) viewDataBinding;
        String colorString = "";

        try {
            // The row is read from getData() at position; the o argument is not used.
            OrderInfo.OrderlistBean orderlistBean = (OrderInfo.OrderlistBean) getData().get(position);
            // This is null when no catalogue entry has this spec. The display block below is then
            // skipped, but the click handlers are still set.
            IDSize idSize = getIDSizeBySpec(orderlistBean.getPhoto_spec());
            // 针对照片洗印自定义尺寸
            if (!orderlistBean.getPhotos().isEmpty() && TextUtils.equals(orderlistBean.getPhotos().get(0).getPhoto_name(), "自定义尺寸")) {

                // Rounded quotient of the first photo's size, e.g. a width of 413 gives 413 /
                // 11.811 = 34.97, shown as 35 mm.
                int mmWidth0 = Math.round(orderlistBean.getPhotos().get(0).getPhoto_width() / 11.811f); // 单位unit -> mm
                int mmHeight0 = Math.round(orderlistBean.getPhotos().get(0).getPhoto_height() / 11.811f); // 单位unit -> mm
                String mmSize = "" + mmWidth0 + "*" + mmHeight0 + " mm";

                String pxSize = "" + orderlistBean.getPhotos().get(0).getPhoto_width() + "*" + orderlistBean.getPhotos().get(0).getPhoto_height() + " px";

                ArrayList<String> colorList = new ArrayList<>();
                colorList.add("白");
                colorList.add("蓝");
                colorList.add("红");
                colorList.add("蓝色渐变");
                colorList.add("红色渐变");
                colorList.add("灰色渐变");
                // Built fresh on each bind from the first photo. It replaces any catalogue match,
                // so custom prints still get a size carrying their own px and mm strings.
                IDSize tempIdSize = new IDSize(colorList,
                        "0", "5",
                        pxSize,
                        "",
                        mmSize,
                        new ArrayList<>(), orderlistBean.getPhotos().get(0).getPhoto_name(), "");
                idSize = tempIdSize;
            }

            if (idSize != null) {

                binding.guigeTextview.setText(idSize.getTitle());

                binding.fblTextview.setText(orderlistBean.getOrderno());
                binding.countTextview.setText(SystemUtils.timeStamp2Date("" + orderlistBean.getOrdertime(), ""));

                // Type 3 orders carry VIP pricing. An order that includes the VIP package shows
                // the server's original and actual amounts; a VIP user without that package sees a
                // reduced amount; anyone else sees the plain price.
                if (3 == orderlistBean.getOrder_type()) {

                    // 订单含vip5元套餐
                    if (orderlistBean.isOrder_vip()) {
                        binding.orderPriceText.setVisibility(View.GONE);
                        String priceFormat = mContext.getString(R.string.string_totalprice_vip, orderlistBean.getAmountOrigin(), orderlistBean.getAmount());
                        binding.priceTextview.setText(Html.fromHtml(priceFormat));

                        // 已是vip，扣除5元套餐
                    } else if (UserManager.INSTANCE.isVip()) {
                        binding.orderPriceText.setVisibility(View.GONE);
                        // Example: a stored amount of 25.0 is shown as 20.0 next to the original
                        // amount.
                        float vip_amount = orderlistBean.getAmount() - 5.0f;
                        String priceFormat = mContext.getString(R.string.string_totalprice_vip, orderlistBean.getAmountOrigin(), vip_amount);
                        binding.priceTextview.setText(Html.fromHtml(priceFormat));
                        // 普通
                    } else {
                        binding.orderPriceText.setVisibility(View.VISIBLE);
                        binding.priceTextview.setText(String.format("¥%s", FormatUtil._2decimal(orderlistBean.getAmount())));
                    }
                } else {
                    // 普通
                    binding.orderPriceText.setVisibility(View.VISIBLE);
                    binding.priceTextview.setText(String.format("¥%s", FormatUtil._2decimal(orderlistBean.getAmount())));
                }

                // With two or more photos their backgrounds are joined with a full-width comma,
                // e.g. three photos give a，b，c. With one photo or none, the order-level background
                // is used.
                if (orderlistBean.getPhotos().size() > 1) {
                    for (int i = 0; i < orderlistBean.getPhotos().size(); i++) {
                        if (i == orderlistBean.getPhotos().size() - 1)
                            colorString += MyBitmapUtils.getColorString(orderlistBean.getPhotos().get(i).getPhoto_bk());
                        else
                            colorString += MyBitmapUtils.getColorString(orderlistBean.getPhotos().get(i).getPhoto_bk()) + "，";
                    }
                } else {
                    colorString = MyBitmapUtils.getColorString(orderlistBean.getPhoto_bk());
                }

                binding.bgColor.setText(colorString);

                // Glide ties the load to the thumbnail view, so a recycled row's earlier request
                // is replaced.
                Glide.with(binding.thumbnailImageview)
                        .load(orderlistBean.getPhoto_image())
                        .into(binding.thumbnailImageview);

                // The overdue flag takes priority over status: an overdue order shows the expired
                // label and a new-order button even when its status is 1. Status 1 means unpaid,
                // and any other value means paid and hides the pay area.
                if (orderlistBean.getIs_overdue() == 1) {
                    binding.statueTextview.setText("订单已过期");
                    binding.statueTextview.setTextColor(mContext.getResources().getColor(R.color.color_ACACAC));
                    binding.payContain.setVisibility(View.VISIBLE);
                    binding.payOrder.setText(mContext.getString(R.string.string_new_order));
                } else if (orderlistBean.getStatus() == 1) {
                    binding.statueTextview.setText("未支付");
                    binding.statueTextview.setTextColor(mContext.getResources().getColor(R.color.color_FFFF0024));
                    binding.payContain.setVisibility(View.VISIBLE);
                    binding.payOrder.setText(mContext.getString(R.string.string_pay_order));
                } else {
                    binding.statueTextview.setText("已支付");
                    binding.statueTextview.setTextColor(mContext.getResources().getColor(R.color.black));
                    binding.payContain.setVisibility(View.GONE);

                    // On the print page, express_status 0, 1 and any other value give three
                    // shipping labels. getExpress() must be non-null here, or the catch below ends
                    // the bind.
                    if (isPrintPage) {
                        if (orderlistBean.getExpress().getExpress_status() == 0) {
                            binding.statueTextview.setText("待发货");
                        } else if (orderlistBean.getExpress().getExpress_status() == 1) {
                            binding.statueTextview.setText("已发货");
                        } else {
                            binding.statueTextview.setText("已收货");
                        }
                    }
                }
            }

            // Effectively final copy so the anonymous listeners can capture the size chosen above,
            // which may still be null.
            IDSize finalIdSize = idSize;
            binding.cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet opens only when SystemUtils.isFastClick() returns true; the tap is
                    // tracked either way.
                    if (SystemUtils.isFastClick()) {
                        if (onClickListener != null) {
                            isOverdue = false;
                            // Device time in seconds plus the server offset from TimeStampUtil,
                            // compared with ordertime in seconds. For example, ordertime 1000 and
                            // now 2300 gives 1300 ≥ 1200, so the order counts as overdue.
                            long curUnixTs = (System.currentTimeMillis() / 1000) + TimeStampUtil.getDeviationTime();
                            if (orderlistBean.getIs_overdue() == 1 || (curUnixTs - orderlistBean.getOrdertime()) >= 20 * 60) {
                                isOverdue = true;
                            }
                            // Opened only when a listener exists, which the dialog handlers depend
                            // on because they call onClickListener directly.
                            showBottomDialog(orderlistBean, finalIdSize);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            binding.payOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onClickListener != null) {
                        isOverdue = false;
                        // Same overdue test as the cancel button, recomputed at tap time rather
                        // than at bind time.
                        long curUnixTs = (System.currentTimeMillis() / 1000) + TimeStampUtil.getDeviationTime();
                        if (orderlistBean.getIs_overdue() == 1 || (curUnixTs - orderlistBean.getOrdertime()) >= 20 * 60) {
                            isOverdue = true;
                        }

                        // 是否vip充值
                        boolean isVipOrder = false;
                        float amount = orderlistBean.getAmount();
                        // Amount sent for payment on type 3 orders. With the VIP package and a
                        // non-VIP user it adds 5 (20.0 becomes 25.0); without the package and a
                        // VIP user it subtracts 5 (20.0 becomes 15.0). Both cases set isVipCharge
                        // true; all other cases pay the stored amount.
                        if (3 == orderlistBean.getOrder_type()) {
                            // 带vip充值金额
                            if (orderlistBean.isOrder_vip()) {
                                if (!UserManager.INSTANCE.isVip()) {
                                    amount = amount + 5.0f;
                                    isVipOrder = true;
                                }
                            } else {
                                if (UserManager.INSTANCE.isVip()) {
                                    amount = amount - 5.0f;
                                    isVipOrder = true;
                                }
                            }
                        }

                        // isDialog is false here to mark the direct row button.
                        onClickListener.onPay(orderlistBean.getOrderno(),
                                amount,
                                isOverdue,
                                false,
                                finalIdSize,
                                isVipOrder);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            // Passes the adapter position captured when this row was bound.
            binding.relativelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            changeMarkView(binding.ivOrderMark);
        } catch (Exception e) {
            Log.e("yang", e.toString());
        }
    }

    /**
     * Linear search by exact index match; returns null when nothing matches, and TextUtils.equals
     * treats two nulls as equal.
     */
    private IDSize getIDSizeBySpec(String photo_spec) {
        for (IDSize idSize : mIDSizes) {
            if (TextUtils.equals(idSize.getIndex(), photo_spec)) {
                return idSize;
            }
        }
        return null;
    }

    private void showBottomDialog(OrderInfo.OrderlistBean orderlistBean, IDSize idSize) {
        // Inflated without a parent, so the sheet's size comes from the window attributes set
        // below.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_delete, null);
        Dialog dialog = new Dialog(mContext, R.style.PrintView);

        View delete = contentView.findViewById(R.id.fl_delete);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirm dialog first, then closes this sheet; idSize may be null and
                // is passed on unchanged.
                showDeleteDialog(orderlistBean, idSize);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        // Full-width, content-high window pinned to the bottom edge.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void showDeleteDialog(OrderInfo.OrderlistBean orderlistBean, IDSize idSize) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        Dialog dialog = new Dialog(mContext, R.style.rules_dialog);

        ImageView ivCancel = contentView.findViewById(R.id.iv_close);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView tvPay = contentView.findViewById(R.id.tv_pay);
        TextView tvdeleteRadio = contentView.findViewById(R.id.tv_delete_radio);
        TextView tvDelete = contentView.findViewById(R.id.tv_delete);
        // Overdue and unpaid orders both get pay and delete. Paid orders hide pay and show the
        // alternate delete view, with tv_delete kept INVISIBLE so it still takes up its space.
        if (orderlistBean.getIs_overdue() == 1) {
            tvPay.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            tvdeleteRadio.setVisibility(View.GONE);
        } else if (orderlistBean.getStatus() == 1) {
            tvPay.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            tvdeleteRadio.setVisibility(View.GONE);
        } else {
            tvPay.setVisibility(View.GONE);
            tvDelete.setVisibility(View.INVISIBLE);
            tvdeleteRadio.setVisibility(View.VISIBLE);
        }

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 是否vip充值
                boolean isVipOrder = false;
                // Same VIP adjustment as the row pay button, recomputed when the dialog button is
                // tapped.
                float amount = orderlistBean.getAmount();
                if (3 == orderlistBean.getOrder_type()) {
                    // 带vip充值金额
                    if (orderlistBean.isOrder_vip()) {
                        if (!UserManager.INSTANCE.isVip()) {
                            amount = amount + 5.0f;
                            isVipOrder = true;
                        }
                    } else {
                        if (UserManager.INSTANCE.isVip()) {
                            amount = amount - 5.0f;
                            isVipOrder = true;
                        }
                    }
                }

                // isOverdue is the field set by the cancel tap that opened this flow, and isDialog
                // is true.
                onClickListener.onPay(
                        orderlistBean.getOrderno(),
                        amount,
                        isOverdue,
                        true,
                        idSize,
                        isVipOrder);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // tv_delete and tv_delete_radio send the same cancel call; the order state only decides
        // which one is shown.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stored amount without the VIP adjustment.
                onClickListener.onOrderCancel(
                        orderlistBean.getOrderno(),
                        orderlistBean.getAmount(),
                        isOverdue,
                        idSize);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvdeleteRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onOrderCancel(
                        orderlistBean.getOrderno(),
                        orderlistBean.getAmount(),
                        isOverdue,
                        idSize);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centred and sized to its content, unlike the full-width bottom sheet.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}

/*
 * Drives the print cart list: position 0 is a header with an add-print button, the last position
 * is a footer that gets no data, and every position between is a CartPrintItem shown either as a
 * normal row (checkbox plus a minus/plus stepper) or as a ZNTJ row. Normal rows share
 * allSelectData: checkbox and stepper clicks edit it, store each item's print count in it, and
 * report selection, all-selected state and counts to the listener. The listener must be set before
 * binding, because content binds and header clicks call it directly.
 */
package cn.solnero.idphoto.ui.print;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseMultipleBindingAdapter;
import cn.solnero.idphoto.databinding.PrintRecycleviewContentBinding;
import cn.solnero.idphoto.databinding.PrintRecycleviewContentZntjBinding;
import cn.solnero.idphoto.databinding.PrintRecycleviewFootBinding;
import cn.solnero.idphoto.databinding.PrintRecycleviewHeadBinding;
import cn.solnero.idphoto.model.print.CartPrintItem;
import cn.solnero.idphoto.utils.SystemUtils;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class CartRecyclerViewAdapter extends BaseMultipleBindingAdapter<Object> {

    private Context mContext;

    /**
     * View type ids: getItemViewType picks one per position and getLayoutId turns it into a
     * layout. 10004 marks ZNTJ rows, which getLayoutId reaches through its final else.
     */
    private int head_view = 10001;

    private int content_view = 10002;

    private int content_view_zntj = 10004;

    private int foot_view = 10003;

    private OnCheckAndClickListener onCheckAndClickListener;

    /**
     * Items the user has checked, in the order they were checked. getAllSelectData hands out this
     * same list, so changes made through it affect the all-selected tests, updateCount and
     * getAllCount.
     */
    private ArrayList<CartPrintItem> allSelectData = new ArrayList<>();

    /**
     * Whether the data holds a ZNTJ row. It is set by setDataListHaveZntj or by getItemViewType
     * when it meets one, and is never cleared here. It decides whether 3 or 2 uncheckable rows are
     * subtracted when testing for "all selected".
     */
    private boolean dataListHaveZntj = false;//默认false

    /**
     * Once hideAddPrintHeader sets this, the header's add-print area stays hidden on every later
     * bind.
     */
    private boolean isHidePrintHeader = false;

    public CartRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnCheckAndClickListener(OnCheckAndClickListener onCheckAndClickListener) {
        this.onCheckAndClickListener = onCheckAndClickListener;
    }


    public ArrayList<CartPrintItem> getAllSelectData() {
        return allSelectData;
    }

    /**
     * Lets the owner declare a ZNTJ row before getItemViewType has reached one.
     */
    public void setDataListHaveZntj(boolean dataListHaveZntj) {
        this.dataListHaveZntj = dataListHaveZntj;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return head_view;
        } else if (getData().size() - 1 == position) {
            return foot_view;
        } else {
            if (((CartPrintItem) getData().get(position)).isZNTJ()) {
                // The side effect records the ZNTJ row for the all-selected counts that bind uses.
                dataListHaveZntj = true;
                return content_view_zntj;
            }
            return content_view;
        }
    }

    public void hideAddPrintHeader() {
        isHidePrintHeader = true;
        // Rebinds only the header so the new flag takes effect.
        notifyItemChanged(0);
    }

    @Override
    public int getLayoutId(int type) {
        if (type == head_view) {
            return R.layout.print_recycleview_head;
        } else if (type == foot_view) {
            return R.layout.print_recycleview_foot;
        } else if (type == content_view) {
            return R.layout.print_recycleview_content;
        } else {
            //如果是智能调色类型的话
            return R.layout.print_recycleview_content_zntj;
        }
    }

    @Override
    public void bind(ViewDataBinding binding, Object itemData, int position) {
        if (binding instanceof PrintRecycleviewHeadBinding) {
            PrintRecycleviewHeadBinding headBinding = (PrintRecycleviewHeadBinding) binding;
            // The listener is re-attached on every bind, so the recycled header view always calls
            // the current listener.
            headBinding.addPrintTextview.setVisibility(View.VISIBLE);
            headBinding.addPrintRelativelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // addPrint is reached only when SystemUtils.isFastClick() returns true, while
                    // the tracking call runs on every click.
                    if (SystemUtils.isFastClick()) {
                        onCheckAndClickListener.addPrint();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Both branches are set because a recycled header view may keep the visibility from
            // its previous bind.
            if (isHidePrintHeader) {
                headBinding.addPrintRelativelayout.setVisibility(View.GONE);
            } else {
                headBinding.addPrintRelativelayout.setVisibility(View.VISIBLE);
            }
        } else if (binding instanceof PrintRecycleviewFootBinding) {
            PrintRecycleviewFootBinding footBinding = (PrintRecycleviewFootBinding) binding;
        } else if (binding instanceof PrintRecycleviewContentZntjBinding) {
            //如果是智能调色
            PrintRecycleviewContentZntjBinding zntjBinding = (PrintRecycleviewContentZntjBinding) binding;
            CartPrintItem item = (CartPrintItem) getData().get(position);
            zntjBinding.guigeTextview.setText(item.getIdSize().getTitle());
            zntjBinding.bgcolorTextview.setText(item.getCurrentBgColor());
            zntjBinding.fblTextview.setText(item.getIdSize().getPixel());
            zntjBinding.chichunTextview.setText(item.getIdSize().getSize());
            zntjBinding.countTextview.setText(String.format(mContext.getResources().getString(R.string.string_count1), item.getPdCount()));
            // The preview is the image keyed by the current background colour; ZZFW items take it
            // from the dressing images instead.
            String head_img = item.getImages().get(item.getCurrentBgColor());
            if (item.isZZFW()) {
                //衣服换装
                head_img = item.getDressingImages().get(item.getCurrentBgColor());
            }
            Glide.with(zntjBinding.headImageview).load(head_img).into(zntjBinding.headImageview);

            zntjBinding.zntjLinearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ZNTJ rows have no checkbox or stepper; a tap only forwards to the listener.
                    onCheckAndClickListener.zntj();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            changeMarkView(zntjBinding.ivPrintContentZntjMark);
        } else {
            PrintRecycleviewContentBinding dataBinding = (PrintRecycleviewContentBinding) binding;
            CartPrintItem cartPrintItem = (CartPrintItem) getData().get(position);

            // The same image choice as the ZNTJ row; head_img also identifies this item when
            // matching against selected items.
            String head_img = cartPrintItem.getImages().get(cartPrintItem.getCurrentBgColor());
            Log.e("yl", "head_img:" + head_img);
            if (cartPrintItem.isZZFW()) {
                //如果是服装换装的话
                head_img = cartPrintItem.getDressingImages().get(cartPrintItem.getCurrentBgColor());
            }
            Log.e("yl", "head_img:" + head_img);
            Glide.with(dataBinding.headImageview).load(head_img).into(dataBinding.headImageview);
            changeMarkView(dataBinding.ivPrintContentMark);
            dataBinding.guigeTextview.setText(cartPrintItem.getIdSize().getTitle());
            dataBinding.bgcolorTextview.setText(cartPrintItem.getCurrentBgColor());
            dataBinding.fblTextview.setText(cartPrintItem.getIdSize().getPixel());
            dataBinding.chichunTextview.setText(cartPrintItem.getIdSize().getSize());
            dataBinding.countTextview.setText(String.format(mContext.getResources().getString(R.string.string_count1), cartPrintItem.getPdCount()));
            dataBinding.printcountTextview.setText("" + cartPrintItem.getPrintCount());
            // Example: 5 entries = header, 3 items, footer, with no ZNTJ row: all are selected
            // when 3 are checked. If one of the 3 middle rows is ZNTJ, 2 checks suffice. The
            // listener is told on every bind that meets the test.
            if (dataListHaveZntj && allSelectData.size() == getData().size() - 3) {
                //代表全选上了
                onCheckAndClickListener.isAllSelect(true);
                dataBinding.checkbox.setChecked(true);
            } else if (!dataListHaveZntj && allSelectData.size() == getData().size() - 2) {
                //全选上呢
                onCheckAndClickListener.isAllSelect(true);
                dataBinding.checkbox.setChecked(true);
            } else {
                // Otherwise a row is checked only if a selected item has the same image URL for
                // its current background. The selected item's dressing image is compared when the
                // bound item is ZZFW.
                if (!allSelectData.isEmpty()) {
                    for (int i = 0; i < allSelectData.size(); i++) {
                        CartPrintItem cartPrintItem1 = allSelectData.get(i);
                        String img1 = cartPrintItem1.getImages().get(cartPrintItem1.getCurrentBgColor());
                        if (cartPrintItem.isZZFW()) {
                            img1 = cartPrintItem1.getDressingImages().get(cartPrintItem1.getCurrentBgColor());
                        }
                        if (TextUtils.equals(head_img, img1)) {
                            dataBinding.checkbox.setChecked(true);
                            break;
                        }
                        // Reaching the last selected item without a match leaves the row
                        // unchecked.
                        if (i == allSelectData.size() - 1) {
                            dataBinding.checkbox.setChecked(false);
                        }

                    }
                } else {
                    dataBinding.checkbox.setChecked(false);
                }
            }

            // The count is read back from the text just set. Minus is shown enabled only above 1.
            if (Integer.parseInt(dataBinding.printcountTextview.getText().toString()) > 1) {
                dataBinding.subImageview.setImageResource(R.drawable.sub_enable);
            } else {
                dataBinding.subImageview.setImageResource(R.drawable.subunused);
            }
            //查看证件照 点击事件
            dataBinding.cybLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview dialog shows the composed image for the current background, or
                    // the dressing composed image for ZZFW items.
                    String path = cartPrintItem.getComposeImages().get(cartPrintItem.getCurrentBgColor());
                    if (cartPrintItem.isZZFW()) {
                        path = cartPrintItem.getDressingComposeImages().get(cartPrintItem.getCurrentBgColor());
                    }
                    showPbPhoto(path);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            //减号 加号 的点击事件
            dataBinding.subImageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //如果没选中的话
                    if (!dataBinding.checkbox.isChecked()) {
                        // Pressing minus on an unchecked row first checks it and adds it to the
                        // selection. It runs the same all-selected test and onCheckout report as
                        // the checkbox.
                        allSelectData.add(cartPrintItem);
                        dataBinding.checkbox.setChecked(true);
                        if (dataListHaveZntj && allSelectData.size() == getData().size() - 3) {
                            onCheckAndClickListener.isAllSelect(true);
                        } else if (!dataListHaveZntj && allSelectData.size() == getData().size() - 2) {
                            onCheckAndClickListener.isAllSelect(true);
                        } else {
                            onCheckAndClickListener.isAllSelect(false);
                        }
                        onCheckAndClickListener.onCheckout(dataBinding.checkbox.isChecked(), position);
                    }


                    // The displayed text is the source of the count. Example: "3" becomes 2, which
                    // is above 1, so 2 is shown and minus stays enabled. "2" becomes 1, which
                    // greys minus. "1" becomes 0, which matches neither branch, so nothing changes
                    // and the count never drops below 1.
                    int count = Integer.parseInt(dataBinding.printcountTextview.getText().toString());
                    count = count - 1;
                    if (count > 1) {
                        dataBinding.printcountTextview.setText("" + count);
                        dataBinding.subImageview.setImageResource(R.drawable.sub_enable);
                        String path = cartPrintItem.getImages().get(cartPrintItem.getCurrentBgColor());
                        if (cartPrintItem.isZZFW()) {
                            path = cartPrintItem.getDressingImages().get(cartPrintItem.getCurrentBgColor());
                        }
                        // updateCount stores the count on the matching selected item. This
                        // listener call passes the item's new count, not a total.
                        updateCount(path, cartPrintItem.isZZFW(), count);
                        onCheckAndClickListener.onSubAddClick(position, count);
                    } else if (count == 1) {
                        //显示灰色
                        dataBinding.printcountTextview.setText("" + count);
                        dataBinding.subImageview.setImageResource(R.drawable.subunused);
                        String path = cartPrintItem.getImages().get(cartPrintItem.getCurrentBgColor());
                        if (cartPrintItem.isZZFW()) {
                            path = cartPrintItem.getDressingImages().get(cartPrintItem.getCurrentBgColor());
                        }
                        updateCount(path, cartPrintItem.isZZFW(), count);
                        onCheckAndClickListener.onSubAddClick(position, count);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            dataBinding.addImageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //如果没选中的话
                    if (!dataBinding.checkbox.isChecked()) {
                        // As with minus, pressing plus on an unchecked row checks and selects it
                        // first, which keeps the total below counting the item.
                        allSelectData.add(cartPrintItem);
                        dataBinding.checkbox.setChecked(true);
                        if (dataListHaveZntj && allSelectData.size() == getData().size() - 3) {
                            onCheckAndClickListener.isAllSelect(true);
                        } else if (!dataListHaveZntj && allSelectData.size() == getData().size() - 2) {
                            onCheckAndClickListener.isAllSelect(true);
                        } else {
                            onCheckAndClickListener.isAllSelect(false);
                        }
                        onCheckAndClickListener.onCheckout(dataBinding.checkbox.isChecked(), position);
                    }

                    // Plus has no upper bound; it also re-enables minus, since the count is now at
                    // least 2.
                    int count = Integer.parseInt(dataBinding.printcountTextview.getText().toString()) + 1;
                    dataBinding.printcountTextview.setText("" + count);
                    dataBinding.subImageview.setImageResource(R.drawable.sub_enable);
                    String path = cartPrintItem.getImages().get(cartPrintItem.getCurrentBgColor());
                    if (cartPrintItem.isZZFW()) {
                        path = cartPrintItem.getDressingImages().get(cartPrintItem.getCurrentBgColor());
                    }
                    updateCount(path, cartPrintItem.isZZFW(), count);
                    // updateCount runs first, so the total includes the new count. Example:
                    // selected counts 2 and 3, plus on the first gives 3 and 3, and the listener
                    // receives 6.
                    onCheckAndClickListener.onSubAddClick(position, getAllCount());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            dataBinding.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isChecked already reflects the new state when the click listener runs.
                    // Checking adds the item; unchecking removes it by equals and always clears
                    // "all selected".
                    if (dataBinding.checkbox.isChecked()) {
                        allSelectData.add(cartPrintItem);
                        if (dataListHaveZntj && allSelectData.size() == getData().size() - 3) {
                            onCheckAndClickListener.isAllSelect(true);
                        } else if (!dataListHaveZntj && allSelectData.size() == getData().size() - 2) {
                            onCheckAndClickListener.isAllSelect(true);
                        } else {
                            onCheckAndClickListener.isAllSelect(false);
                        }
                    } else {
                        allSelectData.remove(cartPrintItem);
                        onCheckAndClickListener.isAllSelect(false);
                    }
                    onCheckAndClickListener.onCheckout(dataBinding.checkbox.isChecked(), position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            //绑定最后一个内容项时刷新总数量
            if (position == getData().size() - 2) {
                onCheckAndClickListener.onSubAddClick(position, getAllCount());
            }
        }
    }

    /**
     * Sets count on every selected item whose image for its current background equals path, with b
     * choosing the dressing images. Several items sharing a URL all get the count. If none match,
     * nothing is stored, so only selected items carry counts.
     */
    private void updateCount(String path, boolean b, int count) {
        for (int i = 0; i < allSelectData.size(); i++) {
            CartPrintItem cartPrintItem1 = allSelectData.get(i);
            String img1 = cartPrintItem1.getImages().get(cartPrintItem1.getCurrentBgColor());
            if (b) {
                img1 = cartPrintItem1.getDressingImages().get(cartPrintItem1.getCurrentBgColor());
            }

            if (TextUtils.equals(path, img1)) {
                cartPrintItem1.setPrintCount(count);
            }
        }
    }

    /**
     * Sums the print counts of selected items only. Returns 0 when nothing is selected. Example:
     * counts 2 and 3 give 5.
     */
    private int getAllCount() {
        int total = 0;
        for (int i = 0; i < allSelectData.size(); i++) {
            total += allSelectData.get(i).getPrintCount();
        }
        return total;
    }

    /**
     * Builds a new cancelable preview dialog on each call. The close button dismisses it, and
     * Glide loads url into the large image.
     */
    private void showPbPhoto(String url) {
        View dialog_pb_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pb_preview, null);
        Dialog dialog_pb = new Dialog(mContext, R.style.PrintView);
        dialog_pb.setContentView(dialog_pb_view);
        Window window = dialog_pb.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog_pb.setCancelable(true);
        ImageView close_imageview = dialog_pb_view.findViewById(R.id.close_imageview);
        ImageView pb_imageview = dialog_pb_view.findViewById(R.id.pb_imageview);
        changeMarkView((ImageView) dialog_pb_view.findViewById(R.id.ivDialogPbMark));

        close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_pb.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        Glide.with(pb_imageview).load(url).into(pb_imageview);

        // The window is sized after setContentView and before show(): fixed width from dp_303,
        // height wrapping the content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_303);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog_pb.show();
    }

    /**
     * Callbacks from the adapter to its owner. All of them run on view clicks or during bind, so
     * implementations should not rebind this adapter synchronously.
     */
    public interface OnCheckAndClickListener {
        /**
         * Fires after a row's checked state changes, with the row's adapter position.
         */
        void onCheckout(boolean isChecked, int position);

        void isAllSelect(boolean isAllSelect);

        void addPrint();

        void zntj();

        /**
         * count is the item's new count from the minus button, and the total over selected items
         * from the plus button and from binding the last content row.
         */
        void onSubAddClick(int position, int count);
    }


}

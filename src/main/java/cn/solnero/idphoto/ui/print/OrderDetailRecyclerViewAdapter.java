/*
 * Binds order-detail photo rows: each item is cast to an order photo entry, its image is loaded
 * with Glide, and its spec is matched against the ID sizes given to setAllIDSizes, or a size is
 * built from the photo's pixel dimensions when its name equals the fixed custom label. The matched
 * size fills the text fields, and the view button calls the PrintOrderDetailViewModel passed to
 * setPrintOrderDetailViewModel, so that setter must run before any tap. Every position uses the
 * same layout.
 */
package cn.solnero.idphoto.ui.print;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseMultipleBindingAdapter;
import cn.solnero.idphoto.databinding.PrintOrderDetailBinding;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.order.OrderInfo;
import cn.solnero.idphoto.ui.utils.ImageCreator;
import cn.solnero.idphoto.utils.MyBitmapUtils;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailRecyclerViewAdapter extends BaseMultipleBindingAdapter<Object> {

    private List<IDSize> mIDSizes = new ArrayList<>();
    private Context mContext;
    private PrintOrderDetailViewModel printOrderDetailViewModel;
    public OrderDetailRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setPrintOrderDetailViewModel(PrintOrderDetailViewModel printOrderDetailViewModel) {
        this.printOrderDetailViewModel = printOrderDetailViewModel;
    }

    /**
     * Appends rather than replaces, so repeated calls keep earlier sizes and lookups return the
     * first match.
     */
    public void setAllIDSizes(List<IDSize> idSizes) {
        mIDSizes.addAll(idSizes);
        notifyDataSetChanged();
    }

    /**
     * Linear search on the index string; null means no match, which bind treats as an unknown
     * size.
     */
    private IDSize getIDSizeBySpec(String spec) {
        for (IDSize idSize : mIDSizes) {
            if (idSize.getIndex().equals(spec)) {
                return idSize;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.print_order_detail;
    }

    @Override
    public void bind(ViewDataBinding binding, Object data, int pos) {
        PrintOrderDetailBinding printOrderDetailBinding = (PrintOrderDetailBinding) binding;
        try {
            // An item of any other type throws here and is caught below, leaving the row's views
            // unchanged.
            final OrderInfo.OrderlistBean.PhotosBean photosBean = (OrderInfo.OrderlistBean.PhotosBean) getData().get(pos);
            Glide.with(printOrderDetailBinding.headImageview).load(photosBean.getPhoto_image()).into(printOrderDetailBinding.headImageview);
            // The numeric spec is turned into a string to compare with the IDSize indexes.
            IDSize idSize = getIDSizeBySpec(photosBean.getPhoto_spec() + "");
            if(TextUtils.equals(photosBean.getPhoto_name(),"自定义尺寸")){
                // Pixels are divided by 11.811 px per mm (300 dpi) and rounded: 413*531 px gives
                // "35*45 mm".
                String c = Math.round(photosBean.getPhoto_width() / 11.811f) + "*" + Math.round(photosBean.getPhoto_height() / 11.811f) + " mm";
                String fbl = photosBean.getPhoto_width() + "*" + photosBean.getPhoto_height() + " px";
                List<String> bgs = new ArrayList<>();
                bgs.add("白");
                bgs.add("蓝");
                bgs.add("红");
                bgs.add("蓝色渐变");
                bgs.add("红色渐变");
                bgs.add("灰色渐变");
                // This built size replaces any spec match; its count comes from
                // ImageCreator.pdCount on the pixel size, and it carries the fixed six-entry
                // background list.
                idSize= new IDSize(bgs,"0", ImageCreator.pdCount(photosBean.getPhoto_width(),photosBean.getPhoto_height())+"",fbl,"",c,new ArrayList(),photosBean.getPhoto_name(),"");

            }
                // Rows with no matching size and no custom name have their fields cleared and
                // the button hidden.
                if(idSize==null) {
                    printOrderDetailBinding.guigeTextview.setText("");
                    printOrderDetailBinding.fblTextview.setText("");
                    printOrderDetailBinding.chichunTextview.setText("");
                    printOrderDetailBinding.bgcolorTextview.setText("");
                    printOrderDetailBinding.countTextview.setText("");
                    printOrderDetailBinding.printCount.setText("");
                    printOrderDetailBinding.checknowTextview.setVisibility(View.GONE);
                    printOrderDetailBinding.checknowTextview.setOnClickListener(null);
                    return;
                }
                String guige = idSize.getTitle();
                String fbl = idSize.getPixel();
                String chichun = idSize.getSize();
                String bgcolor = MyBitmapUtils.getColorString(photosBean.getPhoto_bk());
                printOrderDetailBinding.guigeTextview.setText(guige);
                printOrderDetailBinding.fblTextview.setText(fbl);
                printOrderDetailBinding.chichunTextview.setText(chichun);
                printOrderDetailBinding.bgcolorTextview.setText(bgcolor);
                printOrderDetailBinding.countTextview.setText(String.format(mContext.getString(R.string.string_print_count), idSize.getCount()));
                printOrderDetailBinding.printCount.setText(String.format(mContext.getString(R.string.string_print_size), photosBean.getPhoto_print()));
                // Without a photo id the button is hidden, though the listener below is still
                // attached.
                if (TextUtils.isEmpty(photosBean.getPhoto_id())) {
                    printOrderDetailBinding.checknowTextview.setVisibility(View.GONE);
                } else {
                    printOrderDetailBinding.checknowTextview.setVisibility(View.VISIBLE);
                }
                printOrderDetailBinding.checknowTextview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        printOrderDetailViewModel.getPrintPhotoData(photosBean.getPhoto_id());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                changeMarkView(printOrderDetailBinding.ivPrintMark);
        } catch (Exception e) {
            // A failure while binding is logged with its position instead of crashing the list.
            Log.e("OrderDetailAdapter", "bind failed at position " + pos, e);
        }

    }
}

/*
 * Binds each address into a single row layout showing name and phone, the region string followed
 * by the detail text, and either a default marker image or the contact name's first character.
 * Tapping the marker area stores the address id as the selected address in PrintFlow and then
 * calls onSelectClick. The edit control calls onEditClick with the same id. bind casts every item
 * to AddressBaseBean.AddressBean without checking.
 */
package cn.solnero.idphoto.ui.address;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseMultipleBindingAdapter;
import cn.solnero.idphoto.databinding.AddressEditRecycleviewContentBinding;
import cn.solnero.idphoto.model.http.lp.bean.AddressBaseBean;
import cn.solnero.idphoto.ui.print.PrintFlow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AddressRecyclerViewAdapter extends BaseMultipleBindingAdapter<Object> {

    /**
     * The only view type, returned for every position, so every row uses the same layout.
     */
    private int Content_view = 555555;

    private Context context;

    AddressRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * The row click handlers call this listener directly, so it must be set before rows can be
     * tapped.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(int position) {

        return Content_view;
    }

    @Override
    public void bind(ViewDataBinding contentViewDataBinding,
                     Object data, final int position) {

        // Only the address row binding is filled in; any other binding is left untouched.
        if (contentViewDataBinding instanceof AddressEditRecycleviewContentBinding) {
            final AddressEditRecycleviewContentBinding bd = (AddressEditRecycleviewContentBinding) contentViewDataBinding;

            // The item is read from getData by position rather than taken from the data argument.
            final AddressBaseBean.AddressBean addressBean = (AddressBaseBean.AddressBean) getData().get(position);

            bd.namePhoneTextview.setText(addressBean.getContact_name() + "  " + addressBean.getContact_mobile());
            // Region and detail are joined with no separator, and the region keeps the commas it
            // was stored with.
            bd.addressDetailTextview.setText(addressBean.getAddress_city() + addressBean.getAddress_detail());
            if (addressBean.getIs_default() == 1) {
                bd.defaultAddressImageview.setVisibility(View.VISIBLE);
                bd.defaultAddressTextview.setVisibility(View.GONE);
            } else {
                bd.defaultAddressImageview.setVisibility(View.GONE);
                bd.defaultAddressTextview.setVisibility(View.VISIBLE);
                // Shows the first character of the contact name. An empty or null name throws,
                // which is caught, and the view text is cleared.
                try {
                    bd.defaultAddressTextview.setText(addressBean.getContact_name().substring(0, 1));
                } catch (Exception exception) {
                    bd.defaultAddressTextview.setText("");
                }
            }

            bd.defaultAddressRelativelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is stored in PrintFlow before the listener runs, so the
                    // listener already sees the new selected id.
                    PrintFlow.getInstance().setSelectAddressIndex(addressBean.getId());
                    onClickListener.onSelectClick(addressBean.getId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            bd.editTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onEditClick(addressBean.getId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }
    }

    @Override
    public int getLayoutId(int position) {
        // Every position uses this layout, matching the single view type from getItemViewType.
        return R.layout.address_edit_recycleview_content;
    }

    public interface OnClickListener {
        void onSelectClick(int addressId);

        void onEditClick(int addressId);
    }
}

/*
 * Binds each String item into the sizeTextview of the item layout, logging rather than throwing if
 * setting the text fails.
 */
package cn.solnero.idphoto.ui;

import android.util.Log;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.databinding.UpdataRecycleviewItemBinding;

public class UpdataRecycleViewAdapter extends BaseBindingAdapter<String, UpdataRecycleviewItemBinding> {

    @Override
    public void bind(UpdataRecycleviewItemBinding binding, String item, int position) {
        try {
            binding.sizeTextview.setText(item);
        } catch (Exception e) {
            Log.e("UpdataRecycleViewAdapter", "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.updata_recycleview_item;
    }
}

/*
 * Binds a list of image addresses to pay-screen items, loading each string into the item's image
 * view through ImageLoader.
 */
package cn.solnero.idphoto.ui.abtest;

import android.content.Context;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.base.utils.ImageLoader;
import cn.solnero.idphoto.databinding.ItemAbTestPayBinding;

public class AbTestPayAdapter extends BaseBindingAdapter<String, ItemAbTestPayBinding> {
    private final Context mContext;


    public AbTestPayAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void bind(final ItemAbTestPayBinding binding, String item, int position) {

        // Each row shows only the image; the item string goes to ImageLoader unchanged.
        ImageLoader.load(binding.ivAbItem, item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ab_test_pay;
    }

}

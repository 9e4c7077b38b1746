/*
 * Binds each hot-search string into an item_hot row's content text view through the base binding
 * adapter; an exception while setting the text is caught and logged, not rethrown.
 */
package cn.solnero.idphoto.ui.search;

import android.util.Log;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.databinding.ItemHotBinding;

public class HotRecycleViewAdapter extends BaseBindingAdapter<String, ItemHotBinding> {
    @Override
    public void bind(ItemHotBinding binding, String s, int position) {
        try{
            binding.contentTextview.setText(s);
        }catch (Exception e){
            Log.e("yang","");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hot;
    }
}

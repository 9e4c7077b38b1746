/*
 * Binds each history string into an item_history row by setting it as the text of the row's
 * content text view; an exception while setting the text is caught and logged, not rethrown.
 */
package cn.solnero.idphoto.ui.search;

import android.util.Log;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.databinding.ItemHistoryBinding;

public class HistoryRecycleViewAdapter extends BaseBindingAdapter<String, ItemHistoryBinding> {
    @Override
    public void bind(ItemHistoryBinding binding, String s, int position) {
        try{
            binding.contentTextview.setText(s);
        }catch (Exception e){
            Log.e("yang","");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history;
    }
}

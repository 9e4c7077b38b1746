/*
 * Binds title and value pairs from ImgMsgBean items to two text views in each list row.
 */
package cn.solnero.idphoto.ui.abtest;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.databinding.ItemImgMsgBinding;

public class ImgMsgAdapter extends BaseBindingAdapter<ImgMsgBean, ItemImgMsgBinding> {

    @Override
    public void bind(ItemImgMsgBinding binding, ImgMsgBean item, int position) {
        // Formatting with %s turns any value into text, so a null title or value shows as the word
        // null.
        binding.tvTitle.setText(String.format("%s", item.getTitle()));
        binding.tvValue.setText(String.format("%s", item.getValue()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_img_msg;

    }
}

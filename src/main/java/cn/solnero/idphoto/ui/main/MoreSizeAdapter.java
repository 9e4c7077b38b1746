/*
 * Binds each IDSize into a size list item through data binding and hides the remark view when the
 * remark is empty or only whitespace, showing it otherwise.
 */
package cn.solnero.idphoto.ui.main;

import android.view.View;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.databinding.ListItemMoreSizeBinding;
import cn.solnero.idphoto.model.idsize.IDSize;

public class MoreSizeAdapter extends BaseBindingAdapter<IDSize, ListItemMoreSizeBinding> {
    @Override
    public void bind(ListItemMoreSizeBinding dataBinding, IDSize bean, int position) {
        dataBinding.setIdSize(bean);
        dataBinding.tvRemark.setVisibility(bean.getRemarks().trim().equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_more_size;
    }
}

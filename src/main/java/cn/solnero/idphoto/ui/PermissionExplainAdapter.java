/*
 * Binds each permission explanation item to its row layout by copying the icon, name and
 * explanation text into the generated view binding. The base adapter supplies the items and
 * positions and inflates the layout returned here.
 */
package cn.solnero.idphoto.ui;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.databinding.ItemPermissionExplainBinding;

public class PermissionExplainAdapter extends BaseBindingAdapter<PermissionExplainBean, ItemPermissionExplainBinding> {
    @Override
    public void bind(ItemPermissionExplainBinding binding, PermissionExplainBean item, int position) {
        binding.ivPxIcon.setImageResource(item.getIconRes());
        binding.tvPxName.setText(item.getName());
        binding.tvPxExplain.setText(item.getExplain());
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_permission_explain;
    }

}

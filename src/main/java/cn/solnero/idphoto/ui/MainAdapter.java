/*
 * Binds IDSize items into the home list row layout. bind writes the title, pixel and size text,
 * then picks visibility and styling by comparing the title with two fixed strings. Each branch
 * sets every view it touches, so the result does not depend on how the row was bound before. Any
 * exception during binding is caught and logged with an empty message, which can leave the row
 * partly filled.
 */
package cn.solnero.idphoto.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.databinding.MainRecycleviewItemBinding;
import cn.solnero.idphoto.model.idsize.IDSize;

public class MainAdapter extends BaseBindingAdapter<IDSize, MainRecycleviewItemBinding> {
    private Context context;

    public MainAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_recycleview_item;
    }

    @Override
    public void bind(MainRecycleviewItemBinding binding, IDSize actData, int position) {
        try {
            binding.titleTextview.setText(actData.getTitle());

            binding.sizeTextview.setText(actData.getPixel());

            binding.sizeTextview2.setText(actData.getSize());

            // Only a row whose title equals "结婚证" shows the new icon, the second title and the
            // second divider. All other rows hide them.
            if (TextUtils.equals(actData.getTitle(), "结婚证")) {
                binding.newIcon.setVisibility(View.VISIBLE);
                binding.titleTextview2.setVisibility(View.VISIBLE);
                binding.fenge2.setVisibility(View.VISIBLE);
            } else {
                binding.titleTextview2.setVisibility(View.GONE);
                binding.newIcon.setVisibility(View.GONE);
                binding.fenge2.setVisibility(View.GONE);
            }

            // A row whose title equals "自定义证件照" gets the green background, green text, green arrow
            // and no divider. Every other row gets the default rectangle, black and grey text, and
            // a visible divider.
            if (TextUtils.equals(actData.getTitle(), "自定义证件照")) {
                binding.container.setBackgroundResource(R.mipmap.shouye_bg_green);
                binding.titleTextview.setTextColor(context.getResources().getColor(R.color.color_FF0DBF61));
                binding.sizeTextview.setTextColor(context.getResources().getColor(R.color.color_88DFB0));
                binding.fenge.setVisibility(View.GONE);
                binding.rightIcon.setImageResource(R.mipmap.icon_enter_green);
            } else {
                binding.container.setBackgroundResource(R.mipmap.home_rectangle);
                binding.titleTextview.setTextColor(context.getResources().getColor(R.color.black));
                binding.sizeTextview.setTextColor(context.getResources().getColor(R.color.color_ACACAC));
                binding.fenge.setVisibility(View.VISIBLE);
                binding.rightIcon.setImageResource(R.mipmap.icon_enter);
            }
        }catch (Exception e){
            Log.e("IdPhoto","");
        }
    }
}

/*
 * Supplies one horizontal row of clothing thumbnails for either the men's or the women's list held
 * by EditFlow, loaded once in the constructor. Each row loads its image link with Glide, is shown
 * as selected when its position equals currentIndex, and carries its position as the view tag so
 * that one shared click listener can tell rows apart.
 */
package cn.solnero.idphoto.ui.edit.dressing;

import android.view.View;

import androidx.annotation.IntDef;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.databinding.ListItemClothesBinding;
import cn.solnero.idphoto.model.http.ClothesBean;
import cn.solnero.idphoto.ui.edit.EditFlow;

import com.bumptech.glide.Glide;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ClothesAdapter extends BaseBindingAdapter<ClothesBean.ManBean, ListItemClothesBinding> {

    public final static int WOMEN = 0;
    public final static int MEN = 1;

    @IntDef({WOMEN, MEN})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Gender {
    }

    private View.OnClickListener clothesClickListener;
    /**
     * Compared against each bound position in bind; -1 never matches, so every row is left
     * unselected.
     */
    private int currentIndex = -1;//选择的服装，默认不选择中任何一个;


    /**
     * Any type other than MEN loads the women's list; EditFlow must already hold clothes data
     * here.
     */
    public ClothesAdapter(@Gender int type) {
        if (type == MEN) {
            initData(EditFlow.getInstance().getClothesBean().getMan());
        } else {
            initData(EditFlow.getInstance().getClothesBean().getWomen());
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setClothesClickListener(View.OnClickListener clothesClickListener) {
        this.clothesClickListener = clothesClickListener;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        // Rebinds every row so both the old and the new selection redraw; passing -1 clears the
        // highlight.
        notifyDataSetChanged();
    }

    private void initData(List<ClothesBean.ManBean> list) {
        addAll(list);
    }

    @Override
    public void bind(ListItemClothesBinding binding, ClothesBean.ManBean manBean, final int position) {
        Glide.with(binding.ivClothes).load(manBean.getLink()).into(binding.ivClothes);
        binding.rlRoot.setSelected(currentIndex == position);
        // Click listeners read this tag back as the index for getItem.
        binding.rlRoot.setTag(position);
        binding.rlRoot.setOnClickListener(clothesClickListener);

    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_clothes;
    }
}

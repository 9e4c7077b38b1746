/*
 * Binds ID size entries into list rows and highlights at most one selected row. A row is
 * highlighted only when the tab type the selection was made under equals the tab type now shown,
 * and the row's position equals the stored index. Changing the shown type asks the listener to
 * load data, and handing in new data asks it to scroll. Row clicks record the new selection and
 * forward it to the listener, except for one blocked title and a repeat of the current selection.
 */
package cn.solnero.idphoto.ui.edit.specification;

import android.content.Context;
import android.view.View;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ListItemSpecificationBinding;
import cn.solnero.idphoto.model.idsize.IDSize;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class SpecificationAdapter extends BaseBindingAdapter<IDSize, ListItemSpecificationBinding> {
    private final Context mContext;
    /**
     * Tab type under which currentIndex was chosen; it pairs with currentIndex to identify the
     * selection.
     */
    private int firstIdSizeType = 1;
    /**
     * Tab type whose list is currently displayed.
     */
    private int idSizeType = 1;
    /**
     * -1 matches no position, so no row is highlighted until an index is set.
     */
    private int currentIndex = -1;
    private OnClickListener mOnClickListener;

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setFirstIdSizeType(int firstIdSizeType) {
        this.firstIdSizeType = firstIdSizeType;
    }

    /**
     * Does not rebind rows itself; the listener's getData starts a load whose result comes back
     * through setNewData.
     */
    public void setIdSizeType(int idSizeType) {
        this.idSizeType = idSizeType;
        if (mOnClickListener != null) {
            mOnClickListener.getData(idSizeType);
        }
    }

    /**
     * Passes the selection's tab type, not the shown one, so the listener can tell whether the new
     * list holds the selection.
     */
    public void setNewData(List<IDSize> data) {
        setData(data);
        if (mOnClickListener != null) {
            mOnClickListener.setScrollPosition(firstIdSizeType);
        }
    }

    public SpecificationAdapter(Context context, OnClickListener onClickListener) {
        mContext = context;
        mOnClickListener = onClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_specification;
    }

    @Override
    public void bind(ListItemSpecificationBinding binding, final IDSize idSize, final int position) {


        // Example: position 3 picked under type 2, then type 1 shown; 1 ≠ 2, so every row,
        // including position 3, is drawn unselected.
        if (firstIdSizeType == idSizeType) {
            if (currentIndex == position) {
                binding.rlRoot.setSelected(true);
                binding.title.setTextColor(mContext.getResources().getColor(R.color.white));
                binding.size.setTextColor(mContext.getResources().getColor(R.color.white));
                binding.tvRemark.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                binding.rlRoot.setSelected(false);
                binding.title.setTextColor(mContext.getResources().getColor(R.color.black));
                binding.size.setTextColor(mContext.getResources().getColor(R.color.black));
                binding.tvRemark.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        } else {
            binding.rlRoot.setSelected(false);
            binding.title.setTextColor(mContext.getResources().getColor(R.color.black));
            binding.size.setTextColor(mContext.getResources().getColor(R.color.black));
            binding.tvRemark.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        binding.title.setText(idSize.getTitle());
        binding.size.setText(idSize.getPixel());
        binding.tvRemark.setText(idSize.getRemarks());

        // Blank or whitespace-only remarks collapse the remark view; getRemarks() must not return
        // null here.
        binding.tvRemark.setVisibility(idSize.getRemarks().trim().equals("") ? View.GONE : View.VISIBLE);


        binding.rlRoot.setTag(position);

        binding.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This title is refused with a toast; the selection and listener are left
                // untouched.
                if (idSize.getTitle().equals("结婚证")) {
                    ToastUtil.show(" 暂不支持切换结婚照");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                //同一个位置不必频繁点击
                if (firstIdSizeType == idSizeType && currentIndex == position) {
                } else {
                    // Fields change before the listener runs because the listener's
                    // notifyDataSetChanged rebinds rows using them.
                    firstIdSizeType = idSizeType;
                    currentIndex = position;
                    if (mOnClickListener != null) {
                        mOnClickListener.onViewClick(view, position);

                    }
                }
                // Click tracking runs on both the blocked and the normal path.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }


    /**
     * Callbacks the adapter needs from its host: handle a selection, load a type's list, and
     * scroll after new data.
     */
    public interface OnClickListener {

        void onViewClick(View view, int position);

        void getData(int type);

        void setScrollPosition(int type);


    }
}

package cn.solnero.idphoto.base.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.solnero.idphoto.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows take their layout from the view type (getItemViewType, 0 unless a
 * subclass overrides it). getData() is the live list the rows are read from.
 */
public abstract class BaseMultipleBindingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> mData = new ArrayList<>();

    public abstract int getLayoutId(int viewType);

    public abstract void bind(ViewDataBinding binding, T item, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false);
        return new BaseBindingAdapter.BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewDataBinding binding = ((BaseBindingAdapter.BindingViewHolder<?>) holder).binding;
        bind(binding, mData.get(position), position);
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public void add(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * The watermark is kept for non-VIP users; INVISIBLE keeps its space for VIP users.
     */
    protected void changeMarkView(ImageView mark) {
        if (mark == null) {
            return;
        }
        mark.setVisibility(UserManager.INSTANCE.isVip() ? View.INVISIBLE : View.VISIBLE);
    }
}

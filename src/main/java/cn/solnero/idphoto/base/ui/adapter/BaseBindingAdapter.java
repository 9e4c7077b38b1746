/*
 * Base RecyclerView adapter that inflates every row from one data-binding layout and fills it
 * through the subclass's bind(). The adapter reads rows from one item list; each mutator changes
 * that list and sends the matching change notice. A row click reads the row's position again when
 * the click happens and passes that position and item to an optional listener.
 */
package cn.solnero.idphoto.base.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List adapter with one row layout. Each row is bound through bind(); a click on a row goes to the
 * OnItemClickListener with the row's position and item.
 */
public abstract class BaseBindingAdapter<T, VB extends ViewDataBinding> extends RecyclerView.Adapter<BaseBindingAdapter.BindingViewHolder<VB>> {

    /**
     * setData stores the caller's list itself, so add, addAll and clear then change that list.
     */
    private List<T> mData = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public abstract int getLayoutId();

    public abstract void bind(VB binding, T item, int position);

    @NonNull
    @Override
    public BindingViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VB binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<VB> holder, int position) {
        T item = mData.get(position);
        bind(holder.binding, item, position);
        // Binds now rather than on the next frame, so the row is measured with its final content.
        holder.binding.executePendingBindings();
        // Set again on each bind; the position is read when the click happens, because inserts or
        // removals since binding can shift it.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed, so the click is ignored.
                if (pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(pos, mData.get(pos), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // Null becomes an empty list, so getItemCount and the mutators never see null.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addAll(T[] data) {
        addAll(Arrays.asList(data));
    }

    public void add(T item) {
        mData.add(item);
        // The new item sits at the last index, e.g. index 2 once the list holds 3 items.
        notifyItemInserted(mData.size() - 1);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item, View sharedImageView);
    }

    public static class BindingViewHolder<VB extends ViewDataBinding> extends RecyclerView.ViewHolder {
        /**
         * Package-private so that BaseMultipleBindingAdapter can read the binding too.
         */
        final VB binding;

        BindingViewHolder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

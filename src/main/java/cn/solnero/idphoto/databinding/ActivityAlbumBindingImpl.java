/*
 * Connects AlbumViewModel's click commands to six views of the album layout. Construction resolves
 * a thirteen-slot view array, passes nine views to the parent and keeps the root plus three more
 * views itself. It then clears their tags and schedules a first pass. setViewModel, or setVariable
 * with id 4, stores the model and sets dirty bit 0x1, while invalidateAll sets 0x2.
 * executeBindings runs its work when either bit is set: it reads the six commands from the model,
 * or leaves them null when there is no model, and hands each command with its view to
 * ViewAdapter.onClickCommand.
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public class ActivityAlbumBindingImpl extends ActivityAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views with an id and no click binding are listed, at slots 7 to 12. Slots 1 to 6
        // hold the views that take click bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 7);
        sViewsWithIds.put(R.id.tv_current, 8);
        sViewsWithIds.put(R.id.tv_count, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
        sViewsWithIds.put(R.id.print_button, 11);
        sViewsWithIds.put(R.id.rl_empty, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, six click-bound views and the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order. For example, btnEdit gets bindings[6], ivLeft
        // 2 and ivRight 3, while tvCurrent gets bindings[8] from tv_current's entry.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Views that carry a binding also need their tag cleared. mboundView1, ivLeft, ivRight,
        // mboundView4, mboundView5 and btnEdit are each reset in turn.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.btnEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a rebind with no change of variable. It still falls inside the 0x3
                // mask, so the click commands are applied again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this binding has no such variable.
        if (4 == variableId) {
            setViewModel((cn.solnero.idphoto.ui.album.AlbumViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.solnero.idphoto.ui.album.AlbumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // ORing keeps a pending 0x2 from invalidateAll. Both bits are cleared together in
        // executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 4 are notified first, and then requestRebind asks for a pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are read and cleared under the lock, a setViewModel that arrives
            // during the pass sets its bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so every command in this pass comes from the same
        // model even if the field changes meanwhile.
        cn.solnero.idphoto.ui.album.AlbumViewModel viewModel = mViewModel;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelDelete = null;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelEdit = null;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelExport = null;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelMore = null;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelNext = null;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelPre = null;

        // 0x3 covers both the model bit and the rebind bit, so a new model or invalidateAll both
        // get through. With flags at 0, nothing is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves all six commands null, and those nulls are what the click
                // adapter receives below.
                if (viewModel != null) {
                    // read viewModel.delete
                    viewModelDelete = viewModel.delete;
                    // read viewModel.edit
                    viewModelEdit = viewModel.edit;
                    // read viewModel.export
                    viewModelExport = viewModel.export;
                    // read viewModel.more
                    viewModelMore = viewModel.more;
                    // read viewModel.next
                    viewModelNext = viewModel.next;
                    // read viewModel.pre
                    viewModelPre = viewModel.pre;
                }
        }
        // The same mask guards the writes, so views are touched only when the commands above were
        // refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 takes more, ivLeft pre, ivRight next, mboundView4 delete, mboundView5
            // export and btnEdit edit. Every call passes false and 0 as its last two arguments.
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelMore, false, 0);
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivLeft, viewModelPre, false, 0);
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivRight, viewModelNext, false, 0);
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelDelete, false, 0);
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelExport, false, 0);
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnEdit, viewModelEdit, false, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

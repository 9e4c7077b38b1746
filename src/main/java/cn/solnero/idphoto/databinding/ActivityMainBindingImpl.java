/*
 * Binds the main screen's layout to a MainViewModel but binds no expressions to it. The static id
 * table gives 18 view ids slots 1 to 18, mapBindings fills a 19-slot array from the root view, and
 * the private constructor passes those slots to the superclass as typed views while keeping slot 0
 * as the RelativeLayout root. The view model is only stored, and executeBindings just clears
 * mDirtyFlags, so no view is ever written. invalidateAll sets a flag and requests a rebind, and
 * hasPendingBindings reports true until executeBindings has cleared it.
 */
package cn.solnero.idphoto.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.MainViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here is the array index that the private constructor reads, so adding a
        // view means adding an entry, raising the count passed to mapBindings and adding a
        // matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.linearlayout_container1, 3);
        sViewsWithIds.put(R.id.iv_ico1, 4);
        sViewsWithIds.put(R.id.tv_name1, 5);
        sViewsWithIds.put(R.id.linearlayout_container2, 6);
        sViewsWithIds.put(R.id.iv_ico2, 7);
        sViewsWithIds.put(R.id.tv_name2, 8);
        sViewsWithIds.put(R.id.btn_main_camera, 9);
        sViewsWithIds.put(R.id.linearlayout_container3, 10);
        sViewsWithIds.put(R.id.iv_ico3, 11);
        sViewsWithIds.put(R.id.tv_name3, 12);
        sViewsWithIds.put(R.id.linearlayout_container4, 13);
        sViewsWithIds.put(R.id.ll_my, 14);
        sViewsWithIds.put(R.id.iv_ico4, 15);
        sViewsWithIds.put(R.id.tv_name4, 16);
        sViewsWithIds.put(R.id.space, 17);
        sViewsWithIds.put(R.id.iv_red_dot, 18);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is slot 0 for the root plus the 18 slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which matches
        // onFieldChange always returning false. The casts must follow the order of the superclass
        // constructor's parameters, so bindings[9] (btn_main_camera) comes first as the ImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.Space) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures a binding pass is scheduled for the freshly created binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets, replacing the all-ones start value.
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
        // 4 is the viewModel binding id, as stated in ActivityPreviewNewBindingImpl; any other id
        // returns false to tell the caller the variable is not part of this layout.
        if (4 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        // Unlike the preview binding, this sets no dirty bit and requests no rebind, because
        // nothing reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the flags, which makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones until the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

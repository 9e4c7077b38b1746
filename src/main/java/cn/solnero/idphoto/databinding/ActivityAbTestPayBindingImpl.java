/*
 * Concrete binding for activity_ab_test_pay. mapBindings fills a 25-slot array, with the root at
 * slot 0 and each id-bearing view at the index set in sViewsWithIds, and the private constructor
 * passes those slots to the base class in field order. The layout has no variables and no observed
 * fields, so a rebind only clears the dirty flags.
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public class ActivityAbTestPayBindingImpl extends ActivityAbTestPayBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is left for the root view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_vip_limit, 1);
    sViewsWithIds.put(R.id.iv_icon, 2);
    sViewsWithIds.put(R.id.ivPayMark, 3);
    sViewsWithIds.put(R.id.rv_msg, 4);
    sViewsWithIds.put(R.id.rb_select_jpg, 5);
    sViewsWithIds.put(R.id.rb_select_png, 6);
    sViewsWithIds.put(R.id.cb_compress, 7);
    sViewsWithIds.put(R.id.ll_com_layout, 8);
    sViewsWithIds.put(R.id.et_max_size, 9);
    sViewsWithIds.put(R.id.cb_beauty_dress, 10);
    sViewsWithIds.put(R.id.tv_bd_price, 11);
    sViewsWithIds.put(R.id.cb_multi_bg, 12);
    sViewsWithIds.put(R.id.tv_multi_price, 13);
    sViewsWithIds.put(R.id.rv_bg_color, 14);
    sViewsWithIds.put(R.id.tv_total_price, 15);
    sViewsWithIds.put(R.id.rg_pay_way, 16);
    sViewsWithIds.put(R.id.ll_wx, 17);
    sViewsWithIds.put(R.id.btn_wx, 18);
    sViewsWithIds.put(R.id.iv_wx, 19);
    sViewsWithIds.put(R.id.ll_ali, 20);
    sViewsWithIds.put(R.id.btn_zfb, 21);
    sViewsWithIds.put(R.id.iv_ali, 22);
    sViewsWithIds.put(R.id.btn_confirm, 23);
    sViewsWithIds.put(R.id.progress_bar, 24);
  }

  public ActivityAbTestPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 slots: the root plus the 24 ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private ActivityAbTestPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument picks its slot from the table; for example, btn_confirm maps to 23, so
    // bindings[23] becomes btnConfirm, the first argument.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[21]
      , (android.widget.CheckBox) bindings[10]
      , (android.widget.CheckBox) bindings[7]
      , (android.widget.CheckBox) bindings[12]
      , (android.widget.EditText) bindings[9]
      , (android.widget.ImageView) bindings[22]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[19]
      , (android.widget.LinearLayout) bindings[20]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[17]
      , (android.widget.ProgressBar) bindings[24]
      , (android.widget.RadioButton) bindings[5]
      , (android.widget.RadioButton) bindings[6]
      , (android.widget.LinearLayout) bindings[16]
      , (androidx.recyclerview.widget.RecyclerView) bindings[14]
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (android.widget.ScrollView) bindings[0]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[1]
      );
    // The root's tag is cleared first, then setRootTag stores this binding on the root so it can
    // later be found from the view.
    this.scrollView.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass as soon as the views are wired up.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 marks a pending full rebind; requestRebind then arranges for executeBindings to
        // run.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending work until executeBindings has cleared the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound here beyond clearing the flags, so hasPendingBindings turns false
      // afterward.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x1 before
   * any rebind runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

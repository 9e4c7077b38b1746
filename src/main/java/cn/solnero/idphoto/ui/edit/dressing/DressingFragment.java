/*
 * Hosts the clothes-change panel: two horizontal lists, men's and women's, switched by a tab bar,
 * plus a clear button. Clothes data comes from the EditFlow singleton, and picking an item is
 * forwarded to the OnFunctionListener, which must be set before any click; the fragment keeps at
 * most one of the two adapters holding a selection. When the page becomes visible after its view
 * exists, the adapters are rebuilt and the choice recorded in EditFlow is restored, or the clear
 * state is shown. The view model's clear command comes back through DressingNavigator.clear.
 */
package cn.solnero.idphoto.ui.edit.dressing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.FragmentDressingBinding;
import cn.solnero.idphoto.model.http.ClothesBean;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.utils.SystemUtils;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Description: 换装
 */
public class DressingFragment extends BaseFragment<FragmentDressingBinding,DressingViewModel> implements DressingNavigator {

    /**
     * True only between onViewCreated and onDestroyView, so setUserVisibleHint touches views only
     * while they exist.
     */
    private boolean isCreateView = false;

    private OnFunctionListener onFunctionListener;

    private ClothesAdapter menAdapter;

    private ClothesAdapter womenAdapter;

    public void setOnFunctionListener(OnFunctionListener onFunctionListener) {
        this.onFunctionListener = onFunctionListener;
    }

    public OnFunctionListener getOnFunctionListener(){
        return onFunctionListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dressing;
    }

    @Override
    protected int getBindingVariable() {
        return 4;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isCreateView = true;

        setListener();
        // Builds adapters now; setUserVisibleHint builds them again, replacing these instances,
        // each time the page becomes visible.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint() && isCreateView) {

            // Stops with an error toast when the clothes data is missing, its code is anything but
            // 10000, or either list is null; past this check initSecondaryEditorData can rely on
            // both adapters having been built.
            if (EditFlow.getInstance().getClothesBean() == null
                    || EditFlow.getInstance().getClothesBean().getCode() != 10000
                    || EditFlow.getInstance().getClothesBean().getMan() == null
                    || EditFlow.getInstance().getClothesBean().getWomen() == null) {
                ToastUtil.show(getString(R.string.string_changeclothes_error));
                return;
            }

            //初始化适配器数据
            initData();

            //初始化穿插数据
            initSecondaryEditorData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreateView = false;
    }

    public void initData() {
        //默认，加载UI
        initRecyclerView();

        //初始化
        initViewModel();

    }

    /**
     * 设置监听
     */
    private void setListener(){
        getViewDataBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            /**
             * tab是选中时回调
             */
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the men's list; any other tab shows the women's list.
                if (tab.getPosition() == 0){
                    getViewDataBinding().recyclerMen.setVisibility(View.VISIBLE);
                    getViewDataBinding().recyclerWomen.setVisibility(View.GONE);
                }else {
                    getViewDataBinding().recyclerMen.setVisibility(View.GONE);
                    getViewDataBinding().recyclerWomen.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
            }

            /**
             * tab未被选中时回调
             */
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            /**
             * tab处于已选中状态的时候如果再次点击触发次回调
             */
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initRecyclerView() {
        // Without data both lists stay unset and the adapter fields keep their earlier values,
        // which start as null.
        if (EditFlow.getInstance().getClothesBean() == null
                || EditFlow.getInstance().getClothesBean().getMan() == null
                || EditFlow.getInstance().getClothesBean().getWomen() == null) {
            return;
        }

        //男生
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        menAdapter = new ClothesAdapter(ClothesAdapter.MEN);
        getViewDataBinding().recyclerMen.setLayoutManager(linearLayoutManager);
        getViewDataBinding().recyclerMen.setAdapter(menAdapter);

        //女生
        LinearLayoutManager linearLayoutManagerW = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        womenAdapter = new ClothesAdapter(ClothesAdapter.WOMEN);
        getViewDataBinding().recyclerWomen.setLayoutManager(linearLayoutManagerW);
        getViewDataBinding().recyclerWomen.setAdapter(womenAdapter);

        //Item的点击事件
        menAdapter.setClothesClickListener(view -> {
            if (SystemUtils.isFastClickQuick()) {
                int index = (int) view.getTag();
                onFunctionListener.onSelectClothes(getViewDataBinding().clearFramelayout,menAdapter,menAdapter.getItem(index),index);

                //复选处理（男生和女生的复选）
                if (womenAdapter.getCurrentIndex() != -1) {
                    getViewDataBinding().clearFramelayout.setSelected(false);
                    getViewDataBinding().imageViewDefult.setImageResource(R.mipmap.icon_defult);
                    womenAdapter.setCurrentIndex(-1);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Mirrors the men's listener but only resets the men's selection; it does not change the
        // clear button's look here.
        womenAdapter.setClothesClickListener(view -> {
            if (SystemUtils.isFastClickQuick()) {
                int index = (int) view.getTag();
                onFunctionListener.onSelectClothes(getViewDataBinding().clearFramelayout,womenAdapter,womenAdapter.getItem(index),index);
                //复选处理（男生和女生的复选）
                if (menAdapter.getCurrentIndex() != -1) {
                    menAdapter.setCurrentIndex(-1);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    /**
     * 初始化
     */
    private void initViewModel() {
        getViewModel().setNavigator(this);
    }

    /**
     * 初始化二次编辑的数据
     */
    private void initSecondaryEditorData() {

        // When EditFlow marks clothes as applied, the stored clothes id is searched by item name
        // in both lists and a men's match wins. Example: a match at men's index 3 selects tab 0,
        // highlights item 3 and scrolls to it, and the women's index is ignored.
        if (EditFlow.getInstance().isDressing()) {

            getViewDataBinding().clearFramelayout.setSelected(false);
            getViewDataBinding().imageViewDefult.setImageResource(R.mipmap.icon_defult);

            int index0 = getIndex(EditFlow.getInstance().getClothesBean().getMan(), EditFlow.getInstance().getApiclothesId());
            int index1 = getIndex(EditFlow.getInstance().getClothesBean().getWomen(), EditFlow.getInstance().getApiclothesId());
            if (index0 != -1) {
                //男生
                getViewDataBinding().tabLayout.getTabAt(0).select();
                menAdapter.setCurrentIndex(index0);
                getViewDataBinding().recyclerMen.smoothScrollToPosition(index0);

            } else if (index1 != -1) {
                //女生
                getViewDataBinding().tabLayout.getTabAt(1).select();
                womenAdapter.setCurrentIndex(index1);
                getViewDataBinding().recyclerWomen.smoothScrollToPosition(index1);
            }
        } else {
            //无选择
            menAdapter.setCurrentIndex(-1);
            womenAdapter.setCurrentIndex(-1);

            getViewDataBinding().clearFramelayout.setSelected(true);
            getViewDataBinding().imageViewDefult.setImageResource(R.mipmap.icon_disappearlight);
        }
    }

    /**
     * 获取选中时的下标
     *
     * @param list     集合
     * @param clothsId 当前选中
     */
    private int getIndex(List<ClothesBean.ManBean> list, String clothsId) {
        // Returns the first item whose name equals clothsId, or -1; TextUtils.equals treats two
        // nulls as equal.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getName(), clothsId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void clear() {
        onFunctionListener.onClearClothes();
        if (menAdapter != null) {
            menAdapter.setCurrentIndex(-1);
        }
        if (womenAdapter != null) {
            womenAdapter.setCurrentIndex(-1);
        }
        getViewDataBinding().clearFramelayout.setSelected(true);
        getViewDataBinding().imageViewDefult.setImageResource(R.mipmap.icon_disappearlight);
    }

    public interface OnFunctionListener {

        /**
         * Receives the clear-button frame, the clicked adapter, the chosen item and its position.
         */
        void onSelectClothes(FrameLayout view, ClothesAdapter adapter, ClothesBean.ManBean manBean, int position);

        void onConfirm();

        void onCancel();

        void onClearClothes();
    }

}

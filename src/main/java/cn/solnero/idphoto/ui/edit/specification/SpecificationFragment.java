/*
 * Shows a tab row of size categories above a horizontal list of sizes and keeps both in step with
 * the EditFlow singleton. Selecting a tab maps it to a type from 1 to 5, stores it and passes it
 * to the adapter, whose getData callback starts a load in the view model. The loaded list reaches
 * the adapter through the LiveData observer, and setNewData then calls back to scroll. A row click
 * writes the chosen size, position, colour and type into EditFlow and asks EditActivity to change
 * the specification. The adapter must exist before the tab listener fires, which initRecycleView
 * ensures by building it before selecting a tab.
 */
package cn.solnero.idphoto.ui.edit.specification;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.FragmentSpecificationBinding;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.ui.edit.EditActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.utils.SystemUtils;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class SpecificationFragment extends BaseFragment<FragmentSpecificationBinding, SpecificationViewModel> {

    private SpecificationAdapter mSpecificationAdapter;
    /**
     * Type of the tab currently shown; stored into EditFlow on a click and compared in
     * setScrollPosition.
     */
    private int mSelectType = 1;

    public SpecificationFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabLayout();
        initRecycleView();
        initObserve();
    }



    private void initObserve() {
        // Bound to the view lifecycle; LiveData hands a late observer its latest value, so a load
        // started in initRecycleView is not lost.
        getViewModel().mIDSizes.observe(getViewLifecycleOwner(), new Observer<List<IDSize>>() {
            @Override
            public void onChanged(List<IDSize> sizeBeans) {
                mSpecificationAdapter.setNewData(sizeBeans);
            }
        });
    }

    private void initTabLayout() {
        getViewDataBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();

                // Tab positions 0–3 map to types 1–4, and any other position maps to type 5.
                if (pos == 0) {
                    mSelectType = 1;
                    mSpecificationAdapter.setIdSizeType(1);
                } else if (pos == 1) {
                    mSelectType = 2;
                    mSpecificationAdapter.setIdSizeType(2);
                } else if (pos == 2) {
                    mSelectType = 3;
                    mSpecificationAdapter.setIdSizeType(3);
                } else if (pos == 3) {
                    mSelectType = 4;
                    mSpecificationAdapter.setIdSizeType(4);
                } else {
                    mSelectType = 5;
                    mSpecificationAdapter.setIdSizeType(5);
                }

                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRecycleView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL
                , false);

        mSpecificationAdapter = new SpecificationAdapter(getActivity(), new SpecificationAdapter.OnClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // Handles the click only when SystemUtils.isFastClickQuick() returns true.
                if (SystemUtils.isFastClickQuick()) {
                    // The position indexes the list the adapter currently holds.
                    IDSize bean = mSpecificationAdapter.getData().get(position);
                    if (EditFlow.getInstance().isReady(bean)) {
                        EditFlow.getInstance().setIdSize(bean);

                        EditFlow.getInstance().setCurrentPosition(position);

                        // Uses the "蓝" colour when the size lists it, otherwise the first colour
                        // listed.
                        if (bean.getBgcolor().contains("蓝")) {
                            EditFlow.getInstance().setCurrentColor("蓝");
                        } else {
                            EditFlow.getInstance().setCurrentColor(bean.getBgcolor().get(0));
                        }

                        // Saves the shown tab's type, the same value the adapter just stored as
                        // the selection's type.
                        EditFlow.getInstance().setType(mSelectType);

                        ((EditActivity) getActivity()).changeSpecification();

                        // Rebinding every row clears the old highlight and draws the new one from
                        // the adapter's updated fields.
                        mSpecificationAdapter.notifyDataSetChanged();

                    } else {
                        ToastUtil.show(getString(R.string.string_editactivty_toast));

                    }
                }

            }

            @Override
            public void getData(int type) {

                // Type 1 has its own hot-size loader; every other type is fetched by its tab
                // number.
                if (type == 1) {

                    getViewModel().getHotSize();
                } else {
                    getViewModel().getSizeByTab(type);
                }

            }

            @Override
            public void setScrollPosition(int type) {

                /**
                 * 点击后的位置信息 type = tab类型
                 */
                if (mSelectType == type) {
                    // Example: selection at position 7 under type 3; showing type 3 scrolls to 7,
                    // while showing type 2 scrolls to 0.
                    getViewDataBinding().recyclerview.smoothScrollToPosition(EditFlow.getInstance().getCurrentPosition());
                } else {
                    getViewDataBinding().recyclerview.smoothScrollToPosition(0);
                }

            }
        });
        // Seeds the adapter with the saved selection before it is attached, so the first bind
        // already highlights it.
        mSpecificationAdapter.setCurrentIndex(EditFlow.getInstance().getCurrentPosition());
        mSpecificationAdapter.setFirstIdSizeType(EditFlow.getInstance().getType());
        // Starts the first load directly, because selecting a tab that is already selected goes to
        // onTabReselected, which does nothing.
        mSpecificationAdapter.setIdSizeType(EditFlow.getInstance().getType());
        mSelectType = EditFlow.getInstance().getType();

        getViewDataBinding().recyclerview.setLayoutManager(layoutManager);
        getViewDataBinding().recyclerview.setAdapter(mSpecificationAdapter);

        // Picks the tab for the stored type; any type outside 1–4 selects the fifth tab, matching
        // the else branch in onTabSelected.
        switch (EditFlow.getInstance().getType()) {
            case 1:
                getViewDataBinding().tabLayout.getTabAt(0).select();
                break;
            case 2:
                getViewDataBinding().tabLayout.getTabAt(1).select();

                break;
            case 3:
                getViewDataBinding().tabLayout.getTabAt(2).select();

                break;
            case 4:
                getViewDataBinding().tabLayout.getTabAt(3).select();
                break;

            default:
                getViewDataBinding().tabLayout.getTabAt(4).select();

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_specification;
    }
}

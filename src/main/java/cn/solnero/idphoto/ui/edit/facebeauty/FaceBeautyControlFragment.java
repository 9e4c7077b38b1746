/*
 * Lets the user tune five face-beauty levels with one seek bar, the tab choosing which level. Tab
 * selection writes the index into the view model's selectIndex LiveData, and its observer loads
 * the matching cached level into the seek bar as a percentage and sets the label. A user drag
 * turns the progress back into a level, stores it both in a field and in the BeautyParams
 * singleton, and reports it to the OnBeautyFunctionListener with the tab index as type. Indexes
 * outside 0 to 4 change nothing.
 */
package cn.solnero.idphoto.ui.edit.facebeauty;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.databinding.FragmentFacabeautyBinding;
import cn.solnero.idphoto.model.facebeauty.BeautyParams;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * FileName: FaceBeautyControlFragment
 * Profile: 美颜特效和微整形的控件
 */
public class FaceBeautyControlFragment extends BaseFragment<FragmentFacabeautyBinding, FaceBeautyControlViewModel> {

    private OnBeautyFunctionListener mOnFunctionListener;

    /**
     * 当前选中Tab的位置
     */
    private int mPosition;

    /**
     * Each level is copied from BeautyParams when the fragment is created and then kept as a local
     * cache; the observer reads only these fields, so a level changed in BeautyParams elsewhere is
     * not shown unless it is also written here.
     */
    private float mBlurLevel = BeautyParams.getInstance().getBlurLevel();
    private float mColorLevel = BeautyParams.getInstance().getColorLevel();
    private float mBeautyRed = BeautyParams.getInstance().getBeautyRed();
    private float mBeautyEye = BeautyParams.getInstance().getBeautyEye();
    private float mCheekThinning = BeautyParams.getInstance().getCheekThinning();

    public void setOnFunctionListener(OnBeautyFunctionListener listener) {
        this.mOnFunctionListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_facabeauty;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * 初始化选项卡
     */
    private void initView() {
        getViewDataBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPosition = tab.getPosition();
                getViewModel().selectIndex.setValue(mPosition);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The observer is tied to the view lifecycle, so it stops with the view. Levels are scaled
        // by 100 and truncated; example: 0.357 becomes progress 35.
        getViewModel().selectIndex.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    switch (integer) {
                        case 0: //美肤
                            getViewDataBinding().seekBar.setProgress((int) (mBlurLevel * 100));
                            getViewDataBinding().descriptionTextview.setText(R.string.beauty_skin);
                            break;
                        case 1: //美白
                            getViewDataBinding().seekBar.setProgress((int) (mColorLevel * 100));
                            getViewDataBinding().descriptionTextview.setText(R.string.beauty_white);
                            break;
                        case 2: //唇色
                            getViewDataBinding().seekBar.setProgress((int) (mBeautyRed * 100));
                            getViewDataBinding().descriptionTextview.setText(R.string.beauty_red);
                            break;
                        case 3: //美眼
                            getViewDataBinding().seekBar.setProgress((int) (mBeautyEye * 100));
                            getViewDataBinding().descriptionTextview.setText(R.string.beauty_eye);
                            break;
                        case 4: //瘦脸
                            getViewDataBinding().seekBar.setProgress((int) (mCheekThinning * 100));
                            getViewDataBinding().descriptionTextview.setText(R.string.thin_face);
                            break;
                    }
                }
            }
        });
        // Posted after the observer is registered so the bar and label start on the first level;
        // the seek bar listener is attached afterwards.
        getViewModel().selectIndex.setValue(0);
        getViewDataBinding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by the observer does not come from the user and is ignored, so
                // showing a level never writes it back.
                if (!fromUser) {
                    return;
                }
                // Example: progress 42 becomes level 0.42, stored before the listener is notified
                // so both see the same value.
                setValue(progress * 1.0f / 100);
                onChangeFaceBeautyLevel();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * 根据当前 Tab 确定对应的值
     */
    private void setValue(float value) {
        // Does nothing until a tab index has been posted.
        if (getViewModel() == null || getViewModel().selectIndex.getValue() == null) {
            return;
        }
        // Each case updates the cached field and BeautyParams together so the two stay equal.
        int index = getViewModel().selectIndex.getValue();
        switch (index) {
            case 0:
                mBlurLevel = value;
                BeautyParams.getInstance().setBlurLevel(value);
                break;
            case 1:
                mColorLevel = value;
                BeautyParams.getInstance().setColorLevel(value);
                break;
            case 2:
                mBeautyRed = value;
                BeautyParams.getInstance().setBeautyRed(value);
                break;
            case 3:
                mBeautyEye = value;
                BeautyParams.getInstance().setBeautyEye(value);
                break;
            case 4:
                mCheekThinning = value;
                BeautyParams.getInstance().setCheekThinning(value);
                break;
        }
    }

    /**
     * 拖动 SeekBar 时回调对应功能值
     */
    private void onChangeFaceBeautyLevel() {
        // Sends the cached level of the current tab; with no listener set, the change is only
        // stored.
        if (getViewModel() == null || getViewModel().selectIndex.getValue() == null) {
            return;
        }
        int index = getViewModel().selectIndex.getValue();
        switch (index) {
            case 0:
                if (mOnFunctionListener != null) {
                    mOnFunctionListener.onBeautyChange(0, mBlurLevel);
                }
                break;
            case 1:
                if (mOnFunctionListener != null) {
                    mOnFunctionListener.onBeautyChange(1, mColorLevel);
                }
                break;
            case 2:
                if (mOnFunctionListener != null) {
                    mOnFunctionListener.onBeautyChange(2, mBeautyRed);
                }
                break;
            case 3:
                if (mOnFunctionListener != null) {
                    mOnFunctionListener.onBeautyChange(3, mBeautyEye);
                }
                break;
            case 4:
                if (mOnFunctionListener != null) {
                    mOnFunctionListener.onBeautyChange(4, mCheekThinning);
                }
                break;
        }
    }

    /**
     * Updates only the cached eye and face-thinning levels, not BeautyParams, then reposts the
     * last selected tab (0 until a tab is picked) so the bar shows the new value if that tab is 3
     * or 4. The view model must already exist.
     */
    public void setEyeAndFaceProgress(float eyeProgress, float faceProgress) {
        mBeautyEye = eyeProgress;
        mCheekThinning = faceProgress;
        getViewModel().selectIndex.setValue(mPosition);
    }

    public interface OnBeautyFunctionListener {
        /**
         * type is the tab index 0 to 4 and value is the seek bar progress divided by 100.
         */
        void onBeautyChange(int type, float value);
    }

}

/*
 * Shows a row of background swatches for the photo editor, limited to the labels allowed by the
 * current size spec, and reports the user's choice to a listener. The selected swatch is kept as
 * an integer index in the view model's LiveData. Clicks and the current colour from EditFlow both
 * write that index, and one observer reacts by shrinking the old swatch, enlarging the new one
 * and, once the user has clicked, passing the matching label to the listener. The allowed list
 * comes from the arguments or from EditFlow, and is reloaded whenever the fragment becomes
 * visible.
 */
package cn.solnero.idphoto.ui.edit.background;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.databinding.FragmentChoseBackgrdoundBinding;
import cn.solnero.idphoto.ui.edit.EditFlow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class EditBackgroundMenu extends BaseFragment<FragmentChoseBackgrdoundBinding, EditBackgroundViewModel>
        implements View.OnClickListener {

    /**
     * Bundle key under which newInstance(ArrayList) stores the allowed labels and onCreate reads
     * them back.
     */
    private static final String TAG_BGS = "tag_bgs";
    private BackgroundSelectedListener mBackgroundSelectedListener;
    /**
     * Labels of the backgrounds this spec allows; it becomes null if the arguments or EditFlow
     * supply none, which onViewCreated checks for.
     */
    private ArrayList<String> mBgs = new ArrayList<>();
    /**
     * Swatch currently enlarged, kept so the observer can shrink it before enlarging the next one;
     * null until the first index arrives.
     */
    private ImageView lastColor;
    /**
     * Stays false until the first swatch click, so selections set from EditFlow's current colour
     * resize swatches without calling the listener; nothing in this class sets it back to false.
     */
    public Boolean isChangeBackground = false;

    public void setBackgroundSelectedListener(BackgroundSelectedListener mBackgroundSelectedListener) {
        this.mBackgroundSelectedListener = mBackgroundSelectedListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only on becoming visible: refresh the allowed list from EditFlow, and rebuild the
        // swatches only if the view exists, since the bindings can't be used otherwise.
        if (getUserVisibleHint()) {
            mBgs = EditFlow.getInstance().getIdSize().getBgcolor();
            if (isCreateView)
                initDataChangeSpecification();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mBgs = getArguments().getStringArrayList(TAG_BGS);
        } else {
            // Any exception from EditFlow leaves the list holding just the single default label,
            // which initData maps to ivWhite.
            try {
                mBgs = EditFlow.getInstance().getIdSize().getBgcolor();
            } catch (Exception e) {
                mBgs.add("白");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chose_backgrdound;
    }

    /**
     * True only between an onViewCreated that found labels and the next onDestroyView; it keeps
     * initDataChangeSpecification from running without bindings.
     */
    private boolean isCreateView = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no labels nothing is set up: no swatches, no observer, no click listeners, and
        // isCreateView stays false.
        if (mBgs == null || mBgs.size() == 0) return;
        isCreateView = true;
        initData();
    }

    /**
     * Time in ms of the last accepted click; 0 means no click yet, so the first click is never
     * debounced.
     */
    private long lastTime;

    private void initData() {

        // Each label in the list shows its swatch, and labels with no case are ignored. Both
        // gradient-blue spellings show the same view.
        for (String bg : mBgs)
            switch (bg) {
                case "蓝":
                    getViewDataBinding().ivBlue.setVisibility(View.VISIBLE);
                    break;
                case "红":
                    getViewDataBinding().ivRed.setVisibility(View.VISIBLE);
                    break;
                case "蓝色渐变":
                case "渐变蓝":
                    getViewDataBinding().ivBlueGradual.setVisibility(View.VISIBLE);

                    break;

                case "红色渐变":
                    getViewDataBinding().ivRedGradual.setVisibility(View.VISIBLE);
                    break;

                case "灰色渐变":
                    getViewDataBinding().ivGrayGradual.setVisibility(View.VISIBLE);
                    break;

                case "白":
                    getViewDataBinding().ivWhite.setVisibility(View.VISIBLE);
                    break;

            }

        // Registered before the index is first set, so the initial selection also goes through it.
        // Index mapping: 1 blue, 2 red, 3 blue gradual, 4 red gradual, 5 gray gradual, and 0 or
        // any other value white.
        getViewModel().currentIndex.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                if (lastColor != null) {
                    setButtonSelected(lastColor, false);
                }
                switch (index) {
                    case 1:

                        lastColor = getViewDataBinding().ivBlue;
                        if (mBackgroundSelectedListener != null && isChangeBackground)
                            mBackgroundSelectedListener.onBackgroundSelected("蓝");
                        break;
                    case 2:
                        lastColor = getViewDataBinding().ivRed;
                        if (mBackgroundSelectedListener != null && isChangeBackground)
                            mBackgroundSelectedListener.onBackgroundSelected("红");

                        break;
                    case 3:
                        lastColor = getViewDataBinding().ivBlueGradual;
                        if (mBackgroundSelectedListener != null && isChangeBackground)
                            mBackgroundSelectedListener.onBackgroundSelected("蓝色渐变");

                        break;

                    case 4:
                        lastColor = getViewDataBinding().ivRedGradual;
                        if (mBackgroundSelectedListener != null && isChangeBackground)
                            mBackgroundSelectedListener.onBackgroundSelected("红色渐变");
                        break;

                    case 5:
                        lastColor = getViewDataBinding().ivGrayGradual;
                        if (mBackgroundSelectedListener != null && isChangeBackground)
                            mBackgroundSelectedListener.onBackgroundSelected("灰色渐变");
                        break;
                    default:
                        lastColor = getViewDataBinding().ivWhite;
                        if (mBackgroundSelectedListener != null && isChangeBackground)
                            mBackgroundSelectedListener.onBackgroundSelected("白");

                        break;
                }
                setButtonSelected(lastColor, true);
            }
        });


        //判定背景颜色
        switch (EditFlow.getInstance().getCurrentColor()) {
            case "蓝":
                getViewModel().currentIndex.setValue(1);
                break;
            case "红":
                getViewModel().currentIndex.setValue(2);
                break;
            case "蓝色渐变":
            case "渐变蓝":
                getViewModel().currentIndex.setValue(3);
                break;
            case "红色渐变":
                getViewModel().currentIndex.setValue(4);
                break;
            case "灰色渐变":
                getViewModel().currentIndex.setValue(5);
                break;
            // An unknown current colour selects index 0, the same as the default label, so ivWhite
            // is enlarged even when it is hidden.
            case "白": {
                getViewModel().currentIndex.setValue(0);
                break;
            }
            default: {
                getViewModel().currentIndex.setValue(0);
                break;

            }

        }

        // Listeners are attached only here; initDataChangeSpecification relies on them and on the
        // observer staying registered for the view's lifetime.
        getViewDataBinding().ivWhite.setOnClickListener(this);
        getViewDataBinding().ivBlue.setOnClickListener(this);
        getViewDataBinding().ivRed.setOnClickListener(this);
        getViewDataBinding().ivBlueGradual.setOnClickListener(this);
        getViewDataBinding().ivRedGradual.setOnClickListener(this);
        getViewDataBinding().ivGrayGradual.setOnClickListener(this);


    }

    /**
     * Rebuilds the swatches for a new allowed list on an existing view. All six are hidden first
     * so swatches from the previous list don't stay visible, then the listed ones are shown and
     * the index is set again from EditFlow's current colour. If isChangeBackground is already
     * true, setting the index again also notifies the listener, because setValue dispatches even
     * when the value is unchanged.
     */
    private void initDataChangeSpecification() {
        getViewDataBinding().ivBlue.setVisibility(View.GONE);
        getViewDataBinding().ivRed.setVisibility(View.GONE);
        getViewDataBinding().ivBlueGradual.setVisibility(View.GONE);
        getViewDataBinding().ivRedGradual.setVisibility(View.GONE);
        getViewDataBinding().ivGrayGradual.setVisibility(View.GONE);
        getViewDataBinding().ivWhite.setVisibility(View.GONE);
        for (String bg : mBgs)
            switch (bg) {
                case "蓝":
                    getViewDataBinding().ivBlue.setVisibility(View.VISIBLE);
                    break;
                case "红":
                    getViewDataBinding().ivRed.setVisibility(View.VISIBLE);
                    break;
                case "蓝色渐变":
                case "渐变蓝":
                    getViewDataBinding().ivBlueGradual.setVisibility(View.VISIBLE);

                    break;

                case "红色渐变":
                    getViewDataBinding().ivRedGradual.setVisibility(View.VISIBLE);
                    break;

                case "灰色渐变":
                    getViewDataBinding().ivGrayGradual.setVisibility(View.VISIBLE);
                    break;

                case "白":
                    getViewDataBinding().ivWhite.setVisibility(View.VISIBLE);
                    break;

            }
        //判定背景颜色
        switch (EditFlow.getInstance().getCurrentColor()) {
            case "蓝":
                getViewModel().currentIndex.setValue(1);
                break;
            case "红":
                getViewModel().currentIndex.setValue(2);
                break;
            case "蓝色渐变":
            case "渐变蓝":
                getViewModel().currentIndex.setValue(3);
                break;
            case "红色渐变":
                getViewModel().currentIndex.setValue(4);
                break;
            case "灰色渐变":
                getViewModel().currentIndex.setValue(5);
                break;
            case "白": {
                getViewModel().currentIndex.setValue(0);
                break;
            }
            default: {
                getViewModel().currentIndex.setValue(0);
                break;

            }

        }


    }

    @Override
    public void onClick(View v) {

        long nowTime = System.currentTimeMillis();
        // Ignore clicks that come within 500 ms of the previous one
        if (lastTime != 0 && nowTime - lastTime < 500) {

            // A debounced click is still reported to the tracker before returning, so every click,
            // accepted or not, is tracked once.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only accepted clicks move the window, so fast repeated clicks are accepted about every
        // 500 ms. Example: clicks at 1000, 1300 and 1600 ms accept 1000 and 1600.
        lastTime = nowTime;

        switch (v.getId()) {

            //白底
            case R.id.iv_white:
                // Set before the index so that, when setValue dispatches to the observer, the
                // observer sees the flag and calls the listener.
                isChangeBackground = true;
                getViewModel().currentIndex.setValue(0);
                break;
            //蓝底
            case R.id.iv_blue:
                isChangeBackground = true;
                getViewModel().currentIndex.setValue(1);
                break;
            case R.id.iv_red:
                isChangeBackground = true;
                getViewModel().currentIndex.setValue(2);
                break;
            case R.id.iv_blue_gradual:
                isChangeBackground = true;
                getViewModel().currentIndex.setValue(3);
                break;
            case R.id.iv_red_gradual:
                isChangeBackground = true;
                getViewModel().currentIndex.setValue(4);
                break;
            case R.id.iv_gray_gradual:
                isChangeBackground = true;
                getViewModel().currentIndex.setValue(5);
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void setButtonSelected(ImageView iv, boolean isSelected) {
        // The cast requires the swatch's parent to be a LinearLayout. Only the height changes:
        // dp_70 when selected, dp_50 otherwise.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();

        // Returns before getResources when detached from an activity, since resources can't be
        // read then; the height is left as it was.
        if (getActivity() == null) return;
        if (isSelected) {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_70);

        } else {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_50);

        }
        iv.setLayoutParams(layoutParams);
    }

    /**
     * Callback for the host; this class only calls onBackgroundSelected, with the same label
     * strings that the allowed list uses.
     */
    public interface BackgroundSelectedListener {
        void onBackgroundSelected(String color);

        void onConfirm();

        void onCancel();
    }

    public EditBackgroundMenu() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that setUserVisibleHint won't touch the bindings of a destroyed view.
        isCreateView = false;
    }

    /**
     * Sets no arguments, so onCreate reads the allowed list from EditFlow.
     */
    public static EditBackgroundMenu newInstance() {
        return new EditBackgroundMenu();
    }

    /**
     * Passes a fixed allowed list that onCreate uses instead of EditFlow's; setUserVisibleHint can
     * still replace it once the fragment becomes visible.
     */
    public static EditBackgroundMenu newInstance(ArrayList<String> bgs) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(TAG_BGS, bgs);
        EditBackgroundMenu fragment = new EditBackgroundMenu();
        fragment.setArguments(bundle);
        return fragment;
    }
}

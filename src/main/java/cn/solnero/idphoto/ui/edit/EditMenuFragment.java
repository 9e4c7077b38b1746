/*
 * Shows the edit menu layout and forwards taps on its four entries to a MenuClickListener: beauty,
 * clothes, background and submit. After each click is dispatched, it reports the click to the
 * analytics auto-track helper. onClick calls the listener without a null check, so
 * setMenuClickListener has to be called before the user can tap.
 */
package cn.solnero.idphoto.ui.edit;

import android.os.Bundle;
import android.view.View;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.databinding.FragmentEditMenuBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class EditMenuFragment extends BaseFragment<FragmentEditMenuBinding, BaseViewModel> implements View.OnClickListener {

    private MenuClickListener mMenuClickListener;

    public void setMenuClickListener(MenuClickListener menuClickListener) {
        mMenuClickListener = menuClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment as the handler for all four views, so onClick has to tell them
        // apart by id.
        getViewDataBinding().llBeautyFace.setOnClickListener(this);
        getViewDataBinding().llChangeClothes.setOnClickListener(this);
        getViewDataBinding().llChangeBackground.setOnClickListener(this);
        getViewDataBinding().submitButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_menu;
    }


    @Override
    public void onClick(View v) {
        // Any other id does nothing, but it still reaches the tracking call below.
        switch (v.getId()) {
            case R.id.ll_change_clothes:
                mMenuClickListener.changeClothes();
                break;
            case R.id.ll_beauty_face:
                mMenuClickListener.beautyFace();
                break;
            case R.id.ll_change_background:
                mMenuClickListener.changeBackground();
                break;
            case R.id.submit_button:
                mMenuClickListener.submit();
                break;
            default:
                break;
        }
        // Runs for every click, after the listener call has returned.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Has one callback per menu entry, matching the four ids handled in onClick.
     */
    public interface MenuClickListener {
        void changeClothes();
        void beautyFace();
        void changeBackground();
        void submit();
    }
}

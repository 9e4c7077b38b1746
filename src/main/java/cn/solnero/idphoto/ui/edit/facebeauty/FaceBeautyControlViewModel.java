/*
 * Holds the selected tab index shared by the face-beauty tab bar, its observer and the seek bar
 * handlers; it stays null until first set.
 */
package cn.solnero.idphoto.ui.edit.facebeauty;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.BaseViewModel;

/**
 * FileName: FaceBeautyControlViewModel
 * Profile: 美颜特效和微整形控制的 View Model
 */
public class FaceBeautyControlViewModel extends BaseViewModel {

    MutableLiveData<Integer> selectIndex = new MutableLiveData<>();

    public FaceBeautyControlViewModel() {
    }
}

/*
 * Holds the selected swatch index (0–5) shared by EditBackgroundMenu's click handler and its
 * observer.
 */
package cn.solnero.idphoto.ui.edit.background;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.BaseViewModel;

public class EditBackgroundViewModel extends BaseViewModel {
    MutableLiveData<Integer> currentIndex = new MutableLiveData<>();

}

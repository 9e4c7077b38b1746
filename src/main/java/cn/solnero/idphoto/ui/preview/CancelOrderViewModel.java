/*
 * Empty view model for CancelOrderDialog that holds no state.
 */
package cn.solnero.idphoto.ui.preview;

import cn.solnero.idphoto.base.ui.BaseViewModel;

public class CancelOrderViewModel extends BaseViewModel<PreviewNavigator> {
    public CancelOrderViewModel() {
    }

}

/*
 * Exposes a clear command for the layout that calls the navigator's clear, so the fragment must
 * register itself as navigator before the command can run.
 */
package cn.solnero.idphoto.ui.edit.dressing;

import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.binding.command.BindingAction;
import cn.solnero.idphoto.base.ui.binding.command.BindingCommand;
import cn.solnero.idphoto.utils.OnClickUtil;

/**
 *Description: 换装的ViewModel
 */
public class DressingViewModel extends BaseViewModel<DressingNavigator> {

    public DressingViewModel() {

    }

    /*清除穿插*/
    public BindingCommand clear=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Taps that OnClickUtil rejects as too fast are dropped.
            if (OnClickUtil.isNotFastClick()) {
                getNavigator().clear();
            }
        }
    });

}

package cn.solnero.idphoto.base.ui.binding.command;

/**
 * The work a BindingCommand runs.
 */
public interface BindingAction {
    void call();
}

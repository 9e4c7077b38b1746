package cn.solnero.idphoto.base.ui.binding.command;

/**
 * A view model action that a layout binds to a view event, e.g. through ViewAdapter.onClickCommand.
 */
public class BindingCommand<T> {

    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}

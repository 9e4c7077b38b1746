/*
 * Empty navigator interface that parameterizes MainViewModel and MainFragmentViewModel.
 */
package cn.solnero.idphoto.ui;

public interface MainNavigator {
}

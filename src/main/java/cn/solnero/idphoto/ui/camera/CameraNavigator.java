/*
 * Actions the camera screen performs when its view model's bound commands fire.
 */
package cn.solnero.idphoto.ui.camera;

public interface CameraNavigator {

    void takePic();

    void switchC();

    void album();

    void switchF();

    void back();
}

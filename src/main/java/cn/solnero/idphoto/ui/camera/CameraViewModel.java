/*
 * Exposes the camera screen's buttons as BindingCommands, each forwarding to one method of the
 * CameraNavigator that the activity sets. Also saves a captured picture. savePic wraps
 * CompressorUtil.savePic in a Flowable, applies ThreadScheduler, and delivers either the saved
 * path or the error to the consumers it is given. The resulting subscription is added to the
 * composite disposable.
 */
package cn.solnero.idphoto.ui.camera;

import android.content.Context;

import cn.solnero.idphoto.base.rx.ThreadScheduler;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.binding.command.BindingAction;
import cn.solnero.idphoto.base.ui.binding.command.BindingCommand;
import cn.solnero.idphoto.utils.CompressorUtil;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

public class CameraViewModel extends BaseViewModel<CameraNavigator> {

    //拍照
    public BindingCommand takePic = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // getNavigator() must have been set through setNavigator before any command runs, as
            // CameraActivity does in initView.
            getNavigator().takePic();
        }
    });

    //切换镜头
    public BindingCommand switchCamera = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().switchC();
        }
    });

    //从相册选择
    public BindingCommand album = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().album();
        }
    });

    //切换闪光灯
    public BindingCommand switchFlash = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().switchF();
        }
    });

    //返回
    public BindingCommand back = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().back();
        }
    });

    //保存拍摄的图片
    void savePic(final Context context,
                 final int cameraID,
                 final byte[] mData,
                 final int screenWidth,
                 final int picHeight,
                 final int cropHeight,
                 Consumer<String> path,
                 Consumer<Throwable> error) {
        // savePic runs on subscription, on the thread the scheduler picks. An exception it throws
        // reaches error. Flowable.fromCallable rejects null, so savePic must return a non-null path.
        addToCompositeDisposable(Flowable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        // The camera id, picture bytes, screen width, picture height and crop
                        // height are passed unchanged to CompressorUtil, whose returned path goes
                        // to the path consumer.
                        return CompressorUtil.savePic(context, cameraID, mData,screenWidth, picHeight, cropHeight);
                    }
                })
                .compose(new ThreadScheduler<>())
                .subscribe(path, error)) ;
    }
}

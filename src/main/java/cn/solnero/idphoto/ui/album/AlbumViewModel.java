/*
 * Backs the album screen by forwarding each bound click to AlbumNavigator and loading ID sizes and
 * stored photos into LiveData that the view observes. getPhotos drops rows whose image file is
 * gone before it publishes them. delete removes the database row and then the files on a plain
 * thread. export copies both images of a photo to the gallery through an AsyncTask, which toggles
 * the loading flag and posts the outcome to isExported. Every command calls getNavigator(), so a
 * navigator has to be attached before any click arrives.
 */
package cn.solnero.idphoto.ui.album;

import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.binding.command.BindingAction;
import cn.solnero.idphoto.base.ui.binding.command.BindingCommand;
import cn.solnero.idphoto.base.utils.FileUtil;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.idsize.SIZERepository;
import cn.solnero.idphoto.utils.Paths;
import cn.solnero.repository.database.DB;
import cn.solnero.repository.database.photo.Photo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.reactivestreams.Publisher;

public class AlbumViewModel extends BaseViewModel<AlbumNavigator> {

    /**
     * Set only for a non-null, non-empty hot-size list.
     */
    public MutableLiveData<List<IDSize>> idSizeLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> empty = new MutableLiveData<>();
    public MutableLiveData<Boolean> isExported = new MutableLiveData<>();
    public MutableLiveData<IDSize> mIDSize = new MutableLiveData<>();


    /**
     * 获取所有照片
     */
    public MutableLiveData<List<Photo>> photosLiveData = new MutableLiveData<>();
    public MutableLiveData<List<IDSize>> mAllIDSize = new MutableLiveData<>();

    /**
     * 更多点击
     */
    public BindingCommand more = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().more();
        }
    });

    /**
     * 前一张点击
     */
    public BindingCommand pre = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().pre();
        }
    });

    /**
     * 后一张点击
     */
    public BindingCommand next = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().next();
        }
    });

    /**
     * 删除点击
     */
    public BindingCommand delete = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().delete();
        }
    });

    /**
     * 导出点击
     */
    public BindingCommand export = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().export();
        }
    });

    /**
     * 编辑点击
     */
    public BindingCommand edit = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().edit();
        }
    });

    void getIDSize() {
        addToCompositeDisposable(SIZERepository.getInstance().getHotSize()
                .subscribe(new Consumer<List<IDSize>>() {
                    @Override
                    public void accept(List<IDSize> idSizes) throws Exception {
                        // A null or empty result is skipped, so observers keep whatever list they
                        // last received.
                        if (idSizes == null || idSizes.isEmpty()) return;
                        idSizeLiveData.setValue(idSizes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                })
        );
    }


    public void getPhotos() {
        addToCompositeDisposable(DB.getInstance().getAppDatabase().photoDao().getAll()
                .flatMap(new Function<List<Photo>, Publisher<List<Photo>>>() {
                    @Override
                    public Publisher<List<Photo>> apply(List<Photo> photos) throws Exception {
                        // Removing through the iterator avoids the ConcurrentModificationException
                        // that list.remove inside a for-each would throw.
                        Iterator<Photo> iterator = photos.iterator();
                        while (iterator.hasNext()) {
                            Photo photo = iterator.next();
                            // Only the main image path is checked, so a row whose pbPath file is
                            // missing is still kept.
                            File file = new File(photo.path);
                            if (!file.exists()) {
                                iterator.remove();
                            }
                        }
                        // flatMap re-emits the same filtered list, so the list is pruned in place
                        // before it reaches the subscriber.
                        return Flowable.just(photos);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Photo>>() {
                    @Override
                    public void accept(List<Photo> photos) throws Exception {
                        // A null list becomes an empty one, so observers never receive null from a
                        // successful load.
                        if (photos != null) {
                            photosLiveData.setValue(photos);
                        } else photosLiveData.setValue(new ArrayList<>());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a load error, observers get an empty list instead of no update at
                        // all.
                        photosLiveData.setValue(new ArrayList<>());
                    }
                }));
    }

    void delete(final Photo photo) {
        if (photo == null) return;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The row is deleted before the files. An IOException from one deleteFile call
                // skips the deletions that follow it, but the row stays deleted.
                DB.getInstance().getAppDatabase().photoDao().delete(photo);
                try {
                    FileUtil.deleteFile(new File(photo.path)); //删除原图
                    FileUtil.deleteFile(new File(photo.pbPath));
                    // Builds the sibling PNG path by replacing the extension; for example,
                    // /x/p1.jpg becomes /x/p1.png.
                    String p = photo.path.substring(0,photo.path.lastIndexOf("."))+".png";
                    FileUtil.deleteFile(new File(p)); // png格式图片
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * 导出照片至相册
     */
    public void export(Photo photo) {
        if (photo == null) return;

        // Each export creates a new task, because an AsyncTask instance can run only once.
        ExportTask exportTask = new ExportTask();
        exportTask.execute(photo);
    }

    class ExportTask extends AsyncTask<Photo, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setIsLoading(true);
        }

        @Override
        protected Boolean doInBackground(Photo... photos) {
            try {
                //保存图片到相册中
                Paths.getInstance().saveToAlbum(photos[0].path);
                // The second image is saved only if the first save succeeded. An exception from
                // either save makes the task return false.
                Paths.getInstance().saveToAlbum(photos[0].pbPath);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            setIsLoading(false);
            // Runs on the main thread, so setValue is allowed here. Observers get true only when
            // both saves completed.
            isExported.setValue(aBoolean);
        }
    }


    /**
     * 拿到所有规格列表
     */
    public void getAllIDSize() {
        addToCompositeDisposable(SIZERepository.getInstance().getSizeSearch()
                .subscribe(new Consumer<List<IDSize>>() {
                    @Override
                    public void accept(List<IDSize> idSizes) throws Exception {
                        // Unlike getIDSize, this passes the list on even when it is empty.
                        mAllIDSize.setValue(idSizes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                })
        );
    }

    /**
     * 根据标题拿到规格
     */
    public void getIDSizeByTitle(String title) {
        addToCompositeDisposable(SIZERepository.getInstance()
                .getIDSizeByTitle(title)
                .subscribe(new Consumer<IDSize>() {
                    @Override
                    public void accept(IDSize idSize) throws Exception {
                        // Emits whatever IDSize the repository finds for the title. An error is
                        // only printed and leaves mIDSize unchanged.
                        mIDSize.setValue(idSize);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                })
        );
    }
}

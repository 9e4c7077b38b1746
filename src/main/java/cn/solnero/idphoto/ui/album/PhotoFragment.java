/*
 * Shows one saved photo. newInstance packs the Photo into the fragment arguments under "photo",
 * and onCreate reads it back. onViewCreated then loads the photo's two image paths into the two
 * ImageViews with Glide.
 */
package cn.solnero.idphoto.ui.album;

import android.os.Bundle;
import android.view.View;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.databinding.FragmentPhotosBinding;
import cn.solnero.repository.database.photo.Photo;

import com.bumptech.glide.Glide;

public class PhotoFragment extends BaseFragment<FragmentPhotosBinding, BaseViewModel> {

    private Photo photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Photo is read from the arguments, so it is restored with them when the system
        // recreates the fragment.
        if (getArguments() != null)
            photo = (Photo) getArguments().getSerializable("photo");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photos;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments the photo stays null, and both image views are left empty.
        if (photo == null) return;

        Glide.with(this).asDrawable().load(photo.path).into(getViewDataBinding().ivImg);
        Glide.with(this).asDrawable().load(photo.pbPath).into(getViewDataBinding().ivPbImg);
    }

    public static PhotoFragment newInstance(Photo photo) {

        Bundle args = new Bundle();
        args.putSerializable("photo", photo);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null when the fragment was created without the "photo" argument.
     */
    public Photo getPhoto() {
        return photo;
    }
}

/*
 * A dialog fragment that explains which function needs which permissions. A Parcelable Builder
 * gathers the function name, the rows and a confirm listener. build() puts the Builder into the
 * fragment's arguments under "builder", onCreate reads it back, and onViewCreated fills the title
 * and a list of rows. It also wires cancel, which only closes the dialog, and confirm, which
 * closes it and calls the listener. A tap outside does not close it.
 */
package cn.solnero.idphoto.ui.dialog;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseDialogFragment;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.databinding.DialogPsermissionExplainBinding;
import cn.solnero.idphoto.ui.PermissionExplainAdapter;
import cn.solnero.idphoto.ui.PermissionExplainBean;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限说明弹窗: tells which function needs which permissions before the system asks. Confirm
 * closes it and hands on to the permission request; cancel only closes it.
 */
public class PermissionExplainDialog extends BaseDialogFragment<DialogPsermissionExplainBinding, BaseViewModel> {

    public interface OnClickListener {
        void onClick(View view);
    }

    /**
     * Function and rows go into the arguments; the listener stays in memory only.
     */
    public static class Builder implements Parcelable {
        /**
         * The text shown above the list of rows.
         */
        private String function;
        /**
         * Starts empty, so a Builder with no setData shows an empty list rather than failing.
         */
        private ArrayList<PermissionExplainBean> data = new ArrayList<>();
        /**
         * This is not written to the parcel, so a Builder rebuilt from a parcel has it as null.
         */
        private OnClickListener onClickListener;

        public Builder() {
        }

        public Builder setFunction(String function) {
            this.function = function;
            return this;
        }

        public Builder setData(List<PermissionExplainBean> data) {
            // The rows are copied into a new ArrayList, so later changes to the caller's list do
            // not reach the dialog.
            this.data = new ArrayList<>(data);
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public PermissionExplainDialog build() {
            PermissionExplainDialog dialog = new PermissionExplainDialog();
            Bundle bundle = new Bundle();
            // The Builder travels in the arguments, which the system keeps when the fragment is
            // recreated. Its key must match the one read in onCreate.
            bundle.putParcelable("builder", this);
            dialog.setArguments(bundle);
            return dialog;
        }

        /**
         * The fields must be read in the same order writeToParcel writes them: function first,
         * then the typed list.
         */
        protected Builder(Parcel in) {
            function = in.readString();
            data = in.createTypedArrayList(PermissionExplainBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(function);
            // Only the function and the rows are written. The listener is left out because it
            // cannot be parcelled.
            dest.writeTypedList(data);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }

    private Builder mBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, mBuilder stays null and onViewCreated shows nothing.
        if (getArguments() != null) {
            mBuilder = getArguments().getParcelable("builder");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no Builder the views stay unfilled and neither button gets a click handler.
        if (mBuilder == null) {
            return;
        }
        getViewDataBinding().tvFunction.setText(mBuilder.function);
        PermissionExplainAdapter adapter = new PermissionExplainAdapter();
        getViewDataBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getViewDataBinding().recyclerView.setAdapter(adapter);
        // The adapter gets its rows after it is attached, so the list fills once setData runs.
        adapter.setData(mBuilder.data);
        getViewDataBinding().btnCancel.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getViewDataBinding().btnConfirm.setOnClickListener(v -> {
            // The dialog closes before the listener runs. With no listener, for example after a
            // Builder was rebuilt from a parcel, confirm acts like cancel.
            dismiss();
            if (mBuilder.onClickListener != null) {
                mBuilder.onClickListener.onClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        // Outside taps are ignored, so the user has to choose cancel or confirm.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_psermission_explain;
    }
}

/*
 * Shows a message with a cancel button and a confirm button, configured through the nested
 * Builder. build() stores the Builder as a Parcelable under the "builder" argument, onCreate reads
 * it back, and onViewCreated applies its text, colours and click callbacks to the views. Either
 * button dismisses the dialog first and then calls its callback, if one was set. Only msg, the two
 * button texts and the two colours go through the Parcel form; the click listeners are not written
 * to it.
 */
package cn.solnero.idphoto.ui.dialog;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseDialogFragment;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.databinding.DialogAlertBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 对话框
 */
public class AlertDialog extends BaseDialogFragment<DialogAlertBinding, BaseViewModel> {

    /**
     * Read from the fragment arguments in onCreate. It stays null when there are no arguments, and
     * then onViewCreated leaves the layout untouched.
     */
    private Builder builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The key must match the one written in build().
            builder = args.getParcelable("builder");
        }
    }

    /**
     * Fluent settings holder. Each setter returns this so calls chain before build().
     */
    public static class Builder implements Parcelable {
        private String msg;
        private String navText;
        private String posText;
        /**
         * -1 means keep the layout's text colour. Since opaque white packs to the int -1, passing
         * it is treated the same as leaving the colour unset.
         */
        private int navColor = -1;
        private int posColor = -1;

        private OnDialogClickListener navClick;
        private OnDialogClickListener posClick;

        public Builder() {
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them: three strings, then two
         * ints. Changing one order without the other would shift every later value.
         */
        protected Builder(Parcel in) {
            msg = in.readString();
            navText = in.readString();
            posText = in.readString();
            navColor = in.readInt();
            posColor = in.readInt();
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setNavText(String text) {
            this.navText = text;
            return this;
        }

        public Builder setPosText(String text) {
            this.posText = text;
            return this;
        }

        public Builder setNavColor(int color) {
            this.navColor = color;
            return this;
        }

        public Builder setNavClick(OnDialogClickListener click) {
            this.navClick = click;
            return this;
        }

        public Builder setPosClick(OnDialogClickListener click) {
            this.posClick = click;
            return this;
        }

        public Builder setPosColor(int color) {
            this.posColor = color;
            return this;
        }

        /**
         * Each call creates a new dialog that carries this Builder in its arguments.
         */
        public AlertDialog build() {
            AlertDialog dialog = new AlertDialog();
            Bundle args = new Bundle();
            args.putParcelable("builder", this);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(msg);
            dest.writeString(navText);
            dest.writeString(posText);
            dest.writeInt(navColor);
            dest.writeInt(posColor);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The platform uses this CREATOR to rebuild a Builder from a Parcel through the protected
         * constructor above.
         */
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

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alert;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (builder == null) {
            return;
        }

        // Null button texts below keep the labels defined in the layout.
        getViewDataBinding().tvMsg.setText(builder.msg);

        if (builder.navText != null) {
            getViewDataBinding().btnCancel.setText(builder.navText);
        }

        if (builder.posText != null) {
            getViewDataBinding().btnSure.setText(builder.posText);
        }

        getViewDataBinding().btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback, so the callback runs after
                // dismissal has begun, whatever it does.
                dismiss();
                if (builder.navClick != null) {
                    builder.navClick.onDialogClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        getViewDataBinding().btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (builder.posClick != null) {
                    builder.posClick.onDialogClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Colours are applied only when they differ from the -1 default.
        if (builder.navColor != -1) {
            getViewDataBinding().btnCancel.setTextColor(builder.navColor);
        }

        if (builder.posColor != -1) {
            getViewDataBinding().btnSure.setTextColor(builder.posColor);
        }
    }

    /**
     * Called with the button view that was tapped.
     */
    public interface OnDialogClickListener {
        void onDialogClick(View v);
    }
}

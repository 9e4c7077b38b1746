/*
 * Shows a fixed-size status dialog while clothes are being changed, in either a LOADING or a FAIL
 * state chosen through newInstance. The status decides whether back and touches outside can close
 * it. onViewCreated starts ivIco1 looping. A later call to setResId turns looping off, and when
 * that pass ends, the end listener swaps in ivIco2 and ivIco3 and shows the close button. On
 * dismissal, a close-button exit clears EditActivity's changeClothesCommonDialog field; any other
 * dismissal in the FAIL state calls the activity's onBackPressed.
 */
package cn.solnero.idphoto.ui.dialog;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseDialogFragment;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.databinding.DialogCommonChangeclothesBinding;
import cn.solnero.idphoto.ui.edit.EditActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ChangeClothesCommonDialog extends BaseDialogFragment<DialogCommonChangeclothesBinding, BaseViewModel> {

    /**
     * Status values: LOADING blocks cancelling, FAIL allows back, outside taps and the ivIco2 tap
     * to close the dialog.
     */
    public static final int LOADING = 0;
    public static final int FAIL = 1;
    private int status;

    /**
     * Set only by the close button and read in onDismiss to choose between clearing the activity's
     * reference and going back.
     */
    private boolean isFromLeftClose=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Status comes from the "status" argument written by newInstance.
            status = getArguments().getInt("status");
        }
    }

    /**
     * Uses the view binding, so it must be called after the view exists. It also stores the new
     * status, which the cancel rules and the ivIco2 tap read afterwards.
     */
    public void setResId(int status) {
        this.status = status;

        // With looping off, the pass now running finishes, and that fires onAnimationEnd below.
        getViewDataBinding().ivIco1.loop(false);

        getViewDataBinding().closeImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isFromLeftClose=true;

                ChangeClothesCommonDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        getViewDataBinding().ivIco1.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The end of ivIco1 swaps the visible icons, reveals the close button and starts
                // ivIco3.
                getViewDataBinding().closeImageview.setVisibility(View.VISIBLE);

                getViewDataBinding().ivIco3.setVisibility(View.VISIBLE);
                getViewDataBinding().ivIco1.setVisibility(View.INVISIBLE);
                getViewDataBinding().ivIco2.setVisibility(View.VISIBLE);

                getViewDataBinding().ivIco3.playAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Touches outside close the dialog only in the FAIL state.
     */
    @Override
    protected boolean getCanceledOnTouchOutside() {
        return status == FAIL;
    }

    @Override
    protected boolean getCanceled() {
        // Back is blocked only while the status is LOADING.
        return status != LOADING;
    }

    @Override
    protected float getScaleWidth() {
        return 0.5f;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ivIco1 loops until setResId turns looping off; the other icons and the close button stay
        // hidden until its end listener runs.
        getViewDataBinding().ivIco1.setVisibility(View.VISIBLE);
        getViewDataBinding().ivIco1.playAnimation();
        getViewDataBinding().ivIco1.loop(true);

        getViewDataBinding().ivIco3.setVisibility(View.INVISIBLE);

        getViewDataBinding().ivIco2.setVisibility(View.INVISIBLE);
        getViewDataBinding().closeImageview.setVisibility(View.INVISIBLE);
        // The tap closes the dialog only in the FAIL state. Resetting isFromLeftClose sends
        // onDismiss down the onBackPressed path.
        getViewDataBinding().ivIco2.setOnClickListener(view1 -> {
            if (status == FAIL) {
                isFromLeftClose=false;
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
    }

    /**
     * Puts the status into the arguments so onCreate can read it.
     */
    public static ChangeClothesCommonDialog newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        ChangeClothesCommonDialog fragment = new ChangeClothesCommonDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        //设置宽高
        final Window window = getDialog().getWindow();

        // Width and height are set from the dp_280 and dp_310 dimensions each time the fragment
        // resumes.
        window.setLayout(getResources().getDimensionPixelSize(R.dimen.dp_280),
                getResources().getDimensionPixelSize(R.dimen.dp_310));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // A close-button exit only clears the activity's reference to this dialog, and it requires
        // the host to be an EditActivity. Any other dismissal in the FAIL state goes back a page
        // when an activity is attached.
        if(isFromLeftClose){

            ((EditActivity)getActivity()).changeClothesCommonDialog=null;

        }else {

            if (status== FAIL && getActivity()!=null) {
                //关闭对话框 直接返回上一页
                getActivity().onBackPressed();
            }

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_changeclothes;
    }
}

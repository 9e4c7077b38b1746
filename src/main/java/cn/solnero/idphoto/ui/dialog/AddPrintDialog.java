/*
 * Shows a bottom sheet for the first item in the shared PrintFlow cart list and lets the user pick
 * one of that item's background colours and a print count. The choice is handed back through
 * OnClickListener.onCommit when the user submits. onViewCreated wires the listeners, then initData
 * fills mIdSize, mImgMap and the starting colour, and fills the views. After that, selectData
 * updates the same colour fields each time a radio button is checked. The six colour buttons sit
 * three to a radio group, and the checked-change listener clears the other group so only one
 * button stays checked across both.
 */
package cn.solnero.idphoto.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseDialogFragment;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.databinding.DialogAddPrintBinding;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.print.CartPrintItem;
import cn.solnero.idphoto.ui.print.PrintFlow;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 底部弹窗-加入购物车
 */
public class AddPrintDialog extends BaseDialogFragment<DialogAddPrintBinding, BaseViewModel> {

    //加入购物车
    private OnClickListener mOnClickListener;

    /**
     * Hands back a new fragment on every call, so no fields carry over from the last time it was
     * shown.
     */
    public static AddPrintDialog getInstance() {
        return new AddPrintDialog();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_print;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog only exists once the fragment has started, so the window setup below is
        // skipped whenever getDialog() returns null.
        if (getDialog() != null) {
            //是否能点击取消 false 不能点击取消 true 可以点击取消
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key and keeps the dialog open, which
                    // happens when getCanceled() is false; other keys, and back when it is true,
                    // fall through to the default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return !getCanceled();
                    }
                    return false;
                }
            });
            Window window = getDialog().getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own background shape show.
                // Bottom gravity with MATCH_PARENT width makes the dialog a full-width sheet at
                // the screen's bottom edge.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM; //此处可以设置dialog显示的位置
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the DialogFragment builds its dialog, or the
        // frameless ActionSheetDialogStyle would not apply.
        setStyle(STYLE_NO_FRAME, R.style.ActionSheetDialogStyle);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Listeners are attached before initData fills any fields, which works because they only
        // read mBgColor, mIdSize and mImgMap when a click arrives.
        setListener();
        initData();
    }

    /**
     * Size spec of the first cart item; its getBgcolor() list is indexed in step with the six
     * radio buttons.
     */
    private IDSize mIdSize;
    /**
     * Maps a background colour name to the image loaded for it. initData replaces it with either
     * the item's dressing images or its plain images.
     */
    private HashMap<String, String> mImgMap = new LinkedHashMap<>();

    /**
     * Reads the first cart item, shows its preview and details, and shows one radio button per
     * background colour with a matching drawable.
     */
    private void initData() {


        CartPrintItem _cartPrintItem;
        // Any exception here, such as an empty cart list, logs and returns early, so the views
        // keep their layout defaults.
        try {
            _cartPrintItem = PrintFlow.getInstance().getCartPrintItemArrayList().get(0);
            mIdSize = _cartPrintItem.getIdSize();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The first colour is the default, so submitting without touching a radio button reports
        // colour 0 and index 0.
        mBgColor = mIdSize.getBgcolor().get(0);
        mBgColorIndex = 0;

        // List position j is the button for colour j, so the colour loop below can address buttons
        // by the colour's index.
        ArrayList<RadioButton> rList = new ArrayList<>();

        rList.add(getViewDataBinding().radiobutton1);
        rList.add(getViewDataBinding().radiobutton2);
        rList.add(getViewDataBinding().radiobutton3);
        rList.add(getViewDataBinding().radiobutton4);
        rList.add(getViewDataBinding().radiobutton5);
        rList.add(getViewDataBinding().radiobutton6);

        // Items whose isZZFW() is true take their previews from the dressing images; all others
        // use the plain images.
        if(_cartPrintItem.isZZFW()){
            mImgMap=_cartPrintItem.getDressingImages();
        }else {
            mImgMap = _cartPrintItem.getImages();
        }

        // The preview is looked up by colour name, so the image map must be keyed by the same
        // strings as getBgcolor().
        Glide.with(getViewDataBinding().headImageview)
                .load(mImgMap.get(mIdSize.getBgcolor().get(0)))
                .into(getViewDataBinding().headImageview);
        getViewDataBinding().guigeTextview.setText(mIdSize.getTitle());
        getViewDataBinding().bgcolorTextview.setText(mIdSize.getBgcolor().get(0));
        getViewDataBinding().fblTextview.setText(mIdSize.getPixel());
        getViewDataBinding().chichunTextview.setText(mIdSize.getSize());
        getViewDataBinding().countTextview.setText(String.format(getResources().getString(R.string.string_count1), _cartPrintItem.getPdCount()));

        // Both radio groups are shown for 2 or more colours. With exactly 1 colour,
        // oneColorTextview replaces them.
        if (mIdSize.getBgcolor().size() > 3) {

            getViewDataBinding().radiogroup1.setVisibility(View.VISIBLE);
            getViewDataBinding().radiogroup2.setVisibility(View.VISIBLE);

        } else {
            if (mIdSize.getBgcolor().size() == 1) {
                getViewDataBinding().oneColorTextview.setVisibility(View.VISIBLE);

                getViewDataBinding().radiogroup1.setVisibility(View.GONE);
                getViewDataBinding().radiogroup2.setVisibility(View.GONE);

            } else {
                getViewDataBinding().oneColorTextview.setVisibility(View.GONE);

                getViewDataBinding().radiogroup1.setVisibility(View.VISIBLE);
                getViewDataBinding().radiogroup2.setVisibility(View.VISIBLE);
            }
        }

        // All six buttons are hidden first, and INVISIBLE keeps their space. For example, with 4
        // colours the loop below shows buttons 1 to 4, while 5 and 6 stay invisible but still hold
        // their places in the rows.
        for (int i = 0; i < rList.size(); i++) {
            rList.get(i).setVisibility(View.INVISIBLE);
        }

        for (int j = 0; j < mIdSize.getBgcolor().size(); j++) {

            rList.get(j).setVisibility(View.VISIBLE);

            String bg = mIdSize.getBgcolor().get(j);

            // The colour name picks the button's drawable. A name not listed here falls to default
            // and keeps the background from the layout.
            switch (bg) {
                case "白":
                    rList.get(j).setBackgroundResource(R.drawable.id_bg_white_addprint);
                    break;

                case "蓝":
                    rList.get(j).setBackgroundResource(R.drawable.id_bg_blue_addprint);
                    break;

                case "红":
                    rList.get(j).setBackgroundResource(R.drawable.id_bg_red_addprint);
                    break;

                case "蓝色渐变":
                    rList.get(j).setBackgroundResource(R.drawable.id_bg_blue_gradual_addprint);
                    break;

                case "红色渐变":
                    rList.get(j).setBackgroundResource(R.drawable.id_bg_red_gradual_addprint);
                    break;

                case "灰色渐变":
                    rList.get(j).setBackgroundResource(R.drawable.id_bg_gray_gradual_addprint);
                    break;

                default:

                    break;
            }
        }


    }

    /**
     * Attaches the close, submit, plus, minus and colour-selection handlers.
     */
    private void setListener() {
        //关闭dialog
        getViewDataBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //提交
        getViewDataBinding().submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs. The count is parsed from
                // printcountTextview's text, so that text must stay a plain integer, which the
                // plus and minus handlers keep by writing it with "%d".
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onCommit(mBgColor, mBgColorIndex, Integer.parseInt(getViewDataBinding().printcountTextview.getText().toString()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //加
        getViewDataBinding().addImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No upper limit is applied. Any increase re-enables the minus icon because the
                // count is then at least 2.
                int count = Integer.parseInt(getViewDataBinding().printcountTextview.getText().toString());
                count = count + 1;
                getViewDataBinding().printcountTextview.setText(String.format("%d", count));
                getViewDataBinding().subImageview.setImageResource(R.drawable.sub_enable);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //减
        getViewDataBinding().subImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never drops below 1. For example, from 2 the new count is 1, so the
                // text shows 1 and the icon switches to subunused. From 1 the new count is 0, so
                // neither branch runs and nothing changes.
                int count = Integer.parseInt(getViewDataBinding().printcountTextview.getText().toString());
                count = count - 1;
                if (count > 1) {
                    getViewDataBinding().printcountTextview.setText(String.format("%d", count));
                    getViewDataBinding().subImageview.setImageResource(R.drawable.sub_enable);
                } else if (count == 1) {
                    getViewDataBinding().printcountTextview.setText(String.format("%d", count));
                    getViewDataBinding().subImageview.setImageResource(R.drawable.subunused);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //颜色选择
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only the newly checked button acts. The clearCheck calls below fire unchecked
                // callbacks on the other group's buttons, and those must not change the selection.
                if (isChecked) {
                    switch (buttonView.getId()) {
                        // Buttons 1 to 3 clear radiogroup2 and buttons 4 to 6 clear radiogroup1,
                        // so a single colour stays checked across both rows. Each then passes its
                        // index 0 to 5 to selectData.
                        case R.id.radiobutton_1:
                            getViewDataBinding().radiogroup2.clearCheck();
                            selectData(0);
                            break;
                        case R.id.radiobutton_2:
                            getViewDataBinding().radiogroup2.clearCheck();
                            selectData(1);
                            break;
                        case R.id.radiobutton_3:
                            getViewDataBinding().radiogroup2.clearCheck();
                            selectData(2);
                            break;
                        case R.id.radiobutton_4:
                            getViewDataBinding().radiogroup1.clearCheck();
                            selectData(3);
                            break;
                        case R.id.radiobutton_5:
                            getViewDataBinding().radiogroup1.clearCheck();
                            selectData(4);
                            break;
                        case R.id.radiobutton_6:
                            getViewDataBinding().radiogroup1.clearCheck();
                            selectData(5);
                            break;
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

            }
        };

        getViewDataBinding().radiobutton1.setOnCheckedChangeListener(onCheckedChangeListener);
        getViewDataBinding().radiobutton2.setOnCheckedChangeListener(onCheckedChangeListener);
        getViewDataBinding().radiobutton3.setOnCheckedChangeListener(onCheckedChangeListener);
        getViewDataBinding().radiobutton4.setOnCheckedChangeListener(onCheckedChangeListener);
        getViewDataBinding().radiobutton5.setOnCheckedChangeListener(onCheckedChangeListener);
        getViewDataBinding().radiobutton6.setOnCheckedChangeListener(onCheckedChangeListener);

    }

    /**
     * Only buttons made visible in initData can be checked, so index stays within the size's
     * colour list. It updates the label, the two fields passed to onCommit, and the preview image
     * for that colour.
     */
    private void selectData(int index) {
        getViewDataBinding().bgcolorTextview.setText(mIdSize.getBgcolor().get(index));

        mBgColor = mIdSize.getBgcolor().get(index);

        mBgColorIndex = index;

        Glide.with(getViewDataBinding().headImageview)
                .load(mImgMap.get(mIdSize.getBgcolor().get(index)))
                .into(getViewDataBinding().headImageview);
    }

    /**
     * Current selection sent to onCommit; set first by initData and later by selectData.
     */
    private String mBgColor;
    private int mBgColorIndex = 0;


    /**
     * Receives the chosen colour name, its position in the size's colour list, and the print count
     * parsed from the counter text.
     */
    public interface OnClickListener {
        void onCommit(String bgColor, int bgColorIndex, int num);
    }

    /**
     * With no listener set, submit only dismisses the dialog.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
}

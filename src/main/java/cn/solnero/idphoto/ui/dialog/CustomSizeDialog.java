/*
 * Bottom-sheet dialog that collects a custom photo width and height in millimetres (tab 0, range
 * 10–90) or pixels (tab 1, range 100–999), checks the pair on every edit, and hands the parsed
 * values to a registered listener on confirm. Callers take the shared instance from getInstance,
 * attach a listener with setOnClickListener, then show it. onStart shapes and pins the window, and
 * onViewCreated wires the close, clear, confirm, tab and text-change handlers before restoring the
 * last confirmed unit and text from Sp. Both text watchers delegate to setView, which reads
 * tabSelectPosition to choose the range and drives the confirm button, field colours and error
 * row.
 */
package cn.solnero.idphoto.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseDialogFragment;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.databinding.DialogCustomsizeBinding;
import cn.solnero.idphoto.model.order.TabEntity;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class CustomSizeDialog extends BaseDialogFragment<DialogCustomsizeBinding, BaseViewModel> {
    /**
     * Receives the unit index and parsed sizes on confirm; when null, confirming still saves the
     * entries to Sp and dismisses.
     */
    private OnClickListener mOnClickListener;
    /**
     * A single static instance is shared, so field values such as the listener carry over
     * between shows.
     */
    private static CustomSizeDialog dialog;

    /**
     * Sp keys for the last confirmed tab index and the raw width and height text; restoring in
     * onViewCreated is keyed on the width entry being non-empty.
     */
    private static final String TAB_TAG_SP = "tabTagSP";
    private static final String WIDTH_TAG_SP = "widthTagSP";
    private static final String HEIGHT_TAG_SP = "heightTagSP";

    /**
     * 0 means millimetres and 1 means pixels; it picks the range for both watchers and setView,
     * and is passed to the listener unchanged.
     */
    private int tabSelectPosition = 0;

    /**
     * Creates the instance on the first call only; later calls return the same object, whose
     * tabSelectPosition keeps its last value until onViewCreated resets it.
     */
    public static CustomSizeDialog getInstance() {
        if (dialog == null) {
            dialog = new CustomSizeDialog();
        }
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs in onCreate so the title-less sheet style is in place before
        // DialogFragment builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            // Setting canceled-on-touch-outside to true also makes the dialog cancelable again, so
            // outside taps still dismiss it; the key listener below is what decides the back key.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(true);
            //屏蔽物理返回键
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Returning true consumes the back key, so back is swallowed while
                        // getCanceled() is false and only reaches the default cancel handling when
                        // it returns true; other keys pass through.
                        return !getCanceled();
                    }
                    return false;
                }
            });
            Window window = getDialog().getWindow();
            if (window != null) {
                // Transparent background plus bottom gravity, full width and wrap-content height
                // lay the dialog out as a sheet along the bottom edge, sized by its content.
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 关闭
        getViewDataBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way neither calls the listener nor writes anything to Sp, so the
                // next opening restores the previously confirmed values.
                CustomSizeDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 宽度输入框 清空按钮
        getViewDataBinding().reset1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the width watcher, which re-evaluates confirm against
                // the current height text.
                getViewDataBinding().widthEdittext.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 高度输入框 清空按钮
        getViewDataBinding().reset2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing height drops it below the length gate in the height watcher, which
                // resets colours, hides the error row and disables confirm.
                getViewDataBinding().heightEdittext.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // 确定
        getViewDataBinding().nextButton.setEnabled(false);
        // The button starts disabled; only the fully valid branch of setView enables it.
        getViewDataBinding().nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyboard hiding uses the fragment view's window token; any exception is only
                // printed so the confirm flow continues.
                try {
                    ((InputMethodManager) CustomSizeDialog.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mOnClickListener != null) {
                    try {
                        // Values are parsed again here instead of reusing setView's results; if
                        // either field fails to parse (for example an empty height) the exception
                        // is printed and the listener is skipped, yet saving and dismissing below
                        // still happen.
                        int width = Integer.parseInt(getViewDataBinding().widthEdittext.getText().toString().trim());
                        int height = Integer.parseInt(getViewDataBinding().heightEdittext.getText().toString().trim());
                        mOnClickListener.onNext(tabSelectPosition, width, height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Raw text is stored rather than the parsed ints, so the restore step puts back
                // exactly what was typed, including an empty field.
                Sp.putInt(TAB_TAG_SP, tabSelectPosition);
                Sp.putString(WIDTH_TAG_SP, getViewDataBinding().widthEdittext.getText().toString());
                Sp.putString(HEIGHT_TAG_SP, getViewDataBinding().heightEdittext.getText().toString());

                CustomSizeDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        //加载 毫米、像素 标签
        // 标签的 数据源
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Order matters: index 0 is millimetres and index 1 is pixels, matching tabSelectPosition
        // and the branches in onTabSelect and setView.
        String[] mTitles = {"毫米", "像素"};
        for (String mTitle : mTitles) {
            mTabEntities.add(new TabEntity(mTitle));
        }
        // 加载数据源
        getViewDataBinding().slidingTabLayoutTitle.setTabData(mTabEntities);
        getViewDataBinding().slidingTabLayoutTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching unit updates suffixes and hints, then clears both fields. The height
                // clear runs last, so the height watcher leaves both fields black, the error row
                // hidden and confirm disabled.
                tabSelectPosition = position;
                if (position == 0) {
                    getViewDataBinding().danweiWidth.setText("mm");
                    getViewDataBinding().danweiHeight.setText("mm");
                    getViewDataBinding().widthEdittext.setHint("10 — 90");
                    getViewDataBinding().heightEdittext.setHint("10 — 90");
                } else {
                    getViewDataBinding().danweiWidth.setText("px");
                    getViewDataBinding().danweiHeight.setText("px");
                    getViewDataBinding().widthEdittext.setHint("100 — 999");
                    getViewDataBinding().heightEdittext.setHint("100 — 999");
                }
                getViewDataBinding().widthEdittext.setText("");
                getViewDataBinding().heightEdittext.setText("");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // 宽度输入框监听
        getViewDataBinding().widthEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 毫米
                if (tabSelectPosition == 0) {
                    // Width edits are validated only once the height text is at least 2 characters
                    // long in millimetres (3 in pixels); below that, confirm is disabled and
                    // colours and error row are left as they were.
                    if (getViewDataBinding().heightEdittext.getText().toString().length() >= 2) {
                        setView(getViewDataBinding().widthEdittext, getViewDataBinding().heightEdittext, getViewDataBinding().nextButton, getViewDataBinding().tipTextview, getViewDataBinding().errorLinearlayout);
                    } else {
                        getViewDataBinding().nextButton.setEnabled(false);
                    }
                }
                // 像素
                else {
                    if (getViewDataBinding().heightEdittext.getText().toString().length() >= 3) {
                        setView(getViewDataBinding().widthEdittext, getViewDataBinding().heightEdittext, getViewDataBinding().nextButton, getViewDataBinding().tipTextview, getViewDataBinding().errorLinearlayout);
                    } else {
                        getViewDataBinding().nextButton.setEnabled(false);
                    }
                }
            }
        });


        // 高度输入框监听
        getViewDataBinding().heightEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 毫米
                if (tabSelectPosition == 0) {
                    // The same length gate on the height text; below it, the height watcher also
                    // resets both colours and hides the error row. Example: in millimetres,
                    // deleting height from 45 to 4 clears any earlier red text.
                    if (getViewDataBinding().heightEdittext.getText().toString().length() >= 2) {
                        setView(getViewDataBinding().widthEdittext, getViewDataBinding().heightEdittext, getViewDataBinding().nextButton, getViewDataBinding().tipTextview, getViewDataBinding().errorLinearlayout);
                    } else {
                        getViewDataBinding().widthEdittext.setTextColor(getResources().getColor(R.color.black));
                        getViewDataBinding().heightEdittext.setTextColor(getResources().getColor(R.color.black));
                        getViewDataBinding().errorLinearlayout.setVisibility(View.INVISIBLE);
                        getViewDataBinding().nextButton.setEnabled(false);
                    }
                }
                // 像素
                else if (tabSelectPosition == 1) {
                    if (getViewDataBinding().heightEdittext.getText().toString().length() >= 3) {
                        setView(getViewDataBinding().widthEdittext, getViewDataBinding().heightEdittext, getViewDataBinding().nextButton, getViewDataBinding().tipTextview, getViewDataBinding().errorLinearlayout);
                    } else {
                        getViewDataBinding().widthEdittext.setTextColor(getResources().getColor(R.color.black));
                        getViewDataBinding().heightEdittext.setTextColor(getResources().getColor(R.color.black));
                        getViewDataBinding().errorLinearlayout.setVisibility(View.INVISIBLE);
                        getViewDataBinding().nextButton.setEnabled(false);
                    }
                }
            }
        });


        // 恢复上次保存的单位和尺寸
        tabSelectPosition = 0;
        // Restores only if a width was saved; otherwise the dialog opens on millimetres with empty
        // fields. tabSelectPosition is reset just above because the shared instance may still hold
        // the tab from an earlier show.
        if (!TextUtils.isEmpty(Sp.getString(WIDTH_TAG_SP))) {
            // Falls back to 0 (millimetres) when no tab index was saved.
            tabSelectPosition = Sp.getInt(TAB_TAG_SP, 0);

            if (tabSelectPosition == 0) {
                getViewDataBinding().danweiWidth.setText("mm");
                getViewDataBinding().danweiHeight.setText("mm");
                getViewDataBinding().widthEdittext.setHint("10 — 90");
                getViewDataBinding().heightEdittext.setHint("10 — 90");
            } else {
                getViewDataBinding().danweiWidth.setText("px");
                getViewDataBinding().danweiHeight.setText("px");
                getViewDataBinding().widthEdittext.setHint("100 — 999");
                getViewDataBinding().heightEdittext.setHint("100 — 999");
            }
            // The tab is restored before the text so that the watchers fired by the setText calls
            // below validate against the restored unit.
            getViewDataBinding().slidingTabLayoutTitle.setCurrentTab(tabSelectPosition);

            // Width goes in first and height second, so the height watcher runs setView with both
            // values present; a saved 35 and 45 in millimetres passes (35 ≤ 45, 35/45 ≈ 0.78) and
            // re-enables confirm.
            getViewDataBinding().widthEdittext.setText(Sp.getString(WIDTH_TAG_SP));
            getViewDataBinding().heightEdittext.setText(Sp.getString(HEIGHT_TAG_SP));
        }

    }

    /**
     * Classifies the current pair for the active unit and sets the confirm state, field colours,
     * tip text and error row. The first matching branch wins; a pair matching none, such as width
     * 5 and height 95 in millimetres, leaves the UI as it was.
     */
    private void setView(EditText widthEdittext, EditText heightEdittext, Button nextButton, TextView tipTextview, LinearLayout errorLinearlayout) {
        String widthText = widthEdittext.getText().toString();
        String heightText = heightEdittext.getText().toString();

        // Every tip string is loaded on each call although at most one is shown.
        String custom_sieze_error1 = getString(R.string.custom_sieze_error1);
        String custom_sieze_error11 = getString(R.string.custom_sieze_error11);
        String custom_sieze_error2 = getString(R.string.custom_sieze_error2);
        String custom_sieze_error22 = getString(R.string.custom_sieze_error22);
        String custom_sieze_error3 = getString(R.string.custom_sieze_error3);
        String custom_sieze_error4 = getString(R.string.custom_sieze_error4);
        String custom_sieze_error5 = getString(R.string.custom_sieze_error5);
        String custom_sieze_error55 = getString(R.string.custom_sieze_error55);
        String custom_sieze_error6 = getString(R.string.custom_sieze_error6);
        String custom_sieze_error66 = getString(R.string.custom_sieze_error66);
        String custom_sieze_error7 = getString(R.string.custom_sieze_error7);
        String custom_sieze_error8 = getString(R.string.custom_sieze_error8);
        String custom_sieze_error9 = getString(R.string.custom_sieze_error9);
        String custom_sieze_error10 = getString(R.string.custom_sieze_error10);

        // -1 marks an empty field. A parse failure is logged, and that field plus any field not
        // yet parsed stays -1 (width fails, height is never read).
        int widthInt = -1, heightInt = -1;
        try {
            if (!TextUtils.isEmpty(widthText)) {
                widthInt = Integer.parseInt(widthText);
            }

            if (!TextUtils.isEmpty(heightText)) {
                heightInt = Integer.parseInt(heightText);
            }
        } catch (Exception e) {
            Log.e("yang", "");
        }

        // 毫米
        if (tabSelectPosition == 0) {
            // Both in range: width must not exceed height, and width/height must be at least 0.6.
            // Example: 30×45 gives 0.667 and enables confirm; 25×45 gives 0.556 and shows error9;
            // 50×40 shows error10 with only width in red.
            if (widthInt >= 10 && widthInt <= 90 && heightInt <= 90 && heightInt >= 10) {
                if (widthInt > heightInt) {
                    nextButton.setEnabled(false);
                    widthEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                    heightEdittext.setTextColor(getResources().getColor(R.color.black));
                    tipTextview.setText(custom_sieze_error10);
                    errorLinearlayout.setVisibility(View.VISIBLE);

                } else if (widthInt * 1.0f / heightInt < 0.6) {
                    nextButton.setEnabled(false);
                    widthEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                    heightEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                    tipTextview.setText(custom_sieze_error9);
                    errorLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    widthEdittext.setTextColor(getResources().getColor(R.color.black));
                    heightEdittext.setTextColor(getResources().getColor(R.color.black));
                    errorLinearlayout.setVisibility(View.INVISIBLE);
                    nextButton.setEnabled(true);
                }
            } else if ((widthInt == -1 && heightInt < 10) || ((widthInt >= 10 && widthInt <= 90) && (heightInt < 10 && heightInt != -1))) {
                // Matches width empty with height under 10, or width in range with height under
                // 10. With both fields empty (-1, -1) the first half holds, so height turns red
                // and error22 shows.
                nextButton.setEnabled(false);
                heightEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tipTextview.setText(custom_sieze_error22);
                errorLinearlayout.setVisibility(View.VISIBLE);
            }
            // 高度大于90
            else if ((widthInt == -1 && heightInt > 90) || ((widthInt >= 10 && widthInt <= 90) && (heightInt > 10))) {
                // The in-range and too-small cases are already handled above, so the second half
                // is reached here only for heights above 90, such as 20×95.
                nextButton.setEnabled(false);
                heightEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tipTextview.setText(custom_sieze_error11);
                errorLinearlayout.setVisibility(View.VISIBLE);
            }
            // 只填了高度，且在范围内
            else if (widthInt == -1 && heightInt <= 90 && heightInt >= 10) {
                // Only height entered and in range: nothing is wrong yet, so the row stays hidden
                // and confirm stays disabled until width is filled.
                nextButton.setEnabled(false);
                heightEdittext.setTextColor(getResources().getColor(R.color.black));
                tipTextview.setText(custom_sieze_error11);
                errorLinearlayout.setVisibility(View.INVISIBLE);
            }
            else if ((heightInt == -1 && widthInt > 90) || (heightInt >= 10 && heightInt <= 90) && (widthInt > 90)) {
                // && binds tighter than ||, so this reads as width-only above 90, or height in
                // range with width above 90.
                nextButton.setEnabled(false);
                widthEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tipTextview.setText(custom_sieze_error1);
                errorLinearlayout.setVisibility(View.VISIBLE);
            } else if ((heightInt == -1 && widthInt < 10) || (heightInt >= 10 && heightInt <= 90) && (widthInt < 10 && widthInt != -1)) {
                // Width too small: width-only below 10, or height in range with a width under 10;
                // the -1 exclusion keeps an empty width out of the second half.
                nextButton.setEnabled(false);
                widthEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tipTextview.setText(custom_sieze_error2);
                errorLinearlayout.setVisibility(View.VISIBLE);
            } else if (heightInt == -1 && (widthInt <= 90 && widthInt >= 10)) {
                // Only width entered and in range: the error row is hidden and confirm waits for
                // height.
                nextButton.setEnabled(false);
                widthEdittext.setTextColor(getResources().getColor(R.color.black));
                tipTextview.setText(custom_sieze_error11);
                errorLinearlayout.setVisibility(View.INVISIBLE);
            }
            // 都小于10
            else if (widthInt < 10 && heightInt < 10) {
                // Both entered and too small, reached once every mixed case has failed; for
                // example 5×3 lands here and both fields turn red.
                nextButton.setEnabled(false);
                widthEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                heightEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tipTextview.setText(custom_sieze_error4);
                errorLinearlayout.setVisibility(View.VISIBLE);
            }
            // 都大于90
            else if (widthInt > 90 && heightInt > 90) {
                // Both above the limit, for example 95×120, turns both fields red with error3.
                nextButton.setEnabled(false);
                widthEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                heightEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tipTextview.setText(custom_sieze_error3);
                errorLinearlayout.setVisibility(View.VISIBLE);
            }
        }
        // 像素
        else if (tabSelectPosition == 1) {
            // Same decision table as millimetres with 100–999 limits and the pixel tips. Example:
            // 300×450 (0.667) enables confirm, 250×450 (0.556) shows error9, 500×400 shows
            // error10.
            if (widthInt >= 100 && widthInt <= 999 && heightInt <= 999 && heightInt >= 100) {
                if (widthInt > heightInt) {
                    nextButton.setEnabled(false);
                    widthEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                    heightEdittext.setTextColor(getResources().getColor(R.color.black));
                    tipTextview.setText(custom_sieze_error10);
                    errorLinearlayout.setVisibility(View.VISIBLE);

                } else if (widthInt * 1.0f / heightInt < 0.6) {
                    nextButton.setEnabled(false);
                    widthEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                    heightEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                    tipTextview.setText(custom_sieze_error9);
                    errorLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    widthEdittext.setTextColor(getResources().getColor(R.color.black));
                    heightEdittext.setTextColor(getResources().getColor(R.color.black));
                    errorLinearlayout.setVisibility(View.INVISIBLE);
                    nextButton.setEnabled(true);
                }
            } else if ((widthInt == -1 && heightInt < 100) || ((widthInt >= 100 && widthInt <= 999) && (heightInt < 100 && heightInt != -1))) {
                // With both fields empty this matches as well, turning height red with error66.
                nextButton.setEnabled(false);
                heightEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tipTextview.setText(custom_sieze_error66);
                errorLinearlayout.setVisibility(View.VISIBLE);
            }
            // 高度大于999
            else if ((widthInt == -1 && heightInt > 999) || ((widthInt >= 100 && widthInt <= 999) && (heightInt > 999))) {
                // As in millimetres, earlier branches leave only heights above 999 for the second
                // half.
                nextButton.setEnabled(false);
                heightEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tipTextview.setText(custom_sieze_error55);
                errorLinearlayout.setVisibility(View.VISIBLE);
            }
            // 只填了高度，且在范围内
            else if (widthInt == -1 && heightInt <= 999 && heightInt >= 100) {
                // Only height entered and in range: no error is shown and confirm stays disabled.
                nextButton.setEnabled(false);
                heightEdittext.setTextColor(getResources().getColor(R.color.black));
                tipTextview.setText(custom_sieze_error55);
                errorLinearlayout.setVisibility(View.INVISIBLE);
            }
            else if ((heightInt == -1 && widthInt > 999) || (heightInt >= 100 && heightInt <= 999) && (widthInt > 999)) {
                // Width too large: width-only above 999, or height in range with a width above
                // 999.
                nextButton.setEnabled(false);
                widthEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tipTextview.setText(custom_sieze_error5);
                errorLinearlayout.setVisibility(View.VISIBLE);
            } else if ((heightInt == -1 && widthInt < 100) || (heightInt >= 100 && heightInt <= 999) && (widthInt < 100 && widthInt != -1)) {
                // Width too small: width-only below 100, or height in range with a non-empty width
                // under 100.
                nextButton.setEnabled(false);
                widthEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tipTextview.setText(custom_sieze_error6);
                errorLinearlayout.setVisibility(View.VISIBLE);
            } else if (heightInt == -1 && (widthInt <= 999 && widthInt >= 100)) {
                // Only width entered and in range: the error row stays hidden.
                nextButton.setEnabled(false);
                widthEdittext.setTextColor(getResources().getColor(R.color.black));
                tipTextview.setText(custom_sieze_error55);
                errorLinearlayout.setVisibility(View.INVISIBLE);
            }
            // 都小于100
            else if (widthInt < 100 && heightInt < 100) {
                // Both entered and below 100, for example 50×80, turns both fields red with
                // error8.
                nextButton.setEnabled(false);
                widthEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                heightEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tipTextview.setText(custom_sieze_error8);
                errorLinearlayout.setVisibility(View.VISIBLE);
            }
            // 都大于999
            else if (widthInt > 999 && heightInt > 999) {
                // Both above 999, for example 1200×1500, turns both fields red with error7.
                nextButton.setEnabled(false);
                widthEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                heightEdittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tipTextview.setText(custom_sieze_error7);
                errorLinearlayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Returns this so it can be chained after getInstance(); passing null stops the listener from
     * being called on confirm.
     */
    public CustomSizeDialog setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    /**
     * Called on confirm with the tab index (0 millimetres, 1 pixels) and the width and height
     * parsed from the fields at that moment.
     */
    public interface OnClickListener {
        void onNext(int tabSelectedPosition, int width, int height);
    }

    @Override
    public int getLayoutId() {
        // Layout behind DialogCustomsizeBinding, which provides every view used above.
        return R.layout.dialog_customsize;
    }
}

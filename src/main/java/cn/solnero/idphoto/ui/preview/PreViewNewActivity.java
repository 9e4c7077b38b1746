/*
 * Shows the finished ID photo in the background color currently chosen in the shared EditFlow
 * editor, lets the user switch among that size's background colors, and starts either the print
 * path or the save path. onCreate stops early when the editor is not enabled. Otherwise initData
 * fills the color buttons and loads both images, and setListener attaches the handlers afterward.
 * Picking a color writes it back to EditFlow and reloads both image views. The print button fills
 * the PrintFlow cart and opens the cart screen, while save either reuses a test bean cached in Sp
 * or asks the view model for one, whose result is observed here.
 */
package cn.solnero.idphoto.ui.preview;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.lifecycle.Observer;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityPreviewNewBinding;
import cn.solnero.idphoto.model.http.lp.bean.ABTestBean;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.utils.TimeStampUtil;
import cn.solnero.idphoto.model.print.CartPrintItem;
import cn.solnero.idphoto.ui.PictureProcessNavigator;
import cn.solnero.idphoto.ui.abtest.AbTestPayActivity;
import cn.solnero.idphoto.ui.abtest.AbTestPayBean;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.print.CartActivity;
import cn.solnero.idphoto.ui.print.PrintFlow;
import cn.solnero.idphoto.utils.Constants;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.SystemUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class PreViewNewActivity extends BaseActivity<ActivityPreviewNewBinding, PreViewNewViewModel> implements PictureProcessNavigator, CompoundButton.OnCheckedChangeListener {
    /**
     * Shared editor singleton; it holds the ID size, the chosen preview color and the per-color
     * image path maps that every method here reads.
     */
    private EditFlow mEditor= EditFlow.getInstance();
    /**
     * Dressed or beautified photo path for the current color, or empty when neither dressing nor
     * beautifying is on; it is passed to the pay page.
     */
    private String beautifulPath;
    /**
     * Plain photo path for the current color, always taken from getImages whatever mode is on.
     */
    private String nobeautifulPath;
    /**
     * True when dressing or beautifying is on. It is recomputed in initData, chooses which image
     * maps the preview reads, and is copied onto cart items.
     */
    private Boolean isZZFW=true;
    /**
     * The six color buttons in layout order; a list index equals the index into the size's
     * background color list.
     */
    private final ArrayList<RadioButton> radioButtons=new ArrayList<>();
    /**
     * Index of the checked radio button, starting at the preset color found in initData. It is
     * copied into cart items as the color index.
     */
    private int currentPosition;
    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle("").setNavButton(R.mipmap.ic_back);
    }

    @Override
    public String getPageName() {
        return getString(R.string.preview);
    }

    @Override
    protected void onNavClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自定义埋点
        SensorsTrackerWrapper.trackHdEventView("预览效果","");
        // Without an enabled editor there is nothing to preview, so the screen closes before any
        // view setup; onDestroy still runs afterward and clears EditFlow.
        if (!EditFlow.getInstance().isEnable()) {
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        initTitle();
        initData();
        initViewModel();
        // Listeners are attached only after initData, so the setChecked call there for the preset
        // color does not reach onCheckedChanged and reload the photo a second time.
        setListener();
        changeMarkView(getViewDataBinding().ivPreviewMark1);
        changeMarkView(getViewDataBinding().ivPreviewMark2);
    }

    private void initTitle() {
        setToolBarTitle(EditFlow.getInstance().getIdSize().getTitle().concat(" - 预览效果"));
        // Photos from the free source get no print button, which leaves save as the only path.
        if (mEditor.getPhotoType() == Constants.FileFromWhere.Free) {
            getViewDataBinding().btnPrint.setVisibility(View.GONE);
        }
    }

    private void initData() {
        radioButtons.add(getViewDataBinding().radioButton1);
        radioButtons.add(getViewDataBinding().radioButton2);
        radioButtons.add(getViewDataBinding().radioButton3);
        radioButtons.add(getViewDataBinding().radioButton4);
        radioButtons.add(getViewDataBinding().radioButton5);
        radioButtons.add(getViewDataBinding().radioButton6);
        // Each entry of the size's background color list reveals the button at the same index, so
        // the list must hold at most six colors. The button whose color equals the editor's
        // preview color is checked and its index becomes currentPosition; if no button matches,
        // currentPosition keeps its default of 0.
        for(int i=0;i<EditFlow.getInstance().getIdSize().getBgcolor().size();i++){
            radioButtons.get(i).setVisibility(View.VISIBLE);
            if (TextUtils.equals(EditFlow.getInstance().getPreviewcurrentColor(),EditFlow.getInstance().getIdSize().getBgcolor().get(i))){
                radioButtons.get(i).setChecked(true);
                currentPosition=i;
            }
            // The color string picks the button's drawable. Two strings share the blue gradient
            // drawable, a red entry uses id_bg_red_wed only for one size title, and unknown
            // strings keep the layout's default background.
            switch (EditFlow.getInstance().getIdSize().getBgcolor().get(i)) {
                case "蓝":
                    radioButtons.get(i).setBackgroundResource(R.drawable.id_bg_blue);
                    break;
                case "红":
                    if (TextUtils.equals(EditFlow.getInstance().getIdSize().getTitle(), "结婚证")) {
                        radioButtons.get(i).setBackgroundResource(R.drawable.id_bg_red_wed);
                    } else {
                        radioButtons.get(i).setBackgroundResource(R.drawable.id_bg_red);
                    }
                    break;
                case "白":
                    radioButtons.get(i).setBackgroundResource(R.drawable.id_bg_white);
                    break;
                case "蓝色渐变":
                case "渐变蓝":
                    radioButtons.get(i).setBackgroundResource(R.drawable.id_bg_blue_gradual);
                    break;
                case "红色渐变":
                    radioButtons.get(i).setBackgroundResource(R.drawable.id_bg_red_gradual);
                    break;
                case "灰色渐变":
                    radioButtons.get(i).setBackgroundResource(R.drawable.id_bg_gray_gradual);
                    break;
                default:
                    break;
            }
        }
        // Computed once here; later color changes reuse this value rather than reading the editor
        // flags again.
        isZZFW=EditFlow.getInstance().isDressing()||EditFlow.getInstance().isBeautiful();
        String path;
        String pdPath;
        // Both pairs of maps are keyed by color string, and the compose maps feed
        // previewPdImageview.
        if (mEditor.isDressing() || mEditor.isBeautiful()) {

            path = mEditor.getDressingImages().get(mEditor.getPreviewcurrentColor());
            pdPath = mEditor.getDressingComposeImages().get(mEditor.getPreviewcurrentColor());

            beautifulPath=mEditor.getDressingImages().get(mEditor.getPreviewcurrentColor());

        } else {

            path = mEditor.getImages().get(mEditor.getPreviewcurrentColor());
            pdPath = mEditor.getComposeImages().get(mEditor.getPreviewcurrentColor());

            beautifulPath="";
        }
        // The plain path is kept even in dressing mode so that the pay page receives both
        // versions.
        nobeautifulPath=mEditor.getImages().get(mEditor.getPreviewcurrentColor());


        Glide.with(getViewDataBinding().previewImageview).load(path).into(getViewDataBinding().previewImageview);
        Glide.with(getViewDataBinding().previewPdImageview).load(pdPath).into(getViewDataBinding().previewPdImageview);


        // Receives the result of the view model's ABTest request started from save. A bean with a
        // URL is cached in Sp under abTestBean, so a later save can skip the request while the
        // bean is still valid, and the pay page opens with the current photo paths, color, size
        // and free flag. A null bean or an empty URL only shows an error toast.
        getViewModel().abTestBeanMutableLiveData.observe(this, new Observer<ABTestBean>() {
            @Override
            public void onChanged(ABTestBean bean) {
                if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                    Sp.putString("abTestBean",new Gson().toJson(bean));
                    AbTestPayBean data=new AbTestPayBean();
                    data.setBeautifulPath(beautifulPath);
                    data.setNoBeautifulPath(nobeautifulPath);
                    data.setCurrentBgColor(mEditor.getPreviewcurrentColor());
                    data.setIdSize(EditFlow.getInstance().getIdSize());
                    boolean isfree=mEditor.getPhotoType() == Constants.FileFromWhere.Free;
                    Log.e("free",""+isfree);
                    data.setFree(isfree);
                    Router.get().goActivity(getActivity(), AbTestPayActivity.class,data);
                } else {
                    ToastUtil.show(getResources().getString(R.string.string_add_address_error6));
                }

            }
        });

    }

    private void initViewModel() {
        getViewModel().init(this);
        getmTitle().setSelected(true);
        getViewModel().single.setValue(false);
        // Setting the navigator lets the view model's save command call back into save on this
        // activity.
        getViewModel().setNavigator(this);
    }

    protected void setListener() {
        getViewDataBinding().radioButton1.setOnCheckedChangeListener(this);
        getViewDataBinding().radioButton2.setOnCheckedChangeListener(this);
        getViewDataBinding().radioButton3.setOnCheckedChangeListener(this);
        getViewDataBinding().radioButton4.setOnCheckedChangeListener(this);
        getViewDataBinding().radioButton5.setOnCheckedChangeListener(this);
        getViewDataBinding().radioButton6.setOnCheckedChangeListener(this);

        getViewDataBinding().btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole print path runs only when SystemUtils.isFastClick returns true; the
                // click is tracked either way.
                if (SystemUtils.isFastClick()) {
                    //自定义埋点
                    SensorsTrackerWrapper.trackHdEventClick("","预览效果","","","马上冲印");

                    H_App.getApplication().setNowIsInPrintWorkFlow(true);
                    // The cart is emptied first, so it ends up holding this photo and at most one
                    // extra item.
                    PrintFlow.getInstance().getCartPrintItemArrayList().clear();
                    //添加一张照片到购物车
                    CartPrintItem cartPrintItem = new CartPrintItem();
                    //是否是标准服
                    cartPrintItem.setZZFW(isZZFW);
                    cartPrintItem.setIdSize(mEditor.getIdSize());
                    cartPrintItem.setCurrentBgColor(mEditor.getPreviewcurrentColor());
                    cartPrintItem.setCurrentBgColorIndext(currentPosition);
                    cartPrintItem.setPdCount(mEditor.getPdCount());
                    cartPrintItem.setImages(mEditor.getImages());
                    cartPrintItem.setComposeImages(mEditor.getComposeImages());
                    cartPrintItem.setDressingImages(mEditor.getDressingImages());
                    cartPrintItem.setDressingComposeImages(mEditor.getDressingComposeImages());
                    PrintFlow.getInstance().getCartPrintItemArrayList().add(cartPrintItem);
                    // If the size title appears in Constants.zntjTitle, a second item flagged ZNTJ
                    // is added in the other color, and the loop stops at the first match.
                    for(int i=0;i<Constants.zntjTitle.length;i++) {
                        if (TextUtils.equals(Constants.zntjTitle[i],mEditor.getIdSize().getTitle())) {
                            //同时添加智能推荐
                            CartPrintItem cartPrintItem2 = new CartPrintItem();
                            cartPrintItem2.setZNTJ(true);
                            //是否是标准服
                            cartPrintItem2.setZZFW(isZZFW);
                            cartPrintItem2.setIdSize(mEditor.getIdSize());
                            // Blue maps to red and every other color maps to blue; for example, a
                            // current color of red gives a blue second item.
                            if (TextUtils.equals(mEditor.getPreviewcurrentColor(),"蓝")) {
                                cartPrintItem2.setCurrentBgColor("红");
                            } else if (TextUtils.equals(mEditor.getPreviewcurrentColor(),"红")) {
                                cartPrintItem2.setCurrentBgColor("蓝");
                            } else {
                                cartPrintItem2.setCurrentBgColor("蓝");
                            }
                            // Index of that color in the size's list, or -1 from indexOf when the
                            // size does not offer it; for example, the list [蓝, 红, 白] with 蓝 gives
                            // 0.
                            cartPrintItem2.setCurrentBgColorIndext(mEditor.getIdSize().getBgcolor().indexOf(cartPrintItem2.getCurrentBgColor()));
                            cartPrintItem2.setPdCount(mEditor.getPdCount());
                            cartPrintItem2.setImages(mEditor.getImages());
                            cartPrintItem2.setComposeImages(mEditor.getComposeImages());
                            cartPrintItem2.setDressingImages(mEditor.getDressingImages());
                            cartPrintItem2.setDressingComposeImages(mEditor.getDressingComposeImages());
                            PrintFlow.getInstance().getCartPrintItemArrayList().add(cartPrintItem2);
                            break;
                        }
                    }

                    //进入购物车
                    Router.get().goActivity(getActivity(), CartActivity.class);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the button that became checked (b true) changes the photo and currentPosition;
        // unchecked events are just tracked. Button n maps to position n-1, which matches the
        // order of radioButtons.
        if (b) {
            switch (compoundButton.getId()) {
                case R.id.radio_button1:
                    radioButtonChangePhoto(0);
                    currentPosition=0;
                    break;
                case R.id.radio_button2:
                    radioButtonChangePhoto(1);
                    currentPosition=1;
                    break;
                case R.id.radio_button3:
                    radioButtonChangePhoto(2);
                    currentPosition=2;
                    break;
                case R.id.radio_button4:
                    radioButtonChangePhoto(3);
                    currentPosition=3;
                    break;
                case R.id.radio_button5:
                    radioButtonChangePhoto(4);
                    currentPosition=4;
                    break;
                case R.id.radio_button6:
                    radioButtonChangePhoto(5);
                    currentPosition=5;
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    @Override
    public void save() {
        //自定义埋点
        SensorsTrackerWrapper.trackHdEventClick("","预览效果","","","保存电子照");

        //设置当前新H_App环境不在冲印流程
        H_App.getApplication().setNowIsInPrintWorkFlow(false);

        // A bean cached from an earlier ABTest response lets the pay page open without a new
        // request.
        String sTime = Sp.getString("abTestBean");
        if (sTime != null && !TextUtils.isEmpty(sTime)) {
            Gson gson=new Gson();
            ABTestBean bean = gson.fromJson(sTime, ABTestBean.class);
            // Time left until the cached bean's timestamp, measured against server time. For
            // example, a timestamp of 1000 and a server time of 900 leave 100, so the cache is
            // used; a negative result requests a new bean.
            long longtime = bean.getAb_test_type_data().getTimetamp() - TimeStampUtil.getServiceTime();
            if (longtime >= 0) {
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    // Stores the same JSON again; the steps that follow match the observer in
                    // initData.
                    Sp.putString("abTestBean",gson.toJson(bean));
                    AbTestPayBean data=new AbTestPayBean();
                    data.setBeautifulPath(beautifulPath);
                    data.setNoBeautifulPath(nobeautifulPath);
                    data.setCurrentBgColor(mEditor.getPreviewcurrentColor());
                    data.setIdSize(EditFlow.getInstance().getIdSize());
                    boolean isfree=mEditor.getPhotoType() == Constants.FileFromWhere.Free;
                    Log.e("free",""+isfree);
                    data.setFree(isfree);
                    Router.get().goActivity(getActivity(), AbTestPayActivity.class,data);
                } else {
                    ToastUtil.show(getResources().getString(R.string.string_add_address_error6));
                }


            } else {
                // The cache has expired, so the fresh result arrives through
                // abTestBeanMutableLiveData, which initData observes.
                getViewModel().ABTest();
            }
        } else {
            getViewModel().ABTest();
        }
    }

    @Override
    public void saveAll() {

    }

    /**
     * Stores the color at position in EditFlow first, because every path lookup below reads
     * getPreviewcurrentColor. isZZFW decides which maps feed the two image views, while
     * beautifulPath is recomputed from the live editor flags and nobeautifulPath always comes from
     * getImages.
     */
    public void radioButtonChangePhoto(int position){
        mEditor.setPreviewcurrentColor(mEditor.getIdSize().getBgcolor().get(position));
        String path;
        String pdPath;
        if (!isZZFW) {
            path = mEditor.getImages().get(mEditor.getPreviewcurrentColor());
            pdPath = mEditor.getComposeImages().get(mEditor.getPreviewcurrentColor());
        } else {
            path = mEditor.getDressingImages().get(mEditor.getPreviewcurrentColor());
            pdPath = mEditor.getDressingComposeImages().get(mEditor.getPreviewcurrentColor());
        }
        if (mEditor.isDressing() || mEditor.isBeautiful()) {
            beautifulPath=mEditor.getDressingImages().get(mEditor.getPreviewcurrentColor());
        } else {
            beautifulPath="";
        }
        nobeautifulPath=mEditor.getImages().get(mEditor.getPreviewcurrentColor());

        Glide.with(getViewDataBinding().previewImageview).load(path).into(getViewDataBinding().previewImageview);
        Glide.with(getViewDataBinding().previewPdImageview).load(pdPath).into(getViewDataBinding().previewPdImageview);
    }

    @Override
    protected int getBindingVariable() {
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_new;
    }

    @Override
    public void setCanTouchable(boolean b) {
        // False sets FLAG_NOT_TOUCHABLE so the window ignores touches; true clears the flag again.
        if (b) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
    @Override
    public void pay() {

    }

    @Override
    public void change() {

    }

    @Override
    public void requestWeChatPay(AppOrderResp resp) {
    }

    @Override
    public void requestAliPay(AppOrderResp resp) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared editor when the screen goes away; this also runs after the early
        // finish in onCreate.
        EditFlow.getInstance().clear();
    }
}

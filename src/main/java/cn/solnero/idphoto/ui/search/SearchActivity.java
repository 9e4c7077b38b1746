/*
 * Drives a search screen for ID photo sizes. Typing in the search box, or tapping a hot term or a
 * history entry, asks SearchViewModel for matching sizes, and its idSizeLiveData switches the page
 * between a default history-and-hot view, a result list and an empty state. Tapping a result
 * records it as the newest history entry, checks camera and storage permissions, fills the shared
 * EditFlow and then opens CameraActivity. A bottom dialog takes a custom width and height in
 * millimetres or pixels, validates them as they are typed and builds an IDSize from them.
 * Permission results flow through SearchActivityPermissionsDispatcher back into the annotated
 * methods.
 */
package cn.solnero.idphoto.ui.search;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.PermissionHelper;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivitySearchBinding;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.idsize.IDSizeType;
import cn.solnero.idphoto.model.idsize.SIZERepository;
import cn.solnero.idphoto.model.order.TabEntity;
import cn.solnero.idphoto.ui.PermissionExplainBean;
import cn.solnero.idphoto.ui.camera.CameraActivity;
import cn.solnero.idphoto.ui.dialog.PermissionExplainDialog;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.main.MoreSizeAdapter;
import cn.solnero.idphoto.utils.CameraUtil;
import cn.solnero.idphoto.utils.PermissionCheckUtil;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.SystemUtils;
import cn.solnero.idphoto.utils.UserManager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.solnero.permissionmanager.PermissionUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel> {
    /**
     * These three are tags passed to ViewHintOrVisiable to choose which page state is shown. That
     * method compares them with ==, so only the fact that they differ matters.
     */
    private int SearchResultShow = 38777;
    private int defaultShow = 38776;
    private int ResultEmpty = 38775;
    private SIZERepository sizeRepository = new SIZERepository();
    private MoreSizeAdapter moreSizeAdapter;
    /**
     * Holds the result item tapped last, set before the permission check starts. The retry button
     * of showPermissionDeniedDialog reuses it to request permissions again for the same size.
     */
    private IDSize object;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    /**
     * Unit tab of the custom size dialog: 0 is millimetres and 1 is pixels, in the order of the
     * titles built in initData. The text watchers, JudgeCompliance and the next button all read
     * this one field, so they must see the same value.
     */
    private int tabSelectPosition = 0;//宽高度的标题
    private boolean isCustomSize = false;
    private HistoryRecycleViewAdapter historyRecycleViewAdapter;
    private HotRecycleViewAdapter mHotAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The three init calls below create historyRecycleViewAdapter, mHotAdapter and
        // moreSizeAdapter. They must run before initData, which attaches click listeners to those
        // adapters and would find them null otherwise.
        initStatusView();
        initHistoryRcycleview();
        initHotRcycleview();
        initSearchResultRecycleView();
        initData();

        getViewDataBinding().help.setOnClickListener(v -> {
            SensorsTrackerWrapper.trackHdEventClick(null, "搜索页", null, null, "小贴士");
            showHelpDialog();
        });

    }

    @Override
    protected int getBindingVariable() {
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public String getPageName() {
        return "搜索界面";
    }




    private void initStatusView() {
        // Sets the placeholder view at the top to the status bar height reported by ImmersionBar,
        // so the layout below it starts under the status bar.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = getViewDataBinding().statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        getViewDataBinding().statusView.setLayoutParams(layoutParams);
    }

    private void initHistoryRcycleview(){
        // History is one comma-joined string saved under the key searchHistory, with the newest
        // entry first as written by historyDataRecord. For example, "B,A,C" becomes the three
        // chips B, A and C, in that order.
        String rr = Sp.getString("searchHistory");

        // The flexbox manager wraps the chips onto as many rows as needed. Turning off vertical
        // scrolling keeps this list from scrolling on its own inside the page.
        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        getViewDataBinding().recyclerviewHistory.setLayoutManager(flexboxLayoutManager1);
        historyRecycleViewAdapter = new HistoryRecycleViewAdapter();

        // With an empty stored string the adapter gets no items and historyContain keeps the
        // visibility from the layout. The history block is shown here only when there is something
        // to list.
        if(!TextUtils.isEmpty(rr)){
            List<String> cc= new ArrayList<>();
            String[] content = Sp.getString("searchHistory").split(",");
            for(int i =0;i<content.length;i++){
                cc.add(content[i]);
            }
            historyRecycleViewAdapter.addAll(cc);
            getViewDataBinding().historyContain.setVisibility(View.VISIBLE);
        }

        getViewDataBinding().recyclerviewHistory.setAdapter(historyRecycleViewAdapter);
        historyRecycleViewAdapter.notifyDataSetChanged();

        // Clearing writes an empty string under searchHistory and hides the section. The next
        // defaultShow pass in ViewHintOrVisiable reads that empty string and clears the adapter
        // too.
        getViewDataBinding().ivRemove.setOnClickListener(v->{
            Sp.putString("searchHistory","");
            List<String> cc= new ArrayList<>();
            historyRecycleViewAdapter.addAll(cc);
            historyRecycleViewAdapter.notifyDataSetChanged();
            getViewDataBinding().historyContain.setVisibility(View.GONE);
        });


    }
    private void initHotRcycleview(){
        // Hot terms come from the string array resource stringarray_hot and do not change while
        // the screen is open. Unlike the history list, this flexbox manager keeps its default
        // scrolling.
        String[] hotses = getResources().getStringArray(R.array.stringarray_hot);
        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(this);
        getViewDataBinding().recyclerviewHot.setLayoutManager(flexboxLayoutManager1);
        mHotAdapter = new HotRecycleViewAdapter();
        List<String> cc= new ArrayList<>();

        for(int i =0;i<hotses.length;i++){
            cc.add(hotses[i]);

        }
        mHotAdapter.addAll(cc);
        getViewDataBinding().recyclerviewHot.setAdapter(mHotAdapter);
        mHotAdapter.notifyDataSetChanged();
    }
    private void initSearchResultRecycleView(){
        moreSizeAdapter = new MoreSizeAdapter();
        getViewDataBinding().searchResultRecycleview.setLayoutManager(new LinearLayoutManager(this));
        getViewDataBinding().searchResultRecycleview.setAdapter(moreSizeAdapter);
        // Any touch on the result list hides the soft keyboard. Returning false leaves the event
        // unconsumed, so scrolling and item clicks still reach the list. Any exception while
        // hiding the keyboard is swallowed.
        getViewDataBinding().searchResultRecycleview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
                }catch (Exception e){
                }
                return false;
            }
        });

    }

    private void initData() {


        // The tab order fixes the meaning of tabSelectPosition: index 0 is millimetres and index 1
        // is pixels. The list is built once and handed to every custom size dialog through
        // setTabData.
        String[] titles = {"毫米", "像素"};
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i]));
        }


        moreSizeAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<IDSize>() {
            @Override
            public void onItemClick(int position, IDSize item, View sharedImageView) {
                // Each of the three item listeners first asks UserManager whether login is needed.
                // If so, it stops before any search, tracking or navigation.
                if (UserManager.INSTANCE.needLoginFirst(SearchActivity.this))
                    return;

                // Only when SystemUtils.isFastClick() returns true does a result tap do anything
                // more. It then records the title in history, keeps the item in object for a later
                // retry and starts the permission check.
                if (SystemUtils.isFastClick()) {
                    historyDataRecord(item.getTitle());
                    object = item;
                    checkToMakePhotos(item);
                    SensorsTrackerWrapper.trackHdEventClick("规格点击", "搜索页", null, "搜索结果", item.getTitle());
                }
            }
        });
        mHotAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<String>(){
            @Override
            public void onItemClick(int position, String t, View sharedImageView) {
                if (UserManager.INSTANCE.needLoginFirst(SearchActivity.this))
                    return;

                // Puts the hot term into the search box and asks the view model for matching
                // sizes. Results arrive later through idSizeLiveData, whose observer switches the
                // page state.
                getViewDataBinding().searchEdittext.setText(t);
                getViewModel().getIDSizeSearch(getActivity(),t);
                SensorsTrackerWrapper.trackHdEventClick("规格点击", "搜索页", null, "热门搜索", t);
            }
        });
        historyRecycleViewAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String t, View sharedImageView) {
                if (UserManager.INSTANCE.needLoginFirst(SearchActivity.this))
                    return;

                // Follows the same path as a hot term but is tracked with the search history
                // label. Setting the text also passes through the search box watcher below.
                getViewDataBinding().searchEdittext.setText(t);
                getViewModel().getIDSizeSearch(getActivity(),t);
                SensorsTrackerWrapper.trackHdEventClick("规格点击", "搜索页", null, "搜索历史", t);
            }
        });
        getViewDataBinding().back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getViewDataBinding().searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消 回归原先状态
                ViewHintOrVisiable(defaultShow);
                getViewDataBinding().searchEdittext.setText("");
            }
        });
        // A non-null, non-empty list replaces the adapter content completely, clearing first so no
        // earlier results remain, and then shows the result list. A null or empty list shows the
        // empty state instead.
        getViewModel().idSizeLiveData.observe(this, s -> {
            if (s!=null && !s.isEmpty()) {
                moreSizeAdapter.clear();
                moreSizeAdapter.addAll(s);
                moreSizeAdapter.notifyDataSetChanged();
                ViewHintOrVisiable(SearchResultShow);
            } else {
                ViewHintOrVisiable(ResultEmpty);
            }
        });


        // Tapping the container opens the custom size dialog, which is built fresh on every tap.
        getViewDataBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomSizeDialog();
            }
        });

        getViewDataBinding().searchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change of the search text passes through here, including the setText calls
                // from the hot, history and cancel listeners. Text made only of spaces is not
                // empty, so it takes the search branch with its trimmed, empty value.
                String str = s.toString();
                if (TextUtils.isEmpty(str)){//输入框空白状态
                    ViewHintOrVisiable(defaultShow);
                    getViewDataBinding().searchCancel.setVisibility(View.GONE);
                }else {//输入框有内容 调用接口搜索
                    // Searching happens on each edit, so results follow the text as it is typed.
                    // The cancel button is visible exactly while the box holds text.
                    getViewModel().getIDSizeSearch(getActivity(), str.trim());

                    getViewDataBinding().searchCancel.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    /**
     * Takes the tapped result size. If any of the three permissions is missing, it first shows
     * PermissionExplainDialog and requests permissions only when the dialog button is clicked.
     * Otherwise it goes straight to the permission-checked toMakePhotos.
     */
    private void checkToMakePhotos(IDSize item) {
        //去拍照申请权限

        if (!PermissionCheckUtil.checkPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {

            // The explanation lists camera and read/write storage entries. The loop removes every
            // entry whose permission is not PERMISSION_DENIED, so only still-denied permissions
            // are explained. Decrementing i after a removal stops the next entry from being
            // skipped. With [camera, storage] and camera granted, removing index 0 shifts storage
            // to index 0, and i-- makes the loop examine index 0 again.
            List<PermissionExplainBean> permissions = new ArrayList<>();
            permissions.add(new PermissionExplainBean(R.mipmap.icon_camera, getString(R.string.camera_permission),
                    getString(R.string.camera_permission_explain), Manifest.permission.CAMERA));
            permissions.add(new PermissionExplainBean(R.mipmap.icon_read_write, getString(R.string.read_write_permission),
                    getString(R.string.read_write_permission_explain), Manifest.permission.READ_EXTERNAL_STORAGE));

            for (int i = 0; i < permissions.size(); i++) {
                if (checkSelfPermission(permissions.get(i).getPermission()) != PackageManager.PERMISSION_DENIED) {
                    permissions.remove(i);
                    i--;
                }
            }

            PermissionExplainDialog.Builder builder = new PermissionExplainDialog.Builder();
            builder.setFunction(getString(R.string.camera_function))
                    .setData(permissions)
                    .setOnClickListener(new PermissionExplainDialog.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The request starts only from the dialog button. The dispatcher call
                            // runs toMakePhotos directly when all permissions are held and
                            // otherwise asks the system first.
                            SearchActivityPermissionsDispatcher.toMakePhotosWithPermissionCheck(SearchActivity.this,item);
                        }
                    }).build().show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            SearchActivityPermissionsDispatcher.toMakePhotosWithPermissionCheck(this,item);
        }



    }
    /**
     * Uses the same explanation-dialog flow as checkToMakePhotos, but the last step is
     * customSizePermission, which only opens the camera. EditFlow must already hold the custom
     * size; the next button of the custom dialog sets it before calling this.
     */
    private void checkCustomSize() {
        //去拍照申请权限

        if (!PermissionCheckUtil.checkPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {

            List<PermissionExplainBean> permissions = new ArrayList<>();
            permissions.add(new PermissionExplainBean(R.mipmap.icon_camera, getString(R.string.camera_permission),
                    getString(R.string.camera_permission_explain), Manifest.permission.CAMERA));
            permissions.add(new PermissionExplainBean(R.mipmap.icon_read_write, getString(R.string.read_write_permission),
                    getString(R.string.read_write_permission_explain), Manifest.permission.READ_EXTERNAL_STORAGE));

            // This is the same removal loop as above, so the dialog lists only the permissions
            // still denied.
            for (int i = 0; i < permissions.size(); i++) {
                if (checkSelfPermission(permissions.get(i).getPermission()) != PackageManager.PERMISSION_DENIED) {
                    permissions.remove(i);
                    i--;
                }
            }

            PermissionExplainDialog.Builder builder = new PermissionExplainDialog.Builder();
            builder.setFunction(getString(R.string.camera_function))
                    .setData(permissions)
                    .setOnClickListener(new PermissionExplainDialog.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SearchActivityPermissionsDispatcher.customSizePermissionWithPermissionCheck(SearchActivity.this);
                        }
                    }).build().show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            SearchActivityPermissionsDispatcher.customSizePermissionWithPermissionCheck(this);
        }



    }


    @Override
    public void onBackPressed() {

        // The back view also calls onBackPressed, so the on-screen back button and the system back
        // key both record this tracking event before the activity closes.
        SensorsTrackerWrapper.trackHdEventClick(null, "搜索页", null, null, "返回");

        super.onBackPressed();
    }
    /**
     * Runs once the three permissions are granted, reached through the PermissionsDispatcher
     * wrapper toMakePhotosWithPermissionCheck. The work is passed to PermissionHelper.getCall as a
     * Kotlin Function0, and returning null satisfies its Unit result type.
     */
    @SuppressLint("CheckResult")
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void toMakePhotos(IDSize item) {
        PermissionHelper.INSTANCE.getCall(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Nothing happens when CameraUtil.isCameraUseable() returns false. Otherwise
                // EditFlow is reset first and then given this size and the IDSizeType parsed from
                // the item's type name, so the camera screen works with this item.
                if (CameraUtil.isCameraUseable()) {
                    EditFlow.getInstance().reset();
                    EditFlow.getInstance().setIdSize(item);
                    EditFlow.getInstance().setType(IDSizeType.getTypeFromName(item.getType()));

                    // The position lookup is asynchronous. CameraActivity opens only in the
                    // success callback, after setCurrentPosition, so the camera is never opened
                    // without a position. An error only prints its stack trace, and no screen
                    // opens.
                    SIZERepository.getInstance().getPositionOfThisType(item)
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer position) throws Exception {
                                    EditFlow.getInstance().setCurrentPosition(position);
                                    Router.get().goActivity(getActivity(), CameraActivity.class);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            });
                }
                return null;
            }
        });
    }

    /**
     * Opens CameraActivity after the permissions are granted, through the same
     * PermissionHelper.getCall wrapper. Unlike toMakePhotos, it does not touch EditFlow and relies
     * on the custom size dialog having filled it.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void customSizePermission() {
        PermissionHelper.INSTANCE.getCall(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Router.get().goActivity(getActivity(),CameraActivity.class);
                return null;
            }
        });
    }



    /**
     * Runs when the user has chosen never to be asked again. The first time, it only stores
     * never_ask_permission as true. From then on, every such result calls
     * PermissionUtil.toPermissionSettingSimple instead.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void makeNeverAsk() {
        if (Sp.getBoolean("never_ask_permission", false)) {
            PermissionUtil.toPermissionSettingSimple(getActivity());
        } else {
            Sp.putBoolean("never_ask_permission", true);
        }
    }

    /**
     * Builds a centred dialog from permission_denied_layout. The message depends only on the
     * number of permissions passed: one text for exactly two and another for any other count. The
     * confirm label and its action depend on onShouldShowRationale.
     */
    public void showPermissionDeniedDialog(final Boolean onShouldShowRationale, String[] permission) {
        final Dialog dialog = new Dialog(getActivity(), R.style.rules_dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.permission_denied_layout, null);
        TextView tvClose = (TextView) view.findViewById(R.id.empty_close);
        TextView confirm = (TextView) view.findViewById(R.id.retry);

        TextView tvContent = (TextView) view.findViewById(R.id.content_textview);

        if (permission.length == 2) {
            tvContent.setText(R.string.string_permission_content);
        } else {
            tvContent.setText(R.string.string_permission_content1);
        }

        if (onShouldShowRationale) {
            confirm.setText(R.string.string_go_set);
        } else {
            confirm.setText(R.string.string_retry);
        }
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // When onShouldShowRationale is true, confirm goes to the permission settings through
        // PermissionUtil. Otherwise it retries the photo permission request with the size kept in
        // object. The dialog is dismissed first, and any exception in either step is swallowed.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                    if (onShouldShowRationale) {
                        PermissionUtil.toPermissionSettingSimple(getActivity());
                    } else {
                        SearchActivityPermissionsDispatcher.toMakePhotosWithPermissionCheck(SearchActivity.this,object);
                    }
                } catch (Exception e) {
                }
            }
        });
        dialog.setContentView(view);
        // The dialog window is centred and sized to its content. Its attributes are changed before
        // show() is called.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets SearchActivityPermissionsDispatcher match the request code it issued. It
        // can then run the pending @NeedsPermission method on a grant, or makeNeverAsk when the
        // user chose never to be asked again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SearchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shows exactly one of three areas for the three known tags: history and hot, results, or the
     * empty notice. Any other value changes nothing.
     */
    private void ViewHintOrVisiable(int t) {
        if (t == SearchResultShow) {//显示搜索结果
            getViewDataBinding().historyAndHotContain.setVisibility(View.GONE);
            getViewDataBinding().searchResultRecycleview.setVisibility(View.VISIBLE);
            getViewDataBinding().emptyLinearlayout.setVisibility(View.GONE);
        } else if (t == defaultShow) {
            getViewDataBinding().historyAndHotContain.setVisibility(View.VISIBLE);
            getViewDataBinding().searchResultRecycleview.setVisibility(View.GONE);
            getViewDataBinding().emptyLinearlayout.setVisibility(View.GONE);


            // The default view reloads history from storage each time, so titles recorded by
            // historyDataRecord since the screen opened appear when the user returns here. An
            // empty string clears the adapter and hides the history block.
            String rr = Sp.getString("searchHistory");

            if(!TextUtils.isEmpty(rr)){
                List<String> cc= new ArrayList<>();
                String[] content = Sp.getString("searchHistory").split(",");
                for(int i =0;i<content.length;i++){
                    cc.add(content[i]);
                }
                historyRecycleViewAdapter.clear();
                historyRecycleViewAdapter.addAll(cc);
                historyRecycleViewAdapter.notifyDataSetChanged();
                getViewDataBinding().historyContain.setVisibility(View.VISIBLE);
            }else{
                historyRecycleViewAdapter.clear();
                historyRecycleViewAdapter.notifyDataSetChanged();
                getViewDataBinding().historyContain.setVisibility(View.GONE);
            }
        } else if (t == ResultEmpty) {
            getViewDataBinding().historyAndHotContain.setVisibility(View.GONE);
            getViewDataBinding().searchResultRecycleview.setVisibility(View.GONE);
            getViewDataBinding().emptyLinearlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves title to the front of the stored history and drops its earlier copy, so each title
     * appears once. For example, with "A,B,C" stored and title "B", the loop builds s2 as "A,",
     * skips B, then appends C without a comma because it is the last element. That gives "A,C",
     * and "B,A,C" is written back. With nothing stored, the title alone is written.
     */
    private void historyDataRecord(String title){
        String s = Sp.getString("searchHistory");
        if(TextUtils.isEmpty(s)){
            Sp.putString("searchHistory",title);
        }else{
            //需要遍历判断，将title放在第一位。
            String[] s1 = s.split(",");
            String s2 = "";
            for(int i =0;i<s1.length;i++){
                if(!TextUtils.equals(s1[i],title)){
                    if(i == s1.length-1){
                        s2 = s2 +s1[i] ;
                    }else{
                        s2 = s2 +s1[i] +",";
                    }
                }
            }
            Sp.putString("searchHistory",title +","+s2);
        }
    }


    /**
     * Builds the custom size bottom dialog again on every call. Values entered before are restored
     * from the keys that its next button saved. The next button stays disabled until
     * JudgeCompliance accepts both fields in the selected unit.
     */
    protected void showCustomSizeDialog() {
        SensorsTrackerWrapper.trackHdEventClick(null, "搜索页", null, null, "自定义证件照");


        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_customsize, null);

        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        EditText width_edittext = (EditText) view.findViewById(R.id.width_edittext);
        EditText height_edittext = (EditText) view.findViewById(R.id.height_edittext);
        CommonTabLayout tablayout = (CommonTabLayout) view.findViewById(R.id.slidingTabLayout_title);
        Button next_button = (Button) view.findViewById(R.id.next_button);
        TextView tip_textview = (TextView) view.findViewById(R.id.tip_textview);
        LinearLayout error_linearlayout = (LinearLayout) view.findViewById(R.id.error_linearlayout);

        TextView danwei_width = (TextView) view.findViewById(R.id.danwei_width);
        TextView danwei_height = (TextView) view.findViewById(R.id.danwei_height);

        ImageView reset1 = (ImageView) view.findViewById(R.id.reset1);
        ImageView reset2 = (ImageView) view.findViewById(R.id.reset2);

        next_button.setEnabled(false);

        // tabSelectPosition is shared with earlier dialogs, so it is set back to millimetres here.
        // The restore block further down overrides it when an earlier entry was saved.
        tabSelectPosition = 0;

        reset1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                width_edittext.setText("");
            }
        });
        reset2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                height_edittext.setText("");
            }
        });

        next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到拍照界面的时候隐藏键盘
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Login is checked after the keyboard is hidden but before anything is saved. A
                // user sent to log in therefore leaves no stored values and the dialog stays open.
                if (UserManager.INSTANCE.needLoginFirst(SearchActivity.this))
                    return;

                // The tab index and the raw text of both fields are saved, so the next dialog
                // opened can restore the same unit and values.
                Sp.putInt("titleTagSharepreference", tabSelectPosition);
                Sp.putString("widthTagSharepreference",width_edittext.getText().toString() );
                Sp.putString("heightTagSharepreference", height_edittext.getText().toString());

                // Colour names (white, blue, red, and blue, red and grey gradients) are passed as
                // the first argument of the custom IDSize.
                ArrayList<String> colorsz = new ArrayList<>();
                colorsz.add("白");
                colorsz.add("蓝");
                colorsz.add("红");
                colorsz.add("蓝色渐变");
                colorsz.add("红色渐变");
                colorsz.add("灰色渐变");


                // The reset happens before the custom width and height are set, so those values
                // land on a freshly reset flow.
                EditFlow.getInstance().reset();

                // This is reached only while the button is enabled. JudgeCompliance enables it
                // only after both texts parsed as integers inside the range of the selected unit.
                int widthin = Integer.parseInt(width_edittext.getText().toString());
                int heightin = Integer.parseInt(height_edittext.getText().toString());

                String guige1;
                String guige2;

                // Millimetres are converted to pixels by multiplying by 11.811 and rounding. For
                // example, 35 by 45 mm gives 413.385 and 531.495, so 413 and 531, with guige1
                // "35*45 mm" and guige2 "413*531 px". EditFlow gets width 413 and height 531.
                if(tabSelectPosition == 0){//毫米
                    //10-90mm
                    guige1 = widthin + "*"+heightin+" mm";

                    float width = widthin * 11.811f;
                    guige2 = Math.round(width) + "*";
                    float height = heightin * 11.811f;
                    guige2 += Math.round(height) + " px";

                    int rhh = Math.round(height);
                    int rww = Math.round(width);
                    EditFlow.getInstance().setCustomHeight(rhh);
                    EditFlow.getInstance().setCustomWidth(rww);

                }else {//像素
                    //100-999px
                    guige1 = Math.round(widthin / 11.811f) + "*";
                    guige1 += Math.round(heightin / 11.811f) + " mm";
                    guige2 = widthin + "*"+heightin+" px";

                    // In pixel mode the entered values are stored unchanged as the custom height
                    // and width. Only the millimetre label is derived: 413 px divided by 11.811 is
                    // 34.97, which rounds to 35 mm.
                    EditFlow.getInstance().setCustomHeight(heightin);
                    EditFlow.getInstance().setCustomWidth(widthin);
                }

                //自定义尺寸
                IDSize idSize = new IDSize(colorsz, "0", 5 + "",  guige2,"",guige1
                        , new ArrayList<>(), "自定义尺寸", "");

                // The custom IDSize, titled as a custom size, carries the pixel label guige2 and
                // the millimetre label guige1. It becomes the flow's size before the permission
                // check can open the camera.
                EditFlow.getInstance().setIdSize(idSize);

                checkCustomSize();

                // The dialog closes right after the permission check starts, whether or not the
                // permissions are later granted.
                dialog.dismiss();
            }
        });



        // Picking a tab stores the new unit, switches the unit labels and the hints to that unit's
        // range, and empties both fields. Emptying fires the text watchers, which see text that is
        // too short, reset the colours and disable the next button.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.e("SearchActivity","onTabSelect "+position);
                // 0 毫米
                // 1 像素
                tabSelectPosition = position;

                if(position == 0){//毫米
                    danwei_width.setText("mm");
                    danwei_height.setText("mm");

                    width_edittext.setHint("10 — 90");
                    height_edittext.setHint("10 — 90");

                    width_edittext.setText("");
                    height_edittext.setText("");
                }else {//像素
                    danwei_width.setText("px");
                    danwei_height.setText("px");
                    width_edittext.setHint("100 — 999");
                    height_edittext.setHint("100 — 999");

                    width_edittext.setText("");
                    height_edittext.setText("");
                }
            }

            @Override
            public void onTabReselect(int position) {
                Log.e("SearchActivity","onTabReselect "+position);
            }
        });


        width_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation waits for at least two characters in millimetres and three in pixels,
                // the digit counts of the smallest allowed values 10 and 100. Shorter text resets
                // both fields to black, hides the error row and disables the button. This watcher
                // checks only the width length, while JudgeCompliance reads both fields.
                if(tabSelectPosition == 0){
                    if(width_edittext.getText().toString().length() >=2){
                        JudgeCompliance(width_edittext,height_edittext,next_button,tip_textview,error_linearlayout);
                    }else{
                        width_edittext.setTextColor(getResources().getColor(R.color.black));
                        height_edittext.setTextColor(getResources().getColor(R.color.black));
                        error_linearlayout.setVisibility(View.INVISIBLE);
                        next_button.setEnabled(false);
                    }

                }else if(tabSelectPosition == 1){
                    if(width_edittext.getText().toString().length() >=3){
                        JudgeCompliance(width_edittext,height_edittext,next_button,tip_textview,error_linearlayout);
                    }else{
                        width_edittext.setTextColor(getResources().getColor(R.color.black));
                        height_edittext.setTextColor(getResources().getColor(R.color.black));
                        error_linearlayout.setVisibility(View.INVISIBLE);
                        next_button.setEnabled(false);
                    }
                }

            }
        });

        height_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This mirrors the width watcher for the height field. Each field's own length
                // gates the check, so filling either field can trigger validation of the pair.
                if(tabSelectPosition == 0){
                    if(height_edittext.getText().toString().length() >=2){
                        JudgeCompliance(width_edittext,height_edittext,next_button,tip_textview,error_linearlayout);
                    }else{
                        width_edittext.setTextColor(getResources().getColor(R.color.black));
                        height_edittext.setTextColor(getResources().getColor(R.color.black));
                        error_linearlayout.setVisibility(View.INVISIBLE);
                        next_button.setEnabled(false);
                    }

                }else if(tabSelectPosition == 1){
                    if(height_edittext.getText().toString().length() >=3){
                        JudgeCompliance(width_edittext,height_edittext,next_button,tip_textview,error_linearlayout);
                    }else{
                        width_edittext.setTextColor(getResources().getColor(R.color.black));
                        height_edittext.setTextColor(getResources().getColor(R.color.black));
                        error_linearlayout.setVisibility(View.INVISIBLE);
                        next_button.setEnabled(false);
                    }
                }

            }
        });


        tablayout.setTabData(mTabEntities);
        // Restoring happens only when a width was saved earlier. tabSelectPosition is set before
        // the fields are filled, so the watchers fired by setText validate in the restored unit.
        if(!TextUtils.isEmpty(Sp.getString("widthTagSharepreference"))){
            tabSelectPosition = Sp.getInt("titleTagSharepreference", 0);


            if(tabSelectPosition == 0){//毫米
                danwei_width.setText("mm");
                danwei_height.setText("mm");
                width_edittext.setHint("10 — 90");
                height_edittext.setHint("10 — 90");
            }else {
                danwei_width.setText("px");
                danwei_height.setText("px");
                width_edittext.setHint("100 — 999");
                height_edittext.setHint("100 — 999");
            }

            // The saved unit index selects the matching tab. The unit labels and hints were
            // already set directly above to match it.
            tablayout.setCurrentTab(Sp.getInt("titleTagSharepreference", 0));

            width_edittext.setText(Sp.getString("widthTagSharepreference"));

            height_edittext.setText(Sp.getString("heightTagSharepreference"));
        }


        // The close icon only dismisses the dialog. Nothing entered is saved, because saving
        // happens only in the next button.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });

        // The dialog window spans the full width at the bottom and is as tall as its content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /**
     * Shows the tips dialog, which both the close icon and the OK button dismiss. The window is
     * centred and sized to its content after show() is called.
     */
    private void showHelpDialog() {
        Dialog dialog = new Dialog(this, R.style.rules_dialog);
        View model = View.inflate(this, R.layout.dialog_search_help, null);
        dialog.setContentView(model);

        model.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        model.findViewById(R.id.tv_ok).setOnClickListener(v -> dialog.dismiss());

        dialog.setCancelable(true);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

    }


    /**
     * Checks the custom width and height against the current unit and updates the next button, the
     * field colours and the error row. Empty or non-numeric text leaves a value at -1, which the
     * branches treat as missing. A pair is accepted only when both values are in range (10 to 90
     * mm or 100 to 999 px), the width does not exceed the height, and width divided by height is
     * at least 0.6.
     */
    private void JudgeCompliance(EditText width_edittext,EditText height_edittext,Button next_button,
                                 TextView tip_textview,LinearLayout error_linearlayout){
        int tagDenominator = -1;//分母
        int tagMolecular = -1;//分子

        // A parse failure, for instance a number too large for an int, is only logged. A value
        // parsed before the failure keeps its number, and the other stays at -1.
        try{
            String molecular = width_edittext.getText().toString();
            String denominator = height_edittext.getText().toString();
            if(!TextUtils.isEmpty(molecular)){
                tagMolecular = Integer.parseInt(molecular);
            }
            if(!TextUtils.isEmpty(denominator)){
                tagDenominator = Integer.parseInt(denominator);
            }


        }catch (Exception e){
            Log.e("SearchActivity","");
        }


        // Worked examples in millimetres: 35 by 45 gives 0.78 and enables the button. 50 by 40
        // fails because the width exceeds the height, so only the width turns red. 25 by 45 gives
        // 0.556, below 0.6, so both fields turn red with the 3:5 message.
        if(tabSelectPosition == 0){//毫米
            //10-90mm
            if(tagMolecular >=10 && tagMolecular<=90 && tagDenominator <=90 &&  tagDenominator>=10){

                if(tagMolecular>tagDenominator){//超过1:1了
                    next_button.setEnabled(false);
                    width_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                    height_edittext.setTextColor(getResources().getColor(R.color.black));
                    tip_textview.setText("照片宽度不得大于高度");
                    error_linearlayout.setVisibility(View.VISIBLE);
                }else if((float)tagMolecular / (float)tagDenominator <  0.6){//照片尺寸扁了
                    next_button.setEnabled(false);
                    width_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                    height_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                    tip_textview.setText("照片宽高比不得低于3:5");
                    error_linearlayout.setVisibility(View.VISIBLE);
                }else{
                    width_edittext.setTextColor(getResources().getColor(R.color.black));
                    height_edittext.setTextColor(getResources().getColor(R.color.black));
                    error_linearlayout.setVisibility(View.INVISIBLE);
                    next_button.setEnabled(true);
                }

            }else if((tagMolecular ==-1 && tagDenominator <10) || (tagMolecular >=10 && tagMolecular<=90 &&  tagDenominator<10 &&  tagDenominator!=-1)){
                //照片高度不得小于10 mm
                next_button.setEnabled(false);
                height_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tip_textview.setText("照片高度不得小于10mm");
                error_linearlayout.setVisibility(View.VISIBLE);

            }else if((tagMolecular ==-1 && tagDenominator >90) || (tagMolecular >=10 && tagMolecular<=90 &&  tagDenominator>10)){
                next_button.setEnabled(false);
                height_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tip_textview.setText("照片高度不得大于90mm");
                error_linearlayout.setVisibility(View.VISIBLE);

            }else if((tagMolecular ==-1 && (tagDenominator <=90 && tagDenominator >=10))){
                // With the width missing and the height in range, the button stays disabled but
                // the error row stays hidden. A half-filled form therefore shows no error.
                next_button.setEnabled(false);
                height_edittext.setTextColor(getResources().getColor(R.color.black));
                tip_textview.setText("照片高度不得大于90mm");
                error_linearlayout.setVisibility(View.INVISIBLE);

            }else if((tagDenominator==-1 && tagMolecular >90) || (tagDenominator >=10 && tagDenominator<=90 &&  tagMolecular>90)){
                next_button.setEnabled(false);
                width_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tip_textview.setText("照片宽度不得大于90mm");
                error_linearlayout.setVisibility(View.VISIBLE);

            }else if((tagDenominator==-1 && tagMolecular<10) || (tagDenominator >=10 && tagDenominator<=90 &&  tagMolecular<10 &&  tagMolecular!=-1)){
                next_button.setEnabled(false);
                width_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tip_textview.setText("照片宽度不得小于10mm");
                error_linearlayout.setVisibility(View.VISIBLE);

            }else if((tagDenominator==-1 && tagMolecular<=90 && tagMolecular>=10)){
                // With the height missing and the width in range, the button again stays disabled
                // with the error row hidden, waiting for the other field.
                next_button.setEnabled(false);
                width_edittext.setTextColor(getResources().getColor(R.color.black));
                tip_textview.setText("照片高度不得大于90mm");
                error_linearlayout.setVisibility(View.INVISIBLE);

            } else if(tagMolecular<10 && tagDenominator <10){
                next_button.setEnabled(false);
                width_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                height_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tip_textview.setText("照片宽度和高度不得小于10mm");
                error_linearlayout.setVisibility(View.VISIBLE);

            } else if(tagMolecular>90 && tagDenominator >90){
                next_button.setEnabled(false);
                width_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                height_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tip_textview.setText("照片宽度和高度不得大于90mm");
                error_linearlayout.setVisibility(View.VISIBLE);

            }
        }else if(tabSelectPosition == 1){//像素
            //100-999px

            if(tagMolecular >=100 && tagMolecular<=999 && tagDenominator <=999 &&  tagDenominator>=100){

                // These are the same checks at pixel scale. For example, 413 by 531 gives 0.78 and
                // passes, while 300 by 600 gives 0.5 and fails the 3:5 rule.
                if(tagMolecular>tagDenominator){//超过1:1了
                    next_button.setEnabled(false);
                    width_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                    height_edittext.setTextColor(getResources().getColor(R.color.black));
                    tip_textview.setText("照片宽度不得大于高度");
                    error_linearlayout.setVisibility(View.VISIBLE);
                }else if((float)tagMolecular / (float)tagDenominator <  0.6){//照片尺寸扁了
                    next_button.setEnabled(false);
                    width_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                    height_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                    tip_textview.setText("照片宽高比不得低于3:5");
                    error_linearlayout.setVisibility(View.VISIBLE);
                }else{
                    width_edittext.setTextColor(getResources().getColor(R.color.black));
                    height_edittext.setTextColor(getResources().getColor(R.color.black));
                    error_linearlayout.setVisibility(View.INVISIBLE);
                    next_button.setEnabled(true);
                }

            }else if((tagMolecular ==-1 && tagDenominator <100) || (tagMolecular >=100 && tagMolecular<=999 &&  tagDenominator<100 &&  tagDenominator!=-1)){
                //照片高度不得小于100 px
                next_button.setEnabled(false);
                height_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tip_textview.setText("照片高度不得小于100px");
                error_linearlayout.setVisibility(View.VISIBLE);

            }else if((tagMolecular ==-1 && tagDenominator >999) || (tagMolecular >=100 && tagMolecular<=999 &&  tagDenominator>999)){
                next_button.setEnabled(false);
                height_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tip_textview.setText("照片高度不得大于999px");
                error_linearlayout.setVisibility(View.VISIBLE);

            }else if((tagMolecular ==-1 && (tagDenominator <=999 && tagDenominator >=100))){
                // With the pixel width missing and the height in range, the button stays disabled
                // and no error is shown.
                next_button.setEnabled(false);
                height_edittext.setTextColor(getResources().getColor(R.color.black));
                tip_textview.setText("照片高度不得大于999px");
                error_linearlayout.setVisibility(View.INVISIBLE);

            }
            else if((tagDenominator==-1 && tagMolecular >999) || (tagDenominator >=100 && tagDenominator<=999 &&  tagMolecular>999)){
                next_button.setEnabled(false);
                width_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tip_textview.setText("照片宽度不得大于999px");
                error_linearlayout.setVisibility(View.VISIBLE);

            }
            else if((tagDenominator==-1 && tagMolecular<100) || (tagDenominator >=100 && tagDenominator<=999 &&  tagMolecular<100 &&  tagMolecular!=-1)){
                next_button.setEnabled(false);
                width_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tip_textview.setText("照片宽度不得小于100px");
                error_linearlayout.setVisibility(View.VISIBLE);

            }
            else if((tagDenominator==-1 && tagMolecular<=999 && tagMolecular>=100)){
                // With the pixel height missing and the width in range, the button stays disabled
                // and no error is shown.
                next_button.setEnabled(false);
                width_edittext.setTextColor(getResources().getColor(R.color.black));
                tip_textview.setText("照片高度不得大于999px");
                error_linearlayout.setVisibility(View.INVISIBLE);

            }
            else if(tagMolecular<100 && tagDenominator <100){
                next_button.setEnabled(false);
                width_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                height_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tip_textview.setText("照片宽度和高度不得小于100px");
                error_linearlayout.setVisibility(View.VISIBLE);

            }
            else if(tagMolecular>999 && tagDenominator >999){
                next_button.setEnabled(false);
                width_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                height_edittext.setTextColor(getResources().getColor(R.color.color_FF0000));
                tip_textview.setText("照片宽度和高度不得大于999px");
                error_linearlayout.setVisibility(View.VISIBLE);

            }
        }

    }


    /**
     * When UserManager reports a logged-out state, this shows a "please log in first" toast,
     * starts the login flow and returns true. Otherwise it returns false.
     */
    private boolean needLogin() {
        if (UserManager.INSTANCE.isLogout()) {
            ToastUtil.show("请先登录");
            UserManager.INSTANCE.startLogin(SearchActivity.this, null);
            return true;
        }
        return false;
    }

}

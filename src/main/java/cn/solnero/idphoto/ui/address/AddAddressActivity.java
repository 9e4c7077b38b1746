/*
 * Screen for creating a new address or editing an existing one, chosen by the address id passed in
 * the launching intent. initData reads that id, finds the address in the list held by PrintFlow,
 * fills the form and seeds the region picker, and setListener wires up delete, region picking and
 * save. The region picker writes its choice into the region text view as comma-separated province,
 * city and district, the same format initData splits when editing. Save and delete go through
 * AddAddressViewModel, and the screen finishes once the returned LiveData delivers a non-null
 * value.
 */
package cn.solnero.idphoto.ui.address;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityAddaddressBinding;
import cn.solnero.idphoto.model.http.lp.bean.AddressBaseBean;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.ui.print.PrintFlow;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AddAddressActivity extends BaseActivity<ActivityAddaddressBinding, AddAddressViewModel> {

    /**
     * Address being edited, found by id in initData; it stays null when the screen creates a new
     * address.
     */
    private AddressBaseBean.AddressBean addressBean;
    /**
     * Holds the address id from the open_activity_int extra, not a list index; -1 means a new
     * address, which hides the delete controls and makes save call saveNewAddress instead of
     * updateAddress.
     */
    private int position = -1;

    // 省市联动
    private int visibleItems = 5;
    private boolean isProvinceCyclic = false;
    private boolean isCityCyclic = false;
    private boolean isDistrictCyclic = false;
    private boolean isShowBg = true;
    private boolean isShowGAT = true;
    /**
     * Starting selection of the region picker; when editing, initData replaces these three with
     * the parts of the saved region string.
     */
    private String defaultProvinceName = "北京";
    private String defaultCityName = "北京";
    private String defaultDistrict = "东城区";

    /**
     * 设置样式
     */
    public CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;

    /**
     * The picker can only be shown after init(this) in initData, and wheel gives it a fresh config
     * before each display.
     */
    CityPickerView mCityPickerView = new CityPickerView();

    @Override
    public String getPageName() {
        return getString(R.string.string_addaddress_title);
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig()
                .setTitle(getString(R.string.string_addaddress_title))
                .setNavButton(R.mipmap.ic_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before setListener so position and addressBean are already set when any
        // click handler reads them.
        initData();
        setListener();
    }

    private void initData() {
        position = getIntent().getIntExtra("open_activity_int", -1);
        if (position != -1) {
            // Linear scan of the shared address list for the entry whose id equals position; if
            // ids repeat, the last match wins because later matches overwrite addressBean.
            for (int i = 0; i < PrintFlow.getInstance().getAddressBaseBean().getValue().getAddress().size(); i++) {
                AddressBaseBean.AddressBean bean = PrintFlow.getInstance().getAddressBaseBean().getValue().getAddress().get(i);
                if (bean.getId() == position) {
                    addressBean = bean;
                }
            }
            getViewDataBinding().nameEdittext.setText(addressBean.getContact_name());
            getViewDataBinding().telEdittext.setText(addressBean.getContact_mobile());
            getViewDataBinding().selectAddressTextview.setText(addressBean.getAddress_city());
            getViewDataBinding().deleteLine.setVisibility(View.VISIBLE);
            getViewDataBinding().deleteTextview.setVisibility(View.VISIBLE);
            Log.e("yang", "position " + position);
            Log.e("yang", "PrintFlow.getInstance().getDefaltAddressIndex() " + PrintFlow.getInstance().getDefaultAddressIndex());
            // PrintFlow's default address index stores an address id, as getAddressList sets it,
            // so the checkbox is ticked only when the edited address is the current default.
            if (position == PrintFlow.getInstance().getDefaultAddressIndex()) {
                getViewDataBinding().setDefault.setChecked(true);
            } else {
                getViewDataBinding().setDefault.setChecked(false);
            }
            // A region of "A,B,C" seeds all three wheels. "A,B" sets province and city and then
            // throws on arr[2], and the catch resets all three to the Beijing defaults, so a
            // partial region never seeds the picker. A null region also lands in the catch.
            try {
                String[] arr = addressBean.getAddress_city().split(",");
                defaultProvinceName = arr[0];
                defaultCityName = arr[1];
                defaultDistrict = arr[2];
            } catch (Exception e) {
                defaultProvinceName = "北京";
                defaultCityName = "北京";
                defaultDistrict = "东城区";
            }
            getViewDataBinding().addressEdittext.setText(addressBean.getAddress_detail());
        } else {
            getViewDataBinding().deleteLine.setVisibility(View.GONE);
            getViewDataBinding().deleteTextview.setVisibility(View.GONE);
        }
        // The picker must be initialised with this activity before wheel calls showCityPicker.
        mCityPickerView.init(this);
        mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
    }

    public void setListener() {
        getViewDataBinding().deleteTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view model emits the refreshed address list only after the delete and the
                // follow-up list fetch both succeed, and null otherwise, so a non-null value means
                // the address is gone and PrintFlow holds the new list.
                getViewModel().deleteAddress(addressBean.getId()).observe(AddAddressActivity.this, new Observer<BaseResp>() {
                    @Override
                    public void onChanged(BaseResp baseResp) {
                        if (baseResp != null) {
                            ToastUtil.show(getResources().getString(R.string.string_delete_address_success));
                            finish();
                        } else {
                            ToastUtil.show(getResources().getString(R.string.string_delete_address_error));
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        getViewDataBinding().selectAddressTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes any open soft keyboard before the region picker is shown.
                InputMethodManager imm = (InputMethodManager) AddAddressActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getViewDataBinding().selectAddressTextview.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                wheel();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        getViewDataBinding().saveAddressTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = getViewDataBinding().nameEdittext.getText().toString();
                String tel = getViewDataBinding().telEdittext.getText().toString();
                String addressCity = getViewDataBinding().selectAddressTextview.getText().toString();
                String detail = getViewDataBinding().addressEdittext.getText().toString();
                // The checkbox state is sent to the server as 1 for default and 0 otherwise.
                int setDefault = 0;
                if (getViewDataBinding().setDefault.isChecked()) {
                    setDefault = 1;
                }
                // The checks run in the order name, phone, length, region, detail. The first
                // failure shows its message and returns before any request is made. Every return
                // path still calls trackViewOnClick, so the click is recorded whether or not
                // validation passes.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(getResources().getString(R.string.string_add_address_error1));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.show(getResources().getString(R.string.string_add_address_error2));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (tel != null) {
                    // The phone must be exactly 11 characters, so the 10-character "1380013800" is
                    // rejected; the characters themselves are not checked.
                    if (tel.length() != 11) {
                        ToastUtil.show(getResources().getString(R.string.string_add_address_error7));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                }
                if (TextUtils.isEmpty(addressCity)) {
                    ToastUtil.show(getResources().getString(R.string.string_add_address_error3));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (TextUtils.isEmpty(detail)) {
                    ToastUtil.show(getResources().getString(R.string.string_add_address_error4));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // When editing, the existing record's id goes with the update so the server
                // changes that record instead of creating a new one.
                if (position != -1) {
                    getViewModel().updateAddress(name, tel, addressCity, detail, setDefault, addressBean.getId()).observe(AddAddressActivity.this, new Observer<BaseResp>() {
                        @Override
                        public void onChanged(BaseResp baseResp) {
                            // This counts as success only when the value is non-null and also
                            // reports isSuccess.
                            if (baseResp != null && baseResp.isSuccess()) {
                                ToastUtil.show(getResources().getString(R.string.string_add_address_success));
                                finish();
                            } else {
                                ToastUtil.show(getResources().getString(R.string.string_add_address_error6));
                            }
                        }
                    });
                } else {
                    getViewModel().saveNewAddress(name, tel, addressCity, detail, setDefault).observe(AddAddressActivity.this, new Observer<BaseResp>() {
                        @Override
                        public void onChanged(BaseResp baseResp) {
                            // A non-null value alone counts as success here; the view model emits
                            // null on every failure path.
                            if (baseResp != null) {
                                ToastUtil.show(getResources().getString(R.string.string_add_address_success));
                                finish();
                            } else {
                                ToastUtil.show(getResources().getString(R.string.string_add_address_error6));
                            }
                        }
                    });

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void wheel() {

        // The config is rebuilt from the current default fields each time the picker opens, so an
        // edited address opens at its saved region. It shows five rows per wheel, with no wrapping
        // wheels and the custom item layout.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(visibleItems)
                .province(defaultProvinceName)
                .city(defaultCityName)
                .district(defaultDistrict)
                .provinceCyclic(isProvinceCyclic)
                .cityCyclic(isCityCyclic)
                .districtCyclic(isDistrictCyclic)
                .setCityWheelType(mWheelType)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(isShowGAT)
                .confirTextColor("#000000")
                .build();
        mCityPickerView.setConfig(cityConfig);

        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                // Joins the non-null names with commas. All three give "P,C,D", and a missing
                // district gives "P,C," with a trailing comma, which initData later treats as a
                // partial region.
                StringBuilder tip = new StringBuilder();
                if (province != null) {
                    tip.append(province.getName() + ",");
                }
                if (city != null) {
                    tip.append(city.getName() + ",");
                }
                if (district != null) {
                    tip.append(district.getName());
                }
                getViewDataBinding().selectAddressTextview.setText(tip.toString());
            }

            @Override
            public void onCancel() {
                // Cancelling only shows a toast; the region text keeps its previous value.
                ToastUtils.showLongToast(AddAddressActivity.this, "已取消");
            }
        });
        //显示
        mCityPickerView.showCityPicker();
    }


    @Override
    protected int getLayoutId() {
        // Layout inflated into ActivityAddaddressBinding, which getViewDataBinding returns.
        return R.layout.activity_addaddress;
    }
}

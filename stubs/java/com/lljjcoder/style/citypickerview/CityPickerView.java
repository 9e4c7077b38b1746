// Stands in for the city picker (com.lljjcoder, not served): a dialog of linked wheels for province,
// city and district over the small list of places it ships.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    // province:city=district,district|city=...; the last three are Hong Kong, Macao and Taiwan
    private static final String PLACES = "北京:北京=东城区,西城区,朝阳区,海淀区,丰台区;"
            + "上海:上海=黄浦区,徐汇区,静安区,浦东新区;"
            + "广东:广州=天河区,越秀区,海珠区,白云区|深圳=福田区,南山区,罗湖区,宝安区|佛山=禅城区,南海区,顺德区;"
            + "浙江:杭州=上城区,拱墅区,西湖区,滨江区|宁波=海曙区,江北区,鄞州区;"
            + "四川:成都=锦江区,青羊区,武侯区,成华区|绵阳=涪城区,游仙区;"
            + "香港:香港=中西区,湾仔区,油尖旺区;"
            + "澳门:澳门=花地玛堂区,大堂区;"
            + "台湾:台北=中正区,大安区,信义区";
    private static final int GAT_COUNT = 3;

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> provinces = new ArrayList<>();

    /**
     * The places come from the short built-in string and are parsed again on each call, after
     * clearing the list. The library instead loads its full national place data in init.
     */
    public void init(Context context) {
        this.context = context;
        provinces.clear();
        for (String province : PLACES.split(";")) {
            String[] nameAndCities = province.split(":");
            List<CityBean> cities = new ArrayList<>();
            for (String city : nameAndCities[1].split("\\|")) {
                String[] nameAndDistricts = city.split("=");
                List<DistrictBean> districts = new ArrayList<>();
                for (String district : nameAndDistricts[1].split(",")) {
                    districts.add(new DistrictBean(district));
                }
                cities.add(new CityBean(nameAndDistricts[0], districts));
            }
            provinces.add(new ProvinceBean(nameAndCities[0], cities));
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    // Opens at the config's province, city and district where the list has them.
    public void showCityPicker() {
        List<ProvinceBean> shown = config.isShowGAT() ? provinces : provinces.subList(0, provinces.size() - GAT_COUNT);
        CityConfig.WheelType type = config.getWheelType();
        NumberPicker provinceWheel = wheel(config.isProvinceCyclic());
        NumberPicker cityWheel = wheel(config.isCityCyclic());
        NumberPicker districtWheel = wheel(config.isDistrictCyclic());
        LinearLayout row = new LinearLayout(context);
        row.addView(provinceWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (type != CityConfig.WheelType.PRO) {
            row.addView(cityWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        if (type == CityConfig.WheelType.PRO_CITY_DIS) {
            row.addView(districtWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        fill(provinceWheel, names(shown), config.getDefaultProvinceName());
        fill(cityWheel, names(shown.get(provinceWheel.getValue()).getCityList()), config.getDefaultCityName());
        fill(districtWheel, names(city(shown, provinceWheel, cityWheel).getDistrictList()), config.getDefaultDistrict());
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(cityWheel, names(shown.get(newVal).getCityList()), null);
            fill(districtWheel, names(city(shown, provinceWheel, cityWheel).getDistrictList()), null);
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(districtWheel, names(city(shown, provinceWheel, cityWheel).getDistrictList()), null));

        // The wheels open in an AlertDialog with confirm and cancel buttons, unlike the library,
        // which shows its picker in a popup window at the bottom of the screen.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setView(row)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener == null) return;
                    ProvinceBean province = shown.get(provinceWheel.getValue());
                    CityBean city = type == CityConfig.WheelType.PRO ? null : city(shown, provinceWheel, cityWheel);
                    DistrictBean district = type == CityConfig.WheelType.PRO_CITY_DIS
                            ? city.getDistrictList().get(districtWheel.getValue()) : null;
                    listener.onSelected(province, city, district);
                })
                .setNegativeButton("取消", (d, which) -> d.cancel())
                .setOnCancelListener(d -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(config.getConfirmTextColor()));
    }

    private NumberPicker wheel(boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(cyclic);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static CityBean city(List<ProvinceBean> shown, NumberPicker provinceWheel, NumberPicker cityWheel) {
        return shown.get(provinceWheel.getValue()).getCityList().get(cityWheel.getValue());
    }

    private static String[] names(List<?> beans) {
        String[] names = new String[beans.size()];
        for (int i = 0; i < names.length; i++) {
            Object bean = beans.get(i);
            names[i] = bean instanceof ProvinceBean ? ((ProvinceBean) bean).getName()
                    : bean instanceof CityBean ? ((CityBean) bean).getName() : ((DistrictBean) bean).getName();
        }
        return names;
    }

    // Shows names on the wheel, selecting the one given or else the first.
    private static void fill(NumberPicker picker, String[] names, String selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel((Boolean) picker.getTag());
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(selected)) index = i;
        }
        picker.setValue(index);
    }
}

package com.lljjcoder.style.citypickerview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.bean.HotCitiesInfoBean;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for citypicker's CityPickerView (com.lljjcoder; not served by a registry): a dialog
 * with a row of quick-pick cities (com/lljjcoder/cities.json) and province / city / district wheels
 * over the shop's own small region list (the regions of shopserver/seed.json, so that the shop knows
 * each region offered). "确定" reports the wheels' choice, "取消" cancels. The public
 * field q (its name in the minified build the app was written against) is the quick-pick
 * cities' adapter.
 */
public class CityPickerView {
    public HotCityAdapter q;
    private Activity activity;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private Data data;
    private final List<ProvinceBean> provinces = new ArrayList<>();
    private Dialog dialog;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker districtWheel;

    private static class Data {
        List<String> hot;
        List<ProvinceBean> regions;
    }

    public void init(Activity activity) {
        this.activity = activity;
        data = read("/com/lljjcoder/cities.json");
        data.regions = read("/shopserver/seed.json").regions;
        q = new HotCityAdapter();
    }

    /**
     * Reads classpath resources with getResourceAsStream, so a missing file gives a null stream
     * and init fails at once; the citypicker library instead loads its own bundled nationwide
     * region data from the app's assets.
     */
    private static Data read(String path) {
        return new Gson().fromJson(new InputStreamReader(CityPickerView.class.getResourceAsStream(path), StandardCharsets.UTF_8), Data.class);
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(createView());
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setUpData();
        dialog.show();
    }

    /** Fills the quick-pick row and sets the wheels to the configured province, city and district. */
    public void setUpData() {
        provinces.clear();
        for (ProvinceBean province : data.regions) {
            if (config.isShowGAT() || !province.getName().matches("(香港|澳门|台湾).*")) {
                provinces.add(province);
            }
        }
        q.list.clear();
        for (String name : data.hot) {
            if (find(name) != null) {
                q.list.add(new HotCitiesInfoBean(name));
            }
        }
        q.notifyDataSetChanged();
        if (provinceWheel == null) {
            return;
        }
        provinceWheel.setWrapSelectorWheel(config.isProvinceCyclic());
        fill(provinceWheel, names(provinces), config.getDefaultProvinceName());
        fillCities(config.getDefaultCityName(), config.getDefaultDistrict());
    }

    private View createView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button("取消");
        TextView title = button(config.getTitle());
        title.setGravity(Gravity.CENTER);
        TextView confirm = button("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        GridView hotGrid = new GridView(activity);
        hotGrid.setNumColumns(4);
        hotGrid.setAdapter(q);
        hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = q.list.get(position).getCityName();
                fill(provinceWheel, names(provinces), find(name).getName());
                fillCities(name, null);
            }
        });
        root.addView(hotGrid);
        LinearLayout wheels = new LinearLayout(activity);
        provinceWheel = new NumberPicker(activity);
        cityWheel = new NumberPicker(activity);
        districtWheel = new NumberPicker(activity);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, districtWheel}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        cityWheel.setVisibility(config.getWheelType() == CityConfig.WheelType.PRO ? View.GONE : View.VISIBLE);
        districtWheel.setVisibility(config.getWheelType() == CityConfig.WheelType.PRO_CITY_DIS ? View.VISIBLE : View.GONE);
        root.addView(wheels);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ProvinceBean province = provinces.get(provinceWheel.getValue());
                CityBean city = province.getCityList().get(cityWheel.getValue());
                if (listener != null) {
                    listener.onSelected(province, city, city.getCityList().get(districtWheel.getValue()));
                }
            }
        });
        return root;
    }

    private void fillCities(String city, String district) {
        cityWheel.setWrapSelectorWheel(config.isCityCyclic());
        fill(cityWheel, names(provinces.get(provinceWheel.getValue()).getCityList()), city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        districtWheel.setWrapSelectorWheel(config.isDistrictCyclic());
        CityBean city = provinces.get(provinceWheel.getValue()).getCityList().get(cityWheel.getValue());
        fill(districtWheel, names(city.getCityList()), district);
    }

    private static void fill(NumberPicker wheel, String[] names, String selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        int index = java.util.Arrays.asList(names).indexOf(selected);
        wheel.setValue(Math.max(index, 0));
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

    /** The offered province that holds the city of that name. */
    private ProvinceBean find(String cityName) {
        for (ProvinceBean province : provinces) {
            for (CityBean city : province.getCityList()) {
                if (city.getName().equals(cityName)) {
                    return province;
                }
            }
        }
        return null;
    }

    private TextView button(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** The quick-pick cities; a checked one is shown in red. */
    public class HotCityAdapter extends BaseAdapter {
        final List<HotCitiesInfoBean> list = new ArrayList<>();

        public List<HotCitiesInfoBean> getList() {
            return list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView == null ? button("") : (TextView) convertView;
            view.setText(list.get(position).getCityName());
            view.setTextColor(list.get(position).isChecked() ? Color.RED : Color.DKGRAY);
            return view;
        }
    }
}

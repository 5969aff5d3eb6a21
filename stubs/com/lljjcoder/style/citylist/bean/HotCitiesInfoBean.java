package com.lljjcoder.style.citylist.bean;

/**
 * Stands in for citypicker's HotCitiesInfoBean (com.lljjcoder; not served by a registry): a city
 * of the picker's quick-pick row, checked when it is the one in use.
 */
public class HotCitiesInfoBean {
    private String cityName;
    private boolean checked;

    public HotCitiesInfoBean(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

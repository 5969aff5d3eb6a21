package com.lljjcoder.bean;

import java.util.ArrayList;

/**
 * Stands in for citypicker's ProvinceBean (com.lljjcoder; not served by a registry): one entry of the
 * picker's region data (the regions of shopserver/seed.json).
 */
public class ProvinceBean {
    private String name;
    private ArrayList<CityBean> cityList;

    public String getName() {
        return name;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }
}

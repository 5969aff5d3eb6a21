package com.lljjcoder.bean;

import java.util.ArrayList;

/**
 * Stands in for citypicker's CityBean (com.lljjcoder; not served by a registry): one entry of the
 * picker's region data (the regions of shopserver/seed.json).
 */
public class CityBean {
    private String name;
    private ArrayList<DistrictBean> cityList;

    public String getName() {
        return name;
    }

    public ArrayList<DistrictBean> getCityList() {
        return cityList;
    }
}

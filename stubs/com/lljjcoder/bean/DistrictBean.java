package com.lljjcoder.bean;

/**
 * Stands in for citypicker's DistrictBean (com.lljjcoder; not served by a registry): one entry of the
 * picker's region data (the regions of shopserver/seed.json).
 */
public class DistrictBean {
    private String name;

    public String getName() {
        return name;
    }
}

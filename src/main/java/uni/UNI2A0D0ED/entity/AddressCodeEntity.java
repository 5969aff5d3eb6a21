/*
 * Holds the province, city and county codes that correspond to an address's region names, all as
 * strings.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：省市区名称对应的编码
 */
public class AddressCodeEntity implements Serializable {

    /**
     * All three codes are kept as strings, so leading zeros or non-numeric codes survive
     * unchanged.
     */
    private String provinceId;
    private String cityId;
    private String countyId;

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }
}

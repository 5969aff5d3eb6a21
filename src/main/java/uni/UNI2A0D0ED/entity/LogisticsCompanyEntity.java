/*
 * Carries one logistics company as a code and a display name. Neither field is checked or given a
 * default, so either may be null when the source leaves it out.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：物流公司
 */
public class LogisticsCompanyEntity implements Serializable {

    private String companyCode;
    private String companyName;

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}

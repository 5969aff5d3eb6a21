/*
 * Lists the accepted identity document kinds, currently only the national ID card at code 10.
 * Through MyBatis-Plus IEnum the integer code, not the name, is what the database column holds.
 */
package com.lb.base.commons.modules.user.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description: 证件类型
 */
@ApiModel(value="证件类型")
public enum CardTypeEnums implements IEnum<Integer> {

    /**
     * 身份证
     */
    @ApiModelProperty(value="身份证")
    ID_CARD(10, "身份证");

    /**
     * Adding a document kind means a new constant with an unused code, such as 20.
     */
    private final Integer value;
    private final String description;
    CardTypeEnums(final Integer value, final String description) {
        this.value = value;
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
    @Override
    public Integer getValue() {
        return value;
    }

}

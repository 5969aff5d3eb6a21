/*
 * Lists the two account kinds, permanent and temporary, each pairing an integer code with a
 * Chinese label. Through MyBatis-Plus IEnum, that code is the value written to and read from the
 * database column.
 */
package com.lb.base.commons.modules.user.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="账户类型")
public enum AccountTypeEnums implements IEnum<Integer> {

    /**
     * 永久账号
     */
    @ApiModelProperty(value="永久账号")
    PERMANENT(10, "永久账号"),

    /**
     * 临时账号
     */
    @ApiModelProperty(value="临时账号")
    TEMPORARY(20, "临时账号");

    /**
     * Codes step by ten (10, 20); getValue returns this field.
     */
    private final Integer value;
    private final String description;
    AccountTypeEnums(final Integer value, final String description) {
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

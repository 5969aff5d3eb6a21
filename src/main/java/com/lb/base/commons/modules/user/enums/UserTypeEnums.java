/*
 * Separates external users from internal ones, each with an integer code and a Chinese label.
 * Through MyBatis-Plus IEnum the code is the value kept in the database column.
 */
package com.lb.base.commons.modules.user.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="用户类型")
public enum UserTypeEnums implements IEnum<Integer> {

    /**
     * 外部用户
     */
    @ApiModelProperty(value="外部用户")
    OUTSIDE(10, "外部用户"),

    /**
     * 内部用户
     */
    @ApiModelProperty(value="内部用户")
    INSIDE(20, "内部用户");

    /**
     * OUTSIDE is 10 and INSIDE is 20; reading a row maps its code back to the constant through
     * this field.
     */
    private final Integer value;
    private final String description;
    UserTypeEnums(final Integer value, final String description) {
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

/*
 * Lists the two sexes, with constants M and F mapped to codes 10 and 20 and Chinese labels.
 * MyBatis-Plus IEnum stores the integer code in the database.
 */
package com.lb.base.commons.modules.user.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 性别
 */
@ApiModel(value="性别")
public enum UserSexEnums implements IEnum<Integer> {

    /**
     * 男
     */
    @ApiModelProperty(value="男")
    M(10, "男"),

    /**
     * 女
     */
    @ApiModelProperty(value="女")
    F(20, "女");

    /**
     * A stored 20 maps back to F, because getValue returns this field for each constant.
     */
    private final Integer value;
    private final String description;
    UserSexEnums(final Integer value, final String description) {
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

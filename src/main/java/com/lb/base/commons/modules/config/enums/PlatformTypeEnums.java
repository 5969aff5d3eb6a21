/*
 * Tells the development platform and the open platform apart, each with a code and a label.
 * Through IEnum, getValue supplies the integer MyBatis-Plus stores instead of the constant name.
 */
package com.lb.base.commons.modules.config.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description : 平台类型枚举
 *
 */
@ApiModel(value = "平台类型枚举")
public enum PlatformTypeEnums implements IEnum<Integer> {

    /**
     * 开发平台
     */
    @ApiModelProperty(value = "开发平台")
    DEV(10, "开发平台"),
    /**
     * 开放平台
     */
    @ApiModelProperty(value = "开放平台")
    OPEN(20, "开放平台");

    /**
     * DEV maps to 10 and OPEN to 20.
     */
    private final Integer value;
    private final String description;

    PlatformTypeEnums(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public Integer getValue() {
        return this.value;
    }
}

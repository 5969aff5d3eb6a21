/*
 * Chooses how a table is shown, with fixed height or without, each with a code and a label.
 * getValue supplies the integer MyBatis-Plus stores through IEnum.
 */
package com.lb.base.commons.modules.config.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description : 表格展现形式枚举
 *
 */
@ApiModel(value = "表格展现形式")
public enum TableViewTypeEnums implements IEnum<Integer> {

    /**
     * 固定高度
     */
    @ApiModelProperty(value = "固定高度")
    FIXED(10, "固定高度"),
    /**
     * 不固定
     */
    @ApiModelProperty(value = "不固定")
    SLIP(20, "不固定");

    /**
     * FIXED is 10 and SLIP is 20.
     */
    private final Integer value;
    private final String description;

    TableViewTypeEnums(Integer value, String description) {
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

/*
 * Yes/no flag stored as an integer through IEnum, used as the delete marker delFlag in
 * BasicServiceEntity; TRUE maps to 10 and FALSE to 20, not to 1 and 0.
 */
package com.lb.base.commons.base.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("默认枚举")
public enum DefaultEnums implements IEnum<Integer> {

    @ApiModelProperty("是")
    TRUE(10, "是"),
    @ApiModelProperty("否")
    FALSE(20, "否");

    private final Integer value;
    private final String description;

    DefaultEnums(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}

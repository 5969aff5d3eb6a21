/*
 * Gives the two ways a menu can open, as a tab or directly, each with a code and a label. getValue
 * supplies the code MyBatis-Plus writes through IEnum.
 */
package com.lb.base.commons.modules.config.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "菜单打开方式")
public enum MenuOpenTypeEnums  implements IEnum<Integer> {
    /**
     * 页签
     */
    @ApiModelProperty(value = "页签")
    TAG(10, "页签"),
    /**
     * 直接打开
     */
    @ApiModelProperty(value = "直接打开")
    OPEN(20, "直接打开");

    /**
     * TAG is 10 and OPEN is 20.
     */
    private final Integer value;
    private final String description;

    MenuOpenTypeEnums(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public Integer getValue() {
        return this.value;
    }}

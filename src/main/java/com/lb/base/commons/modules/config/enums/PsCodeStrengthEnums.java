/*
 * Lists three password strength grades, low, medium and high, each with a code and a label.
 * MyBatis-Plus persists the code from getValue through IEnum.
 */
package com.lb.base.commons.modules.config.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "密码强度枚举")
public enum PsCodeStrengthEnums implements IEnum<Integer> {

    /**
     * 低
     */
    @ApiModelProperty(value = "低")
    LOWER(10, "低"),
    /**
     * 中
     */
    @ApiModelProperty(value = "中")
    MEDIUM(20, "中"),
    /**
     * 高
     */
    @ApiModelProperty(value = "高")
    ADVANCED(30, "高");

    /**
     * Codes rise with strength (LOWER 10, MEDIUM 20, ADVANCED 30), and declaration order matches.
     * Both getValue and compareTo therefore rank a stronger grade above a weaker one.
     */
    private final Integer value;
    private final String description;

    PsCodeStrengthEnums(Integer value, String description) {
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

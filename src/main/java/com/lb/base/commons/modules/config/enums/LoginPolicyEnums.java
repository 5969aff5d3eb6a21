/*
 * Gives the two login policies, inhibit login and force login, each with a code and a label.
 * MyBatis-Plus persists the code returned by getValue through IEnum.
 */
package com.lb.base.commons.modules.config.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "登录策略枚举")
public enum LoginPolicyEnums implements IEnum<Integer> {

    /**
     * 禁止登录
     */
    @ApiModelProperty(value = "禁止登录")
    INHIBITED(10, "禁止登录"),
    /**
     * 强制登录
     */
    @ApiModelProperty(value = "强制登录")
    FORCIBLE(20, "强制登录");

    /**
     * INHIBITED is stored as 10 and FORCIBLE as 20.
     */
    private final Integer value;
    private final String description;

    LoginPolicyEnums(Integer value, String description) {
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

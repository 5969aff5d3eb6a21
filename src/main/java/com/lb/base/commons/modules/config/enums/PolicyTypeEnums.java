/*
 * Names five policy categories: session, login, authority, user and email. Unlike the coded enums,
 * it has no integer value or label, so only the constant name and its ordinal identify a category.
 */
package com.lb.base.commons.modules.config.enums;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "策略类型")
public enum PolicyTypeEnums {
    /**
     * 会话策略
     */
    @ApiModelProperty(value = "会话策略")
    SESSION,
    /**
     * 登录策略
     */
    @ApiModelProperty(value = "登录策略")
    AUTH,
    /**
     * 权限策略
     */
    @ApiModelProperty(value = "权限策略")
    AUTHORITY,
    /**
     * 用户策略
     */
    @ApiModelProperty(value = "用户策略")
    USER,
    /**
     * 邮箱策略
     */
    @ApiModelProperty(value = "邮箱策略")
    EMAIL;
}

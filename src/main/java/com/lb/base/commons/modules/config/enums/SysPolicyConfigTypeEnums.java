/*
 * Names two policy categories, user and email, with no code or label.
 */
package com.lb.base.commons.modules.config.enums;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "策略类型")
public enum SysPolicyConfigTypeEnums {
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

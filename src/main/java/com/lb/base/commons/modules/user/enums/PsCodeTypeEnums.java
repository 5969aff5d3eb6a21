/*
 * Names the ways a password is set or delivered: a default value, a custom one, or sending by SMS
 * or email. Unlike its neighbours, it carries no numeric code or label.
 */
package com.lb.base.commons.modules.user.enums;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="密码发送类型枚举")
public enum PsCodeTypeEnums {

    /**
     * 默认密码
     */
    @ApiModelProperty(value="默认密码")
    DEFAULT,

    /**
     * 自定义
     */
    @ApiModelProperty(value="自定义")
    CUSTOM,

    /**
     * 短信
     */
    @ApiModelProperty(value="短信")
    SMS,

    /**
     * 邮箱
     */
    @ApiModelProperty(value="邮箱")
    EMAIL

}

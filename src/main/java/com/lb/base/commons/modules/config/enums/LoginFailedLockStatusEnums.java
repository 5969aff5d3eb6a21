/*
 * Lists the two lock outcomes after failed logins, temporary and permanent, each with a code and a
 * label. IEnum.getValue gives the code that MyBatis-Plus persists.
 */
package com.lb.base.commons.modules.config.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "登录失败锁定类型")
public enum LoginFailedLockStatusEnums  implements IEnum<Integer> {

    /**
     * 临时锁定
     */
    @ApiModelProperty(value = "临时锁定")
    TEMPORARY(10, "临时锁定"),
    /**
     * 永久锁定
     */
    @ApiModelProperty(value = "永久锁定")
    PERMANENT(20, "永久锁定");

    private final Integer value;
    private final String description;

    /**
     * The parameters are (value, description), the reverse of the audit enums, so new constants
     * must list the code first.
     */
    LoginFailedLockStatusEnums(Integer value, String description) {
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

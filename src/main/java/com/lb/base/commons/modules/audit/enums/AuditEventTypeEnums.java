/*
 * Lists the two kinds of audit event, system and business, each with a Chinese label and an
 * integer code. Because it implements MyBatis-Plus IEnum, getValue supplies the code used for the
 * database column instead of the constant name.
 */
package com.lb.base.commons.modules.audit.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description : 日志审计事件类型枚举
 *
 */
@ApiModel(value = "日志审计事件类型枚举")
@Deprecated
public enum AuditEventTypeEnums implements IEnum<Integer> {
    /**
     * 系统事件
     */
    @ApiModelProperty(value = "系统事件")
    SYSTEM("系统事件", 10),
    /**
     * 业务事件
     */
    @ApiModelProperty(value = "业务事件")
    BIZ("业务事件", 20);

    private final String description;
    /**
     * Codes are SYSTEM 10 and BIZ 20.
     */
    private final Integer value;

    AuditEventTypeEnums(String description, Integer value) {
        this.description = description;
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public Integer getValue() {
        return this.value;
    }
}

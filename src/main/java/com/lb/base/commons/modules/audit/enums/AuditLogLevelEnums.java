/*
 * Lists three audit log levels, each with a Chinese label and an integer code that MyBatis-Plus
 * stores through IEnum.getValue.
 */
package com.lb.base.commons.modules.audit.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description : 日志审计等级枚举
 *
 */
@ApiModel(value = "日志审计等级枚举")
@Deprecated
public enum AuditLogLevelEnums implements IEnum<Integer> {
    /**
     * HIGH 高等级日志
     */
    @ApiModelProperty(value = "高")
    HIGH("高", 30),

    /**
     * MIDDLE 中等级日志
     */
    @ApiModelProperty(value = "中")
    MIDDLE("中", 20),

    /**
     * LOW 低等级日志
     */
    @ApiModelProperty(value = "低")
    LOW("低", 10);

    private final String description;
    /**
     * The constants are declared from high to low, but their codes rise with severity: LOW 10,
     * MIDDLE 20, HIGH 30. compareTo and ordinal() follow declaration order, so HIGH.compareTo(LOW)
     * is negative. Rank severity by comparing getValue instead.
     */
    private final Integer value;

    AuditLogLevelEnums(String description, Integer value) {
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

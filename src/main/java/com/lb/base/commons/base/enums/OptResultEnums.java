/*
 * Outcome of an operation stored as integer 10, 20 or 30 via IEnum.getValue, with a display label;
 * unlike the other enums here it has no class-level ApiModel annotation.
 */
package com.lb.base.commons.base.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModelProperty;

/**
 * 操作结果
 *
 */
public enum OptResultEnums implements IEnum<Integer> {

    @ApiModelProperty("成功")
    SUCCESS(10, "成功"),
    @ApiModelProperty("失败")
    FAILED(20, "失败"),
    @ApiModelProperty("未响应")
    RESPOND(30, "未响应");

    private final Integer value;
    private final String description;

    OptResultEnums(Integer value, String description) {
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

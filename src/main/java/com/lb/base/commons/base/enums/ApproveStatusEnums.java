/*
 * Defines three review states, each persisted as its integer code through MyBatis-Plus
 * IEnum.getValue, with a Chinese label for display and Swagger.
 */
package com.lb.base.commons.base.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 审核状态
 *
 */
@ApiModel("审核状态")
public enum ApproveStatusEnums implements IEnum<Integer> {

    @ApiModelProperty("未审核")
    UNREVIEWED(10, "未审核"),
    @ApiModelProperty("通过")
    PASS(20, "通过"),
    @ApiModelProperty("拒绝")
    REFUSE(30, "拒绝");

    /**
     * Codes step by 10 (UNREVIEWED 10, PASS 20, REFUSE 30); getValue hands this to MyBatis-Plus as
     * the column value.
     */
    private final Integer value;
    private final String description;

    ApproveStatusEnums(Integer value, String description) {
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

/*
 * Lists user job positions, general manager and engineer, each with an integer code and a Chinese
 * label. Through MyBatis-Plus IEnum the code is the persisted value.
 */
package com.lb.base.commons.modules.user.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

/**
 * @Description: 用户职位
 */
public enum UserPositionEnums implements IEnum<Integer> {

    /**
     * 总经理
     */
    GENERAL_MANAGER(10, "总经理"),

    /**
     * 工程师
     */
    ENGINEER(20, "工程师");

    /**
     * Codes are 10 and 20; getDescription gives the label.
     */
    private final Integer value;
    private final String description;
    UserPositionEnums(final Integer value, final String description) {
        this.value = value;
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
    @Override
    public Integer getValue() {
        return value;
    }

}

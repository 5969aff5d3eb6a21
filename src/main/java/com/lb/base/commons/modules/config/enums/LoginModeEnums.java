/*
 * Lists the seven supported login methods, from account-and-password to third-party sign-in, each
 * with a code and a label. getValue is the code MyBatis-Plus writes to the column through IEnum.
 */
package com.lb.base.commons.modules.config.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "登录方式")
public enum LoginModeEnums implements IEnum<Integer> {
    /**
     * 账号密码登录
     */
    @ApiModelProperty(value = "账号密码")
    ACCOUNT(10, "账号密码"),
    /**
     * 短信验证码
     */
    @ApiModelProperty(value = "短信验证码")
    SMS_CODE(20, "短信验证码"),
    /**
     * 微信扫码
     */
    @ApiModelProperty(value = "微信扫码")
    WECHAT_QR(30, "微信扫码"),
    /**
     * 微博
     */
    @ApiModelProperty(value = "微博")
    MICRO_BLOG(40, "微博"),
    /**
     * 钉钉
     */
    @ApiModelProperty(value = "钉钉")
    DING_TALK(50, "钉钉"),
    /**
     * QQ
     */
    @ApiModelProperty(value = "QQ")
    TENCENT_QQ(60, "QQ"),
    /**
     * 支付宝
     */
    @ApiModelProperty(value = "支付宝")
    ALIPAY(70, "支付宝");

    /**
     * Codes step by ten in declaration order, so each equals (ordinal + 1) × 10; for example
     * ALIPAY at ordinal 6 has 70. Stored rows hold the code, not the position, so reordering
     * constants leaves saved data intact, but changing a code orphans existing rows.
     */
    private final Integer value;
    private final String description;

    LoginModeEnums(Integer value, String description) {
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

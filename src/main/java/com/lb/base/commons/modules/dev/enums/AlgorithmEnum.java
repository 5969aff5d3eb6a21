/*
 * Lists the supported SM2 algorithm variants, each tied to a code, a label and a CryptoPsCode
 * client. Callers pick a constant and then use getCryptoPsCode to reach the client. getValue gives
 * MyBatis-Plus the stored code.
 */
package com.lb.base.commons.modules.dev.enums;

import com.baomidou.mybatisplus.annotation.IEnum;
import com.lb.base.commons.base.utils.crypto.CryptoPsCode;
import com.lb.base.commons.base.utils.crypto.client.SM2CryptoPsCodeClient;

import io.swagger.annotations.ApiModel;

@ApiModel(value = "算法枚举")
public enum AlgorithmEnum implements IEnum<Integer> {
    /**
     * Each constant builds its own SM2CryptoPsCodeClient once, when the enum class loads. That
     * single instance is then shared by every caller of this constant.
     */
    SM2(10, "SM2算法", new SM2CryptoPsCodeClient()),
    SM2P256(20, "SM2P256算法", new SM2CryptoPsCodeClient()),
    ;

    private int value;
    private String description;
    private CryptoPsCode cryptoPsCode;

    AlgorithmEnum(int value, String description, CryptoPsCode cryptoPsCode) {
        this.value = value;
        this.description = description;
        this.cryptoPsCode = cryptoPsCode;
    }

    public CryptoPsCode getCryptoPsCode() {
        return cryptoPsCode;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}

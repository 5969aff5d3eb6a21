/*
 * Pairs a token string with an int validity period, with Lombok-generated accessors.
 */
package com.lb.base.commons.base.token;

import lombok.Data;

/**
 * token实体对象
 **/
@Data
public class TokenInfo {
    private String token;
    /**
     * token有效期
     */
    private int expire;
}

/*
 * Hex private and public key pair; chained setters return this for fluent building.
 */
package com.lb.base.commons.base.utils.crypto.bo;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CryptoBO {
    private String priKey;
    private String pubKey;
}

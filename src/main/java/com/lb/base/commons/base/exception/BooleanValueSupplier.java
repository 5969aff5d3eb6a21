/*
 * Raw Supplier returning its fixed Boolean, used by ServiceException.logic(Boolean, String) to
 * reuse the Supplier-based check.
 */
package com.lb.base.commons.base.exception;

import java.util.function.Supplier;

/**
 * 返回固定布尔值的 Supplier.
 */
public final class BooleanValueSupplier implements Supplier {

    private final Boolean value;

    public BooleanValueSupplier(Boolean value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }
}

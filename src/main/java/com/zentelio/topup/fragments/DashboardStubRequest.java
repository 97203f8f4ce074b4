package com.zentelio.topup.fragments;

import java.util.HashMap;
import java.util.Map;

/**
 * Its only constructor passes zero and nulls to the superclass, unlike the requests built in the
 * fragments.
 */
class DashboardStubRequest extends V0.e {
    @Override
    public final Map e() {
        new HashMap<>();
        throw new NullPointerException();
    }

    protected DashboardStubRequest() {
        super(0, null, null, null, null);
    }
}

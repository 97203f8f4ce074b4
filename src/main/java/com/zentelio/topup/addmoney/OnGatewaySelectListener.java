package com.zentelio.topup.addmoney;

import com.zentelio.topup.model.MobileGateway;

/** Told which mobile gateway a MobileGatewayAdapter row holds when it is tapped. */
public interface OnGatewaySelectListener {
    void oneGatewaySelected(MobileGateway gateway);
}

package com.zentelio.topup.extras;

import A.J_2;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

public final class ShowLoadingClickListener implements View.OnClickListener {
    public final ResponseMsg responseMsg;
    public final Loading loading;
    public final Activity activity;

    public ShowLoadingClickListener(ResponseMsg responseMsg, Loading loading, Activity activity) {
        this.responseMsg = responseMsg;
        this.loading = loading;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = ResponseMsg.initMarker;
        ResponseMsg responseMsg = this.responseMsg;
        responseMsg.getClass();
        Loading loading = this.loading;
        loading.show();
        responseMsg.dismiss();
        new Handler().postDelayed(new J_2(responseMsg, this.activity, loading, 12), 1500L);
    }
}

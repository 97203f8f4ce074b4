/*
 * Runnable posted to a handler so the dashboard's views are changed later: code 0 marks the notice
 * text selected, and any other code dismisses the loading dialog.
 */
package com.zentelio.topup.fragments;

public final class DashboardPostTask implements Runnable {
    public final int caseId;
    public final DashboardFragment fragment;

    public DashboardPostTask(DashboardFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    public void run() {
        switch (caseId) {
            case 0: {
                fragment.noticeText.setSelected(true);
                break;
            }

            default:
                fragment.loading.dismiss();
                break;
        }
    }
}

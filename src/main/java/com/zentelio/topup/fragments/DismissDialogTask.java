/*
 * Dismisses a loading dialog later, with the code deciding how to reach the dialog from the
 * target: through the fragment field of one of three holder types, or, by default, directly from a
 * HistoryFragment.
 */
package com.zentelio.topup.fragments;

public final class DismissDialogTask implements Runnable {
    public final int caseId;
    public final Object target;

    public DismissDialogTask(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    public void run() {
        switch (caseId) {
            case 0:
                BkashDashboardFragment.AnotherAllAction targetFragment = (BkashDashboardFragment.AnotherAllAction)target;
                // Only case 0 checks that the fragment is still attached before dismissing. In
                // every case a target of the wrong type throws ClassCastException.
                if (targetFragment.fragment.isAdded() && targetFragment.fragment.getActivity() != null) {
                    targetFragment.fragment.loadingDialog.dismiss();
                }
                return;
            case 1:
                ((DashboardFragment.LoadListener)target).fragment.loading.dismiss();
                return;
            case 2:
                ((HistoryFragment.AnotherAllQuery)target).fragment.loading.dismiss();
                return;
            default:
                ((HistoryFragment)target).loading.dismiss();
        }
    }
}

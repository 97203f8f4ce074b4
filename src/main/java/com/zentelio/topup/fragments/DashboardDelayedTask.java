/*
 * Runnable that DashboardCallbacks posts with a delay to finish dashboard work on the main thread.
 */
package com.zentelio.topup.fragments;

import android.content.Intent;

import com.zentelio.topup.auth.step.LoginActivity;

/**
 * Mode 0 only closes the loading dialog. Any other mode also sends the user to login, while the
 * fragment is still attached.
 */
public final class DashboardDelayedTask implements Runnable {
    public final int mode;

    public final BkashDashboardFragment fragment;

    public DashboardDelayedTask(BkashDashboardFragment bkashDashboardFragment, int mode) {
        this.mode = mode;
        this.fragment = bkashDashboardFragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Both branches re-check isAdded and getActivity because the fragment can be
                // detached during the delay; in that case the runnable does nothing.
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    fragment.loadingDialog.dismiss();
                }
                return;
            default:
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    fragment.loadingDialog.dismiss();
                    Intent intent = new Intent(fragment.requireContext(), LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task before
                    // LoginActivity starts, so Back cannot return to the dashboard.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(intent);
                    fragment.getActivity().finish();
                }
                return;
        }
    }
}

/*
 * Runnable posted to close a progress dialog on one of many screens, which it reaches through the
 * object passed as target. Most kinds dismiss a progressDialog field; kind 10 dismisses a field
 * named loading. Kind 13 closes nothing and instead scrolls a GroupActivity list to its last item.
 */
package com.zentelio.topup.screens;

import com.zentelio.topup.screens.BankTransfer.TransferBankListListener;
import com.zentelio.topup.screens.ChatActivity.AdminListListener;
import com.zentelio.topup.screens.CompanyActivity.ContactListListener;
import com.zentelio.topup.screens.Complain.ComplaintListener;
import com.zentelio.topup.screens.GlobalRecharge.GlobalRechargeHolder;
import com.zentelio.topup.screens.History.HistoryListListener;
import com.zentelio.topup.screens.InstallmentsActivity.InstallmentListListener;
import com.zentelio.topup.screens.LoanRecordsActivity.LoanListListener;
import com.zentelio.topup.screens.MyUser.UserListListener;
import com.zentelio.topup.screens.PayBill.PayBillHolder;
import com.zentelio.topup.screens.RemittanceActivity.RemittanceBankListListener;

/**
 * The kind selects the cast applied to target, so the two must match or run throws
 * ClassCastException. Kinds 0 to 10 reach the dialog through the activity field of a nested class;
 * kinds 11, 12 and 14 and the default act on the activity directly.
 */
public final class DialogDismissTask implements Runnable {
    public final int kind;
    /**
     * Target is held as Object and each case narrows it with a cast; a null target throws
     * NullPointerException on the field access.
     */
    public final Object target;

    public DialogDismissTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Cases are matched by exact value, so a wrong kind makes the cast fail at run time
        // instead of closing another dialog.
        switch (kind) {
            case 0:
                ((TransferBankListListener) target).activity.progressDialog.dismiss();

                break;

            case 1:
                ((AdminListListener) target).activity.progressDialog.dismiss();

                break;

            case 2:
                ((ContactListListener) target).activity.progressDialog.dismiss();
                break;

            case 3:
                ((ComplaintListener) target).activity.progressDialog.dismiss();

                break;

            case 4:
                ((GlobalRechargeHolder) target).activity.progressDialog.dismiss();

                break;

            case 5:
                ((HistoryListListener) target).activity.progressDialog.dismiss();

                break;

            case 6:
                ((InstallmentListListener) target).activity.progressDialog.dismiss();

                break;

            case 7:
                ((LoanListListener) target).activity.progressDialog.dismiss();

                break;

            case 8:
                ((UserListListener) target).activity.progressDialog.dismiss();

                break;

            case 9:
                ((PayBillHolder) target).activity.progressDialog.dismiss();

                break;

            case 10:
                ((RemittanceBankListListener) target).activity.loading.dismiss();

                break;

            case 11:
                ((CompanyActivity) target).progressDialog.dismiss();

                break;

            case 12:
                ((Complain) target).progressDialog.dismiss();

                break;

            case 13:
                // This kind dismisses no dialog.
                GroupActivity groupActivity = (GroupActivity) target;
                // Scroll to the last item
                groupActivity.recyclerView.scrollToPosition(groupActivity.itemList.size() - 1);
                break;

            case 14:
                ((History) target).progressDialog.dismiss();

                break;

            default:
                ((MyUser) target).progressDialog.dismiss();
                break;
        }
    }
}

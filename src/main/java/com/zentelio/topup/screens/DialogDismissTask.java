package com.zentelio.topup.screens;

/**
 * The kind selects the cast applied to target, so the two must match or run throws
 * ClassCastException. Kinds 0 to 10 reach progressDialog through the J field of an inner class;
 * kinds 11, 12 and 14 and the default act on the activity directly.
 */
public final class DialogDismissTask implements Runnable {
    public final int kind;
    public final Object target;

    public DialogDismissTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((BankTransfer$4) target).J.progressDialog.dismiss();

                break;

            case 1:
                ((ChatActivity$1) target).J.progressDialog.dismiss();

                break;

            case 2:
                ((CompanyActivity$1) target).J.progressDialog.dismiss();
                break;

            case 3:
                ((Complain$1) target).J.progressDialog.dismiss();

                break;

            case 4:
                ((GlobalRecharge$4) target).J.progressDialog.dismiss();

                break;

            case 5:
                ((History$1) target).J.progressDialog.dismiss();

                break;

            case 6:
                ((InstallmentsActivity$1) target).J.progressDialog.dismiss();

                break;

            case 7:
                ((LoanRecordsActivity$1) target).J.progressDialog.dismiss();

                break;

            case 8:
                ((MyUser$1) target).J.progressDialog.dismiss();

                break;

            case 9:
                ((PayBill$4) target).J.progressDialog.dismiss();

                break;

            case 10:
                ((RemittanceActivity$4) target).J.loading.dismiss();

                break;

            case 11:
                ((CompanyActivity) target).progressDialog.dismiss();

                break;

            case 12:
                ((Complain) target).progressDialog.dismiss();

                break;

            case 13:
                // An empty itemList passes an index of -1.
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

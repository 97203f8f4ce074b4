/*
 * Handles a row click by kind, using the adapter and the row position captured when the listener
 * was made.
 */
package clicks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelio.topup.adapters.AdminAdapter;
import com.zentelio.topup.adapters.DriveAdapter;
import com.zentelio.topup.model.Users;
import com.zentelio.topup.screens.MessageActivity;

/** Row click. Kind 0: AdminAdapter opens MessageActivity; kind 1: DriveAdapter calls its OnDriveClick. */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter<?> adapter;
    /**
     * The position is fixed at creation, so the adapter's list must still hold that index when the
     * row is clicked.
     */
    public final int position;
    public final int kind;

    public ItemClickListener(RecyclerView.Adapter<?> adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AdminAdapter adminAdapter = (AdminAdapter) adapter;
                // The element is cast to Users, and the admin's id and name go to MessageActivity
                // as extras.
                Users admin = (Users) adminAdapter.users.get(position);
                adminAdapter.activity.startActivity(new Intent(adminAdapter.activity, MessageActivity.class)
                        .putExtra("admin_id", admin.id).putExtra("admin_name", admin.name));
                break;
            // Every kind other than 0 is treated as a DriveAdapter row, and the whole list with
            // the position goes to its listener.
            default:
                DriveAdapter driveAdapter = (DriveAdapter) adapter;
                driveAdapter.listener.onItemClick(driveAdapter.drives, position);
                break;
        }
    }
}

package K0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The project's base view holder; a is the row's view (itemView). */
public class e0_2 extends RecyclerView.ViewHolder {
    public final View a;

    public e0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}

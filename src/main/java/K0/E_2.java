package K0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The base adapter: subclasses implement g (create a row), f (bind), a (count), optionally c (view type). */
public abstract class E_2 extends RecyclerView.Adapter<e0_2> {

    public abstract e0_2 g(ViewGroup parent, int viewType);

    public abstract void f(e0_2 holder, int position);

    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public final e0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(e0_2 holder, int position) {
        f(holder, position);
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }
}

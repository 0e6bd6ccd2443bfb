/*
 * Shows payment items in a RecyclerView, one item_payment_method row each, and sends row taps and
 * popup menu choices to a single ItemClickListener. The items live in the adapter's own list, and
 * add and clear change it and redraw every row. Each bind fills the holder's views and replaces
 * its click listeners with new ones that capture the current item, so a recycled row reports the
 * item it now shows.
 */
package com.britevio.design.ui.paymentmethod;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PaymentMethodsAdapter extends RecyclerView.Adapter<PaymentMethodsAdapter.PaymentMethodViewHolder> {
    private ItemClickListener listener;
    private List<PaymentItem> data = new ArrayList<>();

    @NonNull
    @Override
    public PaymentMethodViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false leaves attaching to the RecyclerView while still
        // applying the parent's layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_payment_method, viewGroup, false);
        return new PaymentMethodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentMethodViewHolder holder, int position) {
        holder.bindData(data.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void add(PaymentItem item) {
        data.add(item);
        // notifyDataSetChanged rebinds every visible row rather than only the added position.
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Each bind passes the listener by value, so a listener set after rows are shown reaches those
     * rows only when they are bound again.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public static class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textMethod)
        TextView textMethod;
        @BindView(R.id.textLogo)
        TextView textLogo;
        @BindView(R.id.textAddress)
        TextView textAddress;
        @BindView(R.id.imageMenu)
        ImageView imageMenu;

        public PaymentMethodViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(PaymentItem item, ItemClickListener listener) {
            // With a null or empty fee the row shows only the method name; otherwise
            // payment_method_with_fee is formatted with three arguments: method, fee and the
            // currency string.
            textMethod.setText(item.getFee() == null || item.getFee().isEmpty() ? item.getMethod() :
                    itemView.getContext().getString(R.string.payment_method_with_fee,
                            item.getMethod(), item.getFee(),
                            itemView.getContext().getString(R.string.currency)));
            textLogo.setText(item.getMethod());
            textAddress.setText(item.getAddress());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // getAdapterPosition is read at click time, so it reflects moves made
                        // since binding and can be NO_POSITION while an update is pending.
                        listener.onItemClicked(getAdapterPosition(), item);
                    }
                }
            });
            imageMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(itemView.getContext(), view);
                    popup.inflate(R.menu.payment_method_context);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            listener.onMenuClicked(menuItem.getItemId(), item);
                            return true;
                        }
                    });
                    try {
                        // Icons in the popup menu are switched on by calling the menu's
                        // setOptionalIconsVisible method through reflection; any exception is
                        // logged and the popup is still shown without that setting.
                        Method method = popup.getMenu().getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                        method.setAccessible(true);
                        method.invoke(popup.getMenu(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    popup.show();
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClicked(int position, PaymentItem item);

        void onMenuClicked(int menuItemId, PaymentItem item);
    }
}

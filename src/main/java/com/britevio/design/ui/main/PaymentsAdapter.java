package com.britevio.design.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.PaymentsResponse;
import com.britevio.design.util.DateUtil;
import com.britevio.design.util.NumberUtil;
import com.britevio.design.util.PaymentUtil;

import java.util.Date;
import java.util.List;

/**
 * Payment history rows: method logo, date, amount and status. A tap reports the row to the listener.
 */
public class PaymentsAdapter extends RecyclerView.Adapter<PaymentsAdapter.PaymentViewHolder> {

    private final List<PaymentsResponse.Payment> data;
    private ItemClickListener listener;

    public PaymentsAdapter(List<PaymentsResponse.Payment> data) {
        this.data = data;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        holder.bindData(data.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class PaymentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageMethodType)
        ImageView imageMethodType;
        @BindView(R.id.imageStatus)
        ImageView imageStatus;
        @BindView(R.id.textDate)
        TextView textDate;
        @BindView(R.id.textAmount)
        TextView textAmount;
        @BindView(R.id.textStatus)
        TextView textStatus;

        public PaymentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final PaymentsResponse.Payment payment, final ItemClickListener listener) {
            final Context context = itemView.getContext();
            imageMethodType.setImageDrawable(PaymentUtil.getMethodLogoBig(context, payment.getPaymentMethod()));
            imageStatus.setImageDrawable(PaymentUtil.getStatusImage(context, payment.getStatus()));
            textStatus.setText(PaymentUtil.getStatus(context, payment.getStatus()));
            textDate.setText(DateUtil.formatDate(parseDate(payment.getRequestDate()).getTime(), "dd MMMM yyyy"));
            textAmount.setText(String.format("%s %s",
                    NumberUtil.formatProfit(NumberUtil.apiToViewProfit(payment.getBalance())),
                    context.getString(R.string.currency)));
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClicked(getAdapterPosition(), payment);
                }
            });
        }

        /**
         * Dates with a "T" use DateUtil's default format, others FORMAT_PAYMENT, as in
         * BalanceFragment's sort.
         */
        private Date parseDate(String date) {
            if (date.contains("T")) {
                return DateUtil.parseDate(date);
            }
            return DateUtil.parseDate(date, DateUtil.FORMAT_PAYMENT);
        }
    }

    public interface ItemClickListener {
        void onItemClicked(int pos, PaymentsResponse.Payment payment);
    }
}

/*
 * Shows a list of paid users as rows, with a loading row wherever the list holds null.
 * getItemViewType maps each entry to type 1 (payment) or type 0 (progress). makeViewHolder
 * inflates the matching layout, and bindPaymentItem fills only the payment rows. Tapping a row's
 * thumbnail calls showPaymentDialog with that user's name, mobile number, amount, image name and
 * transaction ID. The dialog loads the same asset image into both its thumbnail and its blur view.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import java.util.ArrayList;

public class PaymentAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<PaidUser> payments;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.makeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindPaymentItem((BaseViewHolder) holder, position);
    }

    public PaymentAdapter(Context context, ArrayList<PaidUser> paid) {
        this.context = context;
        this.payments = paid;
    }

    /**
     * Null entries get type 0, so they are skipped here and keep whatever the progress layout
     * shows.
     */
    public void bindPaymentItem(PaymentAdapter.BaseViewHolder holder, final int position) {
        // view type 1 is a payment row, 0 a progress row
        if (holder.getItemViewType() == 1) {
            final PaidUser payment = this.payments.get(position);
            ((PaymentAdapter.PaymentViewHolder) holder).titleText.setText(payment.getName());
            ((PaymentAdapter.PaymentViewHolder) holder).amountText.setText("RS. " + payment.getAmount());
            ((PaymentAdapter.PaymentViewHolder) holder).mobileText.setText("" + payment.getMobileNumber());
            String image;
            image=payment.getImageUrl();
            // The asset path is built from the image name. For example, an imageUrl of "a7" loads
            // a7.jpg from the userimage folder in assets. Glide fetches it asynchronously into the
            // thumbnail.
            Glide.with(this.context).load(Uri.parse("file:///android_asset/userimage/"+image+".jpg")).into(((PaymentAdapter.PaymentViewHolder) holder).thumbnail);
            ((PaymentAdapter.PaymentViewHolder) holder).thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String amount = payment.getAmount();
                    String name = payment.getName();
                    String mobile = payment.getMobileNumber();
                    String image=payment.getImageUrl();
                    String txn=payment.getTransactionId();
                    PaymentAdapter.this.showPaymentDialog(name, mobile, amount,image,txn);
                }
            });
        }

    }

    /**
     * A new Dialog is built on every call and is closed only by its exit button or by normal
     * dialog cancellation. The same image name is used for the sharp thumbnail and for the blurred
     * background view.
     */
    private void showPaymentDialog(String name, String mobile, String amount, String image, String txn) {
        final Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.dialog_payment);
        // A transparent window background leaves only the layout's own shapes visible around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView thumbnail = dialog.findViewById(R.id.thumbnail);
        ImageView blurView=dialog.findViewById(R.id.imgBlur);
        Glide.with(this.context).load(Uri.parse("file:///android_asset/userimage/"+image+".jpg")).into(thumbnail);
        Glide.with(this.context).load(Uri.parse("file:///android_asset/userimage/"+image+".jpg")).into(blurView);
        TextView transactionText=dialog.findViewById(R.id.tvGetTransactionID);
        TextView nameText = dialog.findViewById(R.id.title);
        TextView amountText = dialog.findViewById(R.id.tvGetAmount);
        TextView mobileText=dialog.findViewById(R.id.titlePhone);
        Button btnExit=dialog.findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        nameText.setText(""+name);
        mobileText.setText("Mobile      :  "+mobile);
        amountText.setText("Amount  :  "+amount);
        transactionText.setText("Transaction ID  :  "+txn);

        dialog.show();
    }

    @Override
    public int getItemCount() {
        // Null placeholders count as items, so each one takes up a progress row.
        return this.payments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry means a loading row (type 0), and any other entry means a payment row (type
        // 1).
        return this.payments.get(position) != null ? 1 : 0;
    }

    /**
     * Only types 0 and 1 come out of getItemViewType, so the default branch is never reached for
     * items in this list.
     */
    public BaseViewHolder makeViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ProgressViewHolder(LayoutInflater.from(this.context).inflate(R.layout.screen_progress, parent, false));
            case 1:
                return new PaymentViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_recnt_paytm, parent, false));
            default:
                return null;
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ProgressViewHolder extends BaseViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public class PaymentViewHolder extends BaseViewHolder {
        private final int imageSize;
        public TextView mobileText;
        public TextView amountText;
        public TextView titleText;
        public ImageView thumbnail;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            // Four thumbnails are meant to fit across the screen after four paddings are taken
            // off. For example, a width of 1080 px with an inline_padding of 12 px gives (1080 -
            // 48) / 4 = 258 px per side.
            this.imageSize = (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(R.dimen.inline_padding) * (4)) / 4;
            this.mobileText = itemView.findViewById(R.id.tvMobileNo);
            this.amountText = itemView.findViewById(R.id.tvAmount);
            this.titleText = itemView.findViewById(R.id.title);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);
            android.view.ViewGroup.LayoutParams params = this.thumbnail.getLayoutParams();
            params.height = this.imageSize;
            params.width = this.imageSize;
            this.thumbnail.setLayoutParams(params);
            itemView.setTag(itemView);
        }
    }
}

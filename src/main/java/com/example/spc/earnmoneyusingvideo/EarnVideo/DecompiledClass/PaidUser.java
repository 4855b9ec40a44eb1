/*
 * Holds one entry of the paid-user list on the home screen, filled by HomeFragment from the five
 * string fields of each "payed_user" JSON object. Every field starts as an empty string, so a
 * field that is never set reads as "" rather than null.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import java.io.Serializable;

public class PaidUser implements Serializable {
    String imageUrl = "";
    String name = "";
    String mobileNumber = "";
    String amount = "";
    String transactionId = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String string) {
        this.imageUrl = string;
    }

    public String getName() {
        return name;
    }

    public void setName(String string) {
        this.name = string;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String string) {
        this.mobileNumber = string;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String string) {
        this.amount = string;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String string) {
        this.transactionId = string;
    }

}

/*
 * A card-picking reward screen: the user taps up to three of nine face-down cards, and each tap
 * flips the card to show a random 5 to 50 coin prize. The third pick stores a timestamp under
 * "get_extra_time", adds the picks' sum to "reward_coins" and opens a full-screen dialog. On
 * entry, if less than 120 minutes have passed since that timestamp, a "Sorry" dialog with a live
 * countdown appears at once. It cannot be cancelled, and its button leaves the screen. The ad
 * helper is a static field on MainActivity that is created here when it is absent.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Get_Extra_Coins extends BaseActivity implements View.OnClickListener{

    ImageView rotateCard;
    TextView rotateText;
    ImageView rotateCard1;
    TextView rotateText1;
    ImageView rotateCard2;
    TextView rotateText2;
    ImageView rotateCard3;
    TextView rotateText3;
    ImageView rotateCard4;
    TextView rotateText4;
    ImageView rotateCard5;
    TextView rotateText5;
    ImageView rotateCard6;
    TextView rotateText6;
    ImageView rotateCard7;
    TextView rotateText7;
    ImageView rotateCard8;
    TextView rotateText8;
    /**
     * Inclusive bounds used by rollReward, so every prize lies in 5..50.
     */
    final int minReward=5;
    final int maxReward=50;
    /**
     * Running sum of the prizes revealed on this screen. It stays 0 in the already-claimed path,
     * so that dialog adds nothing to "reward_coins".
     */
    int totalCoins=0;
    /**
     * Counts every card tap, including ignored ones. Only taps 1 to 3 reveal a prize, and
     * revealCard uses the same count to pick the small card to flip.
     */
    int pickCount=0;
    ImageView backButton;
    /**
     * Written as a side effect of isStillWaiting and later handed to startCountdown as the
     * countdown length.
     */
    long remainingMillis;
    Dialog congratsDialog;
    ImageView dialogImage;
    TextView rewardText;
    TextView waitMessage;
    TextView dialogTitle;
    LinearLayout dialogButton;
    /**
     * Set only when the cooldown is still running, so showRewardDialog switches to the "Sorry"
     * layout with a countdown.
     */
    Boolean alreadyClaimed=false;
    CountDownTimer countdown;
    ImageView option1Card,option2Card,option3Card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate and setContentView so the window
        // starts without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_extra_coins);
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showFbInterstitial();
        } else {
            MainActivity.adManager = new AdHelper(this);
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
        }
        // The cooldown check runs before the views are looked up. The dialog has its own layout,
        // so it does not depend on them, and the cards stay tappable behind it.
        boolean stillWaiting = isStillWaiting("get_extra_time");
        if (stillWaiting) {
            alreadyClaimed = true;
            showRewardDialog();
        }
        option1Card=findViewById(R.id.option1);
        option2Card=findViewById(R.id.option2);
        option3Card=findViewById(R.id.option3);
        backButton=findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rotateCard=findViewById(R.id.img_rotate);
        rotateCard.setOnClickListener(this);
        rotateCard1=findViewById(R.id.img_rotate1);
        rotateCard1.setOnClickListener(this);
        rotateCard2=findViewById(R.id.img_rotate2);
        rotateCard2.setOnClickListener(this);
        rotateCard3=findViewById(R.id.img_rotate3);
        rotateCard3.setOnClickListener(this);
        rotateCard4=findViewById(R.id.img_rotate4);
        rotateCard4.setOnClickListener(this);
        rotateCard5=findViewById(R.id.img_rotate5);
        rotateCard5.setOnClickListener(this);
        rotateCard6=findViewById(R.id.img_rotate6);
        rotateCard6.setOnClickListener(this);
        rotateCard7=findViewById(R.id.img_rotate7);
        rotateCard7.setOnClickListener(this);
        rotateCard8=findViewById(R.id.img_rotate8);
        rotateCard8.setOnClickListener(this);
        rotateText=findViewById(R.id.txt_rotate);
        rotateText1=findViewById(R.id.txt_rotate1);
        rotateText2=findViewById(R.id.txt_rotate2);
        rotateText3=findViewById(R.id.txt_rotate3);
        rotateText4=findViewById(R.id.txt_rotate4);
        rotateText5=findViewById(R.id.txt_rotate5);
        rotateText6=findViewById(R.id.txt_rotate6);
        rotateText7=findViewById(R.id.txt_rotate7);
        rotateText8=findViewById(R.id.txt_rotate8);

    }
    // Returns true while the 120-minute wait since the stored time has not yet passed.
    private boolean isStillWaiting(String key) {

        // A missing key reads as 0, which means "never claimed", so the first visit is never
        // blocked.
        long timeGot = prefs.getLong( key, 0 );

        if ( timeGot > 0 ) {
            long diff = currentTime() - timeGot;
            // Example: a claim stored 30 minutes ago gives 7,200,000 − 1,800,000 = 5,400,000 ms
            // remaining, so this returns true. Past 120 minutes the value goes negative and the
            // method returns false.
            remainingMillis = TimeUnit.MINUTES.toMillis( 120 ) - diff;
            return remainingMillis >= 0;
        }
        else
            return false;

    }

    private long currentTime() {
        Date d = new Date();

        return d.getTime();
    }
    @Override
    public void onClick(View v) {
        // The counter goes up before the check, so the fourth and later taps fall through without
        // revealing anything.
        pickCount++;
        if(pickCount<4) {
            switch (v.getId()) {
                case R.id.img_rotate:
                    rotateText.setVisibility(View.VISIBLE);
                    rotateText.setText(String.valueOf(rollReward()) + " coins");
                    revealCard(rotateCard);
                    break;
                case R.id.img_rotate1:
                    rotateText1.setVisibility(View.VISIBLE);
                    rotateText1.setText(String.valueOf(rollReward()) + " coins");
                    revealCard(rotateCard1);
                    break;
                case R.id.img_rotate2:
                    rotateText2.setVisibility(View.VISIBLE);
                    rotateText2.setText(String.valueOf(rollReward()) + " coins");
                    revealCard(rotateCard2);

                    break;
                case R.id.img_rotate3:
                    rotateText3.setVisibility(View.VISIBLE);
                    rotateText3.setText(String.valueOf(rollReward()) + " coins");
                    revealCard(rotateCard3);
                    break;
                case R.id.img_rotate4:
                    rotateText4.setVisibility(View.VISIBLE);
                    rotateText4.setText(String.valueOf(rollReward()) + " coins");
                    revealCard(rotateCard4);
                    break;
                case R.id.img_rotate5:
                    rotateText5.setVisibility(View.VISIBLE);
                    rotateText5.setText(String.valueOf(rollReward()) + " coins");
                    revealCard(rotateCard5);
                    break;
                case R.id.img_rotate6:
                    rotateText6.setVisibility(View.VISIBLE);
                    rotateText6.setText(String.valueOf(rollReward()) + " coins");
                    revealCard(rotateCard6);
                    break;
                case R.id.img_rotate7:
                    rotateText7.setVisibility(View.VISIBLE);
                    rotateText7.setText(String.valueOf(rollReward()) + " coins");
                    revealCard(rotateCard7);
                    break;
                case R.id.img_rotate8:
                    rotateText8.setVisibility(View.VISIBLE);
                    rotateText8.setText(String.valueOf(rollReward()) + " coins");
                    revealCard(rotateCard8);
                    break;

            }
        }

    }

    private int rollReward() {
        Random rand=new Random();
        // nextInt(46) yields 0..45, and adding 5 gives 5..50. Each call also adds the prize to
        // totalCoins, so the dialog total equals the sum of the revealed texts.
        int reward = rand.nextInt((maxReward - minReward) +1)+minReward;
        totalCoins=totalCoins+reward;
        return reward;
    }
    private void revealCard(final ImageView img)
    {
        // Removing the listener stops the same card from being revealed, and counted, twice.
        img.setOnClickListener(null);
        // The flip is two halves: scaleX 1→0, then the image is swapped, then scaleX 0→1. The swap
        // happens in onAnimationEnd so it is hidden while the card has zero width.
        final ObjectAnimator shrink = ObjectAnimator.ofFloat(img, "scaleX", 1f, 0f);
        final ObjectAnimator grow = ObjectAnimator.ofFloat(img, "scaleX", 0f, 1f);
        shrink.setInterpolator(new DecelerateInterpolator());
        grow.setInterpolator(new AccelerateDecelerateInterpolator());
        shrink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                img.setImageResource(R.drawable.ic_card_opened);
                grow.start();
            }
        });
        shrink.start();

        if(pickCount==1)
            revealSmallCard(option1Card);
        else if(pickCount==2)
            revealSmallCard(option2Card);
        else if(pickCount==3) {
            revealSmallCard(option3Card);
            // The timestamp is saved only after the third pick. Leaving after one or two picks
            // sets no cooldown and adds no coins.
            prefs.putLong("get_extra_time", currentTime() );
            showRewardDialog();
        }

    }
    private void showRewardDialog()
    {
        congratsDialog = new Dialog(this, R.style.creativeDialogTheme);
        congratsDialog.setContentView(R.layout.congretulation_dialog);
        congratsDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        congratsDialog.setCancelable(false);
        dialogImage =congratsDialog.findViewById(R.id.dialog_image);
        rewardText = congratsDialog.findViewById(R.id.reward_text);
        dialogTitle=congratsDialog.findViewById(R.id.dialog_title);
        waitMessage =congratsDialog.findViewById(R.id.dialog_wait_message);
        dialogButton = congratsDialog.findViewById(R.id.dialog_btn);
        // This text is overwritten by the countdown in the already-claimed path.
        rewardText.setText("You have earned "+String.valueOf(totalCoins)+" Coins");
        int previousRewardCoins = prefs.getInt("reward_coins",0);
        int totalRewardCoins=previousRewardCoins+totalCoins;
        // The screen's total is added to the stored balance each time the dialog is built. In the
        // already-claimed case totalCoins is 0, so the balance is unchanged.
        prefs.putInt("reward_coins",totalRewardCoins);
        if(alreadyClaimed) {
            dialogTitle.setText("Sorry");
            waitMessage.setVisibility(View.VISIBLE);
            waitMessage.setText("Please try after");
            dialogImage.setImageResource(R.drawable.ic_sorry_emoji);
            // remainingMillis comes from the earlier isStillWaiting call and ticks once per
            // second.
            startCountdown(remainingMillis, 1000);
        }
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not cancelable, so this button is the only way out, and it also
                // closes the activity.
                congratsDialog.dismiss();
                onBackPressed();
            }
        });
        congratsDialog.show();
    }
    public void startCountdown(long timeout, long interval) {

        countdown = new CountDownTimer(timeout, interval) {
            public void onTick(long millisUntilFinished) {
                // Example: 5,400,000 ms gives hours 1, minutes 30 and seconds 0, shown as
                // "1:30:0", since the fields are not zero-padded.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours = (int) (millisUntilFinished / (1000 * 60 * 60));
                String s=hours+":"+minutes+":"+seconds;
                rewardText.setText(s);
            }
            public void onFinish() {
                String s="00:00:00";
                rewardText.setText(s);
                cancel();

            }
        }.start();
    }
    @Override
    protected void onDestroy() {
        // Stops further ticks from writing to views after the activity is destroyed.
        if (countdown != null)
            countdown.cancel();
        super.onDestroy();
    }
    /**
     * Same two-half flip as revealCard, but with the small opened image. These option views have
     * no click listener to remove.
     */
    private void revealSmallCard(final ImageView img)
    {
        final ObjectAnimator shrink = ObjectAnimator.ofFloat(img, "scaleX", 1f, 0f);
        final ObjectAnimator grow = ObjectAnimator.ofFloat(img, "scaleX", 0f, 1f);
        shrink.setInterpolator(new DecelerateInterpolator());
        grow.setInterpolator(new AccelerateDecelerateInterpolator());
        shrink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                img.setImageResource(R.drawable.ic_card_open_small);
                grow.start();
            }
        });
        shrink.start();

    }
}

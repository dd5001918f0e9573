/*
 * Shows a round progress ring with a coin image and a reward label. The ring advances in random
 * steps, and the reward plays as an animation. setCoin resets the ring and starts a four-stage
 * animation chain, and advanceProgress is refused while that chain runs. advanceProgress adds a
 * random step, and then a shared background thread feeds each intermediate value to the handler.
 * The handler raises the ring and calls the round-finish listener when 100 is reached. The fields
 * finished, animating, percent and lastUpdateTime together decide when the next step may start.
 */
package com.velnotix.bubu.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotix.poem.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.RandomPercentSource;

public class FloatingGameView extends RelativeLayout {
    private GradientRoundProgress progressView;
    private ImageView coinImage;
    private TextView coinText;
    private Animation moveOutAnim;
    private Animation scaleOutAnim;
    private Animation scaleInAnim;
    private Animation moveInAnim;
    private boolean finished = false;
    private boolean animating = false;
    private OnRoundFinishListener roundFinishListener;
    /**
     * Static, so every instance shares one background thread, and their progress runs queue behind
     * one another.
     */
    private static ExecutorService executor;

    private int percent;

    /**
     * The no-arg Handler constructor ties messages to the looper of the thread that builds the
     * view, and that is where the ring gets updated.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1002) {
                if (progressView == null) {
                    return;
                }
                // Only ever raises the ring, so values at or below what is shown are ignored. This
                // includes the repeated start value that each run sends first.
                if (progressView.getProgress() < msg.arg1) {
                    progressView.setProgress(msg.arg1);
                }
                // Marks the round finished, which blocks further advances until setCoin starts a
                // new round.
                if(msg.arg1 >= 100) {
                    finished = true;
                    roundFinishListener.onFinish();
                }
            }
        }
    };
    
    private RandomPercentSource percentSource;

    /**
     * Set at construction, so the first advance is refused until more than 3 seconds have passed.
     */
    private long lastUpdateTime = System.currentTimeMillis();

    private int getRandomPercent() {
        return percentSource.nextPercent();
    }

    public FloatingGameView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * animating stays true until moveInAnim ends, so no progress step can start while the reward
     * plays.
     */
    public void setCoin(int rewardCoin) {
        finished = false;
        animating = true;
        coinText.setText("+" + rewardCoin);
        initAnimations();
        reset();

        animating = true;
        // The chain runs in this order: the image moves out, the label appears and scales out,
        // then after 1000 ms it scales in and is blanked, and the image moves back.
        coinImage.startAnimation(moveOutAnim);
    }

    public void setOnRoundFinish(OnRoundFinishListener roundFinishListener) {
        this.roundFinishListener = roundFinishListener;
    }

    /**
     * The animations load only once, and a non-null moveOutAnim marks that they already exist.
     */
    public void initAnimations() {
        if (moveOutAnim != null) {
            return;
        }
        moveOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.move_out);
        moveOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coinText.setVisibility(View.VISIBLE);
                coinText.startAnimation(scaleOutAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scaleOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_out);
        scaleOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scaleInAnim.setStartOffset(1000);
                coinText.startAnimation(scaleInAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scaleInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in);
        scaleInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coinText.setText(" ");
                coinImage.startAnimation(moveInAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        moveInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.move_in);
        moveInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void reset(){
        coinText.setVisibility(View.GONE);
        progressView.setProgress(0);
        percent = 0;
        percentSource.reset();
    }

    public boolean canAdvance() {
        // Needs strictly more than 3000 ms since the last step, so at exactly 3000 ms this still
        // returns false.
        if (System.currentTimeMillis() - lastUpdateTime <= 3000) {
            return false;
        }
        return !finished && !animating && percent < 100;
    }

    public void advanceProgress() {
        if (!canAdvance()) return;
        final int previous = percent;
        percent += getRandomPercent();
        // For example, percent 40 plus a step of 70 gives 110, which is stored as 100.
        percent = percent >= 100 ? 100 : percent;
        lastUpdateTime = System.currentTimeMillis();
        executor.execute(new Runnable() {
            Message message = null;
            @Override
            public void run() {
                // Sends one value every 80 ms, from previous up to the percent field, which is
                // read on each pass. For example, 40 to 80 is 41 messages over about 3.3 s. That
                // outlasts the 3-second throttle, so the next run may queue behind this one.
                for (int i = previous; i <= percent; i ++) {
                    message = new Message();
                    message.what = 1002;
                    message.arg1 = i;
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(80);
                    } catch (InterruptedException e) {
                    }
                }
            }
        });

    }

    public void initViews(Context context) {
        // Created by the first instance and reused by all later ones.
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        percentSource = new RandomPercentSource();
        LayoutInflater.from(context).inflate(R.layout.liebao_move_layout, this, true);
        progressView =  findViewById(R.id.roundProgress);
        coinImage = findViewById(R.id.roundProgressImage);
        coinText = findViewById(R.id.roundProgressText);
        
    }
}

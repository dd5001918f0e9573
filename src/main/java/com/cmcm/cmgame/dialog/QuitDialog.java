/*
 * Shows a confirm-quit dialog with a list or grid of recommended games and routes the user's
 * choice back through QuitCallback. Construction only stores the settings. onCreate inflates the
 * layout, finds the views, builds the recommendation view and wires the clicks. show resizes the
 * window and reports event 1. Quitting, cancelling, closing or starting a recommended game each
 * dismiss the dialog, and quit and game start also notify the listener.
 */
package com.cmcm.cmgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.GridRecommendView;
import com.cmcm.cmgame.ListRecommendView;
import com.cmcm.cmgame.GameStartListener;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ad.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportEvents;
import com.cmcm.cmgame.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏退出确认弹框。
 */
public class QuitDialog extends Dialog implements View.OnClickListener {

    private TextView cancelButton;
    private TextView quitButton;
    private ImageView closeButton;
    private ViewGroup recommendLayout;
    private TextView  recommendTip;
    /**
     * Picks the recommendation layout: 1 builds a list and 2 builds a grid. The constructor
     * ignores any other value, so the default of 1 stays.
     */
    private int gameType = 1;
    /**
     * Holds a copy of the caller's ids, so later changes to the caller's list have no effect. A
     * null or empty list leaves it empty.
     */
    private List<String> gameList = new ArrayList<>();
    private QuitCallback listener = null;
    private String source = "";

    public QuitDialog(Context context, int gameType, List<String> gameList, String source,
                      QuitCallback listener) {
        this(context, android.R.style.Theme_Dialog);
        if (gameType == 1 || gameType == 2) {
            this.gameType = gameType;
        }
        if (null != gameList && !gameList.isEmpty()) {
            this.gameList.addAll(gameList);
        }
        this.listener = listener;
        this.source = source;
    }

    private QuitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface QuitCallback {
        void onQuit();

        void onGameStart(String gameId);
    }

    /**
     * Builds the view that matches gameType and adds it to recommendLayout. Any type other than 1
     * or 2 adds nothing. It must run after initViews has found recommendLayout.
     */
    private void initRecommend() {
        ViewGroup recommend = null;
        switch (this.gameType) {
            case 1:
                ListRecommendView list = new ListRecommendView(getContext());
                list.setShowData(gameList);
                list.setGameStartListener(new GameStartListener() {
                    @Override
                    public void onGameStart(String gameId) {
                        // The game is reported by name only when the cache knows the id.
                        // Dismissing and notifying the listener happen either way.
                        GameInfo gameInfo =  GameInfoCache.getGameInfo(gameId);
                        if (null != gameInfo) {
                            new ReportEvents().report((byte) 2, (byte) gameType, gameInfo.getName());
                        }
                        // The dialog closes before the listener starts the game, so the dialog is
                        // gone before the game starts.
                        dismiss();
                        if (null != listener) {
                            listener.onGameStart(gameId);
                        }
                    }
                });
                recommend = list;
                break;
            case 2:
                GridRecommendView grids = new GridRecommendView(getContext());
                grids.setShowData(gameList);
                grids.setGameStartListener(new GameStartListener() {
                    @Override
                    public void onGameStart(String gameId) {
                        GameInfo gameInfo =  GameInfoCache.getGameInfo(gameId);
                        if (null != gameInfo) {
                            new ReportEvents().report((byte) 2, (byte) gameType, gameInfo.getName());
                        }
                        dismiss();
                        if (null != listener) {
                            listener.onGameStart(gameId);
                        }
                    }
                });
                recommend = grids;
                break;
            default:
                break;
        }
        if (null != recommend) {
            recommendLayout.addView(recommend);
        }
    }

    /**
     * Sets the width to 83% of the screen width and lets the height wrap its content. For example,
     * 1080 px gives 1080 × 0.83 = 896.4, which the int cast cuts to 896.
     */
    private void adjustWindowSize() {
        Window window = getWindow();
        if (null == window) {
            return;
        }

        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.83);
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
    }

    /**
     * <p>Called when a view has been clicked.</p>
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Quit reports event 3 and calls onQuit. Cancel reports event 4. The close button reports
        // nothing. Every click then dismisses the dialog.
        if (v.getId() == R.id.tv_quit_btn) {
            new ReportEvents().report((byte) 3, (byte) gameType, source);
            if (null != listener) {
                listener.onQuit();
            }
        } else if (v.getId() == R.id.tv_cancel_btn) {
            new ReportEvents().report((byte) 4, (byte) gameType, source);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getWindow()) {
            // A transparent window background leaves only the layout's own drawables visible
            // around the content.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.cmgame_sdk_dialog_game_quit);
        // Views must be found before listeners are set, because setListeners uses the buttons
        // initViews assigns.
        initViews();
        setListeners();
    }

    @Override
    public void show() {
        super.show();
        // Resizing runs after super.show, so it happens on every show, and on the first show it
        // runs after onCreate.
        adjustWindowSize();
        new ReportEvents().report((byte) 1, (byte) gameType, source);
    }

    private void initViews() {

        cancelButton = findViewById(R.id.tv_cancel_btn);
        quitButton = findViewById(R.id.tv_quit_btn);
        closeButton = findViewById(R.id.iv_close_btn);
        recommendLayout = findViewById(R.id.game_recommend_layout);
        recommendTip = findViewById(R.id.tv_recommend_tip);
        initRecommend();
        // Html.fromHtml renders the markup inside the string resource instead of showing the tags
        // as text.
        recommendTip.setText(Html.fromHtml(getContext().getResources().getString(R.string.cmgame_sdk_label_game_recommend)));
        cancelButton.setBackgroundDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.cmgame_sdk_bg_quit_cancel_2_selector, null));
        quitButton.setBackgroundDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.cmgame_sdk_bg_quit_confirm_2_selector, null));

        cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_yellow));
        quitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_red));

    }

    private void setListeners() {

        cancelButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }
}

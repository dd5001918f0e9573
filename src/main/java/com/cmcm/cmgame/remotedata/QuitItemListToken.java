/*
 * Carries the generic type List of QuitRecommendItemBean so Gson can parse the quit-recommendation
 * JSON array.
 */
package com.cmcm.cmgame.remotedata;

import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class QuitItemListToken extends TypeToken<List<? extends CmQuitRecommendInfo.QuitRecommendItemBean>> {
    QuitItemListToken() {
    }
}

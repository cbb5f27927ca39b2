/*
 * Fetches the points configuration from the game client and keeps the latest result. Construction
 * starts the request at once, with this object as both success and error listener, so
 * getPointsConfig returns null until a response arrives.
 */
package com.quavirel.data.app;

import com.quavirel.Logger;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.GameClient;
import com.quavirel.network.api.game.responses.Points;

public class GameConfig implements Response.Listener<Points>, Response.ErrorListener {

    private Points mPointsConfig;

    private GameClient mGameClient;

    public GameConfig(GameClient client) {
        mGameClient= client;
        fetchGameConfig();
    }

    public void setPointsConfig(Points mPointsConfig) {
        this.mPointsConfig = mPointsConfig;
    }

    public Points getPointsConfig() {
        return mPointsConfig;
    }

    @Override
    public void onErrorResponse(String s, String s1) {
        // Network errors are dropped silently; only other error codes are logged.
        if (!ErrorCode.isNetworkError(s1)) {
            Logger.error("Failed to get Points config data " + s + " Error code: " + s1);
        }
    }

    @Override
    public void onResponse(Points points) {
        setPointsConfig(points);
    }

    private void fetchGameConfig(){
        mGameClient.getGamePoints(this, this);
    }

}
